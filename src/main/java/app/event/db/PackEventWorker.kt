/*
 * Turns stored event rows into pack records and uploads them. sendEvents runs under the instance
 * lock and first records each event table's highest row id. It then repeatedly moves a batch of
 * common_event rows into one open_pack_event row, deleting those rows in the same transaction.
 * Finally it reads pending packs and hands each one not already in inFlight to a SendTask.
 * SendTask posts the pack's upload events as JSON and reports through TaskCallback, which clears
 * the in-flight mark, passes the outcome to store.e and dispatches an event.
 */
package app.event.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import body.JsonRequestBody
import com.bytedance.sdk.open.aweme.adapter.openevent.b_2
import com.bytedance.sdk.open.aweme.adapter.openevent.j_2
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse
import com.bytedance.sdk.open.aweme.utils.NetUtils
import com.bytedance.sdk.open.aweme.utils.d_2
import com.bytedance.sdk.open.aweme.utils.i_2
import net.NetClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class PackEventWorker(
    val engine: b_2,
    val workerName: String
) : BaseWorker() {

    /**
     * Set from engine.d().a() when the worker is built; getCursor returns it only while it lies
     * between engine.a().g and engine.a().f.
     */
    var lastTime: Long = engine.d().a()
    /**
     * Ids of packs with an outstanding SendTask; sendEvents skips them, and TaskCallback removes
     * the id on either outcome, outside the instance lock.
     */
    val inFlight = ConcurrentHashMap<Long, Int>()
    /**
     * Ids of packs whose upload succeeded, written by TaskCallback.onSuccess.
     */
    val sent = ConcurrentHashMap<Long, Int>()

    override fun getTypes(): LongArray {
        return longArrayOf(engine.a().h)
    }

    override fun getName(): String {
        return workerName
    }

    /**
     * Available whenever engine.j.a is false.
     */
    override fun isAvailable(): Boolean {
        return !engine.j.a
    }

    /**
     * Returns lastTime only when g <= lastTime <= f, otherwise engine.a().e; with g=100 and f=200,
     * a lastTime of 150 is returned as is, while 50 or 250 yields e.
     */
    override fun getCursor(): Long {
        val lastFailTime = lastTime
        val earliestCompleteTime = engine.a().g
        val oldestCompleteTime = engine.a().f
        return if (earliestCompleteTime > lastFailTime || oldestCompleteTime < lastFailTime) {
            engine.a().e
        } else {
            lastTime
        }
    }

    override fun sendEvents(from: String): Boolean {
        // The lock keeps two runs from packing rows or submitting packs at the same time;
        // TaskCallback does not take it.
        synchronized(this) {
            d_2.h("SendWorker", "run from $from")
            val store = engine.g.value as j_2
            // sceneId is both the per-table argument to store.b and the total row budget for one
            // packing round across all tables.
            val sceneId = engine.a().j

            // highest row id of every event table at the start of this run
            val ids = HashMap<String, Long>()

            var db: SQLiteDatabase? = null
            try {
                db = store.a().readableDatabase
                // A failed MAX query for a table is logged and leaves that table without an entry
                // in ids, so store.b later receives null for it.
                for (event in store.c) {
                    var cursor: Cursor? = null
                    try {
                        cursor = db.rawQuery(
                            "SELECT  MAX(_id) FROM " + event.f(),
                            null
                        )
                        if (cursor.moveToNext()) {
                            ids[event.f()] = cursor.getLong(0)
                        }
                    } catch (e: Throwable) {
                        d_2.d("OpenEventDBStore", "queryEventByPriority failed", e)
                    } finally {
                        cursor?.close()
                    }
                }
            } catch (e: Throwable) {
                d_2.d("OpenEventDBStore", "packData failed", e)
            } finally {
                // store.d receives the database even when opening failed and db is still null.
                store.d(db)
            }

            // keep packing common events until nothing is left or saving a pack is not possible
            packLoop@ while (true) {
                val packItems = HashMap<String, j_2.c_2>(store.c.size)

                var db2: SQLiteDatabase? = null
                try {
                    db2 = store.a().readableDatabase
                    var remainBatchSize = sceneId
                    var i = 0
                    // Tables are read in store.c order until the budget is used up; with
                    // sceneId=100, a first table returning 60 rows leaves 40 for the next, and if
                    // that one returns 40 the loop stops before a third table.
                    while (remainBatchSize > 0) {
                        if (i >= store.c.size) {
                            break
                        }
                        val table = store.c[i]
                        val r = store.b(
                            db2,
                            table,
                            sceneId,
                            remainBatchSize,
                            ids[table.f()]?.takeIf { it >= 0 })
                        packItems[table.f()] = r
                        remainBatchSize -= r.a.size
                        if (remainBatchSize > 0) {
                            i++
                        }
                    }
                } catch (e: Throwable) {
                    d_2.d("OpenEventDBStore", "packData failed", e)
                } finally {
                    store.d(db2)
                }

                // Any non-empty result leads to packing common_event's rows only, and then the
                // read starts again from the top. If common_event has no entry or no rows, packing
                // stops for this run.
                for ((_, items) in packItems) {
                    if (items.a.isEmpty()) {
                        continue
                    }
                    val pe = PackEvent()
                    val commonResult = packItems["common_event"]?.takeIf { it.a.isNotEmpty() } ?: break@packLoop
                    val appId = store.d
                    pe.packTime = System.currentTimeMillis()
                    pe.appId = appId

                    // maxEventId is the upper bound used below to delete the packed common_event
                    // rows.
                    pe.eventCount = commonResult.a.size
                    pe.maxEventId = commonResult.b
                    pe.eventData = JSONArray()
                    pe.uploadEvents = JSONArray()

                    // Each row adds its a value to eventData and its b value to uploadEvents, so
                    // both arrays keep the same order.
                    commonResult.a.forEach { ei: j_2.b_2 ->
                        pe.eventData?.put(ei.a)
                        pe.uploadEvents?.put(ei.b)
                    }
                    var txDb: SQLiteDatabase? = null
                    try {
                        val db = store.a().writableDatabase
                        txDb = db
                        db.beginTransaction()

                        val cv = ContentValues()
                        pe.toContentValues(cv)
                        // SQLiteDatabase.insert returns -1 on error; throwing then skips
                        // setTransactionSuccessful, so the delete below is not committed without
                        // the pack row.
                        pe.id = db.insert("open_pack_event", null, cv)

                        if (pe.id < 0) {
                            d_2.d("OpenEventDBStore", "insertPackEvent fail")
                            throw SQLiteException("insertPackEvent fail")
                        }

                        // Removes every common_event row whose id is at or below the pack's max
                        // id, e.g. maxEventId=57 deletes all rows with id 57 or lower.
                        db.execSQL("DELETE FROM common_event WHERE _id<=" + pe.maxEventId)
                        d_2.c(
                            "OpenEventDBStore",
                            "deleteEventSQL maxCommonEventId=${pe.maxEventId} count=${pe.eventCount}"
                        )
                        db.setTransactionSuccessful()
                        // The to_pack dispatch runs after the transaction is marked successful but
                        // before endTransaction in finally commits it.
                        EventDispatcher.instance.dispatchEvent(
                            "to_pack",
                            pe
                        )
                    } catch (e: Throwable) {
                        d_2.d("OpenEventDBStore", "savePackAndDeleteEvent failed", e)
                    } finally {
                        // endTransaction is called only when a transaction is open, since getting
                        // the database or beginTransaction may have thrown first.
                        txDb?.let { if (it.inTransaction()) it.endTransaction() }
                        store.d(txDb)
                    }
                    // Whether saving succeeded or failed, control returns to the top of packLoop
                    // and the tables are read again.
                    continue@packLoop
                }
                // Reached only when every result in packItems is empty, including when packItems
                // has no entries.
                break
            }

            // Packing above happens regardless of this check; only the upload step depends on it.
            if (!NetUtils.b(engine.i)) {
                d_2.h("SendWorker", "sendPackEvent network not available")
                return false
            }

            // num is passed to store.c to build the query for pending packs.
            val num = engine.a().i
            val al: MutableList<PackEvent> = ArrayList()

            var db3: SQLiteDatabase? = null
            var cursor3: Cursor? = null
            try {
                db3 = store.a().readableDatabase
                val cursor = db3.rawQuery(
                    store.c("open_pack_event", num),
                    null
                )
                cursor3 = cursor
                while (cursor.moveToNext()) {
                    val ei = PackEvent()
                    ei.fromCursor(cursor)

                    al.add(ei)
                }
            } catch (e: Throwable) {
                d_2.d("OpenEventDBStore", "queryPackEventList failed", e)
            } finally {
                cursor3?.close()
                store.d(db3)
            }

            // A failed query that read no rows also ends here with false.
            if (al.isEmpty()) {
                return false
            }

            al.forEach {
                // An id stays in inFlight until TaskCallback removes it, so a pack whose task has
                // not reported yet is not submitted again.
                if (inFlight.containsKey(it.id)) {
                    return@forEach
                }

                inFlight[it.id] = 0

                i_2.g(SendTask(it, from, store))
            }
            // true means at least one pack was read, even if every one was already in flight.
            return true
        }
    }

    inner class SendTask(
        private val packEvent: PackEvent,
        private val from: String,
        private val store: j_2
    ) : Runnable {

        inner class TaskCallback : SendCallback {
            override fun onSuccess() {
                inFlight.remove(packEvent.id)
                sent.put(packEvent.id, 0)
                d_2.h(
                    "SendWorker",
                    "sendPackEvent=${packEvent.id}  success. packEvent=$packEvent"
                )
                // store.e gets the pack with true here and with false in onFailure.
                store.e(packEvent, true)
                EventDispatcher.instance.dispatchEvent(
                    "send_success",
                    packEvent
                )
            }

            override fun onFailure(code: Int, errMsg: String) {
                inFlight.remove(packEvent.id)
                d_2.h(
                    "SendWorker",
                    "sendPackEvent=${packEvent.id} fail. packEvent=$packEvent"
                )

                store.e(packEvent, false)
                EventDispatcher.instance.dispatchEvent(
                    "send_fail",
                    packEvent
                )
            }

        }

        override fun run() {
            val callback = TaskCallback()
            val uploadEvents = packEvent.uploadEvents
            // An empty pack is reported as failure code -1 without sending any request.
            if (uploadEvents == null || uploadEvents.length() == 0) {
                callback.onFailure(-1, "uploadEvents is empty")
                return
            }

            var response: OpenHostResponse? = null
            try {
                val headers = JSONObject()
                headers.put("user_unique_id", engine.j.f.value)
                headers.put("device_model", Build.MODEL)
                headers.put("os_version", Build.VERSION.RELEASE)
                headers.put("app_id", engine.j.a())
                headers.put("app_name", "")
                headers.put("events", packEvent.uploadEvents)
                val request = OpenHostRequest.Builder("https://open.douyin.com/api/douyin/v1/client_event/upload_event/")
                    .post(JsonRequestBody(headers))
                    .addHostCommonParams(true)
                    .build()
                // Any exception while building or executing the request leaves response null,
                // which is reported as failure code -1 with an empty message.
                response = NetClient.getInstance(engine.i).execute(request)
            } catch (ignore: Exception) {
            }
            if (response == null || !response.isSuccessful) {
                d_2.d("SendWorker", "sendPackEvent fail", response?.throwable)
                callback.onFailure(response?.code ?: -1, response?.message ?: "")
                return
            }

            val body = response.body
            val obj = body?.jsonBody()

            // A null body or jsonBody result makes statusCode null, which is not 0 and is reported
            // as -1; only a status_code of 0 counts as success.
            var statusCode = obj?.optInt("status_code", -1)
            val statusMsg = obj?.optString("status_message")
            if (statusCode != 0) {
                d_2.d(
                    "SendWorker",
                    "sendPackEvent fail. statusCode=$statusCode statusMsg=$statusMsg"
                )
                callback.onFailure(statusCode ?: -1, statusMsg ?: "")
                return
            }

            callback.onSuccess()
        }

    }

    /**
     * Outcome of one SendTask; each run calls exactly one of these methods once.
     */
    interface SendCallback {
        fun onSuccess()
        fun onFailure(code: Int, errMsg: String)
    }

}
