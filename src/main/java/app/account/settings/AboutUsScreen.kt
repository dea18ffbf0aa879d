package app.account.settings

import com.pelvofen.pixcake.common.compose.IconWithWord
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pelvofen.core.model.AgreementType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.personal.view.MenuItemList
import com.pelvofen.pixcake.ui.personal.view.MenuItemModel
import app.theme.ThemeTypes
import app.common.AppConfig

/**
 * Header block with no state of its own; it reads the view model only for the device suffix, which
 * is fetched again on each recomposition.
 */
@Composable
fun AboutUsScreen(personalViewModel: PersonalViewModel){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //内容区域
        Image(
            painter = painterResource(id = R.drawable.icon_app_splash), // 使用提供的图片
            contentDescription = "60dp 图片",
            modifier = Modifier.size(60.dp) // 使用 size 来定义宽高
        )

        // Sits 12dp under the 60dp logo at a fixed 110 by 26dp, so the name image is not scaled to
        // the screen width.
        Image(
            painter = painterResource(id = R.drawable.icon_about_us_app_name), // 使用提供的图片
            contentDescription = "26dp 图片",
            modifier = Modifier
                .padding(top = 12.dp)
                .width(110.dp)
                .height(26.dp)
        )

        Spacer(modifier = Modifier.height(28.dp))

        // Builds "<version label>:<version name>-<deviceSuffix>", with no spaces around the
        // separators.
        ThemeTypes.ThemedText(
            text = stringResource(id = R.string.personal_page_version)+":"+AppConfig.getVersionName()+"-"+personalViewModel.getDeviceSuffix(),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )


        Spacer(modifier = Modifier.height(4.dp))

        ThemeTypes.ThemedText(
            text = "Copyright @ 2025 Example Studio",
            style = TextStyle(
                color = Color(0xFF8B8B8B),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * Side and bottom padding only, because TopBar adds its own 16dp top padding.
 */
@Composable
fun AboutUsPage(navController: NavHostController, viewModel: PersonalViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp,end=16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部导航
        TopBar {
            // popBackStack returns false when there is no back stack entry to pop, and only then
            // is onSettingsClick invoked; when that callback is null the back tap does nothing.
            if (navController.popBackStack().not()){
                viewModel.onSettingsClick?.invoke()
            }
        }
        AboutUsScreen(personalViewModel = viewModel)

        // 列表
        Spacer(modifier = Modifier.height(60.dp))
        // collectAsState subscribes to uiState, so a new emission recomposes the page and
        // re-formats both dates.
        val uiState = viewModel.uiState.collectAsState()
        // The list is rebuilt on each recomposition, and its order sets the display order: terms,
        // privacy, open source, update. Only the first two items carry a value text.
        MenuItemList(
            items = mutableListOf(
                MenuItemModel(
                    R.string.login_page_personal_terms,
                    valueText = viewModel.formatDate(uiState.value.terms_time)
                ),
                MenuItemModel(
                    R.string.login_page_personal_privacy,
                    valueText = viewModel.formatDate(uiState.value.privac_time)
                ),
                MenuItemModel(R.string.login_page_opensource_term),
                MenuItemModel(R.string.login_page_app_update),
            ),
            onItemClick = { item ->

                when(item.textResId){
                    // Dispatch matches on textResId, so each item needs a distinct resource id
                    // that matches a branch; an id with no branch is ignored.
                    R.string.login_page_personal_terms -> {
                        viewModel.updateAgreementText(AgreementType.terms)
                    }

                    R.string.login_page_personal_privacy -> {
                        viewModel.updateAgreementText(AgreementType.privacyPolicy)
                    }

                    // Unlike the other three entries, this one shows no agreement text and asks
                    // the view model to refresh.
                    R.string.login_page_app_update -> {
                        viewModel.requestRefresh()
                    }

                    R.string.login_page_opensource_term -> {
                        viewModel.updateAgreementText(AgreementType.openSource)
                    }
                }
            }
        )
    }
}

/**
 * Row with the back control at the left and the page title centered across the full row width.
 */
@Composable
fun TopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconWithWord(iconRes = R.drawable.icon_back_white, label = "返回", onClick = onBack, contentDescription = "返回")

        // Together with the matching spacer after the title, this splits the leftover width evenly
        // on both sides of the title.
        Spacer(modifier = Modifier.weight(1f))

        ThemeTypes.ThemedText(
            text = stringResource(id = R.string.personal_page_about_us),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )

        Spacer(modifier = Modifier.weight(1f))
        // Matches the 32dp back icon so the two equal weighted spacers center the title on the
        // whole row, not just the space after the icon.
        Spacer(modifier = Modifier.width(32.dp))
    }
}
