/*
 * Question-style editor built on BaseWriteBlogActivity: it supplies WriteBlogDefaultPresenter,
 * fixes the toolbar title and adds a floating counter above the content area. validatePost blocks
 * submission unless the title has at least five characters and ends with a question mark, and the
 * body reaches 20 by the presenter's text length. onTextChanged drives the counter once the user
 * has started typing.
 */
package com.prirara.tribe.android.module.writeblog;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogEditView;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogDefaultPresenter;
import com.prirara.tribe.android.module.writeblog.view2.BlogWriteView;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.StringUtils;

public class WriteDiscussionBlogActivity extends BaseWriteBlogActivity<WriteBlogEditView> implements BlogWriteView {

    private TextView hintView;
    /**
     * Latches true once content has been non-empty, so the counter keeps showing even after the
     * user deletes back to zero.
     */
    private boolean hintShown;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createDiscussionPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter.showTag(ResourceUtil.getString(R.string.hint_please_enter_title_with_question_mark));

        // Built in code: 30dp tall with 10dp side padding, placed above contentLayout in
        // rootLayout, and hidden until typing starts.
        hintView = new TextView(this);
        hintView.setTextSize(12);
        hintView.setTextColor(Color.parseColor("#f67d52"));
        hintView.setBackgroundColor(Color.parseColor("#e5ffffff"));
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ResourceUtil.dpToPx(30));
        int padding = (int) ResourceUtil.dpToPx(10);
        hintView.setPadding(padding,0,padding,0);
        layoutParams.addRule(RelativeLayout.ABOVE, binding.contentLayout.getId());
        hintView.setVisibility(View.GONE);
        binding.rootLayout.addView(hintView, layoutParams);
    }

    @Nullable
    protected WriteBlogEditView createDiscussionPresenter() {
        return new WriteBlogDefaultPresenter();
    }

    @Override
    protected void initData() {
        presenter.showUrl(ResourceUtil.getString(R.string.discussion_hint));
        super.initData();
    }

    @Override
    protected void refreshTitle() {
        binding.titleBinding.title.setText(R.string.ask_question);
    }

    @Override
    protected void showInputDialog() {

    }

    @Nullable
    @Override
    protected Attachment validatePost(Attachment post) {
        // Checks run in order and stop at the first failure, each showing its own message and
        // returning null; for example "Why?" (4 chars) fails on length before the question-mark
        // test runs.
        if (post.title.length() < 5) {
            showMsgRes(R.string.alert_title_length_not_enough);
            return null;
        } else if (!StringUtils.endsWithQuestionMark(post.title)) {
            showMsgRes(R.string.alert_input_title_with_question_mark);
            return null;
        } else if (presenter.getTextLength() < 20) {
            showMsgRes(R.string.alert_discussion_content_length);
            return null;
        }
        return post;
    }

    @Override
    public void onTextChanged(int count, String content) {
        super.onTextChanged(count, content);
        if (hintView != null){
            int contentCount = presenter.getTextLength();
            // Trace: a first call at length 0 does nothing; at 5 the counter shows 5; at 20 it
            // hides; deleting back to 0 shows 0 again because hintShown stays true.
            if (contentCount != 0 || hintShown){
                hintShown = true;
                if (contentCount < 20){
                    hintView.setText(ResourceUtil.getString(R.string.template_alert_discussion_content_length, contentCount));
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hintView.setVisibility(View.GONE);
                }
            }
        }
    }
}
