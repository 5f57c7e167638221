package com.lannoro.auto.business.positioning.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IPositioningBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.positioning.export.IPositioningBridge";

    void addCollectPositioningData(Function1<String, Unit> callback);
}
