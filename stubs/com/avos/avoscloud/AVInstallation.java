// Stand-in for LeanCloud's AVInstallation (com.avos.avoscloud): one installation per process;
// saving in the background only counts the saves, as there is no LeanCloud server.
package com.avos.avoscloud;

public class AVInstallation {

    private static final AVInstallation CURRENT = new AVInstallation();

    /** How many times saveInBackground was called. */
    public int saveCount;

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public synchronized void saveInBackground() {
        saveCount++;
    }
}
