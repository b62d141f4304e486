/*
 * Finds a lowest-cost route over a node graph with a Dijkstra-style search, then turns one or more
 * found routes into per-floor lists, per-node items and running times for display. setList must
 * run first: it stores the nodes that processDijkstra resolves by id and fills the floor buckets
 * that findNearNode scans when a route starts or ends at the user's position. processDijkstra
 * resets each node's search state and grows Path chains whose previous links lead back to the
 * start. It returns the cheapest chain that reaches the destination, or an empty Path on failure.
 * getBestPath walks those chains backwards, one per leg. Search state is written onto the shared
 * Node objects, so two searches running at once on one instance would mix their state.
 */
package com.alnedex.navisdk.dijkstra

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.BestPath
import com.alnedex.navisdk.dijkstra.data.NearNode
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.dijkstra.data.Path
import com.alnedex.navisdk.dijkstra.data.PathNode
import com.alnedex.navisdk.utils.NaviUtil
import com.alnedex.navisdk.utils.binarySearch
import com.alnedex.navisdk.utils.getCurrentFloor
import com.alnedex.navisdk.utils.getFloor
import com.alnedex.navisdk.utils.getNodeItemType
import com.alnedex.navisdk.utils.getNodeTypeString
import com.alnedex.navisdk.utils.icnCalculateTime
import com.alnedex.navisdk.utils.isSameFloor
import java.math.BigInteger
import kotlin.math.min

/**
 * Holds the graph between setList and destroy and keeps no result between searches; all per-search
 * state lives on the Node objects themselves.
 */
class NaviGraph() {

    /**
     * Every node the search can resolve by id; setList replaces it as a whole and destroy empties
     * it.
     */
    private var canvas: List<Node> = ArrayList()
    /**
     * Maps floor number to the nodes on that floor, with keys 0 to 7 made by setList; a node that
     * getFloor lists for several floors sits in each of those lists.
     */
    private var graphMap: HashMap<Int, MutableList<Node>> = hashMapOf()

    private val t1t2 = intArrayOf(14712, 15575) // 에스컬레이터 (T1 <-> T2)

    // 출국장 이동 - 3층
    private val t1ca = intArrayOf(15660, 15661, 15635, 15636, 15656, 15637, 15657, 15638)
    private val t2ca = intArrayOf(15650, 15647, 9614, 15651, 15653, 15645, 15646, 15652) // 보안 후 출국장 통로

    private val t1Security = intArrayOf(10756, 10758, 10760, 10762) // 보안 시작 포인트
    private val t2Security = intArrayOf(9588, 9591) // 보안 시작 포인트
    /**
     * Union of the three id sets above; a path ending on any of these ids is flagged
     * isMoveTerminal, which getBestPath uses to group travel time.
     */
    private val total = t1t2 + t1ca + t2ca

    /**
     * Only canvas is cleared; graphMap keeps its buckets until the next setList.
     */
    fun destroy() {
        canvas = ArrayList()
    }

    fun setList(list: List<Node>) {
        canvas = list

        // Fresh buckets are made on each call, so nodes from an earlier list do not linger; a
        // floor from getFloor outside 0 to 7 finds no bucket and the !! throws.
        for (i in 0 until 8) {
            graphMap[i] = ArrayList()
        }

        for (node in canvas) {
            getFloor(node.layer).forEach {
                graphMap[it]!!.add(node)
            }
        }
    }

    /**
     * Clears the visit flag and the best-known cost (-1.0 means no cost yet) on every node, so a
     * search does not inherit values from the previous one; congestionNodeMap is not read here.
     */
    private fun initializeNode(congestionNodeMap: Map<Int, Int?>) {
        canvas.forEach {
            it.isVisited = false
            it.shortestPathTo = -1.0
        }
    }

