/*
 * Declares four congestion levels; declaration order gives EXTREME ordinal 0 and LOW ordinal 3.
 */
package com.alnedex.icnmap.utils

enum class CongestionLevel { EXTREME,
    HIGH, MEDIUM, LOW }
