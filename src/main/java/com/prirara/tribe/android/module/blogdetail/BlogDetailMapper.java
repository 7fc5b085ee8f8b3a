/*
 * Turns a Blog and its flat comment list into the ordered row models for the blog detail list and
 * for the all-replies screen. buildDetailItems and buildHeaderItems produce the post body and the
 * block above the comments. buildCommentTree flattens each top-level thread into rows: the
 * comment, up to three replies (or three plus a collapsed marker), then a CommentItem footer.
 * buildReplyTree returns one whole thread. Both tree builders rely on collectReplies, which
 * follows parentId links generation by generation, so replies at any depth end up under their top
 * comment.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.text.TextUtils;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.blogdetail.model.CollapsedReplies;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.model.SpaceItem;
import com.prirara.tribe.android.module.blogdetail.model.GifItem;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.TitleItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentsMarker;
import com.prirara.tribe.android.module.blogdetail.model.LikeItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkHeaderItem;
import com.prirara.tribe.android.module.blogdetail.model.ReplyPosition;
import com.prirara.tribe.android.module.blogdetail.model.FooterItem;
import com.prirara.tribe.android.module.blogdetail.model.PostMeta;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;

public class BlogDetailMapper {
    /**
     * Requires data to be non-null for image entries; a ".gif" suffix check is case-sensitive, so
     * a ".GIF" file counts as a still image.
     */
    public static boolean isNonGifImage(BlogContent blogContent) {
        return "image".equals(blogContent.type) && !blogContent.data.endsWith(".gif");
    }

    public static LikeItem toSummaryItem(Blog blog) {
        LikeItem likeItem = new LikeItem();
        likeItem.likesCount = blog.likesCount;
        likeItem.likes = blog.likes;
        likeItem.background = blog.backgroundImageUrl;
        return likeItem;
    }

    /**
     * Keeps content order, so a still image's index here equals the ImageItem.pos assigned in
     * toContentItems. For example, [a.jpg, b.gif, text, c.png] gives [a.jpg, c.png].
     */
    public static List<String> getImageUrls(List<BlogContent> blogContents) {
        List<String> result = new ArrayList<>();
        for (BlogContent blogContent : blogContents) {
            if (isNonGifImage(blogContent)) {
                result.add(blogContent.data);
            }
        }
        return result;
    }

    public static TitleItem toTitleItem(Blog blog) {
        TitleItem item = new TitleItem();
        item.likesCount = blog.likesCount;
        item.updatedAt = blog.updatedAt;
        item.title = blog.title;
        item.author = blog.author;
        item.background = blog.backgroundImageUrl;
        item.liked = blog.liked;
        return item;
    }

    public static LinkHeaderItem toLinkHeaderItem(Blog blog) {
        LinkHeaderItem item = new LinkHeaderItem();
        item.linkTitle = blog.linkTitle;
        return item;
    }

    /**
     * All ImageItems share one urls list, and each pos indexes into it. In the example above,
     * a.jpg gets pos 0 and c.png gets pos 1; the GIF becomes a GifItem and does not advance
     * imagePos. Unknown types fall back to text rows.
     */
    public static List<ContentItem> toContentItems(Blog blog) {
        List<ContentItem> contentItems = new ArrayList<>();
        int imagePos = 0;
        List<String> urls = getImageUrls(blog.content);
        for (BlogContent blogContent : blog.content) {
            ContentItem item;
            switch (blogContent.type) {
                case "text":
                    item = new TextItem();
                    break;

                case "image":
                    if (isNonGifImage(blogContent)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.imageUrls = urls;
                        imageItem.pos = imagePos++;
                        item = imageItem;
                    } else {
                        item = new GifItem();
                    }
                    break;

                case "link":
                    item = new LinkItem();
                    break;

                case "video":
                    item = new VideoItem();
                    break;

                default:
                    item = new TextItem();
                    break;
            }

            item.blogDataModel = blogContent;
            item.background = blog.backgroundImageUrl;
            // Requires blog.author to be non-null.
            item.nickname = blog.author.nickName;
            contentItems.add(item);
        }
        return contentItems;
    }

    public static FooterItem toFooterItem(Blog blog) {
        FooterItem footerItem = new FooterItem();
        footerItem.background = blog.backgroundImageUrl;
        return footerItem;
    }

    public static PostMeta toDescriptionItem(Blog blog) {
        PostMeta postMeta = new PostMeta();
        postMeta.keywords = blog.keywords;
        postMeta.background = blog.backgroundImageUrl;
        return postMeta;
    }

    public static CommentsMarker toCountItem(Blog blog) {
        CommentsMarker commentsMarker = new CommentsMarker();
        commentsMarker.background = blog.backgroundImageUrl;
        commentsMarker.count = blog.commentsCount;
        return commentsMarker;
    }

    /**
     * Top-level comments are those with an empty or null parentId, ordered by Comment's own
     * compareTo. The private flag and the "first" flag (i == 0) are passed to each row.
     */
    public static List<Object> buildCommentTree(Blog blog, List<Comment> comments) {
        List<Object> result = new ArrayList<>();
        List<Comment> topComments = new ArrayList<>();
        for (Comment comment : comments) {
            if (TextUtils.isEmpty(comment.parentId)) {
                topComments.add(comment);
            }
        }
        Collections.sort(topComments);
        List<CommentItem2> replies = new ArrayList<>();
        // A blog with no cover image is treated as private (light theme).
        boolean isPrivateBlog = TextUtils.isEmpty(blog.backgroundImageUrl);
        for (int i = 0, len = topComments.size(); i < len; i++) {
            Comment parentComment = topComments.get(i);

            // Parent comment
            CommentItem2 parentItem2 = new CommentItem2(parentComment, null, null, isPrivateBlog, i == 0);
            result.add(parentItem2);

            // Parent's replies
            replies.clear();
            replies.add(parentItem2);
            collectReplies(replies, parentComment.id, replies, comments, isPrivateBlog);
            replies.remove(0);  // parent item

            // Counts every descendant before any are trimmed, so five replies give replyCount 5
            // even though only three are shown.
            parentItem2.replyCount = replies.size();
            Collections.sort(replies);
            // One reply is SINGLE; two or three get START on the first and END on the last. With
            // more than three, only the first is marked START, and no END is set.
            if (replies.size() > 0) {
                replies.get(0).pinned = true;
                replies.get(0).position = ReplyPosition.START;
                if (replies.size() <= 3) {
                    if (replies.size() == 1) {
                        replies.get(0).position = ReplyPosition.SINGLE;
                    } else {
                        replies.get(replies.size() - 1).position = ReplyPosition.END;
                    }
                    result.addAll(replies);
                } else {
                    // Only the first three replies are shown, the rest are collapsed
                    CollapsedReplies collapsedReplies = new CollapsedReplies();
                    collapsedReplies.item = parentComment;
                    // Taken before trimming, so it holds the full reply count; seven replies give
                    // index 7.
                    collapsedReplies.index = replies.size();
                    collapsedReplies.noBackground = isPrivateBlog;
                    int j = 0;
                    Iterator<CommentItem2> iterator = replies.iterator();
                    while (iterator.hasNext()) {
                        iterator.next();
                        // j counts 0, 1, 2 for the kept rows, so removal starts at the fourth
                        // reply.
                        if (j++ >= 3) {
                            iterator.remove();
                        }
                    }
                    result.addAll(replies);
                    result.add(collapsedReplies);
                }
            }

            result.add(new CommentItem(parentComment, null, isPrivateBlog));
        }
        return result;
    }

    /**
     * Builds one whole thread with no trimming and no positions. The private flag is always true,
     * and only the first sorted reply is pinned.
     */
    public static List<Object> buildReplyTree(List<Comment> comments, Comment topComment) {
        List<Object> result = new ArrayList<>();
        // Parent comment
        CommentItem2 parentItem2 = new CommentItem2(topComment, null, null, true, true, true);
        result.add(parentItem2);

        // Parent's replies
        List<CommentItem2> replies = new ArrayList<>();
        replies.add(parentItem2);
        collectReplies(replies, topComment.id, replies, comments, true);
        replies.remove(0);  // parent item
        Collections.sort(replies);
        if (replies.size() > 0) {
            replies.get(0).pinned = true;
        }
        result.addAll(replies);
        return result;
    }

    /**
     * Each call scans all comments for children of every item in parents, appends them after the
     * loop, then recurses with that generation as the new parents. It stops at the first empty
     * generation. Each reply gets the author of the comment it answers and the top comment's id.
     */
    private static void collectReplies(List<CommentItem2> results, String topCommentId, List<CommentItem2> parents, List<Comment> comments, boolean isPrivate) {
        List<CommentItem2> replies = new ArrayList<>();
        for (CommentItem2 parent : parents) {
            for (Comment comment : comments) {
                if (TextUtils.equals(comment.parentId, parent.item.id)) {
                    replies.add(new CommentItem2(comment, parent.item.author, topCommentId, isPrivate, false));
                }
            }
        }
        results.addAll(replies);
        if (replies.size() != 0) {
            collectReplies(results, topCommentId, replies, comments, isPrivate);
        }
    }

    /**
     * Row order is: title, a link header only when postType is exactly "Link", the content rows, a
     * spacer, then keyword metadata only when keywords are non-empty.
     */
    public static Items buildDetailItems(Blog blog) {
        Items items = new Items();
        // Header
        items.add(toTitleItem(blog));
        // Link Header
        if ("Link".equals(blog.postType)) {
            items.add(toLinkHeaderItem(blog));
        }
        // blog
        items.addAll(toContentItems(blog));

        // Space item
        items.add(new SpaceItem());
        // Description
        if (!CollectionUtils.isEmpty(blog.keywords)) {
            items.add(toDescriptionItem(blog));
        }
        return items;
    }

    /**
     * The likes summary appears only when likes is non-empty; the footer and the comments-count
     * marker are always added.
     */
    public static Items buildHeaderItems(Blog blog) {
        Items items = new Items();
        // Summary of likes
        if (!CollectionUtils.isEmpty(blog.likes)) {
            items.add(toSummaryItem(blog));
        }

        // Footer
        items.add(toFooterItem(blog));

        // Comments count
        items.add(toCountItem(blog));

        return items;
    }
}
