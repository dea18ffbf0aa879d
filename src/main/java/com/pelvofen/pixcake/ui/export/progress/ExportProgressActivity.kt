/*
 * Shows ExportProgressFragment in layout_container and passes it the launching intent's extras as
 * its arguments.
 */
package com.pelvofen.pixcake.ui.export.progress

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvofen.pixcake.R

class ExportProgressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_progress)
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard that restored state.
        if (savedInstanceState != null) return

        // 创建并显示 ExportProgressFragment
        val fragment = ExportProgressFragment().apply {
            arguments = intent.extras
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, fragment)
            .commit()
    }
}
