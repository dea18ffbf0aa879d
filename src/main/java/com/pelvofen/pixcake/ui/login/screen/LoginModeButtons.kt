/*
 * Provides two label contents as composable lambdas with a RowScope receiver, so they run only
 * inside a RowScope. Each renders a single ThemedText from a string resource at 14 sp.
 */
package com.pelvofen.pixcake.ui.login.screen
import widget.ThemedText

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.pelvofen.pixcake.R

object LoginModeButtons {
    /**
     * Sets only text and size, leaving color and weight at ThemedText's defaults.
     */
    val loginButton: @Composable RowScope.() -> Unit = {
        ThemedText(
            text = stringResource(R.string.login_page_login),
            fontSize = 14.sp
        )
    }

    /**
     * Uses the same color resource and size as CodeLoginButtons.merchantLoginButton, so both
     * colored labels match.
     */
    val phoneLoginButton: @Composable RowScope.() -> Unit = {
        ThemedText(
            text = stringResource(R.string.login_page_phone_login),
            color = colorResource(R.color.color_1989FA),
            fontSize = 14.sp
        )
    }
}
