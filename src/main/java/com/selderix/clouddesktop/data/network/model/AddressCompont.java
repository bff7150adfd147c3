/*
 * Plain address data holder with public fields and no logic; LocationResult.addressComponent holds
 * one.
 */
package com.selderix.clouddesktop.data.network.model;

public class AddressCompont {
    public String country;
    public int country_code;
    public String country_code_iso;
    public String province;
    public String city;
    public int city_level;
    public String direction;
    public String distance;
    public String street;
    public String town;
    public String adcode;
    public String street_number;
    public String district;
}
