// Part of the Google Maps stand-in (see SupportMapFragment.java): a marker shows as its title and snippet.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap extends LinearLayout {

    GoogleMap(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Returns nothing here, unlike the real map, which returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        TextView marker = new TextView(getContext());
        marker.setText(options.getSnippet() == null ? options.getTitle() : options.getTitle() + "\n" + options.getSnippet());
        addView(marker);
    }
}
