/*
 * Supplies fixed emoji strings and fixed community wording for onboarding text. Each emoji getter
 * builds its string from a code point, and getEmojiFirst and getEmojiFifth return the same
 * character.
 */
package com.prirara.tribe.android.util;

public class UserInfoUtils {

  public static String getEmojiFirst() {
    return toEmoji(0x1F389);
  }

  public static String getNicknameInvalidSuffix() {
    return toEmoji(0x1F614);
  }

  public static String getNicknameAvailableSuffix() {
    return toEmoji(0x1F60A);
  }

  public static String getEmojiFourth() {
    return toEmoji(0x1F64C);
  }

  public static String getEmojiFifth() {
    return toEmoji(0x1F389);
  }

  /**
   * Every code point used here is above U+FFFF, so the result is a surrogate pair with a String
   * length of 2.
   */
  private static String toEmoji(int unicode) {
    return new String(Character.toChars(unicode));
  }

  /** What the community calls its admin, its members and its posts (onboarding titles). */
  public static String getAdminAlias() {
    return "curator";
  }

  public static String getMemberAlias() {
    return "members";
  }

  public static String getPostAlias() {
    return "posts";
  }
}
