// Part of the Clusterkraf replacement (see Clusterkraf.java).
package com.twotoasters.clusterkraf;

import java.util.ArrayList;

public class ClusterPoint {

    final ArrayList<InputPoint> points = new ArrayList<>();

    public int size() {
        return points.size();
    }

    public InputPoint getPointAtOffset(int index) {
        return points.get(index);
    }
}
