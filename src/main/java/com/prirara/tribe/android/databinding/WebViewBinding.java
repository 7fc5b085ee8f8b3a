/*
 * Binds the web view screen and keeps one string variable, the title, in sync with a TextView.
 * setTitle, or setVariable with the title id, stores the value, sets a dirty bit and requests a
 * rebind. executeBindings later takes the bits under the lock and writes the title text when the
 * title or everything is dirty. The other views are only mapped into fields for callers.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

import im.delight.android.webview.AdvancedWebView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

public class WebViewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 2 because slot 0 is the root and slot 1 is the title text, which has no id
    // and is found through its binding tag.
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.iv_title_background, 3);
    sViewsWithIds.put(R.id.back_image, 4);
    sViewsWithIds.put(R.id.top_view, 5);
    sViewsWithIds.put(R.id.webview, 6);
  }

  @NonNull
  public final ImageView toolbarButton;
  @NonNull
  public final ForegroundImageView ivTitleBackground;
  @NonNull
  private final LinearLayout titleLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  public final FrameLayout titleFrame;
  @NonNull
  public final View topView;
  @NonNull
  public final AdvancedWebView webView;
  /**
   * Bit 1L means the title changed and bit 2L means invalidate everything; -1 starts with both
   * set.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private String mTitle;

  public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.toolbarButton = (ImageView) bindings[4];
    this.ivTitleBackground = (ForegroundImageView) bindings[3];
    this.titleLayout = (LinearLayout) bindings[0];
    this.titleLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.titleFrame = (FrameLayout) bindings[2];
    this.topView = (View) bindings[5];
    this.webView = (AdvancedWebView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the invalidate-all bit, which the mask in executeBindings also accepts, so the
      // current title is written even if setTitle was never called, null at first.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      // Or-ing keeps a pending invalidate-all bit: if a full invalidation has not been executed
      // yet, the flags go from 2 to 3, which still passes the 0x3 mask.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final String title = mTitle;

    // True for flags 1, 2 or 3, so either a title change or a full invalidation rewrites the text.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_webview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new WebViewBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == com.prirara.tribe.android.BR.title) {
      // A value that is not a String throws ClassCastException here; a null passes and clears the
      // title.
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
