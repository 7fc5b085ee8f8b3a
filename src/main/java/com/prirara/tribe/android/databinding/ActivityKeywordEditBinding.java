/*
 * Binds the keyword edit screen: a text field, a create button and a keyword list below an
 * included title bar. mapBindings locates them all once, and they are exposed as final fields. The
 * static tables map each view id or included layout to its slot, and the constructor casts each
 * slot to its field type. The binding declares no variables, so the remaining overrides only keep
 * a dirty flag and forward invalidate, pending and execute calls to the included title binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * There are five slots: the root at 0 and the included title at 1. After them come et_keyword at
 * 2, tv_create at 3 and rv_keywords at 4, read back as keywordInput, addButton and keywordList.
 */
public class ActivityKeywordEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText keywordInput;
    @NonNull
    public final RecyclerView keywordList;
    @Nullable
    public final ItemTitleNewBinding toolbar;
    @NonNull
    public final TextView addButton;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_keyword, 2);
        sViewsWithIds.put(R.id.tv_create, 3);
        sViewsWithIds.put(R.id.rv_keywords, 4);
    }

    public ActivityKeywordEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot count of 5 must equal the IncludedLayouts size and exceed the highest index put
        // in sViewsWithIds, or the reads below go out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.keywordInput = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // After mapping, the root's plain tag is left null, so calling bind on this same view
        // again would fail the tag check.
        this.rootLayout.setTag(null);
        this.keywordList = (RecyclerView) bindings[4];
        this.toolbar = (ItemTitleNewBinding) bindings[1];
        // Registering the included binding as a child routes a rebind requested by the title
        // through this binding.
        setContainedBinding(this.toolbar);
        this.addButton = (TextView) bindings[3];
        setRootTag(root);
        // invalidateAll calls into toolbar, so this call has to follow that assignment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, so hasPendingBindings stays true until executeBindings resets the
            // flags to 0.
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title still counts when this binding is clean, so a caller
        // waiting on both sees true.
        if (this.toolbar.hasPendingBindings()) {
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
        // Runs the title's pending bindings as part of this pass; this binding has no expressions
        // of its own.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityKeywordEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_keyword_edit_0".equals(view.getTag())) {
            return new ActivityKeywordEditBinding(bindingComponent, view);
        }
        // A view tagged for another layout reaches here, and the message carries that tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind
        // here.
        return false;
    }
}
