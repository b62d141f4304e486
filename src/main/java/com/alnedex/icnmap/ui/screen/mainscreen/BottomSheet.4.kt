package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.isCurrentTimeWithinRange
import kotlinx.coroutines.delay

// Lays out the details of a point of interest; shows a placeholder text while the details are empty.
@Composable
fun PoiDetailInfo(
    poi: POIDetailV2,
    hasWaitInfoService: Boolean = false,
    onClickTelNo: (String) -> Unit,
    onEmptyDetailInfoExpanded: () -> Unit = {}
) {
    // Keyed on poi, so the effect restarts whenever poi changes. If poi changes within the 500 ms
    // delay, the pending check is cancelled and the callback fires only if poi is still EMPTY
    // after the wait.
    LaunchedEffect(poi) {
        delay(500)
        if (poi == POIDetailV2.EMPTY) {
            onEmptyDetailInfoExpanded.invoke()
        }
    }

    // Without valid wait info the place counts as closed; otherwise the opening hours decide.
    var isCloseTime: Boolean = if (hasWaitInfoService && (poi.waitSec == null || poi.waitSec == -1L)) {
        true
    } else {
        // Both times at "00:00" mean the place is treated as always open, not as an empty range
        // that would show as closed.
        if (poi.opnTm == "00:00" && poi.clsTm == "00:00") {
            false
        } else {
            // opnTm and clsTm must be non-null here. The only case that skips this call is when
            // both equal "00:00".
            !isCurrentTimeWithinRange(poi.opnTm!!, poi.clsTm!!)
        }
    }

    val opnClsStatus: String = if (isCloseTime) {
        stringResource(id = R.string.is_closed)
    } else {
        stringResource(id = R.string.is_open)
    }

    // "-" marks a missing number. A null telNo and a literal "-" both hide the phone row below.
    val poiTelNo: String = poi.telNo ?: "-"

    // EMPTY shows only the placeholder, and the closed/open status computed above is not
    // displayed.
    if (poi == POIDetailV2.EMPTY) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.prepare_detail_poi),
                style = CustomText.black_14_R
            )
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Line breaks in the name are removed so it renders as one continuous title.
            Text(
                text = poi.poiInfoLocale.name.replace("\n", ""),
                style = CustomText.black_15_B
            )
            Spacer(modifier = Modifier.height(20.dp))

            // An empty string and "-" both mean there is no location description, so the row and
            // its divider are skipped.
            if (poi.poiInfoLocale.locDesc.isNotEmpty() && poi.poiInfoLocale.locDesc != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_location),
                        contentDescription = "icon_location",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = poi.poiInfoLocale.locDesc,
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_time_16px),
                    contentDescription = "icon_open_close_time",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = opnClsStatus,
                    style = CustomText.red_14_R
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "${poi.opnTm} ~ ${poi.clsTm}",
                    style = CustomText.black_14_B
                )
            }

            DividerWithSpacer()
            // Same empty-or-"-" rule as the location row. Only a real handling-item text gets a
            // row and divider.
            if (poi.poiInfoLocale.hdlItem.isNotEmpty() && poi.poiInfoLocale.hdlItem != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = poi.poiInfoLocale.hdlItem,
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }

            if (poiTelNo != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Phone,
                        contentDescription = "icon_telNo",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFFBDC3C6)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The callback receives the displayed string, so it is never "-" here.
                    Text(
                        text = poiTelNo,
                        modifier = Modifier.clickable(
                            onClick = { onClickTelNo.invoke(poiTelNo) }),
                        style = CustomText.black_14_UnderLine
                    )
                }
                DividerWithSpacer()
            }

            // This is the negation of the wait-info test used for isCloseTime. The wait rows
            // appear only when that test did not force the closed status.
            if (hasWaitInfoService && poi.waitSec != null && poi.waitSec != -1L) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val label: String = stringResource(R.string.congestion_label)
                    // congestionLevel is shown as stored, after the localized label.
                    val value: String = poi.congestionLevel
                    Text(
                        text = "$label: $value",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val waitSecLabel: String = stringResource(R.string.waiting_time)
                    // Integer division truncates seconds to whole minutes. For example, waitSec
                    // 150 gives 2 and waitSec 45 gives 0, shown with the minute label.
                    val waitTimeInHour = poi.waitSec.toInt() / 60
                    val minuteLabel: String = stringResource(R.string.minute)
                    Text(
                        text = "$waitSecLabel: $waitTimeInHour $minuteLabel",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val waitLengthlabel: String = stringResource(R.string.waiting_people)
                    // waitLength is printed as-is, followed by the localized person unit.
                    val waitLength = poi.waitLength
                    val personLabel: String = stringResource(R.string.unit_person)
                    Text(
                        text = "$waitLengthlabel: $waitLength $personLabel",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }
            // Bottom padding follows the last divider, whichever optional rows were shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
