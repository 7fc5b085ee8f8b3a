/*
 * Builds its whole view in code and keeps three pieces of state in step: medias for the grid,
 * selectedMedias for the picked items, and the selected flag on each loaded item. Loading queries
 * MediaStore inside a callable composed with ioToMain, then re-marks every item against
 * selectedMedias. Toggles and preview results edit selectedMedias in place and then refresh the
 * grid and the OK button. Picking an album reloads through the same path with a new albumId while
 * the selection is kept.
 */
package com.prirara.tribe.android.module.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingViewActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b.c.b_2;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bumptech.glide.Glide;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker's media grid (three columns, newest first) inside MagicBoxingActivity. In the
 * single-image mode a tap picks the image; in the multi-image mode the check toggles an image, a
 * tap on the image opens the preview (MagicBoxingViewActivity) and the OK button ends the picking.
 * The album picker above the grid switches between all photos and one album.
 */
public class MagicBoxingViewFragment extends AbsBoxingViewFragment {

    /**
     * Request code that marks results coming back from the preview activity in onActivityResult.
     */
    private static final int REQUEST_PREVIEW = 9086;
    /**
     * Boolean result extra from the preview: true means the user went back to keep picking; false
     * or missing means the picking is done.
     */
    private static final String EXTRA_TYPE_BACK = "com.bilibili.boxing_impl.ui.BoxingViewActivity.type_back";

    /**
     * Items shown in the grid, replaced as a whole on each load; adapter positions index into this
     * list.
     */
    private final List<b_2> medias = new ArrayList<>();
    private final MediaAdapter adapter = new MediaAdapter();
    /**
     * Holds the media load subscriptions so they can be cleared with the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Picked items in pick order, taken from the base class in onCreateView and edited in place
     * afterwards; onFinish receives this same list.
     */
    private ArrayList<b_2> selectedMedias;
    /** The album shown; null for all photos. */
    private String albumId;
    /**
     * Created in onCreateView; updateOkButton assumes it exists.
     */
    private Button okButton;

    public static MagicBoxingViewFragment newInstance() {
        return new MagicBoxingViewFragment();
    }

    /**
     * Any mode other than MULTI_IMG counts as single-image.
     */
    private boolean isMultiMode() {
        return com.bilibili.boxing.b.a_2.gv().gb().gy() == BoxingConfig.Mode.MULTI_IMG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken first, so updateOkButton and markSelected have a list to work on.
        selectedMedias = getSelectedMedias();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(adapter);
        // A height of 0 with weight 1 lets the grid fill whatever space the OK button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        okButton = new Button(getActivity());
        // Finishes with the live selection list, not a copy.
        okButton.setOnClickListener(v -> onFinish(selectedMedias));
        // In single-image mode a tap finishes at once, so the button is not shown.
        okButton.setVisibility(isMultiMode() ? View.VISIBLE : View.GONE);
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With nothing picked yet, this leaves the button disabled.
        updateOkButton();
        // Loads for the current albumId, which starts as null, meaning all photos.
        loadMedias();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any pending load so its result is not applied after the view is gone.
        disposables.clear();
    }

    /**
     * The album title shows the album picked from a popup of the device's albums.
     */
    public void setupAlbumPicker(LinearLayout pickAlbumLayout, TextView pickAlbumTxt, TextView pickAlbumTxtHint) {
        // The initial label matches the initial null albumId.
        pickAlbumTxt.setText(R.string.label_all_photos);
        pickAlbumLayout.setOnClickListener(v -> {
            // Albums are queried again on every tap, on the thread that delivers the click.
            Map<String, String> albums = queryAlbums();
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            // Item id 0 stands for all photos; the album at index i gets id i + 1, so the third
            // album in ids gets id 3.
            popup.getMenu().add(0, 0, 0, R.string.label_all_photos);
            // A fixed copy of the ids in map order, captured by the listener to map item ids back
            // to albums.
            final List<String> ids = new ArrayList<>(albums.keySet());
            for (int i = 0; i < ids.size(); i++) {
                popup.getMenu().add(0, i + 1, i + 1, albums.get(ids.get(i)));
            }
            popup.setOnMenuItemClickListener(item -> {
                // Id 0 clears the filter; any other id n selects ids[n - 1], so id 3 selects
                // ids[2].
                albumId = item.getItemId() == 0 ? null : ids.get(item.getItemId() - 1);
                pickAlbumTxt.setText(item.getTitle());
                // The selection is kept across reloads, so picks from other albums remain and are
                // marked again if they show up.
                loadMedias();
                return true;
            });
            popup.show();
        });
    }

    /** Bucket id to bucket name of every album holding images. */
    private Map<String, String> queryAlbums() {
        // A LinkedHashMap keeps albums in the order of their newest image, since the rows arrive
        // sorted by date descending.
        Map<String, String> albums = new LinkedHashMap<>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Each image row repeats its bucket; only the first row per bucket id is kept,
                    // so the name comes from that bucket's most recently modified image.
                    if (!albums.containsKey(cursor.getString(0))) {
                        albums.put(cursor.getString(0), cursor.getString(1));
                    }
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        return albums;
    }

