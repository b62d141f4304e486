/*
 * Maps indoor concourse positions to box, area and gate indices, and finds passenger routes over
 * small node graphs. The constructor builds the second-floor graph from nodePositionCon2F, while
 * the graph over nodePositionCon is built the first time getPassengerPath needs it. Each route
 * method resets every node with init, runs computePaths from the start node, then follows previous
 * links back from the goal and reverses them. The box methods test coordinates against
 * LatLngBounds built from groups of four boundsCon rows, where the first two rows give an outer
 * box and the last two an inner one.
 */
package com.eltevia.icairport.indoor;

import com.brilebex.logger.Logger;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.PriorityQueue;

public class IndoorPathFinder {

    /**
     * Row n holds the latitude and longitude of node n in passengerNode, read by getPassengerNode.
     */
    final static Double[][] nodePositionCon = { // 승객
            {37.45353931666494, 126.4409196355932},
            {37.45379713380839, 126.44134821271746},
            {37.45419081848604, 126.44202524305342},
            {37.45464954329766, 126.44285062904238},
            {37.45502890664341, 126.44352058247932},
            {37.4554525422548, 126.44432464835523},
            {37.455804500889585, 126.44488214048307},
            {37.45616305443909, 126.44552670100741},
            {37.456524674386706, 126.4461904806065},
            {37.45690804827911, 126.44685530638083},
            {37.4573624531029, 126.44769761180147},
            {37.45774799838546, 126.44836039664625},
            {37.45813533055087, 126.44904200607698}};

    /**
     * Row n gives the coordinates of node n in passengerNodeCon2F; the graph built in
     * createPassengerNodeDataConExit reads rows 0 to 15.
     */
    final static Double[][] nodePositionCon2F = {//승객 2층
            {37.453480888558715, 126.44110542967769},
            {37.453657622699446, 126.4414726158405},
            {37.45405006451424, 126.44214981737984},
            {37.454510178678504, 126.44297297126099},
            {37.45490882235216, 126.44365550658864},
            {37.45527208645910, 126.44432292528825},
            {37.45539271021105, 126.44419885682561},//42B
            {37.45552788297102, 126.44442494865028},
            {37.45575103752615, 126.44493764689133},
            {37.456139230593635, 126.44556194038711},
            {37.45618714230995, 126.44587296087646},//40B
            {37.456422224475595, 126.44629664959213},
            {37.456800169968744, 126.44697640393844},
            {37.45725152867129, 126.44779764054552},
            {37.457644969052986, 126.44846558983807},
            {37.45799930325130, 126.44905678785356}};

    /**
     * Read by getGatePos, indexed by gate number minus 101 for gates 101 to 199, or by the raw
     * value otherwise.
     */
    final static Double[][] nodeConGate = {
            {37.458338658968540, 126.44928606193457},
            {37.458404118292680, 126.44914266908700},
            {37.458133294711710, 126.44935543216843},
            {37.458408848831960, 126.44900988556111},
            {37.457967185449580, 126.44919791659390},
            {37.458344263118256, 126.44887333800466},
            {37.457450863777005, 126.44863960262609},
            {37.458103015912230, 126.44806494820267},
            {37.457082491731974, 126.44795899459030},
            {37.457793017551836, 126.44735142530436},
            {37.456618596741440, 126.44711906899931},//37B
            {37.457308096032726, 126.44651592338954},
            {37.456258289275290, 126.44643632132602},
            {37.456870174392485, 126.44589780093617},
            {37.455835303186050, 126.44585113854043},
            {0.000000000000000 , 0.00000000000000 },
            {37.455462036987264, 126.4451894511754},
            {37.455922635993680, 126.44406158059542},
            {37.455108865307210, 126.44450131875772},
            {37.455108865307210, 126.44450131875772},
            {37.454740206154140, 126.44378307397176},
            {37.455404554755480, 126.44317211755009},
            {37.454368322104700, 126.44311168109823},
            {37.454965385196850, 126.44255795263075},
            {37.453901379966510, 126.44228359386608},
            {37.454564581504520, 126.44168068139163},
            {37.453516600083230, 126.44159756445742},
            {37.454114431636860, 126.44104679600127},
            {37.453326591144970, 126.44103151276295},
            {37.453742894375440, 126.44076550199600},
            {37.453310431972980, 126.44083866101369},
            {37.453496800953760, 126.44063590695850}
    };

