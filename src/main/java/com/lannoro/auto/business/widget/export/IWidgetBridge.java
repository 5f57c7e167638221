package com.lannoro.auto.business.widget.export;

import androidx.fragment.app.Fragment;

public interface IWidgetBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.widget.export.IWidgetBridge";

    Fragment getWidgetPanelFragment();
}
