package com.selderix.clouddesktop.utils.gps;

public class GpsUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 to GCJ-02; returns {lat, lng}.
     */
    public static double[] bd09_To_Gcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The sine gives the latitude since y came from lat, so the array is {lat, lng}.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
