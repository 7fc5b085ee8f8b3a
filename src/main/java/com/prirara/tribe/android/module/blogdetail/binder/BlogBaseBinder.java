/*
 * Base for the blog detail row binders; it stores the BlogDetailView given at construction so
 * subclasses can forward row clicks to it.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import me.drakeet.multitype.ItemViewBinder;

abstract class BlogBaseBinder<A, B extends RecyclerView.ViewHolder> extends ItemViewBinder<A, B> {
    BlogDetailView presenter;

    BlogBaseBinder(BlogDetailView presenter) {
        this.presenter = presenter;
    }
}
