/*
 * Wraps a subclass's content view inside a shared frame layout. createFrameHolder asks the
 * subclass for its SubViewHolder first, then inflates the frame, and FrameHolder adds the sub
 * holder's itemView into it. Binding passes straight through to bindContent, or to
 * bindContentPayloads when RecyclerView supplies partial-update payloads.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentFrameBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ResourceUtil;

import java.util.List;

/**
 * 动态详情Item外围FrameLayout
 */
public abstract class ContentFrameBinder<T extends ContentItem, SubViewHolder extends ContentFrameBinder.SubHolder>
        extends BlogBaseBinder {

    /**
     * Both values are read once, when the class loads, and shared by all subclasses; later reads
     * see those first values.
     */
    protected static final int screenWidth = DensityUtils.getScreenWidth();
    protected static final int defaultImageHeight = (int) ResourceUtil.getDimension(R.dimen.blog_content_image_default_height);

    public ContentFrameBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFrameHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast to T holds only if this binder is registered for items of type T. The holder
        // cast holds because onCreateViewHolder always returns a FrameHolder.
        bindFrame((FrameHolder) holder, (T) item);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        bindFramePayloads((FrameHolder) holder, (T) item, payloads);
    }

    /**
     * The sub holder is kept so binds can reach the subclass's views. Its itemView becomes a child
     * of this frame, so each sub holder belongs to one frame.
     */
    static class FrameHolder extends BindingViewHolder<BlogContentFrameBinding> {
        SubHolder subHolder;
        public FrameHolder(BlogContentFrameBinding binding, SubHolder subHolder) {
            super(binding);
            this.subHolder = subHolder;
            binding.frame.addView(subHolder.itemView);
        }
    }

    static class SubHolder extends RecyclerView.ViewHolder {
        public SubHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    protected FrameHolder createFrameHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        SubViewHolder subHolder = createSubHolder(inflater, parent);
        BlogContentFrameBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_frame, parent, false);
        return new FrameHolder(binding, subHolder);
    }

    protected void bindFrame(@NonNull FrameHolder holder, @NonNull T item) {
        bindContent((SubViewHolder) holder.subHolder, item);
    }

    protected void bindFramePayloads(@NonNull FrameHolder holder, @NonNull T item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty list goes to bindContentPayloads,
        // which does nothing unless a subclass overrides it.
        if (payloads.isEmpty()) {
            bindContent((SubViewHolder) holder.subHolder, item);
        } else {
            bindContentPayloads((SubViewHolder) holder.subHolder, item, payloads);
        }

    }

    protected abstract SubViewHolder createSubHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindContent(SubViewHolder holder, T item);

    /**
     * By default payloads are ignored, and the views keep what the last full bind set.
     */
    protected void bindContentPayloads(SubViewHolder holder, T item, List<Object> payloads) {

    }

}