    /**
     * Either id may equal the current-location id and is then replaced by the node nearest
     * myLocation on its floor. congestionNodeMap adds cost per node id and isTd bars some node
     * types. Any exception, such as no node near the user, yields an empty Path.
     */
    fun processDijkstra(
        sourceIndex: Int,
        destinationIndex: Int,
        myLocation: MyLocation,
        congestionNodeMap: Map<Int, Int?>,
        isTd: Boolean
    ): Path {

        try {
            val startNode =
                // 현재 위치에서 출발 했을 경우
                if (sourceIndex == SearchPoi.currentLocation.nodeDbId) {
                    findNearNode(myLocation.position, myLocation.floor).node!!
                } else {
                    canvas.binarySearch(BigInteger.valueOf(sourceIndex.toLong()))
                }
            val destinationNode =
                // 현재 위치에서 목적지 설정 됐을 경우
                if (destinationIndex == SearchPoi.currentLocation.nodeDbId) {
                    findNearNode(
                        myLocation.position,
                        myLocation.floor
                    ).node!!
                } else {
                    canvas.binarySearch(BigInteger.valueOf(destinationIndex.toLong()))
                }

            // openList holds chains still to extend; closeList keeps every popped chain with a
            // non-zero total, and the result is picked from it at the end.
            var openList: ArrayList<Path> = arrayListOf()
            var closeList: ArrayList<Path> = arrayListOf()
            // 입렵된 경로를 확인하고 이전 방문 시 거리 계산을 방지하기 위해 사용
            var noneAccess = arrayListOf<Int>()

            var security = false
            var tdSecurity = false

            // Must run before seeding, because seeding writes shortestPathTo on the start's
            // neighbors.
            initializeNode(congestionNodeMap)

            var startPath: Path? = null
            // When starting from the user's position, the start node is linked after a synthetic
            // node with index -1 placed at myLocation, so printed and bound routes begin where the
            // user stands rather than at the nearest node.
            if (sourceIndex == SearchPoi.currentLocation.nodeDbId) {
                startPath =
                    Path(0.0, 0.0, 0, 0, startNode, Path(0.0, 0.0, 0, 0, Node(BigInteger.valueOf(-1), myLocation.location, myLocation.position, myLocation.floor * 1001 + 10000000)))
            } else {
                startPath = Path(0.0, 0.0, 0, 0, startNode)
            }

            // Seeds the open list with one-hop paths from the start, using the same terminal and
            // isTd filters as the main loop.
            startNode.neighbors.forEach {

                Log.d("Dijkstra", "Node ${it.neighbor.index.toInt()})")

                // The first hop costs as every later hop (congestion x 1.3, type 5 + 390); the link's own weight
                // stays as it is, or each search would add the cost to it again.
                val weight = it.weight + (congestionNodeMap[it.neighbor.index.toInt()]?.let { cost -> cost * 1.3 } ?: 0.0) +
                        (if (it.neighbor.layer / 10000000 == 5) 390.0 else 0.0)
                Log.d("Dijkstra", "Node ${it.neighbor.index.toInt()} weight ${it.weight} -> $weight")


                // 보안 경로
                if (t1Security.contains(it.neighbor.index.toInt())) {
                    // These first-hop flags are overwritten when the loop pops its first path,
                    // since both are recomputed from the popped chain.
                    security = true
                }

                if (t2Security.contains(it.neighbor.index.toInt())) {
                    tdSecurity = true
                }

                // 다른터미널 통제
                if (startNode.layer / 10000000 == 1 || startNode.layer / 10000000 == 11) {
                    // The layer divided by 10000000 gives a node type code; from a start of type 1
                    // or 11 no hop may enter type 22, 24 or 27, and from type 21 none may enter
                    // type 11.
                    if (it.neighbor.layer / 10000000 == 22
                        || it.neighbor.layer / 10000000 == 24
                        || it.neighbor.layer / 10000000 == 27) {
                        return@forEach
                    }
                } else if (startNode.layer / 10000000 == 21) {
                    if (it.neighbor.layer / 10000000 == 11) {
                        return@forEach
                    }
                }

                // 그 외 층 예외사항..
                if(isTd){
                    // With isTd set, neighbors of type 3, 12 or 14 are never seeded.
                    if (it.neighbor.layer / 10000000 == 3
                        || it.neighbor.layer / 10000000 == 12
                        || it.neighbor.layer / 10000000 == 14) {
                        return@forEach
                    }
                }


                // Total and cost both equal the hop weight, and both time fields come from
                // icnCalculateTime on that weight; startPath becomes previous, so the chain leads
                // back to the start node or the synthetic user node.
                val path = Path(weight, weight, icnCalculateTime(it.neighbor.layer, weight), icnCalculateTime(it.neighbor.layer, weight), it.neighbor, startPath)

                path.isMoveTerminal = total.contains(it.neighbor.index.toInt())
                path.destination.isVisited = false
                // Recording the cost here lets the main loop drop costlier later routes to this
                // neighbor.
                it.neighbor.shortestPathTo = weight

                openList.add(path)
            }

            // Each round picks the open path with the lowest total, extends it to its neighbors,
            // then moves it to closeList and removes it from openList.
            while (openList.isNotEmpty()) {

                // The empty Path() has total 0.0, which acts as nothing picked yet: the first
                // entry is taken, then any strictly lower total, so ties keep the earliest index.
                var bestPath = Path()
                var bestPathCount = 0
                openList.forEachIndexed { index, it ->
                    if (bestPath.total == 0.0 || it.total < bestPath.total) {
                        bestPath = it
                        bestPathCount = index
                    }
                }
                // Marks the node the popped path came from, not the node it reached; a node stops
                // accepting new entries only after a path leading out of it is popped, so one node
                // can sit in openList several times.
                bestPath.previous?.destination?.isVisited = true

                // The security flags belong to the path being extended: a path that has passed a
                // node in t1Security (after its start) may not go on into a t2ca node, while other
                // paths still may. The same holds for t2Security and t1ca.
                security = generateSequence(bestPath) { p -> p.previous }.any { p -> p.destination !== startNode && t1Security.contains(p.destination.index.toInt()) }
                // Rebuilt from the chain on every pop, so passing security on one path never
                // blocks a sibling path; the start node is skipped, so starting on a security node
                // sets neither flag.
                tdSecurity = generateSequence(bestPath) { p -> p.previous }.any { p -> p.destination !== startNode && t2Security.contains(p.destination.index.toInt()) }

                bestPath.destination.neighbors.forEach {
                    if (!noneAccess.contains(it.neighbor.index.toInt())) {

                        // 보안구역 포함 후
                        if (t2ca.contains(it.neighbor.index.toInt()) && security) {
                            return@forEach
                        }

                        if (t1ca.contains(it.neighbor.index.toInt()) && tdSecurity) {
                            return@forEach
                        }

                        // 다른터미널 통제
                        if (bestPath.destination.layer / 10000000 == 1 || bestPath.destination.layer / 10000000 == 11) {
                            // Same terminal rule as at seeding, now keyed on the type of the node
                            // being extended from.
                            if (it.neighbor.layer / 10000000 == 22
                                || it.neighbor.layer / 10000000 == 24
                                || it.neighbor.layer / 10000000 == 27) {
                                return@forEach
                            }
                        } else if (bestPath.destination.layer / 10000000 == 21) {
                            if (it.neighbor.layer / 10000000 == 11) {
                                return@forEach
                            }
                        }


                        // 그 외 층 예외사항..
                        if(isTd){
                            // Beyond the first hop, isTd also blocks type 3, as the first-hop
                            // check does.
                            if (it.neighbor.layer / 10000000 == 3
                                || it.neighbor.layer / 10000000 == 12
                                || it.neighbor.layer / 10000000 == 14) {
                                return@forEach
                            }
                        }


                        // The congestion cost is scaled by 1.3. Type-5 nodes
                        // add a flat 390. Example: weight 10 with congestion 20 gives 10 + 26 +
                        // 390 = 426.
                        val avgS = congestionNodeMap[it.neighbor.index.toInt()]?.let { it * 1.3 } ?: 0.0
                        val elevatorCost = if (it.neighbor.layer / 10000000 == 5) 390.0 else 0.0

                        // Built empty and added to openList only when the relaxation below
                        // succeeds.
                        val newBestPath = Path()

                        // Relaxes when the neighbor is unvisited and either has no cost yet (-1.0)
                        // or the new total is lower. Example: bestPath.total 100, weight 10, no
                        // congestion, not type 5 gives 110, which replaces a recorded 120 but not
                        // 105.
                        if (!it.neighbor.isVisited && (it.neighbor.shortestPathTo > (bestPath.total + (it.weight + avgS + elevatorCost)) || it.neighbor.shortestPathTo == -1.0)) {
                            it.neighbor.shortestPathTo = (bestPath.total + (it.weight + avgS + elevatorCost))
                            newBestPath.destination = it.neighbor
                            newBestPath.previous = bestPath
                            newBestPath.total = bestPath.total + (it.weight + avgS + elevatorCost)
                            newBestPath.cost = (it.weight + avgS + elevatorCost)
                            // totalTime adds this hop's time to the popped path's running time,
                            // while costTime keeps the hop alone for getBestPath.
                            newBestPath.totalTime = bestPath.totalTime + icnCalculateTime(it.neighbor.layer, it.weight + avgS + elevatorCost)
                            newBestPath.costTime =  icnCalculateTime(it.neighbor.layer, it.weight + avgS + elevatorCost)

                            newBestPath.isMoveTerminal = total.contains(it.neighbor.index.toInt())
                            openList.add(newBestPath)
                        }
                    }
                }

                // A path whose total is exactly 0.0 is not kept, so it can never be returned as
                // the result.
                if (bestPath.total != 0.0) {
                    closeList.add(bestPath)
                }
                // bestPathCount still points at the pick because new paths were only appended
                // after it, leaving earlier indices unchanged.
                openList.removeAt(bestPathCount)
            }

            var destinationPath: Path? = null
            // A node can be closed several times, so the lowest-total closed path reaching the
            // destination wins; ids are compared, not node identity.
            closeList.forEach {
                if (it.destination.index == destinationNode.index && (destinationPath == null || it.total < destinationPath!!.total)) {

                    destinationPath = it
                }
            }


            if (destinationPath != null) {
                printPath(destinationPath!!, startNode)
            } else {
                Log.d("ICNMAP_DIJKSTRA", "best path is null")
            }

            // An empty Path() signals no route; getBestPath returns null when any leg equals one.
            return destinationPath ?: Path()
        } catch (e: Exception) {
            // 오류일 경우 빈 경로를 전달
            return Path()
        }
    }

