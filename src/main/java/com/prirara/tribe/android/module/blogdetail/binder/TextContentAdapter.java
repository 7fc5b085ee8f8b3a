/*
 * Renders a plain text block inside the content frame. The text color is white when the item has a
 * non-empty background and grey otherwise. RichTextHelper then applies the block's styling from
 * its blogDataModel.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentTextBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.writeblog.helper.RichTextHelper;
import com.prirara.tribe.android.util.ResourceUtil;

public class TextContentAdapter extends ContentFrameBinder {
    public TextContentAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected SubHolder createSubHolder(LayoutInflater inflater, ViewGroup parent) {
        return createTextHolder(inflater, parent);
    }

    protected TextContentHolder createTextHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextContentHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_text, parent, false));
    }

    @Override
    protected void bindContent(SubHolder holder, ContentItem contentItem) {
        bindText((TextContentHolder) holder, (TextItem) contentItem);
    }

    protected void bindText(TextContentHolder holder, final TextItem item) {
        // Set on every bind, so a recycled view never keeps the color from a block with the other
        // background setting.
        holder.binding.text.setTextColor(ResourceUtil.getColor(!TextUtils.isEmpty(item.background) ? android.R.color.white : R.color.color_666666));
        RichTextHelper.applyStyle((holder).binding.text, item.blogDataModel);
    }

    static class TextContentHolder extends SubHolder {
        private BlogContentTextBinding binding;

        public TextContentHolder(BlogContentTextBinding contentText) {
            super(contentText.getRoot());
            binding = contentText;
        }
    }
}
