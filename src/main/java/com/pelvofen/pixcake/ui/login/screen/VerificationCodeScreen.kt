/*
 * Renders the verification-code step of the login flow, with all data and actions going through a
 * LoginViewModel. On first composition it requests a code. It submits automatically once the
 * entered code is exactly six characters long. Each failed uiState either opens a confirm popup,
 * when it carries a recover token, or briefly flags the input as wrong and clears it. The resend
 * link stays inert while the view model reports a running countdown. Confirming the popup logs in
 * again with the recover token.
 */
package com.pelvofen.pixcake.ui.login.screen

import com.pelvofen.pixcake.common.compose.IconWithWord
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.login.LoginViewModel
import com.pelvofen.pixcake.ui.login.view.CodeTextField
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import db.AgreementSpanHelper
import widget.ThemedText

/**
 * 输入验证码页面
 */
@Composable
fun VerificationCodeScreen(
    navController: NavHostController,
    viewModel: LoginViewModel
) {
    // collectAsState recomposes the screen on every emission, and uiState.value is also used as an
    // effect key below, so each distinct failure state restarts the failure handler.
    val uiState = viewModel.uiState.collectAsState()
    // Held with remember, so the error flag exists only while this screen is in composition.
    var showError by remember { mutableStateOf(false) }
    // Read during composition because composition locals cannot be read inside the effect
    // coroutine that later opens the popup.
    val context = LocalContext.current

    // 进入页面立即发送验证码，LaunchedEffect 只在第一次执行
    LaunchedEffect(Unit) {
        // The resend action doubles as the initial send; LaunchedEffect also runs again if this
        // screen leaves and re-enters composition.
        viewModel.onResendClick()
    }

    // 输入满6位后自动提交
    LaunchedEffect(viewModel.primaryAccount) {
        // The effect is keyed on the code text, so it restarts on every edit. Only a length of
        // exactly 6 submits: typing the sixth digit of "123456" triggers login, while a seventh
        // character or the cleared "" does not.
        if (viewModel.primaryAccount.length == 6) {
            viewModel.startLogin(loginActionType = "phone_number")
        }
    }

    // 监听验证码请求结果
    LaunchedEffect(uiState.value) {
        // LaunchedEffect compares keys with equals, so a new state equal to the previous one does
        // not rerun this block, and successful states are ignored here.
        if (!uiState.value.isSuc) {
            val token = uiState.value.recoverToken
            if (!token.isNullOrEmpty()) {
                // 账号注销中，弹出确认弹窗
                showCancellationDialog(context, viewModel, token)
            } else {
                // 验证码错误，显示错误状态200ms后自动消失
                showError = true
                // Suspends inside the effect coroutine; the field shows its error styling for this
                // 200 ms.
                kotlinx.coroutines.delay(200)
                // The input is cleared only after the flash. Clearing it restarts the six-digit
                // effect with an empty value, which submits nothing.
                showError = false
                // 清空输入框
                viewModel.primaryAccount = ""
            }
        }
    }

    // 根节点
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000000)),
        contentAlignment = Alignment.TopCenter
    ) {
        // 返回按钮区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Stops the countdown and resets uiState before popping, so a later visit does not
            // start with a stale error or a running timer.
            IconWithWord(
                iconRes = R.drawable.icon_edit_back_white,
                label = "Back",
                contentDescription = "Back",
                onClick = {
                    viewModel.stopCountdown()
                    viewModel.resetUiState()
                    navController.popBackStack()
                }
            )
        }

        // 主容器
        Column(
            modifier = Modifier
                .width(420.dp)
                .padding(top = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 内容区域
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, top = 57.dp, end = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                ThemedText(
                    text = "请输入验证码",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // 已发送至
                Row(
                    modifier = Modifier.padding(top = 8.dp, bottom = 56.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The two texts are spaced 8dp apart; the 56dp bottom padding separates them
                    // from the code field.
                    ThemedText(
                        text = "已发送至",
                        style = TextStyle(
                            color = Color(0xFF8B8B8B),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    // The +86 prefix is fixed, and phoneNumber is shown exactly as the view model
                    // holds it.
                    ThemedText(
                        text = "+86 ${viewModel.phoneNumber}",
                        style = TextStyle(
                            color = Color(0xFFDCDCDC),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }

                // 验证码输入区域
                VerificationCodeField(
                    code = viewModel.primaryAccount,
                    onCodeChange = { viewModel.primaryAccount = it },
                    isError = showError
                )

                // 错误提示（请求失败时显示）
                if (!uiState.value.isSuc) {
                    // A failed state without a message falls back to a generic network error text.
                    val errorText = uiState.value.errorMsg ?: "网络错误"
                    ThemedText(
                        text = errorText,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFF53F3F),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }

                // 重发倒计时/重新发送
                val countdownText =
                    if (viewModel.isCountingDown) "${viewModel.countdownSeconds}秒后可重新发送" else "重新发送"
                // Grey marks the inactive countdown text; blue marks the tappable resend link.
                val countdownColor =
                    if (viewModel.isCountingDown) Color(0xFF8B8B8B) else Color(0xFF1989FA)
                ThemedText(
                    text = countdownText,
                    style = TextStyle(
                        color = countdownColor,
                        fontSize = 14.sp,
                        fontWeight = if (viewModel.isCountingDown) FontWeight.Normal else FontWeight.Medium
                    ),
                    modifier = Modifier
                        .clickable {
                            // clickable is applied before padding, so the 24dp top padding is part
                            // of the tap area. This guard ignores taps while the countdown runs.
                            if (!viewModel.isCountingDown) {
                                viewModel.onResendClick()
                            }
                        }
                        .padding(top = 24.dp)
                )
            }
        }
    }
}

/**
 * 验证码输入框
 */
@Composable
private fun VerificationCodeField(
    code: String,
    onCodeChange: (String) -> Unit,
    isError: Boolean
) {
    // A thin wrapper that only forwards the code, the change callback and the error flag to
    // CodeTextField at full width.
    Column {
        // 使用验证码输入组件
        CodeTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            isError = isError,
            shape = RoundedCornerShape(3.dp)
        )
    }
}

/**
 * 显示账号注销中的确认弹窗
 */
private fun showCancellationDialog(
    context: Context,
    viewModel: LoginViewModel,
    recoverToken: String
) {
    // The popup can be dismissed by tapping outside it. Dismissing it triggers no login, and the
    // failure text stays on screen.
    AgreementSpanHelper.Builder(context)
        .setCanceledOnTouchOutside(true)
        .asConfirm(
            title = "登录提醒",
            content = "该账号正在注销中，若继续登录请点击下方按钮，终止注销流程并继续登录",
            confirmText = "取消注销，并继续登录",
            onConfirm = {
                // 用户点击确认，终止注销并继续登录
                recoverAccount(viewModel, recoverToken, this)
            },
            confirmTextColor = R.color.white,
        )
        .show()
}

/**
 * 终止注销并继续登录
 */
private fun recoverAccount(
    viewModel: LoginViewModel,
    token: String,
    dialog: ConfirmPopupView
) {
    // Uses the same action type as the six-digit auto-submit, plus the recover token taken from
    // the failed state.
    viewModel.startLogin(
        loginActionType = "phone_number",
        token = token
    )
}
