/*
 * Declares the presenter contract for a member's profile screen: loading the member, preloading
 * their photos, and following or unfollowing them.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter {
    Member getPerson();

    void loadPhotos();

    void loadPerson(String userId);

    void follow(String userId);

    void unfollow(String userId);
}
