/*
 * Shows a SuperFeedItem as one feed row holding a ViewPager carousel, with one page per blog in
 * superBlogs and each page showing an image, title, like and comment counts. bindItem stores the
 * item and either creates SuperFeedPagerAdapter or refreshes it. It then sizes the pager and, when
 * there is more than one blog, installs a 300 ms scroller and the page indicator. Each holder also
 * runs an Rx timer that advances the page every five seconds on the main thread. The binder's
 * attach callback restarts that timer, and its detach and recycle callbacks dispose it, so
 * off-screen rows stop scrolling.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedSuperBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperCellBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;
import com.prirara.tribe.android.ui.widget.DurationScroller;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Each SuperFeedViewHolder keeps its own feedData and pagerAdapter, so it reads the item bound
 * to it.
 */
class SuperFeedAdapter extends BaseFeedViewBinder<ItemFeedSuperBinding, SuperFeedItem, SuperFeedAdapter.SuperFeedViewHolder> {

    private class SuperFeedPagerAdapter extends PagerAdapter {

        Listener listener;

        int mPosition;

        /**
         * Used only as the LayoutInflater context for pages.
         */
        JalveVanActivity activity;

        SuperFeedItem feedData;

        private SuperFeedPagerAdapter(Listener listener, int position, JalveVanActivity activity) {
            mPosition = position;
            this.listener = listener;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Requires feedData to be set before the pager first asks for the count.
            return feedData.superBlogs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page's root view as its key, so a plain identity check
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page is inflated without a parent and added to container by hand below, because
            // PagerAdapter expects instantiateItem itself to add the page.
            ItemFeedSuperCellBinding binding = (ItemFeedSuperCellBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_feed_super_cell, null, false);

            Blog blog = feedData.superBlogs.get(position);

            // Show the first image block of the blog.
            for (BlogContent content : blog.content) {
                // Only the first image block is loaded; a blog without one leaves the image view
                // unloaded.
                if ("image".equals(content.type)) {
                    GlideImageLoader.loadImageWithDefaultBackground(binding.imageView, content.data + ImageUrls.getThumb1280x640Url());
                    break;
                }
            }
            binding.title.setText(blog.title);
            // Zero likes shows the praise label; zero comments shows empty text.
            binding.likeText.setText(blog.likesCount > 0 ? blog.formatLikesCount() : ResourceUtil.getString(R.string.praise));
            binding.likeText.setSelected(blog.liked);
            binding.commentText.setText(blog.commentsCount > 0 ? blog.formatCommentsCount() : "");

            // mPosition is the feed row of the latest bind, not the page
            // index.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(ignored -> listener.onItemPrimaryAction(mPosition, blog));
            ViewThrottle.throttleClicks(binding.likeText).subscribe(ignored -> listener.onItemSecondaryAction(mPosition, blog));
            ViewThrottle.throttleClicks(binding.commentText).subscribe(ignored -> listener.onItemCommentClicked(blog));

            container.addView(binding.getRoot());

            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
            // rebinding the holder to another item replaces all pages instead of keeping stale
            // ones.
            return POSITION_NONE;
        }
    }


    class SuperFeedViewHolder extends ViewHolder<ItemFeedSuperBinding, SuperFeedItem> {

        /**
         * The pager is half the screen width tall, the same 2:1 shape as the 1280x640 thumbnail
         * suffix; a 1080 px screen gives 540.
         */
        private final int halfWidth = DensityUtils.getScreenWidth() / 2;

        private SuperFeedPagerAdapter pagerAdapter;

        private SuperFeedItem feedData;

        // Advances the pager every five seconds, wrapping back to the first page.
        private Disposable autoScrollSubscription = startAutoScroll();

        /**
         * With no initial delay the interval fires at once and then every 5 s. onBackpressureDrop
         * discards ticks the main thread has not yet taken, and ticks that arrive before the first
         * bind are skipped by the null check.
         */
        private Disposable startAutoScroll() {
            return Flowable.interval(0L, 5L, TimeUnit.SECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {

                    if (null != feedData) {

                        int index = binding.pager.getCurrentItem();
                        // The last page wraps to 0; with three blogs the pages go 0, 1, 2, 0. With
                        // a single blog, index 0 equals size - 1, so the pager stays on page 0.
                        if (index == feedData.superBlogs.size() - 1) {
                            index = 0;
                        } else {
                            ++index;
                        }

                        binding.pager.setCurrentItem(index, true);
                    }
                });
        }

