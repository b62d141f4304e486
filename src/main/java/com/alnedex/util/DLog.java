/*
 * Wraps android.util.Log so that each call does nothing unless the static flag isUse is true;
 * otherwise the message is prefixed with the source file and line read from the current thread's
 * stack trace. Overloads without a tag use TAG, and Context overloads use the context's simple
 * class name as the tag. A separate record path (rd, re) also keeps every message, stamped with
 * the time of day, in an in-memory map keyed by tag, so getRecordLog can return them later as one
 * newline-joined string. That map, the once-only list and both record tags are static state shared
 * by every caller.
 */
package com.alnedex.util;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class DLog {
    // 로그 표시를 위한 디버그모드 설정 값.
    public static boolean isUse = false;
    public static String TAG = "CoordiLog";
    /**
     * Stack-trace depth handed to getFileLine, which adds one for its own frame; the file and line
     * of the frame at that depth form the prefix of each message.
     */
    private final static short FILE_LINE_DEFAULT = 4;
    /**
     * Record buffers per tag; each list only grows until ClearRecordLog empties the whole map.
     */
    static HashMap<String, ArrayList<String>> mLogData = new HashMap<>();
    /**
     * Messages already written through rd(msg, true); ClearRecordLog does not touch this list, so
     * a once-only message stays suppressed for the life of the process.
     */
    static ArrayList<String> mFirstTriggerLog = new ArrayList<>();
    /**
     * Tag used by the public rd, re and getRecordLog; SetTag changes it.
     */
    static String RTag = "Record";
    static String RCheckTag = "RecordCheck";

    /**
     * The trailing space in the pattern separates the time from the record text, e.g. "14:05:09
     * started".
     */
    private static final SimpleDateFormat mDateFormat  = new SimpleDateFormat("HH:mm:ss ", Locale.US);

    public static void e(Context context, String msg) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        // Example: msg "start" from a MainActivity context is logged under tag "MainActivity" as
        // "MainActivity.java:57 > start".
        Log.e(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void e(Context context, String msg, Throwable tr) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        Log.e(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg, tr);
    }

    public static void w(Context context, String msg) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        Log.w(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void i(Context context, String msg) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        Log.i(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void d(Context context, String msg) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        Log.d(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void v(Context context, String msg) {
        if (!isUse)
            return;
        String className = context.getClass().getSimpleName();
        Log.v(className, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void e(String tag, String msg) {
        if (!isUse)
            return;
        Log.e(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!isUse)
            return;
        Log.e(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg, tr);
    }

    public static void w(String tag, String msg) {
        if (!isUse)
            return;
        Log.w(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!isUse)
            return;
        // tr.toString() is appended straight after msg with no separator, and no stack trace is
        // logged, unlike the e overload, which passes tr to Log.e.
        Log.w(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg + tr.toString());
    }

    public static void i(String tag, String msg) {
        if (!isUse)
            return;
        Log.i(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void d(String tag, String msg) {
        if (!isUse)
            return;
        Log.d(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void v(String tag, String msg) {
        if (!isUse)
            return;
        Log.v(tag, getFileLine(FILE_LINE_DEFAULT) + " > " + msg);
    }

    public static void e(String msg) {
        // The tag-less overloads route through the tag overloads using the shared TAG.
        e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        e(TAG, msg, tr);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        w(TAG, msg, tr);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }


    private static String getFileLine(int pos) {
        // Adds one because getFileLine sits on the stack between the logging method and
        // getFileName or getLineNumber.
        int bumpPos = pos + 1;
        return String.format("%s:%s", getFileName(bumpPos), getLineNumber(bumpPos));
    }

    private static String getFileName(int pos) {
        try {
            // Any failure, such as an index past the end of a short stack, is caught and replaced
            // with "FFF" here and "LLL" for the line, so logging never throws.
            return Thread.currentThread().getStackTrace()[pos].getFileName();
        } catch (Throwable tr) {
            Log.w(TAG, tr);
            return "FFF";
        }
    }

    private static String getLineNumber(int pos) {
        try {
            return String.valueOf(Thread.currentThread().getStackTrace()[pos].getLineNumber());
        } catch (Throwable tr) {
            Log.w(TAG, tr);
            return "LLL";
        }
    }

    // Record 관련 (rd, re) 에서 사용할 tag 설정.
    public static void SetTag(String _tag)
    {
        // Later rd, re and getRecordLog calls use the new tag's buffer; entries recorded under the
        // old tag stay in the map under that tag.
        RTag = _tag;
    }
    public static void SetCheckTag(String _checktag)
    {
        RCheckTag = _checktag;
    }

    /**
     * once 가 true 이면 같은 로그는 한 번만 기록한다.
     */
    public static void rd(String inLog, boolean once){

        // The duplicate check runs before the isUse check, so a message passed while logging is
        // off is still marked as seen and is skipped later, even after isUse becomes true.
        if(once)
        {
            if(mFirstTriggerLog.contains(inLog))
            {
                return;
            }
            else
            {
                mFirstTriggerLog.add(inLog);
            }
        }
        rd(inLog);
    }

    public static void rd(String inLog){
        rd(RTag,inLog);
    }
    private static void rd(String _rcTag ,String inLog){
        if(!isUse)
        {
            return;
        }

        // The buffer for a tag is created the first time something is recorded under it.
        if(!isContainTag(_rcTag))
        {
            mLogData.put(_rcTag,new ArrayList<String>());
        }

        // The stored entry gets the time prefix, while Logcat receives the raw message without the
        // file-and-line prefix.
        String log = getTimeNow() + inLog;
        mLogData.get(_rcTag).add(log);
        Log.d(_rcTag,inLog);
    }

    public static void re(String inLog){
        re(RTag, inLog);
    }
    private static void re(String _rcTag, String inLog){
        if(!isUse)
        {
            return;
        }

        if(!isContainTag(_rcTag))
        {
            mLogData.put(_rcTag,new ArrayList<String>());
        }

        String log = getTimeNow() + inLog;
        mLogData.get(_rcTag).add(log);
        Log.e(_rcTag,inLog);
    }

    public static String getRecordLog(){
        return getRecordLog(RTag);
    }

    private static String getRecordLog(String _rcTag){
        // Returns an empty string when logging is off or nothing was ever recorded under the tag.
        if(!isUse || !mLogData.containsKey(_rcTag))
        {
            return "";
        }

        ArrayList<String> mylog = mLogData.get(_rcTag);

        StringBuilder strbuf = new StringBuilder();

        // Every entry is followed by "\n", so entries "10:00:00 a" and "10:00:01 b" become
        // "10:00:00 a\n10:00:01 b\n".
        for (int i = 0; i < mylog.size(); i++) {
            strbuf.append(mylog.get(i)).append("\n");
        }

        return  strbuf.toString();
    }

    private static boolean isContainTag(String _rcTag){
        return mLogData.containsKey(_rcTag);
    }

    // 현재 tag 가 체크 tag 와 같고 그 로그가 쌓여 있는지 확인.
    public static boolean isCheckTag()
    {
        // True only when RTag exactly equals RCheckTag and something has been recorded under that
        // tag since the last clear.
        if(RTag.compareTo(RCheckTag) == 0)
        {
            return isContainTag(RCheckTag);
        }
        return false;
    }

    private static String getTimeNow(){
        return mDateFormat.format(Calendar.getInstance().getTime());
    }

    public static void ClearRecordLog(){
        // Clears every tag's buffer, but not the once-only list.
        mLogData.clear();
    }

}
