/*
 * Shows a debug list of test accounts for the current environment and switches the app to the one
 * that is tapped. On view creation it builds an AccountViewModel and stops early in production.
 * Otherwise it picks the hard-coded account and password lists for DEV/TEST or PRE, pairs them by
 * index into Account items and hands them to the list. A tap passes the Account to the view
 * model's login. The fragment collects the view model's switch state and closes through
 * FinishCollector once it turns true. Destroying the fragment cancels the view model's coroutine
 * scope, which also stops any login still running.
 */
package com.pelvofen.debug

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPrefs
import app.common.AppConfig
import com.pelvofen.common.defines.Environment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import toast.ToastUtil

class AccountListFragment: ListFragment() {
    var viewModel: AccountViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper = AppConfig.HELPER
        // Built before the production check so that onDestroy still finds a view model when
        // production returns early.
        viewModel = AccountViewModel(helper.context)

        val environment = AppPrefs.getEnvironment()
        // In production the method ends here: no items are set, the title is not updated and the
        // switch state is never collected.
        if (environment == Environment.PRODUCTION) {
            ToastUtil.show("线上环境不支持切换账号", view.context)
            return
        }

        val emails: List<String>
        val items: List<String>
        when(environment) {
            Environment.DEV,
            Environment.TEST -> {
                emails = listOf(
                    "测试专用(其余人勿用):v1000000001",
                    "测试专用(其余人勿用):v1000000002",
                    "测试专用(其余人勿用):v1000000003",
                    "自动化专用(其余人勿用):v1000000004",
                    "自动化专用(其余人勿用):v1000000005",
                    "v1000000006",
                    "v1000000007",
                    "v1000000008",
                    "v1000000009",
                    "月订阅:v1000000010",
                    "年订阅:v1000000011",
                    "仅限测试使用:v1000000012",
                    "仅限测试使用(样片2K):v1000000013",
                )
                // Passwords pair with the emails list by position, so both lists must stay in the
                // same order; an email past the end of this list gets an empty password.
                items = listOf(
                    "TEST_PASSWORD_01", "TEST_PASSWORD_02", "TEST_PASSWORD_03", "TEST_PASSWORD_04", "TEST_PASSWORD_05",
                    "TEST_PASSWORD_06", "TEST_PASSWORD_07", "TEST_PASSWORD_08", "TEST_PASSWORD_09", "TEST_PASSWORD_10",
                    "TEST_PASSWORD_11",
                    "TEST_PASSWORD_12", "TEST_PASSWORD_13"
                )
            }

            Environment.PRE -> {
                emails = listOf("v2000000001", "v2000000002", "v2000000003", "v2000000004", "v2000000005")
                items = listOf("PRE_PASSWORD_01", "PRE_PASSWORD_02", "PRE_PASSWORD_03", "PRE_PASSWORD_04", "PRE_PASSWORD_05")
            }

            else -> {
                // Any other environment shows an empty list under the title.
                emails = emptyList()
                items = emptyList()
            }
        }

        // Each entry becomes Account(part after the colon, full entry, password at the same
        // index): label:v1000000010 gives v1000000010 as the first value, while v1000000006 has no
        // colon and is used for both; with more than one colon only the second segment is taken.
        val list = emails.mapIndexed { idx, item ->
            val split = if (item.contains(":")) item.split(":") else listOf(item, item)
            Account(
                split[1],
                item,
                items.getOrElse(idx) { "" }
            )
        }
        setItems(list)

        val title = view.findViewById<TextView>(R.id.tvTitle)!!
        title.text = "切换账号（${environment.description}）"

        // The StateFlow starts at false, which FinishCollector ignores; collection runs in the
        // fragment's lifecycle scope, so it ends with the fragment.
        lifecycleScope.launch {
            viewModel?.switchState?.collect(FinishCollector(this@AccountListFragment))
        }
    }

    override fun onItemSelected(item: DebugItem) {
        super.onItemSelected(item)
        if (item is Account) {
            // Items that are not an Account get only the base class handling.
            viewModel?.login(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a login still in flight, including its restart.
        viewModel?.scope?.cancel()
    }

    fun onAccountSwitchNeeded(context: Context, account: Account) {
    }
}
