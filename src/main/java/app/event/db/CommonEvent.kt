/*
 * Maps a named event with an optional params string to and from a database row, a column list and
 * JSON, for the common_event table. Each override first calls the superclass method and then adds
 * event and params. i() builds a separate JSON with event_name, event_params and event_time.
 */
package app.event.db

import android.content.ContentValues
import android.database.Cursor
import com.bytedance.sdk.open.aweme.adapter.openevent.h_2
import org.json.JSONObject

class CommonEvent(var eventName: String, var params: String?) :
    h_2() {

    override fun d(cv: ContentValues) {
        super.d(cv)
        cv.put("event", eventName)
        cv.put("params", params)
    }

    override fun a(cursor: Cursor): Int {
        super.a(cursor)
        // Reading starts at column 4, so event comes from column 4 and params from column 5, and 6
        // is returned for any further reads.
        var index = 4
        eventName = cursor.getString(index++)
        params = cursor.getString(index++)
        return index
    }

    /**
     * Entries alternate between column name and SQL type.
     */
    override fun b(): MutableList<String> {
        val columnList = super.b()
        columnList.add("event")
        columnList.add("varchar")
        columnList.add("params")
        columnList.add("varchar")
        return columnList
    }

    override fun c(data: JSONObject): JSONObject {
        super.c(data)
        data.put("event", this.eventName)
        data.put("params", this.params)
        return data
    }

    override fun f(): String {
        return "common_event"
    }

    override fun i(): JSONObject {
        val json = JSONObject()
        json.put("event_name", eventName)
        json.put("event_params", params)
        json.put("event_time", b)
        return json
    }
}
