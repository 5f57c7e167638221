/*
 * Callback pair reporting that a service connection was established or lost.
 */
package com.lannoro.vis.car.interfaces;

public interface BindCallBack {
    void onServiceDisconnected();
    void onServiceConnected();
}
