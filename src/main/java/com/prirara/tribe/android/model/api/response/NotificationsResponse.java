package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Notification;

import java.util.List;
/**
 * Answer of GET notifications: one page of notifications.
 */
public class NotificationsResponse {

    public List<Notification> notifications;
}
