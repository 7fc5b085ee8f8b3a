// Stand-in for the HighLight guide library's position callback (zhy.com.highlight.b.a_2 as the
// app names it; not served): given the highlighted view's distances to the right and bottom edges
// of the overlay and its rectangle, it fills the margins of the guide layout.
package zhy.com.highlight.b;

import android.graphics.RectF;

public abstract class a_2 {
    public abstract void a(float rightMargin, float bottomMargin, RectF rect,
                           zhy.com.highlight.a_2.c_2 marginInfo);
}
