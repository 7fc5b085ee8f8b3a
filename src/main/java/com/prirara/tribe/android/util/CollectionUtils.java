/*
 * Null-tolerant size checks, plus conversion between string lists and comma-separated strings.
 * join and split only round-trip when no element contains a comma or is empty.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

  public static boolean isEmpty(Collection collection) {
    return collection == null || collection.size() == 0;
  }

  public static int sizeOf(Collection collection) {
    return collection == null ? 0 : collection.size();
  }

  public static String join(List<String> list) {
    if (list.size() == 0) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (String s : list) {
      builder.append(s).append(",");
    }
    // Removes the comma appended after the last element, so [a, b] builds "a,b," and returns
    // "a,b". The empty-list check above stops this from deleting at index -1.
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }

  public static List<String> split(String string){
    // Null or empty input gives a new mutable list. Otherwise Arrays.asList returns a fixed-size
    // list that rejects add. String.split drops trailing empty items, so "a,b," gives [a, b].
    return !TextUtils.isEmpty(string)?Arrays.asList(string.split(",")):new ArrayList<>();
  }

  /** Copies the collection into a list; null gives an empty list. */
  public static <T> List<T> toList(Collection<T> collection) {
    return collection == null ? new ArrayList<T>() : new ArrayList<>(collection);
  }
}
