/*
 * Renders the phone-number login step and decides where the user goes next. The composable reads
 * phoneNumber and isChecked from the shared LoginViewModel, and the private handlers below write
 * those same fields back. Input filtering, the agreement checkbox and the consent dialog therefore
 * all act on one state. Tapping the get-code button goes straight to the "verify_code" route when
 * the agreement is already checked. Otherwise a confirm dialog with clickable privacy and terms
 * phrases appears, and accepting it marks the agreement checked before navigating. A separate text
 * button navigates to the "pwd" route.
 */
package com.pelvofen.pixcake.ui.login.screen

import android.annotation.SuppressLint
import android.text.SpannableString
import androidx.compose.foundation.Image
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.AgreementType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.login.LoginViewModel
import com.pelvofen.pixcake.ui.login.view.AgreementCheckBox
import com.pelvofen.pixcake.ui.login.view.CustomTextField
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import db.AgreementSpanHelper
import widget.ThemedText

@Composable
fun PhoneNumberScreen(
    navController: NavHostController,
    viewModel: LoginViewModel,
) {
    val context = LocalContext.current

    // The button is enabled only when the raw text is exactly 11 characters long, and separators
    // count toward that length. So "13800138000" enables it, while "138 0013 8000" (13 characters)
    // does not.
    val isPhoneValid = viewModel.phoneNumber.length == 11
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // A fixed 420dp column is centred at the top of the full-size box. The background is
        // applied before the padding, so the 24dp side insets are black as well. Vertical
        // scrolling keeps every control reachable on short screens.
        Column(
            modifier = Modifier
                .width(420.dp)
                .verticalScroll(rememberScrollState())
                .background(color = colorResource(R.color.black))
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Together with the row's 50dp top padding, this puts 100dp of space above the header.
            Spacer(modifier = Modifier.height(50.dp))
            Row(
                modifier = Modifier.padding(top = 50.dp, bottom = 57.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_app_splash),
                    contentDescription = null,
                    modifier = Modifier.size(55.dp),
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ThemedText(
                        text = stringResource(R.string.login_page_phone_login),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(R.color.white)
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    ThemedText(
                        text = stringResource(R.string.login_page_unregister_tips),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(R.color.color_8b8b8b),
                    )
                }
            }
            // Edits pass through onPhoneChanged. A rejected keystroke never reaches phoneNumber,
            // so the field keeps the value it had before.
            CustomTextField(
                label = stringResource(R.string.login_page_phone),
                value = viewModel.phoneNumber,
                placeholder = stringResource(R.string.login_page_phone_number_hint),
                keyboardType = KeyboardType.Phone,
                onValueChange = { newText ->
                    onPhoneChanged(viewModel, newText)
                },
            )

            // 下一步
            Button(
                onClick = {
                    onNextClick(
                        viewModel = viewModel,
                        navController = navController,
                        context = context
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                enabled = isPhoneValid,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.main_yellow),
                    contentColor = colorResource(R.color.black_181818),
                    disabledContainerColor = colorResource(R.color.color_795909),
                    disabledContentColor = colorResource(R.color.black_181818)
                ),
                content = { ThemedText(text = stringResource(R.string.login_page_get_code)) }
            )

            // Checking this box sets isChecked, which is what lets onNextClick skip the consent
            // dialog.
            AgreementCheckBox(
                checked = viewModel.isChecked,
                onCheckedChange = { onAgreementChecked(viewModel, it) },
                onAgreementClick = { type -> openAgreement(viewModel, type) }
            )

            TextButton(
                onClick = { navigateToPassword(navController) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                content = { ThemedText(text = stringResource(R.string.login_page_merchant_login)) }
            )
        }
    }
}

private fun navigateToPassword(navController: NavHostController) {
    navController.navigate("pwd")
}

/**
 * Accepts the whole new text or none of it. For example, "123-4" is stored, but "123a" is dropped
 * entirely. An empty string passes the all check, so clearing the field still works.
 */
private fun onPhoneChanged(viewModel: LoginViewModel, newText: String) {
    if (newText.all { it.isDigit() || it == '+' || it == '-' || it == ' ' }) {
        viewModel.phoneNumber = newText
    }
}

/**
 * Only reached through the enabled button, so the number already has 11 characters when this runs.
 */
private fun onNextClick(
    viewModel: LoginViewModel,
    navController: NavHostController,
    context: android.content.Context,
) {
    if (!viewModel.isChecked) {
        showAgreementDialog(context, viewModel, navController)
    } else {
        navController.navigate("verify_code")
    }
}

private fun onAgreementChecked(viewModel: LoginViewModel, checked: Boolean) {
    viewModel.isChecked = checked
}

/**
 * Fetches whichever agreement type the checkbox link reports. The dialog's links below pass fixed
 * types instead.
 */
private fun openAgreement(viewModel: LoginViewModel, type: AgreementType) {
    viewModel.fetchAgreement(type)
}

/**
 * Builds the consent text by joining the prefix, the privacy phrase and the terms phrase with no
 * separators. It then attaches a click handler to each phrase and shows a confirm dialog. The lint
 * suppression covers passing R.color.main_yellow, a resource ID, as confirmTextColor.
 */
@SuppressLint("ResourceAsColor")
fun showAgreementDialog(
    context: android.content.Context,
    viewModel: LoginViewModel,
    navController: NavHostController,
) {
    val prefix = StringUtils.getString(R.string.please_read_and_agree)
    val privacy = StringUtils.getString(R.string.login_page_privacy)
    val terms = StringUtils.getString(R.string.login_page_terms)
    val text = prefix + privacy + terms
    val spannableString = SpannableString(text)
    // Both spans go onto the same SpannableString before it is handed to the dialog. Each call
    // receives the full text along with the phrase it should cover.
    AgreementSpanHelper.addClickableSpan(
        spannableString,
        text,
        privacy
    ) { openPrivacyPolicy(viewModel) }

    AgreementSpanHelper.addClickableSpan(
        spannableString,
        text,
        terms
    ) { openTerms(viewModel) }

    // Only the confirm action is wired here. Cancelling leaves isChecked false, so the next tap on
    // the get-code button shows this dialog again.
    AgreementSpanHelper.Builder(context)
        .isDestroyOnDismiss(true)
        .asConfirm(
            title = StringUtils.getString(R.string.privacy_protocol_title),
            content = spannableString,
            cancelText = StringUtils.getString(R.string.not_agree),
            confirmText = StringUtils.getString(R.string.agreen_and_continue),
            onConfirm = { onAgreeConfirmed(viewModel, navController, this) },
            confirmTextColor = R.color.main_yellow
        )
        .show()
}

/**
 * Fetches the privacy policy when its phrase in the dialog text is tapped.
 */
private fun openPrivacyPolicy(viewModel: LoginViewModel) {
    viewModel.fetchAgreement(AgreementType.privacyPolicy)
}

/**
 * Fetches the terms when their phrase in the dialog text is tapped.
 */
private fun openTerms(viewModel: LoginViewModel) {
    viewModel.fetchAgreement(AgreementType.terms)
}

/**
 * Sets isChecked before navigating. After this, isChecked reads true, so a later tap on the
 * get-code button goes straight to "verify_code" without the dialog.
 */
private fun onAgreeConfirmed(
    viewModel: LoginViewModel,
    navController: NavHostController,
    view: ConfirmPopupView,
) {
    viewModel.isChecked = true
    navController.navigate("verify_code")
}
