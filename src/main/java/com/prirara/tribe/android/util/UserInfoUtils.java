package com.prirara.tribe.android.util;

public class UserInfoUtils {

  public static String getEmojiFirst() {
    return toEmoji(0x1F389);
  }

  public static String getEmojiSecond() {
    return toEmoji(0x1F614);
  }

  public static String getEmojiThird() {
    return toEmoji(0x1F60A);
  }

  public static String getEmojiFourth() {
    return toEmoji(0x1F64C);
  }

  public static String getEmojiFifth() {
    return toEmoji(0x1F389);
  }

  /**
   * Builds a string from one code point. Values above 0xFFFF become two chars, a surrogate pair.
   */
  private static String toEmoji(int unicode) {
    return new String(Character.toChars(unicode));
  }
}
