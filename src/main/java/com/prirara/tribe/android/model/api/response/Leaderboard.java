package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Member;

import java.util.List;
/**
 * Answer of GET leadboard: members in rank order.
 */
public class Leaderboard {

    /**
     * The list order is the rank, so index 0 is first place.
     */
    public List<Member> members;
}
