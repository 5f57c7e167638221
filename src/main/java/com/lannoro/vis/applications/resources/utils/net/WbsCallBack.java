/*
 * Callback that receives the raw reply object on success, or a failure code and message.
 */
package com.lannoro.vis.applications.resources.utils.net;

public interface WbsCallBack extends CallNetOnFailure {

	void onSucceed(Object responseObject);

}
