/*
 * Shows a full-width list of text choices at the bottom of the screen, with an optional title and
 * a cancel row. Builder collects the title, items and click listener, and createAndShow constructs
 * and shows the dialog. The constructor inflates dialog_bottom, then init sets the window layout,
 * the title, one row per item and the cancel handler. Each item click and the cancel click end by
 * dismissing the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BottomDialogBinding;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomDialog extends BaseBottomDialog {

    public interface CancelListener {
        void onCancel();
    }

    public interface ItemClickListener {
        void onItemClick(int which, Item item);
    }

    /**
     * Holds a title and a colour int. The one-argument form uses text_title_new.
     */
    public static class Item {
        public String title;
        public int textColor;

        public Item(String title) {
            this(title, ResourceUtil.getColor(R.color.text_title_new));
        }

        public Item(String title, int textColor) {
            this.title = title;
            this.textColor = textColor;
        }

        /**
         * Keeps the input order, creating one default-coloured Item per title. A null list throws
         * NullPointerException from the loop.
         */
        public static List<Item> fromTitles(List<String> titles) {
            List<Item> items = new ArrayList<>();
            for (String title : titles) {
                items.add(new Item(title));
            }
            return items;
        }
    }

    private final Context mContext;
    private final BottomDialogBinding binding;
    private final LayoutInflater mInflater;
    private final String mTitle;
    private final List<Item> items;
    private final CancelListener cancelListener;
    private final ItemClickListener itemClickListener;

    /**
     * Package-private, so code outside this package goes through Builder.
     */
    BottomDialog(Builder builder) {
        super(builder.mContext, R.style.Dialog_Bottom);
        this.mContext = builder.mContext;
        this.mTitle = builder.mTitle;
        this.items = builder.items;
        this.cancelListener = builder.cancelListener;
        this.itemClickListener = builder.itemClickListener;

        this.mInflater = LayoutInflater.from(mContext);
        this.binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_bottom, null, false);
        init();
    }

    private void init() {
        setContentLayout(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setDialogLayout();

        if (!TextUtils.isEmpty(mTitle)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(mTitle);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        // A null or empty list throws IllegalArgumentException out of the constructor, so
        // createAndShow never reaches show.
        if (CollectionUtils.isEmpty(items)) {
            throw new IllegalArgumentException("mItems cant be null or empty");
        }

        for (int i = 0; i < items.size(); i++) {
            addItemView(i, items.get(i));
        }

        ViewThrottle.throttleClicks(binding.cancelText).subscribe(aVoid -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
    }

    private void addItemView(int which, Item item) {
        // The row is inflated against containerLayout so its layout params resolve, but it is not
        // attached until addView.
        TextView view = (TextView) mInflater.inflate(R.layout.item_dialog_bottom, binding.containerLayout, false);
        view.setText(item.title);
        view.setTextColor(item.textColor);

        // which and item are captured per row. The listener gets the position and the Item, and
        // the dialog then dismisses whether or not a listener is set.
        ViewThrottle.throttleClicks(view).subscribe(aVoid -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(which, item);
            }
            dismiss();
        });

        // Rows go in at which+1, after the container's first child, in list order: item 0 at index
        // 1 and item 1 at index 2. addView throws IndexOutOfBoundsException past the child count,
        // so containerLayout needs at least one child beforehand.
        binding.containerLayout.addView(view, which + 1);
    }

    private void setDialogLayout() {
        // If there is no window, the layout step is skipped. Zero decor padding plus MATCH_PARENT
        // width lets the sheet span the screen, and bottom gravity anchors it there.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Builder
     */
    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private List<Item> items;
        private CancelListener cancelListener;
        private ItemClickListener itemClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Resolves the string through ResourceUtil rather than the builder's context.
         */
        public Builder setTitleRes(@StringRes int titleRes) {
            return setTitle(ResourceUtil.getString(titleRes));
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setItemTitles(List<String> titles) {
            return setItems(Item.fromTitles(titles));
        }

        public Builder setItemTitleArray(String[] titles) {
            return setItemTitles(Arrays.asList(titles));
        }

        /**
         * Stores the list reference. Rows are built from it only when the dialog is created.
         */
        public Builder setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog. It throws before showing if no items were set.
         */
        public BottomDialog createAndShow() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.show();
            return dialog;
        }

        /* Other names callers use (the ActionSheet / OptionsDialog / ListDialog builders). */
        public Builder setTextItems(String[] titles) {
            return setItemTitleArray(titles);
        }

        public Builder setItems(String[] titles) {
            return setItemTitleArray(titles);
        }

        public Builder items(String[] titles) {
            return setItemTitleArray(titles);
        }

        public Builder setOnItemClickListener(ItemClickListener listener) {
            return setItemClickListener(listener);
        }

        public Builder itemsCallback(ItemClickListener listener) {
            return setItemClickListener(listener);
        }

        public BottomDialog show() {
            return createAndShow();
        }

    }
}
