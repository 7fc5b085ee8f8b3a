/*
 * Binds a recommended post for the onboarding posts page. The author's avatar, nickname and level
 * icon come from the post's author. The title, snippet and icon come from the post itself.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemOnboardingFeedBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.glide.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A recommended post on the onboarding posts page: its author, title, snippet and icon.
 */
public class OnboardingFeedAdapter extends ItemViewBinder<Blog, OnboardingFeedAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemOnboardingFeedBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_onboarding_feed, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Blog item) {
        // The three author views are set only when an author is present. The title, snippet and
        // icon are set on every bind.
        if (item.author != null) {
            GlideImageLoader.loadAvatar(holder.binding.avatar, item.author.avatarUrl);
            holder.binding.nickname.setText(item.author.nickName);
            // The level drawable is looked up from the level number, using the row's own context.
            holder.binding.levelIcon.setImageDrawable(LevelDrawables.getLevelDrawable(holder.itemView.getContext(), item.author.level));
        }
        holder.binding.titleText.setText(item.title);
        holder.binding.content.setText(item.snippet);
        // The post icon goes through ImageLoader.display, while the avatar uses
        // GlideImageLoader.loadAvatar.
        ImageLoader.display(holder.binding.blogIcon, item.icon);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemOnboardingFeedBinding binding;

        ViewHolder(ItemOnboardingFeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
