/*
 * Wires the login flow into navigation: LoginNavHost gives UniversalNavHost a builder lambda,
 * which calls buildLoginGraph to register four route strings on the NavGraphBuilder. Three routes
 * show screens that share one navController and viewModel, so state held in the viewModel carries
 * across navigation. startDestination must equal one of these route strings.
 */
package com.pelvofen.pixcake.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.pelvofen.pixcake.ui.login.screen.PhoneNumberScreen
import com.pelvofen.pixcake.ui.login.screen.PwdLoginScreen
import com.pelvofen.pixcake.ui.login.screen.VerificationCodeScreen
import com.pelvofen.pixcake.ui.login.view.UniversalNavHost

// Full-screen black placeholder with no content
@Composable
fun BlackScreen() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
    }
}

@Composable
fun LoginNavHost(
    navController: NavHostController, viewModel: LoginViewModel, startDestination: String
) {

    UniversalNavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            buildLoginGraph(navController, viewModel, this)
        }
    )
}

fun buildLoginGraph(
    navController: NavHostController,
    viewModel: LoginViewModel,
    builder: NavGraphBuilder
) {
    builder.composable("phone_number"){
        PhoneNumberScreen(navController, viewModel)
    }
    builder.composable("pwd") {
        PwdLoginScreen(navController, viewModel)
    }
    builder.composable("verify_code"){
        VerificationCodeScreen(navController, viewModel)
    }
    // This route is not given navController or viewModel; its content comes from
    // LoginNavGraph.loginNavContent.
    builder.composable("loading_one_key", content = LoginNavGraph.loginNavContent)

}

/**
 * Forwards its arguments unchanged to LoginNavHost.
 */
@Composable
fun showLoginNavHost(navController: NavHostController, viewModel: LoginViewModel, startDestination: String) {
    LoginNavHost(navController, viewModel, startDestination)
}
