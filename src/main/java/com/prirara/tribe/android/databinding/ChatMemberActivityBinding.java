/*
 * Binds the activity_chat_member layout: an included item_title_new title bar, a search row of
 * icon, text field and clear button, and two RecyclerViews. mapBindings fills seven slots from the
 * include table and the five ids, and the constructor casts each slot into a field and attaches
 * the title bar's binding as a child. The outer binding has no variables, so its invalidate,
 * pending and execute methods only manage a dirty flag and forward each call to titleBar. bind
 * checks the layout's tag, which differs from the class name.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class ChatMemberActivityBinding extends ViewDataBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are seven slots: the root at 0, the include at 1 and the ids at 2 to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {com.prirara.tribe.android.R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_search, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.iv_clear, 4);
    sViewsWithIds.put(R.id.rv_select_list, 5);
    // Slot order does not follow the field names: memberList reads rv_search_list (6) and
    // selectedList reads rv_select_list (5).
    sViewsWithIds.put(R.id.rv_search_list, 6);
  }
  // views
  @NonNull
  public final EditText searchEdit;
  @Nullable
  public final ItemTitleNewBinding titleBar;
  @NonNull
  public final ImageView clearButton;
  @NonNull
  public final ImageView searchIcon;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView memberList;
  @NonNull
  public final RecyclerView selectedList;

  public ChatMemberActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

    this.searchEdit = (EditText) bindings[3];
    this.titleBar = (ItemTitleNewBinding) bindings[1];
    // This registers titleBar as a child, so its rebind requests route through this binding.
    setContainedBinding(this.titleBar);
    this.clearButton = (ImageView) bindings[4];
    this.searchIcon = (ImageView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.memberList = (RecyclerView) bindings[6];
    this.selectedList = (RecyclerView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, which is all the pending check needs.
        mDirtyFlags = 0x2L;
    }
    // The title bar is invalidated too, so a full refresh also redraws the included layout. This
    // assumes slot 1 was filled.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean outer flag still yields true while the included title bar has pending bindings.
    if (titleBar.hasPendingBindings()) {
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
    // This runs the title bar's own pending bindings in the same pass.
    executeBindingsOn(titleBar);
  }

  @NonNull
  public static ChatMemberActivityBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The tag must be activity_chat_member, so a view from any other layout is rejected before
    // mapping.
    if (!"layout/activity_chat_member_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new ChatMemberActivityBinding(bindingComponent, root);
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
