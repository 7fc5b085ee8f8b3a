/*
 * Gives typed fields for ten views of a screen built on a FrameLayout root: two images and a
 * title, two text views, an EditText with a clear button, a TintTextView, and a LinearLayout. The
 * static table puts nine ids into slots 1 to 9. mapBindings fills a ten-slot array, and the
 * constructor casts each slot into a field. No variables or observed fields exist, so the dirty
 * flag only marks a pending pass that binds no data. bind checks the root tag first.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityPhoneBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here are what the constructor indexes. For instance, phone_edit is at 6, and
     * phoneEdit reads bindings[6].
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.iv_background, 1);
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.welcome_text, 4);
        viewIds.put(R.id.welcome_content, 5);
        viewIds.put(R.id.phone_edit, 6);
        viewIds.put(R.id.clear_phone_number, 7);
        viewIds.put(R.id.send_code, 8);
        viewIds.put(R.id.phone_tip, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView clearPhoneNumber;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView backgroundImage;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.EditText phoneEdit;
    @NonNull
    public final android.widget.LinearLayout phoneTip;
    @NonNull
    public final com.bilibili.magicasakura.widgets.TintTextView sendCode;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView welcomeContent;
    @NonNull
    public final android.widget.TextView welcomeText;

    public ActivityPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and ids up to 9. includes is null, so no nested bindings are
        // made.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewIds);
        // clearPhoneNumber reads slot 7, which viewIds gives to clear_phone_number.
        this.clearPhoneNumber = (android.widget.ImageView) bindings[7];
        // backImage reads slot 2, which viewIds gives to iv_back. backgroundImage on the next line
        // reads slot 1, which belongs to iv_background.
        this.backImage = (android.widget.ImageView) bindings[2];
        this.backgroundImage = (com.commit451.foregroundviews.ForegroundImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the tag that bind matched, so binding this view again throws.
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[6];
        this.phoneTip = (android.widget.LinearLayout) bindings[9];
        // The view at slot 8 must be a TintTextView, or this cast throws ClassCastException.
        this.sendCode = (com.bilibili.magicasakura.widgets.TintTextView) bindings[8];
        this.title = (android.widget.TextView) bindings[3];
        this.welcomeContent = (android.widget.TextView) bindings[5];
        this.welcomeText = (android.widget.TextView) bindings[4];
        // Stores this binding on the root under a keyed tag.
        setRootTag(root);
        // Queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending work, and the instance lock guards it.
                mDirtyFlags = 0x1L;
        }
        // Runs the pass later instead of immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass.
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
            // The read and the clear happen under one lock, so an invalidation racing the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * All bits start set, and the constructor's invalidateAll sets the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityPhoneBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Only a root carrying this layout's tag passes. Null or a different tag throws a
        // RuntimeException that shows the tag.
        if (!"layout/activity_phone_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityPhoneBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, because there are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no rebind is requested.
        return false;
    }
}
