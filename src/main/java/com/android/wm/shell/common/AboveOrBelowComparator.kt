package com.android.wm.shell.common

import android.graphics.Rect

import kotlin.comparisons.compareValues

/**
 * A comparator to sort rects based on which one is "higher" (usually the top position) than the
 * other.
 */
class AboveOrBelowComparator<T>(
  /**
   * If `true`, sort in descending order of `top`. Otherwise, sort in ascending order of `top`.
   */
  private val findAbove: Boolean
) : Comparator<Rect> {
  override fun compare(o: Rect, o1: Rect): Int {
    return compareValues((if (findAbove) -o.top else o.top), (if (findAbove) -o1.top else o1.top))
  }
}
