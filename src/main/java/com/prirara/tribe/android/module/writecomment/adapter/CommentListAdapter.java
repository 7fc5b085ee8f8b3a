/*
 * Renders each image attached to a comment being written. The binder supplies the
 * item_write_comment_image layout and creates one ImageViewHolder per binding. Each holder loads
 * the image from its local file and shows the progress, retry and delete controls that match the
 * item's upload status. It forwards throttled delete and retry clicks to a CommentListListener as
 * list positions.
 */
package com.prirara.tribe.android.module.writecomment.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemWriteCommentImageBinding;
import com.prirara.tribe.android.model.common.CommentItemModel;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CommentListAdapter extends BindingItemBinder {

    private final CommentListListener imageListener;

    @NonNull
    @Override
    protected BindingViewHolder createViewHolder(ViewDataBinding binding) {
        return newViewHolder((ItemWriteCommentImageBinding) binding);
    }

    public CommentListAdapter(CommentListListener imageListener) {
        this.imageListener = imageListener;
    }

    @NonNull
    protected ImageViewHolder newViewHolder(ItemWriteCommentImageBinding binding) {
        return new ImageViewHolder(binding, imageListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_write_comment_image;
    }

    /**
     * Click subscriptions are set up once per holder. getLayoutPosition is read at click time, so
     * a recycled holder reports the row it currently shows.
     */
    static class ImageViewHolder extends BindingViewHolder {

        protected ImageViewHolder(ItemWriteCommentImageBinding itemBinding,
                                  CommentListListener listener) {

            super(itemBinding);

            ViewThrottle.throttleClicks(itemBinding.ivDelete)
                    .subscribe(event -> listener.onDeleteImage(getLayoutPosition()));

            ViewThrottle.throttleClicks(itemBinding.ivRetry)
                    .subscribe(event -> listener.onRetryImage(getLayoutPosition()));
        }

        @Override
        public void bindItem(Object item) {
            bindImage((CommentItemModel) item);
        }

        public void bindImage(CommentItemModel item) {

            // The model holds a local path, so the file scheme is prefixed for the loader. The
            // local copy is shown even after the upload finishes.
            GlideImageLoader.loadImageWithDefaultBackground(((ItemWriteCommentImageBinding) binding).ivImage,
                    "file://" + item.getFilePath());

            // A status other than 1, 2 or 3 changes no visibility, so a reused holder would keep
            // the controls of its previous row.
            switch (item.getUploadStatus()) {
                // uploading
                case 1:
                    ((ItemWriteCommentImageBinding) binding).pbLoading.setVisibility(View.VISIBLE);
                    ((ItemWriteCommentImageBinding) binding).ivRetry.setVisibility(View.GONE);
                    ((ItemWriteCommentImageBinding) binding).ivDelete.setVisibility(View.GONE);
                    break;

                // uploaded
                case 2:
                    ((ItemWriteCommentImageBinding) binding).pbLoading.setVisibility(View.GONE);
                    ((ItemWriteCommentImageBinding) binding).ivRetry.setVisibility(View.GONE);
                    ((ItemWriteCommentImageBinding) binding).ivDelete.setVisibility(View.VISIBLE);
                    break;

                // upload failed
                case 3:
                    ((ItemWriteCommentImageBinding) binding).pbLoading.setVisibility(View.GONE);
                    ((ItemWriteCommentImageBinding) binding).ivRetry.setVisibility(View.VISIBLE);
                    ((ItemWriteCommentImageBinding) binding).ivDelete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Each callback receives the layout position of the row whose button was tapped.
     */
    public interface CommentListListener {
        void onRetryImage(int position);

        void onDeleteImage(int position);
    }
}
