/*
 * Binds a reply under a comment as one text line led by the author's name. The body starts with ":
 * ", may gain a clickable reply-target prefix, and then holds the reply text with link spans. The
 * name sits in its own layout, so a one-shot pre-draw listener waits for that layout's width,
 * indents the first text line by that width plus 6dp, and only then sets the text. Images use a
 * three-column grid, and item.position picks a start, middle, end or single background so
 * consecutive replies form one block. Taps go to the BlogDetailView presenter.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentReplyBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.model.ReplyPosition;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.span.LinkTouchMovementMethod;
import com.prirara.tribe.android.util.span.PressableSpan;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReplyBinder
        extends BlogBaseBinder {

    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public ReplyBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createReplyHolder(inflater, parent);
    }

    @NonNull
    protected ReplyHolder createReplyHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        BlogCommentReplyBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_reply_new, parent, false);
        return new ReplyHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindReply((ReplyHolder) holder, (CommentItem2) item);
    }

    /**
     * The text is never set directly in this method; it is set only inside the pre-draw listener,
     * after the indent span is added.
     */
    protected void bindReply(@NonNull ReplyHolder holder, @NonNull final CommentItem2 item) {
        BlogCommentReplyBinding binding = holder.binding;

        final Comment comment = item.item;
        // The ": " separator takes indexes 0 and 1, so every later index is two higher than it
        // would be in a comment row.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(": ");

        // The prefix is added only when a user is attached and the comment's parentId differs from
        // item.text.
        if (item.user != null && !TextUtils.equals(comment.parentId, item.text)) {
            String name = item.user.nickName;
            builder.append(binding.getRoot()
                    .getResources()
                    .getString(R.string.comment_hint_template, name))
                    .append(" ");

            int textColor, pressedColor;
            if (item.noBackground) {
                textColor = R.color.color_4b4b51;
                pressedColor = R.color.color_7f4b4b51;
            } else {
                textColor = R.color.color_ffffff;
                pressedColor = R.color.color_7FFFFFFF;
            }

            // Starting at 4 skips the two-character ": " and the first two characters of the
            // formatted hint. The rest of the hint and its trailing space open the target user's
            // profile.
            builder.setSpan(new PressableSpan(ResourceUtil.getColor(textColor), ResourceUtil.getColor(pressedColor)) {
                @Override
                public void onClick(View widget) {
                    presenter.openMemberProfile(item.user.id);
                }
            }, 4, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The offset counts ": " and any prefix. With no prefix it is 2, so a link at 0..5 in the
        // raw text lands at 2..7.
        int offset = builder.length();
        builder.append(comment.getTextContent());

        for (final BlogDetailResult range : StringUtils.extractLinks(comment.getTextContent())) {
            builder.setSpan(new PressableSpan(ResourceUtil.getColor(R.color.color_general_new),
                    ResourceUtil.getColor(R.color.color_general_new_p), 0, true) {
                        @Override
                        public void onClick(View widget) {
                            if (presenter != null) {
                                presenter.onTextLinkClicked(range);
                            }
                        }
                    },
                    range.startIndex + offset,
                    range.endIndex + offset,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //等名字布局测量完成后，内容首行缩进到名字之后
        binding.llNameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The first line is indented by the measured name width plus 6dp, and the other
                // lines by 0, so wrapped lines start at the left edge. For example, a 120px name
                // with 6dp at density 2 (12px) starts the first line at 132px.
                LeadingMarginSpan.Standard margin = new LeadingMarginSpan.Standard(binding.llNameLayout.getWidth()
                        + DensityUtils.dpToPx(6.0F), 0);
                // The span covers the whole builder so it applies to the paragraph. It is set on
                // the same builder as the link spans, so those are kept.
                builder.setSpan(margin, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvContent.setText(builder);

                // Removing the listener makes this run once per bind. Returning false cancels the
                // current draw, so the next pass shows the indented text instead of what the
                // recycled view held.
                binding.llNameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // This movement method lets PressableSpan clicks on links and on the prefix receive
        // touches.
        binding.tvContent.setMovementMethod(LinkTouchMovementMethod.getInstance());

        if (TextUtils.isEmpty(builder.toString().trim())) {
            binding.tvContent.setVisibility(View.GONE);
        } else {
            binding.tvContent.setVisibility(View.VISIBLE);
        }

        // Taps on non-GIF images open the viewer at the tapped image's index among the non-GIF
        // URLs: blocks [jpg A, gif B, jpg C] with C tapped give [A, C] and index 1. Taps and long
        // presses on GIF blocks do nothing.
        final List<BlogContent> list = comment.getImageBlocks();
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        adapter.register(BlogContent.class,
                new CommentImageBinder((position, view) -> {
                    final BlogContent content = list.get(position);
                    if (BlogDetailMapper.isNonGifImage(content)) {
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (BlogContent blogContent : list) {
                            if (BlogDetailMapper.isNonGifImage(blogContent)) {
                                imageUrls.add(blogContent.data);
                            }
                        }
                        presenter.showImages(imageUrls, imageUrls.indexOf(content.data), comment.author.nickName);
                    }
                },
                        (position, view) -> {
                            final BlogContent content = list.get(position);
                            if (BlogDetailMapper.isNonGifImage(content)) {
                                presenter.onImageLongClicked(content.data, comment.author.nickName);
                            }
                        }));
        binding.rvImage.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            binding.rvImage.setVisibility(View.GONE);
        } else {
            binding.rvImage.setVisibility(View.VISIBLE);
        }

        binding.tvName.setText(comment.author.nickName);
        binding.ivLevel.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(),
                comment.author.level));

        binding.tvRole.setRole(comment.author.role);

        // The role badge is hidden when setRole leaves it with no text, so no empty badge takes
        // space.
        if (binding.tvRole.getText().toString().length() == 0) {
            binding.tvRole.setVisibility(View.GONE);
        } else {
            binding.tvRole.setVisibility(View.VISIBLE);
        }
        binding.divider.setVisibility(item.pinned ? View.GONE : View.VISIBLE);
        // START, MID and END draw pieces of one grouped block. Any other value, null included,
        // falls to the single-reply background.
        if (item.noBackground) {
            if (item.position == ReplyPosition.START) {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_start);
            } else if (item.position == ReplyPosition.MID) {
                binding.llContainer.setBackgroundColor(ResourceUtil.getColor(R.color.comment_bg_new));
            } else if (item.position == ReplyPosition.END) {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_end);
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_single);
            }

            // -1 is the ARGB int 0xFFFFFFFF, opaque white, behind the grouped container.
            binding.getRoot().setBackgroundColor(-1);
            binding.tvName.setTextColor(ResourceUtil.getColorStateList(R.color.sel_reply_name));
            binding.tvContent.setTextColor(ResourceUtil.getColor(R.color.color_717077));
            binding.divider.setBackgroundColor(ResourceUtil.getColor(R.color.comment_divider_line));
        } else {
            if (item.position == ReplyPosition.START) {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_start);
            } else if (item.position == ReplyPosition.MID) {
                binding.llContainer.setBackgroundColor(ResourceUtil.getColor(R.color.comment_bg_with_bg_new));
            } else if (item.position == ReplyPosition.END) {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_end);
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_single);
            }

            // 0 is a fully transparent ARGB colour, so the list's own background shows around the
            // container.
            binding.getRoot().setBackgroundColor(0);
            binding.tvName.setTextColor(ResourceUtil.getColorStateList(R.color.sel_reply_name_with_bg));
            binding.tvContent.setTextColor(ResourceUtil.getColor(R.color.color_d7d6dc));
            binding.divider.setBackgroundColor(ResourceUtil.getColor(R.color.comment_divider_line_with_bg));
        }

        // Tapping the text opens the thread for item.text rather than starting a reply, and
        // tapping the name opens the author's profile; both taps are throttled.
        ViewThrottle.throttleClicks(binding.tvContent).subscribe(o -> presenter.openCommentThread(item.text));
        ViewThrottle.throttleClicks(binding.tvName).subscribe(o -> presenter.openMemberProfile(comment.author.id));

    }


    /**
     * The grid is set up once per holder in the constructor. In the decoration, every cell gets 9
     * on b, and the a and c values sum to 6 in each column (column 0: c 6; column 1: a 3 and c 3;
     * column 2: a 6).
     */
    static class ReplyHolder extends BindingViewHolder<BlogCommentReplyBinding> {
        public ReplyHolder(BlogCommentReplyBinding binding) {
            super(binding);
            binding.rvImage.setLayoutManager(new FixedGridLayoutManager(binding.getRoot()
                    .getContext(), 3));
            binding.rvImage.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot()
                    .getContext()) {

                @Override
                public Y_Divider getDivider(int pos) {
                    if (pos % 3 == 0) {
                        return new Y_DividerBuilder().b(true, Color.TRANSPARENT, 9f, 0, 0)
                                .c(true, Color.TRANSPARENT, 6, 0, 0)
                                .create();
                    } else if (pos % 3 == 1) {
                        return new Y_DividerBuilder().b(true, Color.TRANSPARENT, 9, 0, 0)
                                .a(true, Color.TRANSPARENT, 3, 0, 0)
                                .c(true, Color.TRANSPARENT, 3, 0, 0)
                                .create();
                    } else {
                        return new Y_DividerBuilder().b(true, Color.TRANSPARENT, 9, 0, 0)
                                .a(true, Color.TRANSPARENT, 6, 0, 0)
                                .create();
                    }

                }

            });
        }
    }
}
