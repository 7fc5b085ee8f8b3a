/*
 * Gives the edit profile screen its typed view fields, plus an included title bar binding. The
 * fields cover the avatar area, nickname and introduction inputs with a clear icon, the background
 * change area, the wall title, the gallery tip and the cover layout. The constructor has
 * mapBindings fill 11 slots in one tree walk, reads each slot into its field and attaches the
 * title binding as a child. Invalidate, pending and execute calls cover this binding's single
 * dirty bit and then pass on to the included title.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class EditProfileActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final RelativeLayout changeBackground;
    @NonNull
    public final ImageView clearText;
    @NonNull
    public final LinearLayout coverLayout;
    @Nullable
    public final ItemTitleNewBinding includedTitle;
    @NonNull
    public final EditText nicknameEdit;
    @NonNull
    public final EditText personalIntroductionEdit;
    @NonNull
    public final TextView tvGalleryTip;
    @NonNull
    public final TextView wallTitle;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // The included item_title_new occupies slot 1, under the root at slot 0.
        sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // These indices are what the constructor reads back; personal_introduction_edit at 10 is
        // the highest, which is why 11 slots are requested.
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nickname_edit, 4);
        sViewsWithIds.put(R.id.clear_text, 5);
        sViewsWithIds.put(R.id.change_background, 6);
        sViewsWithIds.put(R.id.wall_title, 7);
        sViewsWithIds.put(R.id.tv_gallery_tip, 8);
        sViewsWithIds.put(R.id.cover_layout, 9);
        sViewsWithIds.put(R.id.personal_introduction_edit, 10);
    }

    public EditProfileActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One pass over the view tree fills all 11 entries, so the fields need no later
        // findViewById lookups.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[3];
        this.avatarLayout = (RelativeLayout) bindings[2];
        this.changeBackground = (RelativeLayout) bindings[6];
        this.clearText = (ImageView) bindings[5];
        this.coverLayout = (LinearLayout) bindings[9];
        this.includedTitle = (ItemTitleNewBinding) bindings[1];
        // Attaching the title as a contained binding lets its rebind requests go through this
        // binding.
        setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameEdit = (EditText) bindings[4];
        this.personalIntroductionEdit = (EditText) bindings[10];
        this.tvGalleryTip = (TextView) bindings[8];
        this.wallTitle = (TextView) bindings[7];
        setRootTag(root);
        // This call must come last, because invalidateAll reaches into includedTitle, which is
        // only assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is this binding's only flag; any nonzero value counts as pending.
            this.mDirtyFlags = 2;
        }
        // Invalidating the child too means a full rebind also refreshes the title bar.
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This is checked only after this binding's own flags are found to be 0, and outside the
        // lock, since the child guards its own state.
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Executes the title's pending bindings in the same pass, so the two stay in step.
        executeBindingsOn(this.includedTitle);
    }

    @NonNull
    public static EditProfileActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names activity_edit_profile rather than the class name, so the check compares
        // against that layout.
        if ("layout/activity_edit_profile_0".equals(view.getTag())) {
            return new EditProfileActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
