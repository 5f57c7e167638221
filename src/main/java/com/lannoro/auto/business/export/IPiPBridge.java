package com.lannoro.auto.business.export;

import android.content.Context;
import android.graphics.Rect;

public interface IPiPBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.export.IPiPBridge";

    void closePiP(Context context);

    void selectPiPApp(Context context);

    void reloadPiPApp(Context context);

    void setPiPViewRect(Context context, Rect rect);

    void movePiPView(Context context, Rect rect);

    void setPiPViewRadius(Context context, float left, float top, float right, float bottom);
}
