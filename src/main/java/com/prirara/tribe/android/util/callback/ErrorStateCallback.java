/*
 * Supplies LoadSir's error-state screen by naming its layout and binding the inflated view; reload
 * handling is left to the base class, so taps on this screen follow LoadSir's default path.
 */
package com.prirara.tribe.android.util.callback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LayoutCommonErrorBinding;

public class ErrorStateCallback extends Callback {

    protected LayoutCommonErrorBinding binding;

    @Override
    protected int onCreateView() {
        return R.layout.layout_common_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        binding = DataBindingUtil.bind(view);
    }

}
