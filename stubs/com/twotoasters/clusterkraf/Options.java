// Part of the Clusterkraf replacement (see Clusterkraf.java).
package com.twotoasters.clusterkraf;

public class Options {

    MarkerOptionsChooser markerOptionsChooser;

    public void setMarkerOptionsChooser(MarkerOptionsChooser markerOptionsChooser) {
        this.markerOptionsChooser = markerOptionsChooser;
    }
}
