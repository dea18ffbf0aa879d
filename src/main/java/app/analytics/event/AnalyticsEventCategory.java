/*
 * Holds the three category strings for analytics events as constants, in a class whose only
 * instance is the shared INSTANCE.
 */
package app.analytics.event;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventCategory {

  @NotNull
  public static final AnalyticsEventCategory INSTANCE = new AnalyticsEventCategory();

  @NotNull
  public static final String SHORTCUT = "shortcut";

  @NotNull
  public static final String SYSTEM_EVENT = "system_event";

  @NotNull
  public static final String USER_ACTION = "user_action";

  private AnalyticsEventCategory() {

  }
}
