/*
 * Binds the blog's title row: author avatar, level badge, role, nickname, follow button, title and
 * relative update time. Colors and backgrounds switch between two sets depending on whether the
 * TitleItem has a non-empty background. The follow area is hidden when the author is the signed-in
 * member. Taps on the row go back to the presenter as profile or follow actions.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogHeaderBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.TitleItem;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ScoreFormatter;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class HeaderAdapter extends BlogBaseBinder {
    public HeaderAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHeaderHolder(inflater, parent);
    }

    @NonNull
    protected BindingViewHolder createHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        BlogHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_header, parent, false);
        BindingViewHolder holder = new BindingViewHolder<>(binding);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindHeader((BindingViewHolder) holder, (TitleItem) item);
    }

    protected void bindHeader(@NonNull BindingViewHolder holder, @NonNull TitleItem item) {
        // Same rule as elsewhere in the detail screen: a null or empty background means plain
        // styling, anything else means the "with_bg" styling.
        boolean hasBg = !TextUtils.isEmpty(item.background);

        BlogHeaderBinding binding = (BlogHeaderBinding) holder.binding;
        // getColorStateList returns the whole selector, so the name color can follow the view's
        // pressed or selected state.
        binding.tvName.setTextColor(JalveVanApplication.getContext().getResources().getColorStateList(hasBg ? R.color.sel_text_detail_nickname_with_bg : R.color.sel_text_detail_nickname));
        binding.tvRole.setRole(item.author.role);
        // TextUtils.equals treats two nulls as equal, so an author and a current member that both
        // lack an id count as the same person.
        boolean isMe = TextUtils.equals(item.author.id, UserSession.getCurrentMember().id);
        if (isMe) {
            binding.followLayout.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again here because a recycled holder may have been hidden while it
            // showed the signed-in member's own post.
            binding.followLayout.setVisibility(View.VISIBLE);
            binding.followLayout.setBackgroundResource(hasBg ? R.drawable.sel_bg_detail_follow_with_bg : R.drawable.sel_bg_detail_follow);
            binding.tvFollow.setTextColor(JalveVanApplication.getContext().getResources().getColorStateList(hasBg ? R.color.sel_text_detail_follow_with_bg : R.color.sel_text_detail_follow));
        }
        GlideImageLoader.loadAvatar(binding.ivAvatar, item.author.avatarUrl);
        binding.ivLevel.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), item.author.level));
        binding.tvName.setText(item.author.nickName);
        // Setting selected on both the layout and the label lets their selectors switch to the
        // followed look. The label text then switches between the followed and follow_ta strings
        // to match.
        binding.followLayout.setSelected(item.author.isFollowing);
        binding.tvFollow.setSelected(item.author.isFollowing);
        binding.tvFollow.setText(item.author.isFollowing ? R.string.followed : R.string.follow_ta);
        binding.title.setText(item.title);
        binding.title.setTextColor(ResourceUtil.getColor(hasBg ? android.R.color.white : R.color.color_333333));
        binding.tvTime.setText(ScoreFormatter.formatRelativeTime(item.updatedAt));
        binding.tvTime.setTextColor(ResourceUtil.getColor(hasBg ? R.color.color_e5cecece : R.color.color_999999));

        // Avatar and name taps both call openAuthorProfile, while the follow area calls toggleFollowAuthor.
        ViewThrottle.throttleClicks(binding.ivAvatar).subscribe(aVoid -> presenter.openAuthorProfile());
        ViewThrottle.throttleClicks(binding.tvName).subscribe(aVoid -> presenter.openAuthorProfile());
        ViewThrottle.throttleClicks(binding.followLayout).subscribe(aVoid -> presenter.toggleFollowAuthor());
    }
}
