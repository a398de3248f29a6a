/*
 * Maps a location reply: Lat and Lng as doubles and Address as text. Missing coordinates read 0.0,
 * which is also a valid coordinate, so absence cannot be detected from these values.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MsLocationEntity extends BaseEntity {
    @Element(required = false)
    private double Lat;
    @Element(required = false)
    private double Lng;
    @Element(required = false)
    private String Address;

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
