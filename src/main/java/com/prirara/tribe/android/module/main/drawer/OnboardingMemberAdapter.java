/*
 * Binds a recommended member for the onboarding members page. All four views (avatar, name, level
 * icon and role) are written on every bind, so a recycled row keeps nothing from the member it
 * showed before.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemOnboardingMemberBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.glide.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A recommended member on the onboarding members page: avatar, name, level and role.
 */
public class OnboardingMemberAdapter extends ItemViewBinder<Member, OnboardingMemberAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemOnboardingMemberBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_onboarding_member, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Member item) {
        GlideImageLoader.loadAvatar(holder.binding.avatar, item.avatarUrl);
        holder.binding.name.setText(item.nickName);
        // The level drawable is looked up from the member's level number, using the row's context.
        holder.binding.levelIcon.setImageDrawable(LevelDrawables.getLevelDrawable(holder.itemView.getContext(), item.level));
        // The role view takes the role value directly and renders it itself.
        holder.binding.role.setRole(item.role);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemOnboardingMemberBinding binding;

        ViewHolder(ItemOnboardingMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
