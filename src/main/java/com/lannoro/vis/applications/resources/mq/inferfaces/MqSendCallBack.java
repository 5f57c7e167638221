package com.lannoro.vis.applications.resources.mq.inferfaces;

import com.lannoro.vis.applications.resources.mq.model.Record;

/**
 * Hooks of {@link com.lannoro.vis.applications.resources.mq.MqSendInfo} into a screen.
 */
public interface MqSendCallBack {

    /**
     * The record was just made: the screen may complete it (location, file, voice) before it is
     * stored and sent.
     */
    void setRecord(Record record);

    /**
     * The record is stored and ready to show; may be called on a worker thread.
     */
    void refreshUI(Record record);
}
