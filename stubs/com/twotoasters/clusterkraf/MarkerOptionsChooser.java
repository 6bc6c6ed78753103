// Part of the Clusterkraf replacement (see Clusterkraf.java).
package com.twotoasters.clusterkraf;

import com.google.android.gms.maps.model.MarkerOptions;

public interface MarkerOptionsChooser {

    void choose(MarkerOptions markerOptions, ClusterPoint clusterPoint);
}
