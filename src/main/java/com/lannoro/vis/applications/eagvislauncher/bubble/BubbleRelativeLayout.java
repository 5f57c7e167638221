package com.lannoro.vis.applications.eagvislauncher.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The tip bubble: a rounded white box with a leg on one side pointing at the anchor view,
 * {@code legOffset} pixels along that side.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    /** The side of the bubble that carries the leg. */
    public enum BubbleLegOrientation {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private static final float LEG = 16f;
    private static final float CORNER = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
    private float legOffset;

    public BubbleRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        setBubbleParams(orientation, 0);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float legOffset) {
        this.orientation = orientation;
        this.legOffset = legOffset;
        int leg = (int) LEG;
        int pad = (int) CORNER;
        setPadding(pad + (orientation == BubbleLegOrientation.LEFT ? leg : 0), pad + (orientation == BubbleLegOrientation.TOP ? leg : 0),
                pad + (orientation == BubbleLegOrientation.RIGHT ? leg : 0), pad + (orientation == BubbleLegOrientation.BOTTOM ? leg : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF box = new RectF(orientation == BubbleLegOrientation.LEFT ? LEG : 0, orientation == BubbleLegOrientation.TOP ? LEG : 0,
                w - (orientation == BubbleLegOrientation.RIGHT ? LEG : 0), h - (orientation == BubbleLegOrientation.BOTTOM ? LEG : 0));
        path.reset();
        path.addRoundRect(box, CORNER, CORNER, Path.Direction.CW);
        // the leg: a triangle on the chosen side, kept within the box
        float along = orientation == BubbleLegOrientation.LEFT || orientation == BubbleLegOrientation.RIGHT
                ? Math.max(box.top + CORNER + LEG, Math.min(box.bottom - CORNER - LEG, box.top + legOffset))
                : Math.max(box.left + CORNER + LEG, Math.min(box.right - CORNER - LEG, box.left + legOffset));
        switch (orientation) {
            case LEFT:
                triangle(box.left, along - LEG, 0, along, box.left, along + LEG);
                break;
            case RIGHT:
                triangle(box.right, along - LEG, w, along, box.right, along + LEG);
                break;
            case TOP:
                triangle(along - LEG, box.top, along, 0, along + LEG, box.top);
                break;
            case BOTTOM:
                triangle(along - LEG, box.bottom, along, h, along + LEG, box.bottom);
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
    }
}
