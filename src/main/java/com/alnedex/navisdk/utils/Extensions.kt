/*
 * Decodes packed integer layer codes and supplies geometry, search and lookup helpers. The layer
 * helpers split a code by integer division: layer/10000000%10 picks a case, while layer%1000 and
 * layer%10000000/1000 give two floor values. The geometry helpers read index 0 of each DoubleArray
 * as the first coordinate and index 1 as the second. icnPolygonsOverlapping orders the caller's
 * polygon, then areTwoPolygonsOverlapping combines isInPolygon and doLinesIntersect.
 */
package com.alnedex.navisdk.utils

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.dijkstra.data.Path
import com.alnedex.navisdk.dijkstra.data.PathItem
import java.math.BigInteger
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray

/**
 * Example: 30002001 has case digit 3 and yields [1, 2]. In case 1 the set drops a repeat, so
 * 10003003 yields [3]. Unknown digits give an empty list.
 */
fun getFloor(layer: Int): List<Int> {
    return when(layer/10000000%10) {
        1 -> listOf(layer%1000, layer%10000000/1000).toSet().toList()
        2 -> listOf(layer%1000)
        3 -> listOf(layer%1000, layer%10000000/1000)
        4 -> if (layer/10000000 == 14) listOf(layer%1000) else listOf(layer%1000, layer%10000000/1000)
        5 -> listOf(0, 1, 2, 3, 4, 5)
        7 -> listOf(layer%1000)
        else -> listOf()
    }
}
/**
 * Cases 1 and 2 take the low three digits, cases 3 and 4 take the 10^3–10^6 part, and case 5
 * returns null.
 */
fun getCurrentFloor(layer: Int): Int? {
    return when(layer/10000000%10) {
        1,2 -> layer%1000
        3, 4 -> layer%10000000/1000
        5 -> null
        else -> layer%1000
    }
}
/**
 * Case 2 yields a floor only when layer/10000000 is exactly 12, and case 4 only when it is 14;
 * otherwise those cases return an empty list.
 */
fun getMovingFloor(layer: Int): List<Int> {
    return when(layer/10000000%10) {
        2 -> if (layer/10000000 == 12) listOf(layer%1000) else listOf()
        3 -> listOf(layer%1000, layer%10000000/1000)
        4 -> if (layer/10000000 == 14) listOf(layer%1000) else listOf()
        5 -> listOf(0, 1, 2, 3, 4, 5)
        7 -> listOf(layer%1000)
        else -> listOf()
    }
}
/**
 * A null neighbour node makes cases 3–5 report the same floor, as does any unlisted case digit.
 */
fun isSameFloor(layer: Int, preNodeItem: NodeItem?, nextNodeItem: NodeItem?): Boolean {
    return when(layer/10000000%10) {
        1 -> layer%1000 == layer%10000000/1000
        3, 4 -> preNodeItem?.let {
            layer%10000000/1000 == it.floor
        } ?: true
        5 -> {
            preNodeItem?.let {  previous ->
                nextNodeItem?.let { next ->
                    previous.floor == next.floor
                } ?: true
            } ?: true
        }
        else -> true
    }
}
/**
 * Maps node types to Korean labels (moving walkway, stairs, escalator, elevator, security
 * checkpoint); any other value gives "-".
 */
fun getNodeTypeString(nodeType: Int): String {
    var nodeTypeNm = "-"
    when (nodeType) {
        2 -> nodeTypeNm = "무빙워크"
        3 -> nodeTypeNm = "계단"
        4 -> nodeTypeNm = "에스컬레이터"
        5 -> nodeTypeNm = "엘리베이터"
        7 -> nodeTypeNm = "보안검색대"
    }
    return nodeTypeNm
}
/**
 * For [{"locale":"en","name":"A","locDesc":"B"}] it returns {en=A, enlocation=B}. A repeated
 * locale overwrites the earlier entry, and a missing key throws JSONException.
 */
fun jsonToString(str: String): HashMap<String, String> {
    val jsonArray = JSONArray(str)
    val map = HashMap<String, String>()
    for (i in 0 until jsonArray.length()) {
        map.put(jsonArray.getJSONObject(i).getString("locale"), jsonArray.getJSONObject(i).getString("name"))
        map.put("${jsonArray.getJSONObject(i).getString("locale")}location", jsonArray.getJSONObject(i).getString("locDesc"))
    }
    return map
}

