/*
 * Chooses the divider placed at each row of the editor's mixed item list, basing the gap on the
 * content types of a row and the row after it. The list is kept by reference, so each call sees
 * its current size and contents.
 */
package com.prirara.tribe.android.module.writeblog.helper;

import android.content.Context;

import com.prirara.tribe.android.model.blog.BlogContent;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;

public class BlogItemDecoration extends Y_DividerItemDecoration {

    /**
     * Same instance the caller passes in; it is never copied, so later additions and removals are
     * visible here.
     */
    private final ArrayList<Object> mItems;

    public BlogItemDecoration(Context context, ArrayList<Object> items) {
        super(context);
        mItems = items;
    }

    @Override
    public Y_Divider fC(int position) {
        Y_Divider decoration;
        if (position > mItems.size() - 1 || position < 0) {
            decoration = new Y_DividerBuilder().abD();
        } else if (position == 0) {
            decoration = new Y_DividerBuilder().abD();
        } else if (position == mItems.size() - 1) {
            decoration = new Y_DividerBuilder().d(true, 0, 15, 0, 0).abD();
        } else {
            // Here position is below size - 1, so position + 1 is always a valid index.
            Object left = mItems.get(position);
            Object right = mItems.get(position + 1);
            if (left instanceof BlogContent && right instanceof BlogContent) {
                BlogContent leftContent = (BlogContent) left;
                BlogContent rightContent = (BlogContent) right;
                // Worked cases: text then text gives 8, a link on either side gives 20, and any
                // other pair, such as text then image, gives 15; the starting 20 is always
                // overwritten.
                int dividerHeight = 20;
                if ("link".equals(leftContent.type) || "link".equals(rightContent.type)) {
                    dividerHeight = 20;
                } else if ("text".equals(leftContent.type) && "text".equals(rightContent.type)) {
                    dividerHeight = 8;
                } else {
                    dividerHeight = 15;
                }
                decoration = new Y_DividerBuilder().d(true, 0, dividerHeight, 0, 0).abD();
            } else {
                decoration = new Y_DividerBuilder().abD();
            }
        }
        return decoration;
    }
}