    private void loadMedias() {
        // The resolver and album are read before the callable runs, so the query uses the album
        // chosen at call time even if albumId changes during the load.
        final android.content.ContentResolver resolver = getActivity().getContentResolver();
        final String album = albumId;
        disposables.add(Observable.fromCallable(() -> {
            List<b_2> result = new ArrayList<>();
            // A null or empty album means no filter, so every image is queried.
            String selection = TextUtils.isEmpty(album) ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
            String[] args = TextUtils.isEmpty(album) ? null : new String[]{album};
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                try {
                    // Stops after PAGE_SIZE rows, so only the newest PAGE_SIZE images of the album
                    // are listed.
                    while (cursor.moveToNext() && result.size() < AbsBoxingViewActivity.PAGE_SIZE) {
                        // Column 0 is the row id and column 1 the file path, in the order of the
                        // projection.
                        result.add(new com.bilibili.boxing.b.c.a.a_2(cursor.getString(0), cursor.getString(1)));
                    }
                } finally {
                    cursor.close();
                }
            }
            return result;
        }).compose(RxTransformers.ioToMain()).subscribe(result -> {
            // The grid content is replaced as a whole by the new result.
            medias.clear();
            medias.addAll(result);
            // Each load creates new item objects, so their selected flags have to be set again
            // from selectedMedias.
            markSelected();
        }));
    }

    private void markSelected() {
        for (b_2 media : medias) {
            ((com.bilibili.boxing.b.c.a.a_2) media).setSelected(selectedMedias.contains(media));
        }
        // A full refresh, since any item's flag may have changed.
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        // With 2 picked, the format gets "2" as its first argument and the cap as its second.
        okButton.setText(getString(R.string.boxing_image_preview_ok_fmt,
                String.valueOf(selectedMedias.size()), String.valueOf(AbsBoxingViewActivity.MAX_COUNT)));
        // Disabled while nothing is picked, so this button never finishes with an empty list.
        okButton.setEnabled(!selectedMedias.isEmpty());
    }

    /**
     * Check-mark handler: a picked item is always removed. An unpicked one is added only when the
     * cap is not reached and gQ() is false; each refusal shows a toast and leaves the state as it
     * was.
     */
    private void toggle(com.bilibili.boxing.b.c.a.a_2 media) {
        if (media.isSelected()) {
            media.setSelected(false);
            selectedMedias.remove(media);
        } else {
            // The check is >=, so a pick is refused once the list already holds MAX_COUNT items.
            if (selectedMedias.size() >= AbsBoxingViewActivity.MAX_COUNT) {
                ToastUtils.showShortText(getString(R.string.boxing_max_image_over_fmt, AbsBoxingViewActivity.MAX_COUNT));
                return;
            }
            if (media.gQ()) {
                ToastUtils.show(R.string.boxing_gif_too_big);
                return;
            }
            media.setSelected(true);
            selectedMedias.add(media);
        }
        // Refreshes the grid and the button only when the selection changed, because the refusals
        // above return early.
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    /**
     * In single-image mode a tap finishes with just this item, unless gQ() is true, which shows a
     * toast instead. In multi-image mode a tap opens the preview at this position rather than
     * toggling the item.
     */
    private void onMediaClicked(int position) {
        com.bilibili.boxing.b.c.a.a_2 media = (com.bilibili.boxing.b.c.a.a_2) medias.get(position);
        if (!isMultiMode()) {
            if (media.gQ()) {
                ToastUtils.show(R.string.boxing_gif_too_big);
                return;
            }
            List<b_2> picked = new ArrayList<>();
            picked.add(media);
            onFinish(picked);
            return;
        }
        Intent intent = new Intent(getActivity(), MagicBoxingViewActivity.class);
        // The preview gets the current selection, the album (null for all photos) and the tapped
        // position; its answer comes back in onActivityResult.
        intent.putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, selectedMedias);
        intent.putExtra(Boxing.EXTRA_ALBUM_ID, albumId);
        intent.putExtra(Boxing.EXTRA_START_POS, position);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * The preview returns its selection: going back keeps picking with it, OK ends the picking.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled previews and missing data leave the selection
        // untouched.
        if (requestCode != REQUEST_PREVIEW || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<b_2> selected = data.getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        // The preview's list replaces the selection as a whole; a missing list leaves it empty.
        selectedMedias.clear();
        if (selected != null) {
            selectedMedias.addAll(selected);
        }
        // Going back only re-marks the grid and updates the button; any other result finishes with
        // the preview's selection.
        if (data.getBooleanExtra(EXTRA_TYPE_BACK, false)) {
            markSelected();
        } else {
            onFinish(selectedMedias);
        }
    }

    /**
     * Grid adapter whose item count always follows medias, so every change to that list must be
     * followed by a notify call.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {

        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            com.bilibili.boxing.b.c.a.a_2 media = (com.bilibili.boxing.b.c.a.a_2) medias.get(position);
            // Glide ties the load to the image view, so a recycled cell drops its earlier request
            // and shows the new path.
            Glide.with(holder.image).load(new File(media.getPath())).into(holder.image);
            // Reflects the flag that toggle or markSelected last set.
            holder.check.setSelected(media.isSelected());
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }

    /**
     * Square cells built in code, with the check at the top end corner, hidden outside multi-image
     * mode.
     */
    private class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;

        MediaHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            // Integer division gives a third of the screen width, for example 360 px cells on a
            // 1080 px wide screen.
            int size = DensityUtils.getScreenWidth() / 3;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((FrameLayout) itemView).addView(image, new FrameLayout.LayoutParams(size, size));
            check = new ImageView(parent.getContext());
            check.setImageResource(R.drawable.sel_ic_check);
            check.setVisibility(isMultiMode() ? View.VISIBLE : View.GONE);
            ((FrameLayout) itemView).addView(check, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // The position is read at click time, so it follows the current list rather than the
            // one that existed when the holder was made.
            image.setOnClickListener(v -> onMediaClicked(getAdapterPosition()));
            check.setOnClickListener(v -> toggle((com.bilibili.boxing.b.c.a.a_2) medias.get(getAdapterPosition())));
        }
    }
}
