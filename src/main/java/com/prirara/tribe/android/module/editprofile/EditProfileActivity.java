/*
 * Edits a member's nickname, bio, avatar and photo wall and submits them through the presenter.
 * The profile either arrives injected or comes back from loadProfile through showProfile. Text
 * watchers, upload results and wall results all call updateSaveButton, which enables submit only
 * while hasChanges is true. A back press with pending changes asks whether to save or discard. An
 * avatar pick is either compressed directly if it is a GIF or cropped square with UCrop. Either
 * way it is then uploaded, and onUploadComplete stores the new URL.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.boxing.b.c.b_2;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.EditProfileActivityBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfilePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.impl.EditProfilePresenterImpl;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.CacheDirUtil;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.TaskUtil;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.yalantis.ucrop.UCrop;

import app.routing.ScreenRouter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile editor for nickname, bio, avatar and photo wall. It uses `profile` when one is passed
 * in; otherwise it loads the profile by `memberId`.
 */
public class EditProfileActivity extends JalveVanActivity<EditProfileActivityBinding, BasePresenter> implements EditProfileView {
    /**
     * The avatar picker and the wall editor report under these codes; a crop result instead
     * arrives under UCrop.REQUEST_CROP.
     */
    private static final int AVATAR_CODE = 103;
    private static final int WALL_BACKGROUND_CODE = 104;

    /**
     * Read only when no profile was injected, to ask the presenter for one.
     */
    String memberId;
    Member profile;
    /**
     * Set by injection, by showProfile as a copy of the gallery, or replaced by the wall editor's
     * result; showWallImages and submitProfile use it as is.
     */
    ArrayList<String> wallImages;
    boolean showGuide;

    /**
     * Stays null until an avatar upload completes; once set, it counts as a change and replaces
     * the profile's avatar on submit.
     */
    private String newAvatarUrl;
    /**
     * Taken from the wall editor's HAS_EDIT result and handed back to it when the editor opens
     * again.
     */
    private boolean hasEdited = false;
    private zhy.com.highlight.a_2 guideHighlight;

