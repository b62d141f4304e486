package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.themeBlue

/**
 * Static tutorial illustration with no state or callbacks: two captions with dotted pointers above
 * a dotted frame holding two white selector boxes.
 */
@Composable
fun TutorialFloorChange() {

    // Captured here because semantics lambdas are not composable and cannot call stringResource,
    // so they read strings through context.getString instead.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // Both halves use weight(1f) with the same 3.dp spacer as the selector row below, so
            // each caption centres over its selector.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The spoken description is set explicitly and matches the visible caption.
                    Text(
                        stringResource(id = R.string.choice_location),
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = context.getString(R.string.choice_location)
                            }
                        ,
                        style = CustomText.white_13_R
                    )

                    VerticalDottedLineWithCircle(
                        false
                    )

                }
            }

            Spacer(modifier = Modifier.width(3.dp))

            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        stringResource(id = R.string.choice_floor),
                        style = CustomText.white_13_R
                    )

                    VerticalDottedLineWithCircle(
                        false
                    )
                }
            }
        }


        Spacer(modifier = Modifier.height(4.dp))


        Box(
            modifier = Modifier.drawDottedBorder(
                dotSpacing = 10
            ),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // clip comes before background so the white fill gets the rounded corners. Padding
                // comes after background so it sits inside the white area. Padding is horizontal
                // only, so the box stays 50.dp tall.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(size = 5.dp))
                        .background(Color.White)
                        .padding(
                            start = 20.dp,
                            end = 10.dp
                        )
                        .weight(1f)
                        .height(50.dp)
                        .semantics(mergeDescendants = true) {
                            var msg = "사용할 수 없음"
                            contentDescription =
                                context.getString(R.string.ac_floor_button) + "3F" + context.getString(
                                    R.string.ac_button
                                ) + msg
                        }
                    ,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Cleared so the merged parent does not also read the visible label; only the
                    // description built above is spoken.
                    Text(
                        stringResource(id = R.string.t1),
                        modifier = Modifier
                            .clearAndSetSemantics {

                            }
                            ,
                        style = CustomText.blue_13_B
                    )

                    // The pulldown drawable is turned 180 degrees and tinted themeBlue to match
                    // the label. Its empty description keeps it silent.
                    Image(
                        painter = painterResource(id = R.drawable.icon_pulldown),
                        contentDescription = "",
                        modifier = Modifier.rotate(
                            degrees = 180f
                        ),
                        colorFilter = ColorFilter.tint(
                            themeBlue
                        )
                    )
                }

                Spacer(modifier = Modifier.width(3.dp))

                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(size = 5.dp))
                        .background(Color.White)
                        .padding(
                            start = 20.dp,
                            end = 10.dp
                        )
                        .weight(1f)
                        .height(50.dp)
                        .semantics (mergeDescendants = true) {
                            var msg = "사용할 수 없음"
                            contentDescription =
                                context.getString(R.string.ac_floor_button) + "3F" + context.getString(
                                    R.string.ac_button
                                ) + msg
                        }
                    ,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Cleared for the same reason as the first label; the parent's description is
                    // the only spoken text.
                    Text(
                        "3F",
                        modifier = Modifier
                            .clearAndSetSemantics {

                            }
                        ,
                        style = CustomText.blue_13_B
                    )

                    Image(
                        painter = painterResource(id = R.drawable.icon_pulldown),
                        contentDescription = "",
                        modifier = Modifier.rotate(
                            degrees = 180f
                        ),
                        colorFilter = ColorFilter.tint(
                            themeBlue
                        )
                    )
                }

            }

        }

        Spacer(modifier = Modifier.height(10.dp))

    }


}
