/*
 * Shows the account-deletion notice screen and drives the chain of dialogs that deletes the
 * account. Tapping the red button opens a warning, then a conditions dialog whose text depends on
 * the remaining VIP count, then a verification input. For that input, accounts whose isRealAccount
 * is true are sent an SMS code to enter, and the rest enter their password. Either value goes to
 * viewModel.deleteAccount, and on success the input dialog held in the shared deleteAlert
 * reference is dismissed and a final notice leads to logout. Each step opens the next only from a
 * confirm or success callback, so the dialogs appear one after another.
 */
package app.account.settings

import com.pelvofen.pixcake.common.compose.IconWithWord
import android.content.Context
import android.text.SpannableString
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pxwidget.alert.core.BasePopupView
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView

import dialog.AgreementSpanHelper

import kotlin.jvm.internal.Ref

import app.theme.ThemeTypes

/**
 * Lays out a back bar, a scrolling notice and a fixed delete button. The context and the
 * deleteAlert reference created here are passed down the whole dialog chain, so the verification
 * step and its result handler share one holder.
 */
@Composable
fun DeleteAccountScreen(navController: NavHostController, viewModel: PersonalViewModel) {
    val context = LocalContext.current
    val grayColor = Color(0xFF8B8B8B)
    // Holds the verification dialog so it can be dismissed once verification succeeds
    val deleteAlert = Ref.ObjectRef<BasePopupView>()

    val boldPart = "特别提醒：请您先消耗账号内资产，如果您点击确认注销，我们将继续为您注销【像素系列】账号，资产将作废，且不可找回，是否继续注销？"
    // remember has no keys, so the styled text is built once and reused on recomposition; this
    // works because the text is constant.
    val annotatedString = androidx.compose.runtime.remember {
        androidx.compose.ui.text.buildAnnotatedString {
            append(boldPart)
            // The two spans split the text at offset 5, covering [0,5) for the heading and its
            // colon and [5,length) for the rest, so editing the heading means keeping that 5 in
            // step.
            addStyle(SpanStyle(color = Color(0xFFDCDCDC), fontWeight = FontWeight.Medium, fontSize = 14.sp), 0, 5)
            addStyle(SpanStyle(color = Color(0xFF8B8B8B), fontSize = 14.sp), 5, boldPart.length)
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize()) {
            // popBackStack returns false when there is no entry to return to; only then is
            // onSettingsClick called, and nothing happens if it is null.
            DeleteAccountTopBar(onBack = { if (!navController.popBackStack()) viewModel.onSettingsClick?.invoke() })
            // Takes up the free height so the delete button bar sits at the bottom of the screen;
            // the notice scrolls where the screen is too short to show it whole.
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
                ThemeTypes.ThemedText(
                    text = "注销像素系列账号提示",
                    modifier = Modifier.padding(bottom = 16.dp, top = 20.dp),
                    textAlign = TextAlign.Left,
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.SemiBold, fontSize = 24.sp)
                )
                // Two gray rules underline the title: 2dp, then 0.5dp placed 4dp lower, whose 39dp
                // bottom padding sets the gap before the body text.
                HorizontalDivider(thickness = 2.dp, color = grayColor)
                HorizontalDivider(thickness = 0.5.dp, modifier = Modifier.padding(top = 4.dp, bottom = 39.dp), color = grayColor)
                ThemeTypes.ThemedText(
                    text = "注销账号是不可逆操作，注销后将视为放弃包括但不仅限于以下权限和资产:",
                    textAlign = TextAlign.Left,
                    style = TextStyle(color = Color(0xFFDCDCDC), fontWeight = FontWeight.Medium, lineHeight = 24.sp, fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.height(22.dp))
                ThemeTypes.ThemedText(
                    text = "1、像素蛋糕账号登录权限，使用本账号登录像素系列其他产品登录权限也将被清空，且无法找回。\n2、账号所有的套餐权限，导入的素材/预设等虚拟资产将被清空，无法转移且恢复。",
                    textAlign = TextAlign.Left,
                    style = TextStyle(color = grayColor, lineHeight = 24.sp, fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.height(18.dp))
                Text(text = annotatedString, textAlign = TextAlign.Left, style = TextStyle(color = grayColor, lineHeight = 24.sp, fontSize = 14.sp))
            }
            // A 100dp bar outside the scroll area; its 12dp top padding places the 48dp outlined
            // button near its top edge.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier.fillMaxWidth().height(100.dp).background(Color(0xFF181818)).padding(start = 16.dp, end = 16.dp, top = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A tap anywhere in the outlined area starts the dialog chain with this screen's
                // context and deleteAlert.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.border(1.dp, Color(0xFFF53F3F), RoundedCornerShape(4.dp))
                        .fillMaxWidth().height(48.dp).clickable { showFirstDeleteWarning(context, viewModel, deleteAlert) },
                    contentAlignment = Alignment.Center
                ) {
                    ThemeTypes.ThemedText("注销账号", color = Color(0xFFF53F3F), style = TextStyle(fontSize = 16.sp))
                }
            }
        }
    }
}

