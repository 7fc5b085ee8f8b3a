/*
 * Holds the editable title row of the blog editor as a list item and checks the title as the user
 * types. The binder gives each holder its fixed type string. Each text change clears spans and
 * copies the text into the bound item's title. It then shows or hides a single alert view from the
 * type-specific rules. Binding an item sets the hint and refills the edit box, which fires the
 * same listener again.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichTitleBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.data.BlogTitleHint;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.StringUtils;

public class RichTitleItem extends BindingItemBinder<ItemRichTitleBinding, BlogTitleHint, RichTitleItem.RichTitleHolder> {
    /**
     * Chosen per binder instance and copied into every holder; it picks the validation branch in
     * the holder's text listener.
     */
    private final String type;
    @Override @NonNull protected RichTitleHolder createViewHolder(ItemRichTitleBinding binding) {
        return newHolder(binding);
    }

    public RichTitleItem(String type) {
        this.type = type;
    }

    @NonNull protected RichTitleHolder newHolder(ItemRichTitleBinding binding) {
        return new RichTitleHolder(binding, type);
    }

    @Override protected int getLayoutId() {
        return R.layout.item_rich_title;
    }

    static class RichTitleHolder extends BindingViewHolder<ItemRichTitleBinding, BlogTitleHint> {
        @Override public void bind(Object item) {
            bindTitle((BlogTitleHint) item);
        }

        protected RichTitleHolder(ItemRichTitleBinding binding, String type) {
            super(binding);

            // RxTextView emits the current text once on subscribe, so skip(1) drops that first
            // event and only real edits reach the listener.
            RxTextView.afterTextChangeEvents(binding.titleEdit).skip(1).subscribe(event -> {
                Editable editable = event.editable();

                EditableUtil.clearSpans(editable);
                // A null editable is stored as an empty title, so the item's title is never set to
                // null here.
                mItem.title = editable == null ? "" : editable.toString();
                switch (type) {
                    // Discussion titles need at least 5 characters and must end with a question
                    // mark. One that passes both falls through into the default length cap, so
                    // "What now?" hides the alert, while a 20-character title ending in "?" shows
                    // the too-long alert.
                    case "Discussion":
                        boolean lengthNotEnough = editable == null || editable.length() < 5;
                        if (lengthNotEnough) {
                            binding.titleAlert.setText(R.string.alert_title_length_not_enough);
                            binding.titleAlert.setVisibility(View.VISIBLE);
                            break;
                        }
                        boolean missingQuestionMark = !StringUtils.endsWithQuestionMark(editable.toString());
                        if (missingQuestionMark) {
                            binding.titleAlert.setText(R.string.alert_input_title_with_question_mark);
                            binding.titleAlert.setVisibility(View.VISIBLE);
                            break;
                        }
                        // a valid discussion title still goes through the length limit below
                    default:
                        // The 18-character cap counts the editable's length, so 18 characters pass
                        // and 19 show the alert; a null editable never exceeds it.
                        boolean titleLengthExceed = editable != null && editable.length() > 18;
                        if (titleLengthExceed) {
                            binding.titleAlert.setText(R.string.alert_title_length_exceed);
                            binding.titleAlert.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the alert's space reserved, so the
                            // layout does not jump as the alert toggles.
                            binding.titleAlert.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            });
        }

        public void bindTitle(BlogTitleHint item) {
            // An empty hint leaves whatever hint the recycled view already had.
            if (!TextUtils.isEmpty(item.hint)) {
                binding.titleEdit.setHint(item.hint);
            }
            String title = item.getTitle();
            // Clearing then appending fires the text listener twice, first with "" and then with
            // the full title, so the alert and the item's title end up matching the new text.
            binding.titleEdit.setText("");
            binding.titleEdit.append(title);
        }
    }
}
