/*
 * Binds a header row naming a source blog: an accent-colored prefix string followed by the blog's
 * title, with the blog's summary text below. getLayoutId names the layout, and wrapHolder casts
 * its binding to AllReplyHeaderBinding to build the holder. A throttled tap anywhere on the row
 * calls the listener's onSourceClick.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.AllReplyHeaderBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class SourceHeaderItem extends BindingItemBinder {
    private final SourceClickListener listener;

    public SourceHeaderItem(SourceClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected SourceHeaderHolder createSourceHolder(AllReplyHeaderBinding binding) {
        return new SourceHeaderHolder(binding, listener);
    }

    @NonNull
    @Override
    protected BindingViewHolder wrapHolder(ViewDataBinding viewDataBinding) {
        return createSourceHolder((AllReplyHeaderBinding) viewDataBinding);
    }

    static class SourceHeaderHolder extends BindingViewHolder {

        protected SourceHeaderHolder(AllReplyHeaderBinding binding, SourceClickListener listener) {
            super(binding);
            // Subscribed once when the holder is built, so binding new data does not add more
            // click handlers. The callback carries no blog, so the listener must know the source
            // itself.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(aVoid -> listener.onSourceClick());
        }

        @Override
        public void bindData(Object data) {
            // The data must be a Blog; any other type fails this cast.
            bindArticle((Blog) data);
        }

        public void bindArticle(Blog blog) {
            String title = ResourceUtil.getString(R.string.source_blog);
            SpannableString spString = new SpannableString(title + blog.title);
            // Only indices 0 to title.length() take the accent color. With a 5-character prefix,
            // indices 0–4 are colored and the blog title after them keeps the default color.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.colorAccent)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((AllReplyHeaderBinding) binding).tvTitle.setText(spString);
            ((AllReplyHeaderBinding) binding).tvContent.setText(blog.getSummaryText());
        }
    }

    public interface SourceClickListener {
        public void onSourceClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_reply_header;
    }
}
