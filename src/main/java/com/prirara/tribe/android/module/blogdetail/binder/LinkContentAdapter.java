/*
 * Renders a link block inside the shared content frame. createSubHolder inflates the link layout,
 * and bindContent casts the holder and item to the link types. bindLink then styles the link text
 * view from the item's blogDataModel and passes the presenter along.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkItem;
import com.prirara.tribe.android.module.writeblog.helper.RichTextHelper;

/**
 * Content cell for link blocks. All text styling comes from RichTextHelper.applyStyle.
 */
public class LinkContentAdapter extends ContentFrameBinder {
    public LinkContentAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected SubHolder createSubHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkHolder(inflater, parent);
    }

    protected LinkContentHolder createLinkHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LinkContentHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_link, parent, false));
    }

    @Override
    protected void bindContent(SubHolder holder, ContentItem contentItem) {
        bindLink((LinkContentHolder) holder, (LinkItem) contentItem);
    }

    protected void bindLink(LinkContentHolder holder, final LinkItem item) {
        // The two true flags and the presenter go to applyStyle unchanged. Unlike the text block,
        // no background-based color is picked here.
        RichTextHelper.applyStyle(holder.binding.linkText, item.blogDataModel, true, true, presenter);
    }

    static class LinkContentHolder extends SubHolder {
        private BlogContentLinkBinding binding;

        public LinkContentHolder(BlogContentLinkBinding contentLink) {
            super(contentLink.getRoot());
            binding = contentLink;
        }
    }
}
