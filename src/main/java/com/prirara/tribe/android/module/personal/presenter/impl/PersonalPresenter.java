/*
 * Backs the member profile screen. loadPerson fetches a member and keeps it in the person field,
 * which follow, unfollow and loadPhotos then read and change. Follow and unfollow update the
 * cached member's flag and follower count before the view is told, then post an event carrying the
 * user id on the RxBus. loadPhotos downloads each gallery image into the image cache in turn and
 * notifies the view when the last index arrives. These three must run after loadPerson has
 * delivered a member, because they read person without a null check.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.event.TopicEvent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.ProfilePresenter;
import com.prirara.tribe.android.module.personal.view.PersonalView;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

public class PersonalPresenter<V extends PersonalView> extends BasePresenter<V> implements ProfilePresenter {

    /**
     * Last member delivered by loadPerson; null until then.
     */
    private Member person;

    @Override
    public Member getPerson() {
        return person;
    }

    @Override
    public void loadPerson(String userId) {
        api.getPerson(userId)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(person -> {
                    // Stored before showPerson, so later follow, unfollow and photo calls work on
                    // the same object the view displays.
                    this.person = person;
                    view.showPerson(person);
                });
    }

    @Override
    public void follow(String userId) {
        // doOnNext changes the cached member before the emission reaches the subscriber, so
        // onFollowChanged already sees isFollowing true and the raised count; for example, 10
        // followers becomes 11.
        api.follow(userId)
                .doOnNext(obj -> {
                    person.isFollowing = true;
                    person.followersCount++;
                })
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(obj -> {
                    view.onFollowChanged();
                    RxBusHolder.getBus().post(new TextEvent(userId));
                });
    }

    @Override
    public void unfollow(String userId) {
        // Mirror of follow: it clears isFollowing and lowers followersCount (11 becomes 10) before
        // onFollowChanged, and posts a TopicEvent where follow posts a TextEvent.
        api.unfollow(userId)
                .doOnNext(obj -> {
                    person.isFollowing = false;
                    person.followersCount--;
                })
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(obj -> {
                    view.onFollowChanged();
                    RxBusHolder.getBus().post(new TopicEvent(userId));
                });
    }

    @Override
    public void loadPhotos() {
        // Emits the indices 0 to size-1 of the gallery. An empty gallery emits nothing, so
        // onPhotosLoaded is not called.
        Observable.range(0, person.gallery.size())
                .map(integer -> {
                    // preload each gallery image into the cache
                    try {
                        // get() blocks until the image is cached. A failed download is swallowed,
                        // so the index is still emitted and the remaining images are still tried.
                        GlideApp.getRequestManager(JalveVanApplication.getContext())
                                .downloadOnly()
                                .load(person.gallery.get(integer))
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    } catch (Exception ignored) {

                    }
                    return integer;
                })
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(integer -> {
                    // Only the last index triggers onPhotosLoaded; with 3 images, that is index 2.
                    boolean over = integer == person.gallery.size() - 1;
                    if (over) {
                        view.onPhotosLoaded();
                    }
                }, throwable -> {
                    // An error ends the chain, and finishPage is called instead of onPhotosLoaded.
                    view.finishPage();
                });
    }
}
