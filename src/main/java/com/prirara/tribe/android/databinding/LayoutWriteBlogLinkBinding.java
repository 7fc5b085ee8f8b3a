/*
 * Exposes a link entry layout's root RelativeLayout, its icon and its two text views as fields,
 * found once by mapBindings over four slots. No expressions are bound, so invalidateAll sets the
 * dirty flag and executeBindings clears it without touching a view. The root is public here as
 * linkLayout, so callers can reach it directly.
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

public class LayoutWriteBlogLinkBinding extends ViewDataBinding {
  
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.link_icon, 1);
    sViewsWithIds.put(R.id.link_title, 2);
    // linkTitleInput reads link_title (2) and linkUrlInput reads link_text (3). Both are typed
    // TextView.
    sViewsWithIds.put(R.id.link_text, 3);
  }
  // views
  @NonNull
  public final ImageView linkIcon;
  @NonNull
  public final RelativeLayout linkLayout;
  @NonNull
  public final TextView linkUrlInput;
  @NonNull
  public final TextView linkTitleInput;

  public LayoutWriteBlogLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The four slots are the root at 0 plus the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

    this.linkIcon = (ImageView) bindings[1];
    this.linkLayout = (RelativeLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string that bind() looks for.
    this.linkLayout.setTag(null);
    this.linkUrlInput = (TextView) bindings[3];
    this.linkTitleInput = (TextView) bindings[2];
    setRootTag(root);
    // This schedules the first pass, which only clears the flag.
    invalidateAll();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Any nonzero value marks the binding pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
      // Clearing the flag under the lock ends the pending state. No view is updated.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
}

  @NonNull
  public static LayoutWriteBlogLinkBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // A root without the layout_write_blog_link tag makes this throw, and the message includes the
    // actual tag.
    if (!"layout/layout_write_blog_link_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new LayoutWriteBlogLinkBinding(bindingComponent, root);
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