    /**
     * Floor labels for log output only; codes outside 0 to 7 print as "-".
     */
    private fun intToFloor(int: Int): String {

        var result ="-"
        when(int){
            0 -> result ="B2"
            1 -> result ="B1"
            2 -> result ="M"
            3 -> result ="1F"
            4 -> result ="2F"
            5 -> result ="3F"
            6 -> result ="4F"
            7 -> result ="5F"
        }
        return result
    }

    /***
     * 다익스트라 알고리즘 경로 바인딩
     * 각 노드 별 노드 상세 정보 리스트 전처리
     */
    fun getBestPath(pathList: List<Path>): BestPath? {
        // Each entry of pathList is one leg, given by its last Path whose previous links lead back
        // to that leg's start; legs are taken in list order. mapList gets one floor map per leg,
        // while nodeList and totalTimeList run across all legs.
        val mapList: ArrayList<HashMap<Int, MutableList<NodeItem>>> = arrayListOf()
        val nodeList: ArrayList<PathNode> = arrayListOf()
        val totalTimeList: ArrayList<Int> = arrayListOf()
        // Sum of the leg totals, returned as the route distance.
        var totalDistance = 0.0
        pathList.forEach {
            totalDistance += it.total
        }
        var totalTime = 0

        pathList.forEachIndexed { index, bestPath ->

            val pathMaps: HashMap<Int, MutableList<NodeItem>> = hashMapOf()
            val items: ArrayList<PathNode> = arrayListOf()
            for (i in 0 until 8) {
                pathMaps[i] = arrayListOf()
            }

            // Any leg equal to an empty Path, as processDijkstra returns on failure, makes the
            // whole result null.
            if (bestPath == Path()) {
                return null
            }

            var destination: Path? = pathList[index]

            // pre is the node handled just before in this backward walk, that is, the next node
            // toward the destination.
            var pre: Path? = null
            var terminalState = 0
            // Start index of this leg's time entries; inserting here puts them in forward order.
            val legStart = totalTimeList.size

            while (destination != null) {

                val type = getNodeItemType(destination!!)

                val preViousNodeItem: NodeItem? = destination!!.previous?.let { pre ->
                    NodeItem(
                        pre.destination.index.toInt(),
                        pre.destination.point,
                        getNodeItemType(pre),
                        getCurrentFloor(pre.destination.layer),
                        pre.total,
                    )
                }
                val nextNodeItem: NodeItem? = pre?.let { pre ->
                    NodeItem(
                        pre.destination.index.toInt(),
                        pre.destination.point,
                        getNodeItemType(pre),
                        getCurrentFloor(pre.destination.layer),
                        pre.total
                    )
                }

                val nodeItem = NodeItem(
                    destination!!.destination.index.toInt(),
                    destination!!.destination.point,
                    type,
                    getCurrentFloor(destination!!.destination.layer),
                    destination!!.total,
                    nextNodeItem,
                    preViousNodeItem,
                    isSameFloor(
                        destination!!.destination.layer,
                        nextNodeItem,
                        preViousNodeItem
                    )
                )

                // Move-terminal nodes pair up walking backward: the first one met adds no time
                // entry and opens a run, nodes inside the run add 0, and the next one adds its own
                // costTime and closes it. Example: walking D, X, Y, Z, S with X and Z
                // move-terminal, D adds its time, X nothing, Y 0, Z and S their times.
                if (terminalState == 0 && destination!!.isMoveTerminal) {
                    terminalState = 1
                } else if (terminalState != 0 && destination!!.isMoveTerminal) {
                    // The chain is walked from the destination back to the start. Inserting at
                    // the start of this leg's entries keeps the lists in start-to-destination order.
                    totalTimeList.add( legStart, destination!!.costTime)
                    totalTime += destination!!.costTime
                    terminalState = 0
                } else if (terminalState != 0) {
                    totalTimeList.add(legStart, 0)
                } else {
                    totalTimeList.add(legStart, destination!!.costTime)
                    totalTime += destination!!.costTime
                }

                Log.d("TAG", "totalTime: $totalTime, destination Node : ${destination!!.destination.index}")


                // Picks the floor lists the node joins: types 1, 2 and 7 join every floor of their
                // layer, type 5 the floors of its two neighbors, and other types a neighbor's
                // floor, or every layer floor when the neighbors' floors differ.
                val floorArr: List<Int?> = when (type) {
                    1, 2, 7 -> {
                        getFloor(destination!!.destination.layer)
                    }
                    5 -> {
                        val floorList = arrayListOf<Int>()
                        nextNodeItem?.floor?.let { floorList.add(it) }
                        preViousNodeItem?.floor?.let { floorList.add(it) }
                        Log.d("ICNMAP_FLOORLIST", "${floorList}")
                        floorList
                    }
                    else -> {

                        if (nextNodeItem == null && preViousNodeItem != null) {
                            listOf(preViousNodeItem.floor)
                        } else if (nextNodeItem != null && preViousNodeItem == null) {
                            listOf(nextNodeItem.floor)
                        } else {
                            // 이전 층과 다음 층이 다를 때 -> 엘리베이터, 에스컬레이터, 램프... 계단 포함
                            if (preViousNodeItem!!.floor != nextNodeItem!!.floor) getFloor(
                                destination!!.destination.layer
                            ) else {
                                listOf(nextNodeItem!!.floor)
                            }
                        }
                    }
                }

                // Each key must be one of the buckets 0 to 7 made above; any other value finds no
                // list and the !! throws.
                floorArr.forEach { it ->
                    pathMaps[it]!!.add(nodeItem)
                }

                //층 저장
                val nodeFloor =
                    if (type == 1 || type == 2 || type == 7) nodeItem.floor else if (nodeItem.preNodeItem?.floor != null) nodeItem.preNodeItem!!.floor else {
                        // The floor falls back from the previous node's floor to the next node's,
                        // and finally to 0.
                        nodeItem.nextNodeItem?.floor
                            ?: 0
                    }
                var nodeTotal = 0.0
                destination?.let {
                    nodeTotal = it.total
                }

                var nodeTime = 0
                destination?.let {
                    nodeTime = it.totalTime
                }

                // nodeTotal is offset by the totals of all earlier legs and nodeTime by the running
                // time through the previous leg, so they run across the whole multi-leg route.
                for (i in 0 until index) {
                    // Example: with leg totals 100 and 50, a node 20 into the second leg gets
                    // nodeTotal 120.
                    nodeTotal += pathList[i].total
                }
                if (index > 0) {
                    // pathList[index - 1].totalTime holds the running time written at the end of
                    // the previous leg, not that leg's own search time.
                    nodeTime += pathList[index - 1].totalTime
                }

                val nodeId = nodeItem.id

                // Types 1 and 2 get an empty label; other types are named through
                // getNodeTypeString.
                val nodeType = if (nodeItem.type == 1 || nodeItem.type == 2) "" else {
                    getNodeTypeString(getNodeItemType(destination!!))

                }
                val nodePoint = destination!!.destination.point
                val nodeItemType = getNodeItemType(destination!!)
                val floor = nodeFloor!!
                val nodeState = nodeItem.isSameFloor

                // The time passed here is the leg's running time offset by earlier legs; the final
                // loop overwrites it with the accumulated per-node time.
                val pathNode = PathNode(
                    nodeId,
                    nodeType,
                    nodePoint,
                    nodeTotal,
                    nodeTime,
                    0.0,
                    0,
                    nodeItemType,
                    floor,
                    0,
                    false,
                    nodeState
                )

                // Prepending keeps items in start-to-destination order while the walk runs
                // backward.
                items.add(0, pathNode)

                Log.d(
                    "ICNMAP_DRAWING_PATH",
                    "${destination!!.destination.index} / ${destination!!.destination.layer % 1000 + 1}"
                )

                pre = destination
                destination = destination!!.previous

            }


            //층별 정보 배열 추가
            mapList.add(pathMaps)

            //항목 제거하고 저장
            if (nodeList.isNotEmpty()) {
                // For each leg after the first, its start node repeats the previous leg's end, so
                // that item and its time entry at legStart are dropped.
                items.removeAt(0)
                totalTimeList.removeAt(legStart)
            }
            nodeList.addAll(items)
            // Writes the running total through this leg into the caller's Path; the nodeTime
            // offset of the next leg reads it.
            pathList[index].totalTime = totalTime

        }
        var accumulatedTime = 0



        // Sums time entries in order into each PathNode.time; where a terminal run left fewer time
        // entries than nodes, the last nodes keep the time set above.
        for (i in 0 until min(nodeList.size, totalTimeList.size)) {

            accumulatedTime += totalTimeList[i]

            nodeList[i].time = accumulatedTime
            Log.d("ICNMAP_NODE_LIST", "노드 ${nodeList[i].id}, 누적시간 ${nodeList[i].time}")

        }

        return BestPath(mapList, nodeList, totalDistance, totalTime)
    }

