/*
 * Holds a fixed table of five bus routes, each an ordered list of stops with several ids, and
 * matches a path of PathNode values against it by comparing each node's id with a stop's nodeDbId.
 * findBusLine picks the route, then findFirstBusStop and findLastBusStop pick stops from that
 * route. The routes hold no mutable state, so the lookups can run in any order.
 */
package com.alnedex.navisdk.dijkstra

import com.alnedex.navisdk.dijkstra.data.PathNode

/**
 * Every subclass is a singleton object declared here, so T1 to T5 are the whole set. The helper
 * methods are instance members, so callers reach them through one of these objects, but no result
 * depends on which one is used.
 */
sealed class BusLine(val name: String) : Transportation {
    /**
     * List order is the order in which the first and last stop lookups search. Every route's first
     * entry has a null timeDiffSec, and each later entry holds a whole number of minutes written
     * in seconds.
     */
    abstract val stops: List<BusStop>

    object T1 : BusLine("01번 버스(T1)") {
        // The last entry is the same stop as the third entry, 장기주차장 1,6번, and shares its ids.
        // Any path that contains that node matches both entries.
        override val stops = listOf(
            BusStop("제1여객터미널 동측(1층 아웃커브 3번)", 33112, 3000, 61691, null),
            BusStop("제1여객터미널 서측(1층 아웃커브 13번)", 33120, 3001, 61699, 2 * 60),
            BusStop("장기주차장 1,6번", 33108, 3002, 61687, 3 * 60),
            BusStop("장기주차장 2번", 33125, 3003, 61704, 1 * 60),
            BusStop("장기주차장 2-1번", 33124, 3004, 61703, 1 * 60),
            BusStop("장기주차장 3번", 33121, 3005, 61700, 2 * 60),
            BusStop("장기주차장 4번", 33105, 3006, 61684, 3 * 60),
            BusStop("장기주차장 4-1번", 33122, 3007, 61701, 1 * 60),
            BusStop("장기주차장 4-2번", 33123, 3008, 61702, 1 * 60),
            BusStop("장기주차장 5번", 33111, 3009, 61690, 1 * 60),
            BusStop("장기주차장 1,6번", 33108, 3002, 61687, 1 * 60),
        )
    }

    object T2 : BusLine("02번 버스(T2)") {
        override val stops = listOf(
            BusStop("제2여객터미널(1층 5번)", 33165, 3010, 61733, null),
            BusStop("정비단지(07-19운행)", 33152, 3011, 61720, 7 * 60),
            BusStop("예약주차장 B", 34746, 3307, 62014, 5 * 60),
            BusStop("예약주차장 A", 34747, 3306, 62015, 2 * 60),
            BusStop("장기 탑승장 B", 33184, 3012, 61752, 5 * 60),
            BusStop("장기 탑승장 A", 33176, 3013, 61744, 2 * 60),
            BusStop("남측 주차타워", 33142, 3014, 61710, 2 * 60),
            BusStop("북측 주차타워", 33145, 3015, 61713, 1 * 60),
            BusStop("C탑승장, 이비스호텔", 33170, 3016, 61738, 4 * 60),
        )
    }

    object T3 : BusLine("03번 버스(T3)") {
        override val stops = listOf(
            BusStop("제2여객터미널 차고지", 33173, 3017, 61741, null),
            BusStop("제2여객터미널", 33175, 3018, 61743, 8 * 60),
            BusStop("P5 예약주차장", 33153, 3019, 61721, 14 * 60),
            BusStop("제1여객터미널 동편(3층 3번)", 33183, 3020, 61751, 6 * 60),
            BusStop("제1여객터미널 서측(3층 12번)", 33163, 3021, 61731, 2 * 60),
            BusStop("하얏트호텔", 33149, 3022, 61717, 4 * 60),
            BusStop("국제업무단지", 33164, 3023, 61732, 1 * 60),
            BusStop("인하국제의료센터", 33177, 3024, 61745, 1 * 60),
            BusStop("공항 화물청사역", 33160, 3025, 61728, 8 * 60),
            BusStop("국제우편물센터", 33178, 3026, 61746, 5 * 60),
            BusStop("세관청사", 33159, 3027, 61727, 1 * 60),
            BusStop("화물터미널A", 33156, 3028, 61724, 1 * 60),
            BusStop("AACT 제2화물터미널", 33143, 3029, 61711, 7 * 60),
            BusStop("한진, DHL", 33171, 3030, 61739, 1 * 60),
            BusStop("화물터미널B", 33174, 3031, 61742, 1 * 60),
            BusStop("화물터미널C/세관특송물류센터", 33181, 3032, 61749, 1 * 60),
            BusStop("G4삼거리", 33161, 3033, 61729, 7 * 60),
            BusStop("항행관제센터", 33157, 3034, 61725, 1 * 60),
            BusStop("AICC 차고지", 33172, 3035, 61740, 1 * 60),
        )
    }

