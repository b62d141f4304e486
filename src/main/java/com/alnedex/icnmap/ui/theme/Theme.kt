/*
 * Wraps content in a Material theme built from the app's colour palette, typography and shapes.
 */
package com.alnedex.icnmap.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * ThemeBlue is the primary colour here. Any colour not set keeps its lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = ThemeBlue,
    primaryVariant = Purple700,
    secondary = Teal200
)

@Composable
fun ICNMapTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    val colors = if (darkTheme) {
        LightColorPalette
    } else {
        LightColorPalette
    }

    // Descendants read these values through MaterialTheme.colors, MaterialTheme.typography and
    // MaterialTheme.shapes.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
