/*
 * Immutable tracker settings whose private constructor means instances come only from the
 * builder's build(), which copies the builder's current app id and autoStart.
 */
package app.event.db

class TrackerConfig private constructor(val appId: String, val autoStart: Boolean) {

  /**
   * Each setter returns the builder so calls can be chained.
   */
  class TrackerConfigBuilder(
      private var appId: String = "YOUR_APP_ID",
      private var autoStart: Boolean = false) {

    fun setAppId(appId: String): TrackerConfigBuilder {
      this.appId = appId
      return this
    }

    fun setAutoStart(autoStart: Boolean): TrackerConfigBuilder {
      this.autoStart = autoStart
      return this
    }

    fun build(): TrackerConfig {
      return TrackerConfig(appId, autoStart)
    }
  }
}
