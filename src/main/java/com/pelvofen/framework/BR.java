package com.pelvofen.framework;

/**
 * Data-binding variable ids of this module, as the data-binding compiler generates them for the
 * app: the ids are shared by every module of the app (0 is "_all", the rest in name order).
 */
public class BR {
  public static final int _all = 0;
  public static final int m = 3;
  public static final int submitted = 4;
}
