// Stand-in for com.kingja.loadsir.core.LoadService (not served). Written from the app's calls:
// showCallback(Class) shows that state's layout in place of the target view, showSuccess() shows
// the target again. The target is moved into a FrameLayout that takes its place in the parent.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {

    private final View target;
    private final Callback.OnReloadListener listener;
    private final FrameLayout container;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> current;

    LoadService(View target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
        container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the layout of the given state over (in place of) the target. */
    public void showCallback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        // Unlike LoadSir, which throws for a state not added to its builder, this stub builds any
        // state on first use with its no-argument constructor.
        if (callback == null) {
            try {
                callback = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + type, e);
            }
            callbacks.put(type, callback);
        }
        removeStateViews();
        View view = callback.obtainView(container, listener);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        target.setVisibility(View.INVISIBLE);
        current = type;
    }

    /** Shows the target again. */
    public void showSuccess() {
        removeStateViews();
        target.setVisibility(View.VISIBLE);
        current = null;
    }

    /** The state shown now, null while the target is shown (for tests). */
    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    private void removeStateViews() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != target) {
                container.removeViewAt(i);
            }
        }
    }
}
