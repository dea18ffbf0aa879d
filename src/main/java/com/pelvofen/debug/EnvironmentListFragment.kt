package com.pelvofen.debug

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvofen.common.defines.Environment
import app.prefs.AppPrefs

class EnvironmentListFragment : ListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only these three environments are offered. The current one is shown in the title, not
        // marked in the list.
        val envs = arrayOf(
            Environment.TEST,
            Environment.PRE,
            Environment.EXPO
        )

        val current = AppPrefs.environment

        val data = envs.map { env ->
            EnvironmentItem(env)
        }
        // The parent creates the adapter in onViewCreated, so this must follow the super call.
        setItems(data)

        // 标题展示当前环境
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.text = "环境切换（当前：${current.description}）"
    }

    // The chosen environment is stored, then its result page takes the list's place (Back returns
    // to the list); the app uses it from its next start.
    override fun onItemSelected(model: DebugItem) {
        super.onItemSelected(model)
        if (model is EnvironmentItem) {
            AppPrefs.setEnvironment(model.type)
            parentFragmentManager.beginTransaction()
                .replace(id, EnvResultFragment.newInstance(model.type.description))
                .addToBackStack(EnvResultFragment::class.java.name)
                .commit()
        }
    }
}
