/*
 * Event carrying one Member, fixed at construction in a final field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Member;

public class MemberEvent {

    public final Member member;

    public MemberEvent(Member member) {
        this.member = member;
    }
}
