/*
 * Builds two unweighted graphs for one terminal and turns shortest routes through them into
 * android.graphics.Path objects that animate passengers and planes on a fixed-size drawing. The
 * passenger graph is a hand-listed walkway network whose node coordinates come from nodePositions
 * or nodePositionsT2. The plane graph is a 16 by 20 grid of 50-pixel cells starting at 200, with
 * blocked index ranges left out. Each path query resets node state with initNodeData, runs
 * computePaths from the start node, walks previous links back from the end node, and then draws
 * straight lines for passengers or midpoint-smoothed quadratic curves for planes. Because
 * minDistance and previous live on shared Node objects, one query must finish before another
 * starts on the same instance. getSkyPlaceIndex and getLampInIndex hand out six sky slots and
 * eight lamp-in slots to PlaneDrawer objects until the matching remove call frees them.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.graphics.Path;
import android.graphics.Point;

import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

public class PathFinder {

    public static final int EMPTY = 0;
    /**
     * LEFT and RIGHT are the two values getPlaneDirection returns; they pick the slot search order
     * in getSkyPlaceIndex and the slot half in getLampInIndex.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    /**
     * Walkway nodes keyed by node number, filled once in the constructor from the T1 or T2 link
     * table and read by every passenger path query.
     */
    Hashtable<Integer, Node> passengerNodes;
    /**
     * Grid nodes keyed by cell index 0..319 (row * 16 + column); blocked and out-of-range cells
     * never get an entry, so get returns null for them.
     */
    Hashtable<Integer, Node> planeNodes;
    /**
     * The node tables are built once from this value in the constructor, but the path methods
     * compare it again on every call to pick lookup tables, so changing it later switches tables
     * without rebuilding the graphs.
     */
    public String terminal;

    /**
     * Graph vertex that also carries the per-search state of computePaths; ordering by minDistance
     * lets the PriorityQueue hand out the closest unsettled node first.
     */
    class Node implements Comparable<Node> {
        public final int nodeNumber;
        /**
         * Hop count from the start of the latest search; Integer.MAX_VALUE after init means the
         * node has not been reached.
         */
        public int minDistance;
        /**
         * Neighbours in insertion order; the same node can appear more than once when an edge is
         * added twice, which the d < minDistance test in computePaths makes harmless.
         */
        public Node[] linkedNodes;
        /**
         * Predecessor on the shortest route found; null for the start node and for nodes the
         * search never reached, which is where path rebuilding stops.
         */
        public Node previous;
        public int posX;
        public int posY;

        public Node(int n) {
            this.nodeNumber = n;
            init();
        }

        /**
         * Called before every search so distances and predecessors from an earlier query cannot
         * carry over into the next.
         */
        public void init() {
            minDistance = Integer.MAX_VALUE;
            previous = null;
        }

        @Override
        public int compareTo(Node o) {
            // The subtraction cannot overflow because distances stay in 0..MAX_VALUE; the extreme
            // case 0 - MAX_VALUE is still a valid int.
            int r = minDistance - o.minDistance;

            if (r == 0) {
                return 0;
            }

            // Only the sign is kept, e.g. 3 - 5 = -2 becomes -1.
            return (r > 0) ? 1 : -1;
        }

        /**
         * The first call stores the passed varargs array itself; later calls copy old and new
         * links into a new array of combined length. A call with no nodes still leaves linkedNodes
         * non-null and empty, which computePaths needs to iterate a node without neighbours.
         */
        public void addLink(Node... nodes) {

            if (null == linkedNodes) {
                linkedNodes = nodes;
                return;
            } else {
                // E.g. 2 existing links plus 1 new one give a 3-slot array: old links first, then
                // the new ones.
                Node[] temp = new Node[linkedNodes.length + nodes.length];

                System.arraycopy(linkedNodes, 0, temp, 0, linkedNodes.length);
                System.arraycopy(nodes, 0, temp, linkedNodes.length, nodes.length);

                linkedNodes = temp;
            }


        }
    }

    /**
     * Only a case-insensitive match with the T1 code selects the T1 walkway table; any other
     * string gets the T2 table. The plane grid is built afterwards in either case.
     */
    public PathFinder(String terminal) {
        this.terminal = terminal;
        passengerNodes = new Hashtable<>();
        planeNodes = new Hashtable<>();
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            createPassengerNodeData();
        }else{
            createPassengerNodeDataT2();
        }
        createPlaneNodeData();

        // Leaves every node of both graphs at distance MAX_VALUE with no predecessor before the
        // first query.
        initNodeData();
    }

    /**
     * Creates the head and each tail on demand and links them both ways, so each listed pair
     * becomes an undirected edge. With no tails it only makes sure the head exists and has a
     * non-null link array.
     */
    private void addPassengerNode(int head, int... tails) {
        Node nodeHead = getPassengerNode(head);

        int length = tails.length;
        Node[] nodeTails = new Node[length];
        for (int i = 0; i < length; i++) {
            nodeTails[i] = getPassengerNode(tails[i]);
            // Back link from tail to head; together with the addLink on the head below, the edge
            // can be walked in both directions.
            nodeTails[i].addLink(nodeHead);
        }
        nodeHead.addLink(nodeTails);
    }

    /**
     * Grid counterpart of addPassengerNode: creates nodes on demand through getPlaneNode and links
     * head and tails in both directions.
     */
    private void addPlaneNode(int head, int... tails) {
        Node nodeHead = getPlaneNode(head);

        int length = tails.length;
        Node[] nodeTails = new Node[length];
        for (int i = 0; i < length; i++) {
            nodeTails[i] = getPlaneNode(tails[i]);
            nodeTails[i].addLink(nodeHead);
        }
        nodeHead.addLink(nodeTails);
    }

    /**
     * Creates the node lazily, taking its coordinates from the row of nodePositions (T1) or
     * nodePositionsT2 whose index equals the node number; a number past the table's last row
     * throws ArrayIndexOutOfBoundsException.
     */
    private Node getPassengerNode(int nodeNumber) {
        Node node = passengerNodes.get(nodeNumber);

        if (null == node) {
            node = new Node(nodeNumber);
            if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                node.posX = nodePositions[nodeNumber][0];
                node.posY = nodePositions[nodeNumber][1];
            }else {
                node.posX = nodePositionsT2[nodeNumber][0];
                node.posY = nodePositionsT2[nodeNumber][1];
            }
            passengerNodes.put(nodeNumber, node);
        }
        return node;
    }

    private Node getPlaneNode(int nodeNumber) {
        Node node = planeNodes.get(nodeNumber);

        if (null == node) {
            node = new Node(nodeNumber);
            // Centre of a grid cell: column n % 16 and row n / 16, 50 px per cell from 200, plus
            // 25 to reach the middle. E.g. node 17 is column 1, row 1, so (275, 275).
            node.posX = (nodeNumber % 16) * 50 + 200 + 25;
            node.posY = (nodeNumber / 16) * 50 + 200 + 25;
            planeNodes.put(nodeNumber, node);
        }
        return node;
    }

    private void createPassengerNodeData() {
        // Each row lists a node followed by the nodes it connects to; single-value rows such as
        // {88} only make sure the node exists. A pair listed once can still be walked both ways.
        int[][] nodes = {
                {0, 1}, {1, 125}, {2, 3}, {3, 4, 26}, {4, 5, 26, 27}, {5, 6, 27, 28}, {6, 7, 28, 29},
                {7, 8}, {8, 29}, {9, 8}, {10, 9, 30}, {11, 10, 30, 31, 32}, {12, 11, 32, 33}, {13, 12},
                {14, 13}, {15, 14}, {16, 15}, {17, 18}, {18, 19}, {19, 20}, {20, 5}, {21, 22}, {22, 23},
                {23, 24}, {24, 25}, {25, 11}, {26, 37}, {27, 40}, {28, 43}, {29, 46}, {30, 51}, {31, 54},
                {32, 57}, {33, 59}, {34, 35, 63}, {35, 36, 64}, {36, 37, 65}, {37, 38}, {38, 39, 66},
                {39, 40, 67}, {40, 41}, {41, 42, 68}, {42, 43, 69}, {43, 44}, {44, 45, 70}, {45, 46, 71},
                {46, 47}, {47, 48, 72}, {48, 49, 73}, {49, 50, 74}, {50, 51, 75}, {51, 52}, {52, 53, 76},
                {53, 54, 77}, {54, 55}, {55, 56, 78}, {56, 57, 79}, {57, 58, 80}, {58, 59, 81}, {59, 60, 82},
                {60, 61, 83}, {61, 62, 84}, {62, 85}, {63, 86}, {64, 89}, {65, 90}, {66, 91}, {67, 92},
                {68, 95}, {69, 96}, {70, 97}, {71, 100}, {72, 101}, {73, 102}, {74, 103}, {75, 104},
                {76, 105}, {77, 108}, {78, 109}, {79, 110}, {80, 113}, {81, 114}, {82, 115}, {83, 116},
                {84, 117}, {85, 119}, {86, 87}, {87, 88, 89}, {88}, {89, 90}, {90, 91}, {91, 92}, {92, 93},
                {93, 94, 95}, {94}, {95, 96}, {96, 97}, {97, 98}, {98, 99, 100}, {99}, {100, 101},
                {101, 102}, {102, 103}, {103, 104}, {104, 105}, {105, 106}, {106, 107, 108}, {107},
                {108, 109}, {109, 110}, {110, 111}, {111, 112, 113}, {112}, {113, 114}, {114, 115},
                {115, 116}, {116, 117}, {117, 118, 119}, {118}, {119}, {120, 7}, {121, 10}, {122, 34, 123},
                {123, 124}, {124, 86}, {125, 2}
        };

        for (int i = 0; i < nodes.length; i++) {
            // The call with no tails runs for every row, so each head gets a link array even if it
            // is never listed as a tail.
            addPassengerNode(nodes[i][0]);

            int length = nodes[i].length;
            for (int j = 1; j < length; j++) {
                // One pair per call; e.g. the row {3, 4, 26} becomes the edges 3-4 and 3-26.
                addPassengerNode(nodes[i][0], nodes[i][j]);
            }
        }
    }
    private void createPassengerNodeDataT2() {
        // Same row format as the T1 table. Some pairs are listed from both ends, e.g. {2, 3, 19}
        // and {3, 2, 4} both add 2-3, which only duplicates entries in linkedNodes.
        int[][] nodes = {
                {0, 1}, {1, 2, 10, 19}, {2, 3, 19}, {3,2,4}, {4,3,5}, {5,4,6}, {6,5,7}, {7,8,9, 20}, {8,7, 20},
                {9,7, 20}, {10, 1}, {11, 10}, {12, 11}, {13, 12}, {14, 13}, {15, 9}, {16,15}, {17, 16},
                {18, 17}, {19, 21}, {20, 32}, {21, 22}, {22, 23, 33}, {23, 24, 34}, {24, 25, 35},
                {25, 26, 36}, {26, 27, 37}, {27,26,38}, {28, 27, 39}, {29, 28, 40}, {30, 29, 41},
                {31, 30, 42}, {32,31}, {33,43}, {34,44},{35,45},{36,46},{37,47},{38,48},{39,49},{40,50},
                {41,51},{42,52},{43,53},{44,53},{45,54},{46,54},{47,54}, {48, 56},{49,56},{50,56},
                {51,57},{52,57},{53,55},{54,55},{55},{56,58},{57,58},{58}
        };

        for (int i = 0; i < nodes.length; i++) {
            addPassengerNode(nodes[i][0]);

            int length = nodes[i].length;
            for (int j = 1; j < length; j++) {
                addPassengerNode(nodes[i][0], nodes[i][j]);
            }
        }
    }


    // trainIndex : 101 ~ 132
    public Path getPassengerPathForTrain(int trainIndex) {
        // Builds a straight-line walk from one of nine route points to a random spot in an end
        // rectangle. trainNum = trainIndex - 101 indexes both 32-entry tables below, so trainIndex
        // must be 101..132.
        Path p = null;
        if (trainIndex < 100 && trainIndex > 200) return p;


        // Default route, walked in array order: seven points along y = 416 with x rising, then two
        // points going down at x = 572. The walk starts at startPoints[startIndex] and visits
        // every later point.
        int[][] startPoints = new int[][]{
                {354, 416}, {379, 416}, {420, 416}, {470, 416}, {511, 416}, {557, 416}, {585, 416}, {572, 433}, {572, 456}
        };
        int[] endPoints = new int[]{568, 456, 577, 490};

        // Route used when bits[trainNum] is non-zero: x falls from 847 to 597 along y = 416, then
        // two points go down at x = 597.
        int[][] startPointsLeft = new int[][]{
                {847, 416}, {805, 416}, {764, 416}, {715, 416}, {673, 416}, {631, 416}, {597, 416}, {597, 433}, {597, 456}
        };
        int[] endPointsLeft = new int[]{592, 456, 602, 490};


        int trainNum = trainIndex - 101;

        // Non-zero entries switch to the Left lists; e.g. trainIndex 118 gives trainNum 17, and
        // bits[17] = 0 keeps the default lists.
        int[] bits = new int[]{1,1,1,1,1, 1,1,1,1,1, 1,1,1,1,1, 1,1, 0,0, 1, 0,0,0,0,0,0,0,0,0,0,0,0};
        if (bits[trainNum] != 0) {
            startPoints = startPointsLeft;
            endPoints = endPointsLeft;
        }

        // Start position within the nine-point route; a lower value starts earlier and walks more
        // points. E.g. trainIndex 108 gives trainNum 7, bits[7] = 1 and indices[7] = 1, so the
        // walk begins near (805, 416) and passes the seven remaining Left points before the end
        // rectangle.
        int[] indices = new int[]{
                0, 0, 0, 0, 0, 0,
                1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6,
                5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0, 0, 0, 0
        };
        int startIndex = indices[trainNum];
        // Both route lists have nine points, so the loop below draws lines to points startIndex +
        // 1 through 8.
        int length = startPoints.length;

        p = new Path();
        Point pt = new Point();
        pt.x = startPoints[startIndex][0];
        pt.y = startPoints[startIndex][1];
        // Only the first point is jittered, by -9..8 px on each axis; the following corners are
        // exact.
        pt = getRandPositionAround(pt);
        p.moveTo(pt.x, pt.y);
        for (int i = startIndex + 1; i < length; i++) {
            p.lineTo(startPoints[i][0], startPoints[i][1]);
        }
        // The final point is random inside the DRect built from the four endPoints values, so
        // passengers of the same train end at different spots.
        pt = getRandPositionInRect(new DRect(endPoints[0], endPoints[1], endPoints[2], endPoints[3]));
        p.lineTo(pt.x, pt.y);


        return p;
    }

    /**
     * Maps a gate number to a passenger start index. For T1 the gate indexes a 51-entry table
     * directly (gates 0..50); for other terminals gate - 230 indexes a 39-entry table (gates
     * 230..268). Other gates throw ArrayIndexOutOfBoundsException, and -1 entries are returned as
     * they are. E.g. T1 gate 12 gives 20; gate 232 gives 11.
     */
    public int getPassengerIndexForGate(int gate) {
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            int[] indices = new int[]{
                    -1, 0, 0, 0, -1, 1, 0, 0, 0, 1, 2, 3, 20, -1, 19, 18, 17, 17, 17, 17, 17, 17, 17, 18, 19, 5, 6, 7, 10, 11,
                    25, 24, 23, 22, 21, 21, 21, 21, 21, 22, 23, 24, 12, 13, -1, 14, 15, 16, 16, 16, 16
            };

            return indices[gate];
        }else{
            int[] indices = new int[]{
                    -1, 0, 11, 12, 13, 14, 14, 14, 14, 14, 14, 14, 14, 14, -1, 13, 12, 10, 2, 3, 4, 5, 6, 7, 15,
                    17, 18, 18, 18, 18, 18, 18, 18, 18, 18, 17, 16, 15, 8
            };
            return indices[gate - 230];
        }

    }

    /**
     * Buckets a passenger index into one of the T1 walkway nodes 26..33, or node 19 or 20 for
     * other terminals; getPassengerPathOffTrainAndToImmigration uses the result as its end node.
     * E.g. T1 index 10 falls in the <= 11 band and gives 29, and index 19 passes every test and
     * gives 33.
     */
    public int getPassengerImmigrationIndex(int passengerIndex) {
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            return
                    (passengerIndex <= 4) ? 26 :
                            (passengerIndex <= 6) ? 27 :
                                    (passengerIndex <= 8) ? 28 :
                                            (passengerIndex <= 11) ? 29 :
                                                    (passengerIndex <= 14) ? 30 :
                                                            (passengerIndex <= 16) ? 31 :
                                                                    (passengerIndex <= 18) ? 32 : 33;
        }else{
            return (passengerIndex <= 5) ? 19 : 20;
        }
    }


    public Path getPassengerPathOffTrainAndToImmigration(String entranceName, int passengerIndex) {
        int entranceIndex = "ABCDEF".indexOf(entranceName);
        // Positions below 3, including -1 for a name not found in "ABCDEF", start at node 120; D
        // to F start at node 121. Both numbers appear only in the T1 walkway table.
        int startIndex = (entranceIndex < 3) ? 120 : 121;
        int endIndex = getPassengerImmigrationIndex(passengerIndex);
        Point pt;
        if (entranceIndex < 3) {
            // The first point is random inside one of two DRects, chosen by the same entrance test
            // as the start node.
            pt = getRandPositionInRect(new DRect(619, 807, 629, 841));
        } else {
            pt = getRandPositionInRect(new DRect(564, 807, 574, 841));
        }
        Path p = new Path();
        p.moveTo(pt.x, pt.y);

        // getPassengerPath resets and reruns the search, so the end node from
        // getPassengerImmigrationIndex must exist in the current walkway table.
        Path passengerPath = getPassengerPath(startIndex, endIndex);
        p.addPath(passengerPath);

        return p;
    }

    /**
     * Turns a passenger index into a walkway node. For T1 it adds 62, lifts results below 63 to 63
     * and replaces results above 85 with 123; e.g. 5 gives 67 and 30 gives 123. Other terminals
     * add 32 in total, lift results below 33 to 33 and keep results up to 42, while larger ones
     * fall back to the initial 42; e.g. 5 gives 37 and 15 gives 42.
     */
    public int getPassengerPackageIndex(int passengerIndex) {
        passengerIndex += 62;
        int ret = 42;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (passengerIndex < 63) passengerIndex = 63;
            ret = (passengerIndex > 85) ? 123 : passengerIndex;
        }else{
            passengerIndex -= 30;
            if(passengerIndex < 33) passengerIndex = 33;
            if(passengerIndex <= 42) ret = passengerIndex;
        }

        return ret;
    }

    /**
     * Letters A to E map to the T1 walkway nodes 88, 94, 99, 107 and 112, and A and B map to the
     * T2 nodes 55 and 58. Every other case returns 118, a node number found only in the T1 table:
     * a name StringUtil.isEmpty reports empty, a letter not handled for the terminal, or text not
     * found in "ABCDEF".
     */
    public int getPassengerEntranceIndex(String entranceName) {

        if (!StringUtil.isEmpty(entranceName)) {
            int entranceIndex = "ABCDEF".indexOf(entranceName);
            if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                if (entranceIndex == 0) return 88;
                else if (entranceIndex == 1) return 94;
                else if (entranceIndex == 2) return 99;
                else if (entranceIndex == 3) return 107;
                else if (entranceIndex == 4) return 112;
            }else{
                if (entranceIndex == 0) return 55;
                else if (entranceIndex == 1) return 58;
            }
        }
        return 118;
    }

    /**
     * Rebuilds the shortest hop route and draws it as straight lines through each node's position.
     * Both nodes must exist in passengerNodes: a missing start makes computePaths throw, and a
     * missing end leaves the list empty so path.get(0) throws. An unreachable end gives a one-node
     * list, so the Path is only a moveTo.
     */
    public Path getPassengerPath(int startIndex, int endIndex) {

        // The reset must come first: computePaths only ever lowers distances, so stale values from
        // an earlier query would block relaxation and keep old predecessors.
        initNodeData();
        computePaths(passengerNodes.get(startIndex));
        Node endNode = passengerNodes.get(endIndex);

        List<Node> path = new ArrayList<>();
        // Following previous from the end leads back to the start, whose previous is null; the
        // list is then reversed so it runs from start to end.
        while (endNode != null) {
            path.add(endNode);

            endNode = endNode.previous;
        }
        Collections.reverse(path);

        int length = path.size();
        Path p = new Path();
        p.moveTo(path.get(0).posX, path.get(0).posY);
        for (int i = 1; i < length; i++) {
            int x1 = path.get(i).posX;
            int y1 = path.get(i).posY;

            p.lineTo(x1, y1);
        }

        return p;
    }

    /**
     * Same route as the two-argument overload, but one end is jittered by -9..8 px: with bPack the
     * start moves and the end is exact, without it the start is exact and the end moves. Interior
     * nodes are always exact.
     */
    public Path getPassengerPath(int startIndex, int endIndex, boolean bPack) {

        initNodeData();
        computePaths(passengerNodes.get(startIndex));
        Node endNode = passengerNodes.get(endIndex);

        List<Node> path = new ArrayList<>();
        while (endNode != null) {
            path.add(endNode);

            endNode = endNode.previous;
        }
        Collections.reverse(path);

        int length = path.size();
        Path p = new Path();
        Point pt = new Point();
        if (bPack) {
            pt.x = path.get(0).posX;
            pt.y = path.get(0).posY;
            pt = getRandPositionAround(pt);
            p.moveTo(pt.x, pt.y);
        } else {
            p.moveTo(path.get(0).posX, path.get(0).posY);
        }
        // Stops before the last node, which the branch below draws either jittered or exact. With
        // a one-node route the loop does nothing and the final lineTo returns to that same node.
        for (int i = 1; i < length - 1; i++) {
            int x1 = path.get(i).posX;
            int y1 = path.get(i).posY;

            p.lineTo(x1, y1);
        }
        if (!bPack) {
            pt.x = path.get(length - 1).posX;
            pt.y = path.get(length - 1).posY;
            pt = getRandPositionAround(pt);
            p.lineTo(pt.x, pt.y);
        } else {
            p.lineTo(path.get(length - 1).posX, path.get(length - 1).posY);
        }

        return p;
    }

    /**
     * Resets both graphs, not only the one about to be searched, so every query costs a pass over
     * all nodes.
     */
    private void initNodeData() {
        Collection<Node> nodes = planeNodes.values();
        for (Node node : nodes) {
            node.init();
        }

        nodes = passengerNodes.values();
        for (Node node : nodes) {
            node.init();
        }
    }

    /**
     * Dijkstra's algorithm with every edge weighing 1, so minDistance ends as the hop count and
     * previous forms a shortest-path tree rooted at start. Among equal-length routes, the one kept
     * comes from whichever predecessor reached the node first, which depends on queue order and
     * link order.
     */
    private void computePaths(Node start) {


        start.minDistance = 0;
        PriorityQueue<Node> nodeQueue = new PriorityQueue<>();
        nodeQueue.add(start);

        while (!nodeQueue.isEmpty()) {
            Node current = nodeQueue.poll();
            // Every node needs a non-null linkedNodes here; the builders provide one by calling
            // addPassengerNode or addPlaneNode with no tails for each head, and addLink on every
            // tail.
            for (Node node : current.linkedNodes) {
                int d = current.minDistance + 1;

                if (d < node.minDistance) {
                    // PriorityQueue does not reorder an element whose key changes, so the node is
                    // removed before its distance drops and added back afterwards; remove has no
                    // effect if the node is not queued.
                    nodeQueue.remove(node);
                    node.minDistance = d;
                    node.previous = current;

                    nodeQueue.add(node);
                }
            }
        }
    }

    /**
     * Same search on the grid, but it returns the node list instead of drawing it. An end index
     * that is -1, blocked or out of range has no node, so the list comes back empty; an
     * unreachable end comes back as a one-element list.
     */
    private List<Node> getPlanePath(int startIndex, int endIndex) {
        initNodeData();
        computePaths(planeNodes.get(startIndex));
        Node endNode = planeNodes.get(endIndex);

        List<Node> path = new ArrayList<>();
        while (endNode != null) {
            path.add(endNode);

            endNode = endNode.previous;
        }
        Collections.reverse(path);

        return path;
    }


    /**
     * Only the T2 code selects blockAreaT2; any other terminal, including T1, uses blockArea. Each
     * free cell is linked to its free neighbours above, left, right and below, and because both
     * cells of a pair do this, each link appears twice in each node's array, which the search
     * tolerates.
     */
    private void createPlaneNodeData() {

        int[][] blocks = blockArea;
        if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            blocks = blockAreaT2;
        }

        // 320 cells = 16 columns by 20 rows.
        int num = 320;

        for (int i = 0; i < num; i++) {
            if (isBlock(i, num, blocks)) continue;

            int x = i % 16;
            int y = i / 16;

            addPlaneNode(i);
            // Offsets to the cell above, left, right and below in row-major order.
            int[] ds = {-16, -1, +1, +16};
            for (int j = 0; j < ds.length; j++) {

                // skip neighbours outside the 16 x 20 grid
                if (y == 0 && j == 0) continue;
                if (y == 19 && j == 3) continue;
                // Without the column checks, -1 from column 0 or +1 from column 15 would wrap to
                // the adjacent row, e.g. cell 16 - 1 = 15 is the last cell of row 0.
                if (x == 0 && j == 1) continue;
                if (x == 15 && j == 2) continue;

                int next = i + ds[j];
                if (isBlock(next, num, blocks)) continue;

                addPlaneNode(i, next);
            }
        }
    }


    /**
     * True when the index is outside 0..num-1 or lies in any inclusive [from, to] row of blocks;
     * e.g. with blockArea, 55 falls in {50, 61} and is blocked, while 62 is not. A null or empty
     * blocks array blocks only out-of-range indices.
     */
    public boolean isBlock(int next, int num, int[][] blocks) {

        if (next < 0) return true;
        if (next >= num) return true;

        if (null != blocks && blocks.length > 0) {
            for (int i = 0, n = blocks.length; i < n; i++) {
                if (blocks[i][0] <= next && next <= blocks[i][1])
                    return true;
            }
        }
        return false;
    }

    /**
     * Draws a plane from its sky slot to a gate: it starts at the slot point, follows grid nodes
     * with midpoint curves, curves toward the gate's contact point and then draws two straight
     * wing segments. skyPlacePoint has six rows, so skyFrom below 0 becomes 0 and 6 or more
     * becomes 5.
     */
    public Path getPlanePathFromSkyToGate(int skyFrom, int gateTo) {
        int[] gateGrid = gateToGrid;
        int[][] gateAllPoint = gateContactPoints;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode()) == false){
            gateGrid = gateToGridT2;
            gateAllPoint = gateContactPointsT2;
        }

        int n = skyPlacePoint.length;
        if (skyFrom < 0) skyFrom = 0;
        if (skyFrom >= 6) skyFrom = n - 1;

        // Each sky slot has its own grid start; e.g. slot 0 uses node 17, centred at (275, 275),
        // and slot 3 uses node 30, centred at (925, 275).
        int startIndex = (
                skyFrom == 0 ? 17 :
                        (skyFrom == 1) ? 19 :
                                (skyFrom == 2) ? 21 :
                                        (skyFrom == 3) ? 30 :
                                                (skyFrom == 4) ? 28 : 26);


        int gateNumber = 0;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            // T1 gates above 100 are shifted down by 50, so gates 101..132 use table rows 51..82
            // while gates 0..50 are used directly. For other terminals gate - 230 is the row, e.g.
            // gate 233 uses row 3.
            if (gateTo > 100) {
                gateTo -= 50;
            }
            // The gate must map to a cell other than -1, because the block after the loop reads
            // the last element of the returned list.
            gateNumber = gateGrid[gateTo];
        }else{
            gateTo -= 230;
            gateNumber = gateGrid[gateTo];
        }


        Path p = new Path();
        p.moveTo(skyPlacePoint[skyFrom][0], skyPlacePoint[skyFrom][1]);


        List<Node> path = getPlanePath(startIndex, gateNumber);
        int length = path.size();
        // Each call curves from the current pen position, with node i as control point, to the
        // midpoint between node i and node i + 1, so corners are rounded and the pen never sits
        // exactly on a grid centre.
        for (int i = 0; i < length - 1; i++) {
            int x0 = path.get(i).posX;
            int y0 = path.get(i).posY;
            int x1 = path.get(i + 1).posX;
            int y1 = path.get(i + 1).posY;

            addCurve(p, x0, y0, x1, y1);
        }
        {
            int x0 = path.get(length - 1).posX;
            int y0 = path.get(length - 1).posY;
            // The last curve aims at the gate's contact point in columns 0 and 1 and stops halfway
            // there; the wing block draws the rest in straight lines.
            int x1 = gateAllPoint[gateTo][0];
            int y1 = gateAllPoint[gateTo][1];

            addCurve(p, x0, y0, x1, y1);
        }

        // wing
        {
            int x = gateAllPoint[gateTo][0];
            int y = gateAllPoint[gateTo][1];
            // Straight line to the contact point, then on to the second point stored in columns 2
            // and 3 of the same row.
            p.lineTo(x, y);

            x = gateAllPoint[gateTo][2];
            y = gateAllPoint[gateTo][3];
            p.lineTo(x, y);
        }

        return p;
    }

    /**
     * Draws a plane from a lamp-in slot to a gate using the same curve and wing steps as
     * getPlanePathFromSkyToGate. Both lamp tables hold eight points, so n is 8 in either branch.
     */
    public Path getPlanePathToGate(int inPlaceNumber, int gate) {
        int n = 0;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            n = lampInPoint.length;
        }else{
            n = lampInPointT2.length;
        }
        if (inPlaceNumber < 0) inPlaceNumber = 0;
        // Values of n (8) and above become the last slot, n - 1 (7), and negative values become 0.
        if (inPlaceNumber >= n) inPlaceNumber = n - 1;

        Path p = new Path();
        int gateNumber = 2;
        int[] gateGrid = gateToGrid;
        int[][] gateAllPoint = gateContactPoints;
        int startInPlace = 125;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            p.moveTo(lampInPoint[inPlaceNumber][0], lampInPoint[inPlaceNumber][1]);

            // Grid start per slot: slots 0..3 use column 2 and slots 4..7 column 13, on rows 6..9.
            // E.g. slot 0 is node 98, centred at (325, 525), next to the lamp point (290, 513).
            startInPlace = (
                    (inPlaceNumber == 0) ? 98 :
                            (inPlaceNumber == 1) ? 114 :
                                    (inPlaceNumber == 2) ? 130 :
                                            (inPlaceNumber == 3) ? 146 :
                                                    (inPlaceNumber == 4) ? 109 :
                                                            (inPlaceNumber == 5) ? 125 :
                                                                    (inPlaceNumber == 6) ? 141 : 157);

            if (gate > 100) {
                gate -= 50;
            }
            gateNumber = gateGrid[gate];
        }else{
            p.moveTo(lampInPointT2[inPlaceNumber][0], lampInPointT2[inPlaceNumber][1]);

            // T2 grid starts per slot; e.g. slot 0 is node 50, column 2 row 3, centred at (325,
            // 375), next to the lamp point (290, 360).
            startInPlace = (
                    (inPlaceNumber == 0) ? 50 :
                            (inPlaceNumber == 1) ? 66 :
                                    (inPlaceNumber == 2) ? 98 :
                                            (inPlaceNumber == 3) ? 114 :
                                                    (inPlaceNumber == 4) ? 61 :
                                                            (inPlaceNumber == 5) ? 93 :
                                                                    (inPlaceNumber == 6) ? 109 : 125);

            gate -= 230;
            gateNumber = gateToGridT2[gate];
            gateAllPoint = gateContactPointsT2;
        }
        List<Node> path = getPlanePath(startInPlace, gateNumber);
        int length = path.size();

        // An empty list, from a -1 or absent gate cell, leaves the Path with only the moveTo to
        // the lamp point.
        if (length > 0) {
            for (int i = 0; i < length - 1; i++) {
                int x0 = path.get(i).posX;
                int y0 = path.get(i).posY;
                int x1 = path.get(i + 1).posX;
                int y1 = path.get(i + 1).posY;

                addCurve(p, x0, y0, x1, y1);
            }
            {
                int x0 = path.get(length - 1).posX;
                int y0 = path.get(length - 1).posY;
                int x1 = gateAllPoint[gate][0];
                int y1 = gateAllPoint[gate][1];

                addCurve(p, x0, y0, x1, y1);
            }

            // wing
            {
                int x = gateAllPoint[gate][0];
                int y = gateAllPoint[gate][1];
                p.lineTo(x, y);

                x = gateAllPoint[gate][2];
                y = gateAllPoint[gate][3];
                p.lineTo(x, y);
            }
        }

        return p;
    }

    /**
     * lampIn is not clamped and indexes lampInPoints directly, so it must be 0..7.
     */
    public Path getPlanePathToLampIn(int skyFrom, int lampIn) {

        int n = skyPlacePoint.length;
        if (skyFrom < 0) skyFrom = 0;
        if (skyFrom >= 6) skyFrom = n - 1;


        // The plane arrives 12 px beside the lamp point, to its right (+12) for sky slots 3..5 and
        // to its left (-12) for slots 0..2, and then finishes with a short curve and a line onto
        // the point itself.
        int tx = (skyFrom >= 3) ? 12 : -12;
        // from
        int startIndex = (
                skyFrom == 0 ? 17 :
                        (skyFrom == 1) ? 19 :
                                (skyFrom == 2) ? 21 :
                                        (skyFrom == 3) ? 30 :
                                                (skyFrom == 4) ? 28 : 26);

        // The default is replaced in both branches; lampIn values not matched by the earlier tests
        // fall to the last choice, 158 for T1 or 110 otherwise. E.g. T1 slot 0 ends at node 81,
        // column 1 row 5, centred at (275, 475).
        int endIndex = 94;
        int[][] lampInPoints = lampInPoint;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            endIndex = (
                    (lampIn == 0) ? 81 :
                            (lampIn == 1) ? 113 :
                                    (lampIn == 2) ? 129 :
                                            (lampIn == 3) ? 145 :
                                                    (lampIn == 4) ? 94 :
                                                            (lampIn == 5) ? 126 :
                                                                    (lampIn == 6) ? 142 : 158);
        }else{
            lampInPoints = lampInPointT2;
            endIndex = (
                    (lampIn == 0) ? 33 :
                            (lampIn == 1) ? 49 :
                                    (lampIn == 2) ? 81 :
                                            (lampIn == 3) ? 97 :
                                                    (lampIn == 4) ? 46 :
                                                            (lampIn == 5) ? 62 :
                                                                    (lampIn == 6) ? 94 : 110);
        }

        Path p = new Path();
        p.moveTo(skyPlacePoint[skyFrom][0], skyPlacePoint[skyFrom][1]);


        List<Node> path = getPlanePath(startIndex, endIndex);
        int length = path.size();
        for (int i = 0; i < length - 1; i++) {
            int x0 = path.get(i).posX;
            int y0 = path.get(i).posY;
            int x1 = path.get(i + 1).posX;
            int y1 = path.get(i + 1).posY;

            addCurve(p, x0, y0, x1, y1);
        }
        {
            int x0 = path.get(length - 1).posX;
            int y0 = path.get(length - 1).posY;
            // Curve toward the offset point; it ends halfway between the last node and that point.
            int x1 = lampInPoints[lampIn][0] + tx;
            int y1 = lampInPoints[lampIn][1];

            addCurve(p, x0, y0, x1, y1);
        }
        {
            int x0 = lampInPoints[lampIn][0] + tx;
            int y0 = lampInPoints[lampIn][1];
            int x1 = lampInPoints[lampIn][0];
            int y1 = lampInPoints[lampIn][1];

            // This quadTo ends halfway between the offset point and the lamp point. E.g. with lamp
            // x 290 and tx = -12, the control x is 278 and the curve ends at 284, and the lineTo
            // covers the last 6 px.
            addCurve(p, x0, y0, x1, y1);
            p.lineTo(lampInPoints[lampIn][0], lampInPoints[lampIn][1]);
        }

        return p;
    }


    /**
     * Draws a plane from a fixed top-row grid cell to sky slot skyNumber, finishing from a point
     * 12 px beside the slot. skyNumber is not clamped, so it must be 0..5 to index skyPlacePoint.
     * Slots 0..2 start at cell 7 and arrive from the right (+12); other values start at cell 8 and
     * arrive from the left (-12).
     */
    public Path getPlanePathToSkyPlace(int skyNumber) {
        //여기서 skyPlace 몇행 몇열 위치 정해주는거
        int tx = -12;
        int startIndex = 8;
        if (skyNumber >= 3) {
            tx = -12;
            startIndex = 8;
        } else {
            tx = 12;
            startIndex = 7;
        }

        // All end cells lie in row 0. skyNumber 5 and any unlisted value keep 8, which for
        // skyNumber 5 equals the start cell and gives a one-node route. E.g. skyNumber 1 runs from
        // cell 7 at (575, 225) to cell 5 at (475, 225).
        int endIndex = 8;
        if (skyNumber == 0)
            endIndex = 3;
        else if (skyNumber == 1)
            endIndex = 5;
        else if (skyNumber == 2)
            endIndex = 7;
        else if (skyNumber == 3)
            endIndex = 12;
        else if (skyNumber == 4)
            endIndex = 10;


        Path p = new Path();
        List<Node> path = getPlanePath(startIndex, endIndex);
        // Unlike the other plane methods, the pen starts on the first grid node itself and the
        // loop begins at i = 1, so the first curve runs from node 0 with node 1 as control to the
        // midpoint of nodes 1 and 2.
        p.moveTo(path.get(0).posX, path.get(0).posY);

        int length = path.size();
        for (int i = 1; i < length - 1; i++) {
            int x0 = path.get(i).posX;
            int y0 = path.get(i).posY;
            int x1 = path.get(i + 1).posX;
            int y1 = path.get(i + 1).posY;

            addCurve(p, x0, y0, x1, y1);
        }


        {
            int x0 = path.get(length - 1).posX;
            int y0 = path.get(length - 1).posY;
            int x1 = skyPlacePoint[skyNumber][0] + tx;
            int y1 = skyPlacePoint[skyNumber][1];

            addCurve(p, x0, y0, x1, y1);
        }
        {
            int x0 = skyPlacePoint[skyNumber][0] + tx;
            int y0 = skyPlacePoint[skyNumber][1];
            int x1 = skyPlacePoint[skyNumber][0];
            int y1 = skyPlacePoint[skyNumber][1];

            addCurve(p, x0, y0, x1, y1);
            p.lineTo(skyPlacePoint[skyNumber][0], skyPlacePoint[skyNumber][1]);
        }

        return p;
    }

    /**
     * Quadratic segment from the pen's current point, with (x0, y0) as control, ending at the
     * midpoint of (x0, y0) and (x1, y1); (x1, y1) itself is not reached. E.g. (275, 275) to (325,
     * 275) gives quadTo(275, 275, 300, 275).
     */
    private void addCurve(Path p, float x0, float y0, float x1, float y1) {
        float midpointX = (x1 - x0) / 2 + x0;
        float midpointY = (y1 - y0) / 2 + y0;

        p.quadTo(x0, y0, midpointX, midpointY);
    }

    /**
     * For T1, 28..50 and 117..132 give LEFT, except 120, which the later test turns back to RIGHT;
     * every other value is RIGHT. For other terminals, 251 and above give LEFT. E.g. T1 30 gives
     * LEFT and 120 gives RIGHT.
     */
    public int getPlaneDirection(int grid) {
        int order = RIGHT;
        if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (28 <= grid && grid <= 50) order = LEFT;
            if (117 <= grid && grid <= 132) order = LEFT;
            if (grid == 120) order = RIGHT;
        }else{
            if (grid >= 251) order = LEFT;
        }
        return order;
    }

    /**
     * Claims the first free sky slot in the order for the grid's direction, stores dw there and
     * returns its index. LEFT tries 0, 1, 2 before 5, 4, 3, and RIGHT tries 3, 4, 5 before 2, 1,
     * 0. Returns -1 and stores nothing when all six are taken. Calling again before removal stores
     * the same dw in a second slot.
     */
    public int getSkyPlaceIndex(int grid, PlaneDrawer dw) {

        int[] orderLeft = {0, 1, 2, 5, 4, 3};
        int[] orderRight = {3, 4, 5, 2, 1, 0};

        int n = skyPlace.length;
        int[] order = orderLeft;

        int direction = getPlaneDirection(grid);

        if (direction == RIGHT) order = orderRight;

        n = order.length;
        for (int i = 0; i < n; i++) {
            int pos = order[i];

            if (skyPlace[pos] == null) {
                skyPlace[pos] = dw;

                return pos;
            }

        }

        return -1;
    }

    /**
     * Frees only the first slot holding this exact reference (== comparison); if dw is not stored,
     * nothing changes.
     */
    public void removeSkyPlaceIndex(PlaneDrawer dw) {

        int n = skyPlace.length;

        for (int i = 0; i < n; i++) {
            PlaneDrawer dw2 = skyPlace[i];
            if (dw2 == dw) {
                skyPlace[i] = null;
                break;
            }
        }
    }

    /**
     * Sky-slot occupancy whose indices match the rows of skyPlacePoint; null means the slot is
     * free.
     */
    PlaneDrawer[] skyPlace = new PlaneDrawer[6];


    //---------------------------
    final int[][] skyPlacePoint = { //각 비행기 view 위치
            {334, 242},
            {426, 242},
            {518, 242},

            {854, 242},
            {763, 242},
            {670, 242},
    };

    /**
     * T1 lamp-in points: rows 0..3 lie on x = 290 and rows 4..7 on x = 898, matching the two
     * halves that getLampInIndex hands out.
     */
    final int[][] lampInPoint = {
            {290, 513},
            {290, 574},
            {290, 636},
            {290, 698},

            {898, 513},
            {898, 574},
            {898, 636},
            {898, 698},
    };

    /**
     * T2 lamp-in points, using the same two x values and the same left and right halves as the T1
     * table, with smaller y values.
     */
    final int[][] lampInPointT2 = {
            {290, 360},
            {290, 422},
            {290, 484},
            {290, 546},

            {898, 360},
            {898, 422},
            {898, 484},
            {898, 546},
    };
    /**
     * Occupancy of the eight lamp-in slots; null means free.
     */
    PlaneDrawer[] lampIn = new PlaneDrawer[8];

    /**
     * LEFT searches slots 0..3 and RIGHT slots 4..7, claiming the first free one. When all four
     * are taken it returns n - 1 (3 or 7) without storing dr, so that slot keeps its current owner
     * and a later removeLampInIndex(dr) finds nothing to clear.
     */
    public int getLampInIndex(int grid, PlaneDrawer dr) {

        int start = 0;
        int n = start + 4;

        int direction = getPlaneDirection(grid);

        if (direction == RIGHT) {
            start += 4;
            n += 4;
        }
        for (int i = start; i < n; i++) {
            if (lampIn[i] == null) {
                lampIn[i] = dr;

                return i;
            }
        }

        return n - 1;
    }

    /**
     * Clears only the first slot holding this exact drawer reference; nothing changes if it is not
     * stored.
     */
    public void removeLampInIndex(PlaneDrawer dr) {

        int n = lampIn.length;

        for (int i = 0; i < n; i++) {
            PlaneDrawer dr2 = lampIn[i];
            if (dr2 == dr) {
                lampIn[i] = null;
                break;
            }
        }
    }
    //---------------------------


    static final int[] gateToGrid = new int[]{
            -1, 270, 285, 285, -1, 222, 270, 239, 239, 222,
            205, 205, 205, -1, 205, 205, 189, 189, 173, 156,
            155, 153, 169, 185, 185, 185, 185, 184, 183, 182,
            182, 182, 182, 182, 166, 149, 148, 162, 178, 178,
            194, 194, 194, 194, -1, 209, 209, 224, 224, 240,
            257, 78, 62, 94, 46, 109, 45, 108, 44, 107,
            43, 106, 42, 105, 41, 104, 40, 104, 39, 102,
            39, 102, 38, 101, 37, 100, 36, 99, 35, 98,
            34, 81, 49
    };
    /**
     * Grid cell per T2 gate row (gate - 230), 39 rows for gates 230..268; rows holding -1 have no
     * cell.
     */
    static final int[] gateToGridT2 = new int[]{
            -1, 237, 237, 221,205,189,173,173,156,155,
            155, 154,170,185,-1,185,185,201,201,201,
            200,199,198,198,198,182, 182,165,148,148,
            148, 147, 147, 162, 177, 193, 193, 209, 225
    };


    /**
     * Two points per gate row: columns 0-1 are the point the last curve aims at and the wing line
     * starts from, and columns 2-3 are where the wing line ends. Rows line up with gateToGrid:
     * 0..50 for T1 gates 0..50 and 51..82 for gates 101..132. Row 0 is empty and some rows are all
     * -1.
     */
    static final int[][] gateContactPoints = new int[][]{
            new int[]{},
            new int[]{797, 971,822, 962},
            new int[]{823, 988, 839, 972},
            new int[]{868,1008, 867, 982},
            new int[]{-1,-1,-1,-1},
            new int[]{877, 875,  838,906},
            new int[]{921,989, 898,971},
            new int[]{943,948,911,947},
            new int[]{927, 912, 904, 925},
            new int[]{899, 897, 878, 909},
            new int[]{849, 866, 825, 885},
            new int[]{811, 856, 792, 875},
            new int[]{804, 861, 774, 855},
            new int[]{-1,-1,-1,-1},
            new int[]{822, 838,786, 831},
            new int[]{835, 814, 799, 808},
            new int[]{845,793,814,785},
            new int[]{850, 762, 819,766},
            new int[]{839,737,810,752},
            new int[]{799, 717,787, 742},
            new int[]{746, 715, 757,739},
            new int[]{710, 730, 734,747},
            new int[]{701, 766,721,768},
            new int[]{695,789,710,791},
            new int[]{678, 811, 697,815},
            new int[]{684,826,692,851},
            new int[]{669,820,663,840},
            new int[]{655,811,642,832},

            new int[]{535,816,557,852},
            new int[]{543, 822,517,852},
            new int[]{552,828,521,835},
            new int[]{539,805,507,811},
            new int[]{506, 786,493,789},
            new int[]{506,761,478,767},
            new int[]{497,729,469,745},
            new int[]{456,712,441,737},
            new int[]{392, 715,409,743},
            new int[]{352,740,386,753},
            new int[]{349, 768,380,768},
            new int[]{351,792,379,787},
            new int[]{356,818,393,810},
            new int[]{391,837, 415, 832},
            new int[]{397,845,416,865},
            new int[]{356, 856,381,878},
            new int[]{-1,-1,-1,-1},
            new int[]{321, 872,346,891},
            new int[]{301,894,318,906},
            new int[]{270, 914, 292,926},
            new int[]{253,951,286,949},
            new int[]{276, 998,303,973},
            new int[]{349, 999,342,979},

            new int[]{919,     416,     900,     416},
            new int[]{918,     363,     893,     382},
            new int[]{896,     476,     882,     458},
            new int[]{886,     339,     872,     367},
            new int[]{847,     490,     847,     469},
            new int[]{851,     334,     851,     355},
            new int[]{805,     489,     805,     468},
            new int[]{805,     336,     805,     357},
            new int[]{764,     489,     764,     469},
            new int[]{768,     340,     767,     356},
            new int[]{715,     490,     715,     467},
            new int[]{719,     341,     718,     356},
            new int[]{673,     489,     673,     464},
            new int[]{673,     346,     673,     369},
            new int[]{644,     490,     639,     463},
            new int[]{631,     345,     631,     380},
            new int[]{597,     502,     597,     454},
            new int[]{585,     351,     585,     371},
            new int[]{547,     496,     551,     462},
            new int[]{557,     352,     557,     381},
            new int[]{511,     492,     511,     464},
            new int[]{514,     344,     513,     363},
            new int[]{470,     491,     470,     464},
            new int[]{470,     347,     470,     370},
            new int[]{420,     489,     420,     463},
            new int[]{423,     348,     422,     367},
            new int[]{378,     498,     378,     464},
            new int[]{379,     349,     379,     371},
            new int[]{335,     482,     340,     464},
            new int[]{353,     349,     353,     369},
            new int[]{297,     462,     319,     444,},
            new int[]{297,     399,     313,     404},

    };

    /**
     * Same layout for T2, indexed by gate - 230 over rows 0..38; some consecutive rows repeat the
     * same points.
     */
    static final int[][] gateContactPointsT2 = new int[][]{
            new int[]{},

            new int[]{        832,    954,         806,      954},
            new int[]{        829,    927,         812,      917},
            new int[]{        841,    875,         825,      868},
            new int[]{        853,    829,         836,      821},
            new int[]{        863,    797,         847,      791},


            new int[]{        862,    741,         846,      751},
            new int[]{        862,    741,         846,      751},

            new int[]{        824,    715,         818,      731},
            new int[]{        788,    714,         792,      730},
            new int[]{        788,    714,         792,      730},
            new int[]{        761,    725,         768,      740},
            new int[]{        738,    747,         754,      757},


            new int[]{        739,    802,         755,      795},
            new int[]{        -1,    -1,         -1,      -1},

            new int[]{        741,    809,         757,      809},
            new int[]{        731,    841,         747,      848},
            new int[]{        719,    876,         729,      891},
            new int[]{        690,    888,         694,      904},
            new int[]{        657,    891,         653,      907},
            new int[]{        615,    891,         615,      907},
            new int[]{        574,    891,         577,      907},
            new int[]{        536,    891,         539,      907},
            new int[]{        502,    889,         498,      905},
            new int[]{        471,    867,         455,      877},
            new int[]{        456,    808,         440,      816},
            new int[]{        452,    803,         436,      796},
            new int[]{        456,    752,         440,      762},
            new int[]{        436,    723,         425,      739},
            new int[]{        436,    723,         425,      739},
            new int[]{        402,    714,         399,      730},
            new int[]{        368,    717,         374,      733},
            new int[]{        368,    717,         374,      733},
            new int[]{        330,    747,         346,      757},
            new int[]{        331,    797,         347,      790},
            new int[]{        344,    844,         360,      837},
            new int[]{        347,    874,         363,      869},
            new int[]{        363,    926,         379,      916},
            new int[]{        370,    954,         386,      954},


    };

    /**
     * Inclusive ranges of T1 grid cells left out of the plane graph; e.g. {50, 61} removes columns
     * 2..13 of row 3, since 50 = 3 * 16 + 2 and 61 = 3 * 16 + 13.
     */
    final static int[][] blockArea =
            {{50, 61},
                {66, 77},
                {82, 93},
                {163, 165},
                {170, 172},
                {179, 181},
                {186, 188},
                {195, 204},
                {210, 221},
                {225, 238},
                {241, 254},
                {258, 269}
            };


      /**
       * Same format for T2; e.g. {162, 165} removes columns 2..5 of row 10.
       */
      final static int[][] blockAreaT2 =
            {
                {162, 165},
                    {170, 172},
                    {178, 181},
                    {186, 188},
                    {194, 197},
                    {202, 204},
                    {210, 220},
                    {226, 236},
                    {243, 252}
            };


    /**
     * Screen positions of the T1 walkway nodes, with row n for node number n; every node number
     * used in the T1 link table, up to 125, must have a row here.
     */
    final static int[][] nodePositions =
            {
                    {865, 946},     //bottom
                    {839, 930},     //bottom
                    {795, 908},     //bottom
                    {767, 899},     //bottom
                    {738, 891},     //bottom
                    {705, 881},     //bottom
                    {652, 875},     //top엘리베이터 아래 길
                    {626, 872},     //top엘리베이터 아래 길
                    {618, 871},     //top엘리베이터 아래 길
                    {579, 871},     //top엘리베이터 아래 길
                    {570, 872},     //top엘리베이터 아래 길
                    {493, 881},     //top엘리베이터 아래 길
                    {444, 894},     //top엘리베이터 아래 길
                    {411, 906},     //top엘리베이터 아래 길
                    {382, 917},     //top엘리베이터 아래 길
                    {354, 931},     //top엘리베이터 아래 길
                    {331, 947},     //top엘리베이터 아래 길
                    {771, 773},     //bottom 오른 위 길
                    {754, 800},     //bottom 오른 위 길
                    {741, 822},     //bottom 오른 위 길
                    {726, 845},     //bottom 오른 위 길


                    {424, 768},   //bottom 왼 위 길
                    {431, 777},   //bottom 왼 위 길
                    {444, 799},   //bottom 왼 위 길
                    {457, 822},   //bottom 왼 위 길
                    {472, 847},   //bottom 왼 위 길


                    {745, 904},     //top
                    {714, 896},     //top
                    {681, 889},     //top
                    {646, 885},     //top 위 오 밴
                    {543, 885},     //top 위 왼 밴
                    {511, 889},     //top
                    {478, 896},     //top
                    {447, 905},     //top
                    {779, 952},     //top 아래 위 오 밴
                    {763, 946},     //top 아래 위 오 밴
                    {751, 942},     //top 아래 위 오 밴
                    {745, 940},     //top 아래 위 오 밴
                    {734, 937},     //top 아래 위 오 밴
                    {722, 934},     //top 아래 위 오 밴
                    {714, 932},     //top 아래 위 오 밴
                    {702, 929},     //top 아래 위 오 밴
                    {689, 927},     //top 아래 위 오 밴
                    {681, 925},     //top 아래 위 오 밴
                    {669, 923},     //top 아래 위 오 밴
                    {655, 921},     //top 아래 위 오 밴
                    {646, 920},     //top 아래 위 오 밴
                    {635, 919},     //top 아래 위 오 밴
                    {623, 917},     //top 아래 위 오 밴
                    {573, 917},     //top 아래 왼 위 밴
                    {561, 919},     //top 아래 왼 위 밴
                    {544, 921},     //top 아래 왼 위 밴
                    {539, 922},     //top 아래 왼 위 밴
                    {529, 923},     //top 아래 왼 위 밴
                    {511, 925},     //top 아래 왼 위 밴
                    {506, 926},     //top 아래 왼 위 밴
                    {495, 929},     //top 아래 왼 위 밴
                    {477, 933},     //top 아래 왼 위 밴
                    {466, 936},     //top 아래 왼 위 밴
                    {447, 941},     //top 아래 왼 위 밴
                    {435, 946},     //top 아래 왼 위 밴
                    {419, 952},     //top 아래 왼 위 밴
                    {406, 958},     //top 아래 왼 위 밴


                    {770, 961},     //top 아래 위 오 밴
                    {755, 955},     //top 아래 위 오 밴
                    {743, 950},     //top 아래 위 오 밴
                    {727, 945},     //top 아래 위 오 밴
                    {715, 942},     //top 아래 위 오 밴
                    {697, 937},     //top 아래 위 오 밴
                    {683, 935},     //top 아래 위 오 밴
                    {664, 931},     //top 아래 위 오 밴
                    {651, 929},     //top 아래 위 오 밴
                    {631, 927},     //top 아래 위 오 밴
                    {619, 926},     //top 아래 위 오 밴
                    {578, 926},     //top 아래 왼 위 밴
                    {565, 927},     //top 아래 왼 위 밴
                    {544, 929},     //top 아래 왼 위 밴
                    {532, 931},     //top 아래 왼 위 밴
                    {511, 934},     //top 아래 왼 위 밴
                    {500, 937},     //top 아래 왼 위 밴
                    {482, 942},     //top 아래 왼 위 밴
                    {472, 946},     //top 아래 왼 위 밴
                    {453, 951},     //top 아래 왼 위 밴
                    {442, 955},     //top 아래 왼 위 밴
                    {426, 961},     //top 아래 왼 위 밴
                    {416, 967},     //top 아래 왼 위 밴


                    {756, 975},     //top 맨 아래 위 오
                    {748, 972},     //top 맨 아래 위 오
                    {742, 980},     //top 맨 아래 위 오
                    {741, 968},     //top 맨 아래 위 오
                    {731, 964},     //top 맨 아래 위 오
                    {715, 959},     //top 맨 아래 위 오

                    {703, 955},     //top 맨 아래 위 오
                    {696, 954},     //top 맨 아래 위 오
                    {691, 963},     //top 맨 아래 위 오
                    {686, 951},     //top 맨 아래 위 오

                    {674, 949},     //top 맨 아래 위 오
                    {655, 947},     //top 맨 아래 위 오
                    {646, 945},     //top 맨 아래 위 오
                    {643, 954},     //top 맨 아래 위 오
                    {642, 945},     //top 맨 아래 위 오

                    {624, 944},     //top 맨 아래 오 위 왼
                    {611, 942},     //top 맨 아래 오 위 왼
                    {585, 942},     //top 맨 아래 왼 위 오
                    {572, 943},     //top 맨 아래 왼 위 오
                    {552, 944},     //top 맨 아래 왼 위 오
                    {547, 945},     //top 맨 아래 왼 위 오
                    {551, 955},     //top 맨 아래 왼 위 오
                    {542, 945},     //top 맨 아래 왼 위 오
                    {520, 948},     //top 맨 아래 왼 위 오
                    {508, 951},     //top 맨 아래 왼 위 오
                    {498, 954},     //top 맨 아래 왼 위 오
                    {502, 964},     //top 맨 아래 왼 위 오
                    {490, 955},     //top 맨 아래 왼 위 오
                    {480, 959},     //top 맨 아래 왼 위 오
                    {465, 964},     //top 맨 아래 왼 위 오
                    {452, 969},     //top 맨 아래 왼 위 오
                    {441, 974},     //top 맨 아래 왼 위 오
                    {448, 981},     //top 맨 아래 왼 위 오
                    {429, 979},     //top 맨 아래 왼 위 오


                    {624, 841},     //bottom 엘리베이터 아래, 왼쪽에서 오른쪽
                    {569, 841},     //bottom 엘리베이터 아래, 오른쪽에서 왼쪽

                    {791, 959},     //bottom 맨 아래 오른 두줄, 아래서 위로 올라감
                    {781, 968},     //bottom 맨 아래 오른 두줄, 위에서 아래로 내려옴
                    {765, 982},     //bottom 맨 아래 오른 두줄, 오른에서 왼로 내려옴

                    {821, 920},     //top 맨 아래 밴 두줄, 왼에서 오른으로 올라옴

            };

    /**
     * Screen positions of the T2 walkway nodes, with row n for node number n; the T2 link table
     * uses nodes 0..58.
     */
    final static int[][]nodePositionsT2 = {
            {756, 951}, //top 맨아래 위 오른 게이트-둘
            {716, 946}, //top 맨아래 위 오른 게이트
            {698, 940}, //top 맨아래 아래 오른 게이트
            {651, 941}, //top 맨아래 아래 오른 게이트
            {614, 939}, //top 맨아래 아래 오른 게이트
            {578, 939}, //top 맨아래 아래 오른 게이트
            {542, 941}, //top 맨아래 아래 오른 게이트
            {494, 942}, //top 맨아래 아래 오른 게이트
            {432, 951}, //top 맨아래 아래 왼 게이트-둘

            {447, 932}, //top 왼 게이트
            {754, 918}, //맨 좌상단
            {773, 896}, //위  
            {785, 857}, //오 중앙
            {798, 809}, //아래
            {799, 771}, //게이트 아래

            {419, 895}, //맨 우상단
            {404, 858}, //아래
            {398, 826}, //왼 중앙
            {391, 771}, //위, 게이트 위

            {711, 960}, //top 자유구역 엘베 아래
            {477, 962}, //top 자유구역 엘베 아래

            {700, 997}, //top 자유구역 중앙
            {670, 997}, //top 자유구역 중앙
            {656, 997}, //top 자유구역 중앙
            {642, 997}, //top 자유구역 중앙
            {628, 997}, //top 자유구역 중앙
            {614, 997}, //top 자유구역 중앙
            {572, 997}, //top 자유구역 중앙
            {559, 997}, //top 자유구역 중앙
            {546, 997}, //top 자유구역 중앙
            {532, 997}, //top 자유구역 중앙
            {519, 997}, //top 자유구역 중앙
            {487, 997}, //top 자유구역 중앙


            {666, 1090}, //top 테러대응
            {653, 1006},
            {639, 1005},
            {625, 1004},
            {612, 1003},
            {570, 1003},
            {557, 1005},
            {543, 1006},
            {530, 1007},
            {517, 1009},

            {663, 1026}, //top 테러대응
            {651, 1023},
            {638, 1022},
            {625, 1021},
            {612, 1021},
            {571, 1021},
            {558, 1022},
            {545, 1022},
            {531, 1025},
            {520, 1026},

            {649, 1035}, //top 테러대응 중앙
            {632, 1035}, //top 테러대응 중앙

            {640, 1043}, //top 테러대응 오
            {557, 1035}, //top 테러대응 왼
            {538, 1035}, //top 테러대응 왼
            {547, 1044}, //top 테러대응 왼


    };

    /**
     * Returns 24 when StringUtil.isEmpty reports the belt empty or when it starts with "D";
     * otherwise the belt is parsed as a decimal int, so any other non-numeric text throws
     * NumberFormatException.
     */
    public static int parseCarousel(String theBelt, String terminal) {
        int ret = 24;

        if (StringUtil.isEmpty(theBelt)) return ret;

        if (theBelt.startsWith("D"))
            return ret;

        ret = Integer.parseInt(theBelt);
        return ret;
    }

    /**
     * x is drawn from 0..width-1 and y from 0..height-1 and added to the rect's left and top, so
     * the right and bottom edges are never picked. Width and height must be positive or nextInt
     * throws IllegalArgumentException. A new Random is created on each call.
     */
    public static Point getRandPositionInRect(DRect rect) {
        Random r = new Random();

        int width = rect.width();
        int height = rect.height();

        int x = r.nextInt(width);
        int y = r.nextInt(height);

        return new Point(rect.left() + x, rect.top() + y);
    }

    /**
     * nextInt(18) - 9 gives offsets from -9 to 8, one pixel more room on the negative side; e.g. a
     * draw of 0 shifts by -9 and a draw of 17 by +8. A new Point is returned and ptSrc is not
     * modified.
     */
    public static Point getRandPositionAround(Point ptSrc) {
        Random r = new Random();

        int size = 9;
        int dx = r.nextInt(size * 2) - size;
        int dy = r.nextInt(size * 2) - size;

        return new Point(ptSrc.x + dx, ptSrc.y + dy);
    }
}
