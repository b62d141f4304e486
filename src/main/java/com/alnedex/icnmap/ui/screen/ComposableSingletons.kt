package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics

import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.LightGray

/**
 * 시뮬레이션 화면에서 사용되는 컴포저블 람다들을 모아 둔 싱글톤 객체
 */
object ComposableSingletons {
    /**
     * 시뮬레이션 화면의 함수 타입을 위한 싱글톤 객체
     */
    object SimulationScreenKt {
        /**
         * 당겨짐 아이콘 함수 타입
         */
        val pulldownIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.icon_pulldown),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clearAndSetSemantics { },
            )
        }

        /**
         * 속도 증가 아이콘 함수 타입
         */
        val speedPlusIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_map_speedplus_16px),
                contentDescription = "재생속도 증가",
                modifier = Modifier.fillMaxSize(),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
            )
        }

        /**
         * 속도 감소 아이콘 함수 타입
         */
        val speedMinusIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_map_speedminus_16px),
                contentDescription = "재생속도 감소",
                modifier = Modifier.fillMaxSize(),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
            )
        }

        /**
         * 백, 첫 시간 아이콘 함수 타입
         */
        val backIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_first_time),
                contentDescription = "뒤로 가기",
                modifier = Modifier.fillMaxSize()
            )
        }

        /**
         * 마지막 시각으로 이동 아이콘 함수 타입
         */
        val endTimeIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_end_time),
                contentDescription = "넘어 가기",
                modifier = Modifier.fillMaxSize()
            )
        }

        /**
         * 정지 버튼 아이콘 함수 타입
         */
        val stopIcon: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_map_stop_16px),
                contentDescription = "시뮬레이션 중지",
                modifier = Modifier.fillMaxSize(),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
            )
        }

        /**
         * 빈 콘텐츠 함수 타입
         */
        val emptyContent: @Composable () -> Unit = {}

        /**
         * 인덱스 입력 레이블 함수 타입
         */
        val indexInputLabel: @Composable () -> Unit = {
            Text("인덱스 입력")
        }

        /**
         * 이동 버튼 텍스트 함수 타입
         */
        val moveButtonText: @Composable RowScope.() -> Unit = {
            Text("이동")
        }

        /**
         * 단일 아이템 0 함수 타입
         */
        val singleItem0: @Composable LazyItemScope.() -> Unit = {
            BoxItem("단일 아이템 0")
        }

        /**
         * 단일 아이템 1 함수 타입
         */
        val singleItem1: @Composable LazyItemScope.() -> Unit = {
            BoxItem("단일 아이템 1")
        }

        /**
         * 리스트 아이템 함수 타입
         */
        val listItem: @Composable LazyItemScope.(Int) -> Unit = {
            BoxItem("리스트 아이템 $it")
        }

        /**
         * 단일 아이템 7 함수 타입
         */
        val singleItem7: @Composable LazyItemScope.() -> Unit = {
            BoxItem("단일 아이템 7")
        }

        /**
         * 리스트 아이템 +8 함수 타입
         */
        val listItemPlus8: @Composable LazyItemScope.(Int) -> Unit = {
            BoxItem("리스트 아이템 ${it + 8}")
        }
    }
}