    /**
     * Consecutive rows are corner points tested in getPassengerConIndex; area k is matched through
     * rows 2k to 2k+3.
     */
    final static Double[][] areaPositionCon = {
            {37.45371095970869 ,126.44001604470776},
            {37.452857786468030, 126.44076377909704},
            {37.454043140140776, 126.44057483276350},
            {37.453167798314944, 126.44136568705966},//5
            {37.454321002534390, 126.44096859584971},
            {37.453432792891896, 126.44176848041360},
            {37.454727817054370, 126.44170610791696},//11
            {37.453842409110080, 126.44244247495800},
            {37.455141257043460, 126.44249511191543},
            {37.454306657596184, 126.44326910737487},//21
            {37.455586890684960, 126.44318226317273},

            {37.454694099564385, 126.44392747651455},//33
            {37.455947109960620, 126.44384366863972},
            {37.455039715479320, 126.44465522558255},
            {37.456059286752220, 126.44407430493584},//43
            {37.455163306180240, 126.44486881073192},
            {37.456346717743834, 126.44465387315870},
            {37.455447152572780, 126.44544065924593},//53
            {37.456692925090906, 126.44523155728803},
            {37.455785417267210, 126.44605409690075},
            {37.457099018038036, 126.44583375467914},//61
            {37.456164088705680, 126.44669239134186},
            {37.457472592642084, 126.44653358184262},
            {37.456547342332870, 126.44734048530368},//71
            {37.457965920372224, 126.44735658896286},
            {37.457035417396220, 126.44815163532309},
            {37.458293828457580, 126.44803964420095},//81
            {37.457425322188640, 126.44881057564838},
            {37.458733303446760, 126.44867673763359},
            {37.457821249659720, 126.44946001879777}, //91
            {37.458984792547500, 126.44920313838135},
            {37.458122860012640, 126.45004063736046}
    };

    /**
     * Each group of four rows is one box: rows 4k and 4k+1 are the south-west and north-east
     * corners of the outer bounds, rows 4k+2 and 4k+3 those of an inner bounds used to shift box
     * indices.
     */
    final static Double[][] boundsCon = { //cam로 찍은 4point중에서 lattitude가 작은 point+3번째 point, lattitude가 큰 point+4번째 point
            {37.45307158525788 , 126.44027980038823 },
            {37.454011552046985, 126.44121171919909 },
            {37.453475146945124, 126.44090946777624 },
            {37.454011552046985, 126.44121171919909 },
            {37.45338648366607 , 126.44093059017304 },
            {37.45432097872967 , 126.44172268001692 },
            {37.45369857324814 , 126.44130978746904 },
            {37.45432097872967 , 126.44172268001692 },
            {37.45375224250410 , 126.44161113619610 },
            {37.45474968793587 , 126.44239719105248 },
            {37.45405685566261 , 126.44194629705605 },
            {37.45474968793587 , 126.44239719105248 },//5
            {37.45418630044919 , 126.44243160924333 },
            {37.45513698013659 , 126.44325186193652 },
            {37.45453265228222 , 126.44280815181732 },
            {37.45513698013659 , 126.44325186193652 },
            {37.45457958360522 , 126.4431218399559 },
            {37.455586184257456, 126.44392933186606 },
            {37.454889313710610, 126.44346715373177 },
            {37.455586184257456, 126.44392933186606 },
            {37.45493807980767 , 126.44395259917532 },//11
            {37.456081794271206, 126.44463656245806 },
            {37.455404433238094, 126.44443425770112 },
            {37.456081794271206, 126.44463656245806 },
            {37.45527144412699 , 126.44471639255694 },
            {37.456523549128725, 126.44529194476685 },
            {37.45572901291086 , 126.44514590156416 },//16
            {37.456523549128725, 126.44529194476685 },
            {37.45570375598659 , 126.44528866642605 },
            {37.45672276230815 , 126.44596961744999 },
            {37.456125024530685, 126.44573001528009 },//20
            {37.45672276230815 , 126.44596961744999 },
            {37.456112372810374, 126.44580862940478 },
            {37.457038355034435, 126.44649404340521 },
            {37.456401451441040, 126.44610028917448 },//24
            {37.457038355034435, 126.44649404340521 },
            {37.456455266241220, 126.44650283051875 },
            {37.457466281265830, 126.44718380513179 },
            {37.456784852249820, 126.44677012321584 },//28
            {37.457466281265830, 126.44718380513179 },
            {37.456879455166880, 126.44722847774754 },
            {37.457939738853290, 126.44799983968414 },
            {37.4572412297411  , 126.44757178678663 },//32
            {37.457939738853290, 126.44799983968414 },
            {37.457292982908434, 126.44798795555783 },
            {37.458250484202950, 126.44871919261668 },
            {37.457643723391110, 126.44832594057704 },//36
            {37.458250484202950, 126.44871919261668 },
            {37.457705130497644, 126.44855151264284 },
            {37.458774637513150, 126.44967040108628 },
            {37.457705130497644, 126.44855151264284 },
            {37.458215213586360, 126.44900705728854 }
    };

