/*
 * Lists the current user's saved blog drafts for the current tribe and lets the user delete one or
 * reopen it in an editor. Drafts are read from the local cache table in loadData, which onResume
 * calls, so the list is rebuilt each time the screen comes back to the foreground. The drafts list
 * is shared with the MultiTypeAdapter, so each change to it is followed by a notify call.
 * DraftAdapter reports row actions back through onDelete and onEdit.
 */
package com.prirara.tribe.android.module.writeblog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityDraftBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.richtitle.DraftAdapter;
import com.prirara.tribe.android.module.writeblog.helper.BlogEditorLauncher;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheTable;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogBaseView;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogContentPresenter;
import com.prirara.tribe.android.module.writeblog.view2.BlogEditView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.raizlabs.android.dbflow.e.a.q;

import java.util.ArrayList;
import java.util.List;

import app.routing.ScreenRouter;
import me.drakeet.multitype.MultiTypeAdapter;

public class DraftActivity extends JalveVanActivity implements BlogEditView, DraftAdapter.DraftActionListener {

    /**
     * The adapter reads this list directly, so it is changed in place and never replaced.
     */
    private final List<BlogCacheModel> drafts = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(drafts);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDraftPresenter();
    }

    protected WriteBlogBaseView createDraftPresenter() {
        return new WriteBlogContentPresenter();
    }


    @Override
    protected void initViews() {
        ((ActivityDraftBinding) binding).toolbar.rightButton.setVisibility(View.GONE);
        ((ActivityDraftBinding) binding).toolbar.title.setText(R.string.draft);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityDraftBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // BlogCacheModel rows are drawn by DraftAdapter, which gets this activity as its action
        // listener.
        adapter.register(BlogCacheModel.class, new DraftAdapter(this));
        ((ActivityDraftBinding) binding).recyclerView.setAdapter(adapter);
        ViewThrottle.throttleClicks(((ActivityDraftBinding) binding).toolbar.backButton).subscribe(v -> onBackPressed());
    }

    @Override
    public void onDelete(BlogCacheModel cacheModel) {
         // The row leaves the screen first, then the stored record is deleted; remove matches by
         // equals, and a model not in the list leaves the list unchanged.
         drafts.remove(cacheModel);
         adapter.notifyDataSetChanged();
         cacheModel.delete();
    }

    @Override
    public void onEdit(BlogCacheModel cacheModel) {
        // TextUtils.isEmpty treats null and "" alike, so a draft with either picks
        // launchCreateFrom, and any non-empty postId picks launchEditFrom; both pass the draft's
        // postType and the draft itself.
        if (TextUtils.isEmpty(cacheModel.postId)){
            BlogEditorLauncher.launchCreateFrom(this, cacheModel.postType, cacheModel);
        } else {
            BlogEditorLauncher.launchEditFrom(this, cacheModel.postType, cacheModel);
        }
    }

    @Override
    protected void loadData() {
        // Drafts of the current user, ordered descending
        List<BlogCacheModel> models = q.b().ap(BlogCacheModel.class)
               .a(BlogCacheTable.COMMUNITY_ID.ev(UserSession.getTribeId()),
                       BlogCacheTable.AUTHOR_ID.ev(UserSession.getCurrentUser().id))
                .a(BlogCacheTable.UPDATED_AT, false)
                .XK();
        // Clearing before addAll replaces the old snapshot, so reloading on every resume neither
        // duplicates rows nor keeps deleted ones.
        drafts.clear();
        drafts.addAll(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up drafts that changed in the cache while this activity was not in
        // the foreground.
        loadData();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        ScreenRouter.injectDraft(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveDraftState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreDraftState(this, savedInstanceState);
    }
}
