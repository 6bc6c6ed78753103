/*
 * Hosts the app's single screen: a navigation drawer, a banner ad, a content container showing the
 * map fragment, and the list of CNG stations that other code reads through the static getInstance
 * and getAllStations. onCreate sets up the views and the drawer, then calls loadData. loadData
 * reads one text block per country code, from the network or from shared preferences, on a worker
 * thread, waits for it, and parses each line into a Station. Drawer selections swap in fragments
 * from mSectionFragments, while onSectionAttached and restoreActionBar keep the action bar title
 * in step.
 */
package de.bratetor.cngfinder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;

import de.bratetor.cngfinder.fragments.MapsFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Set in onCreate to the most recently created activity, and null until the first onCreate
     * runs.
     */
    private static MainActivity instance;

    /**
     * Filled by loadData and returned as-is by getAllStations, so callers see it cleared and
     * refilled on a forced reload.
     */
    private List<Station> allStations = new ArrayList<>();
    /**
     * Each code is appended as the country query parameter and also serves as that country's
     * shared-preferences key for the cached text.
     */
    private String[] countries = new String[]{"a", "ch", "cz", "d", "e", "f", "fin", "i", "l", "nl", "pl", "s"};

    private GoogleMap mMap;
    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;

    /**
     * Maps drawer positions to fragments; onCreate stores only position 0, the map.
     */
    private Map<Integer, Fragment> mSectionFragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Lifts all StrictMode thread-policy checks on the main thread, which loadData blocks
        // while it joins the download thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mSectionFragments = new HashMap<>();

        // The map fragment gets sectionNumber 0 in its arguments, matching its key in the map and
        // case 0 in onSectionAttached.
        MapsFragment mapFrag = new MapsFragment();
        Bundle args = new Bundle();
        args.putInt("sectionNumber", 0);
        mapFrag.setArguments(args);
        mSectionFragments.put(0, mapFrag);
        setContentView(R.layout.activity_main);
        // The ad view is looked up inside innerLayout, and the request marks the emulator as a
        // test device.
        final AdView mAdView = (AdView) findViewById(R.id.innerLayout).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);

        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        // Runs only after the drawer is set up, and may block here for up to 30 seconds while
        // stations load.
        loadData();
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        Log.d("cngfinder", position + "");
        // Position 1 has no fragment, so it shows a coming-soon dialog and asks the drawer to
        // select position 0 again.
        if (position == 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.alert_coming_soon).setMessage(R.string.alert_coming_soon_message)
                    .setNegativeButton("OK", null)
                    .show();

            mNavigationDrawerFragment.selectItem(0);
        } else {
            // Any other position replaces the container with the fragment stored under that key.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, getSectionFragment(position)).commit();
        }
    }

    /**
     * Picks the title for a section number; any number other than 0 or 1 keeps the previous title.
     */
    public void onSectionAttached(int number) {
        switch (number) {
            case 0:
                mTitle = getString(R.string.title_sectionMaps);
                break;
            case 1:
                mTitle = getString(R.string.title_sectionList);
                break;
        }
    }

    /**
     * Applies the title chosen in onSectionAttached; it is called when the options menu is built
     * while the drawer is closed.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public Fragment getSectionFragment(int position) {
        return mSectionFragments.get(position);
    }

    /**
     * Loads only if no stations are held yet.
     */
    public void loadData() {
        loadData(false);
    }

    /**
     * With force false and stations already loaded, nothing happens; force also bypasses the
     * 48-hour cache for every country.
     */
    public void loadData(final boolean force) {
        if (allStations.isEmpty() || force) {
            // The flag is a one-element array so the anonymous Runnable can set it, and data
            // collects the raw lines of every country in order.
            final boolean cache[] = new boolean[]{false};
            final List<String> data = new ArrayList<>();

            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String country : countries) {
                        try {
                            URL url = new URL("http://www.stations.example/gas.php?gastype=cng&country=" + country);

                            BufferedReader in;

                            // 48 hours is 172,800,000 ms. lastUpdate defaults to now, so with no
                            // stored timestamp the cache counts as fresh, but a missing or empty
                            // entry for the country still leads to a download.
                            long lastUpdate = getSharedPreferences("cngfinder_cache", MODE_PRIVATE).getLong("lastUpdate", System.currentTimeMillis());
                            String cacheRaw = getSharedPreferences("cngfinder_cache", MODE_PRIVATE).getString(country, null);

                            // use the cached data if it is younger than 48 hours and no reload is forced
                            if (!(cacheRaw == null || cacheRaw.isEmpty() || System.currentTimeMillis() - lastUpdate > (1000 * 60 * 60 * 48) || force)) {
                                in = new BufferedReader(new StringReader(cacheRaw));
                                cache[0] = true;
                            } else {
                                in = new BufferedReader(new InputStreamReader(url.openStream(), "ISO-8859-1"));
                            }
                            String inputLine;

                            // Rejoins the lines with newlines so the text can be stored as the
                            // country's cache entry and later read back line by line.
                            String output = "";

                            while ((inputLine = in.readLine()) != null) {
                                data.add(inputLine);
                                if (!output.isEmpty())
                                    output += "\n" + inputLine;
                                else
                                    output = inputLine;
                            }
                            in.close();
                            // Stored only while the shared cache flag is still false.
                            if (!cache[0]) {
                                getSharedPreferences("cngfinder_cache", MODE_PRIVATE).edit().putString(country, output).apply();
                            }
                        } catch (Exception e) {
                            // A failure for any country discards every line gathered so far and
                            // ends the thread, which the caller then reports as a loading error.
                            data.clear();
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            });

            thread.start();

            try {
                // Waits at most 30 seconds (30,000 ms); an interrupt returns and leaves the
                // station list untouched.
                thread.join(1000 * 30);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            // A thread still running after the timeout, or no lines at all, counts as failure and
            // keeps the old stations.
            if (thread.isAlive() || data == null || data.isEmpty()) {
                Toast.makeText(MainActivity.this, R.string.error_loading_stations, Toast.LENGTH_LONG).show();
            } else {
                allStations.clear();
                Station station;
                for (String current : data) {
                    // Fields are separated by // in the order latitude, longitude, name, street,
                    // place. For example, 47.1//8.2//Name//Street 1//Town becomes a station at
                    // 47.1, 8.2. Lines with fewer than five fields are skipped, and extra fields
                    // are ignored.
                    String[] split = current.split("//");
                    if (split.length < 5) {
                        continue;
                    }
                    String lat = split[0];
                    String lon = split[1];
                    String name = split[2];
                    String street = split[3];
                    String place = split[4];
                    // A coordinate that is not a number skips only that line.
                    try {
                        station = new Station(name, street, place, Double.parseDouble(lat), Double.parseDouble(lon));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        continue;
                    }
                    allStations.add(station);
                }


                // If any country was read from cache, the cache message is shown and lastUpdate
                // stays unchanged. Only a load with no cache hits restarts the 48-hour window.
                if (cache[0]) {
                    Toast.makeText(MainActivity.this, R.string.success_loading_stations_cache, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this, R.string.success_loading_stations, Toast.LENGTH_LONG).show();
                    getSharedPreferences("cngfinder_cache", MODE_PRIVATE).edit().putLong("lastUpdate", System.currentTimeMillis()).apply();
                }
            }
        }
    }

    public List<Station> getAllStations() {
        return allStations;
    }

    public static MainActivity getInstance() {
        return instance;
    }
}
