/*
 * Shows a list of topics in one of two modes held in mType, drawing Topic items with TopicBinder
 * and every other item as a separator row. The presenter is built with the same mode and owns the
 * item list and loadTopics. It reports back through the TopicSelectView callbacks, which switch
 * the LoadSir layouts around the RecyclerView or refresh rows. In mode 0 a tap opens that topic's
 * feed; in mode 1 a tap toggles a single selection kept in topicId, and the title bar's right
 * button hands it back through setResult.
 */
package com.prirara.tribe.android.module.topicselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.TopicActivityBinding;
import com.prirara.tribe.android.model.blog.Topic;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.topicselect.adapter.TopicBinder;
import com.prirara.tribe.android.module.topicselect.adapter.TopicSeparatorBinder;
import com.prirara.tribe.android.module.topicselect.presenter.TopicSelectPresenter;
import com.prirara.tribe.android.module.topicselect.presenter.impl.TopicSelectPresenterImpl;
import com.prirara.tribe.android.module.topicselect.view.TopicSelectView;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.callback.EmptyStateCallback;
import com.prirara.tribe.android.util.callback.ErrorStateCallback;
import com.prirara.tribe.android.util.callback.LoadingStateCallback;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.routing.ScreenRouter;
import me.drakeet.multitype.MultiTypeAdapter;

public class TopicActivity extends JalveVanActivity implements TopicBinder.TopicClickListener, TopicSelectView {
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Package-private so TopicActivityBinder can write it from extras or saved state; 0 is browse
     * mode, 1 is pick mode, and any other value leaves the title bar buttons and taps unhandled.
     */
    int mType;

    /**
     * Id of the selected topic in pick mode, or null when nothing is selected.
     */
    String topicId;

    private LoadService loadService;

    @Override
    protected BasePresenter createPresenter() {
        return createTopicPresenter();
    }

    @Override
    protected void injectExtras() {
        ScreenRouter.injectTopic(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ScreenRouter.saveTopicState(this, bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        ScreenRouter.restoreTopicState(this, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Reads mType, so the injected value must already be in place when the base class asks for the
     * presenter, or the presenter gets the int default 0.
     */
    protected TopicSelectPresenter createTopicPresenter() {
        return new TopicSelectPresenterImpl(mType);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        // Wraps the RecyclerView so loading, empty and error layouts can replace it, with this
        // activity as the reload listener.
        loadService = LoadSir.getDefault().register(((TopicActivityBinding) binding).recyclerView, this);

        adapter.register(Topic.class, new TopicBinder(this, mType));
        // Any item that is not a Topic falls through to this Object registration, so separators
        // need no type of their own.
        adapter.register(Object.class, new TopicSeparatorBinder());
        adapter.setItems(((TopicSelectPresenter) presenter).getItems());
        ((TopicActivityBinding) binding).recyclerView.setAdapter(adapter);
        ((TopicActivityBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TopicActivityBinding) binding).recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {

            @Override
            public Y_Divider getDivider(int itemPosition) {
                return new Y_DividerBuilder()
                        .d(true, ResourceUtil.getColor(R.color.color_E2E2E2), 0.5f, 0.0f, 0.0f)
                        .create();
            }
        });

        // The left text acts as back and the right button returns the selection; updateViews hides
        // both in mode 0.
        ViewThrottle.throttleClicks(getTitleBar().leftText).subscribe(
                aVoid -> onBackPressed());
        ViewThrottle.throttleClicks(getTitleBar().rightButton).subscribe(
                aVoid -> returnResult());
    }

    @Override
    protected void updateViews() {
        getTitleBar().title.setText(R.string.select_category);
        // Mode 0 keeps only the back arrow; mode 1 swaps it for a cancel text and labels the right
        // button, whose enabled state updateSelection then drives.
        switch (mType) {
            case 0:
                getTitleBar().rightButton.setVisibility(View.GONE);
                getTitleBar().leftText.setVisibility(View.GONE);
                getTitleBar().leftText.setVisibility(View.GONE);
                getTitleBar().backButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                getTitleBar().rightButton.setText(R.string.compile);
                getTitleBar().leftText.setText(R.string.cancel);
                getTitleBar().leftText.setVisibility(View.VISIBLE);
                getTitleBar().backButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        ((TopicSelectPresenter) presenter).loadTopics();
    }

    /**
     * updateSelection enables the right button only while topicId is non-empty; after setting the
     * result the screen closes through onBackPressed.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("topic_id", topicId);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onTopicClick(Topic topic) {
        switch (mType) {
            case 0:
                // Browse mode opens a TOPIC_BLOG feed titled with the topic's name and scoped to
                // its id, then calls finishScreen.
                ScreenRouter.newFeedBuilder(FeedType.TOPIC_BLOG, topic.topicName)
                        .setTopicId(topic.id)
                        .start(this);
                finishScreen();
                break;

            case 1:
                // Pick mode checks the user's level first (level 2 against minLevel 3 shows the
                // level dialog), then a locked topic for the "User" role; either case leaves the
                // selection unchanged, matching the order TopicBinder uses to disable the check
                // mark.
                if (UserSession.getUser().level < topic.minLevel) {
                    new AppDialog.MaterialDialogBuilder(this)
                            .title(getString(R.string.level_limited))
                            .contentText(getString(R.string.level_limited_des, topic.minLevel))
                            .cancelable(false)
                            .positiveText(R.string.ok_know_it_a)
                            .show();
                    break;
                }

                if ("User".equals(UserSession.getUser().role) && topic.locked) {
                    new AppDialog.MaterialDialogBuilder(this)
                            .title(getString(R.string.admin_permission))
                            .contentRes(R.string.admin_permission_des)
                            .cancelable(false)
                            .positiveText(R.string.ok_know_it_a)
                            .show();
                    break;
                }

                // Tapping the selected topic clears the selection
                topicId = topic.selected ? null : topic.id;
                // Example: with A selected, tapping A sets topicId to null; tapping B instead sets
                // it to B, and updateSelection unchecks A and checks B.
                updateSelection();
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoadingState() {
        loadService.showCallback(LoadingStateCallback.class);
    }

    @Override
    public void refreshList() {
        showLoadingState();
    }

    @Override
    public void showSuccess() {
        loadService.showSuccess();
    }

    @Override
    public void showNetworkError() {
        loadService.showCallback(EmptyStateCallback.class);
    }

    @Override
    public void showErrorState() {
        loadService.showCallback(ErrorStateCallback.class);
    }

    /**
     * LoadSir calls this when the user taps an empty or error layout; it asks the presenter to
     * load again.
     */
    @Override
    public void onReload(View view) {
        ((TopicSelectPresenter) presenter).loadTopics();
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelection() {
        // Sync each topic's selected flag with topicId and refresh only the changed rows
        List<Integer> updates = new ArrayList<>();
        // Changed positions are collected first and only those rows notified. Example: items [A
        // selected, separator, B] with topicId B give positions 0 and 2; the separator at 1 is
        // skipped.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object item = adapter.getItems().get(i);
            if (item instanceof Topic) {
                // TextUtils.equals treats null against an id as unequal, so a null topicId
                // unchecks every topic.
                boolean checked = TextUtils.equals(topicId, ((Topic) item).id);
                if (checked != ((Topic) item).selected)
                    updates.add(i);
                ((Topic) item).selected = checked;
            }
        }

        for (int i : updates)
            adapter.notifyItemChanged(i);

        getTitleBar().rightButton.setEnabled(!TextUtils.isEmpty(topicId));
    }
}
