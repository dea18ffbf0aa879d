package com.pelvofen.pixcake.ui.export

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvofen.pixcake.R

/**
 * The export screen: photo selection and settings ([ExportFragment]), from which the progress page
 * is pushed onto the same container. Started with the extras `keyProjectId` and
 * `keySelectedPhoto`, which [ExportViewModel] reads.
 */
class ExportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is a single full-screen container, the same one the progress screen uses.
        setContentView(R.layout.activity_export_progress)
        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, ExportFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
