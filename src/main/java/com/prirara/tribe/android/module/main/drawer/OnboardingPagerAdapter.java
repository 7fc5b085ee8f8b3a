/*
 * Builds the three onboarding pages on demand. The admin and the two recommendation lists are kept
 * from construction and handed to a page's builder when that page's fragment is created. The page
 * count comes from the three empty titles passed to the base adapter.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The three onboarding pages: the admin's message, the recommended members, the recommended posts.
 */
public class OnboardingPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * These three are held only so they can be passed to the page fragments when those fragments
     * are first created.
     */
    private final Member admin;
    private final ArrayList<Member> recommendMembers;
    private final ArrayList<Blog> recommendPosts;

    public OnboardingPagerAdapter(FragmentManager fm, Member admin, ArrayList<Member> recommendMembers,
                                  ArrayList<Blog> recommendPosts) {
        // The pages have no titles; three entries give the page count.
        super(fm, Arrays.asList("", "", ""));
        this.admin = admin;
        this.recommendMembers = recommendMembers;
        this.recommendPosts = recommendPosts;
    }

    @Override
    protected Fragment createItem(int position) {
        // Position 0 is the admin message and 1 is the members page. Every other position, which
        // is 2 given three pages, becomes the posts page.
        switch (position) {
            case 0:
                return ScreenRouter.newOnBoardingMessageBuilder(admin).buildFragment();
            case 1:
                return ScreenRouter.newOnBoardingMemberBuilder(recommendMembers).buildFragment();
            default:
                return ScreenRouter.newOnBoardingFeedBuilder(recommendPosts).buildFragment();
        }
    }
}
