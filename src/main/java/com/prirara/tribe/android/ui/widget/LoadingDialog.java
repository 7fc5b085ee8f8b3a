/*
 * Modal dialog that shows an indeterminate progress bar tinted with the accent color. The user
 * cannot close it, so the code that shows it must also dismiss it.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogLoadingBinding;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.dialog.BaseDialog;

/**
 * Description:加载进度
 */
public class LoadingDialog extends BaseDialog {

	public LoadingDialog(Context context) {
		super(context, R.style.ProgressBarDialog);
		// Inflated without a parent, so the layout params are supplied when the view is added
		// below.
		DialogLoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loading, null, false);
		binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorAccent)));
		addContentView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Together these block both cancel by the back key and cancel by a touch outside the
		// dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

}
