package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

@Composable
fun TutorialSpot() {
    // The 64dp circle is clipped before the dotted border is drawn, and the 56dp white disc inside
    // leaves a 4dp ring on each side where that border stays visible.
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .drawDottedBorder(50),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks children in order, so this white fill sits under the icon; the 44dp image
        // leaves a 6dp white margin on each side.
        Surface(
            modifier = Modifier.size(56.dp),
            shape = CircleShape,
            color = Color.White
        ) { }
        Image(
            painter = painterResource(id = R.drawable.ic_tutorial_spot),
            contentDescription = "tutorial_spot",
            modifier = Modifier.size(44.dp)
        )
    }
}

@Composable
fun CloseText(
    onClickText: () -> Unit
) {
    val closeButtonDescription = stringResource(R.string.ac_close_button)
    // The fixed 40dp width caps the whole control, and the entire column, underline included,
    // takes the tap.
    Column(
        modifier = Modifier
            .width(40.dp)
            .clickable { onClickText() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With one line and ellipsis, a longer localized label is cut off instead of widening
            // the control.
            Text(
                modifier = Modifier.semantics {
                    // Screen readers hear the label plus a fixed suffix instead of the bare text.
                    contentDescription = "$closeButtonDescription 버튼"
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = closeButtonDescription,
                style = CustomText.white_13_R,
            )
            Spacer(modifier = Modifier.width(2.dp))
            Icon(
                modifier = Modifier.size(16.dp),
                imageVector = Icons.Default.Close,
                contentDescription = "",
                tint = Color.White,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.5f)
        )
    }
}
