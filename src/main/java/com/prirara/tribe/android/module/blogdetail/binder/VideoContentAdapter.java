/*
 * Renders a video block with a GSY video player inside the content frame. The holder sets the
 * player up once when it is created: its height, hidden share and back buttons, a share callback
 * and a fullscreen button. loadVideo sets the cover and the play options on each full bind.
 * Partial updates come through bindContentPayloads, where a true first payload starts playback if
 * the player's state is 0.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentVideoBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.feed.adapter.FeedItemAdapter;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class VideoContentAdapter extends ContentFrameBinder {
    /**
     * Play tag handed to every player this binder configures.
     */
    public static final String TAG = VideoContentAdapter.class.getSimpleName();

    public VideoContentAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected SubHolder createSubHolder(LayoutInflater inflater, ViewGroup parent) {
        return createVideoHolder(inflater, parent);
    }

    protected VideoContentHolder createVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        return new VideoContentHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_video, parent, false), presenter);
    }

    @Override
    protected void bindContent(SubHolder holder, ContentItem contentItem) {
        bindVideo((VideoContentHolder) holder, (VideoItem) contentItem);
    }

    @Override
    protected void bindContentPayloads(SubHolder subHolder, ContentItem contentItem, List payloads) {
        bindVideoPayload((VideoContentHolder) subHolder, (VideoItem) contentItem, payloads);
    }

    protected void bindVideo(VideoContentHolder holder, VideoItem item) {
        holder.loadVideo(item.blogDataModel);
    }

    protected void bindVideoPayload(VideoContentHolder holder, VideoItem item, List<Object> payloads) {
        holder.resumeOnPayload(item, payloads);
    }

    static class VideoContentHolder extends SubHolder {
        private BlogContentVideoBinding binding;
        private GSYVideoOptionBuilder optionBuilder;

        public VideoContentHolder(BlogContentVideoBinding contentVideo, BlogDetailView presenter) {
            super(contentVideo.getRoot());
            binding = contentVideo;
            optionBuilder = new GSYVideoOptionBuilder();

            ViewGroup.LayoutParams lp = binding.video.getLayoutParams();
            // The height is copied from the feed's video cell value, so detail and feed players
            // are the same height.
            lp.height = FeedItemAdapter.FeedItemViewHolder.videoHeight;
            binding.video.setLayoutParams(lp);
            binding.video.getShareButton().setVisibility(View.GONE);
            binding.video.getBackButton().setVisibility(View.GONE);
            // Share clicks reported by the player go to presenter.sharePost.
            binding.video.setOnShareClickListener(v -> presenter.sharePost());

            // The fullscreen button's click is replaced so the player opens its window fullscreen
            // from this cell's context.
            binding.video.getFullscreenButton().setOnClickListener(v ->
                    binding.video.startWindowFullscreen(binding.getRoot().getContext(), true, true));
        }

        private void loadVideo(BlogContent blogContent) {
            // The cover URL is coverImage with the 1280x640 thumbnail suffix appended.
            binding.video.loadCoverImage(blogContent.coverImage + ImageUrls.getThumb1280x640Url());
            // The play tag and the holder's layout position are given together, so the player can
            // tell which list cell it belongs to. The position is read at bind time, and the
            // caching flag comes from an app-wide setting.
            optionBuilder.setIsTouchWiget(false)
                    .setUrl(blogContent.data)
                    .setCacheWithPlay(JalveVanApplication.isCacheWithPlay())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(VideoContentAdapter.TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.video);
            // Hidden on every load, after build has applied the options to the player.
            binding.video.getTopContainer().setVisibility(View.GONE);
        }

        // A true payload starts playback when the player is still idle
        public void resumeOnPayload(@NonNull VideoItem item, @NonNull List<Object> payloads) {
            // Only the first payload is read, so the list must not be empty. A false or
            // non-Boolean first payload does nothing.
            if (payloads.get(0) instanceof Boolean && (boolean) payloads.get(0)) {
                if (binding.video.getCurrentState() == 0) {
                    binding.video.startPlayLogic();
                }
            }
        }
    }
}
