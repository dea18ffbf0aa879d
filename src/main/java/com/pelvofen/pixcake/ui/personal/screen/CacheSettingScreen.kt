/*
 * Renders the cache settings page: a top bar, a card showing the current cache size with a
 * quick-clear button, and a retention-time row that opens a bottom-sheet picker. Data flows one
 * way: the caller supplies a CacheSettingUiState and callbacks, and the composables here only read
 * that state and report user actions back through onClearClick, onSettingCacheChange and onBack.
 * The only local state is the open/closed flag of the picker sheet and its sheet state. The
 * retention picker relies on cacheSettingDayMap iterating keys and values in the same stable
 * order, so that list positions map back to day counts.
 */
package com.pelvofen.pixcake.ui.personal.screen
import androidx.compose.material3.ExperimentalMaterial3Api
import widget.ThemedText

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.compose.CommonBottomSheetList
import com.pelvofen.pixcake.common.compose.CommonTopBar
import com.pelvofen.pixcake.service.trackEvent
import com.pelvofen.pixcake.ui.personal.viewmodel.CacheSettingUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CacheSettingScreen(
    onBack: () -> Unit,
    onSettingCacheChange: (cacheDays: Int) -> Unit,
    onClearClick: () -> Unit,
    onDispose: () -> Unit,
    cacheSettingUiState: CacheSettingUiState,
    isPageTracked: Boolean,
    modifier: Modifier = Modifier,
) {
    // The tracking call runs in the composable body rather than in an effect, so it fires on every
    // recomposition for as long as the caller keeps passing false.
    if (!isPageTracked) {
        trackEvent("cache_setting")
    }

    // Keyed on Unit, so the effect is set up once when the screen enters composition. Its cleanup
    // runs only when the screen leaves, not on recomposition. The onDispose callback it invokes is
    // the one captured at that first composition.
    DisposableEffect(Unit) {
        onDispose {
            onDispose.invoke()
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        CommonTopBar(titleRes = R.string.clear_cache_title, onBack = onBack)
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
        ) {
            val cacheSizeState = cacheSettingUiState.cacheSizeUiState
            ClearCacheSection(
                state = cacheSizeState,
                onClearClick = {
                    onClearClick.invoke()
                },
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Held with remember, so the sheet's open flag survives recomposition but is reset to
            // closed if the screen is recreated.
            val showSheet = remember { mutableStateOf(false) }
            // When settingDay is not a key in the map, the label falls back to the day-unit string
            // formatted with the raw number. For example, settingDay 10 with keys 3, 7, 15 and 30
            // shows the formatted text for 10.
            RetentionTimeItem(
                setting = cacheSettingUiState.cacheSettingDayMap[cacheSettingUiState.settingDay]
                    ?: stringResource(
                        R.string.clear_cache_day_unit,
                        cacheSettingUiState.settingDay,
                    ),
                onSettingClick = {
                    showSheet.value = true
                },
            )
            // Created outside the if block so the same sheet state is reused each time the sheet
            // opens. skipPartiallyExpanded makes the sheet open straight to full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            if (showSheet.value) {
                val map = cacheSettingUiState.cacheSettingDayMap
                val objectTitleRes = R.string.clear_cache_day
                val objects = map.values.toList()
                // indexOf returns -1 when the current settingDay is not among the keys, and that
                // value is passed through as the selected index unchanged.
                val objectSelectedIndex = map.keys.indexOf(cacheSettingUiState.settingDay)
                // The clicked position is turned back into a day count by indexing the key list.
                // With the preview map, index 1 maps to keys [3, 7, 15, 30, …] and yields 7. This
                // only lines up because values and keys of the same map share one iteration order.
                val onItemSelected: (Int, String) -> Unit = { index, _ ->
                    onSettingCacheChange.invoke(map.keys.toList()[index])
                    showSheet.value = false
                }
                val onDismissRequest = {
                    showSheet.value = false
                }
                // The sheet receives the same showSheet holder that both callbacks reset to false,
                // so every close path goes through one flag.
                CommonBottomSheetList(
                    titleRes = objectTitleRes,
                    items = objects,
                    selectedIndex = objectSelectedIndex,
                    onItemClick = onItemSelected,
                    sheetState = sheetState,
                    onDismissRequest = onDismissRequest,
                    openBottomSheet = showSheet,
                )
            }
        }
    }
}

