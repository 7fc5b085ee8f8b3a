/*
 * Opens the editor screen that matches a post type, in either create or edit mode. Each static
 * method switches on the type string and picks one of three ScreenRouter builders. It passes the
 * mode string ("create" or "edit") and the type, optionally attaches a cached draft model or an
 * existing Blog, and starts the screen on the given Context. A type string matching no case starts
 * nothing, and a null type throws NullPointerException from the string switch.
 */
package com.prirara.tribe.android.module.writeblog.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;

public class BlogEditorLauncher {

    /**
     * 启动帖子编辑器
     */
    public static void launchCreate(@NonNull Context target, String type) {
        // "Blog" goes to the category builder, "Discussion" to the URL builder and "Link" to the
        // tag builder; every other method in this class uses the same mapping.
        switch (type) {
            case "Blog":
                ScreenRouter.newBlogCategoryBuilder("create", type).start(target);
                break;
            case "Discussion":
                ScreenRouter.newWriteBlogUrlBuilder("create", type).start(target);
                break;
            case "Link":
                ScreenRouter.newBlogTagBuilder("create", type).start(target);
                break;
        }
    }

    /**
     * 启动帖子编辑器
     */
    public static void launchCreateFrom(@NonNull Context target, String type, BlogCacheModel cacheModel) {
        // Same routing as launchCreate, still in "create" mode, but the screen receives the cached
        // draft model as its starting content.
        switch (type) {
            case "Blog":
                ScreenRouter.newBlogCategoryBuilder("create", type).setCacheModel(cacheModel).start(target);
                break;
            case "Discussion":
                ScreenRouter.newWriteBlogUrlBuilder("create", type).setCacheModel(cacheModel).start(target);
                break;
            case "Link":
                ScreenRouter.newBlogTagBuilder("create", type).setCacheModel(cacheModel).start(target);
                break;
        }
    }

    /**
     * 使用编辑器打开一个帖子
     */
    public static void launchEdit(@NonNull Context target, String type, @NonNull Blog blog) {
        // Edit mode for an existing Blog; the cases are listed in a different order from the
        // create methods, but each type reaches the same builder.
        switch (type) {
            case "Blog":
                ScreenRouter.newBlogCategoryBuilder("edit", type).setBlog(blog).start(target);
                break;
            case "Link":
                ScreenRouter.newBlogTagBuilder("edit", type).setBlog(blog).start(target);
                break;
            case "Discussion":
                ScreenRouter.newWriteBlogUrlBuilder("edit", type).setBlog(blog).start(target);
                break;
        }
    }

    /**
     * 使用编辑器打开一个帖子，而该帖子来自草稿箱
     */
    public static void launchEditFrom(@NonNull Context target, String type, @NonNull BlogCacheModel cacheModel) {
        // Edit mode fed from a draft model instead of a Blog, so nothing here needs a published
        // post.
        switch (type) {
            case "Blog":
                ScreenRouter.newBlogCategoryBuilder("edit", type).setCacheModel(cacheModel).start(target);
                break;
            case "Link":
                ScreenRouter.newBlogTagBuilder("edit", type).setCacheModel(cacheModel).start(target);
                break;
            case "Discussion":
                ScreenRouter.newWriteBlogUrlBuilder("edit", type).setCacheModel(cacheModel).start(target);
                break;
        }
    }

}
