/*
 * Shows a full-screen dialog for writing a comment on a post or replying to a comment, with
 * optional attached images. The post and parentComment fields are built into the presenter. Text
 * edits, image picks and presenter callbacks all re-evaluate whether sending is allowed. When the
 * view is torn down, the text is saved as a draft, or the cache is cleared if a comment was
 * published. The cached draft and an initial image path are loaded when listeners are set up.
 */
package com.prirara.tribe.android.module.writecomment;

import app.routing.ScreenRouter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.WriteCommentFragmentBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.CommentItemModel;
import com.prirara.tribe.android.module.base.JalveVanDialogFragment;
import com.prirara.tribe.android.module.writecomment.adapter.CommentListAdapter;
import com.prirara.tribe.android.module.writecomment.presenter.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.presenter.impl.WriteCommentPresenterImpl;
import com.prirara.tribe.android.module.writecomment.view.WriteCommentView;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

import me.drakeet.multitype.MultiTypeAdapter;

@SuppressWarnings("WeakerAccess")
public class WriteCommentFragment extends JalveVanDialogFragment<WriteCommentFragmentBinding,
        WriteCommentPresenter> implements CommentListAdapter.CommentListListener, WriteCommentView {
    public static final String TAG = WriteCommentFragment.class.getSimpleName();
    /**
     * Package-private so WriteCommentArgs can read and assign these fields directly.
     */
    Blog post;
    Comment parentComment;
    String imagePath;
    boolean fromPersonalComment;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Set only by showPublishedComment; onDestroyView reads it to choose between clearing the
     * cache and saving a draft.
     */
    private boolean commentPosted;

    @Override protected WriteCommentPresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void initViews() {
        ScreenRouter.injectWriteComment(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveWriteCommentState(this, outState);
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreWriteCommentState(this, savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_write_comment;
    }

    protected WriteCommentPresenter newPresenter() {
        // Reads post and parentComment at the moment it runs, so they must already be set by then
        // or the presenter receives nulls.
        return new WriteCommentPresenterImpl(post, parentComment);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to come before super.onCreate for the dialog style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Write_Comment);
        super.onCreate(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Makes the window fill the screen with the soft keyboard forced visible.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches that reach the decor view (those no child consumes) close the dialog; returning
        // true consumes the event.
        window.getDecorView().setOnTouchListener((view, event) -> {
            dismiss();
            return true;
        });
    }

    @Override public void onDestroyView() {
        // After a successful publish the cached comment is dropped; otherwise the current text is
        // kept as a draft for next time.
        if (commentPosted) {
            presenter.clearCache();
        } else {
            presenter.saveDraft(binding.commentEdit.getText().toString());
        }
        super.onDestroyView();
    }

    @Override protected void initData() {
        // Horizontal strip of attached images; the presenter's notifyItem… callbacks below keep it
        // in step with presenter.getImages().
        binding.commentList.setLayoutManager(new LinearLayoutManager(getMagicActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.commentList.addItemDecoration(new d(getMagicActivity()) {
            @Override public b_2 fC(int index) {
                return new c_2().b(true, 0, 10, 0, 0).d(true, 0, 10, 0, 0).c(true, 0, 10, 0, 0).abD();
            }
        });
        adapter.register(CommentItemModel.class, new CommentListAdapter(this));
        adapter.setItems(presenter.getImages());
        binding.commentList.setAdapter(adapter);

        // textChanges also emits the current text on subscribe, so the send button's state is
        // computed once right at setup.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.commentEdit).subscribe(textViewTextChangeEvent -> updateSendButton());
        // Throttled clicks keep a quick double tap from publishing twice or opening the picker
        // twice.
        ViewThrottle.throttleClicks(binding.sendButton).subscribe(o -> publishComment());
        ViewThrottle.throttleClicks(binding.pictureButton).subscribe(o -> selectPicture());
    }

    @Override public void dismiss() {
        // getDialog() may be null here, so the window is only touched when a dialog exists.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        KeyboardUtil.hide(binding.commentEdit);
        super.dismiss();
    }

    @Override protected void initListeners() {
        //hint
        if (parentComment != null) {
            // A reply uses the parent author's nickname in its hint; otherwise the flag picks
            // between the member-message hint and the plain comment hint.
            binding.commentEdit.setHint(getString(R.string.comment_hint_template, parentComment.author.nickName));
        } else {
            binding.commentEdit.setHint(getString(fromPersonalComment ? R.string.leave_words_to_member : R.string.i_write_comment));
        }

        // Each emitted cached comment replaces the edit text. Once the stream completes, imagePath
        // (when not empty) is added, so it comes after any cached images.
        presenter.getCachedComment()
                .doOnComplete(() -> {
                    if (!TextUtils.isEmpty(imagePath)) {
                        presenter.addImage(imagePath);
                    }
                })
                .subscribe(newComment -> {
                    binding.commentEdit.setText("");
                    binding.commentEdit.append(newComment.content);
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                });

        binding.commentEdit.requestFocus();
    }

    @Override public void showPublishedComment(Comment comment) {
        // Must be set before dismiss() so that onDestroyView clears the cache instead of saving
        // the posted text as a draft.
        commentPosted = true;
        showMsgRes(R.string.comment_success);
        dismiss();
    }

    /**
     * Each list change also re-checks the send button, since it depends on upload state.
     */
    @Override public void notifyItemInserted(int index) {
        adapter.notifyItemInserted(index);
        updateSendButton();
    }

    @Override public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
        updateSendButton();
    }

    @Override public void notifyItemRemoved(int index) {
        adapter.notifyItemRemoved(index);
        updateSendButton();
    }

    private void publishComment() {
        presenter.publishComment(binding.commentEdit.getText().toString());
    }

    private void updateSendButton() {
        boolean isEmpty = TextUtils.isEmpty(binding.commentEdit.getText().toString().trim());
        boolean allowEmpty = presenter.isEmpty();
        boolean isAllUploaded = presenter.isAllUploaded();
        // Enabled only when every upload has finished, and either the trimmed text is non-empty or
        // presenter.isEmpty() is false. For example, text "   " is enabled if isEmpty() is false
        // and uploads are done; text "hi" is disabled while an upload is pending.
        binding.sendButton.setEnabled((!isEmpty && isAllUploaded) || (isEmpty && !allowEmpty && isAllUploaded));
    }

    private void selectPicture() {
        if (!presenter.canAddImage()) {
            // The message shows a fixed count of 6, while the actual limit comes from
            // presenter.canAddImage().
            showMsg(getString(R.string.max_select_pic_count, 6));
        } else {
            // Request code 1001 is matched in onActivityResult to route the picked image to the
            // presenter.
            CameraUtils.pickImage(this, 1001);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is shown again even when the pick was cancelled, before the result code is
        // checked.
        KeyboardUtil.show(binding.commentEdit);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String stringExtra = LevelDrawables.getFirstPath(data);
        switch (requestCode) {
            case 1001:
                presenter.addImage(stringExtra);
                break;
            default:
                break;
        }
    }

    @Override public void onDeleteImage(int position) {
        presenter.removeImage(position);
    }

    @Override public void onRetryImage(int position) {
        presenter.retryUpload(position);
    }
}
