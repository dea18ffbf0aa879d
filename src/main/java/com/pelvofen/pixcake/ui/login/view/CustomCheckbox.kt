/*
 * Draws one of two images to show the checked state. A tap reports the opposite value through
 * onCheckedChange, and the caller must feed it back because no state is kept here.
 */
package com.pelvofen.pixcake.ui.login.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.pelvofen.pxwidget.R

/**
 * 自定义复选框
 */
@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    val selectedPainter: Painter = painterResource(id = R.mipmap.icon_check_selected)
    val normalPainter: Painter = painterResource(id = R.mipmap.icon_check_normal)
    // Both painters are loaded on every composition, and checked picks which one is shown.
    val resource = if (checked) selectedPainter else normalPainter
    Image(
        painter = resource,
        modifier = modifier.clickable { toggleChecked(onCheckedChange, checked) },
        contentDescription = if (checked) "已选中" else "未选中"
    )
}

private fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    onCheckedChange(!checked)
}
