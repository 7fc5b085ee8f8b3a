/*
 * Renders a still-image block in the content frame. bindImage shows a placeholder bitmap, then
 * loads the full image as a file through Glide on an Rx stream and swaps it in by file URI. Each
 * ImageContentHolder keeps its item, its pending Disposable and a loadCancelled flag. Recycling
 * disposes the load; detaching also disposes it and records whether it was still running, and
 * attaching restarts such a load. Taps open the image list at this image's index.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentImageBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ImageContentAdapter extends ContentFrameBinder {
    public ImageContentAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected SubHolder createSubHolder(LayoutInflater inflater, ViewGroup parent) {
        return createImageHolder(inflater, parent);
    }

    protected ImageContentHolder createImageHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ImageContentHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_image, parent, false));
    }

    @Override
    protected void bindContent(SubHolder holder, ContentItem contentItem) {
        bindImage((ImageContentHolder) holder, (ImageItem) contentItem);
    }

    protected void bindImage(final ImageContentHolder holder, final ImageItem item) {
        // Kept so onViewAttachedToWindow can restart the load for the same item.
        holder.item = item;
        // Cleared on every bind. Only detachHolder sets it to true.
        holder.loadCancelled = false;
        holder.binding.imageItem.setImage(ImageSource.bitmap(EditableUtil.getDrawableBitmap(R.drawable.default_background, screenWidth, defaultImageHeight)));
        // Fetch the original-size image file and swap it in for the placeholder once loaded
        holder.disposable = Observable.create(e -> {
            // futureTarget.get() blocks until Glide finishes, so this body must not run on the
            // main thread; the compose steps below choose the threads.
            FutureTarget<File> futureTarget = GlideApp.getRequestManager(holder.itemView.getContext())
                    .asFile()
                    .load(item.blogDataModel.data + ImageUrls.getWidth1280Url())
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // Disposing the subscription clears the Glide target. A get() still waiting then ends
            // with an exception, which the isDisposed check in the catch block swallows.
            e.setCancellable(() -> GlideImageLoader.clearTarget(holder.itemView.getContext(), futureTarget));

            try {
                File file = futureTarget.get();
                // Nothing is emitted after disposal. In RxJava an onError sent after disposal
                // would go to the global error handler instead.
                if (!e.isDisposed()) {
                    e.onNext(file);
                    e.onComplete();
                }
            } catch (Exception ex) {
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
            }
        })
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.withoutErrorLog())
                .subscribe(file -> holder.binding.imageItem.setImage(ImageSource.uri(Uri.fromFile((File) file))));

        // A tap on the cover sends a copy of the item's URL list, this image's index and the
        // item's nickname to showImages.
        ViewThrottle.throttleClicks(holder.binding.imageCover)
                .subscribe(aVoid -> presenter.showImages(new ArrayList<>(item.imageUrls), item.pos, item.nickname));

        // A long press hands this image's own URL to onImageLongClicked.
        RxView.longClicks(holder.binding.imageCover)
                .subscribe(aVoid -> presenter.onImageLongClicked(item.imageUrls.get(item.pos), item.nickname));
    }

    /**
     * disposable is the pending file load for this cell. It is disposed both on recycle and on
     * detach; loadCancelled tells that detach cut it short, so attach starts it again for item.
     */
    static class ImageContentHolder extends SubHolder {
        private BlogContentImageBinding binding;
        private Disposable disposable;
        private ImageItem item;
        private boolean loadCancelled;

        public ImageContentHolder(BlogContentImageBinding contentImage) {
            super(contentImage.getRoot());
            binding = contentImage;
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((FrameHolder) holder);
    }

    /**
     * The base cleanup runs first. Disposing here stops a load meant for the old item from landing
     * in a cell rebound to another item, and the instanceof check guards the cast.
     */
    protected void recycleHolder(@NonNull FrameHolder holder) {
        super.onViewRecycled(holder);
        if (holder.subHolder instanceof ImageContentHolder) {
            ((ImageContentHolder) holder.subHolder).disposable.dispose();
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((FrameHolder) holder);
    }

    protected void detachHolder(@NonNull FrameHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.subHolder instanceof ImageContentHolder) {
            ImageContentHolder imageHolder = (ImageContentHolder) holder.subHolder;
            // Read before dispose. RxJava's lambda subscriber reports disposed once the stream has
            // completed or failed, so the flag is true only for a load cut off mid-download. An
            // image that already arrived is not fetched again on attach.
            imageHolder.loadCancelled = !imageHolder.disposable.isDisposed();
            imageHolder.disposable.dispose();
        }
    }

    /**
     * A cell that comes back from the cache is not bound again, so a load that detach cancelled
     * starts again here.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SubHolder subHolder = ((FrameHolder) holder).subHolder;
        if (subHolder instanceof ImageContentHolder) {
            ImageContentHolder imageHolder = (ImageContentHolder) subHolder;
            // bindImage resets the placeholder and the flag, then starts a fresh load for the
            // stored item.
            if (imageHolder.loadCancelled) {
                bindImage(imageHolder, imageHolder.item);
            }
        }
    }
}
