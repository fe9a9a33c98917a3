/*
 * Static helpers on int arrays; append and remove return new arrays and leave the source
 * unchanged.
 */
package com.brivelia.mobileidlib.util;

import com.google.common.base.Charsets;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayUtils {

  public static int[] append(int[] source, int value) {
    int prevLength = source.length;
    // Copies the whole array on each call, so building an array of n values this way costs O(n²).
    int[] result = new int[prevLength+1];
    System.arraycopy(source, 0, result, 0, prevLength);
    result[prevLength] = value;
    return result;
  }

  public static int[] remove(int[] source) {
    // Drops the last element; an empty source gives length -1 and throws
    // NegativeArraySizeException.
    int newLength = source.length - 1;
    int[] result = new int[newLength];
    System.arraycopy(source, 0, result, 0, newLength);
    return result;
  }

  public static List<Integer> asList(int[] source) {
    List<Integer> result = new ArrayList<>();
    for (int i : source)
      result.add(i);
    return result;
  }

  public static byte[] toBytes(int[] value) {
    // Digits are joined without a separator, so [1, 23] and [12, 3] both give the bytes of "123".
    StringBuilder s = new StringBuilder();
    for (int i : value) {
      s.append(i);
    }
    return s.toString().getBytes(Charsets.UTF_8);
  }

}
