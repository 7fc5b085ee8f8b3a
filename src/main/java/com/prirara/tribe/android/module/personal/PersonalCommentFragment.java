/*
 * Lists the messages on a member's wall and lets the user reply to, like, delete and open threads
 * from them. A PostListPresenterImpl built for memberId holds the wall owner as a Blog and the
 * item list shown by the MultiTypeAdapter, and it asks for redraws through notifyDataSetChanged.
 * The comment row binders call back into the BlogDetailView methods here. Bus events for new,
 * deleted, liked or unliked comments apply only when the comment's rootId equals the owner's id;
 * they then reload the list or redraw one row.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.PersonalCommentFragmentBinding;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.binder.CommentBinder;
import com.prirara.tribe.android.module.blogdetail.binder.CommentFooterBinder;
import com.prirara.tribe.android.module.blogdetail.binder.CommentMoreBinder;
import com.prirara.tribe.android.module.blogdetail.binder.NoMoreBinder;
import com.prirara.tribe.android.module.blogdetail.binder.ReplyBinder;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.CollapsedReplies;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.personal.presenter.PostListPresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.PostListPresenterImpl;
import com.prirara.tribe.android.module.personal.view.PostListView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Profile tab with the messages left on the member's wall, paged by PostListPresenterImpl. The
 * rows are the comment rows of the blog detail screen, so this fragment answers their callbacks.
 * memberId comes from the fragment arguments.
 */
