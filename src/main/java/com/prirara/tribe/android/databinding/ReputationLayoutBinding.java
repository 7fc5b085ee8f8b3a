/*
 * Binds the layout_reputation layout: a root RelativeLayout, nested RelativeLayouts, a
 * LevelProgressView, a level image and several text views, mapped once into ten slots. The class
 * name differs from the layout that bind checks. No variables or observed fields exist, so each
 * rebind pass only clears the dirty flag that invalidateAll set.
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

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.LevelProgressView;

public class ReputationLayoutBinding extends ViewDataBinding {
  
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.layout becomes contentLayout (slot 1), and R.id.reputation becomes a RelativeLayout
    // container (slot 7), not a text view; reputation_text and reputation_number hold the texts.
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.black_background, 2);
    sViewsWithIds.put(R.id.reputation_title, 3);
    sViewsWithIds.put(R.id.level_view, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.level_image, 6);
    sViewsWithIds.put(R.id.reputation, 7);
    sViewsWithIds.put(R.id.reputation_text, 8);
    sViewsWithIds.put(R.id.reputation_number, 9);
  }
  // views
  @NonNull
  public final RelativeLayout blackBackground;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final ImageView levelImage;
  @NonNull
  public final LevelProgressView levelView;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final RelativeLayout reputation;
  @NonNull
  public final TextView reputationNumber;
  @NonNull
  public final TextView reputationText;
  @NonNull
  public final TextView reputationTitle;
  @NonNull
  public final TextView title;

  public ReputationLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots: the root at 0 plus the nine ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

    this.blackBackground = (RelativeLayout) bindings[2];
    this.contentLayout = (RelativeLayout) bindings[1];
    this.levelImage = (ImageView) bindings[6];
    // The layout must supply the app's LevelProgressView in slot 4, or this cast throws.
    this.levelView = (LevelProgressView) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string that bind() checked.
    this.rootLayout.setTag(null);
    this.reputation = (RelativeLayout) bindings[7];
    this.reputationNumber = (TextView) bindings[9];
    this.reputationText = (TextView) bindings[8];
    this.reputationTitle = (TextView) bindings[3];
    this.title = (TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is nonzero, which is all hasPendingBindings tests.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This returns true until executeBindings zeroes the flag.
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
      // Only the flag is reset; no view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static ReputationLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The tag must be layout_reputation, not a name matching the class, or this throws.
    if (!"layout/layout_reputation_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new ReputationLayoutBinding(bindingComponent, root);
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
