/*
 * Draws a filled rounded rectangle in a fixed grey-blue color, sized from the given layout's
 * current width and height. Both corner radii are 2 dp, converted to pixels by the application
 * helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;
import android.widget.LinearLayout;

import com.lannoro.vis.car.EagvisApplication;

//  圆角矩形背景图
public final class RoundedBackgroundShape extends Shape {
    
    final LinearLayout layout;
    final Context context;

    public RoundedBackgroundShape(LinearLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setDither(true); // 设防抖
        paint.setColor(Color.parseColor("#778899"));
        RectF rFe = new RectF();
        // Height is extended 2 dp beyond the layout's height. Sizes are read on each draw, so the
        // shape follows layout changes.
        rFe.set(0, 0, layout.getWidth(), layout.getHeight()
                + EagvisApplication.dip2px(context, 2.0F));
        canvas.drawRoundRect(rFe, EagvisApplication.dip2px(context, 2.0F),
                EagvisApplication.dip2px(context, 2.0F), paint);
    }
}
