/*
 * Binds the keyword block of a post detail: a wrapping list of keywords nested inside the row,
 * plus a divider and a label. The divider and label colours depend on whether the post has a
 * background. Each holder gets its own flexbox layout manager and KeywordAdapter at creation, both
 * built with the presenter. Binding hands the PostMeta to holder.blog.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogKeywordsItemBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogViewHolder;
import com.prirara.tribe.android.module.blogdetail.adapter.KeywordAdapter;
import com.prirara.tribe.android.module.blogdetail.model.PostMeta;
import com.prirara.tribe.android.util.ResourceUtil;

public class KeywordsBinder extends BlogBaseBinder<PostMeta, BlogViewHolder> {

    public KeywordsBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected BlogViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        BlogKeywordsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_keywords, parent, false);
        // Rows flow left to right and wrap onto new lines.
        FlexboxLayoutManager lm = new FlexboxLayoutManager(binding.getRoot().getContext(),
                FlexDirection.ROW, FlexWrap.WRAP);
        binding.rvKeywords.setLayoutManager(lm);
        // A new adapter is made per holder and passed to BlogViewHolder along with the binding, so
        // each row's nested list has its own adapter.
        KeywordAdapter adapter = new KeywordAdapter(presenter);
        binding.rvKeywords.setAdapter(adapter);
        return new BlogViewHolder<>(binding, adapter);
    }

    @Override
    protected void onBindViewHolder(@NonNull BlogViewHolder holder, @NonNull PostMeta item) {
        BlogKeywordsItemBinding binding = (BlogKeywordsItemBinding) holder.binding;
        // TextUtils.isEmpty treats both null and an empty string as no background, so either one
        // picks the plain colours.
        boolean hasBg = !TextUtils.isEmpty(item.background);
        binding.divider.setBackgroundColor(ResourceUtil.getColor(hasBg
                ? R.color.detail_divider_line_with_bg
                : R.color.detail_divider_line));
        binding.tvLabel.setTextColor(ResourceUtil.getColor(hasBg
                ? R.color.detail_text_block_label_with_bg
                : R.color.detail_text_block_label));
        // The whole PostMeta is passed on each bind, after the colours are set.
        holder.blog.setDetail(item);
    }
}
