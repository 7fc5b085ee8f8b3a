/*
 * Wraps the download dialog, a LinearLayout root holding one progress bar, in a binding with no
 * bound values. bind checks the layout tag, and the constructor maps two slots, the root at 0 and
 * pb_download at 1, into fields. A dirty flag guarded by the binding's lock records a pending
 * rebind, which executeBindings just clears.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prirara.tribe.android.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class DownloadDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pb_download, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final ProgressBar downloadProgress;
  /**
   * -1 sets every bit, so the binding counts as pending until its first execution.
   */
  private long mDirtyFlags = -1L;

  public DownloadDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout marker tag after mapping; setRootTag below then records this binding on
    // the root.
    this.rootLayout.setTag(null);
    this.downloadProgress = (ProgressBar) bindings[1];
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
  public static DownloadDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or mismatched tag throws before construction.
    if (!"layout/dialog_download_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DownloadDialogBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so all ids are refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
