/*
 * Four reply positions; CommentItem2 parcels them by ordinal, so their order matters.
 */
package com.prirara.tribe.android.module.blogdetail.model;

public enum ReplyPosition {
 START, MID, END, SINGLE
}
