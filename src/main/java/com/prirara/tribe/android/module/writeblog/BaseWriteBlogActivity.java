/*
 * Drives a blog editor screen whose title and content rows live in a list held by the presenter
 * and are shown through a MultiTypeAdapter. Each BlogContent row is routed to a text, image or
 * link row adapter by its type. Toolbar clicks, row callbacks and picker results are forwarded to
 * the presenter. Background URL, keywords and category are kept in fields here. saveFields copies
 * this state into a BlogCacheModel draft, which is written when instance state is saved, every 60
 * seconds, and from the save dialog; restoreFields pushes a draft back into the screen. Publishing
 * builds an Attachment only after the title, upload and content checks pass, and a success
 * callback deletes local block files, posts a bus event, deletes the draft and closes the screen.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.routing.ScreenRouter;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityWriteBlogBinding;
import com.prirara.tribe.android.event.DeleteEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;
import com.prirara.tribe.android.module.writeblog.data.BlogTitleHint;
import com.prirara.tribe.android.module.writeblog.dialog.LinkDialog;
import com.prirara.tribe.android.module.writeblog.dialog.TextStyleDialog;
import com.prirara.tribe.android.module.writeblog.helper.BlogItemDecoration;
import com.prirara.tribe.android.module.writeblog.richtitle.RichImageAdapter;
import com.prirara.tribe.android.module.writeblog.richtitle.RichLinkAdapter;
import com.prirara.tribe.android.module.writeblog.richtitle.RichTextAdapter;
import com.prirara.tribe.android.module.writeblog.richtitle.RichTitleItem;
import com.prirara.tribe.android.module.writeblog.view2.WriteBlogView;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Shared screen for writing a blog post. mType picks the behaviour: "create" or "edit" sets the
 * header text, how the draft is seeded, which publish call is made and what the back key does. Any
 * other value skips all of these. Subclasses supply showInputDialog and validatePost.
 */