    /**
     * Keyed by node number; stays empty until getPassengerPath first needs it.
     */
    Hashtable<Integer, Node> passengerNode = new Hashtable<>();
    /**
     * Filled by the constructor and read by getPassengerPathCon2F.
     */
    Hashtable<Integer, Node> passengerNodeCon2F = new Hashtable<>();
    Hashtable<Integer, Node> passengerNodeCon3F = new Hashtable<>();

    /**
     * Builds the second-floor graph up front, so getPassengerPathCon2F needs no further setup.
     */
    public IndoorPathFinder() {
        createPassengerNodeDataConExit();
        initNodeDataCon2F();
    }

    private void createPassengerNodeDataConExit() {//승객 exit

        // Row {a, b, c} links a with b and c in both directions, because addPassengerNodeCon2F
        // also adds the reverse link; an edge listed from both ends, such as 6-7 and 7-6, appears
        // twice in each node's link array, which leaves the shortest distances unchanged.
        int[][] value = { //(노드의 첫번째 값)이 (뒷값이) 연결된 노드를 표현한 이유는 거꾸로 연결값을 할당 안해줘도되게 해줬기때문.
                {0, 1}, {1, 2}, {2, 3}, {3, 4}, {4, 5}, {5, 6}, {6, 7}, {7, 6, 8}, {8, 7},
                {9, 8,}, {10, 9}, {11, 10}, {12, 11}, {13, 12}, {14, 13}, {15, 14}
        };

        // The bound matches the sixteen rows of value; the single-argument call makes sure the
        // head node exists and has a non-null link array before any link is added.
        for (int i = 0; i < 16; i++) {
            addPassengerNodeCon2F(value[i][0]);
            int valueLength = value[i].length;

            for (int j = 1; j < valueLength; j++)
                addPassengerNodeCon2F(value[i][0], value[i][j]);
        }

    }

    /**
     * Must run before each computePaths on this graph, since distances left from an earlier search
     * would block relaxation.
     */
    private void initNodeDataCon2F() {
        for (Node node : passengerNodeCon2F.values())
            node.init();
    }

    /**
     * With no links the varargs array is empty, so the node still receives an empty, non-null link
     * array.
     */
    private void addPassengerNodeCon2F(int nodeNumber, int... link) {
        Node node = getPassengerNodeCon2F(nodeNumber);
        int length = link.length;
        Node[] linkNodes = new Node[length];

        for (int i = 0; i < length; i++) {
            linkNodes[i] = getPassengerNodeCon2F(link[i]);
            linkNodes[i].addLink(node); // 거꾸로 연결함
        }
        node.addLink(linkNodes); // 입력한 값의 순서대로 연결함
    }

