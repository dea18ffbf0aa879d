package event;

import android.os.Bundle;

/**
 * A result delivered to an {@link app.intent.IntentHandler}: an error code (0 for success), its
 * message, and the values it carries.
 */
public class EventResult {
    public int errorCode;

    public String errorMsg;

    /** The result's values; null when it carries none. */
    public Bundle extras;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
