/*
 * Moves KeywordEditActivity's two inputs, the keyword list and the create-first-edit flag, between
 * its fields and Bundles. saveState and restoreState use "mKeywords" and "mIsCreateFirstEdit" for
 * instance state, while the builder and reader use "m_keywords" and "m_is_create_first_edit" for
 * launch extras, so the two key sets must not be mixed. The reader treats a missing Intent or
 * missing extras as empty, and applyTo only overwrites fields whose key is present.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class KeywordEditBundles {

    /**
     * A null outState gets a fresh Bundle, so the return value is always usable; the flag is
     * always written, the list only when non-null.
     */
    public static Bundle saveState(KeywordEditActivity target, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if(target.keywords != null) {
            outState.putStringArrayList("mKeywords", target.keywords);
        }
        outState.putBoolean("mIsCreateFirstEdit", target.isCreateFirstEdit);
        return outState;
    }

    public static void restoreState(KeywordEditActivity target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey("mKeywords")) {
                target.keywords = savedInstanceState.getStringArrayList("mKeywords");
            }
            // Falls back to the field's current value when the key is absent.
            target.isCreateFirstEdit = savedInstanceState.getBoolean("mIsCreateFirstEdit", target.isCreateFirstEdit);
        }
    }

    public static KeywordEditArgsBuilder builder() {
        return new KeywordEditArgsBuilder();
    }

    public static KeywordEditArgsReader readerFromIntent(Intent intent) {
        // A null Intent and an Intent without extras both give a reader whose isEmpty() is true,
        // since getExtras returns null when there are no extras.
        return intent == null ? new KeywordEditArgsReader(null) : readerFromBundle(intent.getExtras());
    }

    public static KeywordEditArgsReader readerFromBundle(Bundle bundle) {
        return new KeywordEditArgsReader(bundle);
    }
    public static class KeywordEditArgsBuilder {
        private ArrayList<String> keywords;
        /**
         * Boxed so that never set (null) differs from false; only a flag that was set reaches the
         * bundle.
         */
        private Boolean createFirstEdit;

        private KeywordEditArgsBuilder() {
        }

        public KeywordEditArgsBuilder setKeywords(ArrayList<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public KeywordEditArgsBuilder setCreateFirstEdit(boolean createFirstEdit) {
            this.createFirstEdit = createFirstEdit;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (keywords != null) {
                bundle.putStringArrayList("m_keywords", keywords);
            }
            if (createFirstEdit != null) {
                bundle.putBoolean("m_is_create_first_edit", createFirstEdit);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, KeywordEditActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }
    }

    public static class KeywordEditArgsReader {
        private Bundle bundle;

        private KeywordEditArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasKeywords() {
            return !isEmpty() && bundle.containsKey("m_keywords");
        }

        public ArrayList<String> getKeywords() {
            return isEmpty() ? null : bundle.getStringArrayList("m_keywords");
        }

        public boolean hasCreateFirstEdit() {
            return !isEmpty() && bundle.containsKey("m_is_create_first_edit");
        }

        public boolean getCreateFirstEdit(boolean defaultValue) {
            return !isEmpty() ? bundle.getBoolean("m_is_create_first_edit", defaultValue) : defaultValue;
        }

        /**
         * Absent keys leave fields untouched, so defaults or restored state survive; for example a
         * bundle holding only the flag keeps the current keywords.
         */
        public void applyTo(KeywordEditActivity target) {
            if (hasKeywords()) {
                target.keywords = getKeywords();
            }
            if (hasCreateFirstEdit()) {
                target.isCreateFirstEdit = getCreateFirstEdit(target.isCreateFirstEdit);
            }
        }
    }
}
