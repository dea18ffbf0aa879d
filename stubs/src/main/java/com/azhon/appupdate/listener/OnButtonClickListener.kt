// Stand-in for AppUpdate's (io.github.azhon:appupdate, not served here)
// com.azhon.appupdate.listener.OnButtonClickListener: told which update-dialog button was tapped.
package com.azhon.appupdate.listener

interface OnButtonClickListener {
    fun onButtonClick(action: Int)

    companion object {
        const val UPDATE = 0
        const val CANCEL = 1
    }
}
