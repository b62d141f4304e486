/*
 * Graph vertex for the path searches: it holds coordinates, an adjacency array grown by addLink,
 * and per-search state (minDistance, previous) that init resets and compareTo orders for the
 * priority queue.
 */
package com.eltevia.icairport.indoor;

public class Node implements Comparable<Node> {
    public final int nodeNumber;

    public double lat;
    public double lng;

    /**
     * Integer.MAX_VALUE marks a node that the current search has not reached yet.
     */
    public int minDistance = Integer.MAX_VALUE;
    public Node previous;      //이전 Node 탐색 시 필요
    public Node[] linkedNodes; //연결 노드, 1개 이상 (1:n 가 될 수 있음)

    public Node(int nodeNumber) {
        this.nodeNumber = nodeNumber;
        init();
    }

    public void init() { //경로 탐색 시 매번 초기화해줘야됨
        minDistance = Integer.MAX_VALUE;
        previous = null;
    }

    @Override
    public int compareTo(Node other) {
        // The distances are never negative, so this subtraction stays within int range, even
        // against Integer.MAX_VALUE.
        int dis = this.minDistance - other.minDistance;
        if (dis == 0)
            return 0;
        else {
            if (dis > 0)
                return 1;
            else
                return -1;
        }
    }

    /**
     * The first call keeps the passed array itself as linkedNodes; later calls copy the old and
     * new links into a fresh array, so even an empty argument leaves a non-null array.
     */
    public void addLink(Node... otherLinkedNode) { // 1:n link 함
        if (linkedNodes == null) {
            this.linkedNodes = otherLinkedNode;
        } else {
            Node[] temp = new Node[linkedNodes.length + otherLinkedNode.length];
            System.arraycopy(linkedNodes, 0, temp, 0, linkedNodes.length);
            System.arraycopy(otherLinkedNode, 0, temp, this.linkedNodes.length, otherLinkedNode.length);
            this.linkedNodes = temp;
        }
    }
}
