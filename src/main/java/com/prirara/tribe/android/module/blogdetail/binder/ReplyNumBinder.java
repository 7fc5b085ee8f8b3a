/*
 * Binds a single text row that shows the reply count of a CommentCountRow through the
 * all_reply_template string. It keeps no state of its own and sets no listeners, and it uses the
 * presenter only by passing it to the base class.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemReplyNumBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentCountRow;
import com.prirara.tribe.android.util.ResourceUtil;

public class ReplyNumBinder extends BlogBaseBinder<CommentCountRow, BindingViewHolder> {

    public ReplyNumBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_reply_num, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull CommentCountRow item) {
        ItemReplyNumBinding binding = (ItemReplyNumBinding) holder.binding;
        // item.replyNum fills the template's placeholder; how the number is formatted is left to
        // the string resource.
        binding.replyNum.setText(ResourceUtil.getString(R.string.all_reply_template, item.replyNum));
    }
}
