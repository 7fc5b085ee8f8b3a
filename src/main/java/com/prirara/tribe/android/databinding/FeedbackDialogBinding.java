/*
 * Keeps the feedback dialog's text field and a FeedbackRequest in step in both directions. setItem
 * stores the request and schedules a rebind, and executeBindings then writes item.content into the
 * EditText. The contentAttrChanged listener, installed on the first rebind, copies every edit back
 * into item.content. The dirty flags carry two bits: 1 means the item changed, and 2 means a full
 * refresh, which also installs the text watcher. The close image and the submit text are only
 * exposed as fields.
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

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.request.FeedbackRequest;

/**
 * Binds the feedback dialog. The text of content is copied into item.content as the user types.
 */
public class FeedbackDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.EditText content;
    @NonNull
    public final android.widget.TextView submit;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * May be null. While it is, edits to the text field are recorded nowhere, and a rebind clears
     * the field's text.
     */
    @Nullable
    private FeedbackRequest item;
    private long mDirtyFlags = -1;

    public FeedbackDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[1];
        this.content = (android.widget.EditText) bindings[2];
        this.submit = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is 2 rather than 1 because a full refresh must also attach the text
            // watcher, which executeBindings does only for bit 2. The text itself is still
            // refreshed, because the mask 3 covers both bits.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable FeedbackRequest item) {
        this.item = item;
        synchronized (this) {
            // OR-ing keeps a pending full refresh (bit 2) from being lost when the item changes
            // before the rebind runs.
            this.mDirtyFlags |= 1L;
        }
        // Observers registered for BR.item are notified before the rebind is queued, so they see
        // the new item before the view shows it.
        notifyPropertyChanged(com.prirara.tribe.android.BR.item);
        super.requestRebind();
    }

    @Nullable
    public FeedbackRequest getItem() {
        return item;
    }

    /**
     * Copies the text of content into item.content on every change.
     */
    private final InverseBindingListener contentAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(content);
            FeedbackRequest item = FeedbackDialogBinding.this.item;
            // With no item set, the edit is dropped; it is not kept for a later item.
            if (item != null) {
                item.content = value;
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedbackRequest item = this.item;
        String value = null;
        // Trace: after setItem on a fresh binding, the flags are 2|1 = 3, so the text is set from
        // item.content and the watcher is installed. A later setItem gives 1, so only the text is
        // set again.
        if ((dirtyFlags & 3L) != 0 && item != null) {
            value = item.content;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.content, value);
        }
        // Only a full refresh installs the watcher, so setItem alone never adds a second one. The
        // three null callbacks leave the inverse listener as the only active part.
        if ((dirtyFlags & 2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.content, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    contentAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this binding has no such variable. A
        // value of the wrong type makes the cast throw a ClassCastException.
        if (variableId == com.prirara.tribe.android.BR.item) {
            setItem((FeedbackRequest) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this exact layout tag, or with no tag, makes bind throw before any
        // binding is built.
        if (!"layout/dialog_feedback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackDialogBinding(bindingComponent, view);
    }
}
