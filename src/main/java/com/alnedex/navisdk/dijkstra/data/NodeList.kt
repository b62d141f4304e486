package com.alnedex.navisdk.dijkstra.data

import java.util.HashMap

/**
 * 노드 목록과 경유지 목록을 함께 담는 클래스
 * */
data class NodeList (
    val nodeList : List<Node>,
    val poiList : HashMap<Int, List<PathItem>>
)
