/*
 * Maps the all-replies layout's views into fields and nests the included title bar as a child
 * binding. It holds no variables, so its own dirtyFlags only records that a rebind was requested.
 * Each lifecycle call also reaches titleBar: invalidateAll invalidates it, hasPendingBindings asks
 * it too, and executeBindings runs the child's pending bindings after clearing this object's
 * flags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class AllReplyActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TintTextView reply;
    @NonNull
    public final ImageView camera;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TintTextView tvPublish;
    @Nullable
    public final ItemTitleNewBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        // Six slots: the root at 0, the included title bar at 1, and four views with ids at 2 to
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // This is the include entry for slot 0, the root: the item_title_new layout goes into slot
        // 1 as its own binding.
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_comment, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.tv_comment, 4);
        sViewsWithIds.put(R.id.tv_publish, 5);
    }

    public AllReplyActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (ItemTitleNewBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.camera = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // reply is the view with id tv_comment, and camera is the one with id iv_pic.
        this.reply = (TintTextView) bindings[4];
        this.tvPublish = (TintTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AllReplyActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_all_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllReplyActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the child here lets a single call refresh the whole screen.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This reports pending work when only the title bar is dirty, even if this binding's own
        // flags are zero.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // This runs after the lock is released, so the child's pass does not hold this object's
        // lock.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
