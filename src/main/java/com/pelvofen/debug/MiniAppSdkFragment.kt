/*
 * Provides a DoKit page that lists mini-app SDK test actions and runs one when its row is tapped.
 * onViewCreated sets the title and back button, then calls setupRecyclerView before loadItems,
 * because loadItems writes to the adapter that setup creates. The only item asks a router-provided
 * host service to open the default mini program and shows a toast with the result.
 */
package com.pelvofen.debug

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.therouter.TheRouter

class MiniAppSdkFragment : BaseFragment() {

    /**
     * Both fields are set in onViewCreated; using either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BindingAdapter

    override fun onRequestLayout(): Int {
        return R.layout.fragment_debug_config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = "小程序SDK测试"
        view.findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener {
            onBackClicked()
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        setupRecyclerView()
        loadItems()
    }

    private fun setupRecyclerView() {
        // Sets a linear layout manager, binds MiniAppSdkTestItem rows to item_list_config, and
        // fills each row's title and description.
        adapter = recyclerView.linear().setup {
            addType<MiniAppSdkTestItem>(R.layout.item_list_config)
            onBind {
                val item = getModel<MiniAppSdkTestItem>()
                findView<TextView>(R.id.titleView).text = item.title
                findView<TextView>(R.id.valueView).text = item.description
            }
            // The title and value views share one handler, so a tap on either view runs the row's
            // action.
            onClick(R.id.titleView) {
                val item = getModel<MiniAppSdkTestItem>()
                runAction(item)
            }
            onClick(R.id.valueView) {
                val item = getModel<MiniAppSdkTestItem>()
                runAction(item)
            }
        }
    }

    private fun loadItems() {
        val items = listOf(
            MiniAppSdkTestItem(
                id = "launch_mini_app",
                title = "启动DemoApp小程序",
                description = "启动DemoApp小程序",
                action = { launchMiniApp() }
            )
        )
        adapter.models = items
    }

    private fun runAction(item: MiniAppSdkTestItem) {
        // An item whose action is null does nothing when tapped.
        item.action?.invoke()
    }

    private fun onBackClicked() {
        finish()
    }

    companion object {
        private fun launchMiniApp() {
            try {
                // If no service is registered, the call is skipped but the "sent" toast still
                // shows; any exception shows the failure toast with its message.
                val service = TheRouter.get(routerservice.HostService::class.java)
                service?.openDefaultMiniProgram()
                ToastUtils.showShort("小程序启动请求已发送")
            } catch (e: Exception) {
                ToastUtils.showShort("小程序启动失败: ${e.message}")
            }
        }
    }
}
