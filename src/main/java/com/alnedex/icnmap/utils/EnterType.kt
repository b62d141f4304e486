package com.alnedex.icnmap.utils

/**
 * type holds each constant's camel-case key, e.g. StartMap to "startMap".
 */
enum class EnterType(val type : String) {
    //맵초기 세팅 기능(기존 지도설정 기능)
    StartMap("startMap"),
    //터치나 검색을 통해 경로 목적지 선택
    StartMapTarget("startMapTarget"),
    //카메라 인식에 따른 현재 위치 선정
    StartMapWayFinding("startMapWayFinding"),
    //집 -> 공항
    StartMapHomeToAirport("startMapHomeToAirport")
}