    @Override
    protected BasePresenter createPresenter() {
        return createEditProfilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    protected EditProfilePresenter createEditProfilePresenter() {
        return new EditProfilePresenterImpl();
    }

    @Override
    protected void initPreCreate() {
        ScreenRouter.injectEditProfile(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreEditProfileState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveEditProfileState(this, outState);
    }

    @Override
    protected void initData() {
        ViewThrottle.throttleClicks(contentBinding.includedTitle.backButton)
                .subscribe(o -> onBackPressed());
        // The right button is enabled only while hasChanges holds, so a tap here always has a
        // loaded profile to submit.
        ViewThrottle.throttleClicks(contentBinding.includedTitle.rightButton)
                .subscribe(o -> submitProfile());
        ViewThrottle.throttleClicks(contentBinding.changeBackground)
                .subscribe(o -> openWallPicker());
        ViewThrottle.throttleClicks(contentBinding.avatar)
                .subscribe(o -> pickAvatar());
        ViewThrottle.throttleClicks(contentBinding.clearText)
                .subscribe(o -> contentBinding.nicknameEdit.setText(""));

        if (showGuide) {
            // `guideHighlight` is assigned only here. Anything that touches it needs
            // `showGuide` to have been true.
            guideHighlight = new zhy.com.highlight.a_2(this)
                    .ajg()
                    .kb(ResourceUtil.getColor(R.color.color_B2000000))
                    .df(false)
                    .ajg()
                    .a(new GuideStepListener(this));
        }

        // RxBinding emits the current text on subscribe, so the clear button and the save state
        // are set once right away.
        RxTextView.textChanges(contentBinding.nicknameEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    contentBinding.clearText
                            .setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    updateSaveButton();
                });

        RxTextView.textChanges(contentBinding.personalIntroductionEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> updateSaveButton());

        // The keyboard is forced up on open so the nickname field is ready for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        KeyboardUtil.showKeyboard(contentBinding.nicknameEdit);
    }

    private static class GuideStepListener implements zhy.com.highlight.a.a_2.b_2 {
        /**
         * A weak reference stops the guide listener from keeping a destroyed activity alive.
         */
        private final WeakReference<EditProfileActivity> activityRef;

        private GuideStepListener(EditProfileActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void Ka() {
            // The activity may already be collected, in which case the callback does nothing.
            EditProfileActivity activity = activityRef.get();
            if (activity != null) {
                // Shows the change-avatar guide around the avatar
                activity.guideHighlight.a(R.id.avatar_layout,
                        R.layout.layout_guide_change_avatar, new zhy.com.highlight.b.a_2() {
                            @Override
                            public void a(float left, float top, RectF rectF,
                                          zhy.com.highlight.a_2.c_2 marginInfo) {
                                // The guide is placed at the rectangle's right edge and 30dp below
                                // its top.
                                marginInfo.cwQ = rectF.right + ResourceUtil.dpToPx(0);
                                marginInfo.cwP = rectF.top + ResourceUtil.dpToPx(30);
                            }
                        }, new zhy.com.highlight.c.b_2(0, 0, 0));
                activity.guideHighlight.aji();
            }
        }
    }

    private void showWallImages() {
        // At most four thumbnails are shown, for example 4 of 6 images; with none, the gallery tip
        // is shown.
        int imageCount = Math.min(4, wallImages.size());
        // Existing thumbnails are cleared first so repeated calls do not stack images.
        contentBinding.coverLayout.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(this);
            int imageSize = (int) ResourceUtil.getDimension(R.dimen.edit_profile_wall_image_size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            layoutParams.rightMargin = (int) ResourceUtil.dpToPx(10);
            imageView.setLayoutParams(layoutParams);
            GlideImageLoader.loadImageWithDefaultBackground(imageView,
                    wallImages.get(i) + ImageUrls.getSquare480Url());
            contentBinding.coverLayout.addView(imageView);
        }
        contentBinding.tvGalleryTip
                .setVisibility(imageCount != 0 ? View.GONE : View.VISIBLE);
    }

    public void next(View view) {
        if (guideHighlight.isShowing() && guideHighlight.ajh()) {
            guideHighlight.next();
        } else {
            guideHighlight.ajj();
        }
    }

    @Override
    protected void initView() {
        // When no profile was passed in, filling is deferred until the presenter answers through
        // showProfile.
        if (profile != null) {
            fillProfile();
        } else {
            ((EditProfilePresenter) presenter).loadProfile(memberId);
        }
    }

    private void fillProfile() {
        contentBinding.includedTitle.title.setText(R.string.edit_my_profile);
        contentBinding.includedTitle.rightButton.setText(R.string.submit);

        contentBinding.nicknameEdit.setText("");
        // A null or empty nickname is shown as empty; the bio below is handled the same way.
        contentBinding.nicknameEdit
                .append(TextUtils.isEmpty(profile.nickName) ? "" : profile.nickName);
        contentBinding.personalIntroductionEdit.setText("");
        contentBinding.personalIntroductionEdit
                .append(TextUtils.isEmpty(profile.bio) ? "" : profile.bio);
        // An empty avatar URL leaves the layout's default image in place.
        if (!TextUtils.isEmpty(profile.avatarUrl)) {
            GlideImageLoader.loadAvatar(contentBinding.avatar, profile.avatarUrl);
        }
        showWallImages();
    }

    private void updateSaveButton() {
        contentBinding.includedTitle.rightButton.setEnabled(hasChanges());
    }

    private void submitProfile() {
        // A null nickname is passed when the field still equals the current one; for example a
        // saved nickname "Ann" with the field left at "Ann" sends null. The avatar falls back to
        // the existing URL.
        String avatar = newAvatarUrl == null ? profile.avatarUrl : newAvatarUrl;
        String bio = contentBinding.personalIntroductionEdit.getText().toString();
        String nickname = contentBinding.nicknameEdit.getText().toString();
        ((EditProfilePresenter) this.presenter).saveProfile(
                nickname.equals(profile.nickName) ? null : nickname,
                avatar, wallImages, bio);

    }

    private void openWallPicker() {
        // Passes the current list and the edit flag; the edited list returns under
        // WALL_BACKGROUND_CODE.
        Intent intent = ScreenRouter.newPhotoWallBuilder(wallImages,
                hasEdited).toIntent(this);
        startActivityForResult(intent, WALL_BACKGROUND_CODE);
    }

    private void pickAvatar() {
        CameraUtils.pickImage2(this, AVATAR_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop comes back under UCrop's request code with UCrop's error result code.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            showMsgRes(R.string.crop_failed);
            return;
        }
        // Every other cancelled or failed result is ignored here.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null || resultUri.getPath() == null) {
                showMsgRes(R.string.crop_failed);
            } else {
                ((EditProfilePresenter) presenter).uploadFile(resultUri.getPath(), "avatar");
            }
            return;
        }

        switch (requestCode) {
            case WALL_BACKGROUND_CODE:
                // The wall editor's list replaces the current one completely.
                wallImages = data.getStringArrayListExtra("WALL_BACKGROUNDS");
                showWallImages();
                hasEdited = data.getBooleanExtra("HAS_EDIT", false);
                updateSaveButton();
                break;
            case AVATAR_CODE:
                // extractPath returns "" when the picker gave no media.
                String path = extractPath(com.bilibili.boxing.a_2.l(data));
                // GIF avatars skip cropping; they are compressed, and the resulting file is
                // uploaded directly.
                if (path.endsWith(".gif")) {
                    LevelDrawables.compressThumbnail(new File(path),
                            file -> ((EditProfilePresenter) presenter).uploadFile(file.getAbsolutePath(), "avatar"));
                } else {
                    // The crop output goes to a PNG in the external cache named by the current
                    // time in milliseconds.
                    Uri destinationUri = new Uri.Builder().scheme("file")
                            .appendPath(CacheDirUtil.getExternalCacheDir2())
                            .appendPath(String.format(Locale.US,
                                    "%s.png",
                                    System.currentTimeMillis())).build();
                    UCrop.Options options = new UCrop.Options();
                    options.setMaxScaleMultiplier(8);
                    // The crop is locked to 1:1 and capped at 512 by 512 pixels, and it returns
                    // under UCrop.REQUEST_CROP.
                    UCrop.of(Uri.fromFile(new File(path)),
                            destinationUri)
                            .withMaxResultSize(512, 512)
                            .withAspectRatio(1, 1)
                            .withOptions(options)
                            .start(this);
                }
                break;
        }
    }

