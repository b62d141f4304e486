package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

/**
 * Every lambda here captures no state, so one shared instance is reused by all compositions
 * instead of being rebuilt on each recomposition.
 */
internal object `ComposableSingletons$NaviMapScreenKt` {
  /**
   * The integer key identifies this lambda's group and must stay unique within the object; false
   * marks the lambda as not tracked for changes.
   */
  internal val `lambda$530179844`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          530179844,
          false,
          @Composable { _: RowScope ->
              Text(
                  text = "미리보기",
                  style = CustomText.white_16_R)
          }) as @Composable RowScope.() -> Unit

  internal val `lambda$1840478524`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1840478524,
          false,
          @Composable { _: RowScope ->
              Text(
                  text = stringResource(R.string.start_navigation),
                  style = CustomText.white_16_R)
          }) as @Composable RowScope.() -> Unit

  internal val `lambda$1700464893`: @Composable () -> Unit =
      composableLambdaInstance(
          1700464893,
          false,
          @Composable {
              // Screen readers announce this label because the minus control shows only an icon.
              Image(
                  painter = painterResource(R.drawable.ic_minus_20px),
                  contentDescription = "경로 제거")
          }) as @Composable () -> Unit

  internal val `lambda$1081267556`: @Composable () -> Unit =
      composableLambdaInstance(
          1081267556,
          false,
          @Composable {
              Image(
                  painter = painterResource(R.drawable.ic_plus_20px),
                  contentDescription = "경로 추가")
          }) as @Composable () -> Unit

  internal val `lambda$1102490813`: @Composable () -> Unit =
      composableLambdaInstance(
          1102490813,
          false,
          @Composable {
              Image(painter = painterResource(R.drawable.ic_revers_white_24px), contentDescription = "")
          }) as @Composable () -> Unit
}
