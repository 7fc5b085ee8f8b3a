/*
 * Binds a screen built on a RelativeLayout root, with a nested binding for an included title
 * layout, a bottom bar of a LinearLayout and a text view, a RecyclerView grid, and an empty-state
 * layout. The static block registers the include in slot 1 and four ids in slots 2 to 5. The
 * constructor casts the six slots and links the nested binding to this parent. Invalidation, the
 * pending check and each binding pass handle this object's flag and then the included binding's,
 * so the two refresh together.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityPhotoWallBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // 6 matches the slot count. setIncludes at index 0 puts the item_title_new layout directly
        // under the root, with its binding in slot 1.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{com.prirara.tribe.android.R.layout.item_title_new});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.bottom_layout, 2);
        viewIds.put(R.id.bottom_text, 3);
        viewIds.put(R.id.photo_grid, 4);
        viewIds.put(R.id.photo_empty_layout, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView bottomText;
    @Nullable
    public final ItemTitleNewBinding itemTitleNew;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout photoEmptyLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView photoGrid;

    public ActivityPhotoWallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.bottomText = (android.widget.TextView) bindings[3];
        // Slot 1 holds the included layout's binding object, not a view.
        this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
        // Registers the nested binding with this parent, so its rebinds go through here.
        setContainedBinding(this.itemTitleNew);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoEmptyLayout = (android.widget.LinearLayout) bindings[5];
        // photoGrid reads slot 4, the id photo_grid, and must be a RecyclerView.
        this.photoGrid = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero flag marks this binding as pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include before scheduling, so one pass covers both. This requires
        // itemTitleNew to be non-null.
        this.itemTitleNew.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flag clear, the binding is still pending if the title include has queued
        // work.
        if (itemTitleNew.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After its flags are cleared, the pass also runs the included binding's pending work.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.itemTitleNew);
    }
    /**
     * All bits are set at first, and invalidateAll in the constructor replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityPhotoWallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Views without this layout's tag, including already bound ones whose tag is null, are
        // rejected with a RuntimeException.
        if (!"layout/activity_photo_wall_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityPhotoWallBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so nothing observed here triggers a rebind.
        return false;
    }
}