@Composable
fun ClearCacheSection(
    state: CacheSizeState,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clear button is active only once a size has been computed. During the Idle and Loading
    // states it is greyed out and ignores taps.
    val enabled = state is CacheSizeState.Success
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.gray14),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(vertical = 20.dp, horizontal = 16.dp),
    ) {
        ThemedText(
            text = stringResource(R.string.clear_cache_current_size),
            color = colorResource(id = R.color.gray7),
            fontSize = 12.sp,
        )
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner appears for both non-success states. Idle shows the calculating text and
            // Loading shows the clearing text beside it.
            if (state == CacheSizeState.Idle ||
                state == CacheSizeState.Loading
            ) {
                RotatingLoadingIcon()
            }
            // As a when expression with no else branch, these three cases must cover every
            // CacheSizeState for the code to compile.
            val text = when (state) {
                is CacheSizeState.Idle -> stringResource(R.string.clear_cache_calculating)
                is CacheSizeState.Loading -> stringResource(R.string.clear_cache_clearing)
                is CacheSizeState.Success -> {
                    state.sizeText
                }
            }
            ThemedText(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The weighted spacer takes up all remaining row width, pushing the clear button to
            // the far end.
            Spacer(modifier = Modifier.weight(1f))
            // The border is applied before clickable and padding, so both the outline and the tap
            // area enclose the padded text. Only the border colour and text colour change with the
            // enabled state.
            ThemedText(
                text = stringResource(R.string.clear_cache_quick_clear),
                modifier = Modifier
                    .border(
                        width = 0.5.dp,
                        color = colorResource(id = if (!enabled) R.color.gray10 else R.color.gray4),
                        shape = RoundedCornerShape(3.dp),
                    ).clickable(
                        enabled = enabled,
                        onClick = {
                            onClearClick.invoke()
                        },
                    ).padding(vertical = 4.dp, horizontal = 12.dp),
                fontSize = 12.sp,
                color = if (!enabled) colorResource(id = R.color.gray10) else Color.White,
            )
        }
    }
}

@Composable
fun RotatingLoadingIcon() {
    // Animates linearly from 0 to 360 degrees over 1000 ms and then restarts, giving one full turn
    // per second with no easing at the wrap.
    val infiniteTransition = rememberInfiniteTransition()
    val degrees = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    ).value

    // Because degrees is read with .value in the composable body, each animation frame recomposes
    // this icon before the graphicsLayer applies the rotation.
    Image(
        painter = painterResource(id = R.drawable.icon_clear_cache_loading),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .graphicsLayer { rotationZ = degrees },
    )
}

@Composable
fun RetentionTimeItem(
    setting: String,
    onSettingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A Box is used so that the transparent click overlay below can be stacked on top of the text
    // column. The row itself has no click handler.
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier,
        ) {
            // SpaceBetween places the label at the start and the current value with its arrow at
            // the end of the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ThemedText(
                    text = stringResource(R.string.clear_cache_retention_time),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ThemedText(
                        text = setting,
                        color = colorResource(id = R.color.gray7),
                        fontSize = 14.sp,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear_cache_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            // The bottom padding here sets the item's total height, which the 72 dp overlay is
            // then vertically centred against.
            ThemedText(
                text = stringResource(R.string.clear_cache_retention_time_tips),
                color = colorResource(id = R.color.gray7),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
            )
        }
        // Enlarged touch target over the trailing value and arrow
        Box(
            modifier = Modifier
                .size(72.dp)
                .align(alignment = Alignment.CenterEnd)
                .clickable(onClick = {
                    onSettingClick.invoke()
                }),
        )
    }
}

@Preview
@Composable
fun CacheSettingScreenPreview() {
    val mockContext = LocalContext.current
    // linkedMapOf keeps insertion order, which the picker depends on to map sheet positions back
    // to day keys. The last entry uses a separate label string instead of the day-unit format.
    val mockCacheDays = linkedMapOf(
        3 to mockContext.getString(R.string.clear_cache_day_unit, 3),
        7 to mockContext.getString(R.string.clear_cache_day_unit, 7),
        15 to mockContext.getString(R.string.clear_cache_day_unit, 15),
        30 to mockContext.getString(R.string.clear_cache_day_unit, 30),
        365000 to mockContext.getString(R.string.clear_cache_forever),
    )
    // With Idle size state the preview shows the spinner, the calculating text and a disabled
    // button. Because 7 is a key in the map, the retention row shows that key's mapped label.
    CacheSettingScreen(
        onBack = {},
        onSettingCacheChange = {},
        onClearClick = {},
        onDispose = {},
        cacheSettingUiState = CacheSettingUiState(
            settingDay = 7,
            cacheSizeUiState = CacheSizeState.Idle,
            cacheSettingDayMap = mockCacheDays,
        ),
        isPageTracked = true,
        modifier = Modifier.background(Color.Black),
    )
}
