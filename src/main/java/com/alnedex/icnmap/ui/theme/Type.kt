/*
 * Declares a font family from four bundled font files and the Material typography the theme uses.
 */
package com.alnedex.icnmap.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.alnedex.icnmap.R

/**
 * Compose picks the file whose weight matches the requested FontWeight and falls back to the
 * nearest listed weight. The typography below uses FontFamily.Default, not this family.
 */
val apple = FontFamily(
    Font(R.font.apple_sdgothic_neo_sb, weight = FontWeight.SemiBold),
    Font(R.font.apple_sdgothic_neo_b, weight = FontWeight.Bold),
    Font(R.font.apple_sdgothic_neo_m, weight = FontWeight.Medium),
    Font(R.font.apple_sdgothic_neo_r, weight = FontWeight.Normal),
)

// Set of Material typography styles to start with
val typography = Typography(
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
    ),
)
