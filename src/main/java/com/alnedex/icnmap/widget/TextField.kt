/*
 * Renders a single-line, rounded text input whose text state belongs to the caller. Both typing
 * and the clear button report changes through onValueChange, and the field only displays the
 * TextFieldValue it is given. On first composition it asks for focus and then forwards every focus
 * change to onFocusChange. While the text is empty, the hint is both the visible placeholder and
 * the accessibility description.
 */
package com.alnedex.icnmap.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.ButtonGray as buttonGray

@Composable
fun NormalTextField(
    text: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    hint: String,
    focusRequester: FocusRequester = FocusRequester()
) {
    // Request focus once when the field is first shown
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when the field enters composition and is
        // not repeated on recompositions.
        focusRequester.requestFocus()
    }
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .semantics(mergeDescendants = false) {}
            .focusRequester(focusRequester)
            .onFocusChanged {
                // The callback receives hasFocus rather than isFocused, so the value stays true
                // while focus is held by a child of this node.
                onFocusChange(it.hasFocus)
            },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
        cursorBrush = SolidColor(Color.Black),
    ) { innerTextField ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .background(buttonGray, RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp)
                .semantics(mergeDescendants = false) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the input all the row width left after the fixed 20.dp clear
            // button, which SpaceBetween pushes to the end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // The description is rebuilt from the current text on each composition. A
                        // screen reader hears the hint while the field is empty, and otherwise a
                        // fixed label followed by the typed text; for example, "abc" is read as
                        // the label plus ", abc".
                        if (text.text.isEmpty()) {
                            this.contentDescription = hint
                        } else {
                            this.contentDescription = "위치 검색 텍스트 필드, ${text.text}"
                        }
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                // innerTextField is placed first, so the hint Text added below is drawn over the
                // same start-aligned area, and only while the text is empty.
                Box(contentAlignment = Alignment.TopStart) {
                    innerTextField()
                }
                if (text.text.isEmpty()) {
                    Text(
                        text = hint,
                        textAlign = TextAlign.Start,
                        style = CustomText.gray_14_R
                    )
                }
            }
            // Clearing sends a new TextFieldValue with empty text, which also puts the cursor at
            // position 0 with no selection. The button is shown even when the text is already
            // empty.
            IconButton(
                onClick = {
                    onValueChange(TextFieldValue(""))
                },
                modifier = Modifier
                    .size(20.dp)
                    .semantics {
                        contentDescription = "검색어 초기화"
                        // The icon's description is null, so only this button's label and role are
                        // announced.
                        role = Role.Button
                    },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.icn_guide_close),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier,
                    )
                }
            )
        }
    }
}
