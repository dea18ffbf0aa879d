/*
 * Renders a privacy settings screen with a top bar and two toggle rows, one for personalized
 * recommendations and one for personalized ads. The caller supplies each toggle's current value as
 * a StateFlow and receives user changes through callbacks. The screen keeps no toggle state of its
 * own, so each row's checked value comes only from the flows. Each row is drawn by switchRow,
 * which puts a label beside a CustomSwitch.
 */
package app.account.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.compose.CommonTopBar
import com.pelvofen.pixcake.ui.personal.view.CustomSwitch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// 隐私协议页面
@Composable
fun privacyScreen(
    recommendEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    adsEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    onBack: () -> Unit = {},
    onRecommendChanged: (Boolean) -> Unit = {},
    onAdsChanged: (Boolean) -> Unit = {}
) {
    // collectAsState subscribes during composition, so each new value emitted by a flow recomposes
    // the screen with it.
    val recommendEnabledState = recommendEnabled.collectAsState()
    val adsEnabledState = adsEnabled.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTopBar(titleRes = R.string.personal_page_privacy, onBack = { onBack() })
            // Only this inner column gets the 24dp horizontal inset, so the rows and dividers are
            // indented while the top bar spans the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // A tap forwards the new value to the caller; the switch shows it only after the
                // caller emits it through recommendEnabled.
                switchRow(
                    title = stringResource(id = R.string.personal_page_personalized_recommend),
                    checked = recommendEnabledState.value,
                    onCheckedChange = { onRecommendChanged(it) }
                )
                HorizontalDivider(thickness = 0.5.dp, color = Color(0xFF2C2C2C))
                switchRow(
                    title = stringResource(id = R.string.personal_page_personalized_ads),
                    checked = adsEnabledState.value,
                    onCheckedChange = { onAdsChanged(it) }
                )
                // A divider follows every row, including the last one.
                HorizontalDivider(thickness = 0.5.dp, color = Color(0xFF2C2C2C))

            }
        }
    }
}

@Preview
@Composable
fun privacyScreenPreview() {
    // The default flows both start at true, so the preview shows both switches on.
    privacyScreen(onAdsChanged = {})
}

// 开关行
@Composable
fun switchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // heightIn sets only a minimum of 62dp, so the row can grow taller if a long title wraps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 62.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all width left over after the switch, which pushes the switch
        // to the end edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        )
        CustomSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            thumbWidth = 36.dp,
            thumbHeight = 20.dp
        )
    }
}