    object T4 : BusLine("04번 버스(T4)") {
        override val stops = listOf(
            BusStop("AICC 차고지", 33110, 3036, 61689, null),
            BusStop("항행관제센터", 33114, 3037, 61693, 1 * 60),
            BusStop("G4 삼거리", 33127, 3038, 61706, 1 * 60),
            BusStop("AACT 제2화물터미널", 33113, 3039, 61692, 5 * 60),
            BusStop("한진, DHL", 33106, 3040, 61685, 1 * 60),
            BusStop("화물터미널B", 33117, 3041, 61696, 1 * 60),
            BusStop("화물터미널C/세관특송물류센터", 33107, 3042, 61686, 1 * 60),
            BusStop("국제우편물센터", 33115, 3043, 61694, 4 * 60),
            BusStop("세관청사", 33118, 3044, 61697, 1 * 60),
            BusStop("화물터미널A", 33126, 3045, 61705, 1 * 60),
            BusStop("공항 화물청사역", 33116, 3046, 61695, 6 * 60),
            BusStop("국제업무단지", 33119, 3047, 61698, 7 * 60),
            BusStop("하얏트호텔", 33109, 3048, 61688, 1 * 60),
            BusStop("제1여객터미널(3층 8번)", 33144, 3049, 61712, 6 * 60),
            BusStop("P5 예약주차장", 33155, 3050, 61723, 3 * 60),
            BusStop("제2여객터미널", 33168, 3051, 61736, 14 * 60),
            BusStop("제2여객터미널 차고지", 33162, 3052, 61730, 8 * 60),
        )
    }

    object T5 : BusLine("05번 버스(T5)") {
        override val stops = listOf(
            BusStop("공항 화물청사역", 33166, 3053, 61734, null),
            BusStop("사원지원센터 입구", 33167, 3054, 61735, 6 * 60),
            BusStop("LX판토스", 33139, 3055, 61707, 1 * 60),
            BusStop("한국면세점협회", 33169, 3056, 61737, 1 * 60),
            BusStop("삼성 로지텍", 33154, 3057, 61722, 1 * 60),
            BusStop("롯데 글로벌로지스", 33180, 3058, 61748, 1 * 60),
            BusStop("AMB 인천로지스틱스", 33151, 3059, 61719, 2 * 60),
            BusStop("해우GLS/쉥커코리아", 33147, 3060, 61715, 1 * 60),
            BusStop("하나로 TNS", 33146, 3061, 61714, 1 * 60),
            BusStop("인천에어카고센터", 33148, 3062, 61716, 1 * 60),
            BusStop("칼트로지스/동아물류", 33179, 3063, 61747, 2 * 60),
            BusStop("스태츠칩팩코리아", 33140, 3064, 61708, 4 * 60),
            BusStop("한진", 33158, 3065, 61726, 1 * 60),
            BusStop("AK 인천국제물류센터", 33141, 3066, 61709, 1 * 60),
            BusStop("제이셋스태츠칩팩코리아", 33150, 3067, 61718, 1 * 60),
            BusStop("사업지원센터 출구", 33182, 3068, 61750, 4 * 60),
        )
    }

    fun isInBusLine(nodeId: Int): Boolean {
        // The list covers all five routes whatever the receiver is, so an id on any route returns
        // true and an id on none returns false.
        val busLines = listOf(T1, T2, T3, T4, T5)

        return busLines.any { busLine ->
            busLine.stops.any { stop ->
                stop.nodeDbId == nodeId
            }
        }
    }

    fun findBusLine(poiList: List<PathNode>): BusLine? {
        val nodeIds = poiList.map { it.id }

        // Routes are the outer loop, so the result is the first route in the order T1 to T5 that
        // has any stop on the path, not the route of the earliest path node. For example, a path
        // with a T4 stop followed by a T3 stop returns T3. An empty path returns null.
        listOf(T1, T2, T3, T4, T5).forEach { busLine ->
            for (nodeId in nodeIds) {
                if (busLine.stops.any { it.nodeDbId == nodeId }) {
                    return busLine
                }
            }
        }

        return null
    }

    /**
     * Searches in the route's stop order, not the path's order, so the result is the earliest stop
     * of the route found anywhere on the path. A null busLine yields null through the safe calls.
     */
    fun findFirstBusStop(busLine: BusLine?, poiList: List<PathNode>): BusStop? {
        return busLine?.stops?.firstOrNull { stop ->
            poiList.any { it.id == stop.nodeDbId }
        }
    }

    // Returns null when no stop of the line is on the path
    fun findLastBusStop(busLine: BusLine?, poiList: List<PathNode>): BusStop? {
        // For T1, a path containing node 33108 matches both entries for that stop.
        // findFirstBusStop returns the third entry, with timeDiffSec 180, while this returns the
        // last entry, with timeDiffSec 60. The two are unequal as data class values.
        return busLine?.stops?.lastOrNull { stop ->
            poiList.any { it.id == stop.nodeDbId }
        }
    }

    /**
     * Equality and hashCode cover all five fields. Only nodeDbId is compared with PathNode.id
     * here, and usid, poiDbId and timeDiffSec are never read in this class.
     */
    data class BusStop(
        val name: String,
        val nodeDbId: Int,
        val usid: Int,
        val poiDbId: Int,
        val timeDiffSec: Int? = null,
    )
}
