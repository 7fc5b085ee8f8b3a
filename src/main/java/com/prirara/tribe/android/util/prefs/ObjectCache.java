package com.prirara.tribe.android.util.prefs;

/**
 * Objects kept as Gson files in the internal cache dir, one file per key (the file half of
 * AppPreferences under the names JalveVanApplication.getCache() callers use).
 */
public class ObjectCache {

    private final AppPreferences preferences;

    /**
     * Shares the preferences' files, so a key put here can also be read through
     * AppPreferences.getObject.
     */
    public ObjectCache(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * One file per key, so a put replaces what the key held.
     */
    public void put(String key, Object value) {
        preferences.putObject(key, value);
    }

    public <T> T get(String key, Class<T> cls) {
        return preferences.getObject(key, cls);
    }

    public boolean remove(String key) {
        return preferences.deleteFile(key);
    }
}
