package com.prirara.tribe.android.module.main.model;

/**
 * One row of the new-user task panel. action is what MainActivity.onTaskClick receives:
 * "set_avatar", "check_in" or "like".
 */
public class NewTaskItem {
    public String action;
    public String title;
    /**
     * A completed task shows a check mark and takes no taps.
     */
    public boolean completed;

    public NewTaskItem(String action, String title, boolean completed) {
        this.action = action;
        this.title = title;
        this.completed = completed;
    }
}
