/*
 * Runs the login screen. On creation it tries the one-key login through OneKeyLoginController, and
 * whether that started decides the Compose start route: the loading route or the phone-number
 * route. The view model's callbacks lead back here, so success opens home and login results go to
 * the controller. Each composition reads viewModel.loginState. On failure, or when the user picks
 * another method, it replaces the loading route with the phone-number or password route.
 */
package com.pelvofen.pixcake.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import app.log.logNoOp
import app.option.ExportSettingsHost
import app.option.ValueOption
import app.prefs.AppPrefs
import com.therouter.TheRouter
import com.pelvofen.pixcake.ext.openWebViewUrl
import onekey.login.LoginResult
import onekey.login.OneKeyLoginController

class LoginActivity : AppCompatActivity(), ExportSettingsHost by ValueOption("login_register") {

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Built on first use, which is the startOneKeyLogin call in onCreate, so release in onDestroy
     * acts on that same instance.
     */
    private val loginFlow by lazy {
        OneKeyLoginController(
            activity = this,
            loginViewModel = viewModel
        )
    }

    fun navigateToHome() {
        logNoOp("backToMain")
        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and drops the activities
        // above it. finish then removes this screen, so pressing back does not return to login.
        TheRouter.build("pixcakemobile://home")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(this)
        finish()
    }

    private fun showToast(message: String?) {
        openWebViewUrl(message ?: "")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 一键登录
        val isOneKeyLoginStarted = loginFlow.startOneKeyLogin()

        viewModel.onLoginSuccess = {
            navigateToHome()
        }

        viewModel.onArgumentLoaded = {
            showToast(it)
        }

        viewModel.onLoginResult = { isSuccess ->
            loginFlow.handleOneKeyLoginResult(isSuccess)
        }

        setContent {
            val loginState = viewModel.loginState
            val navController = rememberNavController()
            val currentGraph = if (isOneKeyLoginStarted) {
                "loading_one_key"
            } else {
                "phone_number"
            }
            // 状态分发
            showLoginNavHost(
                navController = navController,
                viewModel = viewModel,
                startDestination = currentGraph,
            )
            // Success and Dismissed need no route change. Their empty branches below only keep the
            // when complete.
            if(loginState in listOf(LoginResult.Dismissed, LoginResult.Success)) {
                return@setContent
            }

            when (loginState) {
                // 一键登录失败->短信登录页面
                LoginResult.Failed -> {
                    navController.navigate("phone_number") {
                        // Popping the loading route inclusively stops back navigation from
                        // returning to the one-key loading screen.
                        popUpTo("loading_one_key") { inclusive = true }
                    }
                }
                // 点击其他方式登录->短信登录页面
                LoginResult.OtherPhoneNumberClick -> {
                    navController.navigate("phone_number") {
                        popUpTo("loading_one_key") { inclusive = true }
                    }
                }

                // 商户登录
                LoginResult.MerchantClick -> {
                    navController.navigate("pwd") {
                        popUpTo("loading_one_key") { inclusive = true }
                    }
                }

                LoginResult.Success -> {}
                LoginResult.Dismissed -> {}
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        loginFlow.release()
    }

    override fun onResume() {
        super.onResume()
        // When the preferences already record a logged-in user on resume, the login UI is skipped
        // and home opens.
        if (AppPrefs.isLoggedIn()) {
            navigateToHome()
        }
    }
}
