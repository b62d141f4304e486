package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.navisdk.data.SearchPoi

/**
 * Shows one POI's name, address and, when showDistance is set, its distance. The detail button
 * reports poi.poiDbId through onPoiClick.
 */
@Composable
fun PoiDetails(poi: SearchPoi, showDistance: Boolean, onPoiClick: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {// 이름 부분
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name whatever width the detail button leaves, so a long name is
            // cut off instead of pushing the button out.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(21.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Line breaks are stripped so that maxLines = 1 with an ellipsis shows a single
                // line. The spoken description still uses the unmodified poi.name.
                val processedName = poi.name.replace("\n", "")

                Text(
                    text = processedName,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                        .semantics {
                            // Screen readers visit these items in traversalIndex order: name 2,
                            // address 3, detail button 4, distance 5. This differs from the visual
                            // order, where the button sits beside the name.
                            traversalIndex = 2f
                            contentDescription = poi.name
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomText.black_15_B
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = {
                        onPoiClick(poi.poiDbId)
                    },
                    modifier = Modifier
                        .size(32.dp)
                        .semantics {
                            traversalIndex = 4f
                            contentDescription = "상세 정보"
                        },
                ) {
                    // The null description leaves announcing to the IconButton's own "상세 정보"
                    // label.
                    Icon(
                        painter = painterResource(id = R.drawable.poi_btn_detail),
                        contentDescription = null,
                        tint = Color(0xFF8E96A1)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Spacer(modifier = Modifier.height(9.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Merging descendants makes the location icon and the address one screen-reader item.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {
                        traversalIndex = 3f
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 아이콘 부분
                Image(
                    painter = painterResource(id = R.drawable.icon_location),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(5.dp))

                // 주소 부분
                Text(
                    text = poi.location,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CustomText.black_14_R
                )

                // Keeps a 25dp gap between the address and the distance text.
                Spacer(modifier = Modifier.width(25.dp))
            }

            // 거리 부분
            if (showDistance)
                Text(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                        .semantics {
                            traversalIndex = 5f
                            // toInt() truncates toward zero, so a distance of 12.9 reads as "12m".
                            // Spoken and displayed text are built the same way.
                            contentDescription = "${poi.distance.toInt()}m"
                        },
                    text = "${poi.distance.toInt()}m",
                    style = CustomText.blue_14_R
                )
        }
    }
}