// 이진탐색
fun List<Node>.binarySearch(id: BigInteger): Node{
    // The list must already be sorted ascending by index. A miss returns a new default Node, not
    // null.
    var leftIndex = 0
    var rightIndex = this.lastIndex
    while (leftIndex <= rightIndex) {
        val centerIndex = (leftIndex + rightIndex) / 2
        when {
            this[centerIndex].index < id -> leftIndex = centerIndex + 1
            this[centerIndex].index > id -> rightIndex = centerIndex - 1
            else -> {
                return this[centerIndex]
            }
        }
    }
    return Node()
}
/**
 * Sorts the caller's list in place by nodeDbId on every call, so the receiver's order changes. The
 * nanoTime deltas are divided by 1,000,000 to log milliseconds.
 */
fun MutableList<PathItem>.binarySearch_2(id: BigInteger): PathItem?{
    val searchStart = System.nanoTime()
    val sortStart = System.nanoTime()
    // Lists of zero or one item skip the sort. An empty list then exits the loop at once and
    // returns null.
    if(this.size > 1){
        sortWith( compareBy { it.nodeDbId } )
    }
    val sortEnd = System.nanoTime()
    Log.d("BinarySearch_PathItem","정렬 시간: "+(sortEnd-sortStart)/1000000.0+" ms")
    var leftIndex = 0
    var rightIndex = this.lastIndex
    while (leftIndex <= rightIndex) {
        val centerIndex = (leftIndex + rightIndex) / 2
        when {
            this[centerIndex].nodeDbId < id -> leftIndex = centerIndex + 1
            this[centerIndex].nodeDbId > id -> rightIndex = centerIndex - 1
            else -> {
                val searchEnd = System.nanoTime()
                Log.d("BinarySearch_PathItem","전체 걸린 시간: "+(searchEnd-searchStart)/1000000.0+" ms")
                return this[centerIndex]
            }
        }
    }
    val searchEnd = System.nanoTime()
    Log.d("BinarySearch_PathItem","전체 걸린 시간: "+(searchEnd-searchStart)/1000000.0+" ms")
    return null
}

/**
 * A value of 14 gives 4, and 3 stays 3. Exactly 10 is not over 10, so it stays 10.
 */
fun getNodeItemType(path: Path): Int {
    val typeTemp = path.destination.layer/10000000

    return if (typeTemp > 10) {
        typeTemp % 10
    } else { typeTemp }
}

/**
 * Returns 1 and/or 2 for each fixed quadrilateral the polygon overlaps, or an empty list if it
 * overlaps neither.
 */
fun icnPolygonsOverlapping(vertices_XY: Array<DoubleArray>) : ArrayList<Int>{
    val rectangle: ArrayList<Int> = ArrayList()
    val num_vertices_REC = 4

    // 좌표를 시계방향 정렬
    val polygonPtr = orderVerticesClockwise(vertices_XY)

    val rectanglePtr1 = arrayOf(
        doubleArrayOf(37.44973979078787, 126.443375670166),
        doubleArrayOf(37.455088155407495, 126.4527759341367),
        doubleArrayOf(37.449243028031376, 126.45793702623307),
        doubleArrayOf(37.443894663411754, 126.44853676226238),
    )

    val num_vertices_REC_2 = polygonPtr.size

    val rectanglePtr2 = arrayOf(
        doubleArrayOf(37.470179546873055, 126.42569379636782),
        doubleArrayOf(37.47516267930831, 126.43457811528718),
        doubleArrayOf(37.46656317849795, 126.442014099044),
        doubleArrayOf(37.46158004606269, 126.43312978012463),
    )

    // polygonPtr is read with all of its vertices.
    if(areTwoPolygonsOverlapping(num_vertices_REC, rectanglePtr1, num_vertices_REC_2, polygonPtr)){
        rectangle.add(1)
    }
    if(areTwoPolygonsOverlapping(num_vertices_REC, rectanglePtr2, num_vertices_REC_2, polygonPtr)){
        rectangle.add(2)
    }
    return rectangle
}

/**
 * Vertex containment is checked both ways because a polygon lying wholly inside the other has no
 * crossing edges. The modulo pairs each last vertex with vertex 0 to close the outline.
 */
