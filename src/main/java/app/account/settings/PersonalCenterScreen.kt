/*
 * Renders the personal center screen in Jetpack Compose: a top bar, the user's phone and
 * organisation, a quota panel, and a menu whose taps route to other screens. State comes from
 * PersonalViewModel flows (userModel, loading, animatedPlanCount), which are collected as Compose
 * State so the UI recomposes when they change. When userModel has a non-empty subscriptionDesc the
 * panel is a SubscriptionCard; otherwise it is a BuyPanel. Both panels share ExportQuotaRow, and
 * both send purchase taps through openProductsPage and openPurchase. openPurchase logs the click,
 * finds the hosting Activity, and then either opens the configured URL or shows a notice dialog.
 */
package app.account.settings

import com.pelvofen.pixcake.common.compose.IconWithWord
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.therouter.TheRouter
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.openUrl
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.service.trackPageView
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.personal.view.MenuItemList
import db.AgreementSpanHelper
import app.prefs.AppPrefs
import app.theme.ThemedText

/**
 * Lays out a close icon, a centred title and a trailing spacer in one row; the close tap is
 * delegated to the view model's optional onSettingsClick callback.
 */
@Composable
private fun TopBar(viewModel: PersonalViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconWithWord(
            iconRes = R.drawable.icon_close_white,
            label = "返回",
            onClick = { viewModel.onSettingsClick?.invoke() },
            contentDescription = "返回"
        )
        // This spacer and the one after the title both have weight 1f, so they split the free
        // width equally on either side of the title.
        Spacer(modifier = Modifier.weight(1f))
        ThemedText(
            text = stringResource(R.string.personal_page_title),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFFFFFFFF),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // This fixed spacer offsets the 32dp close icon so the two weighted spacers, splitting the
        // leftover width equally, centre the title.
        Spacer(modifier = Modifier.width(32.dp))
    }
}

/**
 * Shows a round avatar, the stored phone number and, when present, the organisation text from the
 * view model.
 */
@Composable
private fun UserHeader(viewModel: PersonalViewModel) {
    // If the stored user info, its inner userInfo or the phone is null, orEmpty yields "" and the
    // text line renders empty rather than failing.
    val phone = AppPrefs.getUserInfo()?.userInfo?.phone.orEmpty()
    val orgName = viewModel.getOrgText()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The background and the clip both use a 24dp radius, half of the 48dp size, so the avatar
        // is drawn as a circle.
        Image(
            painter = painterResource(R.drawable.icon_personal_avatar),
            contentDescription = "头像",
            modifier = Modifier
                .size(48.dp)
                .background(Color(0xFF212121), shape = RoundedCornerShape(24.dp))
                .clip(RoundedCornerShape(24.dp))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ThemedText(
                text = phone,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                )
            )
            // The 4dp spacer sits inside the condition, so a null or blank organisation leaves no
            // gap under the phone number.
            if (!orgName.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                ThemedText(
                    text = orgName,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF8B8B8B),
                    )
                )
            }
        }
    }
}

/**
 * Builds a card with a title row (icon and plan name), the shared quota row, and a bottom strip
 * showing the view model's subscription text over a cropped background image; the icon, title and
 * background default to the yearly-plan resources.
 */
@Composable
fun SubscriptionCard(
    viewModel: PersonalViewModel,
    showBuyBtnState: State<Boolean>,
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int = R.drawable.icon_personal_subscription_yearly,
    title: String = "连续包年",
    @DrawableRes backgroundResId: Int = R.drawable.bg_personal_panel_yearly,
    onPurchaseClick: () -> Unit,
) {
    val context = LocalContext.current
    // animatedPlanCount is destructured into remaining and total, which ExportQuotaRow then
    // displays as strings.
    val planCountFlow = viewModel.animatedPlanCount.collectAsState()
    val (countRemaining, countTotal) = planCountFlow.value
    val expireDesc = viewModel.getSubscriptionText()
    // The clip is applied after the padding and sizing, so the 8dp rounded corners cut the card
    // area inside the outer padding and also trim the background image.
    Box(
        modifier = modifier
            .padding(top = 30.dp, bottom = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize stretches the image to the Box without taking part in its measurement,
        // so the card's height comes from the Column content alone.
        Image(
            painter = painterResource(backgroundResId),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFFCBB284),
                    )
                )
            }
            ExportQuotaRow(
                showBuyBtnState = showBuyBtnState,
                remaining = countRemaining,
                total = countTotal,
                onPurchaseClick = onPurchaseClick,
            )
            // The horizontal padding is applied before the background, so the tinted strip is
            // inset 16dp on each side and keeps only its bottom corners rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = Color(0x333A342D),
                        shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = expireDesc,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFFC0AA91),
                        textAlign = TextAlign.Left,
                    )
                )
            }
        }
    }
}

/**
 * Shows a label above the remaining count and the total, with an optional purchase button on the
 * right; SpaceBetween pushes the button to the far end of the row.
 */
@Composable
private fun ExportQuotaRow(
    showBuyBtnState: State<Boolean>,
    remaining: String,
    total: String,
    onPurchaseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "剩余导出张数/总张数",
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF5B5146),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            )
            // Bottom alignment lines up the 24sp remaining count and the 12sp total on a shared
            // lower edge.
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = remaining,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color(0xFFFFE1BE),
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Center,
                    )
                )
                // With remaining "12" and total "100", these two Text calls render "12 / 100",
                // with the total in smaller type.
                Text(
                    text = " / $total",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color(0xFFFFE1BE),
                        lineHeight = 24.sp,
                    )
                )
            }
        }
        // Reading .value here subscribes this composable to the state, so the button appears or
        // disappears as the state flips; when it is false the row holds only the text column.
        if (showBuyBtnState.value) {
            Box(
                modifier = Modifier
                    .width(76.dp)
                    .height(32.dp)
                    .background(Color(0xFFCBB284), shape = RoundedCornerShape(3.dp))
                    .clickable { onPurchaseClick() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "购买套餐",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF1B1A1A),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                )
            }
        }
    }

}

