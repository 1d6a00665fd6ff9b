/*
 * Holds one mutable shared ActivityHelper slot and a sentinel instance built once at class load.
 */
package coroutine;

import helpers.ActivityHelper;

// 定义一个抽象类Coroutines
public abstract class Coroutines {
  public static ActivityHelper current;
  public static final ActivityHelper sentinel = new ActivityHelper(27, null, null, null);
}