public abstract class BaseWriteBlogActivity<WriteBlogPresenter extends com.prirara.tribe.android.module.writeblog.view.WriteBlogView> extends
        JalveVanActivity<ActivityWriteBlogBinding, WriteBlogPresenter> implements TextStyleDialog.StyleListener,
        WriteBlogView, RichImageAdapter.RichImageListener,
        RichLinkAdapter.RichLinkListener, RichTextAdapter.RichTextListener {

    /**
     * Draft being edited. Until initView runs it holds only a stored draft; initView then finds
     * one by draftId or creates a new one, and every later save reuses the same object.
     */
    BlogCacheModel draft;
    String mType;
    /**
     * Id of a stored draft to reopen; zero means none. saveDraft sets it to the row id after each
     * write.
     */
    long draftId;
    /**
     * Post being edited. It is read only in edit mode when no stored draft was found, to seed a
     * fresh draft.
     */
    Blog savedBlog;
    /**
     * Passed to the title row and copied into postType of both the draft and the Attachment.
     */
    String userId;
    /**
     * Topic id. It is filled only from the draft in restoreFields and copied back out by
     * saveFields and buildBlogModel.
     */
    private String category;
    /**
     * Passed to the keyword editor and cleared as soon as that editor opens, so only the first
     * opening gets true. It travels in draft.createFirstEdit, so the flag survives reopening a
     * draft.
     */
    private boolean keywordsAllowed = true;
    /**
     * saveFields and buildBlogModel store this same list object rather than a copy, so later clear
     * and addAll calls on it are visible through them.
     */
    private ArrayList<String> keywords = new ArrayList<>();
    /**
     * Built on first use by showBackgroundPopup and reused afterwards.
     */
    private PopupWindow backgroundPopup;
    /**
     * Null and empty both mean no background to refreshBackground and buildBlogModel, but
     * showBackgroundPopup treats only null as no background.
     */
    private String backgroundUrl;
    /**
     * Set once in initView. It decides whether the "no save" choice also deletes the draft row.
     */
    private boolean draftWasStored;
    /**
     * Drags start only through onHolderReady, because DragCallback turns off long-press dragging.
     */
    private ItemTouchHelper itemTouchHelper;
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_blog;
    }

    @Override
    protected void initPreCreate() {
        ScreenRouter.injectBaseWriteBlog(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveBaseWriteBlogState(this, outState);
        // Saves without forcing, so an empty draft is not written when the screen is put in the
        // background.
        saveDraft(false);
    }

    @Override
    protected void initSwipeBack(Bundle savedInstanceState) {
        super.initSwipeBack(savedInstanceState);
        ScreenRouter.restoreBaseWriteBlogState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Each toolbar control is wired through ViewThrottle and calls one action: back, publish,
        // keywords, text size, text style, content images, link, or background.
        ViewThrottle.throttleClicks(binding.titleBinding.backButton).subscribe(v -> onBackPressed());
        ViewThrottle.throttleClicks(binding.titleBinding.rightButton).subscribe(v -> publish());
        ViewThrottle.throttleClicks(binding.keywordsText).subscribe(v -> openKeywordSelector());
        ViewThrottle.throttleClicks(binding.textSizeImage).subscribe(v -> presenter.cycleTextSize());
        ViewThrottle.throttleClicks(binding.textStyleImage).subscribe(v -> presenter.editTextStyle());
        ViewThrottle.throttleClicks(binding.imageView).subscribe(aVoid -> pickMultiImage());
        ViewThrottle.throttleClicks(binding.linkImage).subscribe(v -> showLinkInput());
        ViewThrottle.throttleClicks(binding.backgroundLayout).subscribe(aVoid -> showBackgroundPopup());

        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, item changes redraw at once instead of animating.
        binding.contentList.setItemAnimator(null);
        adapter.register(BlogTitleHint.class, new RichTitleItem(userId));
        // One item class maps to three row adapters, and the linker picks one by the block's type
        // string. For example, "image" goes to the image row, while an unknown type such as
        // "quote" falls through to the text row.
        adapter.register(BlogContent.class)
                .to(new RichTextAdapter(BaseWriteBlogActivity.this), new RichImageAdapter(BaseWriteBlogActivity.this),
                        new RichLinkAdapter(BaseWriteBlogActivity.this))
                .withClassLinker((position, item) -> {
                    switch (((BlogContent) item).type) {
                        case "image":
                            return RichImageAdapter.class;

                        case "link":
                            return RichLinkAdapter.class;

                        case "text":
                        default:
                            return RichTextAdapter.class;
                    }
                });
        // Rows are taken from the presenter's list, so the presenter drives what the list shows.
        adapter.setItems(presenter.getSelectedItems());
        binding.contentList.addItemDecoration(
                new BlogItemDecoration(this, presenter.getSelectedItems()));
        binding.contentList.setAdapter(adapter);

        // This callback blocks dragging of row 0 and drives the drag highlight.
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        itemTouchHelper.attachToRecyclerView(binding.contentList);
    }

    @Override
    protected void initView() {
        binding.titleBinding.rightButton.setEnabled(true);
        binding.titleBinding.backButton.setImageResource(R.drawable.sel_ic_top_x);
        binding.titleBinding.rightButton.setText(R.string.publish);

        // mType must be non-null here, because switching on a null String throws. Values other
        // than "create" and "edit" leave the title text unchanged.
        switch (mType) {

            case "create":
                binding.titleBinding.title.setText(R.string.new_blog);
                break;

            case "edit":
                binding.titleBinding.title.setText(R.string.edit_blog);
                break;
        }

        // A stored draft takes priority over seeding from savedBlog. If no row is found for
        // draftId, draft keeps its current value, and when that is null a new draft is built
        // below.
        if (draftId != 0) {
            BlogCacheModel savedBlogCacheModel = presenter.findSection(draftId);

            if (savedBlogCacheModel != null) {
                draft = savedBlogCacheModel;
            }
        }

        if (draft == null) {
            draft = new BlogCacheModel();
            // A new create draft has no fields to restore, so the subclass's input dialog is shown
            // instead.
            switch (mType) {

                case "create":
                    showInputDialog();
                    break;

                case "edit":
                    draft.title = savedBlog.title;
                    // These casts require the post's content and keyword lists to be ArrayLists;
                    // any other List type throws ClassCastException here.
                    draft.blogDatumModels = (ArrayList<BlogContent>) savedBlog.content;
                    draft.topicId = savedBlog.topicId;
                    draft.backgroundImageUrl = savedBlog.backgroundImageUrl;
                    draft.keywords = (ArrayList<String>) savedBlog.keywords;
                    // postId is what publish later sends with the update call in edit mode.
                    draft.postId = savedBlog.id;
                    draft.link = savedBlog.link;
                    draft.linkTitle = savedBlog.linkTitle;

                    restoreFields();
                    break;
            }

        } else {
            restoreFields();
        }

        // A row that exists already was saved before this screen opened; "no save" keeps it.
        draftWasStored = draft.id != 0;
        // auto-save the draft every 60 seconds
        Flowable.interval(60, 60, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(aVoid -> {
                    // Runs on the main thread, so it reads the presenter state in step with UI
                    // edits. The first tick comes 60 seconds after opening, and the message shows
                    // on every tick whatever saveDraft returns.
                    saveDraft(false);
                    showMsgRes(R.string.auto_save_draft);
                });
    }

    protected void saveFields() {
        // Overwrites every draft field from the current editor state, including a fresh updatedAt,
        // each time it is called. The keywords list is stored by reference.
        draft.blogDatumModels = presenter.getBlogPosts();
        draft.backgroundImageUrl = backgroundUrl;
        draft.keywords = keywords;
        draft.topicId = category;
        draft.createFirstEdit = keywordsAllowed;
        draft.author = UserSession.getCurrentMember();
        draft.postType = userId;
        draft.title = presenter.getBlogTitleHint().title;
        draft.updatedAt = new Date();
        draft.communityId = UserSession.getCommunityId();
    }

    @NonNull
    @Override
    protected ImmersionBar getImmersionBar() {
        return super.getImmersionBar()
                .bB(true)
                .eg(21);
    }

    @Override
    public void showBlogDraft(Blog blog) {
        // Only BlogContent rows with a non-empty file path have a local file to delete; the title
        // row and blocks without files are skipped.
        for (Object object : presenter.getSelectedItems()) {
            if (object instanceof BlogContent) {
                BlogContent element = (BlogContent) object;
                if (!TextUtils.isEmpty(element.getFilePath())) {
                    new File(element.getFilePath()).delete();
                }
            }
        }

        KeyboardUtil.hideKeyboard(binding.getRoot());

        // Tells bus listeners about the post returned by the server.
        RxBusHolder.getBus().post(new LikeEvent(blog));

        // The draft row is deleted so a published post is not offered again as a draft, then the
        // hook runs and the screen closes.
        draft.delete();
        onSubmitResult(true);
        finishPage();
    }

    @Override
    public void showLinkDraft(Blog blog) {
        // Same cleanup as showBlogDraft; the only difference is that a DeleteEvent is posted
        // instead of a LikeEvent.
        for (Object object : presenter.getSelectedItems()) {
            if (object instanceof BlogContent) {
                BlogContent element = (BlogContent) object;
                if (!TextUtils.isEmpty(element.getFilePath())) {
                    new File(element.getFilePath()).delete();
                }
            }
        }

        KeyboardUtil.hideKeyboard(binding.getRoot());

        RxBusHolder.getBus().post(new DeleteEvent(blog));

        draft.delete();
        onSubmitResult(true);
        finishPage();
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void scrollTo(int position) {
        // Posting the call defers the scroll until pending layout has run, so a row that was just
        // added exists when scrolling starts.
        binding.contentList.post(() -> binding.contentList.smoothScrollToPosition(position));
    }

    @Override
    public void showTextStyleDialog(BlogContent blogContent) {
        TextStyleDialog dialog = new TextStyleDialog(this, blogContent);
        dialog.setStyleListener(this);
        dialog.show();
    }

    private void showBackgroundPopup() {
        // With no background set, the picker opens directly. Otherwise a full-screen popup offers
        // cancel, remove or change.
        if (backgroundUrl == null) {
            pickBackgroundImage();
        } else {
            if (backgroundPopup == null) {
                View popupView = LayoutInflater.from(this)
                        .inflate(R.layout.popup_blog, null);
                popupView.findViewById(R.id.cancel)
                        .setOnClickListener(v -> backgroundPopup.dismiss());
                popupView.findViewById(R.id.remove_background)
                        .setOnClickListener(v -> {
                            // Removing sets the URL to null, so the next tap goes straight to the
                            // picker again.
                            backgroundUrl = null;
                            refreshBackground();
                            backgroundPopup.dismiss();
                        });
                popupView.findViewById(R.id.change_background)
                        .setOnClickListener(v -> {
                            pickBackgroundImage();
                            backgroundPopup.dismiss();
                        });

                backgroundPopup = new PopupWindow(this);
                backgroundPopup.setContentView(popupView);
                backgroundPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            }
            // The popup fills the window, so anchoring it at 0,0 on the title include covers the
            // whole screen.
            View rootLayout = findViewById(R.id.include_title);
            backgroundPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void publish() {
        Attachment blog = buildBlogModel();
        // Null means a check failed or validatePost declined. Nothing is sent, and any other mType
        // sends nothing.
        if (blog != null) {
            switch (mType) {
                case "create":
                    presenter.addAttachment(blog);
                    break;

                case "edit":
                    // Edit mode sends the stored post id with the built Attachment; create mode
                    // sends the Attachment alone.
                    presenter.showAttachment(draft.postId, blog);
                    break;
            }
        }
    }

    @Nullable
    private Attachment buildBlogModel() {
        Attachment blog = null;
        // Checks run in order and stop at the first failure: empty title, title too long, image
        // upload state, then empty content. For example, a 19-character title shows the length
        // message, while an 18-character title passes on to the upload check. Length counts UTF-16
        // chars.
        String title = presenter.getBlogTitleHint().title;
        if (TextUtils.isEmpty(title)) {
            showMsgRes(R.string.alert_input_title);
        } else if (title.length() > 18) {
            showMsgRes(R.string.alert_title_length_exceed);
        } else {
            // 1 and 3 block publishing with different messages, and any other value lets
            // publishing go ahead.
            int uploadState = presenter.getImageUploadState();
            if (uploadState == 1) {
                showMsgRes(R.string.image_uploading);
            } else if (uploadState == 3) {
                showMsgRes(R.string.image_upload_failed);
            } else if (presenter.isContentEmpty()) {
                showMsgRes(R.string.alert_intpu_content);
            } else {
                blog = new Attachment();
                blog.postType = userId;
                blog.content = presenter.getBlogPosts();
                blog.title = title;
                blog.keywords = keywords;
                blog.topicId = category;
                // An empty string, not null, is sent when there is no background.
                blog.backgroundImageUrl = TextUtils.isEmpty(backgroundUrl) ? "" : backgroundUrl;
                // The subclass may change the Attachment or return null to block publishing.
                blog = validatePost(blog);
            }
        }
        return blog;
    }

    private void pickMultiImage() {
        // Request code 0 is handled as content images in onActivityResult.
        CameraUtils.pickImage(this, BoxingConfig.Mode.MULTI_IMG, 0);
    }

    private void showLinkInput() {
        // The dialog's title and link are handed straight to the presenter.
        new LinkDialog.Builder(getActivity())
                .setListener((title, link) -> presenter.showLinkPreview(title, link))
                .buildAndShow();
    }

    private void pickBackgroundImage() {
        // Request code 1 is handled as the background image in onActivityResult.
        CameraUtils.pickImage2(this, 1);
    }

    private void openKeywordSelector() {
        // Request code 3 returns the edited keyword list in the "keywords" extra.
        startActivityForResult(ScreenRouter.newKeywordEditBuilder(keywords, keywordsAllowed)
                .toIntent(this), 3);
        keywordsAllowed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // content images picked
                case 0:
                    // Each picked path is compressed separately, and the compressed file's path
                    // becomes a new image block handed to presenter.removePost.
                    for (String path : LevelDrawables.getAllPaths(data)) {
                        LevelDrawables.compressImage(new File(path), file -> {
                            BlogContent blogContent = BlogContent.createImageBlock(file.getPath());
                            presenter.removePost(blogContent);
                        });
                    }
                    break;

                // background image picked
                case 1:
                    String path = LevelDrawables.getFirstPath(data);
                    // Only the first picked path is used, and its compressed file's path is passed
                    // to the presenter.
                    LevelDrawables.compressImage(new File(path), file -> {
                        presenter.showMessage(file.getPath());
                    });
                    break;

                // keywords edited
                case 3:
                    // With no result data, the current keywords stay as they are.
                    if (data != null) {
                        keywords.clear();
                        // This local list shadows the field, which is why the next line writes
                        // through this.keywords.
                        ArrayList<String> keywords = data.getStringArrayListExtra("keywords");
                        this.keywords.addAll(keywords);

                        updateKeywordCount();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (binding == null) {
            super.onBackPressed();
        }

        // Edit mode always asks before leaving. Create mode asks only when something was entered.
        // Any other mType closes the screen directly.
        switch (mType) {
            case "create":
                String title = presenter.getBlogTitleHint().title;
                boolean contentEmpty = presenter.isContentEmpty();
                // Create mode asks about saving when the title or the content is non-empty;
                // otherwise the screen closes directly.
                if (!TextUtils.isEmpty(title) || !contentEmpty) {
                    // 标题或内容不为空
                    showSaveDialog();
                    return;
                }
                break;

            case "edit":
                showExitConfirm();
                return;
        }

        super.onBackPressed();
    }

    private void showSaveDialog() {
        // Leaving is possible only through a choice in this dialog, since outside touches do not
        // cancel it.
        new BaseDialog2.MaterialDialogBuilder(this)
                .setTitleRes(R.string.save_blog_title)
                .setPositiveTextRes(R.string.save)
                .setNegativeTextRes(R.string.no_save)
                .onPositive((dialog, which) -> {
                    // Forcing the save writes the draft even when it is empty. The dialog is
                    // dismissed by hand because dismiss-on-positive is off.
                    saveDraft(true);
                    dialog.dismiss();
                    finishPage();
                })
                .onNegative((dialog, which) -> {
                    // The row the autosave wrote for this new draft goes too.
                    if (!draftWasStored) {
                        draft.delete();
                    }
                    finishPage();
                })
                .setDismissOnPositive(false)
                .setCanceledOnTouchOutside2(false)
                .buildAndShow();
    }

    /**
     * Returns whether a row was written. For example, with forceSave false and an empty draft,
     * nothing is saved and draftId keeps its old value.
     */
    protected boolean saveDraft(boolean forceSave) {
        saveFields();

        boolean didSave;
        if (forceSave || !draft.isEmpty()) {
            draft.save();
            draftId = draft.id;
            didSave = true;
        } else {
            didSave = false;
        }
        return didSave;
    }

    protected void restoreFields() {
        // The presenter rebuilds its rows from the draft before the fields here are restored.
        presenter.showSection(draft);
        backgroundUrl = draft.backgroundImageUrl;
        refreshBackground();
        // Keywords are replaced only when the draft has some; an empty or null draft list leaves
        // the current ones in place.
        if (!CollectionUtils.isEmpty(draft.keywords)) {
            keywords.clear();
            keywords.addAll(draft.keywords);
        }
        this.category = draft.topicId;
        this.keywordsAllowed = draft.createFirstEdit;
        updateKeywordCount();
    }

    private void refreshBackground() {
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // The thumbnail URL is the background URL with the ImageUrls.getSquare50Url suffix
            // appended. The placeholder icon and the image are toggled so that only one of them
            // shows.
            GlideImageLoader.loadImageWithDefaultBackground(binding.backgroundImage,
                    backgroundUrl + ImageUrls.getSquare50Url());
            binding.backgroundIcon.setVisibility(View.GONE);
            binding.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            binding.backgroundIcon.setVisibility(View.VISIBLE);
            binding.backgroundImage.setVisibility(View.GONE);
        }
    }

    private void showExitConfirm() {
        // The positive button only closes the dialog so editing continues. The negative button
        // closes the screen without saving anything.
        new BaseDialog2.MaterialDialogBuilder(this)
                .setTitleRes(R.string.alert_edit_exit)
                .setPositiveTextRes(R.string.continue_edit)
                .setNegativeTextRes(R.string.confirm_exit)
                .onNegative((dialog, which) -> finishPage())
                .setCanceledOnTouchOutside2(false)
                .buildAndShow();
    }

    private void updateKeywordCount() {
        // For example, a count of 0 unselects the keywords label and hides the badge, while a
        // count of 3 selects the label and shows "3".
        int count = keywords.size();
        binding.keywordsText.setSelected(count > 0);
        binding.keywordsCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.keywordsCountText.setText(String.valueOf(count));
    }

    @Override
    public void setDraftKey(String backgroundKey, String backgroundImagePath) {
        // The given key becomes the background URL, and the local image file at the given path is
        // deleted if it still exists.
        this.backgroundUrl = backgroundKey;
        refreshBackground();
        File file = new File(backgroundImagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onBackspace(int position) {
        // The row callbacks from here on forward a row position or a selection range to the
        // presenter, which owns the row list.
        presenter.showStyleAt(position);
    }

    @Override
    public void onEnterPressed(int position) {
        presenter.hideStyleAt(position);
    }

    @Override
    public void onFocusChange(int position) {
        presenter.selectItem(position);
    }

    @Override
    public void onTextChanged(int position, String text) {
    }

    @Override
    public void onEnterPressed(int start, int end) {
        presenter.setSelectionRange(start, end);
    }

    @Override
    public void onRemove(int position) {
        presenter.deselectItem(position);
    }

    @Override
    public void onReplace(int position) {
        // The position indexes the presenter's list. Only BlogContent rows are handled, and any
        // other item type is ignored.
        Object object = presenter.getSelectedItems().get(position);
        if (object instanceof BlogContent) {
            BlogContent blockAt = (BlogContent) object;
            presenter.removePost(blockAt);
        }
    }

    @Override
    public void onTextEmpty(int position) {
        presenter.deselectItem(position);
    }

    @Override
    public void onStyleChanged(BlogContent blogContent) {
        presenter.showPost(blogContent);
    }

    @Override
    public void onHolderReady(RecyclerView.ViewHolder holder) {
        // This is the only way a drag starts, since long-press dragging is off.
        itemTouchHelper.startDrag(holder);
    }

    protected abstract void showInputDialog();

    @Nullable
    protected abstract Attachment validatePost(Attachment blog);

    /**
     * Runs after a successful publish or update, before the screen closes.
     */
    protected boolean onSubmitResult(boolean success) {
        return success;
    }

    /**
     * Keeps row 0 in place: it gets no movement flags, and any move onto it is refused.
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        private RecyclerView.ViewHolder selectedHolder;

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
            // For example, row 2 gets UP|DOWN drag flags and no swipe flags.
            int dragFlags = 0;
            if (viewHolder.getAdapterPosition() == 0) {
                // the first item cannot be dragged
                dragFlags = 0;
            } else {
                dragFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            return dragFlags;
        }

        @Override
        public boolean onMove(RecyclerView recycler, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            boolean canDrag = true;
            if (target.getAdapterPosition() == 0) {
                canDrag = false;
            } else {
                // The source and target positions go to the presenter. Returning true tells
                // ItemTouchHelper the move was accepted.
                presenter.setCursorRange(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return canDrag;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A dragged row is dimmed to half opacity and its edit cursor is hidden until the drag
            // ends. The holder is kept in a field because the idle callback gets no holder of its
            // own.
            switch (actionState) {

                case ItemTouchHelper.ACTION_STATE_DRAG:
                    selectedHolder = viewHolder;
                    viewHolder.itemView.setAlpha(0.5f);
                    if (selectedHolder instanceof RichLinkAdapter.RichLinkViewHolder) {
                        ((RichLinkAdapter.RichLinkViewHolder) selectedHolder).getBinding().editText.setCursorVisible(false);
                    } else if (selectedHolder instanceof RichTextAdapter.RichTextViewHolder) {
                        ((RichTextAdapter.RichTextViewHolder) selectedHolder).getBinding().richEditText.setCursorVisible(false);
                    }
                    break;

                case ItemTouchHelper.ACTION_STATE_IDLE:
                    if (selectedHolder != null && selectedHolder.itemView != null) {
                        selectedHolder.itemView.setAlpha(1.0f);
                        if (selectedHolder instanceof RichLinkAdapter.RichLinkViewHolder) {
                            ((RichLinkAdapter.RichLinkViewHolder) selectedHolder).getBinding().editText.setCursorVisible(true);
                        } else if (selectedHolder instanceof RichTextAdapter.RichTextViewHolder) {
                            ((RichTextAdapter.RichTextViewHolder) selectedHolder).getBinding().richEditText.setCursorVisible(true);
                        }
                        selectedHolder = null;
                    }
                    break;
            }
            // Calling super keeps ItemTouchHelper's default handling of the selection change.
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

}
