/*
 * Binds a base screen layout whose root holds an included title-bar layout and a view stub. The
 * constructor maps the inflated tree into an array, links the included binding and the stub proxy
 * to this binding, and then marks everything dirty. After that, invalidation, pending checks and
 * binding passes are forwarded to the included binding, and to the stub's binding once the stub is
 * inflated. It has no variables of its own, so setVariable rejects every id.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binds the base screen: the shared title bar and the stub that the screen's own layout is inflated into.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for three slots: the root at 0, the included title layout at 1 and the stub at 2;
        // the include is declared on the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stub, 2);
    }

    @NonNull
    public final ItemTitleNewBinding itemTitleNew;
    @NonNull
    public final android.databinding.ViewStubProxy viewStub;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable local fields the base class tracks for
        // this binding.
        super(bindingComponent, root, 1);
        // The count 3 is the highest index plus one; slot 1 receives the included binding itself,
        // not a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
        // Registers the title binding as a child so it is bound along with this one.
        setContainedBinding(this.itemTitleNew);
        this.viewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]);
        // Lets the proxy attach the stub layout's binding to this one when the stub is inflated.
        this.viewStub.setContainingBinding(this);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, and setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The included title binding is invalidated too, so both bind on the next pass.
        itemTitleNew.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title binding alone is enough to report pending bindings.
        if (itemTitleNew.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(itemTitleNew);
        // getBinding stays null until the stub is inflated, so the stub content is only bound
        // after that.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflater tags this layout's root with "layout/activity_base_0"; any other tag,
        // including null, throws here before a binding is built.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
