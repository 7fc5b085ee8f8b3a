/*
 * Keeps the editable blog body as one list, mItems, with the shared title/hint row at index 0 and
 * BlogContent blocks of type text, image or link after it. Every change to the list is paired with
 * a matching adapter notify call. cursorPosition, set by selectItem, is where blocks are inserted,
 * restyled and given the hint. Removals in showStyleAt and deselectItem shift the cursor down when
 * it lies after the removed row. Uploads started by removePost keep their Disposable in
 * pendingDownloads so deleting an image can cancel its upload. Publishing and updating posts go
 * through api behind a loading indicator and are bound to the presenter's destroy.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.database.ModelQuery;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheTable;
import com.prirara.tribe.android.module.writeblog.data.BlogTitleHint;
import com.prirara.tribe.android.module.writeblog.view2.WriteBlogView;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generic over the screen's view type V, so subclasses share all list editing and upload handling
 * with their own view.
 */
public abstract class AbstractWriteBlogPresenter<V extends WriteBlogView> extends BasePresenter<V> implements
        com.prirara.tribe.android.module.writeblog.view.WriteBlogView {

    /**
     * The single title/hint row; getSelectedItems, showSection and showUrl put it at index 0, and
     * setTitle and showTag change it in place before refreshing row 0.
     */
    private final BlogTitleHint headerItem;
    /**
     * Indices in this list are the adapter positions, so each mutation must be followed by a
     * notify call for the same index.
     */
    private final ArrayList<Object> mItems;
    /**
     * URL last given to showUrl; applyTag copies it into the hint of a lone content block.
     */
    private String header;

    /**
     * Adapter position of the selected block, or -1 when nothing is selected; insertItem falls
     * back to 1, the first row after the header.
     */
    private int cursorPosition;
    /**
     * Entries are removed by the upload stream's doFinally and by deselectItem, which disposes the
     * upload before deleting the image.
     */
    private Map<BlogContent, Disposable> pendingDownloads;

    public AbstractWriteBlogPresenter() {
        headerItem = new BlogTitleHint();
        mItems = new ArrayList<>();
        cursorPosition = -1;
        pendingDownloads = new ConcurrentHashMap<>();
    }

    @Override
    public ArrayList<Object> getSelectedItems() {
        // Seeds the header row on first use so an adapter bound before any content exists still
        // has row 0; the same list instance is returned, so the adapter sees later edits.
        if (mItems.isEmpty()) {
            mItems.add(headerItem);
        }
        return mItems;
    }

    @Override
    public void showSection(BlogCacheModel model) {
        // A blank cached title keeps the current one, and an empty cached block list leaves mItems
        // unchanged, but the whole adapter is still refreshed.
        if (!TextUtils.isEmpty(model.title)) {
            headerItem.title = model.title;
        }
        if (!CollectionUtils.isEmpty(model.blogDatumModels)) {
            mItems.clear();
            mItems.add(headerItem);
            mItems.addAll(model.blogDatumModels);
        }
        view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        headerItem.title = title;
        view.getAdapter().notifyItemChanged(0);
    }

    @Override
    public void showTag(String tag) {
        headerItem.hint = tag;
        view.getAdapter().notifyItemChanged(0);
    }

    @Override
    public BlogTitleHint getBlogTitleHint() {
        return headerItem;
    }

    @Override
    public ArrayList<BlogContent> getBlogPosts() {
        ArrayList<BlogContent> posts = new ArrayList<>();
        for (Object item : mItems) {
            if (item instanceof BlogContent) {
                BlogContent model = (BlogContent) item;
                // Non-text blocks without data, such as an image with no upload key yet, are
                // dropped; text blocks are kept even when empty.
                if (!"text".equals(model.type) && TextUtils.isEmpty(model.data)) {
                    continue;
                }
                posts.add(model);
            }
        }
        return posts;
    }

    @Override
    public void showUrl(String url) {
        // Replaces the whole body with a single text block holding the URL.
        header = url;
        mItems.clear();
        mItems.add(headerItem);
        mItems.add(BlogContent.createTextBlock(url));
        view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void selectItem(int position) {
        cursorPosition = position;
    }

    @Override
    public void cycleTextSize() {
        if (cursorPosition == -1) {
            return;
        }

        Object item = mItems.get(cursorPosition);
        if (item instanceof BlogContent) {
            BlogContent model = (BlogContent) item;
            if ("text".equals(model.type) || "link".equals(model.type)) {
                // Cycles the style level 1 -> 2 -> 3 -> 1
                if (!TextUtils.isEmpty(model.style)) {
                    if (model.style.contains("1")) {
                        model.style = model.style.replace("1", "2");
                    } else if (model.style.contains("2")) {
                        model.style = model.style.replace("2", "3");
                    } else if (model.style.contains("3")) {
                        model.style = model.style.replace("3", "1");
                    } else {
                        // A non-empty style without 1, 2 or 3 gets the digit 2 appended, e.g. "b"
                        // becomes "b2"; replace swaps every occurrence, so "11" becomes "22".
                        model.style += 2;
                    }
                } else {
                    // An unset style is treated like level 1 and moves to 2.
                    model.style = String.valueOf(2);
                }
                view.getAdapter().notifyItemChanged(cursorPosition);
            }
        }
    }

    @Override
    public void editTextStyle() {
        if (cursorPosition == -1) {
            return;
        }

        Object item = mItems.get(cursorPosition);
        if (item instanceof BlogContent) {
            BlogContent model = (BlogContent) item;

            if ("text".equals(model.type) || "link".equals(model.type)) {
                view.showTextStyleDialog(model);
            }
        }
    }

    @Override
    public boolean isContentEmpty() {
        // Content is present at the first text or image block with non-blank data, or a link whose
        // title and URL are both non-blank; a link with only one of them still counts as empty,
        // and other types are ignored.
        for(Object item : mItems) {
            if (!(item instanceof BlogContent)) {
                continue;
            }
            BlogContent content = (BlogContent) item;
            switch (content.type) {
                case "text":
                    if (!StringUtils.isBlank(content.data)) {
                        return false;
                    }
                    break;
                case "image":
                    if (!StringUtils.isBlank(content.data)) {
                        return false;
                    }
                    break;
                case "link":
                    if (!StringUtils.isBlank(content.title) && !StringUtils.isBlank(content.data)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    // 1 or 3 as soon as an image has that upload state, 2 otherwise
    @Override
    public int getImageUploadState() {
        for(Object item : mItems) {
            if (!(item instanceof BlogContent)) {
                continue;
            }
            BlogContent content = (BlogContent) item;
            if (!"image".equals(content.type)) {
                continue;
            }
            // The first image in state 1 or 3 decides the result, so for image states [3, 1] the
            // answer is 3.
            switch (content.getUploadStatus()) {
                case 1:
                    return 1;
                case 3:
                    return 3;
            }
        }
        return 2;
    }

    @Override
    public int getTextLength() {
        int cursor = 0;
        for(Object item : mItems) {
            if (!(item instanceof BlogContent)) {
                continue;
            }
            BlogContent content = (BlogContent) item;
            if (!"text".equals(content.type)) {
                continue;
            }
            if (StringUtils.isBlank(content.data)) {
                continue;
            }
            // Sums trimmed lengths, e.g. text blocks " ab " and "cd" give 2 + 2 = 4; blank texts
            // add nothing.
            cursor += content.data.trim().length();
        }
        return cursor;
    }

    @Override
    public void removePost(BlogContent content) {
        // A block already in the list is only marked as uploading (status 1) and redrawn; a new
        // block is placed at the cursor through insertItem.
        final int index = mItems.indexOf(content);
        if (index != -1) {
            content.uploadStatus = 1;
            view.getAdapter().notifyItemChanged(index);
        } else {
            insertItem(content);
        }

        // Uploads the block's local file: on success the status becomes 2 and data becomes the
        // returned key, on failure the status becomes 3, and the row is found again by indexOf
        // since edits during the upload may have moved it.
        Disposable disposable = QiniuUploader.uploadUrl(content.getFilePath())
                .compose(RxTransformers.withLoadingDelayed(view))
                .doFinally(() -> pendingDownloads.remove(content))
                .compose(this.bindUntilDestroy())
                .subscribe(key -> {
                    content.uploadStatus = 2;
                    content.data = key;
                    view.getAdapter().notifyItemChanged(mItems.indexOf(content));
                }, throwable -> {
                    content.uploadStatus = 3;
                    view.getAdapter().notifyItemChanged(mItems.indexOf(content));
                });
        pendingDownloads.put(content, disposable);
    }

    @Override
    public void showMessage(String filePath) {
        // Uploads a file behind a loading indicator and passes the returned key with the original
        // path to the view.
        QiniuUploader.uploadUrl(filePath)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(key -> view.setDraftKey(key, filePath));
    }

    @Override
    public void addAttachment(Attachment attachment) {
        // Publishes a new post; the analytics event with the post type fires in doOnNext, so only
        // for a successful response and before the view receives it.
        api.postBlog(attachment)
                .doOnNext(response -> {
                    Map<String, Object> props = new HashMap<>();
                    props.put("postType", attachment.postType);
                    AnalyticsUtil.trackEventWithProps("CONFIRM_PUBLISH_POST", props);
                })
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> view.showBlogDraft(response));
    }

    @Override
    public void showAttachment(String id, Attachment attachment) {
        // Updates the post with this id and passes the server response to the view.
        api.updatePost(id, attachment)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> view.showLinkDraft(response));
    }

    @Override
    public void showLinkPreview(String title, String url) {
        // Builds a link block from title and URL and inserts it at the cursor like any other
        // block.
        BlogContent content = new BlogContent();
        content.type = "link";
        content.title = title;
        content.data = url;
        insertItem(content);
    }

    @Override
    public void showStyleAt(int position) {
        // The first content block has no block above it to merge with, so nothing happens.
        if (isFirstContent(position)) {
            return;
        }

        // If the block above is non-blank text, this block's text is appended to it and this block
        // is removed; otherwise the block above is removed instead.
        Object previous = mItems.get(position - 1);
        if (previous instanceof BlogContent) {
            BlogContent content = (BlogContent) previous;
            if ("text".equals(content.type) && !StringUtils.isBlank(content.data)) {
                // The caret goes to the join point, e.g. "abc" merged with "de" leaves it at 3 in
                // "abcde".
                content.newSelection = content.data.length();
                content.focused = true;

                BlogContent item = (BlogContent) mItems.remove(position);
                content.data += item.data;
                // The merge can leave the header plus one block, which then regains the URL hint.
                applyTag(content);

                view.getAdapter().notifyItemChanged(position - 1);
                view.getAdapter().notifyItemRemoved(position);

                // Rows after the removed one move up, so a cursor below it follows its block.
                if (cursorPosition != -1 && cursorPosition > position) {
                    cursorPosition--;
                }
            } else {
                // A blank text, an image or a link above is dropped rather than merged into.
                mItems.remove(position - 1);

                view.getAdapter().notifyItemRemoved(position - 1);

                if (cursorPosition != -1 && cursorPosition > position - 1) {
                    cursorPosition--;
                }

                // Removing a row can leave a single block; the hint check uses the adjusted
                // cursor.
                if (applyTagAt(cursorPosition)) {
                    view.getAdapter().notifyItemChanged(cursorPosition);
                }
            }
        }
    }

    private boolean applyTagAt(int position) {
        // Out-of-range positions, including -1, and the header row give false, so no refresh is
        // sent.
        if (position >= 0 && position < mItems.size()) {
            Object o = mItems.get(position);
            if (o instanceof BlogContent) {
                return applyTag((BlogContent) o);
            }
        }
        return false;
    }

    // The hint is only shown when the content is the single item below the header
    private boolean applyTag(BlogContent content) {
        // Example: [header, text] with the text at index 1 qualifies; [header, text, image] does
        // not.
        boolean applyable = mItems.size() == 2 && mItems.indexOf(content) == 1;
        if (applyable) {
            content.hint = header;
        }
        return applyable;
    }

    private boolean isFirstContent(int position) {
        // True only when position is the index of the first BlogContent; false when the list has
        // none.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof BlogContent) {
                return i == position;
            }
        }
        return false;
    }

    @Override
    public void setSelectionRange(int position, int start) {
        // Splits the block at offset start: the tail becomes a new focused text block right after
        // it with the same style and the caret at 0, e.g. "hello" at 2 leaves "he" and "llo";
        // start must lie within the text or substring throws.
        Object item = mItems.get(position);

        if (item instanceof BlogContent) {
            BlogContent content = (BlogContent) item;
            BlogContent newItem = new BlogContent();
            newItem.type = "text";
            newItem.data = content.data.substring(start);
            newItem.style = content.style;
            newItem.focused = true;
            newItem.newSelection = 0;

            content.data = content.data.substring(0, start);
            content.focused = false;

            mItems.add(position + 1, newItem);
            // After a split there are at least two blocks, so the single-block hint no longer
            // applies.
            content.hint = null;
            view.getAdapter().notifyItemChanged(position);
            view.getAdapter().notifyItemInserted(position + 1);
            view.scrollTo(position + 1);
        }
    }

    @Override
    public void hideStyleAt(int position) {
        // Adds an empty focused text block after position; the block at position keeps its text
        // and only loses focus.
        Object item = mItems.get(position);

        if (item instanceof BlogContent) {
            BlogContent content = (BlogContent) item;
            BlogContent newItem = new BlogContent();
            newItem.type = "text";
            newItem.focused = true;
            newItem.newSelection = 0;

            content.focused = false;

            mItems.add(position + 1, newItem);
            view.getAdapter().notifyItemChanged(position);
            view.getAdapter().notifyItemInserted(position + 1);
            view.scrollTo(position + 1);
        }
    }

    @Override
    public void deselectItem(int position) {
        // The cast requires a content block, so the header row must not be passed.
        BlogContent removed = (BlogContent) mItems.remove(position);

        view.getAdapter().notifyItemRemoved(position);

        if (cursorPosition != -1 && cursorPosition > position) {
            cursorPosition--;
        }

        // For images, a running upload is disposed and the local file is deleted.
        if (removed.type.equals("image")) {
            if (pendingDownloads.containsKey(removed)) {
                pendingDownloads.remove(removed).dispose();
            }
            if (!TextUtils.isEmpty(removed.getFilePath())) {
                new File(removed.getFilePath()).delete();
            }
        }

        // Same single-block hint check as after a merge in showStyleAt.
        if (applyTagAt(cursorPosition)) {
            view.getAdapter().notifyItemChanged(cursorPosition);
        }
    }

    @Override
    public void setCursorRange(int fromPosition, int toPosition) {
        // Collections.swap matches the single move that notifyItemMoved announces only when the
        // two positions are adjacent, e.g. 2 and 3.
        Collections.swap(mItems, fromPosition, toPosition);
        view.getAdapter().notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void showPost(BlogContent post) {
        // Redraws a block only if it is still in the list.
        int index = mItems.indexOf(post);
        if (index != -1) {
            view.getAdapter().notifyItemChanged(index);
        }
    }

    @Override
    public BlogCacheModel findSection(long id) {
        // Looks up the cached draft whose ID column equals id.
        return ModelQuery.query(BlogCacheModel.class, BlogCacheTable.ID.eq(id));
    }

    // Inserts the content at the cursor, splitting the current text item if the cursor is inside it
    private void insertItem(final BlogContent content) {
        if (cursorPosition == -1) {
            // Row 1 must exist here, so the list needs at least one block after the header or get
            // throws.
            cursorPosition = 1;
        }
        Object currentItem = mItems.get(cursorPosition);
        if (currentItem instanceof BlogContent) {
            BlogContent model = (BlogContent) currentItem;
            // Any insertion leaves more than one block, so the hint is cleared.
            model.hint = null;

            // Links and a caret at offset 0 put the new block before the current one; indexOf then
            // keeps the cursor on the original block, now one row lower.
            if ("link".equals(model.type)) {
                mItems.add(cursorPosition, content);
                view.getAdapter().notifyItemInserted(cursorPosition);
                cursorPosition = mItems.indexOf(model);
            } else if (model.selection == 0) {
                view.getAdapter().notifyItemChanged(cursorPosition);
                mItems.add(cursorPosition, content);
                view.getAdapter().notifyItemInserted(cursorPosition);
                cursorPosition = mItems.indexOf(model);
            } else if (model.selection == model.data.length()) {
                view.getAdapter().notifyItemChanged(cursorPosition);
                mItems.add(cursorPosition + 1, content);
                view.getAdapter().notifyItemInserted(cursorPosition + 1);
                view.scrollTo(cursorPosition + 1);
                cursorPosition = mItems.indexOf(model);
            } else {
                // A caret inside the text splits it, e.g. "abcd" with selection 2 becomes "ab",
                // the new block, then "cd" focused at 0, and the cursor moves to the "cd" block.
                BlogContent item = new BlogContent();
                item.type = "text";
                item.data = model.data.substring(model.selection);
                item.style = model.style;
                item.focused = true;
                item.newSelection = 0;

                model.data = model.data.substring(0, model.selection);
                model.focused = false;

                mItems.add(cursorPosition + 1, content);
                mItems.add(cursorPosition + 2, item);

                view.getAdapter().notifyItemChanged(cursorPosition);
                view.getAdapter().notifyItemRangeInserted(cursorPosition + 1, 2);
                view.scrollTo(cursorPosition + 2);
                cursorPosition = mItems.indexOf(item);
            }
        }
    }
}
