/*
 * Shows a post's keywords as tappable chips in a RecyclerView. setDetail stores the PostMeta and
 * refreshes the list. getItemCount reads detail.keywords and returns 0 until a non-null detail is
 * set, so binding never reaches a null detail. Each bind picks the chip's text color and
 * background from whether detail.background is non-empty. A throttled tap passes the keyword to
 * the BlogDetailView's searchKeyword.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogKeywordItemBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.PostMeta;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class KeywordAdapter extends RecyclerView.Adapter {
    private PostMeta detail;
    private BlogDetailView listener;

    public KeywordAdapter(BlogDetailView listener) {
        this.listener = listener;
    }

    public void setDetail(PostMeta detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKeywordHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindKeyword((KeywordHolder) holder, position);
    }

    public KeywordHolder createKeywordHolder(ViewGroup parent, int viewType) {
        ItemBlogKeywordItemBinding itemBlogKeywordItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_item_blog_keyword, parent, false);
        KeywordHolder keywordHolder = new KeywordHolder(itemBlogKeywordItemBinding);
        return keywordHolder;
    }

    public void bindKeyword(KeywordHolder holder, int position) {
        ItemBlogKeywordItemBinding binding = holder.binding;
        String keyword = getKeyword(position);
        // A null or empty background string selects the plain color and drawable. Any other value
        // selects the "with_bg" pair.
        boolean hasBg = !TextUtils.isEmpty(detail.background);
        // trim removes outer whitespace, then the regex drops every newline, carriage return and
        // tab inside, so " a\nb " shows as "ab". Only the displayed text is cleaned: the tap
        // handler below still sends the keyword as stored.
        binding.keywordText.setText(keyword.trim().replaceAll("\\n|\\r|\\t", ""));
        binding.keywordText.setTextColor(ResourceUtil.getColor(hasBg ? R.color.detail_text_keyword_with_bg : R.color.detail_text_keyword));
        binding.keywordText.setBackgroundResource(hasBg ? R.drawable.sel_bg_detail_keyword_with_bg : R.drawable.sel_bg_detail_keyword);
        ViewThrottle.throttleClicks(binding.getRoot()).subscribe(aVoid -> listener.searchKeyword(keyword));
    }

    private String getKeyword(int position) {
        return detail.keywords.get(position);
    }

    @Override
    public int getItemCount() {
        // The count equals the keywords list size exactly, so once a detail is set its keywords
        // list must be non-null.
        return detail == null ? 0 : detail.keywords.size();
    }

    static class KeywordHolder extends RecyclerView.ViewHolder {
        final ItemBlogKeywordItemBinding binding;

        KeywordHolder(ItemBlogKeywordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
