/*
 * Renders a password login form backed by a LoginViewModel, and turns each failed login state into
 * an inline error or a dialog. The account and password fields write straight into
 * viewModel.phoneNumber and viewModel.fallbackAccount, and the login button is enabled only when
 * both are non-empty. Tapping login calls startLogin("business") when the agreement box is ticked;
 * otherwise an agreement dialog appears first, and confirming it ticks the box and logs in. A
 * LaunchedEffect watches uiState: a failure carrying a recover token opens a dialog that retries
 * the login with that token, and any other failure briefly shows an error under the account field
 * and clears the password. A text button clears the state and moves to the "phone_number" route.
 */
package com.pelvofen.pixcake.ui.login.screen

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.AgreementType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.login.LoginViewModel
import com.pelvofen.pixcake.ui.login.view.AgreementCheckBox
import com.pelvofen.pixcake.ui.login.view.CustomTextField
import dialog.AgreementSpanHelper
import kotlinx.coroutines.delay
import widget.Text

/**
 * Reads phoneNumber, fallbackAccount, isChecked and uiState from the view model each time it
 * recomposes, and keeps one local flag, shouldShowError, for the short-lived account error.
 */
@Composable
fun PwdLoginScreen(navController: NavHostController, viewModel: LoginViewModel) {
    // The Context is captured here because the two dialog functions below are plain functions that
    // run outside composition and need it for AgreementSpanHelper.Builder.
    val context = LocalContext.current

    // 登录按钮是否可点击
    val canLogin = viewModel.phoneNumber.length > 0 && viewModel.fallbackAccount.length > 0

    // 错误信息
    val errorMessage by viewModel.uiState.collectAsState()

    // 错误状态
    val shouldShowError = remember { mutableStateOf(false) }
    // The effect is keyed on the collected state, so it restarts whenever uiState emits a new
    // value and cancels any delay still running; a successful state does nothing here.
    LaunchedEffect(errorMessage) {
        if (!errorMessage.isSuc) {
            val token = errorMessage.recoverToken
            // isNullOrEmpty treats a missing token and an empty token alike, so only a non-empty
            // token leads to the cancellation dialog.
            if (!token.isNullOrEmpty()) {
                // The dialog's confirm button repeats the business login with this token, and the
                // inline error and password are left untouched on this path.
                showAccountCancelDialog(context, viewModel, token)
            } else {
                // The flag stays true for about 200 ms, so the error row under the account field
                // appears only during that window.
                shouldShowError.value = true
                delay(200)
                shouldShowError.value = false
                // Clearing the password also disables the login button through canLogin until the
                // user types a password again.
                viewModel.fallbackAccount = ""
            }
        }
    }

    // The Box only centres the fixed-width column horizontally and pins it to the top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = androidx.compose.ui.Alignment.TopCenter
    ) {
        // The fixed 420 dp width with vertical scrolling lets the form be reached on short
        // screens, and the black background covers this column rather than the whole Box.
        Column(
            modifier = Modifier
                .width(420.dp)
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.black))
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            // Together with the Row's 50 dp top padding, this leaves 100 dp above the logo.
            Spacer(modifier = Modifier.height(50.dp))

            // LOGO和主标题
            Row(
                modifier = Modifier.padding(top = 50.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(id = R.drawable.icon_app_splash),
                    contentDescription = null,
                    modifier = Modifier.size(55.dp)
                )

                Spacer(modifier = Modifier.width(12.dp))
                // 标题，副标题
                Column {
                    Text(
                        text = stringResource(R.string.login_page_merchant_login),
                        color = colorResource(R.color.white),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.login_page_merchant_login_desc),
                        color = colorResource(R.color.color_8b8b8b),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }

            }

            // This collects the same flow as errorMessage above, so both names refer to the same
            // state value.
            val uiState by viewModel.uiState.collectAsState()

            // 账号、密码输入区域
            Column(
                modifier = Modifier.padding(top = 57.dp),
            ) {
                // 账号输入框
                CustomTextField(
                    label = "账号",
                    value = viewModel.phoneNumber,
                    placeholder = "请输入账号",
                    onValueChange = { viewModel.phoneNumber = it },
                    isPassword = false
                )
                // This row is driven only by the local flag, so it is visible just during the 200
                // ms window set in the effect, and it uses the same text as the password-side row.
                if (shouldShowError.value) {
                    Row(
                        modifier = Modifier.height(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        androidx.compose.foundation.Image(
                            painter = painterResource(R.drawable.icon_login_error),
                            contentDescription = "Example Image",
                            modifier = Modifier.size(16.dp)
                        )
                        // When the failed state carries no message, a fixed network error text is
                        // shown instead.
                        Text(
                            text = uiState.errorMsg ?: "网络错误",
                            color = Color(0xFFF53F3F), // #f53f3f
                            // 设置字体大小和颜色
                            style = androidx.compose.ui.text.TextStyle(fontSize = 12.sp)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // 密码输入框
                CustomTextField(
                    label = "密码",
                    value = viewModel.fallbackAccount,
                    placeholder = "请输入密码",
                    onValueChange = { viewModel.fallbackAccount = it },
                    isPassword = true
                )
                // 显示错误信息（如果 `suc == false`）
                if (!uiState.isSuc && !uiState.isAccountError) {
                    // This row reads uiState directly, so any failure not marked isAccountError
                    // keeps it visible until uiState changes, unlike the timed row under the
                    // account field.
                    Row(
                        modifier = Modifier.height(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        androidx.compose.foundation.Image(
                            painter = painterResource(R.drawable.icon_login_error),
                            contentDescription = "Example Image",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = uiState.errorMsg ?: "网络错误",
                            color = Color(0xFFF53F3F), // #f53f3f
                            // 设置字体大小和颜色
                            style = androidx.compose.ui.text.TextStyle(fontSize = 12.sp)
                        )
                    }
                }
            }


            // 登录按钮
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.main_yellow),
                contentColor = colorResource(R.color.black_181818),
                disabledContainerColor = colorResource(R.color.color_795909),
                disabledContentColor = colorResource(R.color.black_181818)
            )
            // The shape and modifier are shared with the SMS login text button below, so both
            // buttons are full width with 32 dp of top spacing.
            val buttonShape = RoundedCornerShape(4.dp)
            val buttonModifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
            // The button is disabled while either field is empty, so onClick only runs with both
            // values present.
            Button(
                onClick = {
                    if (viewModel.isChecked) {
                        // The box can already be ticked through AgreementCheckBox below, which
                        // also lets the user open an agreement through fetchAgreement.
                        viewModel.startLogin("business")
                    } else {
                        // Login waits for the dialog here, and confirming there sets isChecked and
                        // starts the same business login.
                        showAgreementDialog(context, viewModel)
                    }
                },
                modifier = buttonModifier,
                enabled = canLogin,
                shape = buttonShape,
                colors = buttonColors,
            ) {
                Text(
                    text = stringResource(R.string.login_page_login),
                    style = androidx.compose.ui.text.TextStyle(fontSize = 16.sp)
                )
            }

            // 协议选择
            AgreementCheckBox(
                viewModel.isChecked,
                { viewModel.isChecked = it },
                { viewModel.fetchAgreement(it) }
            )
            // 使用短信验证码登录
            TextButton(
                onClick = {
                    viewModel.clearUiState()
                    if (!navController.popBackStack("phone_number", false)) {
                        // popBackStack returns false when the route is not on the back stack, and
                        // only then is the route pushed, so returning to an existing phone login
                        // screen does not stack a second copy.
                        navController.navigate("phone_number")
                    }
                },
                modifier = buttonModifier,
            ) {
                Text(
                    text = stringResource(R.string.login_page_phone_login),
                    color = colorResource(R.color.main_yellow),
                    style = androidx.compose.ui.text.TextStyle(fontSize = 16.sp)
                )
            }
        }
    }
}

