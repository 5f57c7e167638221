/*
 * Callbacks a refresh header implements to follow the drag position and each phase change.
 */
package com.lannoro.vis.applications.eagvisresmanager.tools;

public interface RefreshHeader {

    void onPositionChange(float currentPos, float lastPos, float refreshHeight, boolean isTouch, State state);

    void reset();

    void pull();

    void refreshing();

    void complete();
}
