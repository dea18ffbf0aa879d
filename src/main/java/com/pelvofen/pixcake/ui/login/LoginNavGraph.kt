package com.pelvofen.pixcake.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * 登录导航中复用的可组合内容
 */
object LoginNavGraph {

    /**
     * 导航目的地内容，显示 BlackScreen
     */
    val loginNavContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { BlackScreen() }

}
