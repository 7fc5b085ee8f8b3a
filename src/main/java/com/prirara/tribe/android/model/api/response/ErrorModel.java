package com.prirara.tribe.android.model.api.response;

/**
 * Reputation result of a like or check-in (reputation, level, title, addedReputation); also the body
 * of an error answer, whose text is message.
 */
public class ErrorModel {

    /**
     * Fields absent from an error answer keep their defaults of 0 or null.
     */
    public int reputation;
    public int addedReputation;
    public int level;
    public String title;
    public String message;
}
