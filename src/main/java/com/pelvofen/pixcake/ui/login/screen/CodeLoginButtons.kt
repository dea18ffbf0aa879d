/*
 * Supplies two ready-made label contents, each a composable lambda with a RowScope receiver that
 * renders one ThemedText from a string resource at 14 sp. Because of that receiver, they can only
 * be invoked inside a RowScope, such as a row-content slot.
 */
package com.pelvofen.pixcake.ui.login.screen
import widget.ThemedText

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelvofen.pixcake.R

object CodeLoginButtons {
    /**
     * Sets no color, so ThemedText's own default applies; SemiBold weight sets it apart from the
     * other label.
     */
    val codeButton: @Composable RowScope.() -> Unit = {
        ThemedText(
            text = stringResource(R.string.login_page_get_code),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Takes its color from a resource and keeps ThemedText's default weight.
     */
    val merchantLoginButton: @Composable RowScope.() -> Unit = {
        ThemedText(
            text = stringResource(R.string.login_page_merchant_login),
            color = colorResource(R.color.color_1989FA),
            fontSize = 14.sp
        )
    }
}
