/*
 * Shows every reply under one root comment of a post. A MultiTypeAdapter draws the list, and the
 * list itself is owned by a CommentListPresenter. initData maps each item class to its binder,
 * wires the back, reply and camera buttons, and registers the activity on the event bus.
 * initListeners then asks the presenter to load. Replies open a WriteCommentFragment, optionally
 * carrying a picked image. Bus events for published, liked, unliked and deleted comments update
 * rows, either through the presenter or directly in the adapter.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.AllReplyActivityBinding;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.Presenter;
import com.prirara.tribe.android.module.blogdetail.binder.CommentFooterBinder;
import com.prirara.tribe.android.module.blogdetail.binder.CommentBinder;
import com.prirara.tribe.android.module.blogdetail.binder.NoMoreBinder;
import com.prirara.tribe.android.module.blogdetail.binder.ReplyNumBinder;
import com.prirara.tribe.android.module.blogdetail.binder.SourceHeaderItem;
import com.prirara.tribe.android.module.blogdetail.contract.CommentList;
import com.prirara.tribe.android.module.blogdetail.presenter.CommentListPresenter;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.CommentCountRow;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailCommentEventView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;
import java.util.List;

import app.routing.ScreenRouter;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 全部评论的activity
 */
public class AllReplyActivity extends JalveVanActivity<AllReplyActivityBinding, CommentList>
        implements SourceHeaderItem.SourceClickListener, BlogDetailCommentEventView, BlogDetailView {

    /**
     * Filled by ScreenRouter.injectAllReply. items and rootComment are handed to the presenter.
     */
    ArrayList<Object>  items;
    Blog               blog;
    Comment            rootComment;

    /**
     * Shows the presenter's own list object, so a presenter change followed by
     * notifyDataSetChanged appears on screen.
     */
    private final     MultiTypeAdapter    adapter         = new MultiTypeAdapter();
    /**
     * When true, initListeners opens a reply to rootComment as soon as the screen loads.
     */
    boolean shouldShowReply = false;
    /**
     * When true, tapping the source header also opens the post.
     */
    boolean shouldOpenBlog  = false;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void inject() {
        ScreenRouter.injectAllReply(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    /**
     * Reads blog, items and rootComment, so these must already be injected when the presenter is
     * created.
     */
    protected CommentList newPresenter() {
        return new CommentListPresenter(blog, items, rootComment);
    }

    @Override
    public boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Each item class below gets exactly one binder. The Blog item serves as the source
        // header, and this activity receives its clicks.
        binding.titleBar.rightButton.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(Blog.class, new SourceHeaderItem(this));
        adapter.register(CommentItem2.class, new CommentBinder(this, true));
        adapter.register(CommentItem.class, new CommentFooterBinder(this, true));
        adapter.register(CommentCountRow.class, new ReplyNumBinder(this));
        adapter.register(CommentHeader.class, new NoMoreBinder(this, true));

        // The adapter is given the presenter's list before it is attached to the RecyclerView.
        adapter.setItems(presenter.getItems());
        binding.recyclerView.setAdapter(adapter);

        ViewThrottle.throttleClicks(binding.titleBar.backButton).subscribe(v -> onBackPressed());
        // The reply button targets the presenter's current parent with no image. The camera
        // button's pick returns through onActivityResult.
        ViewThrottle.throttleClicks(binding.reply).subscribe(v -> showReplyDialog(presenter.getParent(), null));
        ViewThrottle.throttleClicks(binding.camera).subscribe(aVoid -> openPicker());

        // Registers for bus events; JalveVanActivity.onDestroy unregisters it.
        RxBusHolder.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        binding.titleBar.title.setText(R.string.comment_detail);
        // Loads the list, and only afterwards opens the optional reply dialog.
        presenter.refreshItems();
        if (shouldShowReply) {
            showReplyDialog(rootComment, null);
        }
    }

    /**
     * 1001 must match the request code handled in onActivityResult.
     */
    private void openPicker() {
        CameraUtils.pickImage2(this, 1001);
    }

    @Override
    public void openMemberProfile(String memberId) {
        ScreenRouter.newPersonalBuilder(memberId).start(this);
    }

    @Override
    public void openPostLink() {
    }

    @Override
    public void searchKeyword(String keyword) {
    }

    @Override
    public void onCommentItemClicked(Comment comment) {
        showReplyDialog(comment, null);
    }

    // 点击回复按钮
    private void showReplyDialog(Comment parent, String mediaFilename) {
        // A null parent builds a reply to the post itself. Otherwise the reply is attached to that
        // comment. mediaFilename is null when no image was picked.
        WriteCommentFragment writeCommentFragment = parent == null
                ? ScreenRouter.newWriteCommentBuilder(blog).setImagePath(mediaFilename).build()
                : ScreenRouter.newWriteCommentBuilder(blog).setImagePath(mediaFilename).setParentComment(parent).build();
        writeCommentFragment.show(getSupportFragmentManager(), WriteCommentFragment.TAG);
    }

    @Override
    public void showImages(ArrayList<String> imageUrls, int startIndex, String authority) {
        ScreenRouter.newImagePreviewBuilder(imageUrls, startIndex, authority).start(this);
    }

    @Override
    public void onImageLongClicked(String mediaFilename, String authority) {
        // The only entry, index 0, saves the image with a watermark. Any other index does nothing.
        new BottomDialog.Builder(this)
                .setItems(new String[]{getString(R.string.save_to_device)})
                .setOnItemClickListener((i, dialog) -> {
                    switch (i) {
                        case 0:
                            LevelDrawables.saveWatermarked(this, mediaFilename, authority);
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    public void showLoading2x() {

    }

    @Override
    public void toggleFollowAuthor() {
    }

    @Override
    public void sharePost() {
    }

    @Override
    public void openAuthorProfile() {
    }

    @Override
    public void onCommentReplyClicked(Comment comment) {
        showReplyDialog(comment, null);
    }

    @Override
    public void replyToComment(Comment comment) {
        showReplyDialog(comment, null);
    }

    @Override
    public void openCommentThread(String commentId) {

    }

    @Override
    public void onReplyClicked(Comment comment) {

    }

    /**
     * Toggles according to the comment's current liked flag, leaving the request to the presenter.
     */
    @Override
    public void onCommentLikeClicked(Comment comment) {
        if (comment.liked) {
            presenter.unlikeComment(comment);
        } else {
            presenter.likeComment(comment);
        }
    }


    @Override
    public void onImageClicked(String url, String authority) {
    }

    /**
     * The link is opened in the app only when it names the current community with action "posts";
     * a null community goes to the else branch. An empty actionValue then does nothing. Any other
     * link is handed to AppLauncher with its content.
     */
    @Override
    public void onTextLinkClicked(BlogDetailResult result) {
        // 当前社区的帖子链接
        if (result.community != null && UserSession.getCurrentCommunity().name.equals(result.community) && "posts".equals(result.action)) {
            if (!TextUtils.isEmpty(result.actionValue)) {
                ScreenRouter.newBlogDetailBuilder(null).blogId(result.actionValue).start(this);
            }
        } else {
            AppLauncher.launch(this, result.content, result.content, true);
        }
    }

    public void onDeleteCommentEvent_unused() {

    }

    /**
     * Shows one warning-colored entry. Choosing it, at index 0, asks the presenter to delete the
     * comment.
     */
    @Override
    public void onCommentDeleteClicked(Comment comment) {
        List<BottomDialog.Item> items = new ArrayList<>();
        items.add(new BottomDialog.Item(ResourceUtil.getString(R.string.delete_comment), ResourceUtil.getColor(R.color.btn_dialog_warn)));
        new BottomDialog.Builder(this)
                .setItems(items)
                .setOnItemClickListener((i, dialog) -> {
                    switch (i) {
                        case 0:
                            presenter.deleteComment(comment);
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    @Override
    @Subscribe
    public void onNewCommentEvent(CommentPublishedEvent event) {
        Comment comment = event.comment;
        // Skips comments that belong to another post, and comments whose parent the presenter does
        // not hold. Otherwise the comment is wrapped as a CommentItem2 under rootComment.id.
        if (!TextUtils.equals(comment.rootId, blog.id) || !presenter.hasCommentParent(comment)) {
            return;
        }
        CommentItem2 commentItem2 = new CommentItem2(comment, event.user, rootComment.id, true, false);
        presenter.addComment(commentItem2);
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(FirstItemHolder event) {
        // Events about another post are ignored.
        Comment comment = event.item;
        if (!TextUtils.equals(blog.id, comment.rootId)) {
            return;
        }
        // Linear scan. The first CommentItem equal to the event's comment takes its liked state
        // and count, and only that row is redrawn. For example, a match at index 3 calls
        // notifyItemChanged(3).
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) o;
                if (commentItem.item.equals(comment)) {
                    commentItem.item.liked = comment.liked;
                    commentItem.item.likesCount = comment.likesCount;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(SecondItemHolder event) {
        // Same as the like handler. The event carries the comment's new liked flag and count.
        Comment comment = event.item;
        if (!TextUtils.equals(blog.id, comment.rootId)) {
            return;
        }
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) o;
                if (commentItem.item.equals(comment)) {
                    commentItem.item.liked = comment.liked;
                    commentItem.item.likesCount = comment.likesCount;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes the comment through the presenter, but only when it belongs to this post.
     */
    @Override
    @Subscribe
    public void onDeleteCommentEvent(CommentEvent event) {
        Comment comment = event.comment;
        if (!TextUtils.equals(blog.id, comment.rootId)) {
            return;
        }
        presenter.removeComment(comment);
    }

    /**
     * Lets the presenter redraw the whole list after changing it.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For request 1001, the first picked path opens a reply
        // dialog to the presenter's current parent.
        if (resultCode == Activity.RESULT_OK) {
            String mediaFilename = LevelDrawables.getFirstPath(data);
            switch (requestCode) {
                case 1001:
                    showReplyDialog(presenter.getParent(), mediaFilename);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSourceClick() {
        // The replies close; when shouldOpenBlog is set, the post opens in their place.
        finishPage();
        if (shouldOpenBlog) {
            ScreenRouter.newBlogDetailBuilder(blog).start(this);
        }
    }
}
