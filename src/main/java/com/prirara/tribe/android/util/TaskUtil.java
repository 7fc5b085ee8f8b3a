package com.prirara.tribe.android.util;

import android.app.Activity;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.module.main.model.NewTaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-member tasks of the home screen: set an avatar, check in, like a post. A task is done
 * once its preference flag is set; the show*Task methods are called when the member has just done
 * the task and set the flag.
 */
public class TaskUtil {

    /**
     * ACTIONS and TITLES are matched by index, so they must keep the same length and order.
     */
    private static final String[] ACTIONS = {"set_avatar", "check_in", "like"};
    private static final String[] TITLES = {"Set an avatar", "Check in", "Like a post"};

    private static boolean isDone(String action) {
        // The key is "task_" followed by the action, for example "task_check_in".
        return JalveVanApplication.getPreferences().getBoolean("task_" + action);
    }

    private static void markDone(String action) {
        JalveVanApplication.getPreferences().putBoolean("task_" + action, true);
    }

    public static List<NewTaskItem> getTaskList() {
        List<NewTaskItem> tasks = new ArrayList<>();
        for (int i = 0; i < ACTIONS.length; i++) {
            tasks.add(new NewTaskItem(ACTIONS[i], TITLES[i], isDone(ACTIONS[i])));
        }
        return tasks;
    }

    /**
     * For example, with only check_in done the count is 2.
     */
    public static int getUncompletedTaskCount() {
        int count = 0;
        for (String action : ACTIONS) {
            if (!isDone(action)) {
                count++;
            }
        }
        return count;
    }

    public static void showSetAvatarTask(Activity activity, Object unused) {
        // This only sets the flag, and nothing is shown. The flag is never cleared here.
        markDone("set_avatar");
    }

    public static void showCheckInTask(Activity activity) {
        markDone("check_in");
    }

    public static void showLikeTask(Activity activity) {
        markDone("like");
    }
}
