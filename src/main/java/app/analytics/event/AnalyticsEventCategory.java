package app.analytics.event;

import zg.k_2;

/**
 * Holds the category strings; the private constructor keeps INSTANCE the only object.
 */
public final class AnalyticsEventCategory {

  @k_2
  public static final AnalyticsEventCategory INSTANCE = new AnalyticsEventCategory();

  @k_2
  public static final String SHORTCUT = "shortcut";

  @k_2
  public static final String SYSTEM_EVENT = "system_event";

  @k_2
  public static final String USER_ACTION = "user_action";

  private AnalyticsEventCategory() {

  }
}
