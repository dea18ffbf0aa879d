/*
 * Hosts the export list screen: it creates an ExportListViewModel scoped to this activity, exposes
 * it through a getter, and places ExportListFragment in the container.
 */
package com.pelvofen.pixcake.ui.export.list

import android.os.Bundle
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.skydoves.bindables.BindingActivity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityExportListBinding

class ExportListActivity : BindingActivity<ActivityExportListBinding>(R.layout.activity_export_list) {

    private val viewModel by viewModels<ExportListViewModel>()

    /**
     * Java callers see this getter as getViewModelValue.
     */
    @JvmName("getViewModelValue")
    fun getViewModel(): ExportListViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the restored fragment is kept, so the list is installed only on a fresh start.
        if (savedInstanceState == null) {
            val ft = this.supportFragmentManager.beginTransaction()
            ft.replace(R.id.layout_container, ExportListFragment())
            ft.commit()
        }
        // Runs on every creation, including recreation, unlike the fragment setup above.
        ImmersionBar.with(this, false).init()
    }


}
