/*
 * Carries ImagePreviewActivity's four arguments in two ways. saveState and restoreState copy the
 * fields to and from an instance-state Bundle under one set of keys. The builder and reader pass
 * them as Intent extras under a separate set of keys, so each Bundle must be read by its matching
 * side. Null values and an unset position are left out of a Bundle. The restore side only
 * overwrites a field whose key is present, and otherwise keeps the activity's current value.
 */
package com.prirara.tribe.android.module.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.util.share2.ShareData;

import java.util.ArrayList;

/**
 * @see {@link ImagePreviewActivity}
 */
public class ImagePreviewArgs {

    public static Bundle saveState(ImagePreviewActivity imagePreviewActivity, Bundle bundle) {
        // A null bundle is replaced by a new one, so callers always get a usable Bundle back.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (imagePreviewActivity.imageUrls != null) {
            bundle.putStringArrayList("mImageUrls", imagePreviewActivity.imageUrls);
        }

        // Position is always written, unlike the nullable fields.
        bundle.putInt("mPosition", imagePreviewActivity.mPosition);

        if (imagePreviewActivity.nickName != null) {
            bundle.putString("mNickName", imagePreviewActivity.nickName);
        }

        if (imagePreviewActivity.previewModels != null) {
            bundle.putParcelableArrayList("mPreviewModels", imagePreviewActivity.previewModels);
        }

        return bundle;
    }

    public static void restoreState(ImagePreviewActivity imagePreviewActivity, Bundle bundle) {
        if (bundle != null) {
            // The containsKey checks keep the current field when a key is missing, so a partial
            // Bundle does not null out existing values.
            if (bundle.containsKey("mImageUrls")) {
                imagePreviewActivity.imageUrls = bundle.getStringArrayList("mImageUrls");
            }

            // The current mPosition is the fallback when the key is missing.
            imagePreviewActivity.mPosition = bundle.getInt("mPosition", imagePreviewActivity.mPosition);

            if (bundle.containsKey("mNickName")) {
                imagePreviewActivity.nickName = bundle.getString("mNickName");
            }

            if (bundle.containsKey("mPreviewModels")) {
                imagePreviewActivity.previewModels = bundle.getParcelableArrayList("mPreviewModels");
            }
        }
    }

    public static ImagePreviewArgsBuilder newBuilder() {
        return new ImagePreviewArgsBuilder();
    }

    public static class ImagePreviewArgsBuilder {
        private ArrayList<String> imageUrls;
        /**
         * Boxed so that an unset position can be told apart from 0 and left out of the Bundle.
         */
        private Integer position;
        private String nickName;
        private ArrayList<ShareData> previewModels;

        private ImagePreviewArgsBuilder() {
        }

        public ImagePreviewArgsBuilder setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public ImagePreviewArgsBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public ImagePreviewArgsBuilder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public ImagePreviewArgsBuilder setPreviewModels(ArrayList<ShareData> previewModels) {
            this.previewModels = previewModels;
            return this;
        }

        /**
         * Only values that were set are written; for example, setting just position 3 yields a
         * Bundle holding m_position alone.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (this.imageUrls != null)
                bundle.putStringArrayList("m_image_urls", imageUrls);

            if (this.position != null)
                bundle.putInt("m_position", position);

            if (this.nickName != null)
                bundle.putString("m_nick_name", nickName);

            if (this.previewModels != null)
                bundle.putParcelableArrayList("m_preview_models", previewModels);

            return bundle;
        }

        public Intent toIntent(Context context) {
            // The extras target ImagePreviewActivity and use the same m_ keys that
            // ImagePreviewArgsReader reads.
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static ImagePreviewArgsReader readerOf(Bundle bundle) {
        return new ImagePreviewArgsReader(bundle);
    }

    public static ImagePreviewArgsReader readerFrom(Intent intent) {
        // A null Intent gives a reader over null, so every has-check returns false and the getters
        // return null or the given default.
        return intent == null ? new ImagePreviewArgsReader(null) : readerOf(intent.getExtras());
    }

    public static class ImagePreviewArgsReader {
        private Bundle bundle;

        private ImagePreviewArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasImageUrls() {
            return !isEmpty() && bundle.containsKey("m_image_urls");
        }

        public ArrayList<String> getImageUrls() {
            return isEmpty() ? null : bundle.getStringArrayList("m_image_urls");
        }

        public boolean hasPosition() {
            return !isEmpty() && bundle.containsKey("m_position");
        }

        /**
         * defaultVal is returned when there is no Bundle or the key is missing.
         */
        public int getPosition(int defaultVal) {
            return !isEmpty() ? bundle.getInt("m_position", defaultVal) : defaultVal;
        }

        public boolean hasNickName() {
            return !isEmpty() && bundle.containsKey("m_nick_name");
        }

        public String getNickName() {
            return isEmpty() ? null : bundle.getString("m_nick_name");
        }

        public boolean hasPreviewModels() {
            return !isEmpty() && bundle.containsKey("m_preview_models");
        }

        public ArrayList<ShareData> getPreviewModels() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_preview_models");
        }

        /**
         * Copies only the present values, and absent ones keep the activity's field. The current
         * mPosition is passed as the fallback, although hasPosition has already confirmed that the
         * key exists.
         */
        public void applyTo(ImagePreviewActivity imagePreviewActivity) {
            if (this.hasImageUrls()) {
                imagePreviewActivity.imageUrls = getImageUrls();
            }

            if (this.hasPosition()) {
                imagePreviewActivity.mPosition = getPosition(imagePreviewActivity.mPosition);
            }

            if (this.hasNickName()) {
                imagePreviewActivity.nickName = getNickName();
            }

            if (this.hasPreviewModels()) {
                imagePreviewActivity.previewModels = getPreviewModels();
            }
        }
    }
}
