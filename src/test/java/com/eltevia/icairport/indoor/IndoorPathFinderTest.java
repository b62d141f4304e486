package com.eltevia.icairport.indoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.List;

/** The concourse 2F path finder: the shortest way between gate nodes over its links. */
public class IndoorPathFinderTest {

    private static int[] numbers(List<Node> path) {
        int[] n = new int[path.size()];
        for (int i = 0; i < n.length; i++) n[i] = path.get(i).nodeNumber;
        return n;
    }

    @Test
    public void shortestPathWalksTheLinksFromGateToGoal() {
        IndoorPathFinder finder = new IndoorPathFinder();
        // gate 105 sits at node 15, gate 124 at node 3
        int start = finder.getPassengerIndexForConExit(105);
        int goal = finder.getPassengerIndexForConExit(124);
        List<Node> path = finder.getPassengerPathCon2F(start, goal);
        assertArrayEquals(new int[] {15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3}, numbers(path));
        assertEquals(12, path.get(path.size() - 1).minDistance);
        assertEquals(IndoorPathFinder.nodePositionCon2F[3][0], path.get(path.size() - 1).lat, 0);

        // a second search starts afresh: the way back is the same way reversed
        assertArrayEquals(new int[] {3, 4, 5, 6}, numbers(finder.getPassengerPathCon2F(3, 6)));
    }

    @Test
    public void noPathWhenStartIsTheGoalOrTheGateHasNoNode() {
        IndoorPathFinder finder = new IndoorPathFinder();
        assertNull(finder.getPassengerPathCon2F(7, 7));
        // gate 116 has no concourse node
        assertEquals(-1, finder.getPassengerIndexForConExit(116));
    }
}
