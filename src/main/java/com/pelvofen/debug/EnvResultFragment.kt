/*
 * Shows the outcome of an environment switch: the environment name passed in through the
 * arguments, when it took effect, and whether the network is reachable, with a button to check
 * again. newInstance stores the name under NEW_ENV_KEY, and onViewCreated reads it back, binds the
 * lateinit views and fills them. The retest button reruns updateNetworkStatus and relabels the
 * time as the last check. The views must be bound before updateNetworkStatus runs.
 */
package com.pelvofen.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EnvResultFragment : BaseFragment() {

    private lateinit var ivStatus: ImageView
    private lateinit var tvEnvName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvNetwork: TextView
    private lateinit var btnRetest: Button


    companion object {
        const val NEW_ENV_KEY = "new_env"

        /**
         * The name travels in the arguments Bundle, which the fragment keeps when the system
         * recreates it, so the name is not lost the way a constructor parameter would be.
         */
        fun newInstance(newEnv: String): EnvResultFragment {
            return EnvResultFragment().apply {
                arguments = Bundle().apply {
                    putString(NEW_ENV_KEY, newEnv)
                }
            }
        }
    }

    override fun onRequestLayout(): Int = R.layout.fragment_env_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivStatus=view.findViewById<ImageView>(R.id.iv_status)!!
        tvEnvName=view.findViewById<TextView>(R.id.tv_env_name)!!
        tvTime=view.findViewById<TextView>(R.id.tv_time)!!
        tvNetwork=view.findViewById<TextView>(R.id.tv_network)!!
        btnRetest=view.findViewById<Button>(R.id.btn_retest)!!
        // 显示新环境名称
        val newEnv = arguments?.getString(NEW_ENV_KEY) ?: "未知环境"
        // If the fragment was built without newInstance, the argument is missing and the fixed
        // fallback label is shown instead.
        tvEnvName.text = "当前环境：$newEnv"

        // 显示当前时间
        tvTime.text = "生效时间：${formatCurrentTime()}"

        // 显示网络状态
        updateNetworkStatus()

        // 重测按钮点击事件
        btnRetest.setOnClickListener {
            updateNetworkStatus()
            tvTime.text = "最后检测：${formatCurrentTime()}"
        }
    }

    /**
     * One DebugConfig.isAvailable result drives the text, the colour and the icon, so all three
     * always agree; requireContext throws if the fragment is detached.
     */
    fun updateNetworkStatus() {
        val isAvailable = DebugConfig.isAvailable(requireContext())
        tvNetwork.text = "网络状态：${if (isAvailable) "已连接" else "未连接"}"
        tvNetwork.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isAvailable) R.color.colorSuccess else R.color.colorError
            )
        )

        ivStatus.setImageResource(
            if (isAvailable) R.drawable.icon_debug_success else R.drawable.icon_debug_error
        )
    }

    /**
     * This is a 24-hour clock time with no date, for example 14:05:09; a new formatter is built on
     * each call.
     */
    fun formatCurrentTime(): String {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }
}
