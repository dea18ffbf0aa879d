package app.event.db

import com.bytedance.sdk.open.aweme.adapter.openevent.c_2

/** The open-event tracker the manager drives (the DouYin SDK's tracker). */
typealias Tracker = c_2
