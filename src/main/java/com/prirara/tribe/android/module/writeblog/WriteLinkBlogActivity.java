/*
 * Link-sharing editor on BaseWriteBlogActivity: it inserts a link section with URL and title
 * fields into contentLayout, uses LinkPresenter, and copies those fields into the draft on save
 * and into the Attachment on submit. In create mode, restoreFields prefills from the link stored
 * in app prefs after the last successful submit, or opens a URL dialog when none is stored. The
 * dialog passes the entered URL to presenter.showPostError, and showLinkInfo and showError are the
 * view callbacks that write a title or an error message into the title field.
 */
package com.prirara.tribe.android.module.writeblog;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LayoutWriteBlogLinkBinding;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.Link;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogPostView;
import com.prirara.tribe.android.module.writeblog.presenter.LinkPresenter;
import com.prirara.tribe.android.module.writeblog.view2.LinkWriteView;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.dialog.BaseDialog;

public class WriteLinkBlogActivity extends BaseWriteBlogActivity<WriteBlogPostView> implements LinkWriteView {

    private LayoutWriteBlogLinkBinding linkBinding;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createLinkPresenter();
    }

    @Nullable
    protected WriteBlogPostView createLinkPresenter() {
        return new LinkPresenter();
    }

    @Override
    protected void initViews() {
        // Inflated with contentLayout as parent for its layout params but not attached, then
        // inserted at index 1; this happens before super.initViews so the link fields already
        // exist when the base setup runs.
        linkBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_write_blog_link, binding.contentLayout, false);
        binding.contentLayout.addView(linkBinding.getRoot(), 1);
        super.initViews();
    }

    @Override
    protected void initData() {
        presenter.showUrl(ResourceUtil.getString(R.string.link_hint));
        super.initData();
    }

    @Override
    protected void showInputDialog() {
        showLinkDialog();
    }

    @Override
    protected void restoreFields() {
        super.restoreFields();
        // Only create mode reads prefs, and both stored values must be non-empty; if either is
        // missing, the URL dialog opens instead.
        if ("create".equals(mType)){
            String url = JalveVanApplication.getPrefs().getString("blog_link");
            String title = JalveVanApplication.getPrefs().getString("blog_link_title");
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)){
                showLinkDialog();
            } else {
                linkBinding.linkLayout.setVisibility(View.VISIBLE);
                linkBinding.linkTitleInput.setText(title);
                linkBinding.linkUrlInput.setText(url);
            }
        }

        // Cached draft values replace any prefilled text in the fields.
        if (!TextUtils.isEmpty(draft.link)){
            linkBinding.linkUrlInput.setText(draft.link);
        }
        if (!TextUtils.isEmpty(draft.linkTitle)) {
            linkBinding.linkTitleInput.setText(draft.linkTitle);
        }
        // The link section is shown in every mode, not only create.
        linkBinding.linkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void saveFields() {
        super.saveFields();
        // Always overwrites, so a cleared field is saved as an empty string.
        draft.link = linkBinding.linkUrlInput.getText().toString();
        draft.linkTitle = linkBinding.linkTitleInput.getText().toString();
    }

    @Nullable
    @Override
    protected Attachment validatePost(Attachment attachment) {
        // Whatever the fields hold, even empty text, is copied into the attachment and nothing
        // here returns null.
        attachment.linkUrl = linkBinding.linkUrlInput.getText().toString();
        attachment.linkTitle = linkBinding.linkTitleInput.getText().toString();
        return attachment;
    }

    @Override
    protected boolean onSubmitResult(boolean success) {
        boolean shouldFinish = super.onSubmitResult(success);
        // Stored only when the base class reports the page should finish, so the next create
        // prefills from this link.
        if (shouldFinish){
            JalveVanApplication.getPrefs().putString("blog_link", linkBinding.linkUrlInput.getText().toString());
            JalveVanApplication.getPrefs().putString("blog_link_title", linkBinding.linkTitleInput.getText().toString());
        }
        return shouldFinish;
    }

    /**
     * 转载输入对话框
     */
    private void showLinkDialog() {
        linkBinding.linkLayout.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(WriteLinkBlogActivity.this).inflate(R.layout.dialog_link, null);
        BaseDialog dialog = new BaseDialog(WriteLinkBlogActivity.this, R.style.Dialog);
        // Outside taps do not close it; it ends through OK, Cancel or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        EditText editText = view.findViewById(R.id.link_edit);
        TextView ok = view.findViewById(R.id.ok);
        // Bound to the activity's lifetime so the subscription ends at destroy; OK stays disabled
        // and greyed while the input is empty.
        RxTextView.textChanges(editText)
                .compose(this.bindUntilDestroy())
                .subscribe(s -> {
                    ok.setEnabled(!TextUtils.isEmpty(s));
                    ok.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.round_color_a514c078 : R.drawable.bg_save);
                    ok.setTextColor(TextUtils.isEmpty(s) ? ContextCompat.getColor(WriteLinkBlogActivity.this, R.color.color_7FFFFFFF) : ContextCompat.getColor(WriteLinkBlogActivity.this, R.color.bg_save_color_selector));
                });

        // Cancel dismisses the dialog and also finishes the editor page.
        view.findViewById(R.id.cancel).setOnClickListener(butv -> {
            dialog.dismiss();
            finishPage();
        });

        // The raw entered URL goes to the presenter and into the URL field; the title field is
        // filled later by showLinkInfo or showError.
        ok.setOnClickListener(butv -> {
            dialog.dismiss();
            String url = editText.getText().toString();
            presenter.showPostError(url);
            linkBinding.linkUrlInput.setText(url);
        });

        // Returning false lets the dialog still handle back by itself; finishPage runs on key
        // release only.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                finishPage();
            }
            return false;
        });
    }

    @Override
    public void showLinkInfo(Link linkInfo) {
        // The fetched title goes both to the presenter and to the visible title field.
        presenter.setTitle(linkInfo.linkTitle);
        linkBinding.linkTitleInput.setText(linkInfo.linkTitle);
    }

    @Override
    public void showError(String error) {
        // The error text is shown in the title field, where the user can overwrite it.
        linkBinding.linkTitleInput.setText(error);
    }
}
