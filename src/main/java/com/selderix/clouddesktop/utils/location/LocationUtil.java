/*
 * Decides whether a comma-separated province, city and district address lies inside a fence given
 * as one to three comma-separated levels.
 */
package com.selderix.clouddesktop.utils.location;

public class LocationUtil {

    public static boolean checkFence(String addr,String fence){

        // addr must split into at least three parts, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] addrArrys = addr.split(",");
        String currentprovince = addrArrys[0];
        String currentCity =  addrArrys[1];
        String currentZone =  addrArrys[2];


        String [] fenceArrys = fence.split(",");
        // Fence levels that are absent keep a single space.
        String province = " ";
        String city = " ";
        String district = " ";
        if(fenceArrys.length == 3 ){
            province =  fenceArrys[0];
            city = fenceArrys[1];
            district = fenceArrys[2];
        }
        if(fenceArrys.length == 2 ){
            province =  fenceArrys[0];
            city = fenceArrys[1];
        }
        if(fenceArrys.length == 1 ){
            province =  fenceArrys[0];
        }

        // For either of these two city values, the province stands in as the city.
        if("市辖区".equals(currentCity)){
            currentCity = currentprovince;
        }
        if("县".equals(currentCity)){
            currentCity = currentprovince;
        }

        // Example: addr "A,B,C" with fence "A,B" leaves district as a space and matches through
        // the fifth clause; fence "A,B,X" matches if X equals C, or through the last clause if X
        // equals B.
        return  (province.equals(currentprovince)&&city.equals(currentCity)&&district.equals(currentZone))||
                ("香港特别行政区".equals(currentprovince)&&"香港特别行政区".equals(province))||
                ("澳门特别行政区".equals(currentprovince)&&"澳门特别行政区".equals(province))||
                ("台湾省".equals(currentprovince)&&"台湾省".equals(province))||
                (" ".equals(district)&&province.equals(currentprovince)&&city.equals(currentCity))||
                (province.equals(currentprovince)&&district.equals(currentCity));


    }

}
