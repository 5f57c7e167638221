package com.lannoro.auto.business.about.export;

import android.content.Context;

public interface IAboutBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.about.export.IAboutBridge";

    void callAboutUsPage(Context context);
}
