/*
 * Defines a shared, fixed set of Compose text styles, each pairing one colour, one size, one
 * weight and the common font family `apple` with zero letter spacing. The names follow
 * colour_size_weight, where R, M, SB, B and T map to Normal, Medium, SemiBold, Bold and Thin.
 * Screens read these values directly and can pass them to Text or derive variants with
 * TextStyle.copy. The object holds no mutable state, so the order of access does not matter.
 */
package com.alnedex.icnmap.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import com.alnedex.icnmap.ui.theme.Yellow as yellow
import com.alnedex.icnmap.ui.theme.Gray70 as gray70

/**
 * As a Kotlin object, CustomText is one instance built on first access, so every style below is
 * created once and shared. TextStyle is immutable, so a screen that needs a tweak should call copy
 * rather than define a near-duplicate.
 */
object CustomText {
    /**
     * Sizes are in sp, so they scale with both display density and the user's font-scale setting.
     * For example, 12.sp at density 2.0 and font scale 1.0 renders at 24 px, and at font scale 1.3
     * it renders at about 31 px.
     */
    val black_12_R = TextStyle(color = Color.Black, fontSize =12.sp, fontWeight = FontWeight.Normal, fontFamily = apple, letterSpacing = 0.sp)
    val black_12_B = TextStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = apple, letterSpacing = 0.sp)
    val black_12_M = TextStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = apple, letterSpacing = 0.sp)

    /**
     * Spreading the arguments over several lines only changes layout. The resulting style is built
     * the same way as the single-line entries above.
     */
    val black_13_R=TextStyle(color= Color.Black,
        fontSize=  13.sp,
        fontWeight= FontWeight.Normal,
        fontFamily= apple,
        letterSpacing= 0.sp )

    val black_13_B=TextStyle(color= Color.Black,
        fontSize=  13.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp )

    val black_14_R = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    /**
     * This is the only style here that uses FontWeight.SemiBold. How it renders depends on whether
     * `apple` provides a weight-600 face.
     */
    val black_14_SB = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * This style matches black_14_R in every field except textDecoration, which draws an underline
     * under the glyphs.
     */
    val black_14_UnderLine = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline
    )
    val black_14_B=TextStyle(color= Color.Black,
        fontSize=  14.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp )

    val black_22_B = TextStyle(
        color = Color.Black,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    val black_22_R = TextStyle(
        color = Color.Black,
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * GRAY80 is referenced without an import alias, unlike the gray70, themeBlue and yellow
     * colours, which come in through the aliased imports at the top of the file.
     */
    val gray_14_R = TextStyle(
        color = GRAY80,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val gray_13_R=TextStyle(color= gray70
        , fontSize=  14.sp
        , fontWeight= FontWeight.Normal
        , fontFamily= apple
           , letterSpacing= 0.sp )

    /**
     * The blue styles all take their colour from the aliased ThemeBlue import. Changing that
     * colour therefore recolours every blue_* style at once.
     */
    val blue_12_M = TextStyle(
        color = themeBlue,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    val blue_13_M = TextStyle(
        color = themeBlue,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    val blue_13_B = TextStyle(
        color = themeBlue,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    val blue_14_R = TextStyle(
        color = themeBlue,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * Setting includeFontPadding to false tells Android not to add the font's extra top and bottom
     * padding to the line box. Text in this style therefore sits tighter vertically than a style
     * without the setting at the same size.
     */
    val blue_20_B = TextStyle(
        color = themeBlue,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Color.Red is the fully opaque Compose constant rather than a theme colour, so it ignores any
     * palette defined in this package.
     */
    val red_14_R = TextStyle(
        color = Color.Red,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * Most white styles turn off font padding, but white_14_B_H, white_16_R and white_24_R do not.
     * Swapping between a padded and an unpadded variant can change a component's measured height
     * even when the size and weight match.
     */
    val white_12_R=TextStyle(color= Color.White,
        fontSize=  12.sp,
        fontWeight= FontWeight.Normal,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false) )

    val white_13_R=TextStyle(color= Color.White,
        fontSize=  13.sp,
        fontWeight= FontWeight.Normal,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false) )

    /**
     * Both Thin-weight styles in this object are white, at 13 and 15 sp. As with SemiBold, the
     * visible weight depends on the faces that `apple` includes.
     */
    val white_13_T=TextStyle(color= Color.White,
        fontSize=  13.sp,
        fontWeight= FontWeight.Thin,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false) )

    val white_13_B=TextStyle(color= Color.White,
        fontSize=  13.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)  )

    val white_15_T=TextStyle(color= Color.White,
        fontSize=  15.sp,
        fontWeight= FontWeight.Thin,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false) )

    val white_15_R=TextStyle(color= Color.White,
        fontSize=  15.sp,
        fontWeight= FontWeight.Normal,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false) )

    val white_15_B=TextStyle(color= Color.White,
        fontSize=  15.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)  )

    val white_18_B=TextStyle(color= Color.White,
        fontSize=  18.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)  )

    val white_14_R = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )


    val white_14_B = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Color.White.copy(alpha = 0.5f) keeps white's RGB and halves its opacity, so the text blends
     * with whatever is behind it. Over black, for example, it composites to a mid grey. Unlike
     * white_14_B, this style leaves font padding at the platform default.
     */
    val white_14_B_H = TextStyle(
        color = Color.White.copy(alpha = 0.5f),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp,
    )

    val white_16_R = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    val white_24_B=TextStyle(color= Color.White,
        fontSize=  24.sp,
        fontWeight= FontWeight.Bold,
        fontFamily= apple,
        letterSpacing= 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)  )

    /**
     * This is the same colour and size as white_24_B but at Normal weight, and it does not set
     * includeFontPadding.
     */
    val white_24_R = TextStyle(
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * The black styles at 15 to 20 sp differ only in size and weight, and none of them sets
     * platformStyle.
     */
    val black_15_R = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val black_15_B = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val black_16_B = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val black_18_B = TextStyle(
        color = Color.Black,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val black_20_B = TextStyle(
        color = Color.Black,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * Both yellow styles take their colour from the aliased Yellow import and differ only in
     * weight.
     */
    val yellow_13_R = TextStyle(
        color = yellow,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    val yellow_13_B = TextStyle(
        color = yellow,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    /**
     * This is the Medium-weight counterpart of gray_14_R, sharing GRAY80 and the 14 sp size.
     */
    val gray_14_M = TextStyle(
        color = GRAY80,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

    /**
     * The colour here is an inline ARGB literal rather than a named theme colour, so it will not
     * follow edits to the palette constants.
     */
    val mediumGray_12_R = TextStyle(
        color = Color(0xFF777777),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )
    /**
     * This uses the same inline colour literal as mediumGray_12_R, only at 14 sp. If that colour
     * changes, both entries must be edited together.
     */
    val mediumGray_14_R = TextStyle(
        color = Color(0xFF777777),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = apple,
        letterSpacing = 0.sp
    )

}
