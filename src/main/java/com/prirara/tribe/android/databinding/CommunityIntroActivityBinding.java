/*
 * Binds the activity_community_intro layout: an included item_title_new title, a background image,
 * an app logo, name and intro text views, and a join button of the app's MagicButton type.
 * Construction maps seven slots once, casts them into public fields and registers the title's
 * ItemTitleNewBinding as a child. With no variables, a rebind here only clears the dirty flag and
 * runs any pending work of the included title.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MagicButton;

public class CommunityIntroActivityBinding extends ViewDataBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, slot 1 is the included title binding and slots 2 to 6 are the ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_background, 2);
    sViewsWithIds.put(R.id.iv_app_logo, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.btn_join, 5);
    sViewsWithIds.put(R.id.tv_intro, 6);
  }
  // views
  @NonNull
  public final ImageView appLogo;
  @NonNull
  public final ForegroundImageView background;
  @NonNull
  public final MagicButton joinButton;
  @Nullable
  public final ItemTitleNewBinding itemTitleNew;
  @NonNull
  public final TextView intro;
  @NonNull
  public final TextView name;
  @NonNull
  private final RelativeLayout rootLayout;

  public CommunityIntroActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

    this.appLogo = (ImageView) bindings[3];
    // The layout must supply a ForegroundImageView in slot 2 and a MagicButton in slot 5; any
    // other view type makes these casts throw ClassCastException.
    this.background = (ForegroundImageView) bindings[2];
    this.joinButton = (MagicButton) bindings[5];
    this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
    // This registers the title binding as a child so its rebind requests go through this parent.
    setContainedBinding(this.itemTitleNew);
    this.intro = (TextView) bindings[6];
    this.name = (TextView) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, so hasPendingBindings reports true until the next executeBindings.
        mDirtyFlags = 0x2L;
    }
    // The included title is invalidated as well. This relies on slot 1 having been filled.
    itemTitleNew.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The outer binding counts as pending whenever the included title has pending bindings.
    if (itemTitleNew.hasPendingBindings()) {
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
    // The included title's pending bindings run in this pass.
    executeBindingsOn(itemTitleNew);
  }

  @NonNull
  public static CommunityIntroActivityBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged for activity_community_intro is accepted.
    if (!"layout/activity_community_intro_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new CommunityIntroActivityBinding(bindingComponent, root);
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
