/*
 * Shows the pending app update from the shared DownloadManager instance and runs its download from
 * this screen. The title and description come from the manager. Update disables itself, reveals
 * the progress bar and starts the download, and the download callback turns each report into a
 * percentage, a kilobyte count or a reset after failure. Cancel, and Back when the update is not
 * forced, tell the manager's button listener, cancel through the manager and close the screen.
 */
package com.pelvofen.pixcake.ui.update

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.manager.DownloadManager
import com.pelvofen.pixcake.R

/**
 * The app's update dialog: the new version and what changed, with update and cancel buttons; while
 * the APK downloads it shows the progress. A forced update has no cancel.
 */
class PxUpdateDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a manager there is nothing to show, so the screen closes before any layout is
        // set.
        val manager = DownloadManager.getInstance()
        if (manager == null) {
            finish()
            return
        }
        setContentView(R.layout.app_update_dialog_update)
        requireViewById<TextView>(R.id.tv_title).text = manager.apkVersionName
        requireViewById<TextView>(R.id.tv_description).text = manager.apkDescription
        val cancel = requireViewById<TextView>(R.id.tv_cancel)
        val confirm = requireViewById<TextView>(R.id.tv_confirm)
        val progress = requireViewById<ProgressBar>(R.id.progressBar)
        val state = requireViewById<TextView>(R.id.tv_state)
        progress.visibility = View.GONE
        state.visibility = View.GONE
        cancel.visibility = if (manager.forcedUpgrade) View.GONE else View.VISIBLE

        cancel.setOnClickListener {
            manager.onButtonClickListener?.onButtonClick(OnButtonClickListener.CANCEL)
            manager.cancel()
            finish()
        }
        confirm.setOnClickListener {
            manager.onButtonClickListener?.onButtonClick(OnButtonClickListener.UPDATE)
            // Disabled so a second tap cannot start a second download; only the failure branch
            // turns it back on.
            confirm.isEnabled = false
            progress.visibility = View.VISIBLE
            state.visibility = View.VISIBLE
            manager.startDownload { done, total ->
                when {
                    done < 0 -> {
                        // Failed: the user may try again.
                        confirm.isEnabled = true
                        state.visibility = View.GONE
                        progress.visibility = View.GONE
                    }
                    total > 0 -> {
                        // Multiplying before dividing keeps the fraction: 512 of 2048 gives 51200
                        // / 2048 = 25, shown as 25%.
                        val percent = (done * 100 / total).toInt()
                        progress.progress = percent
                        state.text = "$percent%"
                        // A forced update keeps the screen open even at 100%, so the user cannot
                        // leave it.
                        if (done >= total && !manager.forcedUpgrade) finish()
                    }
                    else -> state.text = "${done / 1024} KB"
                }
            }
        }
        // A forced update cannot be dismissed with Back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (manager.forcedUpgrade) return
                manager.onButtonClickListener?.onButtonClick(OnButtonClickListener.CANCEL)
                manager.cancel()
                finish()
            }
        })
    }
}