// 显示账号注销弹窗
private fun showAccountCancelDialog(context: Context, model: LoginViewModel, recoverToken: String) {
    // autoDismiss combined with a hidden cancel button leaves confirm as the only button, and
    // confirming retries the business login with recoverToken.
    AgreementSpanHelper.Builder(context)
        .autoDismiss(true)
        .asConfirm(
            title = "登录提醒",
            content = "该账号正在注销中，若继续登录请点击下方按钮，终止注销流程并继续登录",
            confirmText = "取消注销，并继续登录",
            onConfirm = {
                model.startLogin("business", recoverToken)
            },
            confirmTextColor = R.color.white,
            isHideCancel = true,
        )
        .show()
}

// 显示同意协议弹窗
@SuppressLint("ResourceAsColor")
private fun showAgreementDialog(context: Context, model: LoginViewModel) {
    // The lint suppression covers confirmTextColor, which receives colour resource ids such as
    // R.color.main_yellow rather than resolved colours.
    val beforeAgree = StringUtils.getString(R.string.please_read_and_agree)

    val privacy = StringUtils.getString(R.string.login_page_privacy)
    val terms = StringUtils.getString(R.string.login_page_terms)
    // The message is the lead-in text followed directly by the privacy title and then the terms
    // title, with nothing between them.
    val content = beforeAgree + privacy + terms

    // 设置点击事件
    val span = SpannableString(content)
    // Each click span is tied to its own title within content, so tapping a title calls
    // fetchAgreement with the matching agreement type.
    AgreementSpanHelper.addClickSpan(span, content, privacy) { model.fetchAgreement(AgreementType.privacyPolicy) }
    // Confirming sets isChecked before starting the business login, so later taps on the login
    // button skip this dialog.
    AgreementSpanHelper.addClickSpan(span, content, terms) { model.fetchAgreement(AgreementType.terms) }

    // 显示协议弹窗
    AgreementSpanHelper.Builder(context)
        .autoDismiss(true)
        .asConfirm(
            title = StringUtils.getString(R.string.privacy_protocol_title),
            content = span,
            cancelText = StringUtils.getString(R.string.not_agree),
            confirmText = StringUtils.getString(R.string.agreen_and_continue),
            onConfirm = {
                model.isChecked = true
                model.startLogin("business")
            },
            confirmTextColor = R.color.main_yellow,
            isHideCancel = false,
        )
        .show()
}
