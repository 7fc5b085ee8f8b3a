/*
 * Single-method callback that hands a File to whoever registered it.
 */
package com.prirara.tribe.android.util.listener;

import java.io.File;

public interface FileListener {
    void onFileReady(File file);
}
