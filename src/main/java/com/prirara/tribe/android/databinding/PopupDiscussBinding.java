/*
 * Binds the popup_discuss layout, a root LinearLayout around one RecyclerView, mapped once into a
 * two-slot array. Nothing is bound by expression, so invalidateAll raises the dirty flag and
 * executeBindings clears it without updating any view.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class PopupDiscussBinding extends ViewDataBinding {
  
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // This id takes slot 1, after the root at slot 0.
    sViewsWithIds.put(R.id.discuss_grid, 1);
  }
  // views
  @NonNull
  public final RecyclerView discussGrid;
  @NonNull
  private final LinearLayout rootLayout;

  public PopupDiscussBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // An array size of 2 covers slot 0 and slot 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

    this.discussGrid = (RecyclerView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string checked by bind().
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, so hasPendingBindings reports true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This stays true until executeBindings resets the flag.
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
      // Only the flag is reset; no view changes.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static PopupDiscussBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Only a popup_discuss root is accepted.
    if (!"layout/popup_discuss_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new PopupDiscussBinding(bindingComponent, root);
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