    private String extractPath(List<b_2> mediaResult) {
        // Only the first picked item is used.
        return mediaResult == null ? "" : mediaResult.get(0).getPath();
    }

    @Override
    public void onUploadComplete(String result, String localFile, String type) {
        // Only avatar uploads change newAvatarUrl; other types still refresh the save button
        // below.
        if ("avatar".equals(type)) {
            GlideImageLoader.loadAvatar(contentBinding.avatar, result);
            newAvatarUrl = result;
            updateSaveButton();
        }
        updateSaveButton();

        // Local files that are not GIFs, such as the cropped PNG in the cache, are deleted once
        // uploaded.
        if (!localFile.endsWith(".gif")) {
            File imageFile = new File(localFile);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
        TaskUtil.showSetAvatarTask(this, null);
    }

    @Override
    public void onSaveSuccess(Member member) {
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        KeyboardUtil.hideKeyboard(contentBinding.nicknameEdit);
        finishPage();
    }

    @Override
    public void showProfile(Member profile) {
        this.profile = profile;
        // The gallery is copied into a new list, so edits to the wall replace this copy rather
        // than the profile's own list.
        this.wallImages = new ArrayList<>();
        this.wallImages.addAll(this.profile.gallery);
        fillProfile();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtil.hideKeyboard(contentBinding.nicknameEdit);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before the binding exists there is nothing to compare, so back behaves as usual.
        if (contentBinding == null) {
            super.onBackPressed();
            return;
        }

        if (hasChanges()) {
            // The dialog cannot be dismissed by tapping outside or cancelling, so the user must
            // pick save or discard.
            new BaseDialog2.MaterialDialogBuilder(this)
                    .setTitleRes(R.string.alert_edit_save)
                    .setPositiveTextRes(R.string.save)
                    .setNegativeTextRes(R.string.no_save)
                    .setPositiveListener((dialog, which) -> submitProfile())
                    .setNegativeListener((dialog, which) -> super.onBackPressed())
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable2(false)
                    .buildAndShow();
        } else {
            KeyboardUtil.hideKeyboard(contentBinding.nicknameEdit);
            super.onBackPressed();
        }
    }

    /**
     * The result is false while profile is null. An emptied nickname does not count as a change. A
     * null or empty saved bio equals an empty field: for example a null bio with the field left
     * blank is no change, but typing "hi" is.
     */
    private boolean hasChanges() {
        String nickname = contentBinding.nicknameEdit.getText().toString();
        String bio = contentBinding.personalIntroductionEdit.getText().toString();
        return profile != null
                && ((!nickname.equals(profile.nickName)
                && !TextUtils.isEmpty(nickname))
                || newAvatarUrl != null
                || hasEdited
                || !(bio.equals(TextUtils.isEmpty(profile.bio) ? "" : profile.bio)));
    }
}
