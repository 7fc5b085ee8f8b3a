/*
 * Filesystem helpers built on java.io.File: directory checks and creation, copying with an
 * overwrite policy, recursive deletion and size totals, MD5 hashing of strings, extension parsing,
 * and human-readable size formatting. Failures come back as a boolean, -1, or a fixed string, not
 * as exceptions. Copying hands the byte transfer to StreamFileUtils.writeStream.
 */
package com.prirara.tribe.android.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {

  private static final String LINE_SEPARATOR = System.getProperty("line.separator");

  public static boolean isExistingDirectory(File dir) {
    return dir != null && dir.exists() && dir.isDirectory();
  }

  /**
   * True when the directory already exists or was created along with any missing parents. False
   * for null, for a path held by a regular file, or when mkdirs fails.
   */
  public static boolean ensureDirectory(File dir) {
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

  /**
   * Consulted only when the copy destination already exists; returning false keeps the existing
   * file.
   */
  public interface OverwriteCheck {
    boolean shouldOverwrite();
  }

  /**
   * Returns true without copying when the destination exists and the check declines to overwrite,
   * so callers cannot tell that apart from a fresh copy. With deleteFrom, the source is removed
   * only after the write succeeded, which turns the copy into a move.
   */
  private static boolean copyFileInternal(File fromFile, File toFile, OverwriteCheck overwriteCheck,
      boolean deleteFrom) {

    if (fromFile == null || toFile == null || fromFile.equals(toFile)) {
      return false;
    }

    if (!fromFile.exists() || !fromFile.isFile()) {
      return false;
    }

    if (toFile.exists()) {
      if (!overwriteCheck.shouldOverwrite()) {
        return true;
      } else if (!toFile.delete()) {
        return false;
      }
    }

    File container = toFile.getParentFile();
    // A destination with no parent path gives null here, which ensureDirectory rejects, so the
    // copy fails.
    if (!ensureDirectory(container)) {
      return false;
    }
    try {
      // writeStream takes the opened FileInputStream and passes it to StreamUtils.closeAll
      // together with its output stream.
      return StreamFileUtils.writeStream(toFile, new FileInputStream(fromFile), false)
          && (!deleteFrom || deleteFile(fromFile));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    return false;
  }

  public static boolean copyFile(File fromFile, File toFile, OverwriteCheck overwriteCheck) {

    return copyFileInternal(fromFile, toFile, overwriteCheck, false);
  }

  /**
   * Deletes depth-first and stops at the first entry that cannot be removed, leaving the rest in
   * place. A missing path counts as success. A regular file passed in directly returns false
   * without being deleted.
   */
  public static boolean deleteRecursively(File fileOrDirectory) {

    if (fileOrDirectory == null) {
      return false;
    }

    if (!fileOrDirectory.exists()) {
      return true;
    }

    if (fileOrDirectory.isDirectory()) {
      File[] content = fileOrDirectory.listFiles();
      // listFiles gives null when the directory cannot be listed; the directory delete below is
      // still attempted.
      if (content != null && content.length != 0) {
        for (File child : content) {
          if (child.isFile()) {
            if (!child.delete()) {
              return false;
            }
          } else if (child.isDirectory()) {
            if (!deleteRecursively(child)) {
              return false;
            }
          }
        }
      }
      return fileOrDirectory.delete();
    }

    return false;
  }

  /**
   * True for a missing path or for a regular file that was deleted. A directory is left untouched
   * and yields false, and null yields false.
   */
  public static boolean deleteFile(File fileOrDirectory) {
    return fileOrDirectory != null
        && (!fileOrDirectory.exists() || fileOrDirectory.isFile() && fileOrDirectory.delete());
  }

  /**
   * Returns -1 for null or a non-directory. Otherwise it sums regular file lengths across all
   * nested levels: a.txt of 100 bytes plus sub/b.txt of 50 gives 150. A subdirectory that cannot
   * be listed adds 0.
   */
  public static long getDirectorySize(File dir) {
    if (!isExistingDirectory(dir)) {
      return -1;
    }
    long result = 0;
    File[] files = dir.listFiles();
    if (files == null || files.length == 0) {
      return result;
    }
    for (File file : files) {
      if (file.isDirectory()) {
        result += getDirectorySize(file);
      } else {
        result += file.length();
      }
    }
    return result;
  }

  public static String md5(String string) {
    String result = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(string.getBytes());
      // Lowercase hex. BigInteger drops leading zero digits, so the result can be shorter than 32
      // characters. getBytes uses the platform default charset, and any exception, including a
      // null input, returns the initial result.
      result = new BigInteger(1, messageDigest.digest()).toString(16);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  private static final char[] hexDigits =
      {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  /**
   * @param fileNameOrPath File name or file path string
   * @return File extension without point symbol, or the input itself when it is blank
   */
  public static String getFileExtension(String fileNameOrPath) {
    String result = "";
    // Blank means null or only whitespace, and the input comes back unchanged, so null gives null.
    if (isBlank(fileNameOrPath)) {
      return fileNameOrPath;
    }

    int dotPosition = fileNameOrPath.lastIndexOf('.');
    int slashPosition = fileNameOrPath.lastIndexOf(File.separator);

    // A dot only counts after the last path separator. "dir.d/file" has its dot at 3 and slash at
    // 5, so it gives an empty result, while "a/b.tar.gz" gives "gz" and "name." gives an empty
    // string.
    if (dotPosition != -1 && slashPosition < dotPosition) {
      result = fileNameOrPath.substring(dotPosition + 1);
    }
    return result;
  }

  private static boolean isBlank(String str) {
    if (str != null) {
      for (int index = 0, length = str.length(); index < length; index++) {
        if (!Character.isWhitespace(str.charAt(index))) {
          return false;
        }
      }
      return true;
    }

    return true;
  }

  @SuppressLint("DefaultLocale")
  public static String formatSize(long fileSizeInBytes) {
    // Defaults: never below megabytes, no trailing B, and two decimals.
    return formatSize(fileSizeInBytes, 2, true, 2);
  }

  /**
   * Picks the first unit whose range holds the size, but never a unit below maxSizeGroupIndex (0
   * bytes, 1 K, 2 M, otherwise G). With index 2, 1536 bytes gives "0.00M". A true lowerCaseLetters
   * omits the trailing B rather than changing case. String.format uses the default locale, so the
   * decimal mark may be a comma.
   */
  @SuppressLint("DefaultLocale")
  public static String formatSize(long fileSizeInBytes, int maxSizeGroupIndex, boolean lowerCaseLetters,
      int precision) {
    String result;
    double size;
    // Negative sizes return a fixed message instead of a number.
    if (fileSizeInBytes < 0) {
      result = "shouldn't be less than zero!";
    } else if (fileSizeInBytes < 1024 && maxSizeGroupIndex <= 0) {
      result = String.format("%." + precision + "fB", (double) fileSizeInBytes);
    } else if (fileSizeInBytes < 1024 * 1024 && maxSizeGroupIndex <= 1) {
      size = fileSizeInBytes / 1024d;
      result = String.format(
          "%." + precision + "fK" + (lowerCaseLetters ? "" : "B"), size);
    } else if (fileSizeInBytes < 1024 * 1024 * 1024 && maxSizeGroupIndex <= 2) {
      size = fileSizeInBytes / (1024d * 1024);
      result = String.format(
          "%." + precision + "fM" + (lowerCaseLetters ? "" : "B"), size);
    } else {
      size = fileSizeInBytes / (1024d * 1024 * 1024);
      result = String.format(
          "%." + precision + "fG" + (lowerCaseLetters ? "" : "B"), size);
    }
    return result;
  }
}
