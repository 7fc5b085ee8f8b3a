/*
 * Adds link lookup to the shared blog editor presenter: showPostError sends the URL to api.links
 * behind a delayed loading indicator bound to the presenter's lifetime, then passes the result to
 * the view's link display or a parsed error message to showError.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.model.api.request.LinkRequest;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogPostView;
import com.prirara.tribe.android.module.writeblog.view2.LinkWriteView;
import com.prirara.tribe.android.util.ErrorMessageUtil;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LinkPresenter extends AbstractWriteBlogPresenter<LinkWriteView> implements WriteBlogPostView {

    @Override
    public void showPostError(String url) {
        api.links(new LinkRequest(url))
                .compose(RxTransformers.withLoadingDelayed(view))
                .compose(bindUntilDestroy())
                .subscribe(
                        response -> {
                            view.showLinkInfo(response);
                        },
                        throwable -> {
                            view.showError(ErrorMessageUtil.parseErrorMessage(throwable));
                        });
    }
}
