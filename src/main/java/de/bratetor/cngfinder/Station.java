/*
 * Holds one station's name, address text and coordinates as parsed by MainActivity.loadData. The
 * constructor appends an HTML line break to the street, or blanks the street when it is null,
 * empty or contains NULL. getInputPoint builds one clusterkraf InputPoint on first call and reuses
 * it afterwards.
 */
package de.bratetor.cngfinder;

import com.google.android.gms.maps.model.LatLng;
import com.twotoasters.clusterkraf.InputPoint;

public class Station {

    private double lat, lng;
    private String name, street, place;

    private InputPoint inputPoint = null;

    public Station(String name, String street, String place, double lat, double lng) {
        this.name = name;
        this.street = street != null && !street.isEmpty() && !street.contains("NULL") ? street +"<br />" : "";
        this.place = place;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getPlace() {
        return place;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public InputPoint getInputPoint() {
        if (inputPoint == null) {
            inputPoint = new InputPoint(new LatLng(lat, lng));
        }
        return inputPoint;
    }
}
