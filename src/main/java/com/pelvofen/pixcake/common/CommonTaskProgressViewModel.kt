/*
 * Counts the outcomes of a batch task and exposes them as observable fields for data binding, plus
 * a state LiveData that emits start and finish. The caller calls start with the item count, then
 * onItemSucceeded or onItemFailed once per item, then finishTask once. For the last item,
 * completed is not raised until finishTask; finishTask then shows a toast summary and resets the
 * per-item counters.
 */
package com.pelvofen.pixcake.common

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getIntValue
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.R

/**
 * Task progress state holder.
 */
class CommonTaskProgressViewModel(
    val content: String = getResourceString(R.string.task_progress_tip)
) {

    val total = ObservableField(0)
    val completed = ObservableField(0)
    var failed = ObservableField(0)
    var succeeded = ObservableField(0)
    val running = ObservableField(false)

    private val stateEvent = MutableLiveData<Int>()
    val state: LiveData<Int> = stateEvent

    // Text: "completed/total"
    val progressText = object : ObservableField<String>(completed, total) {
        override fun get(): String {
            return "${completed.getIntValue()}/${total.get()}"
        }
    }

    fun start(totalItems: Int) {
        total.set(totalItems)
        running.set(true)
        stateEvent.postOrSetValue(STATE_START)
    }

    fun onItemSucceeded() {
        succeeded.set(succeeded.getIntValue() + 1)
        // The last item leaves completed alone so that finishTask makes the final step. With total
        // 3, the first two calls raise completed to 2. The third finds 2 + 1 == 3 and returns, and
        // finishTask then raises completed to 3.
        if (isLastItem()) return
        completed.set(completed.getIntValue() + 1)
        progressText.set("${completed.getIntValue()}/${total.get()}")
    }

    fun onItemFailed() {
        failed.set(failed.getIntValue() + 1)
        if (isLastItem()) return
        completed.set(completed.getIntValue() + 1)
        progressText.set("${completed.getIntValue()}/${total.get()}")
    }

    fun finishTask() {
        completed.set(completed.getIntValue() + 1)
        progressText.set("${completed.getIntValue()}/${total.get()}")
        running.set(false)

        if (failed.getIntValue() == 0) {
            val message = formatResourceString(R.string.import_photo_suc, completed.getIntValue())
            ToastUtils.showShort(message)
        } else {
            val message = formatResourceString(
                R.string.import_photo_and_fail,
                succeeded.getIntValue(),
                failed.getIntValue()
            )
            ToastUtils.showShort(message)
        }

        // Reset counters
        completed.set(0)
        failed.set(0)
        succeeded.set(0)
        stateEvent.postOrSetValue(STATE_FINISH)
    }

    fun isLastItem(): Boolean {
        return completed.getIntValue() + 1 == total.get()
    }

    companion object {
        const val STATE_INIT = 0
        const val STATE_START = 1
        const val STATE_FINISH = 2
    }
}
