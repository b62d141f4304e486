/*
 * Holds the database file name and schema version as compile-time constants.
 */
package com.alnedex.navisdk.utils

object Const {
    const val DATABASE_NAME = "nodeLinkV2.db"
    const val DATABASE_VERSION = 1
}
