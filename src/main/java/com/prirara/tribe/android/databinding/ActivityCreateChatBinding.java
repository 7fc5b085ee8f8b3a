/*
 * Binds the activity_create_chat layout: a root RelativeLayout, a RecyclerView found by id, and an
 * included item_title_new layout with its own ItemTitleNewBinding. The constructor maps three
 * slots and registers the included binding as a child. Each later invalidate, pending check and
 * execute pass is then forwarded to that child, because this outer binding has no expressions of
 * its own.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

public class ActivityCreateChatBinding extends ViewDataBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are three slots: 0 is the root, 1 is the include and 2 is rv_create_chat. setIncludes
    // records that the view in slot 0 contains one include, item_title_new, whose binding goes
    // into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_create_chat, 2);
  }
  // views
  @NonNull
  public final RecyclerView recyclerView;
  @Nullable
  public final ItemTitleNewBinding toolbar;
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityCreateChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

    this.toolbar = (ItemTitleNewBinding) bindings[1];
    // setContainedBinding links the child to this binding, so the child's rebind requests go
    // through this parent.
    setContainedBinding(this.toolbar);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The value is 0x2 rather than 0x1, but either is nonzero, and nonzero is all
        // hasPendingBindings tests.
        mDirtyFlags = 0x2L;
    }
    // toolbar is called without a null check, so this relies on mapBindings having filled slot 1.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when the outer flag is clear, the binding still reports pending work while the included
    // title binding has any.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs the child's pending bindings, so the title updates in the same pass
    // as this binding.
    executeBindingsOn(toolbar);
  }

  @NonNull
  public static ActivityCreateChatBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_create_chat_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new ActivityCreateChatBinding(bindingComponent, root);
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