    /**
     * Returns the cached node or creates it with coordinates from nodePositionCon2F; a number past
     * that table's rows throws ArrayIndexOutOfBoundsException.
     */
    private Node getPassengerNodeCon2F(int nodeNumber) {
        Node node = passengerNodeCon2F.get(nodeNumber);
        if (node == null) {
            node = new Node(nodeNumber); //클래스 생성자
            node.lat = nodePositionCon2F[nodeNumber][0];
            node.lng = nodePositionCon2F[nodeNumber][1];
            passengerNodeCon2F.put(nodeNumber, node); //클래스를 해쉬테이블에 저장
        }

        return node;
    }

    /*------------------------------------------------결국 사용안하는 승객 con전체 길찾기 노드모음 시작------------------------------------------------*/

    private void createPassengerNodeDataCon() { // 승객 con용 path Node Link정보 추출

        // Builds a chain 0-1-...-12 in which every edge is listed from both ends.
        int[][] value = { //(노드의 첫번째 값)이 (뒷값들이) 연결된 노드를 표현한 이유는 거꾸로 연결값을 할당 안해줘도되게 해줬기때문.
                {0, 1}, {1, 0, 2}, {2, 1, 3}, {3, 2, 4}, {4, 3, 5}, {5, 4, 6}, {6, 5, 7},
                {7, 6, 8}, {8, 7, 9}, {9, 8, 10}, {10, 9, 11}, {11, 10, 12}, {12, 11}
        };

        for (int i = 0; i < 13; i++) { //한번에 한줄의 연결정보(link)에 담긴 값중 homeNode를 제외하고 순환하면서 연결시켜줌
            addPassengerNode(value[i][0]);
            int valueLength = value[i].length;

            for (int j = 1; j < valueLength; j++)
                addPassengerNode(value[i][0], value[i][j]);
        }

    } //결국 사용안하는 승객 con전체 길찾기 용임

    private void initNodeData() {//minDistance , previous 초기화
        for (Node node : passengerNode.values())
            node.init();
    }

    /**
     * Same linking as addPassengerNodeCon2F, applied to passengerNode and nodePositionCon.
     */
    private void addPassengerNode(int nodeNumber, int... link) {
        Node node = getPassengerNode(nodeNumber);
        int length = link.length;
        Node[] linkNodes = new Node[length];

        for (int i = 0; i < length; i++) {
            linkNodes[i] = getPassengerNode(link[i]);
            linkNodes[i].addLink(node);
        }
        node.addLink(linkNodes); // 1:n 관계를 형성함
    }

    /**
     * Same caching as getPassengerNodeCon2F, with coordinates from nodePositionCon.
     */
    private Node getPassengerNode(int nodeNumber) {
        Node node = passengerNode.get(nodeNumber);
        if (node == null) {
            node = new Node(nodeNumber);
            node.lat = nodePositionCon[nodeNumber][0];
            node.lng = nodePositionCon[nodeNumber][1];
            passengerNode.put(nodeNumber, node);
        }

        return node;
    }

    /*------------------------------------------------승객 con전체 길찾기 노드모음 끝------------------------------------------------*/

