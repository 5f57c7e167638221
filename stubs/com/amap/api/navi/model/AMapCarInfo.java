// Stand-in for the AMap navigation SDK's AMapCarInfo (com.amap.api:navi-3dmap): plate, energy type and whether to avoid restrictions.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber = "";
    private String carType = "0";
    private boolean restriction;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }
}
