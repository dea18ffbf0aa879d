/*
 * Builds the account settings screen in Compose and routes its three kinds of user actions. A
 * column stacks a top bar, the view model's account menu items and a logout button. Back first
 * tries the navigation back stack and otherwise falls back to a view model callback. Two menu
 * labels map to navigation routes. Logout passes through a confirmation dialog, and only its
 * confirm action reaches viewModel.logout().
 */
package app.account.settings

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.compose.CommonTopBar
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.personal.view.MenuItemList
import com.pelvofen.pixcake.ui.personal.view.MenuItemModel
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import app.theme.ThemedText
import db.AgreementSpanHelper

// ----------- 主屏 -------------
/**
 * 账号设置页：
 *  - 顶部标题栏（可返回）
 *  - 菜单列表
 *  - 底部“退出登录”按钮
 */
@Composable
fun AccountSettingScreen(
    navController: NavHostController,
    viewModel: PersonalViewModel
) {
    // Horizontal and bottom padding are 16dp with zero top, so the top bar sits flush with the top
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonTopBar(
            titleRes = R.string.personal_page_account_settings,
            onBack = { handleBackClick(navController, viewModel) }
        )

        Spacer(Modifier.height(24.dp))

        // Items come straight from viewModel.accountMenuItems, and clicks are dispatched by each
        // item's text resource id.
        MenuItemList(
            items = viewModel.accountMenuItems,
            onItemClick = { item -> onSettingItemClick(navController, item) }
        )

        Spacer(Modifier.height(24.dp))

        // This lambda does not run on tap; LogoutButton hands it to the confirmation dialog, which
        // calls it only when the user confirms.
        LogoutButton(
            onLogout = {
                logout(viewModel)
            }
        )
    }
}

/**
 * popBackStack returns false when there is nothing to pop, and only then is the optional callback
 * used; if that callback is null, the back press does nothing.
 */
private fun handleBackClick(
    navController: NavHostController,
    viewModel: PersonalViewModel
) {
    // 优先使用 back stack
    if (!navController.popBackStack()) {
        // 兜底：走 ViewModel 的回调
        viewModel.onSettingsClick?.invoke()
    }
}

private fun onSettingItemClick(navController: NavHostController, item: MenuItemModel) {

    // The label's string resource decides the route. An item whose id matches neither branch falls
    // through the when and does nothing.
    when (item.textResId) {
        R.string.personal_page_delete_account -> {
            // 跳到注销账号
            navController.navigate("deleteAccount")
        }
        R.string.personal_page_privacy -> {
            // 跳到隐私
            navController.navigate("privacy")
        }
    }
}

/**
 * Reached only through the dialog's confirm path, never directly from the button.
 */
private fun logout(viewModel: PersonalViewModel) {
    viewModel.logout()
}

// ----------- 组件 -------------
@Composable
fun LogoutButton(
    onLogout: () -> Unit
) {
    // The context is read during composition because LocalContext is only available inside a
    // composable, and the click lambda captures it to build the dialog.
    val ctx = LocalContext.current
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = Color(0xFF4B4B4B),
                shape = RoundedCornerShape(3.dp)
            )
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, end = 16.dp)

            .clickable {
                onLogoutClick(ctx, onLogout)
            },
        contentAlignment = Alignment.Center
    ) {
        // The 48.sp line height equals the box's 48dp height, so the single line fills the button
        // vertically.
        ThemedText(
            text = "退出登录",
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 48.sp
            )
        )
    }
}

private fun onLogoutClick(ctx: Context, onLogout: () -> Unit) {
    showLogoutConfirm(ctx, onLogout)
}

fun showLogoutConfirm(ctx: Context, onLogout: () -> Unit) {
    // The dialog uses an empty title, so only the confirm message shows, and
    // isDestroyOnDismiss(true) is set. No cancel action is passed, and onConfirm forwards its
    // popup receiver along with onLogout.
    AgreementSpanHelper.Builder(ctx)
        .isDestroyOnDismiss(true)
        .asConfirm(
            title = "",
            content = ctx.getString(R.string.personal_page_logout_confirm),
            cancelText = ctx.getString(R.string.alert_cancel),
            confirmText = ctx.getString(R.string.alert_confirm_quit),
            onConfirm = { onLogoutConfirmed(onLogout, this) },
            confirmTextColor = R.color.color_f53f3f
        )
        .show()
}

/**
 * Runs the caller's logout action once the confirm button is pressed.
 */
private fun onLogoutConfirmed(onLogout: () -> Unit, thisAsConfirm: ConfirmPopupView) {
    onLogout()
}
