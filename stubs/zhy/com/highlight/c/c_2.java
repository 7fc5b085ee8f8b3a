// Stand-in for the HighLight guide library's rounded-rectangle shape (zhy.com.highlight.c.c_2 as
// the app names it; not served): the view's rectangle grown by dx/dy, corner radii rx/ry.
package zhy.com.highlight.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class c_2 extends Shape {

    private final float rx;
    private final float ry;
    private final RectF rect = new RectF();

    public c_2(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    protected void drawShape(Canvas canvas, RectF r, Paint paint) {
        rect.set(r.left - dx, r.top - dy, r.right + dx, r.bottom + dy);
        canvas.drawRoundRect(rect, rx, ry, paint);
    }
}
