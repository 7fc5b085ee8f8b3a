/*
 * Fetches topics from the API and fills one Items list that the view also reads through getItems,
 * so loadTopics changes that list in place and then tells the view to redraw. The type given to
 * the constructor decides how results are arranged: type 1 groups them by lock state with a
 * separator row, and type 0 copies them as they arrive. Which loading transformer is used depends
 * on whether the list already holds rows when loadTopics is called. A failed request shows the
 * error state only if nothing has been loaded yet.
 */
package com.prirara.tribe.android.module.topicselect.presenter.impl;

import com.prirara.tribe.android.model.blog.Topic;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.ListView;
import com.prirara.tribe.android.module.topicselect.presenter.TopicSelectPresenter;
import com.prirara.tribe.android.module.topicselect.separator.TopicSeparatorItem;
import com.prirara.tribe.android.module.topicselect.view.TopicSelectView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class TopicSelectPresenterImpl extends BasePresenter<TopicSelectView> implements TopicSelectPresenter {

    private final int mType;
    private final Items items;

    public TopicSelectPresenterImpl(int type) {
        items = new Items();
        mType = type;
    }

    @Override
    public Items getItems() {
        return items;
    }

    @Override
    public void loadTopics() {
        api.getTopics()
                .compose(RxTransformers.withLoadingDelayed(view))
                .map(response -> response.topics)
                .doOnSubscribe(disposable -> {
                    // Asks the view to show its loading state only while the new subscription is
                    // still live.
                    if (!disposable.isDisposed()) {
                        view.refreshList();
                    }
                })
                .compose(items.size() > 0 ? RxTransformers.<List<Topic>> loading(view) : RxTransformers.<List<Topic>> withRequest((ListView) view))
                .compose(this.<List<Topic>> bindUntilDestroy())
                .subscribe(topics -> {

                    // Type 1 rebuilds the list grouped by lock state, type 0 replaces it with the raw
                    // topics, and any other type leaves items unchanged.
                    switch (mType) {
                        case 1:
                            //sort the topics by lock state
                            List<Topic> normal = new ArrayList<>();
                            List<Topic> levelLocked = new ArrayList<>();
                            List<Topic> userLocked = new ArrayList<>();
                            for (Topic topic : topics) {
                                // Level is checked first, so a topic that is both above the user's
                                // level and locked goes to levelLocked. For example, a user at
                                // level 2 and a topic with minLevel 3 give levelLocked. The lock
                                // flag matters only when the role is exactly "User".
                                if (UserSession.getUser().level < topic.minLevel) {
                                    levelLocked.add(topic);
                                } else if ("User".equals(UserSession.getUser().role) && topic.locked) {
                                    userLocked.add(topic);
                                } else {
                                    normal.add(topic);
                                }
                            }

                            items.clear();
                            items.addAll(normal);
                            // The separator is added only when at least one topic is locked, so a
                            // fully open list has no separator. Level-locked topics come before
                            // role-locked ones.
                            if (levelLocked.size() > 0 || userLocked.size() > 0) {
                                items.add(new TopicSeparatorItem());
                                items.addAll(levelLocked);
                                items.addAll(userLocked);
                            }

                            break;
                        case 0:
                            items.clear();
                            items.addAll(topics);
                            break;
                    }

                    // Runs for every type. For a type other than 0 or 1 it therefore reflects the
                    // old contents, and an empty result shows the empty state.
                    if (items.size() > 0) {
                        view.showSuccess();
                    } else {
                        view.showNetworkError();
                    }

                    view.notifyDataSetChanged();
                    view.updateSelection();
                }, throwable -> {
                    // Rows that are already loaded stay visible when a later refresh fails.
                    if (items.size() == 0) {
                        view.showErrorState();
                    }
                });
    }

}
