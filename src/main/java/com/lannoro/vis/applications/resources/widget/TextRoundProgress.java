package com.lannoro.vis.applications.resources.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded button that fills from the left with its progress (0 to 100) and shows its text in
 * the middle; the text starts as the layout's android:text.
 */
public class TextRoundProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String text;

    public TextRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        String value = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        text = value == null ? "" : value;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFF393D43);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * progress / 100f;
        paint.setColor(0xFFE74E3E);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