/**
 * First step. bind is given the phrase held in boldText so it can span that phrase within
 * warningText, with an empty click handler. Choosing the confirm button calls
 * onFirstConfirmClicked with the popup as this.
 */
fun showFirstDeleteWarning(context: Context, viewModel: PersonalViewModel, deleteAlert: Ref.ObjectRef<BasePopupView>) {
    val boldText = "所有信息"
    val warningText = "注销账号是不可逆操作，注销后该像素蛋糕账号在像素蛋糕的$boldText(包括但不限于您的个人信息、张数、预设等)都会被清除，请您谨慎操作"
    val annotatedString = SpannableString(warningText)
    AgreementSpanHelper.Spans.bind(annotatedString, warningText, boldText) {}

    AgreementSpanHelper.Builder(context).setDismissible(true)
        .confirm("注销像素蛋糕账号提示", annotatedString,
            "取消", "下一步",
            { onFirstConfirmClicked(viewModel, context, deleteAlert, this) },
            cancelTextColor = R.color.white, confirmTextColor = R.color.white, autoDismiss = true)
        .show()
}

/**
 * Picks the message by remaining VIP count. A null user or a count of 0 gives the no-assets text.
 * A positive count with isHideCount true gives a text without the number. Otherwise, for example
 * with 12, "12" is written into the message and the same string is handed to bind.
 */
fun showDeleteConfirmDialog(viewModel: PersonalViewModel, context: Context, deleteAlert: Ref.ObjectRef<BasePopupView>) {
    val vipLeftCount = viewModel.userModel.value?.getVipLeftCount() ?: 0L
    val spannedMessage = if (vipLeftCount > 0) {
        if (viewModel.userModel.value?.isHideCount == true) {
            "您的账号还有未使用张数，我们特别提示您先消耗张数，如果您点击 确认注销，我们将继续为您注销像素蛋糕账号，资产将作废，且不可找回，是否继续注销？"
        } else {
            val message = "您的账号还有未使用张数 $vipLeftCount 张，我们特别提示您先消耗张数，如果您点击 确认注销，我们将继续为您注销像素蛋糕账号，资产将作废，且不可找回，是否继续注销?"
            SpannableString(message).also { AgreementSpanHelper.Spans.bind(it, message, vipLeftCount.toString()) {} }
        }
    } else {
        "您的账号内没有财产、未结清的资金和虚拟权益，注销账号后虚拟资产将作废无法使用，是否继续注销？"
    }

    AgreementSpanHelper.Builder(context).setDismissible(true)
        .confirm("注销条件", spannedMessage,
            "取消", "下一步",
            { onConfirmDialogNext(viewModel, context, deleteAlert, this) },
            cancelTextColor = R.color.white, confirmTextColor = R.color.white, autoDismiss = true)
        .show()
}

/**
 * isRealAccount is a nullable Boolean, so a missing user model counts as not real and goes to the
 * password dialog.
 */
