// Part of the stand-in for the HighLight guide library (zhy.com.highlight; not served): the shape
// cut out of the mask around a highlighted view.
package zhy.com.highlight.c;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class Shape {

    protected final float dx;
    protected final float dy;
    protected final float blurRadius;

    protected Shape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    /** Draws the shape for viewRect with paint (whose xfermode clears the mask). */
    public void draw(Canvas canvas, RectF viewRect, Paint paint) {
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        drawShape(canvas, viewRect, paint);
    }

    protected abstract void drawShape(Canvas canvas, RectF viewRect, Paint paint);
}
