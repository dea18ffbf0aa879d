/*
 * Reads and writes two stored values about notification permission requests, an attempt count and
 * the last attempt time, through AppPrefs under fixed keys.
 */
package app.notify.permission;

import androidx.compose.runtime.internal.StabilityInferred;

import app.prefs.AppPrefs;
import app.prefs.CacheProxy;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NotifyPermissionStore {

  @NotNull
  public static final NotifyPermissionStore INSTANCE = new NotifyPermissionStore();

  @NotNull
  public static final String ATTEMPT_COUNT_KEY = "notify_permission_attempt_count";

  @NotNull
  public static final String LAST_ATTEMPT_TIME_KEY = "notify_permission_last_attempt_time";

  private NotifyPermissionStore() {

  }

  /**
   * Returns 0 while nothing has been stored, the same as a state with no attempts.
   */
  public int getAttemptCount() {
    return AppPrefs.INSTANCE.readIntOrDefault(ATTEMPT_COUNT_KEY, 0, false);
  }

  /**
   * Returns 0L when no time is stored, so a caller cannot tell an unset time from a stored zero.
   */
  public long getLastAttemptTime() {
    return AppPrefs.INSTANCE.readLongOrDefault(LAST_ATTEMPT_TIME_KEY, 0L, false);
  }

  public void setAttemptCount(int count) {
    AppPrefs.INSTANCE.write(ATTEMPT_COUNT_KEY, count, false);
  }

  public void setLastAttemptTime(long time) {
    AppPrefs.INSTANCE.write(LAST_ATTEMPT_TIME_KEY, time, false);
  }
}