fun onConfirmDialogNext(viewModel: PersonalViewModel, context: Context, deleteAlert: Ref.ObjectRef<BasePopupView>, confirmPopupView: ConfirmPopupView) {
    // Real accounts verify with an SMS code, others with their password
    val isRealAccount = viewModel.userModel.value?.isRealAccount()
    if (isRealAccount == true) {
        // This toast shows at once, before sendCode reports back; if sending fails, a second toast
        // carries the returned error message.
        Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
        viewModel.sendCode(1) { isSuccess, errorMsg ->
            if (isSuccess) {
                // The code-entry dialog opens only after sendCode reports success.
                showNameVerifyDialog(viewModel, deleteAlert, context)
            } else {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    } else {
        showPasswordVerifyDialog(viewModel, deleteAlert, context)
    }
}

/**
 * End of the chain, run from the notice's only button: it logs out with needRequest set to false.
 */
fun onProcessNoticeConfirmed(viewModel: PersonalViewModel, confirmPopupView: ConfirmPopupView) {
    viewModel.logout(needRequest = false)
}

/**
 * Labels the dialog with the phone number, or with the id string when phone is null or empty.
 */
fun showPasswordVerifyDialog(viewModel: PersonalViewModel, deleteAlert: Ref.ObjectRef<BasePopupView>, context: Context) {
    val userInfo = viewModel.userModel.value?.userInfo
    val displayName = if (userInfo?.phone?.isNotEmpty() == true) userInfo.phone ?: "" else userInfo?.id.toString()
    val displayText = "注销账号: $displayName"

    // Assigning the shown dialog here, before any result arrives, is what lets
    // onPasswordVerifyResult dismiss it later.
    deleteAlert.element = AgreementSpanHelper.Builder(context).setDismissible(true)
        .input("注销账号验证", displayText, "", 20, true, false, "请输入密码",
            "取消", "确定注销", R.color.white, R.color.color_f53f3f,
            { onPasswordEntered(context, viewModel, deleteAlert, it) })
        .show()
}

fun onPasswordEntered(context: Context, viewModel: PersonalViewModel, deleteAlert: Ref.ObjectRef<BasePopupView>, password: String?) {
    // A null or empty entry only shows a toast and sends no request. The password goes to the same
    // deleteAccount call that the SMS-code path uses.
    if (!password.isNullOrEmpty()) {
        viewModel.deleteAccount(password) { success, errorMsg ->
            onPasswordVerifyResult(deleteAlert, context, viewModel, success, errorMsg)
        }
    } else {
        Toast.makeText(context, "请输入正确的密码", Toast.LENGTH_SHORT).show()
    }
}

/**
 * On success the stored input dialog is dismissed before the process notice opens; on failure only
 * the error message is shown.
 */
fun onPasswordVerifyResult(deleteAlert: Ref.ObjectRef<BasePopupView>, context: Context, viewModel: PersonalViewModel, success: Boolean, errorMsg: String) {
    if (success) {
        deleteAlert.element?.dismiss()
        showDeleteProcessNotice(context, viewModel)
    } else {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Mirrors the password dialog but uses the name as the label, falling back to the id string when
 * the name is null or empty. bind is given displayName so the label's name part can carry a span.
 */
fun showNameVerifyDialog(viewModel: PersonalViewModel, deleteAlert: Ref.ObjectRef<BasePopupView>, context: Context) {
    val userInfo = viewModel.userModel.value?.userInfo
    val displayName = if (userInfo?.name?.isNotEmpty() == true) userInfo.name ?: "" else userInfo?.id.toString()
    val displayText = "注销账号: $displayName"
    val spannable = SpannableString(displayText)
    AgreementSpanHelper.Spans.bind(spannable, displayText, displayName) {}

    // Stored in deleteAlert so onVerifyCodeResult can dismiss this dialog once deletion succeeds.
    deleteAlert.element = AgreementSpanHelper.Builder(context).setDismissible(true)
        .input("注销账号验证", spannable, "", 20, true, false, "请输入验证码",
            "取消", "确定注销", R.color.white, R.color.color_f53f3f,
            { onVerifyCodeEntered(context, viewModel, deleteAlert, it) })
        .show()
}

fun onVerifyCodeEntered(context: Context, viewModel: PersonalViewModel, deleteAlert: Ref.ObjectRef<BasePopupView>, code: String?) {
    // A null or empty code only shows a toast; any non-empty entry is sent to deleteAccount as is.
    if (!code.isNullOrEmpty()) {
        viewModel.deleteAccount(code) { success, errorMsg ->
            onVerifyCodeResult(deleteAlert, context, viewModel, success, errorMsg)
        }
    } else {
        Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Same handling as the password result, so both verification paths end in the same notice.
 */
fun onVerifyCodeResult(deleteAlert: Ref.ObjectRef<BasePopupView>, context: Context, viewModel: PersonalViewModel, success: Boolean, errorMsg: String) {
    if (success) {
        deleteAlert.element?.dismiss()
        showDeleteProcessNotice(context, viewModel)
    } else {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * A notice with one button, since isHideCancel is true. It says deletion completes after 15 days
 * and that logging in again before then stops it, and its button leads to logout.
 */
fun showDeleteProcessNotice(context: Context, viewModel: PersonalViewModel) {
    AgreementSpanHelper.Builder(context).setDismissible(true)
        .asConfirm("账号已进入注销流程", "账号将在15天后正式注销，在正式注销前可以重新登录账号终止注销流程",
            confirmText = "好的",
            onConfirm = { onProcessNoticeConfirmed(viewModel, this) },
            isHideCancel = true, confirmTextColor = R.color.white)
        .show()
}

/**
 * Links the first warning to the conditions dialog, passing on the same context and deleteAlert.
 */
fun onFirstConfirmClicked(viewModel: PersonalViewModel, context: Context, deleteAlert: Ref.ObjectRef<BasePopupView>, confirmPopupView: ConfirmPopupView) {
    showDeleteConfirmDialog(viewModel, context, deleteAlert)
}

/**
 * A back row holding a single icon-and-label control; the caller's onBack decides where back
 * leads.
 */
@Composable
fun DeleteAccountTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconWithWord(iconRes = R.drawable.icon_back_white, label = "返回", onClick = onBack, contentDescription = "返回")
    }
}
