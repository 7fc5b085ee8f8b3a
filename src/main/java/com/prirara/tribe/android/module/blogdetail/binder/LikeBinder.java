/*
 * Binds the likes block of a post: a seven-column grid of likes and an arrow shown once likes
 * exceed 14. It also styles a divider, the label and the arrow by whether the post has a
 * background. Each holder gets its own FixedGridLayoutManager, LikeGridAdapter and item decoration
 * at creation. The decoration works out each cell's row and column and reads the adapter's line
 * count on every call.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogLikeItemBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.CommentViewHolder;
import com.prirara.tribe.android.module.blogdetail.adapter.LikeGridAdapter;
import com.prirara.tribe.android.module.blogdetail.model.LikeItem;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

public class LikeBinder extends BlogBaseBinder<LikeItem, CommentViewHolder> {

    public LikeBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected CommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        BlogLikeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_like, parent, false);
        // The 7 here, the 7 given to LikeGridAdapter and the 7 in the decoration's row and column
        // arithmetic must agree; changing one alone shifts the last-row and last-column checks.
        binding.rvLikes.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), 7));
        // The adapter is created before the decoration so the anonymous class can capture it; 14
        // is the same number that decides the arrow in onBindViewHolder.
        LikeGridAdapter likeAdapter = new LikeGridAdapter(7, 14, presenter);
        binding.rvLikes.addItemDecoration(new d(binding.getRoot().getContext()) {
            @Override
            public b_2 fC(int position) {
                // position / 7 is the row and position % 7 is the column. For example, position 13
                // is row 1, column 6. The last row depends on likeAdapter.getLineCount(), so it is
                // read again on each call.
                if (position / 7 == likeAdapter.getLineCount() - 1) {
                    //last row
                    if (position % 7 == 7 - 1) {
                        // The c(...) call is made for every column except the last, and the d(...)
                        // call for every row except the last, so the last cell of the last row
                        // gets neither; with getLineCount() of 2, position 13 lands here and
                        // position 5 takes both calls.
                        return new c_2()
                                .abD();
                    } else {
                        return new c_2()
                                .c(true, 0, 10, 0, 0)
                                .abD();
                    }
                } else {
                    if (position % 7 == 7 - 1) {
                        return new c_2()
                                .d(true, 0, 10, 0, 0)
                                .abD();
                    } else {
                        return new c_2()
                                .c(true, 0, 10, 0, 0)
                                .d(true, 0, 10, 0, 0)
                                .abD();
                    }
                }
            }
        });
        binding.rvLikes.setAdapter(likeAdapter);
        return new CommentViewHolder<>(binding, likeAdapter);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentViewHolder holder, @NonNull LikeItem item) {
        BlogLikeItemBinding binding = (BlogLikeItemBinding) holder.binding;
        // The arrow shows only for more than 14 likes: 15 shows it and 14 hides it.
        binding.ivArrow.setVisibility(item.likesCount > 14 ? View.VISIBLE : View.GONE);
        holder.comment.setItems(item.likes);
        // A null or empty background picks the plain arrow and the plain colours.
        boolean hasBg = !TextUtils.isEmpty(item.background);
        binding.ivArrow.setImageResource(hasBg
                ? R.drawable.sel_ic_particulars_next_white
                : R.drawable.sel_ic_particulars_next);

        binding.divider.setBackgroundColor(ResourceUtil.getColor(hasBg
                ? R.color.detail_divider_line_with_bg
                : R.color.detail_divider_line));
        binding.tvLabel.setTextColor(ResourceUtil.getColor(hasBg
                ? R.color.detail_text_block_label_with_bg
                : R.color.detail_text_block_label));
    }
}
