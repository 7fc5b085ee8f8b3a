/*
 * Feed screen that ScreenRouter sets up before creation. initData then sets the title, wires the
 * throttled back button and adds a FeedFragment built from the feed type, topic id and keywords. A
 * back press goes to the fragment first and reaches the default handling only when the fragment
 * does not consume it. The routed fields are written to the instance state bundle and read back
 * through ScreenRouter, so they survive a recreation along with the fragment.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FeedActivityBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * A titled screen that hosts one FeedFragment: the collections, the view history and a topic's
 * blogs. Fields without modifiers are filled by ScreenRouter injection.
 */
public class FeedActivity extends JalveVanActivity<FeedActivityBinding, BasePresenter> {

    FeedType feedType;
    String mTitle;
    String topicId;
    String keywords;

    @Override
    protected void initPreCreate() {
        // initData reads these fields, so injection has to happen before it.
        ScreenRouter.injectFeed(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void initData() {
        binding.includedTitle.title.setText(mTitle);
        // The back button goes through onBackPressed, so the fragment gets the first chance to
        // handle it here too.
        ViewThrottle.throttleClicks(binding.includedTitle.backButton).subscribe(ignored -> onBackPressed());
        // The fragment is added once; after a restore the fragment manager brings it back.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ScreenRouter.newFeedFragmentBuilder(feedType)
                            .setTopicId(topicId)
                            .setKeywords(keywords)
                            .toFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the container holds the FeedFragment added in initData; the result is
        // null if nothing has been added yet.
        FeedFragment fragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // A true return means the fragment handled the back press, so the activity stays open.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the routed fields go into the same bundle the framework saves.
        ScreenRouter.saveFeedState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the routed fields back after a recreation, where the fragment itself is brought
        // back by the fragment manager.
        ScreenRouter.restoreFeedState(this, savedInstanceState);
    }
}
