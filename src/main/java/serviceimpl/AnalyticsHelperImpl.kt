package serviceimpl

import analytics.AnalyticsHelper
import com.pelvofen.pixcake.service.TrackService

/**
 * Gives modules that cannot see the app its event tracking: every call goes to [TrackService],
 * which owns the tracker and its session.
 */
class AnalyticsHelperImpl : AnalyticsHelper by TrackService
