/*
 * Binds the bottom dialog layout, a root frame with a container, a title and cancel text, to typed
 * fields; no values are bound. mapBindings fills four slots, with the root at 0 and the ids at 1
 * to 3, and the constructor casts them into fields. A lock-guarded dirty flag records whether a
 * rebind is pending, and a rebind only clears it.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class BottomDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_container, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
  }

  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final TextView titleText;
  /**
   * All bits are set at the start, so a bind is reported as pending until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public BottomDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.containerLayout = (LinearLayout) bindings[1];
    this.rootFrame = (FrameLayout) bindings[0];
    // Drops the layout marker tag from the root after mapping; bind relies on that tag being
    // present beforehand.
    this.rootFrame.setTag(null);
    this.cancelText = (TextView) bindings[3];
    this.titleText = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, null included, throws before a binding is built, so a view from another
    // layout is never wrapped.
    if (!"layout/dialog_bottom_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BottomDialogBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
