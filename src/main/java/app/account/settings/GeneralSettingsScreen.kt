/*
 * Renders the general settings page: a top bar with a back action, then a rounded card with two
 * rows. One row shows the current performance mode, and the other toggles the pipeline cache with
 * a switch. GeneralSettingsScreen gets GeneralSettingViewModel, collects its uiState and passes
 * the values down to the two private row composables. Their clicks call back into the view model.
 * Tapping the performance-mode row asks the view model to show its sheet. PerformanceModeSheet
 * watches a separate flag inside the state and composes the bottom list only while that flag is
 * true.
 */
package app.account.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.compose.CommonBottomSheetList
import com.pelvofen.pixcake.common.compose.CommonTopBar
import com.pelvofen.pixcake.ui.personal.view.CustomSwitch
import com.pelvofen.pixcake.ui.personal.viewmodel.GeneralSettingUiState
import com.pelvofen.pixcake.ui.personal.viewmodel.GeneralSettingViewModel
import app.extension.getAppString
import app.theme.ThemeTypes

/**
 * Stateless row: the switch position comes only from checked. Both a row tap and the switch report
 * the new value through onCheckedChange, so the caller must store it.
 */
@Composable
private fun SwitchSettingItem(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the touch area and ripple also cover the 16dp margins. A
    // tap anywhere sends the inverse of checked, so checked=true sends false.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(vertical = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧标题和描述
        Column(
            modifier = Modifier.weight(1f)
        ) {
            ThemeTypes.ThemedText(
                text = title,
                style = TextStyle(
                    color = Color(0xFFDCDCDC),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            
            Spacer(modifier = Modifier.height(4.dp))
            
            // The description wraps inside the weighted column; a lineHeight of 16.8sp is 1.4
            // times the 12sp font size.
            ThemeTypes.ThemedText(
                text = description,
                style = TextStyle(
                    color = Color(0xFF777777),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.8.sp
                )
            )
        }
        
        // In a Row, a Spacer with only padding takes that padding as its width, so this keeps 8dp
        // between the text column and the switch.
        Spacer(modifier = Modifier.padding(start = 8.dp))
        
        // 自定义 Switch 组件
        CustomSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            thumbWidth = 40.dp,
            thumbHeight = 24.dp
        )
    }
}

/**
 * 带右箭头和显示值的设置项组件
 */
@Composable
private fun SettingItemWithValue(
    title: String,
    description: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layout as the switch row, except the end inset is 8dp instead of 16dp, and a tap calls
    // onClick instead of toggling a value.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 16.dp)
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧标题和描述
        Column(
            modifier = Modifier.weight(1f)
        ) {
            ThemeTypes.ThemedText(
                text = title,
                style = TextStyle(
                    color = Color(0xFFDCDCDC),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            
            Spacer(modifier = Modifier.height(4.dp))
            
            ThemeTypes.ThemedText(
                text = description,
                style = TextStyle(
                    color = Color(0xFF777777),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.8.sp
                )
            )
        }
        
        // 右侧显示值和箭头
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value text is not width-limited, so the weighted left column gets only the width
            // left after this group. For example, a 328dp card minus 16dp and 8dp insets leaves
            // 304dp. A 60dp value makes the right group 8 + 60 + 4 + 24 = 96dp, which leaves 208dp
            // for the title and description.
            ThemeTypes.ThemedText(
                text = value,
                style = TextStyle(
                    color = Color(0xFF8B8B8B),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            
            // 右箭头图标
            Image(
                painter = painterResource(id = R.drawable.icon_personal_list_arrow),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * The preview calls the real screen, so it goes through viewModel() just as it does at runtime.
 */
@Preview
@Composable
fun GeneralSettingsScreenPreview() {
    GeneralSettingsScreen(
        onBack = {}
    )
}

@Composable
fun GeneralSettingsScreen(
    onBack: () -> Unit = {}
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model and its state survive recomposition. The same instance is passed on to
    // PerformanceModeSheet.
    val viewModel: GeneralSettingViewModel = viewModel()
    // collectAsState subscribes to the uiState StateFlow. Each emission recomposes the screen, and
    // the delegated uiState always reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 上部的返回按钮和标题
        CommonTopBar(
            titleRes =  R.string.personal_page_general_settings,
            onBack =  onBack
        )
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // This column adds 16dp horizontal margins, so the card is the screen width minus 32dp,
        // for example 328dp on a 360dp screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 设置项内容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFF181818)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 性能模式设置
                SettingItemWithValue(
                    title = stringResource(R.string.personal_page_general_settings_performance_mode),
                    description = stringResource(R.string.personal_page_general_settings_performance_mode_desc),
                    value = getAppString(uiState.performanceMode.stringResId),
                    onClick = { viewModel.showDialog() }
                )
                
                // 分隔线
                HorizontalDivider(
                    color = Color(0xFF2C2C2C),
                    thickness = 0.5.dp
                )
                
                // 管线缓存
                SwitchSettingItem(
                    title = stringResource(R.string.personal_page_general_settings_pipeline_cache),
                    description = stringResource(R.string.personal_page_general_settings_pipeline_cache_desc),
                    checked = uiState.pipelineCacheEnabled,
                    onCheckedChange = { viewModel.updatePipelineCache(it) }
                )
            }
        }
        // Placed last in the outer column. While the sheet flag is false it composes nothing, so
        // it takes no layout space.
        PerformanceModeSheet(
            viewModel = viewModel,
            uiState = uiState
        )
    }
}

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PerformanceModeSheet(
    viewModel: GeneralSettingViewModel,
    uiState: GeneralSettingUiState,
) {
    // The visibility flag is its own flow inside uiState. It is collected here, so only this
    // composable recomposes when the sheet opens or closes.
    val showSheet = uiState.performanceModeSheetState.collectAsState()
    if (showSheet.value) {
        // Labels, the selected index and the per-item states are read from the view model on each
        // recomposition. A click passes only the index and drops the label, and dismissal is
        // handed to dismissDialog. skipPartiallyExpanded=true makes the sheet open straight to
        // full height.
        CommonBottomSheetList(
            titleRes = R.string.personal_page_general_settings_performance_mode,
            items = viewModel.getModeLabels(),
            selectedIndex = viewModel.getSelectedIndex(),
            onItemClick = { index, _ -> viewModel.updatePerformanceMode(index) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismissRequest = { viewModel.dismissDialog() },
           openBottomSheet = showSheet as MutableState<Boolean>,
            itemStates = viewModel.getCheckedStates()
        )
    }
}
