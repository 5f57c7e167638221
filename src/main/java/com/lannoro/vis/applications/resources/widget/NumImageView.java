package com.lannoro.vis.applications.resources.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An avatar with a red badge at its top right that shows the unread count.
 */
public class NumImageView extends RoundedImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param num unread messages; 0 hides the badge
     */
    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public int getNum() {
        return num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        float r = getWidth() / 6f;
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() - r, r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r * 1.3f);
        canvas.drawText(num > 99 ? "99+" : String.valueOf(num), getWidth() - r, r * 1.45f, paint);
    }
}