    public int isEast_WestDirection(Double startLat, Double startLng, Double goalLat, Double goalLng) { //동쪽인지 서쪽 방향성을 가져옴
        // Each index keeps the first row (a multiple of four) of the last box that contains the
        // point, or 0 when none does, so a point outside every box counts as box 0.
        int startIndex = 0;
        int goalIndex = 0;
        int length = boundsCon.length;
        LatLng startLatLng = new LatLng(startLat, startLng);
        LatLng goalLatLng = new LatLng(goalLat, goalLng);

        for (int i = 0; i < length; i += 4) { // con상자 하나당 4개 point를 사용함

            int nextIndex = i + 1; // 4n번째와 4n+1번째 point가 con상자 전체 범위임
            // LatLngBounds takes the south-west corner and then the north-east one; only the outer
            // box of each group is tested here.
            LatLngBounds bounds = new LatLngBounds(new LatLng(boundsCon[i][0], boundsCon[i][1]), new LatLng(boundsCon[nextIndex][0], boundsCon[nextIndex][1]));

            if (bounds.contains(startLatLng)) {
                startIndex = i;
            }

            if (bounds.contains(goalLatLng))
                goalIndex = i;
        }

        // Example: a start in the group at row 8 and a goal in the group at row 4 give 1; both in
        // row 8's group give 2; a start at row 4 and a goal at row 8 give 0.
        if (startIndex > goalIndex) //hotspot을 참조하는게 아니라 srcIndex와 destination이 속해있는 con상자번호를 비교해야함
            return 1; //서쪽 순서대로 진행했다고 판단
        else if (startIndex == goalIndex) //hotspot을 참조하는게 아니라 srcIndex와 destination이 속해있는 con상자번호를 비교해야함
            return 2; //찾은 상자가 같다면 그대도 진행했다고 판단
        else return 0;
    }

    public int[] getPassengerBoundsConIndex(Double startLat, Double startLng, Double goalLat, Double goalLng) {

        int[] startGoalIndex = new int[2];//index 0번지에 startIndex, index 1번지에 goalIndex
        int startIndex = 0;
        int goalIndex = 0;
        int length = boundsCon.length;
        LatLng startLatLng = new LatLng(startLat, startLng);
        LatLng goalLatLng = new LatLng(goalLat, goalLng);

        for (int i = 0; i < length; i += 4) { // con상자 하나당 4개 point를 사용함
            int nextIndex = i + 1; // 4n번째와 4n+1번째 point가 con상자 전체 범위임
            LatLngBounds bounds = new LatLngBounds(new LatLng(boundsCon[i][0], boundsCon[i][1]), new LatLng(boundsCon[nextIndex][0], boundsCon[nextIndex][1]));

            if (bounds.contains(startLatLng))//출발, 목적지의 위상이 포함된 con상자 찾기
                startIndex = i / 4;
            if (bounds.contains(goalLatLng))//출발, 목적지의 위상이 포함된 con상자 찾기
                goalIndex = i / 4;
        }
        Logger.d("++ %d, %d", startIndex, goalIndex);

        // The inner box of the start's group, rows 4k+2 and 4k+3, decides whether the start index
        // moves one box toward the goal.
        LatLngBounds startIndexBounds = new LatLngBounds(new LatLng(boundsCon[2 + 4 * startIndex][0], boundsCon[2 + 4 * startIndex][1]),
                new LatLng(boundsCon[3 + 4 * startIndex][0], boundsCon[3 + 4 * startIndex][1]));//사각형 상자 생성
        //  사각형 상자가 출발지라면  다음 상자를 가져오고 출발지가 들어있지 않다면 이전 상자에 있으므로 이전 상자를 가져옴
        //  사각형 상자가 목적지라면  다음 상자를 가져오고 목적지가 들어있지 않다면 이전 상자에 있으므로 이전 상자를 가져옴
        if (startIndex > goalIndex) {
            if (startIndexBounds.contains(startLatLng))
                startIndex--;
            LatLngBounds goalContainBounds = new LatLngBounds(new LatLng(boundsCon[2 + 4 * goalIndex][0], boundsCon[2 + 4 * goalIndex][1]),
                    new LatLng(boundsCon[3 + 4 * goalIndex][0], boundsCon[3 + 4 * goalIndex][1]));
            if (goalContainBounds.contains(goalLatLng))
                goalIndex++;
        } else if (startIndex < goalIndex) {
            if (startIndexBounds.contains(startLatLng))//위는 --가 위로가니까 "이전" 이지만 아래는 --가 아래로 가니까 "이후"
                startIndex++;
            LatLngBounds goalContainBounds = new LatLngBounds(new LatLng(boundsCon[2 + 4 * goalIndex][0], boundsCon[2 + 4 * goalIndex][1]),
                    new LatLng(boundsCon[3 + 4 * goalIndex][0], boundsCon[3 + 4 * goalIndex][1]));
            // Example: start in box 2 and goal in box 5; a start inside rows 10 and 11 becomes 3,
            // and a goal outside rows 22 and 23 becomes 4 because 5 is below length / 4 - 4, which
            // gives {3, 4}.
            if (!goalContainBounds.contains(goalLatLng) && goalIndex < length / 4 - 4)
                goalIndex--;
        }
        //(goalIndex < length/4-4) <-- 사용되는 사각형 detector index범위(0<= goalIndex < lengh/4-4) 사이에서만 들어감
        Logger.d("-- %d, %d", startIndex, goalIndex);

        startGoalIndex[0] = startIndex;
        startGoalIndex[1] = goalIndex;
        return startGoalIndex;
    }

