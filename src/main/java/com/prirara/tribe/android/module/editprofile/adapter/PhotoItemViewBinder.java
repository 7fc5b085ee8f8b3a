/*
 * Shows each PhotoItem as a photo-wall cell and passes taps on to the listener given at
 * construction. The binder supplies the layout, and each holder it creates shares that same
 * listener. Each holder subscribes to throttled clicks on its root once, then reports whatever
 * item it shows at the moment of the tap.
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemPhotoWallBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * A photo-wall cell: the photo and a check flag that is selected while the photo is selected.
 * A tap toggles the photo through the listener.
 */
public class PhotoItemViewBinder extends BindingItemBinder<ItemPhotoWallBinding, PhotoItem, PhotoItemViewBinder.ViewHolder> {

    private final PhotoSelectListener listener;

    public PhotoItemViewBinder(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_wall;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(ItemPhotoWallBinding binding) {
        return new ViewHolder(binding, listener);
    }

    static class ViewHolder extends BindingViewHolder<ItemPhotoWallBinding, PhotoItem> {

        ViewHolder(ItemPhotoWallBinding binding, PhotoSelectListener listener) {
            super(binding);
            // Subscribes once per holder and reads mItem only at click time, so after the holder
            // is rebound to another photo a tap reports the new photo.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(ignored -> listener.onPhotoToggled(mItem));
        }

        @Override
        public void bindItem(PhotoItem item) {
            // The image is loaded from the stored url with the ImageUrls suffix appended, not from
            // the stored url alone.
            GlideImageLoader.loadImageWithDefaultBackground(binding.image, item.url + ImageUrls.getSquare480Url());
            // Any state other than "select", null included, leaves the flag unselected.
            binding.imageFlag.setSelected("select".equals(item.state));
        }
    }

    public interface PhotoSelectListener {
        void onPhotoToggled(PhotoItem item);
    }
}
