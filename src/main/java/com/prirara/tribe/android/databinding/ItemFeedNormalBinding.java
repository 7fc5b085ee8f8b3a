/*
 * Gives the normal feed tile typed access to its image container and image, video icon, title and
 * content text, and like and comment counters, all under a FrameLayout root. The static table
 * fixes where each view lands in the array from mapBindings, and the constructor casts slot by
 * slot. The constructor then marks the binding dirty and requests a rebind. No variables exist, so
 * the rebind only clears the flag, and callers fill the views through the public fields.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemFeedNormalBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Holds imageView and videoIcon, whose slots 2 and 3 come right after this container's slot 1.
     */
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final DrawableBoundsTextView commentText;
    @NonNull
    public final ForegroundImageView imageView;
    @NonNull
    public final TextView contentText;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final DrawableBoundsTextView likeText;
    /**
     * Initially -1, so hasPendingBindings is true even before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_image, 1);
        viewsWithIds.put(R.id.image, 2);
        viewsWithIds.put(R.id.iv_video_icon, 3);
        viewsWithIds.put(R.id.tv_content, 4);
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.tv_like, 6);
        // Seven ids take slots 1 to 7, and the root takes slot 0, for a size of 8. Each entry here
        // needs a matching cast in the constructor.
        viewsWithIds.put(R.id.tv_comment, 7);
    }


    public ItemFeedNormalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the whole tree once and fills each slot from the table's id mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.imageContainer = (FrameLayout) bindings[1];
        this.imageView = (ForegroundImageView) bindings[2];
        this.videoIcon = (ImageView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout tag from the root once it has been captured as slot 0.
        this.rootLayout.setTag(null);
        // R.id.title maps to slot 5, so bindings[5] is cast to title. R.id.tv_comment maps to 7
        // and becomes commentText.
        this.title = (TextView) bindings[5];
        this.commentText = (DrawableBoundsTextView) bindings[7];
        this.contentText = (TextView) bindings[4];
        this.likeText = (DrawableBoundsTextView) bindings[6];

        // Attaches the binding to the root so it can be recovered from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedNormalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Anything else, including a missing tag,
        // throws with the found tag in the message.
        if (!"layout/item_feed_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedNormalBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit is set inside the lock, then requestRebind schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Nothing is bound by expression, so clearing the flags is the whole pass.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call observes 0 fields, so no change ever arrives here.
        return false;
    }
}
