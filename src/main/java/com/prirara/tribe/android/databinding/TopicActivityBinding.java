/*
 * Binds the topic screen, a FrameLayout root around a RecyclerView, to typed fields; no values are
 * bound. The static table puts recyclerView into slot 1 for mapBindings, and the constructor casts
 * the two slots. A lock-guarded dirty flag marks whether a rebind is pending, and executeBindings
 * only clears it.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class TopicActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * All bits are set at first, so hasPendingBindings is true before any bind.
   */
  private long mDirtyFlags = -1L;

  static {
    // This static block runs after the static fields declared above it are initialised, so
    // sViewsWithIds already exists here.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  public TopicActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the root's layout marker tag once mapping is done.
    this.rootFrame.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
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
  public static TopicActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or different tag throws a RuntimeException.
    if (!"layout/activity_topic_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TopicActivityBinding(bindingComponent, view);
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
