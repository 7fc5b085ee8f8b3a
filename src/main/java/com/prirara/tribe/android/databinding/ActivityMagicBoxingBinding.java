/*
 * Holds typed references to the nine views of one screen layout, so callers use fields instead of
 * searching the view tree. The constructor hands the inflated root and a table of view ids to
 * mapBindings. That fills an array of slots, and each field is cast out of its own slot. The
 * layout declares no variables and observes nothing, so the dirty-flag methods only record whether
 * a pass is pending, and that pass binds no data. The static bind method builds an instance from
 * an already inflated view after checking the tag the layout put on it.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityMagicBoxingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. Slot 0 is
     * taken by the root, so numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.title_layout, 1);
        viewIds.put(R.id.iv_title_background, 2);
        viewIds.put(R.id.back_image, 3);
        viewIds.put(R.id.pick_album_layout, 4);
        viewIds.put(R.id.pick_album_txt, 5);
        viewIds.put(R.id.pick_album_txt_hint, 6);
        viewIds.put(R.id.top_view, 7);
        viewIds.put(R.id.content_layout, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout pickAlbumLayout;
    @NonNull
    public final android.widget.TextView pickAlbumTxt;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView pickAlbumTxtHint;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView ivTitleBackground;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout titleLayout;
    @NonNull
    public final android.view.View topView;

    public ActivityMagicBoxingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 is the slot count: one past the highest slot, 8, which covers the root at 0.
        // Because includes is null, no nested binding is created.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. For example, slot 3 holds whatever view carries the id back_image.
        this.backImage = (android.widget.ImageView) bindings[3];
        this.contentLayout = (android.widget.FrameLayout) bindings[8];
        this.ivTitleBackground = (com.commit451.foregroundviews.ForegroundImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping. A second bind on the same view then reads
        // null and throws.
        this.rootLayout.setTag(null);
        this.pickAlbumLayout = (android.widget.LinearLayout) bindings[4];
        this.pickAlbumTxt = (android.widget.TextView) bindings[5];
        this.pickAlbumTxtHint = (com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView) bindings[6];
        this.titleLayout = (android.widget.FrameLayout) bindings[1];
        this.topView = (android.view.View) bindings[7];
        // Stores this binding on the root under a keyed tag, so it can be found from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pass is pending. The lock orders this write with the
                // read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means that an invalidateAll arriving during the pass sets
            // the flag again and gets a pass of its own.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Starts with every bit set. Field initializers run once super returns, and the constructor's
     * invalidateAll then replaces this value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMagicBoxingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // A view inflated from another layout carries a different tag, and a view already bound
        // has a null tag. Both cases throw here.
        if (!"layout/activity_magic_boxing_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityMagicBoxingBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }
}
