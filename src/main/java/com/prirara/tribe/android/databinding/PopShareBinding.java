/*
 * Binds the pop_share layout, a root FrameLayout holding six TextViews: five options and a cancel
 * entry. mapBindings looks them up once over seven slots. The root is a public field. Since the
 * layout binds nothing, the dirty flag only records that a rebind was requested, and
 * executeBindings clears it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class PopShareBinding extends ViewDataBinding {
  
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.share_wechat, 1);
    sViewsWithIds.put(R.id.share_wechat_friends, 2);
    sViewsWithIds.put(R.id.share_qq, 3);
    sViewsWithIds.put(R.id.share_sina, 4);
    sViewsWithIds.put(R.id.copy_link, 5);
    // Fields do not follow this order: optionThird reads slot 1, optionSecond slot 2, optionFirst
    // slot 3, optionFourth slot 4, optionFifth slot 5 and cancel slot 6. So optionFirst is the
    // third id listed.
    sViewsWithIds.put(R.id.cancel, 6);
  }
  // views
  @NonNull
  public final TextView cancel;
  @NonNull
  public final TextView optionFifth;
  @NonNull
  public final TextView optionFirst;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final TextView optionFourth;
  @NonNull
  public final TextView optionThird;
  @NonNull
  public final TextView optionSecond;

  public PopShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots are needed: the root at 0 plus the six ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

    this.cancel = (TextView) bindings[6];
    this.optionFifth = (TextView) bindings[5];
    this.optionFirst = (TextView) bindings[3];
    this.rootLayout = (FrameLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string that bind() checked.
    this.rootLayout.setTag(null);
    this.optionFourth = (TextView) bindings[4];
    this.optionThird = (TextView) bindings[1];
    this.optionSecond = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, so the binding counts as pending until the next pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This returns true from construction or invalidateAll until executeBindings zeroes the
      // flag.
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
      // Zeroing under the lock means a concurrent invalidateAll is not lost. No view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static PopShareBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including null, throws before a binding is built.
    if (!"layout/pop_share_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new PopShareBinding(bindingComponent, root);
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
