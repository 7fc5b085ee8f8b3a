// Stand-in for com.kingja.loadsir.callback.Callback (LoadSir; not served). Written from the app's
// subclasses: a state whose layout onCreateView() names, shown by LoadService over a target view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** Told when the user taps a state view whose onReloadEvent returned false. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View view;

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** Called once after the state's view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to consume a tap on the state view (no reload). */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates (once) the state's view into parent's context, wiring taps to the listener. */
    public View obtainView(ViewGroup parent, final OnReloadListener listener) {
        if (view == null) {
            final Context context = parent.getContext();
            view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            onViewCreate(context, view);
            view.setOnClickListener(v -> {
                if (!onReloadEvent(context, v) && listener != null) {
                    listener.onReload(v);
                }
            });
        }
        return view;
    }
}
