/*
 * Binds the layout_upgrade layout: a root RelativeLayout holding a background image, a
 * LottieAnimationView, a LinearLayout and an OK TextView, mapped once into five slots. The layout
 * binds no expressions, so invalidateAll only raises the dirty flag and executeBindings only
 * clears it. bind checks the layout tag, which differs from the class name.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;

public class UpgradeLayoutBinding extends ViewDataBinding {
  
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.animation_view, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    // animation_view becomes upgradeAnimation (slot 2), content_layout becomes actionLayout (slot
    // 3) and ok_btn becomes the TextView okButton (slot 4).
    sViewsWithIds.put(R.id.ok_btn, 4);
  }
  // views
  @NonNull
  public final LottieAnimationView upgradeAnimation;
  @NonNull
  public final ImageView background;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView okButton;

  public UpgradeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root at 0 plus the four ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

    // The view with animation_view must be a LottieAnimationView, or this cast throws.
    this.upgradeAnimation = (LottieAnimationView) bindings[2];
    this.background = (ImageView) bindings[1];
    this.actionLayout = (LinearLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string that bind() checked.
    this.rootLayout.setTag(null);
    this.okButton = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, so the binding reports pending until the next pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This stays true until executeBindings resets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Only the flag is cleared; no view changes.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static UpgradeLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // A root whose tag is not layout_upgrade makes this throw with the actual tag in the message.
    if (!"layout/layout_upgrade_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new UpgradeLayoutBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
