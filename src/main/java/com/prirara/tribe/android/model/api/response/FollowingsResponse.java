package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Member;

import java.util.List;
/**
 * Answer of GET followings/{memberId}: one page of followed members.
 */
public class FollowingsResponse {

    public List<Member> followings;
}
