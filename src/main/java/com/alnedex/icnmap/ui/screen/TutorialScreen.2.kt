package com.alnedex.icnmap.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R

private fun isAutoSwitchChecked(
    autoSwitchChecked: MutableState<Boolean>
): Boolean {
    return autoSwitchChecked.value
}

/**
 * Writing the value recomposes everything that reads this state.
 */
private fun setAutoSwitchChecked(
    autoSwitchChecked: MutableState<Boolean>,
    checked: Boolean
) {
    autoSwitchChecked.value = checked
}

// Accessibility description for the tutorial auto-switch control, reflecting its checked state.
private fun autoSwitchDescription(
    context: Context,
    autoSwitchChecked: MutableState<Boolean>,
    properties: SemanticsPropertyReceiver
) {
    // Reads the state when semantics are built, so the spoken text follows the current checked
    // value; only the button label is localized.
    properties.contentDescription = if (isAutoSwitchChecked(autoSwitchChecked)) {
        "튜토리얼 자동전환 ${context.getString(R.string.ac_button)} 선택됨"
    } else {
        "튜토리얼 자동전환 ${context.getString(R.string.ac_button)} 선택되지 않음"
    }
}

@Composable
fun TutorialMainTitle() {
    // Status bar padding comes before height, so the bar is the inset plus 56dp, and the white
    // background covers only the 56dp part. The black box at 0.7 alpha is the last child, so it
    // draws over the row.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 왼쪽
            IconButton(
                onClick = {},
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics {},
                enabled = false
            ) {
                // The parent button is disabled and its semantics are cleared, so this icon is
                // never focused or announced; a null description matches that.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = null,
                )
            }
            // 가운데
            Text(
                text = stringResource(R.string.icn_map),
                fontWeight = FontWeight.SemiBold
            )
            // 오른쪽
            IconButton(
                onClick = {},
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics {},
                enabled = false
            ) {
                // Same as the menu icon: purely decorative inside a disabled, semantics-free
                // button.
                Icon(
                    imageVector = Icons.Default.AccountCircle,
                    contentDescription = null
                )
            }
        }
        // Dimmed overlay covering the title bar during the tutorial
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.7f)
                .background(Color.Black)
        )
    }
}
