package app.theme

import androidx.compose.ui.graphics.Color

/** The seed colours of [AppThemeContent]'s static light and dark schemes. */
object AppPalette {
    fun darkPrimary() = Color(0xFFD0BCFF)
    fun darkSecondary() = Color(0xFFCCC2DC)
    fun darkTertiary() = Color(0xFFEFB8C8)
    fun lightPrimary() = Color(0xFF6650A4)
    fun lightSecondary() = Color(0xFF625B71)
    fun lightTertiary() = Color(0xFF7D5260)
}