fun areTwoPolygonsOverlapping(
    num_vertices1: Int,
    vertices1_XY: Array<DoubleArray>,
    num_vertices2: Int,
    vertices2_XY: Array<DoubleArray>
): Boolean {
    // 한 다각형의 꼭짓점이 다른 다각형 내부에 있는지 확인
    for (i in 0 until num_vertices1) {
        if (isInPolygon(num_vertices2, vertices2_XY, vertices1_XY[i][0], vertices1_XY[i][1])) {
            return true
        }
    }

    for (i in 0 until num_vertices2) {
        if (isInPolygon(num_vertices1, vertices1_XY, vertices2_XY[i][0], vertices2_XY[i][1])) {
            return true
        }
    }

    // 두 다각형의 엣지끼리 교차하는지 확인
    for (i in 0 until num_vertices1) {
        val x1 = vertices1_XY[i][0]
        val y1 = vertices1_XY[i][1]
        val x2 = vertices1_XY[(i + 1) % num_vertices1][0]
        val y2 = vertices1_XY[(i + 1) % num_vertices1][1]

        for (j in 0 until num_vertices2) {
            val x3 = vertices2_XY[j][0]
            val y3 = vertices2_XY[j][1]
            val x4 = vertices2_XY[(j + 1) % num_vertices2][0]
            val y4 = vertices2_XY[(j + 1) % num_vertices2][1]

            if (doLinesIntersect(x1, y1, x2, y2, x3, y3, x4, y4)) {
                return true
            }
        }
    }

    return false
}

// 선분이 교차하는지 확인하는 도우미 함수
private fun doLinesIntersect(
    x1: Double, y1: Double, x2: Double, y2: Double,
    x3: Double, y3: Double, x4: Double, y4: Double
): Boolean {
    // For (0,0)-(2,2) and (0,2)-(2,0), the denominator is −8 and t = u = 0.5, so the segments
    // cross at (1,1).
    val denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4)

    // 선분이 평행한 경우
    if (abs(denominator) < 1e-10) {
        return false
    }

    val t = ((x1 - x3) * (y3 - y4) - (y1 - y3) * (x3 - x4)) / denominator
    val u = -((x1 - x2) * (y1 - y3) - (y1 - y2) * (x1 - x3)) / denominator

    // t와 u가 [0,1] 범위 내에 있으면 선분이 교차함
    return t >= 0 && t <= 1 && u >= 0 && u <= 1
}

/**
 * Inputs with fewer than three points come back unchanged. Otherwise a new array is sorted by
 * angle around the vertex average.
 */
private fun orderVerticesClockwise(vertices: Array<DoubleArray>): Array<DoubleArray> {
    if (vertices.size < 3) return vertices

    // 중심점 계산
    var centerX = 0.0
    var centerY = 0.0
    val n = vertices.size

    for (i in 0 until n) {
        centerX += vertices[i][0]
        centerY += vertices[i][1]
    }
    centerX /= vertices.size
    centerY /= vertices.size

    // 각 꼭짓점의 각도를 계산하고 정렬
    val indexedVertices = Array(n) { index ->
        val dx = vertices[index][0] - centerX
        val dy = vertices[index][1] - centerY
        // dx comes first, so the angle is measured from the second-coordinate axis.
        val angle = atan2(dx, dy)
        Pair(vertices[index], angle)
    }.sortedBy { it.second }.map { it.first }.toTypedArray()

    return indexedVertices
}

/**
 * Uses even-odd ray casting: each straddling edge whose crossing lies right of test_X flips
 * inside. The straddle test keeps the two y values distinct, so the division never divides by
 * zero.
 */
fun isInPolygon(
    num_vertices: Int,
    vertices_XY: Array<DoubleArray>,
    test_X: Double,
    test_Y: Double
): Boolean {
    var inside = false
    var j = num_vertices - 1

    for (i in 0 until num_vertices) {
        if (((vertices_XY[i][1] > test_Y) != (vertices_XY[j][1] > test_Y)) &&
            (test_X < (vertices_XY[j][0] - vertices_XY[i][0]) * (test_Y - vertices_XY[i][1]) /
                    (vertices_XY[j][1] - vertices_XY[i][1]) + vertices_XY[i][0])
        ) {
            inside = !inside
        }
        j = i
    }

    return inside
}

/**
 * Uses only the farLeft and nearRight corners as an axis-aligned box. Strict comparisons put
 * boundary points outside.
 */
fun isInside(point: LatLng, visibleRegion: VisibleRegion): Boolean {
    return point.latitude < visibleRegion.farLeft.latitude &&
            point.longitude > visibleRegion.farLeft.longitude &&
            point.latitude > visibleRegion.nearRight.latitude &&
            point.longitude < visibleRegion.nearRight.longitude
}

/**
 * Counts crossings of a ray toward higher latitude with the four corner edges, and an odd count
 * means inside. Unlike isInside, this keeps the real corners of a rotated view.
 */
fun LatLng.isPointInPolygon(visibleRegion: VisibleRegion): Boolean {
    val point = this
    val polygon = listOf(
        visibleRegion.farLeft,
        visibleRegion.farRight,
        visibleRegion.nearRight,
        visibleRegion.nearLeft,
    )

    var count = 0
    for (i in polygon.indices) {
        val p1 = polygon[i]
        val p2 = polygon[(i + 1) % polygon.size]

        if (isIntersecting(point, p1, p2)) {
            count++
        }
    }

    return count % 2 != 0
}

