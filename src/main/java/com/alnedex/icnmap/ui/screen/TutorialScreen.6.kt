package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.drawDottedBorder(
    cornerRadius: Int = 26
) = this.drawBehind {
    // The 1dp stroke becomes 3px at density 3.
    val stroke = 1.dp.toPx()
    // Dashes and gaps are 6 raw pixels each, not dp, so on denser screens they look shorter than
    // the 1dp stroke width suggests.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(6f, 6f), 0f
    )
    // With no size given, the rectangle covers the whole drawn area, so the border follows the
    // modified element's bounds.
    drawRoundRect(
        color = Color.White,
        style = Stroke(width = stroke, pathEffect = pathEffect),
        cornerRadius = CornerRadius(cornerRadius.dp.toPx())
    )
}

@Composable
fun VerticalDottedLineWithCircle(top: Boolean = true) {

    Canvas(
        modifier = Modifier
            .height(12.dp)
            .width(10.dp)
    ) {
        // Dashes are 4 pixels on and 4 off, measured in pixels rather than dp.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0f)

        val start = Offset(size.width / 2, 0f)

        // The line stops short of the circle at the bottom of the canvas
        val end = Offset(size.width / 2, size.height - 6f - 5f)

        val circleCenter = when (top) {
            true -> Offset(size.width / 2, size.height - 6f / 2)
            false -> Offset(size.width / 2, size.height - 6f / 2)
        }

        drawLine(
            color = Color.White,
            start = start,
            end = end,
            strokeWidth = 5f,
            pathEffect = pathEffect
        )

        drawCircle(
            color = Color.White,
            radius = 6f,
            center = circleCenter
        )
    }
}

@Composable
fun TutorialAreaButton() {
    Surface(
        shape = RoundedCornerShape(30.dp),
        modifier = Modifier.drawDottedBorder(),
        color = Color.Transparent
    ) {

    }
}