    /**
     * Linear scan over the nodes listed for currentFloor, keeping the one with the smallest
     * gpsDistance2D to currentLocation; ties keep the first. An empty floor gives a null node at
     * Double.MAX_VALUE, and a floor with no bucket throws at the !!; processDijkstra turns both
     * into an empty Path.
     */
    private fun findNearNode(currentLocation: LatLng, currentFloor: Int): NearNode {
        val nodes = graphMap.get(currentFloor)!!

        var distance = Double.MAX_VALUE
        var node: Node? = null

        nodes.forEach {
            val newDistance = NaviUtil.gpsDistance2D(
                LatLng(currentLocation.latitude, currentLocation.longitude),
                LatLng(it.point.latitude, it.point.longitude)
            )

            if (newDistance < distance) {
                node = it
                distance = newDistance
            }
        }

        Log.d("ICNMAP_NEAR_NODE", "${node?.index}")

        return NearNode(node, distance)
    }

    /**
     * Recurses to the chain's first node before logging, so lines come out start first, one
     * previous-to-current line per hop; recursion depth equals the chain length.
     */
    private fun printPath(path: Path, startNode: Node) {
        if (path.previous != null) {
            printPath(path.previous!!, startNode)
            Log.d(
                "ICNMAP_PRINT_PATH",
                "${path.previous!!.destination.index} - ${path.destination.index} / ${intToFloor(path.destination.layer % 1000)} / ${path.totalTime} / ${path.total}"
            )
        } else {
            Log.d(
                "ICNMAP_PRINT_PATH",
                "${path.destination.index}"
            )
        }
    }
}
