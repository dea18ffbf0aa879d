// Stand-in for the DouYin OpenSDK's (not served here) internal open-event row base class
// com.bytedance.sdk.open.aweme.adapter.openevent.h (shrunk name h_2): one stored event with its row
// id [d], local time [b] and session id [c], and how it maps to a table row.
package com.bytedance.sdk.open.aweme.adapter.openevent

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject

abstract class h_2 {
    /** Row id. */
    var d: Long = 0L

    /** When the event happened (local ms). */
    var b: Long = 0L

    /** The tracker session the event belongs to. */
    var c: String? = null

    /** Writes the base columns (all but the id). */
    open fun d(cv: ContentValues) {
        cv.put("local_time_ms", b)
        cv.put("session_id", c)
    }

    /** Reads the base columns by position; returns how many were read. */
    open fun a(cursor: Cursor): Int {
        var index = 0
        d = cursor.getLong(index++)
        b = cursor.getLong(index++)
        c = cursor.getString(index++)
        index++ // reserved column
        return index
    }

    /** Adds the base fields to the stored JSON form [data] and returns it. */
    open fun c(data: JSONObject): JSONObject {
        data.put("local_time_ms", b)
        data.put("session_id", c)
        return data
    }

    /** The form sent on upload. */
    open fun i(): JSONObject = JSONObject().put("event_time", b).put("session_id", c)

    /** Table name. */
    abstract fun f(): String

    /** Column names alternating with their SQL types. */
    open fun b(): MutableList<String> = mutableListOf(
        "_id", "integer primary key autoincrement",
        "local_time_ms", "integer",
        "session_id", "varchar",
        "reserved", "varchar",
    )
}