    /**
     * Returns the number k of the first area whose corner rows contain the point, found at index
     * 2k+2. Two rectangle tests are tried: rows index-2 and index+1 bound latitude from above and
     * below and longitude from west and east, and rows index-1 and index do the same with their
     * corners swapped.
     */
    public int getPassengerConIndex(Double lat, Double lng, boolean isSrc) {
        int length = areaPositionCon.length;
        int index = 2;
        // index runs 2, 4, ... up to length - 2, so index + 1 stays inside the table.
        for (; index < length; index += 2) {
            if ((areaPositionCon[index - 2][0] >= lat &&
                    areaPositionCon[index + 1][0] <= lat &&
                    areaPositionCon[index - 2][1] <= lng &&
                    areaPositionCon[index + 1][1] >= lng) ||
                    (areaPositionCon[index - 1][0] <= lat &&
                            areaPositionCon[index][0] >= lat &&
                            areaPositionCon[index - 1][1] >= lng &&
                            areaPositionCon[index][1] <= lng)) {
                break;
            }
        }

        // A point in no area returns 0, the same value as a match in the first area.
        if (index >= length) // 어느 영역에도 포함되지 않음
            return 0;

        // Example: a match at index 6 returns 6 / 2 - 1 = 2.
        index = index / 2 - 1;

        return index >= 0 ? index : 0;
    }

    /**
     * Only the first outer box that contains the point is used. Example: a point inside both the
     * outer and inner boxes of group 3 (i = 12) gives 3 + 2 = 5 with mode 0 and 3 + 1 = 4 with
     * mode 1. A mode other than 0 or 1 adds nothing, and a point in no box returns 0.
     */
    public int getPassengerBoundsConIndex(Double lat, Double lng, int mode) { // 위상이 포함된 con상자 index에 mode(0 또는 1)에 따른 보정값을 더해 돌려줌
        int index = 0;
        int boundsLength = boundsCon.length;
        LatLng latLng = new LatLng(lat, lng); //현재의 위상

        for (int i = 0; i < boundsLength; i += 4) {
            int nextIndex = i + 1;
            LatLngBounds bounds = new LatLngBounds(new LatLng(boundsCon[i][0], boundsCon[i][1]), new LatLng(boundsCon[nextIndex][0], boundsCon[nextIndex][1]));
            if (bounds.contains(latLng)) {
                //i+2번째와 i+3번째 값을 갖는 con상자를 만들어서 실험해봄
                LatLngBounds bounds2 = new LatLngBounds(new LatLng(boundsCon[2 + i][0], boundsCon[2 + i][1]), new LatLng(boundsCon[3 + i][0], boundsCon[3 + i][1]));
                boolean isDestContain = bounds2.contains(latLng);
                index = i / 4;
                int add = 0;
                if (mode == 1) {
                    // boundsLength - 4 is the first row of the last group, so a point in the last
                    // box keeps its own index in both modes.
                    int conLength = boundsLength - 4; //맨 마지막 con상자는 덮을 수 없음
                    add = i == conLength ? 0 : isDestContain ? 1 : -1;
                    //==index가 최대값일 경우 +0하면되고, 안쪽 상자에 포함되면 +1, 아니면 -1
                } else if (mode == 0) {
                    int length = boundsLength - 4;  //맨 마지막 con상자는 덮을 수 없음
                    add = i == length ? 0 : isDestContain ? 2 : 1;
                }
                Logger.d("(index = %d, add = %d)", index, add);
                index += add;
                break;
            }
        }
        return index;
    }

