/*
 * Shows an image block in the rich editor list and reflects its upload state. The holder attaches
 * its listeners once, in its constructor, and reads the layout position when an event fires, so
 * the index it reports matches where the row is at that moment. A long press hands the holder
 * itself to onHolderReady. bindImage loads a local file when one is set, otherwise the remote URL.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichImageBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class RichImageAdapter extends BindingItemBinder {

  @NonNull private final RichImageListener listener;

  public RichImageAdapter(@NonNull RichImageListener listener) {
    this.listener = listener;
  }

  @NonNull protected RichImageViewHolder createHolder(ItemRichImageBinding binding) {
    return new RichImageViewHolder(binding, listener);
  }

  @NonNull @Override protected BindingViewHolder wrapHolder(ViewDataBinding binding) {
    return createHolder((ItemRichImageBinding) binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_rich_image;
  }

  static class RichImageViewHolder extends BindingViewHolder<ItemRichImageBinding, Object> {

    @NonNull private final RichImageListener listener;

    protected RichImageViewHolder(ItemRichImageBinding binding, @NonNull RichImageListener listener) {
      super(binding);
      this.listener = listener;

      RxView.longClicks(binding.getRoot())
          .subscribe(obj -> {
            this.listener.onHolderReady(this);
          });

      ViewThrottle.throttleClicks(binding.imageClose).subscribe(obj -> {
        // The position is read at click time, not bind time, so rows inserted above do not make
        // the index stale.
        this.listener.onRemove(getLayoutPosition());
      });

      ViewThrottle.throttleClicks(binding.retryIcon).subscribe(obj -> {
        this.listener.onReplace(getLayoutPosition());
      });
    }

    public void bindImage(BlogContent image) {
      if (!TextUtils.isEmpty(image.getFilePath())) {
        GlideImageLoader.loadImageWithDefaultBackground(binding.editImage, "file://" + image.getFilePath());
      } else {
        GlideImageLoader.loadImageWithDefaultBackground(binding.editImage, image.getImageUrl() + ImageUrls.getWidth1280Url());
      }

      // editGif is visible exactly when canSelect() returns true.
      binding.editGif.setVisibility(image.canSelect() ? View.VISIBLE : View.GONE);

      // Codes 1, 2 and 3 differ only in the progress and retry views, and the close button stays
      // visible in all of them; any other value leaves all three views as the last bind set them.
      switch (image.getUploadStatus()) {
        case 1: // 上传中
          binding.loadingProgress.setVisibility(View.VISIBLE);
          binding.retryIcon.setVisibility(View.GONE);
          binding.imageClose.setVisibility(View.VISIBLE);
          break;
        case 2: // 上传完成
          binding.loadingProgress.setVisibility(View.GONE);
          binding.retryIcon.setVisibility(View.GONE);
          binding.imageClose.setVisibility(View.VISIBLE);
          break;
        case 3: // 上传失败
          binding.loadingProgress.setVisibility(View.GONE);
          binding.retryIcon.setVisibility(View.VISIBLE);
          binding.imageClose.setVisibility(View.VISIBLE);
          break;
      }
    }

    @Override public void bindData(Object data) {
      bindImage((BlogContent) data);
    }
  }

  public interface RichImageListener extends RichItemListener {
    void onRemove(int position);

    void onReplace(int position);
  }
}
