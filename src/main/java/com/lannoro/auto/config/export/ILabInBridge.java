package com.lannoro.auto.config.export;

import android.content.Context;

public interface ILabInBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.config.export.ILabInBridge";

    /** Opens the developer lab page. */
    void startLabMainPage(Context context);
}