    /**
     * Returns null when start equals goal. An unreachable goal yields a list holding only the goal
     * node, a goal number absent from the graph yields an empty list, and an absent start number
     * makes computePaths throw NullPointerException.
     */
    public List<Node> getPassengerPath(int startNode, int goalNode) {
        if (startNode == goalNode)
            return null;
        // Built on the first call only; later calls reuse the same node objects.
        if (passengerNode.isEmpty())
            createPassengerNodeDataCon();
        // Clears the earlier search's distances and back-links; otherwise relaxation would stop
        // early and previous chains could mix two searches.
        initNodeData();
        computePaths(passengerNode.get(startNode));
        Node endNode = passengerNode.get(goalNode);
        List<Node> path = new ArrayList<>();

        // The start node's previous stays null after init, so the walk ends there.
        for (Node node = endNode; node != null; node = node.previous) {
            path.add(node);
        }
        Collections.reverse(path);
        return path;
    }

    /**
     * Same flow as getPassengerPath, on the second-floor graph that the constructor already built.
     */
    public List<Node> getPassengerPathCon2F(int startNode, int goalNode) {
        if (startNode == goalNode)
            return null;
        initNodeDataCon2F();
        computePaths(passengerNodeCon2F.get(startNode));
        Node endNode = passengerNodeCon2F.get(goalNode);
        List<Node> path = new ArrayList<>();

        for (Node node = endNode; node != null; node = node.previous) {
            path.add(node);
        }


        Collections.reverse(path);
        return path;
    }

    /**
     * Covers gates 101 to 132; for example, gate 118 reads index 17 and returns node 7. Any other
     * gate number throws ArrayIndexOutOfBoundsException.
     */
    public int getPassengerIndexForConExit(int gate) {
        int[] gateIndex = new int[]{ // 게이트 번호(101부터)를 2층 con 노드 번호로 변환함
                15, 15, 15, 15, 15, 15, 14, 14, 13, 13, 12,
                12, 11, 11, 9, -1, 8, 7, 5, 5, 4, 4,
                3, 3, 2, 2, 1, 1, 0, 0, 0, 0
        };
        return gateIndex[gate - 101];
    }

    /**
     * Both branches throw ArrayIndexOutOfBoundsException past the table's rows; the row returned
     * is the static table's own array, so a write through it changes the table.
     */
    public Double[] getGatePos(int gate) {
        if (gate > 100 && gate < 200)
            return nodeConGate[gate - 101];
        else
            return nodeConGate[gate];
    }

    //------------------------------------------------path탐색 logic 시작------------------------------------------------
    private void computePaths(Node sourceNode) {
        // Dijkstra search with every edge costing 1, so minDistance ends as the hop count from the
        // source and previous points one hop back toward it; the nodes must already be reset with
        // init.
        sourceNode.minDistance = 0;
        // Ordered by Node.compareTo, smallest minDistance first.
        PriorityQueue<Node> nodeQueue = new PriorityQueue<Node>();
        nodeQueue.add(sourceNode);

        while (!nodeQueue.isEmpty()) {
            Node u = nodeQueue.poll();

            // Only the source and relaxed nodes are ever queued, so u.minDistance is finite and
            // u.minDistance + cost cannot overflow.
            for (Node n : u.linkedNodes) {
                int cost = 1;
                int distanceThroughU = u.minDistance + cost;

                // The strict comparison keeps the first predecessor found when two routes tie, and
                // it ignores a link that is listed a second time.
                if (distanceThroughU < n.minDistance) {
                    // PriorityQueue does not reorder an element whose key changes, so the node is
                    // removed before its distance drops and added again afterward.
                    nodeQueue.remove(n);
                    n.minDistance = distanceThroughU;
                    n.previous = u;
                    nodeQueue.add(n);
                }
            }
        }
    }
    //------------------------------------------------path탐색 logic 끝------------------------------------------------
}
