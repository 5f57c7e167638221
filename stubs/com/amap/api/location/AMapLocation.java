// Stand-in for the AMap location SDK's AMapLocation (com.amap.api:location): a GPS fix with the address of the nearest POI of the local file instead of the AMap cloud's reverse geocoding.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No address could be found for the fix. */
    static final int ERROR_NO_ADDRESS = 8;

    int errorCode;
    String errorInfo = "success";
    String country = "", province = "", city = "", district = "", adCode = "", cityCode = "", address = "";

    AMapLocation(Location location) {
        super(location);
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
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

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
