package com.pelvofen.pixcake.ui.login.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The navigation host of the login and personal-centre screens: [builder] adds the destinations,
 * [startDestination] is shown first.
 */
@Composable
fun UniversalNavHost(
    navController: NavHostController,
    startDestination: String,
    builder: NavGraphBuilder.() -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = builder,
    )
}
