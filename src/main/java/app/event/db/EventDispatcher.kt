/*
 * Receives TrackerManager's lifecycle and event notifications as a name plus payload.
 */
package app.event.db

import java.lang.ref.WeakReference
import java.util.ArrayList

object EventDispatcher {

  private val listeners = ArrayList<WeakReference<Any>>();

  fun dispatchEvent(event: String, data: Any) {
  }
}
