/*
 * Fills a grid of liker avatars and shows at most maxItems cells. setItems replaces the list,
 * works out how many rows of mSpanCount cells the capped count fills, then refreshes the grid.
 * getLineCount hands that row count to the caller. Each cell loads the liker's avatar, and a
 * throttled tap on it goes to openMemberProfile.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LikeGridItemBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.PostLike;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;
import java.util.List;

public class LikeGridAdapter extends RecyclerView.Adapter {
    private final List<PostLike> items = new ArrayList<>();
    /**
     * Row count cached by setItems. It stays 0 until the first setItems call.
     */
    private int lines;
    private final int mSpanCount;
    private int maxItems;
    private BlogDetailView listener;

    public LikeGridAdapter(int spanCount, int maxItems, BlogDetailView listener) {
        mSpanCount = spanCount;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    public void setItems(List<PostLike> items) {
        this.items.clear();
        this.items.addAll(items);
        // This uses getItemCount, so the cap applies: 13 likes with maxItems 10 and span 4 give
        // ceil(10 / 4.0) = 3 rows. The list must be refilled before this line runs, and the 1.0
        // factor forces floating division, since integer division would give 2.
        lines = (int) Math.ceil(getItemCount() * 1.0 / mSpanCount);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LikeGridHolder) holder, position);
    }

    public int getLineCount() {
        return lines;
    }

    public LikeGridHolder createHolder(ViewGroup parent, int viewType) {
        LikeGridItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_like_grid, parent, false);
        LikeGridHolder holder = new LikeGridHolder(binding);
        return holder;
    }

    public void bindHolder(LikeGridHolder holder, int position) {
        LikeGridItemBinding binding = holder.binding;
        PostLike item = items.get(position);
        Member performer = item.performedBy;
        GlideImageLoader.loadAvatar(binding.gridImage, performer.avatarUrl);
        // A tap on an avatar passes the liker's member id to openMemberProfile.
        ViewThrottle.throttleClicks(binding.gridImage).subscribe(aVoid -> listener.openMemberProfile(performer.id));
    }

    @Override
    public int getItemCount() {
        // Never more than maxItems cells. Extra likes stay in items but get no cell.
        return items.size() > maxItems ? maxItems : items.size();
    }

    static class LikeGridHolder extends RecyclerView.ViewHolder {
        final LikeGridItemBinding binding;

        LikeGridHolder(LikeGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
