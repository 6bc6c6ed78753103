// Stand-in for Google Maps, which needs the Google Play services app of a device: the map lists its markers.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new GoogleMap(getActivity());
    }

    public GoogleMap getMap() {
        return (GoogleMap) getView();
    }
}
