// Part of the Clusterkraf replacement (see Clusterkraf.java).
package com.twotoasters.clusterkraf;

import com.google.android.gms.maps.model.LatLng;

public class InputPoint {

    final LatLng position;

    public InputPoint(LatLng position) {
        this.position = position;
    }
}
