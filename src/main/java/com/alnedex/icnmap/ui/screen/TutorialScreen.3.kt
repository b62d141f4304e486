package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

/**
 * Inert copy of the map category bar: each button is disabled but keeps a white disabled
 * background, so it looks active while ignoring taps.
 */
@Composable
fun TutorialCategoryButtons() {
    // The semantics lambda is not composable, so strings there come from this context instead of
    // stringResource.
    val context = LocalContext.current
    val imageResources =
        listOf(
            R.drawable.ic_map_category_lounge_16px,
            R.drawable.ic_map_category_kids_16px,
            R.drawable.ic_map_category_shopping_16px,
            R.drawable.ic_map_category_bank_16px,
            R.drawable.ic_map_category_food_16px,
            R.drawable.ic_map_category_service_16px,
            R.drawable.ic_map_category_weak_16px,
            R.drawable.ic_map_category_park_16px,
            R.drawable.ic_map_category_medicine_16px,
            R.drawable.ic_map_category_civil_16px
        )
    val categoryNames =
        listOf(
            R.string.lounge,
            R.string.baby_care_room_kids_zone,
            R.string.shopping,
            R.string.finance,
            R.string.food,
            R.string.service,
            R.string.facilities_for_vulnerable_passengers,
            R.string.traffic,
            R.string.medical,
            R.string.civil_service
        )

    // The dotted border is drawn before padding, so it sits 4dp outside the clipped 28dp-high row.
    LazyRow (
        modifier = Modifier
            .fillMaxWidth()
            .drawDottedBorder()
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(26.dp))
            .height(28.dp),
        userScrollEnabled = false
    ) {
        // Both lists are read by the same index, so they must stay the same length and order, or
        // labels mismatch or the index goes out of range.
        items(imageResources.size) { index ->
            Button(
                onClick = { },
                shape = RoundedCornerShape(20.dp),
                modifier = Modifier
                    .fillMaxHeight()
                    .clearAndSetSemantics {
                        // Replaces the child Image and Text semantics with one spoken phrase:
                        // category name, button label, then a fixed suffix.
                        contentDescription = context.getString(categoryNames[index]) +
                                context.getString(R.string.ac_button) + "사용할 수 없음"
                    },
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = Color.White,
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 2.dp,
                    ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                enabled = false
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        painter = painterResource(id = imageResources[index]),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = categoryNames[index]),
                        style = CustomText.black_12_R
                    )
                }
            }
            // Added after every item, including the last.
            Spacer(modifier = Modifier.width(6.dp))
        }
    }
}

@Composable
fun TutorialMyLocationButton() {
    // The border surrounds the full 44dp; the circle shape applies inside the padding, so it is 44
    // − 2×4 = 36dp.
    Surface(
        modifier = Modifier.size(44.dp)
            .drawDottedBorder()
            .padding(4.dp),
        shape = CircleShape
    ) {
    }
}
