/*
 * Maps the chat-join dialog's views onto typed fields: a cover image, a title, an avatar, a
 * creator row with nickname, level and label, and a description. The layout binds no values. bind
 * checks the root's layout tag, the constructor lets mapBindings fill nine slots from the id table
 * and casts them, and a dirty flag under the binding's lock only tracks whether a rebind is
 * pending.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ChatJoinDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids take slots 1 to 8, and slot 0 is the RelativeLayout root, which makes the nine slots
    // used below.
    sViewsWithIds.put(R.id.iv_cover_image, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.ll_creator, 4);
    sViewsWithIds.put(R.id.tv_owner_nickname, 5);
    sViewsWithIds.put(R.id.iv_level, 6);
    sViewsWithIds.put(R.id.tv_creator_label, 7);
    sViewsWithIds.put(R.id.tv_description, 8);
  }

  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ForegroundImageView ivCover;
  @NonNull
  public final ImageView ivLevel;
  @NonNull
  public final LinearLayout creatorLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView creatorLabel;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvTitle;
  private long mDirtyFlags = -1L;

  public ChatJoinDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.ivAvatar = (ImageView) bindings[3];
    // Slot 1 is cast to ForegroundImageView, so the view with iv_cover_image must be that type in
    // the layout or the cast throws ClassCastException.
    this.ivCover = (ForegroundImageView) bindings[1];
    this.ivLevel = (ImageView) bindings[6];
    this.creatorLayout = (LinearLayout) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout marker tag once mapping has used it.
    this.rootLayout.setTag(null);
    this.creatorLabel = (TextView) bindings[7];
    this.tvDescription = (TextView) bindings[8];
    this.tvNickname = (TextView) bindings[5];
    this.tvTitle = (TextView) bindings[2];
    // Attaches this binding to the root view for later lookup.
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
    // Taking and zeroing the flags under the lock means a flag set by another thread is either
    // handled here or kept for the next pass. With no bound values, nothing further runs.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ChatJoinDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or different tag fails the check and throws.
    if (!"layout/dialog_chat_join_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ChatJoinDialogBinding(bindingComponent, view);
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
