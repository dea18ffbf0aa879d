/*
 * Keeps a packed batch of events as one row of the open_pack_event table and turns it into JSON.
 * Saving writes the local time, both JSON arrays as text and the two counts; loading reads the
 * same columns back by position, so the column list and the cursor reader must keep one order. The
 * upload body carries only uploadData, while the full JSON form adds counts and both arrays onto
 * what the base class writes.
 */
package app.event.db

import android.content.ContentValues
import android.database.Cursor
import com.bytedance.sdk.open.aweme.adapter.openevent.h_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PackEvent : h_2() {
    var dataJsonString: JSONArray? = null
    var uploadData: JSONArray? = null
    var eventCount = 0
    var failCount = 0
    var timestamp: Long = 0

    override fun d(cv: ContentValues) {
        cv.put("local_time_ms", b)
        var jsArray = ""
        try {
            // A null array gives the text "null" here rather than throwing, so that text is what
            // gets stored.
            jsArray = dataJsonString.toString()
        } catch (ignored: Exception) {
        }
        cv.put("data_json_string", jsArray)
        jsArray = ""
        try {
            jsArray = uploadData.toString()
        } catch (ignored: Exception) {
        }
        cv.put("upload_data", jsArray)
        cv.put("event_count", eventCount)
        cv.put("fail_count", failCount)
    }

    /**
     * Reads by position, so the query must return _id, local_time_ms, data_json_string,
     * upload_data, event_count, fail_count in that order; it returns 6, the number of columns
     * used.
     */
    override fun a(cursor: Cursor): Int {
        var index = 0
        d = cursor.getLong(index++)
        b = cursor.getLong(index++)
        var dataJsonStr = cursor.getString(index++)
        var uploadDataJsonStr = cursor.getString(index++)
        eventCount = cursor.getInt(index++)
        failCount = cursor.getInt(index++)
        // Text that does not parse as an array, such as a stored "null", is swallowed and the
        // property keeps its previous value.
        try {
            this.dataJsonString = JSONArray(dataJsonStr)
        } catch (ignored: Exception) {
        }
        try {
            uploadData = JSONArray(uploadDataJsonStr)
        } catch (ignored: Exception) {
        }
        return index
    }

    override fun f(): String {
        return "open_pack_event"
    }

    override fun b(): MutableList<String> {
        // Alternating column names and their SQL types
        val list: MutableList<String> = ArrayList()
        list.add("_id")
        list.add("integer primary key autoincrement")
        list.add("local_time_ms")
        list.add("integer")
        list.add("data_json_string")
        list.add("text")
        list.add("upload_data")
        list.add("text")
        list.add("event_count")
        list.add("integer")
        list.add("fail_count")
        list.add("integer")
        return list
    }

    @Throws(JSONException::class)
    override fun i(): JSONObject {
        val json = JSONObject()
        // Only uploadData goes into the upload body, under common_events; the counts are not sent.
        json.put("common_events", uploadData)
        return json
    }

    @Throws(JSONException::class)
    override fun c(data: JSONObject): JSONObject {
        // Base fields are filled first, then this class adds its own to the same object and
        // returns it.
        super.c(data)
        data.put("event_count", eventCount)
        data.put("fail_count", failCount)
        data.put("data_json_string", dataJsonString)
        data.put("upload_data", uploadData)
        return data
    }

    override fun toString(): String {
        return super.toString() +
                " PackEvent{" +
                "eventCount=" +
                eventCount +
                ", failCount=" +
                failCount +
                '}'
    }
}
