/*
 * Builds a dark modal bottom sheet that shows a titled list of strings to pick from, plus the top
 * bar and icon button it uses. CommonBottomSheetList wraps ModalBottomSheet, restyles the sheet's
 * window bars, and hands drawing to CommonBottomSheetListContent, which the preview also renders
 * on its own. The content stacks CommonTopBar, a divider and a lazy list. CommonTopBar places an
 * IconWithWord at its start and a centred title. The sheet keeps no selection state: the caller
 * passes selectedIndex and receives taps through onItemClick.
 */
package com.pelvofen.pixcake.common.compose
import androidx.compose.material3.ExperimentalMaterial3Api
import widget.ThemedText

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.pelvofen.pixcake.R
import kotlinx.coroutines.launch

/**
 * 通用底部弹窗列表
 * 用于统一的列表选择场景
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonBottomSheetList(
    @StringRes titleRes: Int,
    items: List<String>,
    selectedIndex: Int,
    onItemClick: (Int, String) -> Unit,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    openBottomSheet: MutableState<Boolean>,
    itemStates: List<Boolean>? = null // true-可用，false-不可用
) {
    // The remembered scope outlives recompositions, so onBack can launch the suspending hide()
    // call.
    val scope = rememberCoroutineScope()
    // App 整体深色风格
    val containerColor = Color(0xFF181818)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = containerColor
    ) {
        // 让导航条颜色与弹窗背景一致，并将导航条与状态栏图标切换为浅色
        val view = LocalView.current
        // SideEffect runs after every successful composition, so these window settings are
        // reapplied each time; if the view's parent does not expose a dialog window, nothing is
        // changed.
        SideEffect {
            val window = (view.parent as? DialogWindowProvider)?.window
            if (window != null) {
                window.navigationBarColor = containerColor.toArgb()
                val controller = WindowCompat.getInsetsController(window, view)
                controller.isAppearanceLightNavigationBars = false
                controller.isAppearanceLightStatusBars = false
            }
        }
        // Only the close icon goes through this animated path; swipe and outside-tap dismissals
        // reach onDismissRequest instead.
        CommonBottomSheetListContent(
            titleRes = titleRes,
            items = items,
            selectedIndex = selectedIndex,
            onItemClick = onItemClick,
            onBack = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also fires when hide() is cancelled, so the flag is
                    // cleared only if the sheet really ended up hidden, otherwise it stays open
                    // and the flag stays true.
                    if (!sheetState.isVisible) {
                        openBottomSheet.value = false
                    }
                }
            },
            itemStates = itemStates
        )
    }
}

/**
 * 实际的 Sheet 内容模板：包含标题栏与列表
 * 可在预览和实际场景中复用
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonBottomSheetListContent(
    @StringRes titleRes: Int,
    items: List<String>,
    selectedIndex: Int,
    onItemClick: (Int, String) -> Unit,
    onBack: () -> Unit,
    itemStates: List<Boolean>? = null
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The sheet overrides the bar defaults with a close icon, a 56dp slot, 14sp title and its
        // own label.
        CommonTopBar(
            titleRes = titleRes,
            onBack = onBack,
            iconRes = R.drawable.ic_close_white_24,
            iconSize = 56.dp,
            titleSize = 14.sp,
            label = "关闭"
        )
        // 顶部分割线
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.Black))

        // Rows are keyed by position only, so reordering items moves the highlight with the index,
        // not the string.
        LazyColumn(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
        ) {
            itemsIndexed(items) { index, item ->
                val ok = itemStates == null || itemStates.getOrElse(index) { true }
                // An out-of-range selectedIndex such as -1 highlights no row.
                val selected = index == selectedIndex
                // Padding comes before clickable, so the touch and ripple area is the row minus
                // 16dp on each side.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(enabled = ok) { onItemClick(index, item) }
                        .background(Color.Transparent),
                    contentAlignment = Alignment.CenterStart
                ) {
                    ThemedText(
                        text = item,
                        style = TextStyle(
                            color = when {
                                // Selection is tested first, so a selected but disabled row still
                                // shows the accent colour while ignoring taps.
                                selected -> Color(0xFF7C4DFF)
                                ok -> Color.White
                                else -> Color.Gray
                            },
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Renders the content without a sheet state; itemStates defaults to null, so both rows are enabled
 * and the second is highlighted.
 */
@Composable
@Preview
fun CommonBottomSheetListPreview() {
    CommonBottomSheetListContent(
        titleRes = R.string.clear_cache_day,
        items = listOf("3天", "7天"),
        selectedIndex = 1,
        onItemClick = { _, _ -> },
        onBack = {}
    )
}


/**
 * 通用顶部导航栏
 * 用于统一各个页面的顶部瘦身栏
 */
@Preview
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopBarPreview() {
    // Shows the bar with all defaults: back icon, 64dp icon slot, 50dp height and 16sp title.
    Column {
        CommonTopBar(
            titleRes = R.string.clear_cache_title,
            onBack = {}
        )
    }
}

/**
 * A fixed-height bar whose start holds an icon slot iconSize wide. The title gets iconSize of
 * padding on both sides, so it stays centred yet never runs under the icon: on a 360dp-wide bar
 * with the 64dp default it has 232dp; with the sheet's 56dp it has 248dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopBar(
    @StringRes titleRes: Int,
    onBack: () -> Unit,
    height: Dp = 50.dp,
    @DrawableRes iconRes: Int = R.drawable.ic_back_white_32,
    iconSize: Dp = 64.dp,
    titleSize: TextUnit = 16.sp,
    label: String = "返回"
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // The full iconSize width is tappable: the 32dp icon with its word under it.
        IconWithWord(
            iconRes = iconRes,
            label = label,
            onClick = onBack,
            modifier = Modifier
                .width(iconSize)
                .fillMaxHeight()
                .align(Alignment.CenterStart)
        )

        // The title is centred over the full bar width, clear of the icon on either side.
        ThemedText(
            text = stringResource(titleRes),
            style = TextStyle(
                color = Color.White,
                fontSize = titleSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.align(Alignment.Center).padding(horizontal = iconSize)
        )
    }
}

/** An icon a finger can hit (32dp) with its word under it; the whole column takes the tap. */
@Composable
fun IconWithWord(
    @DrawableRes iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // clickable is added after the caller's modifier, so the tap area is whatever size the caller
    // sets, here iconSize wide by the full bar height.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // With the default null contentDescription, the image carries no description for
        // accessibility, leaving the label text below it as the only word.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(32.dp)
        )
        // The label sits directly under the 32dp image, and the whole column is centred vertically
        // in the space the caller gives.
        ThemedText(
            text = label,
            style = TextStyle(color = Color.White, fontSize = 10.sp)
        )
    }
}
