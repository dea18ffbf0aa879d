/*
 * Supplies Compose content for a row of three Material 3 tabs labelled through ThemedText.
 * tabsContent places them as brush, filter and crop, marks only the first selected, and gives
 * every tab an empty click handler.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import app.theme.ThemedText

object TabComposables {
    // 画笔 Tab 内容
    val brushTabContent: @Composable ColumnScope.() -> Unit = {
        ThemedText("Brush")
    }

    // 滤镜 Tab 内容
    val filterTabContent: @Composable ColumnScope.() -> Unit = {
        ThemedText("Filter")
    }

    // 裁剪 Tab 内容
    val cropTabContent: @Composable ColumnScope.() -> Unit = {
        ThemedText("Crop")
    }

    // Tabs UI
    val tabsContent: @Composable () -> Unit = {
        Tab(
            selected = true,
            onClick = { },
            content = brushTabContent
        )
        Tab(
            selected = false,
            onClick = { },
            content = filterTabContent
        )
        Tab(
            selected = false,
            onClick = { },
            content = cropTabContent
        )
    }
}
