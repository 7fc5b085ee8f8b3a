/*
 * Supplies LoadSir's loading screen: it names the layout, binds the inflated view, tints its
 * indeterminate progress bar with the accent color and consumes reload taps.
 */
package com.prirara.tribe.android.util.callback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LayoutCommonLoadingBinding;
import com.prirara.tribe.android.util.ResourceUtil;

public class LoadingStateCallback extends Callback {

    protected LayoutCommonLoadingBinding binding;

    @Override
    protected int onCreateView() {
        return R.layout.layout_common_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        binding = DataBindingUtil.bind(view);
        // Tinting has to follow the bind call, since pvLoading is reached through binding, which
        // is null before it.
        binding.pvLoading.setIndeterminateTintList(ResourceUtil.getColorStateList(R.color.colorAccent));
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
