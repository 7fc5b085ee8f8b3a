/*
 * Supplies LoadSir's empty-state screen: LoadSir inflates the layout named here, onViewCreate
 * binds it so subclasses can reach its views through binding, and reload taps are consumed here.
 */
package com.prirara.tribe.android.util.callback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LayoutCommonEmptyBinding;

public class EmptyStateCallback extends Callback {

    protected LayoutCommonEmptyBinding binding;
    @Override
    protected int onCreateView() {
        return R.layout.layout_common_empty;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // True marks the tap as handled by this callback, so LoadSir does not pass it on to the
        // page's reload listener.
        return true;
    }

}