/**
 * Equal-longitude edges run parallel to the ray and are skipped. x is the edge's interpolated
 * latitude at the point's longitude.
 */
fun isIntersecting(point: LatLng, vertex1: LatLng, vertex2: LatLng): Boolean {
    if (vertex1.longitude == vertex2.longitude) {
        return false
    }

    if (point.longitude < min(vertex1.longitude, vertex2.longitude)) {
        return false
    }

    if (point.longitude > max(vertex1.longitude, vertex2.longitude)) {
        return false
    }
    val x = (vertex2.latitude - vertex1.latitude) / (vertex2.longitude - vertex1.longitude) * (point.longitude - vertex1.longitude) + vertex1.latitude
    return x > point.latitude
}

/**
 * Uses the whole of layer/10000000. For example, distance 10 with 22 gives 10/0.6 ≈ 16.67, rounded
 * up to 17.
 */
fun icnCalculateTime(layer: Int, distance: Double): Int{
    val t = when(layer/10000000){
        3 -> distance/1.3
        4 -> distance/1.3
        5 -> distance/1.3
        22 -> distance/0.6
        24 -> distance/0.6
        else -> distance/1.3
    }
    return ceil(t).toInt()
}

/**
 * Null falls into the else tier, 2.
 */
fun getPriority(categoryId: Int?) = when (categoryId) {
    101 -> 0
    102 -> 0
    100 -> 1
    99 -> 1
    9 -> 1
    8 -> 1
    7 -> 1
    6 -> 1
    5 -> 1
    else -> 2
}

// 점이 포함된 사각형의 번호(1부터, 여러 개면 마지막 것), 없으면 0
fun isPointInRectangle(px: Double, py: Double): Int{
    // The first two shapes match those in icnPolygonsOverlapping.
    val rectangles = arrayOf(
        arrayOf(
            doubleArrayOf(37.44973979078787, 126.443375670166),
            doubleArrayOf(37.455088155407495, 126.4527759341367),
            doubleArrayOf(37.449243028031376, 126.45793702623307),
            doubleArrayOf(37.443894663411754, 126.44853676226238),
        ),
        arrayOf(
            doubleArrayOf(37.470179546873055, 126.42569379636782),
            doubleArrayOf(37.47516267930831, 126.43457811528718),
            doubleArrayOf(37.46656317849795, 126.442014099044),
            doubleArrayOf(37.46158004606269, 126.43312978012463),
        ),
        arrayOf(
            doubleArrayOf(37.45403903530618, 126.43972435745283),
            doubleArrayOf(37.45931445456707, 126.44890680604624),
            doubleArrayOf(37.457918563290974, 126.45012381493063),
            doubleArrayOf(37.452643144030084, 126.44094136633723),
        ),
    )

    var jinWhere = 0

    for (i in rectangles.indices){
        val rect = rectangles[i]
        // Each value is an edge's cross product with the vector to the point, pairing px with a
        // vertex's first value. Inside or on a convex quadrilateral, all four share a sign, and
        // both signs are accepted so either winding works.
        val crossProduct1 = (rect[1][1] - rect[0][1]) * (px - rect[0][0]) - (rect[1][0] - rect[0][0]) * (py - rect[0][1])
        val crossProduct2 = (rect[2][1] - rect[1][1]) * (px - rect[1][0]) - (rect[2][0] - rect[1][0]) * (py - rect[1][1])
        val crossProduct3 = (rect[3][1] - rect[2][1]) * (px - rect[2][0]) - (rect[3][0] - rect[2][0]) * (py - rect[2][1])
        val crossProduct4 = (rect[0][1] - rect[3][1]) * (px - rect[3][0]) - (rect[0][0] - rect[3][0]) * (py - rect[3][1])

        if( (crossProduct1 >= 0.0 && crossProduct2 >= 0.0 && crossProduct3 >= 0.0 && crossProduct4 >= 0.0) || (crossProduct1 <= 0.0 && crossProduct2 <= 0.0 && crossProduct3 <= 0.0 && crossProduct4 <= 0.0) ){
            jinWhere = i + 1
        }
    }

    return jinWhere
}

/**
 * Pairs are unordered, so (2,1) and (1,2) both give "t1t2". Equal or out-of-range values give "".
 */
fun checkMoveTerminalText(start: Int, end: Int) = when (start) {
    1 -> if (end == 2) "t1t2" else if(end == 3) "t1ca" else  ""
    2 -> if (end == 1) "t1t2" else if(end == 3) "t2ca" else  ""
    3 -> if (end == 1) "t1ca" else if(end == 2) "t2ca" else  ""
    else -> ""
}
