/*
 * Shows a drawer list of two sections, maps then list, and forwards every pick to the host
 * activity, which must implement NavigationDrawerCallbacks or the cast in selectItem fails. A
 * pick, whether a click or the select of item 0 made as soon as the view is created, checks the
 * row, closes the drawer once setUp has supplied it, then notifies the activity.
 */
package de.bratetor.cngfinder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class NavigationDrawerFragment extends ListFragment {

    private DrawerLayout mDrawerLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                new String[]{getString(R.string.title_sectionMaps), getString(R.string.title_sectionList)}));
        selectItem(0);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        selectItem(position);
    }

    /**
     * fragmentId is not used; only the drawer is kept, for closing it on a pick and for
     * isDrawerOpen.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    public void selectItem(int position) {
        getListView().setItemChecked(position, true);
        // Null until setUp runs; then a pick only checks the row and notifies the activity.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(getView());
        }
        ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(getView());
    }

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
