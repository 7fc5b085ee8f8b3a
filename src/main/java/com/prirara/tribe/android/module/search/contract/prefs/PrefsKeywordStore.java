package com.prirara.tribe.android.module.search.contract.prefs;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.search.contract.SearchKeywordStore;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.List;

/**
 * Stores the whole keyword list as one string in app preferences under "search_keywords"; each set
 * replaces the previous list.
 */
public class PrefsKeywordStore extends BasePresenter implements SearchKeywordStore {
    @Override
    public List<String> getKeywords() {
        // Conversion back to a list is done by CollectionUtils, so the result on a missing key
        // depends on split.
        return CollectionUtils.split(JalveVanApplication.getPreferences().getString("search_keywords"));
    }

    @Override
    public void setKeywords(List<String> keywords) {
        JalveVanApplication.getPreferences().putString("search_keywords", CollectionUtils.join(keywords));
    }
}
