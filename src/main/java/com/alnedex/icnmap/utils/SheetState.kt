package com.alnedex.icnmap.utils

/**
 * None hides the sheet. The other four differ in how much of it is shown.
 */
enum class SheetState {
    None, // 화면에서 사라진다.
    Little,	   // 검색창만 나오는 상태
    Expand,	   // 전체 목록이 다 나오는 상태
    Category,  // 카테고리만 보이는 상태
    LittleCategory // 검색 하단바

}
