// Stand-in for the HighLight guide library's main class (zhy.com.highlight.a_2 as the app names it;
// not served). Written from the app's calls: a mask over the activity with holes around views and
// a guide layout placed by a position callback.
//   new a_2(activity), as(anchor) = view the highlighted ids are looked up in (default: the
//   window), df(autoRemove) = a tap on the mask removes it, ajg() = one highlight at a time with
//   next(), kb(color) = mask colour, a(viewId, guideLayout, positionCallback, shape) adds a
//   highlight, a(layoutCallback) is told once the anchor is laid out, aji() shows, ajh() tells the
//   one-at-a-time mode, next() goes on (removing after the last), ajj() removes, isShowing().
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.c.Shape;

public class a_2 {

    /** Margins of a guide layout in the overlay (px): top, left, right, bottom. */
    public static class c_2 {
        public float cwP;
        public float cwQ;
        public float cwR;
        public float cwS;
    }

    private static final class Item {
        final int viewId;
        final int layoutId;
        final zhy.com.highlight.b.a_2 position;
        final Shape shape;
        final RectF rect = new RectF();

        Item(int viewId, int layoutId, zhy.com.highlight.b.a_2 position, Shape shape) {
            this.viewId = viewId;
            this.layoutId = layoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    private final Context context;
    private final ViewGroup root;
    private final List<Item> items = new ArrayList<>();
    private View anchor;
    private boolean autoRemove = true;
    private boolean oneAtATime;
    private int maskColor = 0xCC000000;
    private int current;
    private MaskView mask;

    public a_2(Context context) {
        this.context = context;
        Activity activity = findActivity(context);
        root = activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
        anchor = root;
    }

    public a_2 as(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public a_2 df(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public a_2 ajg() {
        oneAtATime = true;
        return this;
    }

    public a_2 kb(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public a_2 a(int viewId, int guideLayoutId, zhy.com.highlight.b.a_2 position, Shape shape) {
        items.add(new Item(viewId, guideLayoutId, position, shape));
        return this;
    }

    public a_2 a(final zhy.com.highlight.a.a_2.b_2 callback) {
        final View view = anchor;
        if (view == null) {
            return this;
        }
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            view.post(callback::Ka);
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.Ka();
                }
            });
        }
        return this;
    }

    /** Shows the mask (with the first highlight, or all of them). */
    public a_2 aji() {
        if (root == null || items.isEmpty()) {
            return this;
        }
        if (mask == null) {
            mask = new MaskView(context);
            mask.setOnClickListener(v -> {
                if (autoRemove) {
                    ajj();
                }
            });
            root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = 0;
        fill();
        return this;
    }

    public boolean ajh() {
        return oneAtATime;
    }

    public boolean isShowing() {
        return mask != null && mask.getParent() != null;
    }

    /** Shows the next highlight; removes the mask after the last. */
    public a_2 next() {
        if (!isShowing()) {
            return this;
        }
        current++;
        if (!oneAtATime || current >= items.size()) {
            ajj();
        } else {
            fill();
        }
        return this;
    }

    /** Removes the mask. */
    public a_2 ajj() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
        return this;
    }

    private List<Item> shown() {
        return oneAtATime ? items.subList(current, current + 1) : items;
    }

    private void fill() {
        mask.removeAllViews();
        int[] rootLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        float width = root.getWidth();
        float height = root.getHeight();
        View lookup = anchor != null ? anchor : root;
        for (Item item : shown()) {
            View view = lookup.findViewById(item.viewId);
            if (view == null) {
                item.rect.setEmpty();
                continue;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float left = location[0] - rootLocation[0];
            float top = location[1] - rootLocation[1];
            item.rect.set(left, top, left + view.getWidth(), top + view.getHeight());
            c_2 margins = new c_2();
            item.position.a(width - item.rect.right, height - item.rect.bottom, item.rect, margins);
            View guide = LayoutInflater.from(context).inflate(item.layoutId, mask, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean fromRight = margins.cwR != 0 && margins.cwQ == 0;
            boolean fromBottom = margins.cwS != 0 && margins.cwP == 0;
            lp.gravity = (fromRight ? Gravity.RIGHT : Gravity.LEFT) | (fromBottom ? Gravity.BOTTOM : Gravity.TOP);
            lp.leftMargin = (int) margins.cwQ;
            lp.topMargin = (int) margins.cwP;
            lp.rightMargin = (int) margins.cwR;
            lp.bottomMargin = (int) margins.cwS;
            mask.addView(guide, lp);
        }
        mask.invalidate();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The mask: its colour with the shapes cut out, the guide layouts on top. */
    private final class MaskView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(maskColor);
            for (Item item : shown()) {
                if (!item.rect.isEmpty()) {
                    item.shape.draw(canvas, item.rect, clear);
                }
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }
    }
}
