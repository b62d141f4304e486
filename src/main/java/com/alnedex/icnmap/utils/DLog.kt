/*
 * Wraps android.util.Log so that messages are dropped unless isUse is true, and prefixes each
 * message with a file name and line number read from the current thread's stack trace. The
 * overloads take a Context (whose class simple name becomes the tag), an explicit tag, or only a
 * message (which uses TAG). A second path, rd and re, also keeps each message with a time stamp in
 * memory under the RTag key, so getRecordLog can return the collected lines later. SetTag changes
 * which key later calls write to and read from.
 */
package com.alnedex.icnmap.utils

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

object DLog {
    /**
     * Tag used by the overloads that take only a message.
     */
    var TAG = "DEBUG"
    private var RTag = "Record"
    private var RCheckTag = "RecordCheck"

    /**
     * Master switch: while it is false, no logging or recording method writes anything and
     * getRecordLog returns an empty string.
     */
    var isUse = false

    /**
     * Recorded lines for each tag, each already prefixed with its time; the list for a tag is
     * created the first time that tag is written.
     */
    private val mLogData = HashMap<String, ArrayList<String>>()
    /**
     * Texts already passed to rd with onlyFirst; ClearRecordLog does not empty it, so those texts
     * stay suppressed after a clear.
     */
    private val mFirstTriggerLog = ArrayList<String>()

    //03:40:35
    private val mDateFormat = SimpleDateFormat("HH:mm:ss ", Locale.US)

    /**
     * Stack index of the frame whose file and line are printed, counted from the top of the
     * current thread's stack.
     */
    private const val FILE_LINE_DEFAULT: Short = 4

    fun e(context: Context, message: String) {
        if (isUse) {
            Log.e(
                context.javaClass.simpleName, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun e(context: Context, message: String, throwable: Throwable) {
        if (isUse) {
            Log.e(
                context.javaClass.simpleName,
                getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message, throwable
            )
        }
    }

    fun w(context: Context, message: String) {
        if (isUse) {
            Log.w(
                context.javaClass.simpleName, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun i(context: Context, message: String) {
        if (isUse) {
            Log.i(
                context.javaClass.simpleName, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun d(context: Context, message: String) {
        if (isUse) {
            Log.d(
                context.javaClass.simpleName, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun v(context: Context, message: String) {
        if (isUse) {
            Log.v(
                context.javaClass.simpleName, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun e(tag: String, message: String) {
        if (isUse) {
            Log.e(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        if (isUse) {
            Log.e(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message, throwable
            )
        }
    }

    fun w(tag: String, message: String) {
        if (isUse) {
            Log.w(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    /**
     * The throwable is joined to the message through its toString, so no stack trace is printed,
     * unlike the three-argument e.
     */
    fun w(tag: String, message: String, e: Throwable) {
        if (isUse) {
            Log.w(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message + e
            )
        }
    }

    fun i(tag: String, message: String) {
        if (isUse) {
            Log.i(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun d(tag: String, message: String) {
        if (isUse) {
            Log.d(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun v(tag: String, message: String) {
        if (isUse) {
            Log.v(
                tag, getFileLine(FILE_LINE_DEFAULT.toInt()) + " > " + message
            )
        }
    }

    fun e(message: String) {
        e(TAG, message)
    }

    fun e(message: String, throwable: Throwable) {
        e(TAG, message, throwable)
    }

    fun w(message: String) {
        w(TAG, message)
    }

    fun w(message: String, throwable: Throwable) {
        w(TAG, message, throwable)
    }

    fun i(message: String) {
        i(TAG, message)
    }

    fun d(message: String) {
        d(TAG, message)
    }

    fun v(message: String) {
        v(TAG, message)
    }


    /**
     * getFileName and getLineNumber each sit one frame deeper than this method, so they are passed
     * depth + 1 to reach the same frame.
     */
    private fun getFileLine(depth: Int): String {
        return getFileName(depth + 1) + ":" + getLineNumber(depth + 1)
    }

    private fun getLineNumber(depth: Int): String {
        // An index past the end of the stack throws and is caught, giving the placeholder LLL
        // instead of a number.
        return try {
            Thread.currentThread().stackTrace[depth].lineNumber.toString()
        } catch (e: Throwable) {
            Log.w(TAG, e)
            "LLL"
        }
    }

    private fun getFileName(depth: Int): String {
        return try {
            // A frame without a file name makes !! throw; that case and an index past the stack
            // end are both caught and yield FFF.
            Thread.currentThread().stackTrace[depth].fileName!!
        } catch (e: Throwable) {
            Log.w(TAG, e)
            "FFF"
        }
    }

    fun SetTag(tag: String) {
        RTag = tag
    }

    fun SetCheckTag(tag: String) {
        RCheckTag = tag
    }

    fun rd(text: String, onlyFirst: Boolean) {
        if (onlyFirst) {
            // The text is remembered even while isUse is false, so a text first seen while logging
            // is off is never recorded later.
            if (mFirstTriggerLog.contains(text)) return
            mFirstTriggerLog.add(text)
        }
        rd(text)
    }

    fun rd(text: String) {
        rd(RTag, text)
    }

    private fun rd(TAG: String, str: String) {
        if (!isUse) return
        if (!isContainTag(TAG)) mLogData[TAG] = ArrayList()
        // The stored line carries the time prefix, e.g. "03:40:35 text", while logcat gets the
        // text alone.
        mLogData[TAG]?.add(getTimeNow() + str)
        Log.d(TAG, str)
    }

    fun re(text: String) {
        re(RTag, text)
    }

    private fun re(TAG: String, str: String) {
        if (!isUse) return
        if (!isContainTag(TAG)) mLogData[TAG] = ArrayList()
        mLogData[TAG]?.add(getTimeNow() + str)
        Log.e(TAG, str)
    }

    fun getRecordLog(): String {
        return getRecordLog(RTag)
    }

    private fun getRecordLog(TAG: String): String {
        if (!isUse) return ""
        if (mLogData.containsKey(TAG)) {
            val liststr = mLogData[TAG]
            val stringBuilder = StringBuilder()
            // Joins the stored lines oldest first, each followed by a newline; an unknown tag
            // gives an empty string.
            for (i in liststr?.indices ?: (0 until 0)) stringBuilder.append(liststr?.get(i))
                .append("\n")
            return stringBuilder.toString()
        }
        return ""
    }

    private fun isContainTag(tag: String): Boolean {
        return mLogData.containsKey(tag)
    }

    /**
     * True only when RTag and RCheckTag are equal and at least one line has been recorded under
     * that tag since the last clear.
     */
    val isCheckTag: Boolean
        get() = if (RTag == RCheckTag) isContainTag(
            RCheckTag
        )
        else false

    private fun getTimeNow(): String {
        return mDateFormat.format(Calendar.getInstance().getTime())
    }

    fun ClearRecordLog() {
        mLogData.clear()
    }
}
