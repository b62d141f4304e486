package com.alnedex.navisdk.dijkstra.data

import java.math.BigInteger
import java.util.HashMap

/**
 * 키로 노드와 경유지를 찾기 위한 맵들을 담는 클래스
 * @param nodeMap : BigInteger 키로 노드를 찾는다.
 * @param poiMap : 정수 키로 경유지를 찾는다.
 * @param usidMap : usid를 키로 사용한다.
 * */
data class NodeMap (
    val nodeMap : HashMap<BigInteger, Node>,
    val poiMap : HashMap<Int, PathItem>,
    val usidMap : HashMap<Int, PathItem>
)
