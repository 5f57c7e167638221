/*
 * Callback receiving a request's progress stage plus an info string.
 */
package com.lannoro.vis.common;

public interface IRequestProgress {

    void requestProgress(EagvisEnum.RequestProgress requestProgress, String info);
}
