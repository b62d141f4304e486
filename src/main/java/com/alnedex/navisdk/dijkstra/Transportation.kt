/*
 * A sealed marker interface; any implementations must share this module and package.
 */
package com.alnedex.navisdk.dijkstra

sealed interface Transportation
