/*
 * Wraps one private SharedPreferences file with typed getters and setters, and adds key scoping:
 * scope 1 takes a session prefix and scope 2 takes the current user's id. Whole objects are stored
 * separately as Gson JSON files in the internal cache directory, named by the key. Writes use
 * apply(), so a value is readable at once and reaches disk in the background.
 */
package com.prirara.tribe.android.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.util.CacheDirUtil;
import com.prirara.tribe.android.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Set;

public class AppPreferences {

    /**
     * Android caches SharedPreferences by file name within a process, so every AppPreferences
     * instance sees the same data.
     */
    private SharedPreferences preferences;

    public AppPreferences() {
        preferences = JalveVanApplication.getContext().getSharedPreferences("aotushijie", Context.MODE_PRIVATE);
    }

    /**
     * Scope 1 prepends UserSession.getScopePrefix(), and scope 2 prepends the current user's id.
     * For example, id 42 and key "draft" give "42draft". Any other scope value leaves the key
     * unchanged.
     */
    private String resolveKey(String key, int scope) {
        switch (scope) {
            case 1:
                key = UserSession.getScopePrefix() + key;
                break;
            case 2:
                key = UserSession.getCurrentUser().id + key;
                break;
        }
        return key;
    }

    public void putScopedString(String key, String value, int scope) {
        putString(resolveKey(key, scope), value);
    }

    public String getScopedString(String key, int scope) {
        return getString(resolveKey(key, scope));
    }

    public Set<String> getScopedStringSet(String key, int scope) {
        return getStringSet(resolveKey(key, scope));
    }

    /** Same as getScopedStringSet (SplashActivity reads the splash image paths this way). */
    public Set<String> read(String key, int scope) {
        return getScopedStringSet(key, scope);
    }

    public void putScopedStringSet(String key, Set<String> vlaue, int scope) {
        putStringSet(resolveKey(key, scope), vlaue);
    }

    /**
     * Returns this so further edits can be chained.
     */
    public AppPreferences removeScoped(String key, int scope) {
        return this.remove(resolveKey(key, scope));
    }

    public AppPreferences putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        return preferences.getString(key, defaultVal);
    }

    public Set<String> getStringSet(String key) {
        // Returns null when the key is absent. Under the SharedPreferences contract, callers must
        // not modify the returned set.
        return preferences.getStringSet(key, null);
    }

    public void putStringSet(String key, Set<String> vlaue) {
        preferences.edit().putStringSet(key, vlaue).apply();
    }

    public int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    /**
     * The key is a file name in the internal cache directory, not a preference key. A missing
     * file, empty content or a Gson parse failure all give null.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String content = readFile(key);
        T result = null;

        if (!TextUtils.isEmpty(content)) {
            try {
                result = new Gson().fromJson(content, cls);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Returns null when the file is missing or a read error occurs. The bytes are decoded with the
     * platform default charset, which is UTF-8 on Android.
     */
    private String readFile(String fileName) {
        String result = null;
        File file = new File(CacheDirUtil.getInternalCacheDir(), fileName);
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                fileInputStream = new FileInputStream(file);
                FileChannel fileChannel = fileInputStream.getChannel();

                ByteBuffer buffer = ByteBuffer.allocate(1024 * 8);
                int bytesRead = -1;
                // Each pass copies exactly bytesRead bytes from the start of the array, because
                // clear() resets the position to 0 before the next read. A 10,000-byte file reads
                // as 8,192 bytes and then 1,808.
                while ((bytesRead = fileChannel.read(buffer)) != -1) {
                    buffer.flip();
                    outputStream.write(buffer.array(), 0, bytesRead);
                    buffer.clear();
                }
                result = outputStream.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * The whole file is replaced each time; writeFile only prints I/O errors, so the caller is not
     * told when a save fails.
     */
    public void putObject(String key, Object value) {
        writeFile(key, new Gson().toJson(value));
    }

    public void writeFile(String fileName, String content) {
        String filePath = CacheDirUtil.getInternalCacheDir() + File.separator + fileName;
        FileWriter fwriter = null;
        try {
            // true表示不覆盖原来的内容，而是加到文件的后面。若要覆盖原来的内容，直接标注false即可
            fwriter = new FileWriter(filePath, false);
            fwriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fwriter != null)
                    fwriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false if the file does not exist or could not be deleted.
     */
    public boolean deleteFile(String fileName) {
        String filePath = CacheDirUtil.getInternalCacheDir() + File.separator + fileName;
        File file = new File(filePath);
        return file.delete();
    }


    public AppPreferences remove(String key) {
        preferences.edit().remove(key).apply();
        return this;
    }


}
