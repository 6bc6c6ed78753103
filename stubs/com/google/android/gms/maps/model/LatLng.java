// Part of the Google Maps stand-in (see SupportMapFragment.java).
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude, longitude;

    /**
     * No clamping or wrapping here, unlike the real LatLng.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
