/*
 * Renders an animated GIF block inside the shared content frame. createSubHolder inflates the GIF
 * layout, and bindContent casts the holder and item to the GIF types. bindGif first shows a
 * placeholder bitmap sized to the screen width and the default image height. It then has Glide
 * load the GIF into the same view.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogContentGifBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.GifItem;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;

public class GifContentAdapter extends ContentFrameBinder {
    public GifContentAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected SubHolder createSubHolder(LayoutInflater inflater, ViewGroup parent) {
        return createGifHolder(inflater, parent);
    }

    protected GifContentHolder createGifHolder(LayoutInflater inflater, ViewGroup parent) {
        return new GifContentHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_gif, parent, false));
    }

    @Override
    protected void bindContent(SubHolder holder, ContentItem contentItem) {
        bindGif((GifContentHolder) holder, (GifItem) contentItem);
    }

    protected void bindGif(GifContentHolder holder, final GifItem item) {
        // Set right away so a reused cell shows the placeholder instead of its previous GIF until
        // the new load arrives. screenWidth and defaultImageHeight come from the parent binder.
        holder.binding.gifImage.setImageBitmap(EditableUtil.getDrawableBitmap(R.drawable.default_background, screenWidth, defaultImageHeight));
        // The URL is the block's data with the 1280-width suffix appended. DiskCacheStrategy.DATA
        // keeps the fetched source bytes in Glide's disk cache, and the listener logs failed
        // loads.
        GlideApp.getRequestManager(holder.itemView.getContext())
                .asGif()
                .setLoadString(item.blogDataModel.data + ImageUrls.getWidth1280Url())
                .applyPlaceholder(R.drawable.default_background)
                .applyDiskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new GlideImageLoader.ErrorLoggingListener())
                .into(holder.binding.gifImage);
    }

    static class GifContentHolder extends SubHolder {
        private BlogContentGifBinding binding;

        public GifContentHolder(BlogContentGifBinding contentGif) {
            super(contentGif.getRoot());
            binding = contentGif;
        }
    }
}
