package com.alnedex.icnmap.utils

enum class TerminalMove {
    T1toT2, // 출발 도착 같은 layer
    T2toT1,
    T1toCA,
    T2toCA,  // 출발 도착 다른 layer
    CAtoT1,
    CAtoT2,
    /**
     * Init is the only value that names no terminal pair.
     */
    Init
}
