package com.prirara.tribe.android.module.main.model;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Member;

import java.util.List;

/**
 * What the first-run onboarding dialog shows: the community (its leader is the admin), the
 * recommended members and the recommended posts.
 */
public class OnBoardingData {
    public Community community;
    /**
     * members come from the followings response, blogs from the feeds response.
     */
    public List<Member> members;
    public List<Blog> blogs;

    public OnBoardingData(Community community, List<Member> members, List<Blog> blogs) {
        this.community = community;
        this.members = members;
        this.blogs = blogs;
    }
}
