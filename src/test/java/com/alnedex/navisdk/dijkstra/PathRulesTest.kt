/*
 * Checks the routes NaviFixture's repository finds between points of interest. The tests cover
 * which of nodes 1005 and 1006 a route passes on the normal and step-free settings, under
 * congestion, and from a start beside the stairs. They also check that a waypoint already on the
 * way changes no node's time and which bus stop each node finds. A hand-built graph checks that
 * the path avoiding node 10756 is returned although the one through it is shorter, and a node
 * without links has no route.
 */
package com.alnedex.navisdk.dijkstra

import android.app.Application
import com.alnedex.icnmap.viewmodel.NaviFixture
import com.google.android.gms.maps.model.LatLng
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchNodes
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.Edge
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.PathNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigInteger

/** Dijkstra over the shipped graph (tools/navi/nodeLinkV2.sql): T1 floor 1 to floor 2 by stairs (1005) or elevator (1006). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathRulesTest {
    private lateinit var f: NaviFixture

    @After
    fun tearDown() = f.close()
    private lateinit var checkIn: SearchPoi
    private lateinit var pharmacy: SearchPoi

    @Before
    fun setUp() {
        // A fresh fixture for each test; tearDown closes it.
        f = NaviFixture().start()
        // Both POIs are looked up from the fixture's last known position; !! fails setUp if either
        // id is missing.
        checkIn = f.repository.selectPoi("1001", f.viewModel.lastPosLatLng.value)!!
        pharmacy = f.repository.selectPoi("1013", f.viewModel.lastPosLatLng.value)!!
    }

    /**
     * Starts at the check-in POI's position; congestion maps node ids to a cost, and isTd true is
     * the setting the tests call step-free.
     */
    private fun route(to: SearchPoi, congestion: Map<Int, Int> = emptyMap(), isTd: Boolean = false) =
        f.repository.getBestPath(MyLocation(checkIn.position, 1, 1), SearchNodes(checkIn, mutableListOf(), to), congestion, isTd)

    /**
     * Keeps only 1005 and 1006, in path order, so the result shows whether the stairs or the
     * elevator was taken; a null path throws at !!.
     */
    private fun via(to: SearchPoi, congestion: Map<Int, Int> = emptyMap(), isTd: Boolean = false) =
        route(to, congestion, isTd)!!.nodeList.map { it.id }.filter { it == 1005 || it == 1006 }

    @Test
    fun shortestWayTakesTheStairsAndTheStepFreeWayTheElevator() {
        assertEquals(listOf(1005), via(pharmacy))
        assertEquals(listOf(1006), via(pharmacy, isTd = true))
    }

    @Test
    fun aCongestedNodeCostsItsWait() {
        // A congestion of 600 on node 1005 alone moves the otherwise shortest route to 1006.
        assertEquals(listOf(1006), via(pharmacy, congestion = mapOf(1005 to 600)))
    }

    @Test
    fun theStepFreeWayFromBesideTheStairsTakesTheElevator() {
        val bySteps = MyLocation(LatLng(37.4499, 126.4507), 3, 1) // at node 1002, next to the stairs
        // Starts from the current location instead of a POI, with isTd true.
        val path = f.repository.getBestPath(bySteps, SearchNodes(SearchPoi.currentLocation, mutableListOf(), pharmacy), emptyMap(), true)!!
        assertEquals(listOf(1006), path.nodeList.map { it.id }.filter { it == 1005 || it == 1006 })
    }

    @Test
    fun aWaypointOnTheWayKeepsEveryNodesTime() {
        val counter = f.repository.selectPoi("1007", checkIn.position)!!
        // Pairs each node id with its time, so both order and times are compared.
        fun times(via: MutableList<SearchPoi>) = f.repository.getBestPath(MyLocation(counter.position, 3, 1),
            SearchNodes(counter, via, pharmacy), emptyMap())!!.nodeList.map { it.id to it.time }
        assertEquals(times(mutableListOf()), times(mutableListOf(checkIn)))
    }

    @Test
    fun eachBusStopIsFoundByItsOwnNode() {
        // A one-node path of type 1 on floor 1; gives the usid of the stop found for that node, or
        // null if none is found.
        fun stopAt(nodeId: Int) = BusLine.T5.findFirstBusStop(BusLine.T5,
            listOf(PathNode(nodeId, "", checkIn.position, 0.0, 0, type = 1, floor = 1)))?.usid
        assertEquals(3058, stopAt(33180))
        assertEquals(3065, stopAt(33158))
    }

    @Test
    fun aWayThatPassesNoSecurityStillReachesTheOtherTerminalsDeparturePassage() {
        // 1 - 10756 (T1 security) - 15650 (T2 passage) is shorter, but only 1 - 2 - 15650 may be taken.
        val (start, plain, security, passage) = listOf(1, 2, 10756, 15650).map { Node(BigInteger.valueOf(it.toLong())) }
        // Adds an edge each way with the same weight, so the graph is undirected.
        fun link(a: Node, b: Node, weight: Double) { a.neighbors.add(Edge(b, weight)); b.neighbors.add(Edge(a, weight)) }
        // Through node 10756 the cost is 1 + 1 = 2, and through node 2 it is 5 + 5 = 10; the test
        // expects the costlier one.
        link(start, security, 1.0); link(security, passage, 1.0); link(start, plain, 5.0); link(plain, passage, 5.0)
        val graph = NaviGraph().apply { setList(listOf(start, plain, security, passage)) }
        val path = graph.processDijkstra(1, 15650, MyLocation(checkIn.position, 1, 1), emptyMap(), false)
        // Follows the previous links back from the returned end node, so the list reads end first:
        // 15650, 2, 1.
        assertEquals(listOf(15650, 2, 1), generateSequence(path) { it.previous }.map { it.destination.index.toInt() }.toList())
    }

    @Test
    fun noRouteToANodeWithoutLinks() {
        // POI 2004 is at a node with no links, so getBestPath returns null.
        assertNull(route(f.repository.selectPoi("2004", checkIn.position)!!))
    }
}
