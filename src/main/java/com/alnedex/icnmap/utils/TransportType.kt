/*
 * Kinds of ground transport: train or bus.
 */
package com.alnedex.icnmap.utils

enum class TransportType {
    TRAIN,
    BUS
}
