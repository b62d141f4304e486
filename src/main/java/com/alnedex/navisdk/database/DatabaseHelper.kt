/*
 * Builds an in-memory indoor routing graph and per-floor POI lists from a prebuilt SQLite file
 * that holds node, link and POI tables. getNodeInfo reads the nodes first, because the later
 * passes look nodes up by dbId. It then pairs link rows with nodes strictly in row order, adding
 * an edge in each direction, and finally attaches POI items with localized names to floor lists,
 * returning everything as a NodeList. getNodeAndPoiMaps reads the same node and POI tables without
 * the links and returns lookup maps keyed by node dbId, POI dbId and numeric usid. Both methods
 * run their queries on Dispatchers.IO through the helper's readableDatabase.
 */
package com.alnedex.navisdk.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.alnedex.navisdk.dijkstra.data.Edge
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.NodeList
import com.alnedex.navisdk.dijkstra.data.NodeMap
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.network.Link
import com.alnedex.navisdk.utils.binarySearch
import com.alnedex.navisdk.utils.getMovingFloor
import com.alnedex.navisdk.utils.jsonToString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger
import java.util.ArrayDeque

/**
 * Opens the file named by DATABASE_NAME; each query below expects its table to be present in that
 * file.
 */
class DatabaseHelper(context: Context)
    : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION)
{
    // 층 구분과 별개로 해당 층 목록에 함께 추가되는 노드 dbId
private val transferNode = intArrayOf(17025, 17026,6934,17018,17020)
    /// 1. Structure 생성
    suspend fun getNodeInfo(language: String = "ko"): NodeList {
        // Makes three passes over one readable database: nodes, then links, then POIs. Each floor
        // list in the result mixes plain node items, which carry an empty name and location, with
        // named POI items.
        return withContext(Dispatchers.IO) {


            // 전체 소요 시간
            val start = System.currentTimeMillis()
            // tempNode and pathNode grow in the same order, one entry per node row, so pathNode[i]
            // belongs to tempNode[i]. The link pass relies on this when it reads pathNode by
            // nodeIndex.
            val tempNode = mutableListOf<Node>()
            var pathItem: PathItem
            val pathNode = mutableListOf<PathItem>()
            // FIFO queue of link rows in table order: add appends to the tail and pop takes from
            // the head, so links are used up in the order they were read.
            val nodeQueue = ArrayDeque<Link>()
            val edgeMap = HashMap<Int, Edge>()
            val poiMap = HashMap<Int, MutableList<PathItem>>()

            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM sNodeInfor", null)

            // Only floors 0..7 get a list. The containsKey and ?. checks drop other floors.
            for (i in 0..7) {
                poiMap[i] = mutableListOf<PathItem>()
            }

            if (cursor.moveToFirst()) {
                do {
                    val index = cursor.getInt(cursor.getColumnIndex("vid"))
                    // dbId is read as an Int and widened to a BigInteger, the key type of the
                    // lookup map built after this pass.
                    val nodeDbId = BigInteger.valueOf(cursor.getInt(cursor.getColumnIndex("dbId")).toLong())
                    val buildingId = cursor.getInt(cursor.getColumnIndex("buildingId"))
                    val nodeConnectedNum = cursor.getInt(cursor.getColumnIndex("nodeConnectedNum"))
                    val nodeLayer = cursor.getInt(cursor.getColumnIndex("nodeLayer"))
                    val latitude = cursor.getDouble(cursor.getColumnIndex("nodeLatitude"))
                    val longitude = cursor.getDouble(cursor.getColumnIndex("nodeLongitude"))
                    val poiDbIdColumnIndex = cursor.getColumnIndex("poiDbId")
                    val poiDbId = if (cursor.isNull(poiDbIdColumnIndex)) {
                        null
                    } else {
                        cursor.getInt(poiDbIdColumnIndex)
                    }

                    // floor and the type digit both come from the layer code. A layer of 50001002
                    // gives floor 50001002 % 1000 = 2 and type digit 50001002 / 10_000_000 = 5.
                    val node = Node(
                        index = nodeDbId,
                        buildingId = buildingId,
                        point = LatLng(latitude, longitude),
                        layer = nodeLayer,
                        connectedCount = nodeConnectedNum,
                        poiDbId =poiDbId,
                        floor = nodeLayer%1000
                    )

                    tempNode.add(node)
                    // This node item has no name or category, so in the floor lists it differs
                    // from the POI items added in the last pass.
                    pathItem = PathItem(
                        nodeDbId = nodeDbId,
                        position = LatLng(latitude,longitude),
                        name = "",
                        location = "",
                        layer = nodeLayer,
                        imageUrl = null,
                        categoryDbId = null,
                    )
                    pathNode.add(pathItem)

                    // 이동형 바닥 처리
                    val layerDigit = nodeLayer / 10_000_000

                    // Nodes with type digit 1, 5 or 27 are not placed here; type 5 is placed after
                    // the link pass. Every other node is added to each floor that getMovingFloor
                    // returns for its layer.
                    if (layerDigit != 1 && layerDigit != 5 && layerDigit != 27) {
                        getMovingFloor(nodeLayer).forEach { floor ->
                            if (poiMap.containsKey(floor)) {
                                poiMap[floor]!!.add(pathItem)
                            }
                        }
                    }

                    // A node listed in transferNode is also added to its own floor. It can
                    // therefore appear twice on that floor if getMovingFloor already returned it.
                    if (transferNode.contains(nodeDbId.toInt()) && poiMap.containsKey(nodeLayer%1000)) {
                        poiMap[nodeLayer%1000]!!.add(pathItem)
                    }

                } while (cursor.moveToNext())
                // The node-pass timing is logged only when the table has at least one row.
                val end = System.currentTimeMillis()
                Log.d("TAG", "time:1 ${end - start}")
            }
            cursor.close()

            // Lookup from dbId to Node; if a dbId repeats, toMap keeps the later row.
            val optimizeMap = tempNode.map { it.index to it}.toMap()

            val cursor1 = db.rawQuery("SELECT * FROM sLinkInfor", null)

            val start1 = System.currentTimeMillis()
            if (cursor1.moveToFirst()) {
                do {

                    val index = cursor1.getInt(cursor1.getColumnIndex("vid"))
                    val nodeDbId = BigInteger.valueOf(cursor1.getInt(cursor1.getColumnIndex("dbId")).toLong())
                    val distance = cursor1.getDouble(cursor1.getColumnIndex("distance"))

                    // Every link row is queued, even one whose dbId matches no node. Such a link
                    // still uses up one slot of the node it is paired with below.
                    nodeQueue.add(Link(vid = index, dbId = nodeDbId, distance = distance))

                    optimizeMap[nodeDbId]?.let{it->
                        edgeMap[index] = Edge(it,distance)
                    }

                } while (cursor1.moveToNext())
            }
            cursor1.close()

            val middle = System.currentTimeMillis()
            var nodeIndex = 0
            // Links are assigned purely by position. For example, nodes with connectedCount 2 and
            // 3 take queue links 1–2 and 3–5. One wrong count shifts the neighbours of every later
            // node.
            tempNode.forEach { node ->
                val neighborCount = node.connectedCount
                repeat(neighborCount) {
                    // If the queue runs out before every count is met, the remaining slots only
                    // log an error and the node keeps fewer edges.
                    if (!nodeQueue.isEmpty()) {
                        val linkInfo = nodeQueue.pop()
                        // The link's dbId names the node at the far end; the node being processed
                        // is the near end.
                        optimizeMap[linkInfo.dbId]?.let { neighbor ->
                            val distance = if (node.index.toInt() == 15575 &&neighbor.index.toInt() == 16871){
                                // Only the direction from dbId 15575 to 16871 is scaled. A stored
                                // distance of 2.5 becomes 2500 on that edge, while the reverse
                                // edge added below keeps 2.5.
                                linkInfo.distance * 1000
                            }else{
                                linkInfo.distance
                            }
                            node.neighbors.add(Edge(neighbor, distance))
                            // Adding the reverse edge here gives each link an edge in both
                            // directions. If the table lists the same link from both ends, the two
                            // nodes get two edges to each other.
                            neighbor.neighbors.add(Edge(node, linkInfo.distance))
                        }
                    } else {
                        Log.e("linkList","empty empty")
                    }
                }

                val layerDigit = node.layer / 10_000_000

                // At this point a type-5 node's neighbors hold the edges it popped itself plus
                // reverse edges from nodes processed earlier. Edges from later nodes arrive
                // afterwards, so their floors are not counted. The safe call drops floors outside
                // 0..7.
                if (layerDigit == 5) {
                    // 이웃 노드들이 속한 층마다 이 노드를 추가
                    val uniqueFloors = node.neighbors.map { it.neighbor.layer % 1000 }.toSet()
                    uniqueFloors.forEach { floor ->
                         poiMap[floor]?.add(pathNode[nodeIndex])
                    }
                }

                // Logs every 1000th node, starting with the first.
                if (nodeIndex%1000 ==0){
                    Log.d("ICNMAP_NODE_INFO","DB 노드 파싱 $node")
                }
                nodeIndex++
            }

            Log.d("NODE_GRAPH_BUILD", "작업 완료 - 걸린 시간:(hashMap) ${System.currentTimeMillis() - middle}ms")

            // 임시 확인용
            val cursor2 = db.rawQuery("SELECT sql FROM sqlite_master WHERE type='table' AND name='sPoiInfor'", null)
            // Only logs the CREATE statement of sPoiInfor; nothing below depends on it.
            if (cursor2.moveToFirst()) {
                val schema = cursor2.getString(0)
                Log.d("DEBUG", "Table schema: $schema")
            }
            cursor2.close()

            Log.d("TAG", "time:2 ${System.currentTimeMillis() - start1}")


            Log.d("ICNMAP_NODE_INFO","끝")

            // POI
            // 전체 POI 정보

            val cursor3 = db.rawQuery("SELECT * FROM sPoiInfor", null)

            // Each POI row becomes a PathItem. Its floor placement comes from layerIndex, not from
            // the layer of its node.
            if (cursor3.moveToFirst()) {
                do {
                    val poiVersion = cursor3.getInt(cursor3.getColumnIndex("vid"))
                    val usidColumnIndex = cursor3.getColumnIndex("usid")
                    val poiUsid = if (cursor3.isNull(usidColumnIndex)) {
                        null
                    } else {
                        cursor3.getString(usidColumnIndex)
                    }
                    val poiDbId = cursor3.getInt(cursor3.getColumnIndex("dbId"))
                    val poiBuildingId = cursor3.getInt(cursor3.getColumnIndex("buildingId"))
                    val poiName = cursor3.getString(cursor3.getColumnIndex("name"))
                    val poiNodeDbId = BigInteger.valueOf(cursor3.getInt(cursor3.getColumnIndex("nodeDbId")).toLong())
                    val poiCategoryDbIdIndex = cursor3.getColumnIndex("categoryDbId")
                    val poiCategoryDbId = if (cursor3.isNull(poiCategoryDbIdIndex)) {
                        null
                    } else {
                        cursor3.getInt(poiCategoryDbIdIndex)
                    }
                    val imageUrlColumnIndex = cursor3.getColumnIndex("imageUrl")
                    val imageUrl = if (cursor3.isNull(imageUrlColumnIndex)) {
                        null
                    } else {
                        cursor3.getString(imageUrlColumnIndex)
                    }

                    val poiLatitude = cursor3.getDouble(cursor3.getColumnIndex("poiLatitude"))
                    val poiLongitude = cursor3.getDouble(cursor3.getColumnIndex("poiLongitude"))
                    val poiLayerIndex = cursor3.getInt(cursor3.getColumnIndex("layerIndex"))
                    // 기본 displayLevel 설정
                    val displayLevel = when {
                        // Category 102 always gets level 0. Otherwise displayLevel is used when
                        // that column exists and is not null, and a null level becomes priority 3
                        // below.
                        poiCategoryDbId == 102 -> 0
                        else -> cursor3.getColumnIndex("displayLevel").takeIf { it != -1 && !cursor3.isNull(it) }
                            ?.let { cursor3.getInt(it) }
                    }

                    val areaTypeColumnIndex = cursor3.getColumnIndex("areaType")
                    // areaType is optional: a missing column (index -1) and a null value both give
                    // null.
                    val areaType = if (areaTypeColumnIndex != -1 && !cursor3.isNull(areaTypeColumnIndex)) {
                        cursor3.getString(areaTypeColumnIndex)
                    } else {
                        null
                    }

                    // The name column becomes a map keyed by language. For language "en" the name
                    // is the "en" entry and the location the "enlocation" entry, with fixed
                    // fallback texts when a key is absent.
                    val poiNames = jsonToString(poiName)
                    val name = poiNames[language] ?: "설정된 언어 없음"
                    val location = poiNames["${language}location"]?.toString() ?: "X"

                    // layer and type in the item come from the POI's linked node found by
                    // nodeDbId, not from the POI row itself.
                    val poiNode = tempNode.binarySearch(poiNodeDbId)

                    val poiItem = PathItem(
                        usid= poiUsid ?: "",
                        poiDbId =poiDbId,
                        nodeDbId= poiNodeDbId,
                        buildingId=poiBuildingId,
                        imageUrl=imageUrl,
                        categoryDbId=poiCategoryDbId,
                        layer=poiNode.layer,
                        type=poiNode.layer/10_000_000,
                        position = LatLng(poiLatitude, poiLongitude),
                        name=name,
                        location = location,
                        priority = displayLevel ?: 3,
                        areaType = areaType
                    )
                    // A layerIndex of -1 keeps the POI off every floor list; any other value
                    // outside 0..7 is dropped by the safe call.
                    if (poiLayerIndex != -1) {
                        poiMap[poiLayerIndex]?.add(poiItem)
                    }
                } while (cursor3.moveToNext())
            }
            cursor3.close()

            val end = System.currentTimeMillis()
            Log.d("ICNMAP_NODE_INFO","소요 시간: ${end - start} ms")
            Log.d("ICNMAP_NODE_INFO","poiList $poiMap ")
            // The cast only changes the declared type; the same mutable lists are returned.
            NodeList(
                nodeList = tempNode,
                poiList = poiMap as HashMap<Int, List<PathItem>>
            )
        }
    }

    /**
     * Reads nodes and POIs like getNodeInfo but does not read the link table, so this method adds
     * no edges to the nodes and does not group items by floor.
     */
    suspend fun getNodeAndPoiMaps(language: String = "ko"): NodeMap {
        return withContext(Dispatchers.IO) {
            val tempNode = mutableListOf<Node>()
            val poiMap = HashMap<Int, MutableList<PathItem>>()

            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM sNodeInfor", null)


            // On a fresh cursor, moveToNext moves to the first row, so this loop reads every row
            // and does nothing for an empty table.
            while (cursor.moveToNext()) {
                val nodeDbId = BigInteger.valueOf(
                    cursor.getInt(
                        cursor.getColumnIndex("dbId")
                    ).toLong()
                )
                val buildingId = cursor.getInt(cursor.getColumnIndex("buildingId"))
                val nodeConnectedNum =
                    cursor.getInt(cursor.getColumnIndex("nodeConnectedNum"))
                val nodeLayer = cursor.getInt(cursor.getColumnIndex("nodeLayer"))
                val latitude = cursor.getDouble(cursor.getColumnIndex("nodeLatitude"))
                val longitude = cursor.getDouble(cursor.getColumnIndex("nodeLongitude"))
                val poiDbIdColumnIndex = cursor.getColumnIndex("poiDbId")
                val poiDbId = if (cursor.isNull(poiDbIdColumnIndex)) {
                    null
                } else {
                    cursor.getInt(poiDbIdColumnIndex)
                }

                // floor is not passed here, unlike in getNodeInfo, so the Node default
                // applies.
                val node = Node(
                    index = nodeDbId,
                    buildingId = buildingId,
                    point = LatLng(latitude, longitude),
                    layer = nodeLayer,
                    poiDbId = poiDbId,
                    connectedCount = nodeConnectedNum
                )
                tempNode.add(node)
            }

            cursor.close()

            val indexMap = HashMap<BigInteger, Node>()
            // associateBy keeps the last node when a dbId repeats.
            indexMap.putAll(tempNode.associateBy { it.index })


            val poiNodesMap = HashMap<Int, PathItem>()
            var poiUsidMap = HashMap<Int, PathItem>()

            // POI
            // 전체 POI 정보

            val cursor3 = db.rawQuery("SELECT * FROM sPoiInfor", null)

            if (cursor3.moveToFirst()) {
                do {
                    val poiVersion = cursor3.getInt(cursor3.getColumnIndex("vid"))
                    val usidColumnIndex = cursor3.getColumnIndex("usid")
                    val poiUsid = if (cursor3.isNull(usidColumnIndex)) {
                        null
                    } else {
                        cursor3.getString(usidColumnIndex)
                    }
                    val poiDbId = cursor3.getInt(cursor3.getColumnIndex("dbId"))
                    val poiBuildingId = cursor3.getInt(cursor3.getColumnIndex("buildingId"))
                    val poiName = cursor3.getString(cursor3.getColumnIndex("name"))
                    val poiNodeDbId = BigInteger.valueOf(cursor3.getInt(cursor3.getColumnIndex("nodeDbId")).toLong())
                    val poiCategoryDbIdIndex = cursor3.getColumnIndex("categoryDbId")
                    val poiCategoryDbId = if (cursor3.isNull(poiCategoryDbIdIndex)) {
                        null
                    } else {
                        cursor3.getInt(poiCategoryDbIdIndex)
                    }
                    val imageUrlColumnIndex = cursor3.getColumnIndex("imageUrl")
                    val imageUrl = if (cursor3.isNull(imageUrlColumnIndex)) {
                        null
                    } else {
                        cursor3.getString(imageUrlColumnIndex)
                    }

                    val poiLatitude = cursor3.getDouble(cursor3.getColumnIndex("poiLatitude"))
                    val poiLongitude = cursor3.getDouble(cursor3.getColumnIndex("poiLongitude"))
                    val poiLayerIndex = cursor3.getInt(cursor3.getColumnIndex("layerIndex"))
                    // 기본 displayLevel 설정
                    val displayLevel = when {
                        poiCategoryDbId == 102 -> 0
                        else -> cursor3.getColumnIndex("displayLevel").takeIf { it != -1 && !cursor3.isNull(it) }
                            ?.let { cursor3.getInt(it) }
                    }

                    val areaTypeColumnIndex = cursor3.getColumnIndex("areaType")
                    val areaType = if (areaTypeColumnIndex != -1 && !cursor3.isNull(areaTypeColumnIndex)) {
                        cursor3.getString(areaTypeColumnIndex)
                    } else {
                        null
                    }

                    val poiNames = jsonToString(poiName)
                    val name = poiNames[language] ?: "설정된 언어 없음"
                    val location = poiNames["${language}location"]?.toString() ?: "X"

                    val poiNode = tempNode.binarySearch(poiNodeDbId)

                    val poiItem = PathItem(
                        usid = poiUsid ?: "",
                        poiDbId =poiDbId,
                        nodeDbId= poiNodeDbId,
                        buildingId= poiBuildingId,
                        imageUrl=imageUrl,
                        categoryDbId=poiCategoryDbId,
                        layer=poiNode.layer,
                        type=poiNode.layer/10_000_000,
                        position = LatLng(poiLatitude, poiLongitude),
                        name=name,
                        location = location,
                        priority = displayLevel ?: 3,
                        areaType = areaType
                    )
                    if (poiLayerIndex != -1) {
                        poiMap[poiLayerIndex]?.add(poiItem)
                    }
                    // Keyed by POI dbId; a later row with the same dbId replaces the earlier item.
                    poiNodesMap[poiDbId] = poiItem
                    // Only usids that are not blank and parse fully as an Int are indexed. "123"
                    // maps under 123, while "A12" or null is left out, and a repeated number keeps
                    // the last POI.
                    poiUsid?.takeIf { it.isNotBlank() }?.toIntOrNull().let {
                        if (it != null) {
                            poiUsidMap[it] = poiItem
                        }
                    }
                } while (cursor3.moveToNext())
            }
            cursor3.close()
            // nodeMap holds every node row by dbId. The two POI maps hold the same PathItem
            // objects under different keys.
            NodeMap(
                nodeMap = indexMap,
                poiMap = poiNodesMap,
                usidMap = poiUsidMap
            )
        }

    }


    private companion object {
        const val DATABASE_NAME = "nodeLinkV2.db"
        const val DATABASE_VERSION = 1
    }

    /**
     * Checks only that the file exists at the app's database path and logs that path; it does not
     * open the database.
     */
    fun databaseExists(context: Context): Boolean {
        val dbPath = context.getDatabasePath(DATABASE_NAME)
        Log.d("DB_PATH", "Database Path: ${dbPath.absolutePath}")
        return dbPath.exists()
    }

    /**
     * Both callbacks are empty, so no table is created or migrated here and the schema must
     * already be in the file.
     */
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

}
