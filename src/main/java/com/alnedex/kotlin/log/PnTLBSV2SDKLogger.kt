/*
 * Writes each message to Logcat in pieces of at most 4000 characters, and sends messages at INFO
 * level and above to the daily file log as well. initInstance creates the single process-wide
 * instance, and through init it also creates the shared PnTFileLogger. It must therefore run
 * before file logging or sending logs can work, and getInstance only returns what initInstance
 * made.
 */
package com.alnedex.kotlin.log

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.annotation.Keep

class PnTLBSV2SDKLogger(ctx : Context) {
    /**
     * A 9000-character message goes to Logcat as pieces of 4000, 4000 and 1000 characters.
     */
    private val CHUNK_SIZE: Int = 4000

    private var context: Context
    /**
     * The declaration order sets the comparison used by the file-log threshold in log.
     */
    enum class LogLevel {
        LEVEL_DEBUG,
        LEVEL_INFO,
        LEVEL_WARN,
        LEVEL_ERROR
    }

    @Keep
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PnTLBSV2SDKLogger? = null

        /**
         * Global switch, read on every call. It affects only file writes, not Logcat.
         */
        var useFileLog: Boolean = true

        @JvmStatic
        fun getInstance(): PnTLBSV2SDKLogger? {
            var i = instance
            if (i != null) return i

            return synchronized(this) {
                i = instance
                if (i != null) {
                    i
                } else {
                    null
                }
            }
        }

        @JvmStatic
        fun initInstance(ctx: Context): PnTLBSV2SDKLogger? {
            var i = instance
            if (i != null) return i

            return synchronized(this) {
                i = instance
                if (i != null) {
                    i
                } else {
                    i = PnTLBSV2SDKLogger(ctx)
                    instance = i
                    i
                }
            }
        }
    }

    init {
        context = ctx
        // Each new logger replaces the shared file logger instance.
        PnTFileLogger.initInstance(ctx)
    }

    /**
     * Same as the other overload, with the arguments in a different order.
     */
    fun log(level: LogLevel, tag: String?, msg: String) {
        log(msg, level, tag)
    }

    fun tryingToSendLogFilesWithIntent() {
        PnTFileLogger.getInstance()?.tryingToSendLogFilesWithIntent();
    }

    fun log(msg: String, level: LogLevel= LogLevel.LEVEL_INFO, tag: String? = "") {
        var i = 0
        // The loop prints only full chunks, and the remainder follows below. An empty message
        // prints nothing to Logcat.
        while (i + CHUNK_SIZE <= msg.length) {
            when (level) {
                LogLevel.LEVEL_DEBUG -> Log.d(tag, msg.substring(i, i + CHUNK_SIZE))
                LogLevel.LEVEL_INFO -> Log.i(tag, msg.substring(i, i + CHUNK_SIZE))
                LogLevel.LEVEL_WARN -> Log.w(tag, msg.substring(i, i + CHUNK_SIZE))
                LogLevel.LEVEL_ERROR -> Log.e(tag, msg.substring(i, i + CHUNK_SIZE))
            }
            i += CHUNK_SIZE
        }

        if (i < msg.length) {
            when (level) {
                LogLevel.LEVEL_DEBUG -> Log.d(tag, msg.substring(i))
                LogLevel.LEVEL_INFO ->  Log.i(tag, msg.substring(i))
                LogLevel.LEVEL_WARN ->  Log.w(tag, msg.substring(i))
                LogLevel.LEVEL_ERROR -> Log.e(tag, msg.substring(i))
            }
        }

        // DEBUG messages never reach the file, and a null tag is written as an empty string.
        if (useFileLog && level >= LogLevel.LEVEL_INFO) {
            PnTFileLogger.getInstance()?.writeLog(msg, tag ?: "")
        }

    }
}
