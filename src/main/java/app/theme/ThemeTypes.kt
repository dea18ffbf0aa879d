package app.theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's text styles. [ThemedText] draws text with the app's base style merged under the
 * caller's [TextStyle], so screens only state what differs.
 */
object ThemeTypes {

    /** Base style every themed text starts from: white body text at 14sp. */
    private val baseTextStyle = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    )

    fun getTypography(): Typography = Typography(
        bodyLarge = baseTextStyle.copy(fontSize = 16.sp, lineHeight = 24.sp),
        bodyMedium = baseTextStyle.copy(lineHeight = 20.sp),
        bodySmall = baseTextStyle.copy(fontSize = 12.sp, lineHeight = 16.sp),
        titleMedium = baseTextStyle.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
        labelMedium = baseTextStyle.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    )

    /**
     * Text in the app's base style. Arguments given directly (colour, size, weight, alignment,
     * line height) win over [style], which wins over the base style.
     */
    @Composable
    fun ThemedText(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip,
        style: TextStyle = LocalTextStyle.current,
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
            lineHeight = lineHeight,
            maxLines = maxLines,
            overflow = overflow,
            style = baseTextStyle.merge(style),
        )
    }
}

/** Top-level form of [ThemeTypes.ThemedText]. */
@Composable
fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current,
) = ThemeTypes.ThemedText(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    textAlign = textAlign,
    lineHeight = lineHeight,
    maxLines = maxLines,
    overflow = overflow,
    style = style,
)