/**
 * Collects the view model's state, picks the quota panel, and maps menu item taps to destinations.
 */
@Composable
fun PersonalCenterScreen(navController: NavHostController, viewModel: PersonalViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The buy button's visibility is driven by the view model's loading flow, which is passed down
    // to both panels as a State.
    val showBuyBtnFLow = viewModel.loading.collectAsState()
    val userModel = viewModel.userModel.collectAsState().value
    // This is false when userModel is null or its subscriptionDesc is null or empty; in that case
    // BuyPanel is shown instead of SubscriptionCard.
    val showSubscription = !userModel?.subscriptionDesc.isNullOrEmpty()
    trackPageView("personal_center")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        TopBar(viewModel)
        UserHeader(viewModel)

        if (showSubscription) {
            // Both panels get the same handler, so a purchase tap opens the products page no
            // matter which panel is visible.
            SubscriptionCard(viewModel, showBuyBtnFLow, onPurchaseClick = {
                openProductsPage(context)
            })
        } else {
            BuyPanel(viewModel, showBuyBtnFLow, onPurchaseClick = {
                openProductsPage(context)
            })
        }

        // Taps are matched on the item's string resource id; because the when has no else branch,
        // any other id does nothing.
        MenuItemList(
            items = viewModel.menuItems,
            onItemClick = { item ->
                when (item.textResId) {
                    R.string.personal_page_export -> {
                        // The export list and feedback pages open through TheRouter deep links
                        // with the current Context, while the remaining entries navigate within
                        // this NavHostController.
                        TheRouter.build("pixcakemobile://exportList").navigation(context)
                    }

                    R.string.personal_page_feedback_report -> {
                        TheRouter.build("pixcakemobile://feedback").navigation(context)
                    }

                    R.string.personal_page_general_settings -> {
                        // Each route string has to match a destination in the controller's graph,
                        // or navigate throws.
                        navController.navigate("generalSetting")
                    }

                    R.string.personal_page_account_settings -> {
                        navController.navigate("accountSettings")
                    }

                    R.string.personal_page_about_us -> {
                        navController.navigate("about")
                    }

                    R.string.clear_cache_title -> {
                        navController.navigate("cacheSetting")
                    }
                }
            }
        )
        // The weighted spacer takes up the leftover height, which keeps the content pinned to the
        // top of the column.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Reads the products URL from AppPrefs each time it is called, so a URL saved later takes effect
 * on the next tap.
 */
private fun openProductsPage(context: Context) {
    openPurchase(context, AppPrefs.getProductsH5Url())
}

private fun openPurchase(context: Context, url: String?) {
    // The click is tracked before any check, so it is logged even when no Activity is found or
    // when the dialog is shown instead of a page.
    TrackService.trackElementClick(featureModule = "personal_center", featureName = "purchase")
    // If the context chain contains no Activity, the function returns without opening anything or
    // showing a dialog.
    val activity = context.findActivity() ?: return
    // Only a null or empty URL falls through to the dialog; any other string, blank ones included,
    // goes to openUrl.
    if (!url.isNullOrEmpty()) {
        activity.openUrl(url)
        return
    }
    // No purchase page configured yet: show a single-button notice dialog instead.
    AgreementSpanHelper.Builder(activity)
        .setCancelable(true)
        .showDialog(
            content = getResourceString(R.string.home_coming_soon),
            positiveButton = getResourceString(R.string.ensure),
            positiveTextColor = R.color.white,
            singleButton = true,
        )
        .show()
}

// Walks the ContextWrapper chain to the hosting Activity, if any.
fun Context.findActivity(): Activity? {
    // If this is an Activity, the first pass returns it; for a theme wrapper around an Activity,
    // the second pass returns the Activity.
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // A chain that ends at a base context which is not a ContextWrapper stops the loop, giving
        // null; an application context is one example.
        current = current.baseContext
    }
    return null
}

/**
 * Renders a fixed-height panel with only the shared quota row over a background image, with no
 * title row and no subscription strip.
 */
@Composable
fun BuyPanel(
    viewModel: PersonalViewModel,
    showBuyBtnState: State<Boolean>,
    modifier: Modifier = Modifier,
    @DrawableRes backgroundResId: Int = R.drawable.bg_personal_panel,
    height: Dp = 152.dp,
    onPurchaseClick: () -> Unit,
) {
    val context = LocalContext.current
    val planCountFlow = viewModel.animatedPlanCount.collectAsState()
    val (countRemaining, countTotal) = planCountFlow.value
    // The padding comes after the height, so the default 152dp includes 30dp top and 16dp bottom
    // padding and leaves 106dp for the image and the row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .padding(top = 30.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Here only the image is clipped to 8dp corners; in SubscriptionCard the whole Box is
        // clipped instead.
        Image(
            painter = painterResource(backgroundResId),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        ExportQuotaRow(
            showBuyBtnState = showBuyBtnState,
            remaining = countRemaining,
            total = countTotal,
            onPurchaseClick = onPurchaseClick,
        )

    }

}
