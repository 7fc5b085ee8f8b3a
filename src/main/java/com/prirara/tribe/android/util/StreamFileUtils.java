/*
 * Writes an input stream into a file, creating the file and its parent directories first when they
 * are missing. The private ensure helpers follow the same rules as FileUtils.ensureDirectory.
 */
package com.prirara.tribe.android.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamFileUtils {

  private static final String LINE_SEPARATOR = System.getProperty("line.separator");
  private static int bufferSize = 8192;

  /**
   * Copies in 8192-byte chunks and overwrites unless appendToFile is set. Returns false if the
   * target cannot be made a regular file or the stream is null. Past that check, both streams
   * reach StreamUtils.closeAll, even when an IOException mid-copy returns false.
   */
  public static boolean writeStream(File toFile, InputStream in, boolean appendToFile) {
    if (!ensureFile(toFile) || in == null) {
      return false;
    }
    BufferedOutputStream out = null;
    try {
      out = new BufferedOutputStream(new FileOutputStream(toFile, appendToFile));
      byte[] bytes = new byte[bufferSize];
      int symbolsCountRead;
      while ((symbolsCountRead = in.read(bytes, 0, bufferSize)) != -1) {
        out.write(bytes, 0, symbolsCountRead);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      StreamUtils.closeAll(in, out);
    }
  }

  /**
   * True only when the path is, or was just created as, a regular file. A directory already at
   * that path yields false.
   */
  private static boolean ensureFile(File file) {
    boolean result = false;
    if (file != null) {
      if (file.exists()) {
        result = file.isFile();
      } else if (ensureDirectory(file.getParentFile())) {
        try {
          result = file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  private static boolean ensureDirectory(File dir) {
    boolean result = false;
    if (dir != null) {
      if (dir.exists()) {
        result = dir.isDirectory();
      } else {
        result = dir.mkdirs();
      }
    }
    return result;
  }
}
