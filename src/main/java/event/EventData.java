package event;

import android.os.Bundle;

/**
 * A request delivered to an {@link app.intent.IntentHandler}: its type and the values it carries.
 */
public class EventData {
    /** What kind of request this is (defined by the sender). */
    public int type;

    /** The request's values; null when it carries none. */
    public Bundle extras;
}
