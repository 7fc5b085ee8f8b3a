package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Member;

import java.util.List;
/**
 * Answer of GET followers/{memberId}: one page of followers.
 */
public class FansResponse {

    public List<Member> followers;
}
