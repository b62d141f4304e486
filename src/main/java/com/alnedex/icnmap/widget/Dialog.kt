/*
 * Draws a small popup card for a map marker that shows a place's name with a close button and two
 * buttons that pick that place as start or destination. The composable holds no state: the caller
 * passes the place, the three callbacks and a MarkerDialogState. When that state is
 * MarkerDialogState.Poi, the title is the plain name and the buttons use short labels. Any other
 * state adds " 부근" to the name and uses longer "set as" labels. Both choice buttons hand back the
 * same poi they were given.
 */
package com.alnedex.icnmap.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.navisdk.data.SearchPoi

/**
 * Showing or hiding the card is up to the caller, because onDismiss is only invoked from the close
 * icon and nothing here changes markerDialogState.
 */
@Composable
fun MarkerDialog(
    poi: SearchPoi,
    onClickStart: (SearchPoi) -> Unit,
    onClickEnd: (SearchPoi) -> Unit,
    onDismiss: () -> Unit,
    markerDialogState: MarkerDialogState
) {
    // Clip comes before background so the white fill follows the 15dp rounded corners. widthIn
    // comes before fillMaxWidth, so the card fills the offered width but stops at 200dp. Padding
    // comes last, so it insets the content inside the white area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .widthIn(max = 200.dp) // 최대 너비는 200dp
            .fillMaxWidth()
            .clickable(
                enabled = false,
                onClick = {}
            )
            .wrapContentHeight()
            .background(Color.White) // 카드 배경색
            .padding(15.dp) // 내부 패딩
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header keeps a 24dp slot on each side, so the weighted title stays centered in the
        // card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This blank 24dp box matches the 24dp close button on the right, so the centered
            // title is not pushed off center.
            Spacer(modifier = Modifier.size(24.dp))

            // Weight gives the title all the width left after both 24dp slots. For example, a name
            // "Station" shows as "Station" in the Poi state and as "Station 부근" otherwise,
            // wrapping to at most two lines before it is cut with an ellipsis.
            Text(
                text = if (markerDialogState == MarkerDialogState.Poi) poi.name else poi.name + " 부근",
                modifier = Modifier
                    .weight(1f) // 공간을 균등하게 차지
                    .padding(horizontal = 8.dp), // 좌우 패딩
                textAlign = TextAlign.Center, // 가운데 정렬
                overflow = TextOverflow.Ellipsis, // 넘칠 경우 생략
                maxLines = 2,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // This is the only place that calls onDismiss.
            IconButton(
                onClick = { onDismiss() },
                content = { DialogCloseIcon() },
                modifier = Modifier.size(24.dp) // X 버튼 크기 조정
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Outlined start button, with a white fill and a themeBlue border and text, that passes
        // poi to onClickStart.
        Button(
            onClick = { onClickStart(poi) }, // 버튼 클릭 이벤트
            shape = RoundedCornerShape(8.dp), // 버튼 모양
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White, // 버튼 배경 색상
                contentColor = themeBlue // 버튼 텍스트 색상
            ),
            border = BorderStroke(1.dp, themeBlue) // 테두리 설정 (색상과 굵기)
        ) {
            Text(
                text = if (markerDialogState == MarkerDialogState.Poi) "출발지" else "출발지로 설정",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        // Destination button with the start button's colors swapped, a themeBlue fill and white
        // text, that passes poi to onClickEnd.
        Button(
            onClick = { onClickEnd(poi) }, // 버튼 클릭 이벤트
            shape = RoundedCornerShape(8.dp), // 버튼 모양
            colors = ButtonDefaults.buttonColors(
                containerColor = themeBlue, // 버튼 배경 색상
                contentColor = Color.White // 버튼 텍스트 색상
            )
        ) {
            // The label follows the same state check as the start button: the short word in the
            // Poi state, otherwise the "set as destination" wording.
            Text(
                text = if (markerDialogState == MarkerDialogState.Poi) "도착지" else "도착지로 설정",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
