/*
 * Holds a vid, an arbitrary-size database id and a distance.
 */
package com.alnedex.navisdk.network

import java.math.BigInteger

data class Link(
    var vid: Int,
    var dbId: BigInteger,
    var distance: Double,
)
