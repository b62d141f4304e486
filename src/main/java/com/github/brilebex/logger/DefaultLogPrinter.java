/*
 * Log printer that builds the tag from the calling stack element's class name and prefixes each
 * message with thread, method and line. Every entry is then written both to Android's log and to
 * the file log of AbstractLogPrinter.
 */
package com.github.brilebex.logger;

import android.content.Context;

import java.util.regex.Matcher;

public class DefaultLogPrinter extends AbstractLogPrinter {
    public DefaultLogPrinter(Context context) {
        super(context);
    }

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        final Matcher m = ANONYMOUS_CLASS.matcher(tag);

        if (m.find()) {
            tag = m.replaceAll("");
        }
        // Keeps the simple name, so "com.a.b.MainActivity" becomes "MainActivity"; a name with no
        // dot stays whole because lastIndexOf gives -1.
        tag = tag.substring(tag.lastIndexOf('.') + 1);

        // Tags longer than 23 characters are cut to their first 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    @Override
    protected String createStackElementMessage(StackTraceElement element) {
        // A null element yields an empty prefix instead of throwing.
        String msg = "";

        if (element != null) {
            // 현재 스레드 이름 표시 (main#Activty.onCreate(12 line) log message)
            msg = Thread.currentThread().getName() + "#" + element.getMethodName() + "(" + element.getLineNumber() + ") ";
        }

        return msg;
    }

    @Override
    protected void logPrint(int loglevel, String tag, String message) {
        androidLog(loglevel, tag, message);
        fileLog(loglevel, tag, message);
    }
}
