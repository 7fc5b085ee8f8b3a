// Stand-in for the HighLight guide library's circle shape (zhy.com.highlight.c.b_2 as the app
// names it; not served): a circle around the view, grown by dx/dy, with blurRadius.
package zhy.com.highlight.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class b_2 extends Shape {

    public b_2(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    @Override
    protected void drawShape(Canvas canvas, RectF r, Paint paint) {
        float radius = Math.max(r.width() / 2 + dx, r.height() / 2 + dy);
        canvas.drawCircle(r.centerX(), r.centerY(), radius, paint);
    }
}
