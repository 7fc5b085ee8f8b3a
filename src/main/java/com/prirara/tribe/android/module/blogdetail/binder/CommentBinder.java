/*
 * Binds a CommentItem2 into a comment row. The body text is built in a SpannableStringBuilder: an
 * optional clickable reply-target prefix comes first, then the comment text with clickable link
 * spans. Images go into a three-column grid fed by a MultiTypeAdapter, and the header, delete
 * icon, padding and colours are set from the item's flags. Every tap is forwarded to the
 * BlogDetailView presenter held by BlogBaseBinder. Rows are recycled, so each bind sets every
 * visibility and colour in both branches.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentNewBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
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

public class CommentBinder
        extends BlogBaseBinder {
    /**
     * Shared by every row this binder binds and passed to the content view with the holder's
     * layout position. Whatever the view records here is therefore keyed by list position, not by
     * the recycled holder.
     */
    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();
    /**
     * Set only by the two-argument constructor; it changes delete-icon visibility and the
     * noBackground fill.
     */
    private boolean isCompact = false;

    public CommentBinder(BlogDetailView presenter) {
        super(presenter);
    }

    public CommentBinder(BlogDetailView presenter, boolean isCompact) {
        super(presenter);
        this.isCompact = isCompact;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    /**
     * Protected so a subclass can supply its own holder. The layout is inflated unattached because
     * RecyclerView adds the row to the parent itself.
     */
    @NonNull
    protected CommentHolder createCommentHolder(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        BlogCommentNewBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_new, parent, false);
        return new CommentHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindComment((CommentHolder) holder, (CommentItem2) item);
    }

    /**
     * The prefix must be appended before the link spans are placed, because link offsets are
     * shifted by the prefix length.
     */
    protected void bindComment(@NonNull CommentHolder holder, @NonNull final CommentItem2 item) {
        BlogCommentNewBinding binding = holder.binding;

        final Comment comment = item.item;
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The prefix is added only when a user is attached and the comment's parentId differs from
        // item.text; otherwise the comment text starts at index 0.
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
            // The span starts at index 2, so the first two characters of the formatted hint stay
            // unstyled. Only the rest, through the trailing space, opens the target user's
            // profile. Its colours follow the noBackground palette.
            builder.setSpan(new PressableSpan(ResourceUtil.getColor(textColor), ResourceUtil.getColor(pressedColor)) {
                @Override
                public void onClick(View widget) {
                    presenter.openMemberProfile(item.user.id);
                }
            }, 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // extractLinks returns indexes into the raw comment text, so each range is shifted by the
        // prefix length. For example, a 9-character prefix turns a link at 4..12 into a span at
        // 13..21.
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
        TextView textView = binding.tvContent.getContentTextView();
        // This movement method is what lets the PressableSpan click handlers receive touches
        // inside the TextView.
        textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        textView.setLineSpacing(ResourceUtil.dpToPx(6.0F), textView.getLineSpacingMultiplier());
        // Whitespace-only text with no prefix hides the view instead of leaving an empty line.
        if (TextUtils.isEmpty(builder.toString().trim())) {
            binding.tvContent.setVisibility(View.GONE);
        } else {
            binding.tvContent.setVisibility(View.VISIBLE);
            // Highlighted comments use the overload with true instead of the shared
            // expandedPositions map.
            if (item.highlighted) {
                binding.tvContent.setText(builder, true);
            } else {
                binding.tvContent.setText(builder, expandedPositions, holder.getLayoutPosition());
            }
        }
        final List<BlogContent> list = comment.getImageBlocks();
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        // Each bind builds a new adapter, so the click lambdas capture this bind's image list and
        // comment.
        adapter.register(BlogContent.class,
                new CommentImageBinder((position, view) -> {
                    final BlogContent content = list.get(position);
                    // Only non-GIF images open the viewer. The URL list is rebuilt with the same
                    // filter, so indexOf gives the tapped image's place among them: blocks [jpg A,
                    // gif B, jpg C] with C tapped give [A, C] and index 1. If two blocks share a
                    // URL, indexOf returns the first.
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

        binding.tvName.setText(comment.author.nickName);
        binding.ivLevel.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(),
                comment.author.level));

        binding.tvRole.setRole(comment.author.role);
        GlideImageLoader.loadAvatar(binding.ivAvatar, comment.author.avatarUrl);
        // The delete icon is offered to members whose role is exactly "Leader" or "Curator"
        // (case-sensitive) and to the comment's author.
        boolean isLeaderOrCurator = "Leader".equals(UserSession.getCurrentMember().role) ||
                "Curator".equals(UserSession.getCurrentMember().role);
        boolean isAuthor = TextUtils.equals(item.item.author.id, UserSession.getCurrentMember().id);

        if (isLeaderOrCurator || isAuthor) {
            //紧凑模式下，没有回复对象的评论不显示删除
            if (isCompact && item.user == null) {
                binding.ivDelete.setVisibility(View.GONE);
            } else {
                binding.ivDelete.setVisibility(View.VISIBLE);
            }

        } else {
            binding.ivDelete.setVisibility(View.GONE);
        }

        if (adapter.getItemCount() == 0) {
            binding.rvImage.setVisibility(View.GONE);
        } else {
            binding.rvImage.setVisibility(View.VISIBLE);
        }

        if (item.pinned) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

        // The 12dp bottom padding applies only when replies follow this comment. It is reset to 0
        // otherwise, since the view may be recycled from a row that had it.
        if (item.replyCount > 0) {
            binding.rootLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(12.0F));
        } else {
            binding.rootLayout.setPadding(0, 0, 0, 0);
        }

        // noBackground picks one set of resources; the other case uses the _with_bg variants. In
        // compact noBackground mode, comments with a reply target get a resource colour and the
        // rest get -1, the ARGB int 0xFFFFFFFF, opaque white.
        if (item.noBackground) {
            if (isCompact) {
                if (item.user != null) {
                    binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.color_f1f1f1));
                } else {
                    binding.getRoot().setBackgroundColor(-1);
                }

            } else {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            }
            binding.tvName.setTextColor(ResourceUtil.getColorStateList(R.color.sel_blog_comment_name));
            binding.tvContent.setContentTextColor(ResourceUtil.getColor(R.color.comment_text_content));
            binding.divider.setBackgroundColor(ResourceUtil.getColor(R.color.comment_divider_line));
            binding.ivDelete.setImageDrawable(ResourceUtil.getDrawable(binding.getRoot().getContext(),
                    R.drawable.sel_ic_comment_delete));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.tvName.setTextColor(ResourceUtil.getColorStateList(R.color.sel_blog_comment_name_with_bg));
            binding.tvContent.setContentTextColor(ResourceUtil.getColor(R.color.comment_text_content_with_bg));
            binding.divider.setBackgroundColor(ResourceUtil.getColor(R.color.comment_divider_line_with_bg));
            binding.ivDelete.setImageDrawable(ResourceUtil.getDrawable(binding.getRoot().getContext(),
                    R.drawable.sel_ic_comment_bg_delete));
        }

        // All taps go through ViewThrottle. The root opens the comment, the text starts a reply,
        // the avatar and name open the author's profile, and the icon requests deletion.
        ViewThrottle.throttleClicks(binding.getRoot()).subscribe(o -> presenter.onCommentItemClicked(comment));
        ViewThrottle.throttleClicks(binding.tvContent.getContentTextView()).subscribe(o -> presenter.replyToComment(comment));
        ViewThrottle.throttleClicks(binding.ivAvatar).subscribe(o -> presenter.openMemberProfile(comment.author.id));
        ViewThrottle.throttleClicks(binding.tvName).subscribe(o -> presenter.openMemberProfile(comment.author.id));
        ViewThrottle.throttleClicks(binding.ivDelete).subscribe(o -> presenter.onCommentDeleteClicked(comment));

    }

    /**
     * The grid is set up in the constructor, so the layout manager and decoration are added once
     * per holder rather than on every bind.
     */
    static class CommentHolder extends BindingViewHolder<BlogCommentNewBinding> {
        public CommentHolder(BlogCommentNewBinding binding) {
            super(binding);
            binding.rvImage.setLayoutManager(new FixedGridLayoutManager(binding.getRoot()
                    .getContext(), 3));
            binding.rvImage.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot()
                    .getContext()) {

                @Override
                public Y_Divider getDivider(int pos) {
                    // The decoration is chosen by column, pos % 3. Every cell gets 9 on b, and the
                    // a and c values sum to 6 in each column (column 0: c 6; column 1: a 3 and c
                    // 3; column 2: a 6).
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
