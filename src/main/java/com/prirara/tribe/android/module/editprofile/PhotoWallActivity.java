/*
 * Shows the user's photo-wall images in a three-column grid and lets them select photos to delete
 * or, with nothing selected, pick a new image to upload. It then returns the final list to the
 * caller. The urls in backgrounds seed the photos list, which is the same list the
 * MultiTypeAdapter renders, so every change to it is followed by a notify call. Toggling items
 * moves them in and out of selectedPhotos, and the bottom button's role and look follow whether
 * that list is empty. A picked image is compressed and handed to the presenter for upload, and
 * onPhotoAdded appends a new uri; done sends every current url and the hasEdit flag back as the
 * activity result.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.adapter.PhotoItem;
import com.prirara.tribe.android.module.editprofile.adapter.PhotoItemViewBinder;
import com.prirara.tribe.android.module.editprofile.presenter.PhotoWallPresenterContract;
import com.prirara.tribe.android.module.editprofile.presenter.impl.PhotoWallPresenter;
import com.prirara.tribe.android.module.editprofile.view.PhotoWallView;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.routing.ScreenRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhotoWallActivity
        extends JalveVanActivity
        implements PhotoItemViewBinder.PhotoSelectListener, PhotoWallView {
    /**
     * The adapter holds this very list, so items must be added to or removed from it and then
     * notified, never replaced with a new list.
     */
    private final List<PhotoItem> photos = new ArrayList<>();
    /**
     * Holds the items whose state is "select". onPhotoToggled keeps it in step with item states,
     * and a delete empties it together with those states.
     */
    private final List<PhotoItem> selectedPhotos = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(photos);

    /**
     * Initial urls, read once by initViews to build photos; later edits go to photos, not here.
     */
    ArrayList<String> backgrounds;
    /**
     * Becomes true once a photo is deleted or added; selecting alone does not set it. It is
     * returned to the caller as HAS_EDIT.
     */
    boolean hasEdit;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }
    @Override protected void injectFields() {
        ScreenRouter.injectPhotoWall(this);
    }

    protected PhotoWallPresenterContract newPresenter() {
        return new PhotoWallPresenter();
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restorePhotoWallState(this, savedInstanceState);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override protected void onDataReady() {

    }

    @Override protected void initViews() {

        // 点击事件
        ViewThrottle.throttleClicks(((ActivityPhotoWallBinding) binding).itemTitleNew.backButton).subscribe(v -> onBackPressed());
        ViewThrottle.throttleClicks(((ActivityPhotoWallBinding) binding).itemTitleNew.rightButton).subscribe(v -> done());
        // The bottom button does double duty: deleteSelectedPhotos deletes when anything is
        // selected and otherwise opens the image picker.
        ViewThrottle.throttleClicks(((ActivityPhotoWallBinding) binding).bottomText)
                    .subscribe(v -> deleteSelectedPhotos());
        ((ActivityPhotoWallBinding) binding).itemTitleNew.rightButton.setEnabled(true);
        ((ActivityPhotoWallBinding) binding).itemTitleNew.rightButton.setText(R.string.done);
        ((ActivityPhotoWallBinding) binding).itemTitleNew.title.setText(R.string.photo_wall);
        // Nothing is selected yet, so this puts the button in its upload look from the start.
        updateBottomButton();


        // Every photo starts unselected. A null or empty list leaves the grid empty, and
        // updateEmptyView below shows the placeholder.
        if (!CollectionUtils.isEmpty(backgrounds)) {
            for (String url : backgrounds) {
                photos.add(new PhotoItem(url, "unselect"));
            }
        }

        // The binder reports taps back through this activity's onPhotoToggled.
        adapter.register(PhotoItem.class, new PhotoItemViewBinder(this));

        ((ActivityPhotoWallBinding) binding).photoGrid.setLayoutManager(new FixedGridLayoutManager(this, 3, 1, false));
        ((ActivityPhotoWallBinding) binding).photoGrid.setAdapter(adapter);
        ((ActivityPhotoWallBinding) binding).photoGrid.addItemDecoration(new Y_DividerItemDecoration(this) {

            // Called for each adapter position. The modulo 3 must match the three columns given to
            // the layout manager: position 4 gives 4 % 3 = 1, a second-column cell, which gets
            // decorationSize.
            @Override public Y_Divider getDivider(int position) {
                // Both sizes come from the same dimension resource, converted with dp2px.
                int headSize = DensityUtils.dp2px(ResourceUtil.getDimension(R.dimen.photo_wall_divider));
                int decorationSize = DensityUtils.dp2px(ResourceUtil.getDimension(R.dimen.photo_wall_divider));
                // the first column of each row gets no divider
                return new Y_DividerBuilder().b(true,
                                                ResourceUtil.getColor(
                                                        android.R.color.white),
                                                headSize,
                                                0,
                                                0)
                                             .a(true,
                                                ResourceUtil.getColor(android.R.color.white),
                                                position % 3 == 0 ? 0 : decorationSize,
                                                0,
                                                0).create();
            }
        });

        updateEmptyView();
    }

    /**
     * Flips an item between the two states and updates selectedPhotos to match. An item in any
     * other state is left alone, though the button and grid are still refreshed.
     * notifyDataSetChanged redraws every cell so each one shows its new state.
     */
    @Override public void onPhotoToggled(PhotoItem item) {
        if ("select".equals(item.state)) {
            item.state = "unselect";
            selectedPhotos.remove(item);
        } else if ("unselect".equals(item.state)) {
            item.state = "select";
            selectedPhotos.add(item);
        }
        updateBottomButton();
        adapter.notifyDataSetChanged();
    }

    private void deleteSelectedPhotos() {
        int selectedSize = selectedPhotos.size();
        // With nothing selected, opens the image picker with request code 100; its result arrives
        // in onActivityResult.
        if (selectedSize == 0) {
            CameraUtils.pickImage2(this, 100);
        } else {
            // removeAll matches items by equals. selectedPhotos is cleared before clearSelection,
            // so the button refresh inside it switches back to the upload look.
            photos.removeAll(selectedPhotos);
            selectedPhotos.clear();
            // Resets the state of the remaining items and refreshes the grid and the button.
            clearSelection();
            hasEdit = true;
            updateEmptyView();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Only the first returned media is
        // used: its file is compressed, and the compressed file's absolute path goes to the
        // presenter's uploadPhoto.
        if (resultCode == RESULT_OK) {
            String path = getPathFromResult(Boxing.getResult(data));
            LevelDrawables.compressImage(new File(path),
                             (File result) -> ((PhotoWallPresenterContract) presenter).uploadPhoto(result.getAbsolutePath()));
        }
    }

    private String getPathFromResult(List<BaseMedia> medias) {
        // A null media list yields an empty path.
        return medias == null ? "" : medias.get(0).getPath();

    }

    private void clearSelection() {
        for (PhotoItem photo : photos) {
            photo.state = "unselect";
        }
        adapter.notifyDataSetChanged();
        updateBottomButton();
    }

    /**
     * The button stays enabled in both modes; only its background and text change with the
     * selection count.
     */
    private void updateBottomButton() {
        ((ActivityPhotoWallBinding) binding).bottomText.setEnabled(true);
        if (selectedPhotos.size() != 0) {
            ((ActivityPhotoWallBinding) binding).bottomText.setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_delete_photo));
            ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.delete);
        } else {
            ((ActivityPhotoWallBinding) binding).bottomText.setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_upload_photo));
            ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.upload_photo);
        }
    }

    /**
     * Collects urls in their current grid order, so deletions and additions are reflected. It
     * returns them with hasEdit under RESULT_OK, then closes through onBackPressed. The local list
     * shadows the field of the same name.
     */
    public void done() {
        ArrayList<String> backgrounds = new ArrayList<>();
        for (PhotoItem photo : photos) {
            backgrounds.add(photo.url);
        }
        Intent i = new Intent();
        i.putExtra("WALL_BACKGROUNDS", backgrounds);
        i.putExtra("HAS_EDIT", hasEdit);
        setResult(RESULT_OK, i);
        onBackPressed();
    }

    /**
     * Marks the wall as edited and appends the new uri, unselected, at the end of the grid.
     */
    @Override public void onPhotoAdded(String uri) {
        hasEdit = true;
        photos.add(new PhotoItem(uri, "unselect"));
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * The placeholder is visible only while photos is empty and is hidden otherwise.
     */
    private void updateEmptyView() {
        ((ActivityPhotoWallBinding) binding).photoEmptyLayout.setVisibility(CollectionUtils.isEmpty(photos) ? View.VISIBLE : View.GONE);
    }
}
