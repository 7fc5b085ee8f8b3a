/*
 * Presenter contract for reading and replacing a stored list of search keyword strings.
 */
package com.prirara.tribe.android.module.search.contract;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface SearchKeywordStore extends BasePresenter {
    List<String> getKeywords();

    void setKeywords(List<String> keywords);
}