        SuperFeedViewHolder(ItemFeedSuperBinding binding, Listener listener) {
            super(binding, listener);
        }

        @Override
        public void bindItem(SuperFeedItem feedItem) {

            feedData = feedItem;

            // The pager adapter is created on this holder's first bind only. Later binds only refresh it.
            if (null == pagerAdapter) {
                // The cast requires the row to have been inflated with a JalveVanActivity context.
                pagerAdapter = new SuperFeedPagerAdapter(listener, getLayoutPosition(), (JalveVanActivity) binding.getRoot().getContext());
                // feedData is set before setAdapter because getCount reads it as soon as the pager
                // queries the adapter.
                pagerAdapter.feedData = feedItem;
                binding.pager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.feedData = feedItem;
                pagerAdapter.mPosition = getLayoutPosition();
                pagerAdapter.notifyDataSetChanged();
            }

            ViewGroup.LayoutParams params = binding.pagerLayout.getLayoutParams();
            params.height = halfWidth;

            binding.pagerLayout.setLayoutParams(params);

            // Only carousels with more than one page get the custom scroller and the indicator; a
            // single blog hides the indicator.
            if (feedItem.superBlogs.size() > 1) {

                // Swap in a scroller with a fixed duration for smoother page changes.
                Field mScroller;
                try {
                    // Reflection on ViewPager's private mScroller. If this fails, the exception is
                    // printed, the pager keeps its default scroller, and the indicator is still
                    // set up below.
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                    mScroller.setAccessible(true);
                    DurationScroller scroller = new DurationScroller(binding.pager.getContext(),
                            new AccelerateInterpolator());
                    scroller.setDuration(300);
                    mScroller.set(binding.pager, scroller);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding.indicator.setViewPager(binding.pager);

                binding.indicator.setVisibility(View.VISIBLE);
            } else {
                binding.indicator.setVisibility(View.GONE);
            }

        }

        /** Starts auto-scroll again after cancelAutoScroll, when the row is back on screen. */
        public void resumeAutoScroll() {
            // A new timer starts only when the old one is disposed, so repeated attach calls never
            // stack two timers.
            if (autoScrollSubscription.isDisposed()) {
                autoScrollSubscription = startAutoScroll();
            }
        }

        /**
         * Safe to call repeatedly, since it is called from both detach and recycle.
         */
        public void cancelAutoScroll() {
            if (!autoScrollSubscription.isDisposed()) {
                autoScrollSubscription.dispose();
            }
        }

    }

    SuperFeedAdapter(Listener listener) {
        super(listener);
    }

    @Override
    protected SuperFeedViewHolder newViewHolder(ItemFeedSuperBinding binding, Listener listener) {
        return createItemHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_super;
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull SuperFeedViewHolder holder) {
        // Restarts the timer each time the row comes back on screen.
        holder.resumeAutoScroll();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull SuperFeedViewHolder holder) {
        detachHolder(holder);
    }

    @Override
    protected void onViewRecycled(@NonNull SuperFeedViewHolder holder) {
        recycleHolder(holder);
    }

    /**
     * Stops the timer before the base detach handling. recycleHolder does the same, so a row that
     * is only recycled stops too.
     */
    protected void detachHolder(@NonNull SuperFeedViewHolder holder) {
        holder.cancelAutoScroll();
        super.onViewDetachedFromWindow(holder);
    }

    protected void recycleHolder(@NonNull SuperFeedViewHolder holder) {
        holder.cancelAutoScroll();
        super.onViewRecycled(holder);
    }

    /**
     * An overridable hook for supplying the holder.
     */
    protected SuperFeedViewHolder createItemHolder(ItemFeedSuperBinding binding, Listener listener) {
        return new SuperFeedViewHolder(binding, listener);
    }
}
