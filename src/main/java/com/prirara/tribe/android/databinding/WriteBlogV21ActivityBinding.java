/*
 * Creates the binding for a blog-writing layout whose root includes item_title_new, and forwards
 * binding work to the included title binding. The public constructor maps sixteen slots through
 * the static tables, and a private constructor casts them and passes them to the base class in its
 * fixed parameter order. Invalidation, the pending check and execution each handle this binding's
 * own flags first and then the title binding. No variables are accepted.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;
import android.databinding.ViewDataBinding;

public class WriteBlogV21ActivityBinding extends ActivityWriteBlogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    // The 16 slots are the root at 0, the included item_title_new at 1, and id views at 2 to 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] { "item_title_new" }, new int[] { 1 }, new int[] { R.layout.item_title_new });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_bottom, 2);
    sViewsWithIds.put(R.id.ll_bottom_action_left, 3);
    sViewsWithIds.put(R.id.ll_text_size, 4);
    sViewsWithIds.put(R.id.ll_text_style, 5);
    sViewsWithIds.put(R.id.ll_image, 6);
    sViewsWithIds.put(R.id.ll_background, 7);
    sViewsWithIds.put(R.id.iv_background_icon, 8);
    sViewsWithIds.put(R.id.iv_background, 9);
    sViewsWithIds.put(R.id.ll_link, 10);
    sViewsWithIds.put(R.id.ll_bottom_action_right, 11);
    sViewsWithIds.put(R.id.tv_keywords, 12);
    sViewsWithIds.put(R.id.tv_keywords_count, 13);
    sViewsWithIds.put(R.id.rv_content, 14);
    sViewsWithIds.put(R.id.content_layout, 15);
  }

  public WriteBlogV21ActivityBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Chaining to a private constructor computes the mapped array before the superclass
    // constructor runs, which a statement in this constructor could not do.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
        sIncludes, sViewsWithIds));
  }

  private WriteBlogV21ActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 1. Slots map to fields by id, so slot 4 (ll_text_size) becomes
    // textSizeImage and slot 14 (rv_content) becomes contentList.
    super(bindingComponent, root, 1
        , (ItemTitleNewBinding) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.prirara.tribe.android.ui.widget.fixed.FixedRelativeLayout) bindings[0]
        , (android.support.v7.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (com.bilibili.magicasakura.widgets.TintTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
    );
    // Removes the root's layout marker tag once mapping is done.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2L is the full-invalidation bit for this binding.
      mDirtyFlags = 2L;
    }
    // The included title is invalidated too, so one call refreshes both. titleBinding is used
    // without a null check, so the include must be present in the layout.
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding also counts as pending while the title binding has work, even with its own flags
    // at zero.
    if (titleBinding.hasPendingBindings()) {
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
    // Executes the included title's pending bindings within this binding's pass.
    executeBindingsOn(titleBinding);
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
