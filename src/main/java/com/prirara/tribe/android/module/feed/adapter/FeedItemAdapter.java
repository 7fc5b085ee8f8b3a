/*
 * Binds a Blog into the item_feed row: author avatar, rank and level badges, title, relative time,
 * like and comment counts, summary, an optional link, and at most one media block shown either in
 * a GSY video player or as a single image. The holder constructor fixes view sizes and wires the
 * clicks to the shared Listener once. bindItem then runs on every bind and switches the optional
 * views on or off for that blog, because recycled holders keep whatever the previous blog set. The
 * adapter creates holders through createItemHolder and routes detach and recycle through
 * detachHolder and recycleHolder, which subclasses can override.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ScoreFormatter;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class FeedItemAdapter extends BaseFeedViewBinder<ItemFeedBinding, Blog, FeedItemAdapter.FeedItemViewHolder> {

    /**
     * Also passed to the video player as its play tag in bindVideo.
     */
    public static final String TAG = FeedItemAdapter.class.getSimpleName();

    public static class FeedItemViewHolder extends BaseFeedViewBinder.ViewHolder<ItemFeedBinding, Blog> {

        /**
         * Height of a 16:9 player at full screen width; for example, 1080 px wide gives 1080 / 16
         * * 9 = 607.5, stored as 607. It is computed once, when the class is initialized, so a
         * later change of screen width is not picked up.
         */
        public static final int videoHeight = (int) (DensityUtils.getScreenWidth() / 16f * 9f);
        /**
         * Image rows use a flatter ratio: 1080 / 1.9 ≈ 568.4, stored as 568.
         */
        private static final int imageHeight = (int) (DensityUtils.getScreenWidth() / 1.9f);

        private FeedType feedFragment;
        /**
         * One builder per holder, reused by every bindVideo call to configure this holder's
         * player.
         */
        private GSYVideoOptionBuilder videoOptionBuilder;

        protected FeedItemViewHolder(ItemFeedBinding binding, Listener listener, FeedType feedFragment) {
            super(binding, listener);

            this.feedFragment = feedFragment;

            videoOptionBuilder = new GSYVideoOptionBuilder();

            // Sizes are set here once rather than in bindItem because they depend only on screen
            // width, not on the blog.
            ViewGroup.LayoutParams imageParams = binding.blogImage.getLayoutParams();
            imageParams.height = imageHeight;
            binding.blogImage.setLayoutParams(imageParams);

            ViewGroup.LayoutParams videoParams = binding.videoPlayer.getLayoutParams();
            videoParams.height = videoHeight;
            binding.videoPlayer.setLayoutParams(videoParams);


            int screenWidth = DensityUtils.getScreenWidth();
            // Caps the link at half the screen minus 10 dp; for example, 1080 px at density 3
            // gives 540 - 30 = 510 px.
            binding.linkText.setMaxWidth(screenWidth / 2 - DensityUtils.dp2px(10));

            // Each lambda reads mItem and getLayoutPosition() when the click arrives, not when it
            // subscribes, so one subscription per holder acts on whichever blog is bound at that
            // moment.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(ignored -> listener.onItemPrimaryAction(getLayoutPosition(), mItem));

            // Avatar and nickname both report the same author id.
            ViewThrottle.throttleClicks(binding.avatarImage)
                    .subscribe(ignored -> listener.onAuthorClicked(mItem.author.id));

            ViewThrottle.throttleClicks(binding.nicknameText)
                    .subscribe(ignored -> listener.onAuthorClicked(mItem.author.id));

            ViewThrottle.throttleClicks(binding.linkText)
                    .subscribe(ignored -> listener.onItemDetail(mItem));

            // Like is the secondary action and carries the row position along with the blog.
            ViewThrottle.throttleClicks(binding.likeText)
                    .subscribe(ignored -> listener.onItemSecondaryAction(getLayoutPosition(), mItem));

            ViewThrottle.throttleClicks(binding.commentText)
                    .subscribe(ignored -> listener.onItemCommentClicked(mItem));

            ViewThrottle.throttleClicks(binding.shareContainer)
                    .subscribe(ignored -> listener.onItemShare(mItem));

            // The player's own share and back buttons are hidden, and its share callback is routed
            // to the same listener call as shareContainer.
            binding.videoPlayer.getShareButton().setVisibility(View.GONE);

            binding.videoPlayer.getBackButton().setVisibility(View.GONE);

            binding.videoPlayer.setOnShareClickListener((view) -> listener.onItemShare(mItem));

            binding.videoPlayer.getFullscreenButton().setOnClickListener((v) ->
                    binding.videoPlayer.startWindowFullscreen(binding.getRoot().getContext(), true, true)
            );
        }

        @Override
        public void bindItem(Blog blog) {

            GlideImageLoader.loadAvatar(binding.avatarImage, blog.author.avatarUrl);

            // A rank of 0 hides the badge, so a recycled row never keeps the previous blog's
            // badge.
            if (0 != blog.rank) {
                binding.rankImage.setImageResource(LevelDrawables.getRankDrawableId(blog.rank));
                binding.rankImage.setVisibility(View.VISIBLE);
            } else {
                binding.rankImage.setVisibility(View.GONE);
            }

            binding.nicknameText.setText(blog.author.nickName);

            binding.titleText.setText(blog.title);

            binding.levelImage.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), blog.author.level));

            binding.roleText.setRole(blog.author.role);

            binding.nicknameText.requestLayout();

            binding.timeText.setText(ScoreFormatter.formatRelativeTime(blog.updatedAt));

            // Zero likes shows the praise label instead of a count; zero comments (next line)
            // shows empty text.
            binding.likeText.setText(blog.likesCount > 0 ? blog.formatLikesCount() : ResourceUtil.getString(R.string.praise));

            binding.likeText.setSelected(blog.liked);

            binding.commentText.setText(blog.commentsCount > 0 ? blog.formatCommentsCount() : "");

            String summary = blog.getSummaryText();
            // A blank summary hides the text view rather than leaving an empty gap.
            boolean showText = !StringUtils.isBlank(summary);
            if (showText) {
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setText(summary);
            } else {
                binding.contentText.setVisibility(View.GONE);
            }

            // Only a postType of exactly "Link" with a non-empty link shows the link text and puts
            // the link icon at the left of the title. Every other blog clears that icon.
            boolean showLink = "Link".equals(blog.postType) && !TextUtils.isEmpty(blog.link);
            if (showLink) {
                binding.linkText.setVisibility(View.VISIBLE);
                binding.linkText.setText(blog.link);
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(binding.getRoot().getResources().getDrawable(R.drawable.ic_home_link),null,null,null);
            } else {
                binding.linkText.setVisibility(View.GONE);
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

            BlogContent content = blog.getFirstMediaBlock();
            if (null != content) {

                // With media the summary is limited to one line; without media it gets three.
                binding.contentText.setMaxLines(1);
                binding.mediaContainer.setVisibility(View.VISIBLE);

                switch (content.type) {
                    case "video":
                        bindVideo(content);
                        break;

                    case "image":
                        bindImage(content);
                        break;

                    default:
                        break;
                }
            } else {
                binding.contentText.setMaxLines(3);
                binding.mediaContainer.setVisibility(View.GONE);

                // All three media views are hidden as well, so a holder last used for a video or
                // an image shows none of it.
                binding.blogImage.setVisibility(View.GONE);
                binding.maskView.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.GONE);
            }
        }

        private void bindVideo(BlogContent content) {
            // The cover image comes from coverImage with the thumbnail suffix from ImageUrls
            // appended. The stream that is played comes from content.data.
            binding.blogImage.setVisibility(View.GONE);

            binding.videoPlayer.setVisibility(View.VISIBLE);

            binding.videoPlayer.loadCoverImage(content.coverImage + ImageUrls.getThumb1280x640Url());

            // build applies these options to the player. The play tag and the row position
            // together identify this row to GSYVideoPlayer, and caching follows the app-wide
            // setting.
            videoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(content.data)
                    .setCacheWithPlay(JalveVanApplication.isVideoCacheEnabled())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.videoPlayer);

            binding.videoPlayer.getTopContainer().setVisibility(View.GONE);
        }

        /**
         * Loads content.data with the same thumbnail suffix. The mask view is made visible only
         * here.
         */
        private void bindImage(BlogContent content) {
            binding.blogImage.setVisibility(View.VISIBLE);
            binding.maskView.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);

            GlideImageLoader.loadImageWithDefaultBackground(binding.blogImage, content.data + ImageUrls.getThumb1280x640Url());
        }
    }

    /**
     * feedFragment is kept so that createItemHolder can hand it to each holder.
     */
    public FeedItemAdapter(Listener listener, FeedType feedFragment) {
        super(listener);
        this.feedFragment = feedFragment;
    }

    /**
     * Goes through createItemHolder so that a subclass can supply its own holder.
     */
    @Override
    protected FeedItemViewHolder newViewHolder(ItemFeedBinding binding, Listener listener) {
        return createItemHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed;
    }

    /**
     * Detach and recycle go through overridable hooks, which by default just call the base
     * behaviour.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull FeedItemViewHolder holder) {
        detachHolder(holder);
    }

    @Override
    protected void onViewRecycled(@NonNull FeedItemViewHolder holder) {
        recycleHolder(holder);
    }

    protected void detachHolder(@NonNull FeedItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    protected void recycleHolder(@NonNull FeedItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    protected FeedItemViewHolder createItemHolder(ItemFeedBinding binding, Listener listener) {
        return new FeedItemViewHolder(binding, listener, feedFragment);
    }

    protected FeedType feedFragment;
}
