/*
 * Mutable holder for a place's name, address, city and coordinates, set field by field;
 * Serializable, so instances can go into a Bundle or Intent extra.
 */
package com.talletia.chiworpan.bean;

import java.io.Serializable;

/**
 * A place: a search result, or the user's own location.
 */
public class PoiBean implements Serializable {
    /**
     * The text fields stay null until set.
     */
    private String name;
    private String address;
    private String city;
    /**
     * Coordinates default to 0.0 until set, so an unset place reads as 0,0 rather than absent.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
