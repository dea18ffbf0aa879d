/*
 * Holds a shared composable lambda that draws a 16 dp clear icon, ready to hand to any text field
 * slot expecting a composable.
 */
package com.pelvofen.pixcake.ui.login.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelvofen.pixcake.R

/**
 * 输入框的清除图标。
 */
object CustomTextFieldComposables {

    /**
     * The null content description leaves the icon unannounced by accessibility services.
     */
    val clearIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_login_clear),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
