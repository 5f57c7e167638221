/*
 * Plain holder pairing a numeric car-model id with its display name, filled through setters after
 * construction and listed for the model-choice dialog.
 */
package com.lannoro.vis.applications.eagvismarket.model;

public class CarModel {
    private int carModeId;
    private String carModeName;

    public int getCarModeId() {
        return carModeId;
    }

    public void setCarModeId(int carModeId) {
        this.carModeId = carModeId;
    }

    public String getCarModeName() {
        return carModeName;
    }

    public void setCarModeName(String carModeName) {
        this.carModeName = carModeName;
    }
}
