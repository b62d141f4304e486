/*
 * Resolves the database file from DATABASE_NAME, and its directory, using filesDir when that path
 * has no parent.
 */
package com.alnedex.icnmap.utils

import android.content.Context
import java.io.File

/**
 * 데이터베이스 설정 상수
 */
object DatabaseConfig {
    const val DATABASE_NAME: String = "nodeLinkV2.db"

    fun getDatabaseFile(context: Context): File = context.getDatabasePath(DATABASE_NAME)

    fun getDatabaseParentDir(context: Context): File = getDatabaseFile(context).parentFile ?: context.filesDir
}
