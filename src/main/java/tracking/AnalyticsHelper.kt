package tracking

/** The app's event tracking service (see [analytics.AnalyticsHelper]). */
typealias AnalyticsHelper = analytics.AnalyticsHelper
