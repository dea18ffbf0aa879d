package app.intent;

import android.content.Intent;

import event.EventData;
import event.EventResult;

/**
 * Receives intents, events and results for its implementer to handle.
 */
public interface IntentHandler {
    void onIntent(Intent intent);

    void onEvent(EventData eventData);

    void onResult(EventResult result);
}
