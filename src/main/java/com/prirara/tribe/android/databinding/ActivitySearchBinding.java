/*
 * Maps the search layout's views into fields and keeps etSearch in step with a SearchKeywords
 * item. Pending work lives in dirtyFlags: bit 1 marks a new item and bit 2 a full rebind.
 * setSearchItem and invalidateAll set bits and call requestRebind, and executeBindings later takes
 * and clears the bits under the object's lock. The first pass after construction carries bit 2, so
 * it both writes the keywords and installs the text watcher that copies edits back.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.search.model.SearchKeywords;
import com.prirara.tribe.android.util.EditTextUtil;

/**
 * Binds the search layout to a SearchKeywords item both ways: its keywords are pushed into
 * etSearch, and edits are copied back into the item.
 */
public class ActivitySearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots. Slots 2 to 7 here must match the indexes read in the
     * constructor, so changing one side means changing the other.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final ImageView ivActionLeft;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivActionClose;
    @NonNull
    public final ForegroundImageView ivTitleBackground;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private SearchKeywords searchItem;
    /**
     * setSearchItem sets bit 1 and invalidateAll sets bit 2; zero means nothing is pending.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.iv_title_background, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Assigned before invalidateAll schedules the first full rebind, which installs this
        // listener as etSearch's text watcher.
        searchTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String keywords = TextViewBindingAdapter.getTextString(ActivitySearchBinding.this.etSearch);
                SearchKeywords searchKeywords = ActivitySearchBinding.this.searchItem;
                // Edits made while no item is set are dropped rather than stored.
                if ((searchKeywords != null ? true : false)) {
                    searchKeywords.keywords = keywords;
                }
            }
        };
        // Any nonzero value marks bindings as pending until invalidateAll below replaces it with
        // 2.
        this.dirtyFlags = -1L;
        // Eight slots: root at 0, etSearch at 1, and the six views with ids at 2 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // ivActionLeft is the view with id back_image at slot 4; ivActionClose and btnSearch below
        // come from iv_clear and tv_search.
        this.ivActionLeft = (ImageView) bindings[4];
        this.container = (FrameLayout) bindings[7];
        this.etSearch = (EditText) bindings[1];
        // etSearch's tag is cleared after mapping, as the root's is.
        this.etSearch.setTag(null);
        this.ivActionClose = (ImageView) bindings[5];
        this.ivTitleBackground = (ForegroundImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (FrameLayout) bindings[2];
        this.btnSearch = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws before
        // anything is constructed.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 still falls
            // under mask 3 in executeBindings, so the text is still rewritten from searchItem.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
            return false;
        }
    }

    public void setSearchItem(@Nullable SearchKeywords searchItem) {
        // The field is set before the flag, so the pass that sees bit 1 reads the new item.
        this.searchItem = searchItem;
        synchronized (this) {
            // Example: right after construction the flags are 2, and setSearchItem makes them 3,
            // so one pass writes the text and installs the watcher. Later calls give 1, which only
            // rewrites the text.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String string = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means any bits set during this pass
            // schedule a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchKeywords searchItem = this.searchItem;
        // Mask 3 means either bit, so a new item or a full rebind both refresh the text. A null
        // item leaves string null, and null is still written to etSearch.
        if ((dirtyFlags & 3L) != 0 && searchItem != null) {
            string = searchItem.keywords;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, string);
            EditTextUtil.setTextAndSelectEnd(this.etSearch, string);
        }
        // The watcher is installed only on a full rebind; a plain item change leaves the existing
        // watcher in place.
        if ((dirtyFlags & 2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.searchTextAttrChanged);
        }
    }

    /**
     * Set in the constructor; changes to etSearch's text call it to copy the text into
     * searchItem.keywords.
     */
    private InverseBindingListener searchTextAttrChanged;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller that this binding does not
        // hold that variable.
        if (variableId == com.prirara.tribe.android.BR.searchItem) {
            setSearchItem((SearchKeywords) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, since the constructor passes zero observable fields to the
        // superclass, so no field change ever triggers a rebind.
        return false;
    }
}
