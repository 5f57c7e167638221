/*
 * Callback that reports a failed network call as a numeric code and a message.
 */
package com.lannoro.vis.applications.resources.utils.net;

public interface CallNetOnFailure {

	void onFailure(int errorcode, String errorMsg);
}
