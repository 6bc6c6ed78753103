/*
 * Robolectric tests of MainActivity's start against the local station server: loading stations
 * onto the map, the cache, a stopped server and the drawer. A new server is started before each
 * test, and most tests judge the outcome by the toast the start leaves.
 */
package de.bratetor.cngfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;

    @Before
    public void serveStations() throws Exception {
        server = Start.serveStations();
    }

    /**
     * setupActivity takes the activity through creation and resume; the toast then tells which
     * load path was taken: network, cache or error.
     */
    private static MainActivity start(int toast) {
        MainActivity activity = setupActivity(MainActivity.class);
        assertEquals(activity.getString(toast), getTextOfLatestToast());
        return activity;
    }

    @Test
    public void startShowsTheLoadedStationsOnTheMapAndTheAd() {
        MainActivity activity = start(R.string.success_loading_stations);
        assertEquals("Map", activity.getSupportActionBar().getTitle());
        assertEquals(5, activity.getAllStations().size());
        String map = Start.texts(activity.findViewById(R.id.container));
        // The map stub shows each marker as its title and then its snippet lines, so a station
        // appears as name, street and place lines. The escaped umlauts check that the server's
        // ISO-8859-1 bytes are read back correctly.
        assertTrue(map, map.contains("Tankstelle M\u00fcller\nHauptstr. 5\n10115 Berlin\n"));
        assertTrue(map, map.contains("CNG Oerlikon\n8050 Z\u00fcrich\n"));
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText());
    }

    @Test
    public void cacheIsReadWithin48HoursUnlessForced() {
        start(R.string.success_loading_stations);
        MainActivity activity = start(R.string.success_loading_stations_cache);
        assertEquals(5, activity.getAllStations().size());
        activity.loadData(true);
        assertEquals(activity.getString(R.string.success_loading_stations), getTextOfLatestToast());
        activity.getSharedPreferences("cngfinder_cache", MainActivity.MODE_PRIVATE).edit().putLong("lastUpdate", System.currentTimeMillis() - 49 * 3600000L).commit();
        start(R.string.success_loading_stations);
    }

    @Test
    public void unreachableServerGivesAnErrorAndNoStations() {
        // Removes the cached entry s, so once the server is stopped the start can only fail.
        start(R.string.success_loading_stations).getSharedPreferences("cngfinder_cache", MainActivity.MODE_PRIVATE).edit().remove("s").commit();
        server.stop(0);
        assertTrue(start(R.string.error_loading_stations).getAllStations().isEmpty());
    }

    @Test
    public void drawerShowsOnlyAnAlertForTheList() {
        MainActivity activity = setupActivity(MainActivity.class);
        ListView drawer = (ListView) activity.findViewById(android.R.id.list);
        drawer.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.alert_coming_soon), shadowOf(getLatestAlertDialog()).getTitle());
        assertEquals(0, drawer.getCheckedItemPosition()); // choosing Map, as the start does, shows the map
    }
}
