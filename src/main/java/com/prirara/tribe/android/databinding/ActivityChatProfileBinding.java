/*
 * Holds direct references to the fifteen id-bearing views of the activity_chat_profile layout and
 * to its root, all looked up once when the binding is built. The constructor passes the inflated
 * root to mapBindings, which fills a 16-slot array using the slot numbers in sViewsWithIds, and
 * then casts each slot into a field. The class declares no variables and observes no fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a dirty flag;
 * they never write to a view. Instances come from bind, which checks the root's layout tag before
 * constructing.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ActivityChatProfileBinding extends ViewDataBinding {
  
  
  
  /**
   * The layout has no include tags, so mapBindings gets null here and maps only the ids below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen ids in slots 1 to 15. Field names differ from the ids, so match them by slot. For
    // example, iv_avatar is ownerAvatar (13), rv_join is joinLayout (10), tv_join is joinButton (11), and
    // iv_level is levelImage (15).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator_layout, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.toolbar_layout, 3);
    sViewsWithIds.put(R.id.cover_image, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.title_view, 6);
    sViewsWithIds.put(R.id.back, 7);
    sViewsWithIds.put(R.id.iv_edit_profile, 8);
    sViewsWithIds.put(R.id.rv_profile, 9);
    sViewsWithIds.put(R.id.rv_join, 10);
    sViewsWithIds.put(R.id.tv_join, 11);
    sViewsWithIds.put(R.id.ll_creator, 12);
    sViewsWithIds.put(R.id.iv_avatar, 13);
    sViewsWithIds.put(R.id.tv_nickname, 14);
    sViewsWithIds.put(R.id.iv_level, 15);
  }
  // views
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ForegroundImageView ownerAvatar;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final LinearLayout creatorLayout;
  @NonNull
  public final ImageView editButton;
  @NonNull
  public final ImageView levelImage;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  public final RelativeLayout joinLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;
  @NonNull
  public final TintTextView joinButton;
  @NonNull
  public final TextView ownerName;

  /**
   * Slot 0 holds the root and slots 1 to 15 hold the ids above, so the array size 16 must be one
   * more than the highest slot. If the layout gives an id a different view type, the matching cast
   * below throws ClassCastException.
   */
  public ActivityChatProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the base class's count of observed local fields, and that count is why
    // onFieldChange never has work.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);

    // Several other fields also read slots whose ids differ from their names: backButton is back
    // (7), editButton is iv_edit_profile (8), recyclerView is rv_profile (9), headerLayout is the
    // RelativeLayout from title_view (6), creatorLayout is ll_creator (12) and ownerName is
    // tv_nickname (14).
    this.appBarLayout = (AppBarLayout) bindings[2];
    this.backButton = (ImageView) bindings[7];
    this.coordinatorLayout = (CoordinatorLayout) bindings[1];
    this.coverImage = (ImageView) bindings[4];
    this.ownerAvatar = (ForegroundImageView) bindings[13];
    this.editButton = (ImageView) bindings[8];
    this.levelImage = (ImageView) bindings[15];
    this.creatorLayout = (LinearLayout) bindings[12];
    // Slot 0 is the layout root. Clearing its plain tag removes the layout string that bind()
    // checked.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.joinLayout = (RelativeLayout) bindings[10];
    this.recyclerView = (RecyclerView) bindings[9];
    this.headerLayout = (RelativeLayout) bindings[6];
    this.toolbar = (Toolbar) bindings[5];
    this.toolbarLayout = (CollapsingToolbarLayout) bindings[3];
    this.joinButton = (TintTextView) bindings[11];
    this.ownerName = (TextView) bindings[14];
    // setRootTag attaches this binding to root. invalidateAll then raises the dirty flag and
    // schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * All bits start set, but the constructor's invalidateAll overwrites them with 0x1. Any nonzero
   * value counts as pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    // This lock pairs with the ones in hasPendingBindings and executeBindings, so setting and
    // clearing the flag never interleave.
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind asks the base class to schedule executeBindings; it does not run it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This stays true from construction or the last invalidateAll until executeBindings resets
      // the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under one lock means an invalidateAll that arrives later sets
    // them again and gets its own pass. No view is written, because the layout binds no
    // expressions.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static ActivityChatProfileBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Example: a root inflated from another layout carries a different tag, or none at all, and
    // the message shows it, as in "view tag isn't correct on view:null".
    if (!"layout/activity_chat_profile_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new ActivityChatProfileBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }
}
