package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binds the reputation guide: the root, an arrow and the guide text.
 */
public class LayoutGuideReputationPersonalBinding extends android.a.j {
    @Nullable
    private static final b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView guideText;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        // The arrow goes in slot 1 and the text in slot 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public LayoutGuideReputationPersonalBinding(@NonNull android.a.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus two ids.
        Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        // The root tag is cleared once it is bound, so bind() cannot reuse it.
        this.rootView.setTag(null);
        e(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit for a layout with no variables.
            this.mDirtyFlags = 1;
        }
        az();
    }

    @NonNull
    public static LayoutGuideReputationPersonalBinding bind(@NonNull View view, @Nullable android.a.d bindingComponent) {
        if ("layout/layout_guide_reputation_personal_0".equals(view.getTag())) {
            return new LayoutGuideReputationPersonalBinding(bindingComponent, view);
        }
        // This throws for any tag except this layout's first variant.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean ax() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void aw() {
        // Executing only resets the flag to zero.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
