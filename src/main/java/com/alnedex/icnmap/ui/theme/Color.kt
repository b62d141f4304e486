/*
 * Defines the app's fixed colour constants as ARGB values with full alpha, used by the theme
 * palettes and composables.
 */
package com.alnedex.icnmap.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val ButtonGray = Color(0xFFF2F3F5)
val ButtonGray2 = Color(0xFFCECECE)
val ButtonGray3 = Color(0xFF919191)
val DragGray = Color(0xFFE0E2E4)
val ThemeBlue = Color(0xFF0062F6)
val SkyBlue = Color(0xFF239BF1)
/**
 * This is ThemeBlue's ARGB value packed into an Int. toInt keeps the low 32 bits of the Long, so
 * the result is negative because the alpha byte is 0xFF.
 */
const val LineBlueInt = 0xFF0062F6.toInt()
val DarkBlue = Color(0xFF057FD8)
val GRAY5 = Color(0xFFFAFAFA)
val GRAY80 = Color(0xFF333333)
val GRAY20 = Color(0xFFE7E8EB)
val Gray70 = Color(0xFF777777)
val DeactivationColor = Color(0xFFBABABA)
val ErrorToastColor = Color(0xFF777777)
val ButtonBlue = Color(0xFF0062F6)
val PathButtonColor = Color(0xFF004EDB)
val BasicBorderColor = Color(0xFFEEEEEE)
val LineGray = BasicBorderColor
val LightGray = Color(0xFF918282)
val MediumGray = Color(0xFF777777)
val TextGray = Color(0xFF707070)
val Yellow = Color(0xFFFFF780)
val BgGray = Color(0xFF909090)
val NaviDetailPanelBackgroundColor = Color(0xFF3C464F)
