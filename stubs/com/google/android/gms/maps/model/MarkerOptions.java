// Part of the Google Maps stand-in (see SupportMapFragment.java).
package com.google.android.gms.maps.model;

/**
 * Keeps only a title and snippet, unlike the Maps class, which also sets position and icon.
 */
public class MarkerOptions {

    private String title, snippet;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
