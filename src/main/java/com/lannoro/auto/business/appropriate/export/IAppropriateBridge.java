package com.lannoro.auto.business.appropriate.export;

import android.app.Activity;

public interface IAppropriateBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.appropriate.export.IAppropriateBridge";

    /**
     * 打开全部应用列表页面
     */
    void callAppropriateListPage(Activity activity);
}
