/*
 * Picks a Material 3 color scheme and wraps content in MaterialTheme with that scheme and the app
 * typography. System dynamic colors are used when enabled on Android 12 (API S) or later.
 * Otherwise a fixed dark or light scheme built from AppPalette is chosen by darkTheme.
 */
package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

private val DarkColorScheme = darkColorScheme(
    primary = AppPalette.darkPrimary(),
    secondary = AppPalette.darkSecondary(),
    tertiary = AppPalette.darkTertiary(),
)

private val LightColorScheme = lightColorScheme(
    primary = AppPalette.lightPrimary(),
    secondary = AppPalette.lightSecondary(),
    tertiary = AppPalette.lightTertiary(),
)

@Composable
fun AppThemeContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme: ColorScheme = when {
        // On older devices dynamicColor is ignored even when true, and the fixed schemes below
        // apply.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = ThemeTypes.getTypography(),
        content = content,
    )
}
