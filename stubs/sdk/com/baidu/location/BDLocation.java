// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not on Maven Central): one
// location fix. A failed fix has no address and 4.9E-324 as its coordinates, as the SDK reports it.
package com.baidu.location;

public class BDLocation {

    public double latitude = Double.MIN_VALUE;
    public double longitude = Double.MIN_VALUE;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