public class PersonalCommentFragment extends JalveVanFragment<PersonalCommentFragmentBinding, BasePresenter>
        implements PostListView, BlogDetailView {

    String memberId;

    /**
     * One adapter for the fragment's lifetime; initData registers its row types and gives it the
     * presenter's items.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public PersonalCommentFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_comment;
    }

    @Override
    protected void inject() {
        // memberId must be set before createPresenter runs, because the presenter is built with
        // it.
        ScreenRouter.injectPersonalComment(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is tied to the memberId held at creation; changing the field later does
        // not affect it.
        return new PostListPresenterImpl(memberId);
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // CommentItem2 has two layouts: a null user selects CommentBinder, and any other value
        // selects ReplyBinder.
        adapter.register(CommentItem2.class)
                .to(new CommentBinder(this), new ReplyBinder(this))
                .withClassLinker((position, item) -> ((CommentItem2) item).user == null ? CommentBinder.class : ReplyBinder.class);
        adapter.register(CollapsedReplies.class, new CommentMoreBinder(this));
        adapter.register(CommentItem.class, new CommentFooterBinder(this));
        adapter.register(CommentHeader.class, new NoMoreBinder(this));
        // The adapter shares the presenter's list; notifyDataSetChanged redraws it.
        adapter.setItems(((PostListPresenter) presenter).getItems());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutManagerType.LINEAR) {
            @Override
            public void onLoadMore() {
                // Paging waits until the first load has set the owner, and it stops once the
                // presenter reports no more pages.
                if (presenter != null && ((PostListPresenter) presenter).getOwner() != null
                        && ((PostListPresenter) presenter).hasMore()) {
                    ((PostListPresenter) presenter).loadComments();
                }
            }
        });
        // Needed for the @Subscribe handlers below to receive comment events.
        RxBusHolder.getBus().register(this);
    }

    /**
     * Starts the first load. The owner stays null until it completes, so wall checks and paging do
     * nothing before then.
     */
    @Override
    protected void loadData() {
        ((PostListPresenter) presenter).refresh(true, 0);
    }

    private boolean isOnThisWall(Comment comment) {
        Blog owner = ((PostListPresenter) presenter).getOwner();
        // A null owner returns false before the ids are compared, so events that arrive before the
        // first load are ignored.
        return owner != null && TextUtils.equals(comment.rootId, owner.id);
    }

    private void showReplyDialog(Comment parent) {
        // Needs a loaded owner. The reply is attached to parent and flagged as coming from the
        // wall screen.
        WriteCommentFragment writeCommentFragment = ScreenRouter.newWriteCommentBuilder(((PostListPresenter) presenter).getOwner())
                .setParentComment(parent)
                .setFromPersonalComment(true)
                .build();
        writeCommentFragment.show(getFragmentManager(), WriteCommentFragment.TAG);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReputationChange(ErrorModel errorModel) {
        showReputationGain(errorModel);
    }

    @Override
    @Subscribe
    public void onNewCommentEvent(CommentPublishedEvent event) {
        // Only comments on this wall reload the list; comments posted elsewhere are ignored.
        if (isOnThisWall(event.comment)) {
            ((PostListPresenter) presenter).refresh(false, 0);
        }
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(FirstItemHolder event) {
        // The holder event carries the comment whose like state changed; unlike events go through
        // the same update.
        updateCommentRow(event.item);
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(SecondItemHolder event) {
        updateCommentRow(event.item);
    }

    /**
     * Copies the like state into the footer row of the same comment and redraws that row.
     */
    private void updateCommentRow(Comment comment) {
        if (!isOnThisWall(comment)) {
            return;
        }
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            // Matching uses Comment.equals, and only the first matching footer row is patched.
            if (o instanceof CommentItem && ((CommentItem) o).item.equals(comment)) {
                ((CommentItem) o).item.liked = comment.liked;
                ((CommentItem) o).item.likesCount = comment.likesCount;
                // Redraws just that row instead of the whole list.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    @Subscribe
    public void onDeleteCommentEvent(CommentEvent commentEvent) {
        // A deletion on this wall reloads the list from the presenter rather than removing the row
        // locally.
        if (isOnThisWall(commentEvent.comment)) {
            ((PostListPresenter) presenter).refresh(false, 0);
        }
    }

    // Callbacks of the comment rows.

    @Override
    public void openMemberProfile(String memberId) {
        // This parameter hides the field, so the profile opened is the clicked member's, not the
        // wall owner's.
        ScreenRouter.newPersonalBuilder(memberId).start(getActivity());
    }

    @Override
    public void onCommentItemClicked(Comment comment) {
        showReplyDialog(comment);
    }

    @Override
    public void replyToComment(Comment comment) {
        showReplyDialog(comment);
    }

    @Override
    public void onCommentReplyClicked(Comment comment) {
        showReplyDialog(comment);
    }

    @Override
    public void onCommentLikeClicked(Comment comment) {
        // Sends the opposite of the comment's current liked flag.
        if (comment.liked) {
            ((PostListPresenter) presenter).unlikeComment(comment);
        } else {
            ((PostListPresenter) presenter).likeComment(comment);
        }
    }

    @Override
    public void openCommentThread(String commentId) {
        // A null result from findPost is dropped by the null check in onReplyClicked.
        onReplyClicked(((PostListPresenter) presenter).findPost(commentId));
    }

    @Override
    public void onReplyClicked(Comment comment) {
        if (comment == null) {
            return;
        }
        // Builds the reply tree for the chosen comment from every post loaded so far, then opens
        // the all-replies screen with the owner.
        ArrayList<Object> replies = (ArrayList) BlogDetailMapper.buildReplyTree(((PostListPresenter) presenter).getPosts(), comment);
        ScreenRouter.newAllReplyBuilder(((PostListPresenter) presenter).getOwner(), replies, comment).start(getActivity());
    }

    @Override
    public void onCommentDeleteClicked(Comment comment) {
        List<BottomDialog.Item> items = new ArrayList<>();
        items.add(new BottomDialog.Item(ResourceUtil.getString(R.string.delete_comment), ResourceUtil.getColor(R.color.btn_dialog_warn)));
        new BottomDialog.Builder(getActivity())
                .setItems(items)
                .setItemClickListener((index, dialog) -> {
                    // The dialog holds a single item, so index 0 is the delete choice.
                    if (index == 0) {
                        ((PostListPresenter) presenter).deleteComment(comment);
                    }
                })
                .show();
    }

    @Override
    public void showImages(ArrayList<String> images, int pos, String from) {
        // Opens the preview at pos within the given list of image urls.
        ScreenRouter.newImagePreviewBuilder(images, pos, from).start(getActivity());
    }

    /**
     * This callback and the ones below it have no action on this screen and are left empty.
     */
    @Override
    public void onImageLongClicked(String url, String title) {
    }

    @Override
    public void onImageClicked(String tag, String path) {
    }

    @Override
    public void onTextLinkClicked(BlogDetailResult result) {
    }

    @Override
    public void openPostLink() {
    }

    @Override
    public void openAuthorProfile() {
    }

    @Override
    public void toggleFollowAuthor() {
    }

    @Override
    public void sharePost() {
    }

    @Override
    public void searchKeyword(String keyword) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved state goes through PersonalCommentFragmentBundler and is read back in
        // onViewStateRestored.
        PersonalCommentFragmentBundler.save(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        PersonalCommentFragmentBundler.restore(this, savedInstanceState);
    }
}
