/*
 * Declares a single no-argument onSuccess hook that callers invoke to signal completion.
 */
package com.lannoro.auto.business.music.service.call;

public interface MusicInitializeCallBack {

    void onSuccess();

}
