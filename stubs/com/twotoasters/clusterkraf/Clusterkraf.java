// Replaces Clusterkraf, which no registry serves: a point closer than 0.01 degrees to a cluster's first point
// joins that cluster; each cluster becomes one marker, filled by the Options' chooser.
package com.twotoasters.clusterkraf;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class Clusterkraf {

    /**
     * Clusters once, at construction; the real Clusterkraf reclusters by screen distance as the
     * camera moves.
     */
    public Clusterkraf(GoogleMap map, Options options, ArrayList<InputPoint> points) {
        ArrayList<ClusterPoint> clusters = new ArrayList<>();
        for (InputPoint point : points) {
            ClusterPoint cluster = new ClusterPoint();
            for (ClusterPoint candidate : clusters) {
                LatLng a = candidate.getPointAtOffset(0).position, b = point.position;
                cluster = Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude) < 0.01 ? candidate : cluster;
            }
            if (cluster.points.isEmpty()) {
                clusters.add(cluster);
            }
            cluster.points.add(point);
        }
        for (ClusterPoint cluster : clusters) {
            MarkerOptions markerOptions = new MarkerOptions();
            options.markerOptionsChooser.choose(markerOptions, cluster);
            map.addMarker(markerOptions);
        }
    }
}
