package com.alnedex.navisdk.constant

object NodeTypes {
    /***********************************************************************************************
     * 노드 타입.
     * 노드 역할을 구분한다.
     */
    const val NODE_TYPE_NORMAL = 1
    const val NODE_TYPE_MOVING_WALK = 2
    const val NODE_TYPE_STAIR = 3
    const val NODE_TYPE_ESCALATOR = 4
    const val NODE_TYPE_ELEVATOR = 5
    const val NODE_TYPE_ELEVATOR_DOOR = 500        // 타는 엘리베이터
    const val NODE_TYPE_ELEVATOR_INNER = 509
    const val NODE_TYPE_SECURITY = 7        /* 보안 노드 */

    /**
     * 휴게소
     */
    const val NODE_TYPE_STOPOVER = 7

    // 입국심사 노드
    const val NODE_TYPE_IMMIGRATION_EXAMINATION = 5005

    /**
     * 미리 값조정을 해주면서 시작 구분을 더해주고
     * 끝 구분을 만들어준다. 1은 기본 타입으로 만들어준다.
     */
    /**
     * 구분되는 시작노드타입
     */
    const val NODE_TYPE_NORMAL_START = 11
    /**
     * Each start type is its base type plus 10, so moving walk 2 becomes 12 and escalator 4
     * becomes 14.
     */
    const val NODE_TYPE_MOVING_WALK_START = 12
    const val NODE_TYPE_ESCALATOR_START = 14
    const val NODE_TYPE_SECURITY_START = 17

    /**
     * 구분되는 끝노드타입
     */
    const val NODE_TYPE_NORMAL_END = 21
    /**
     * Each end type is its base type plus 20, so escalator 4 becomes 24; stair and elevator have
     * no start or end variant.
     */
    const val NODE_TYPE_MOVING_WALK_END = 22
    const val NODE_TYPE_ESCALATOR_END = 24
    const val NODE_TYPE_SECURITY_END = 27
    const val NODE_TYPE_FLOOR = 1000
    const val NODE_TYPE_CHECK_ELEVATOR = 100000

    const val NODE_TYPE_COEFFICIENT = 10000000

    /**
     * 존재하지 않는 값
     */
    const val UNKNOWN_VALUE = -1
}
