/*
 * Lists one operation type's notifications in pages. loadPage requests a page and, on success,
 * records the page number and whether a full page came back. It then appends the rows, or replaces
 * them all for page 0. The endless-scroll listener asks for the next page only while more pages
 * may exist and no request is running. Pull-to-refresh and the first load both request page 0.
 * Taps open a member profile or a post.
 */
package com.prirara.tribe.android.module.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.databinding.NotificationFragmentBinding;
import com.prirara.tribe.android.model.blog.Notification;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.notification.adapter.NotificationBinder;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.rx.RxTransformers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One page of notifications of the operation types in filter, paged by 20 with pull-to-refresh.
 * Fields without modifiers are filled by ScreenRouter injection.
 */
public class NotificationFragment extends JalveVanFragment<NotificationFragmentBinding, BasePresenter>
        implements NotificationBinder.Listener {

    /**
     * This include list is sent with every request.
     */
    private static final String INCLUDE = "operator,post,comment,like,member,collection";
    private static final int PAGE_SIZE = 20;

    /**
     * filter holds the operation type used in each request. Both fields are filled by injection
     * and saved and restored with the instance state.
     */
    String filter;
    int tabPosition;

    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /** The last page received; -1 before the first. */
    private int page = -1;
    /**
     * True when the last page came back full. For example, 20 rows means more may follow, while 13
     * means the end.
     */
    private boolean hasMore;
    /**
     * Set before each request and cleared on both success and failure, so scrolling cannot start a
     * second load while one is running.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void inject() {
        ScreenRouter.injectNotification(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveNotificationState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreNotificationState(this, savedInstanceState);
    }

    @Override
    protected void initViews() {
        adapter.register(Notification.class, new NotificationBinder(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutManagerType.LINEAR) {
            @Override
            public void onLoadMore() {
                if (hasMore && !loading) {
                    // After page 2 has arrived, the next scroll load asks for page 3.
                    loadPage(page + 1);
                }
            }
        });
        // A refresh requests page 0 without checking loading.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadPage(0));
    }

    @Override
    protected void loadData() {
        loadPage(0);
    }

    private void loadPage(int nextPage) {
        loading = true;
        ApiClient.getApi().getNotification(INCLUDE, filter, nextPage, PAGE_SIZE)
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    loading = false;
                    page = nextPage;
                    // A page of exactly 20 rows sets hasMore. If no more rows exist, the next load
                    // then returns an empty page, which clears it.
                    hasMore = response.notifications.size() >= PAGE_SIZE;
                    // The old rows are cleared only when page 0 arrives, so they stay visible
                    // while the refresh is in progress.
                    if (nextPage == 0) {
                        items.clear();
                    }
                    items.addAll(response.notifications);
                    adapter.notifyDataSetChanged();
                    finishLoading();
                }, error -> {
                    // page is left unchanged on failure, so the next scroll load retries the same
                    // page.
                    loading = false;
                    finishLoading();
                    showError(error, null);
                });
    }

    private void finishLoading() {
        // Both the refresh and the load-more indicators are stopped, since either one may have
        // started the request.
        binding.refreshLayout.finishRefresh(0);
        binding.refreshLayout.finishLoad(0);
        // The empty view depends on the rows held after the update, so it also shows if page 0
        // failed before any rows were loaded.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A follow opens the follower's profile; a like, comment or collection opens the post. A
     * notification whose target was deleted opens nothing.
     */
    @Override
    public void onNotificationClicked(Notification notification) {
        // A notification without a target is dropped before its type is checked.
        if (notification.hasNoTarget()) {
            return;
        }
        if ("Follow".equals(notification.operationType)) {
            // For a follow, the profile opened is that of the operator, the member who followed.
            onMemberClicked(notification.operator.id);
        } else {
            // Every type other than Follow opens the notification's post.
            ScreenRouter.newBlogDetailBuilder(notification.post).start(getActivity());
        }
    }

    @Override
    public void onMemberClicked(String memberId) {
        ScreenRouter.newPersonalBuilder(memberId).start(getActivity());
    }
}
