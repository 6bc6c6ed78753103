/*
 * Puts every station the main activity holds on the map as clustered markers. Once the view
 * exists, it gathers one input point per station plus a map from each point back to its station.
 * It then gives Clusterkraf a chooser that labels each cluster's marker: a group shows its size, a
 * single station its name and address.
 */
package de.bratetor.cngfinder.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.twotoasters.clusterkraf.ClusterPoint;
import com.twotoasters.clusterkraf.Clusterkraf;
import com.twotoasters.clusterkraf.InputPoint;
import com.twotoasters.clusterkraf.MarkerOptionsChooser;
import com.twotoasters.clusterkraf.Options;

import de.bratetor.cngfinder.MainActivity;
import de.bratetor.cngfinder.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapsFragment extends SupportMapFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getInt("sectionNumber"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<InputPoint> inputPoints = new ArrayList<>();
        final Map<InputPoint, Station> stations = new HashMap<>();
        for (Station station : MainActivity.getInstance().getAllStations()) {
            inputPoints.add(station.getInputPoint());
            // The chooser finds a station by the point Clusterkraf hands back, so getInputPoint
            // must give a key equal to the one added to the list.
            stations.put(station.getInputPoint(), station);
        }
        Options options = new Options();
        options.setMarkerOptionsChooser(new MarkerOptionsChooser() {
            @Override
            public void choose(MarkerOptions markerOptions, ClusterPoint clusterPoint) {
                // A cluster of three gets the title 3; a single station overwrites it below.
                markerOptions.title(String.valueOf(clusterPoint.size()));
                if (clusterPoint.size() == 1) {
                    Station station = stations.get(clusterPoint.getPointAtOffset(0));
                    markerOptions.title(station.getName()).snippet(Html.fromHtml(station.getStreet() + station.getPlace()).toString());
                }
            }
        });
        new Clusterkraf(getMap(), options, inputPoints);
    }
}
