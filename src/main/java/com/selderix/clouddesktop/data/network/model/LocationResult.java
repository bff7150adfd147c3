/*
 * Holds the result part of a location lookup: an address component, a formatted address and
 * description, coordinates, and lists of nearby places. All fields are public and have no logic.
 */
package com.selderix.clouddesktop.data.network.model;

import java.util.List;

public class LocationResult {
    public AddressCompont addressComponent;
    public String business;
    public int cityCode;
    public String formatted_address;
    public String sematic_description;
    public LocationDetail location;

    /**
     * The nested classes are non-static and package-private, so outside code cannot name them, and
     * an instance needs an enclosing LocationResult.
     */
    class LocationDetail {
        public String lat;
        public String lng;
    }

    public List<PoiRegions> poiRegions;
    public List<Road> roads;
    public List<Pois> pois;


    /**
     * Road, PoiRegions and Pois declare no fields, so entries in these lists carry no data.
     */
    class Road {
    }

    class PoiRegions {
    }

    class Pois {
    }

    class ParentPoi {
        public String addr;
        public String direction;
        public String distance;
        public String name;
        public Coordinate point;
        public String tag;
        public String uid;
    }

    class Coordinate {
        public float x;
        public float y;
    }

    class PointObject {
        public float x;
        public float y;
    }
}
