package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Member;

import java.util.List;
/**
 * Answer of GET members/welcome: members recommended to a new user.
 */
public class OnBoardingFollowingsResponse {

    public List<Member> members;
}
