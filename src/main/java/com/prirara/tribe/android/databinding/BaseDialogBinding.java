/*
 * Binds the generic dialog layout to typed view fields; the layout has no bound expressions. The
 * static id table tells mapBindings which array slot each id view lands in, the constructor casts
 * those slots into fields, and a dirty flag guarded by the binding's own lock tracks whether a
 * rebind is pending. With no variables, a rebind only clears that flag. Instances come from bind,
 * which checks the root's layout tag first.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MaxHeightScrollView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class BaseDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because slot 0 holds the root, so 13 ids plus the root make the 14 slots
    // requested in the constructor.
    sViewsWithIds.put(R.id.ll_container, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.sv_content, 3);
    sViewsWithIds.put(R.id.fl_content_container, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
    sViewsWithIds.put(R.id.et_input, 6);
    sViewsWithIds.put(R.id.ll_progress, 7);
    sViewsWithIds.put(R.id.pb_progress, 8);
    sViewsWithIds.put(R.id.tv_progress, 9);
    sViewsWithIds.put(R.id.ll_bottom, 10);
    sViewsWithIds.put(R.id.tv_negative, 11);
    sViewsWithIds.put(R.id.divider, 12);
    sViewsWithIds.put(R.id.tv_positive, 13);
  }

  @NonNull
  public final View divider;
  @NonNull
  public final EditText inputEdit;
  @NonNull
  public final FrameLayout contentContainer;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final LinearLayout progressLayout;
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final MaxHeightScrollView contentScroll;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TintTextView negativeButton;
  @NonNull
  public final TintTextView positiveButton;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView titleText;
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public BaseDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.divider = (View) bindings[12];
    this.inputEdit = (EditText) bindings[6];
    this.contentContainer = (FrameLayout) bindings[4];
    this.bottomLayout = (LinearLayout) bindings[10];
    this.containerLayout = (LinearLayout) bindings[1];
    this.progressLayout = (LinearLayout) bindings[7];
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the root's tag, the layout marker that bind checked, once the views are mapped.
    this.rootFrame.setTag(null);
    this.progressBar = (ProgressBar) bindings[8];
    this.contentScroll = (MaxHeightScrollView) bindings[3];
    this.contentText = (TextView) bindings[5];
    this.negativeButton = (TintTextView) bindings[11];
    this.positiveButton = (TintTextView) bindings[13];
    this.progressText = (TextView) bindings[9];
    this.titleText = (TextView) bindings[2];
    // Stores this binding on the root view so the library can find it from that view later.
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
      // Reading and zeroing the flags under the lock means a concurrent invalidateAll is either
      // seen here or left pending for the next pass. Nothing else runs, because no view has a
      // bound value.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // With the literal on the left, a null tag fails the check instead of throwing
    // NullPointerException, so a view with no tag gets a RuntimeException reading "view tag isn't
    // correct on view:null".
    if (!"layout/dialog_base_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BaseDialogBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
