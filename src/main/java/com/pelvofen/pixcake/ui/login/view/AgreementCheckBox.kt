/*
 * Renders a login agreement row made of a checkbox, a spacer and one styled sentence whose terms
 * and privacy spans carry "url" string annotations. A tap on the row, the checkbox or plain text
 * reports the flipped state through onCheckedChange. A tap on an annotated span calls
 * onAgreementClick with the matching AgreementType instead. The caller owns checked and must pass
 * the new value back before the box changes.
 */
package com.pelvofen.pixcake.ui.login.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvofen.core.model.AgreementType
import com.pelvofen.pixcake.R

/**
 * 协议复选框：点击条款/隐私政策文字触发协议回调，点击其他区域切换勾选状态。
 */
@Composable
fun AgreementCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onAgreementClick: (AgreementType) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val grayColor = colorResource(R.color.color_8b8b8b)
    val whiteColor = colorResource(R.color.white)

    // With no keys, remember keeps the first built string on every later recomposition, so changed
    // colors or strings are not reapplied.
    val annotatedString = remember {
        buildAnnotatedString {
            val termsText = context.getString(R.string.login_page_terms)
            val privacyText = context.getString(R.string.login_page_privacy)
            val fullText = context.getString(R.string.login_page_agree_terms)
            // Styling and annotations assume both link texts occur inside the full sentence, and
            // only their first occurrence is marked.
            val termsStart = fullText.indexOf(termsText)
            val privacyStart = fullText.indexOf(privacyText)
            append(fullText)
            // Gray covers the whole sentence, and the later white spans override color on the two
            // link ranges only.
            addStyle(SpanStyle(color = grayColor, fontSize = 12.sp), 0, fullText.length)
            addStyle(SpanStyle(color = whiteColor, fontSize = 12.sp), termsStart, termsStart + termsText.length)
            addStyle(SpanStyle(color = whiteColor, fontSize = 12.sp), privacyStart, privacyStart + privacyText.length)
            // 标注区间用于识别点击的是哪份协议
            addStringAnnotation("url", "terms", termsStart, termsStart + termsText.length)
            addStringAnnotation("url", "privacy", privacyStart, privacyStart + privacyText.length)
        }
    }

    // The row's own click makes taps on padding and empty space toggle too, not just taps on the
    // box and text.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .clickable { toggleChecked(onCheckedChange, checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CustomCheckbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        DebouncedClickableText(
            text = annotatedString,
            onClickAction = { offset ->
                handleTextClick(annotatedString, onAgreementClick, onCheckedChange, checked, offset)
            }
        )
    }
}

/**
 * Emits the inverse of the current value; it does not store anything itself.
 */
private fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    onCheckedChange(!checked)
}

private fun handleTextClick(
    annotatedString: AnnotatedString,
    onAgreementClick: (AgreementType) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    offset: Int
) {
    // Querying start equal to end returns annotations covering that single offset, so with terms
    // at [5,9) offsets 5 to 8 match while offset 9 falls through to the toggle.
    val annotation = annotatedString.getStringAnnotations("url", offset, offset).firstOrNull()

    if (annotation != null) {
        // An annotation whose item is neither key is matched but does nothing, and it does not
        // toggle either.
        when (annotation.item) {
            "terms" -> onAgreementClick(AgreementType.terms)
            "privacy" -> onAgreementClick(AgreementType.privacyPolicy)
        }
    } else {
        // Text outside both link ranges behaves like the rest of the row and flips the checkbox.
        onCheckedChange(!checked)
    }
}
