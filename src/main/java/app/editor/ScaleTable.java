package app.editor;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds 41 ascending entries from 2000 to 50000. getScaleValues returns this same list instance on
 * every call.
 */
public final class ScaleTable {
  // Default mapping table for EffectValueMapper.floatToInt.
  @annotations.NonNull2
  public static final List<Integer> scaleValues = CollectionsKt.listOf(new Integer[]{2000, 2074, 2152, 2235, 2323, 2416, 2515, 2621, 2734, 2855, 2984, 3122, 3271, 3431, 3604, 3790, 3992, 4211, 4450, 4711, 5000, 5312, 5659, 6044, 6472, 6951, 7490, 8100, 8795, 9593, 10516, 11596, 12873, 14403, 16266, 18579, 21519, 25370, 30600, 38150, 50000});

  @annotations.NonNull2
  public static final List<Integer> getScaleValues() {
    return scaleValues;
  }
}
