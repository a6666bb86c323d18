/*
 * Holds one venue with name, address, phone and photos, all strings; photos is a single String
 * rather than a list and is returned as received.
 */
package com.example.lovefootball.model.home;

public class Venue {

    private String name;
    private String address;
    private String phone;
    private String photos;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotos() {
        return photos;
    }
}
