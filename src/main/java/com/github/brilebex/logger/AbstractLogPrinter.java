/*
 * Every level method funnels into print, which finds the caller's stack frame, builds the text and
 * passes level, tag and text to the subclass's logPrint. json alone skips formatting and the frame
 * lookup, and uses the tag its caller gives. androidLog and fileLog are ready-made sinks a
 * subclass can call from logPrint; the second appends to log.txt in the app's files directory.
 */
package com.github.brilebex.logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Builds each log line (the message formatted with its arguments, a throwable's stack trace after it) and
 * tags it with the calling class and method; subclasses choose where it goes (logPrint).
 */
public abstract class AbstractLogPrinter implements LogInterface {
    /**
     * Matches one or more trailing $digits groups, such as the "$1$2" at the end of "Main$1$2",
     * the suffix Java gives anonymous classes.
     */
    protected static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");
    private static final String LOG_FILE = "log.txt";

    private final File logFile;

    protected AbstractLogPrinter(Context context) {
        logFile = new File(context.getFilesDir(), LOG_FILE);
    }

    protected abstract String createStackElementTag(StackTraceElement element);

    protected abstract String createStackElementMessage(StackTraceElement element);

    protected abstract void logPrint(int loglevel, String tag, String message);

    protected void androidLog(int loglevel, String tag, String message) {
        Log.println(loglevel, tag, message);
    }

    protected void fileLog(int loglevel, String tag, String message) {
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter w = new FileWriter(logFile, true)) {
            // The level letter is clamped into "VDIWE": WARN (5) minus VERBOSE (2) is 3, giving
            // 'W', while ASSERT (7) gives 5, clamped to 4, giving 'E'. The writer opens in append
            // mode and closes after each line. An IOException is dropped, so file logging never
            // fails its caller.
            w.write(time + " " + "VDIWE".charAt(Math.max(0, Math.min(4, loglevel - Log.VERBOSE))) + "/" + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }

    private void print(int loglevel, String message, Throwable t, Object... args) {
        StackTraceElement caller = caller();
        // A null message, as from w(Throwable) or d of a Throwable, leaves only the stack trace as
        // the text.
        String text = message == null ? "" : format(message, args);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            text = text.isEmpty() ? sw.toString() : text + "\n" + sw;
        }
        logPrint(loglevel, createStackElementTag(caller), createStackElementMessage(caller) + text);
    }

    /**
     * The message formatted with its arguments. A message with no format in it is a tag or label followed by
     * values (Logger.d("KeyHash", hash)): the values are written after it. A format that does not fit its
     * arguments is written as it stands, followed by them, rather than failing the caller.
     */
    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) return message;
        // Only a message containing '%' is tried as a format. For example, "%d items" with "x"
        // throws IllegalFormatConversionException, so the result falls through to "%d items x".
        if (message.indexOf('%') >= 0) {
            try {
                return String.format(message, args);
            } catch (IllegalFormatException ignored) {
            }
        }
        StringBuilder sb = new StringBuilder(message);
        for (Object a : args) sb.append(' ').append(a);
        return sb.toString();
    }

    /** The frame that called Logger (the one below Logger's own frame). */
    private StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (int i = 0; i < stack.length - 1; i++) {
            if (stack[i].getClassName().equals("com.brilebex.logger.Logger")
                    && !stack[i + 1].getClassName().equals("com.brilebex.logger.Logger")) return stack[i + 1];
        }
        return new StackTraceElement("Logger", "log", null, 0);
    }

    @Override public void d(String message, Throwable t, Object... args) { print(Log.DEBUG, message, t, args); }
    @Override public void d(String message, Object... args) { print(Log.DEBUG, message, null, args); }
    /**
     * String.valueOf turns null into "null". No args are passed, so format returns the text as it
     * stands.
     */
    @Override public void d(Object object) {
        if (object instanceof Throwable) print(Log.DEBUG, null, (Throwable) object);
        else print(Log.DEBUG, String.valueOf(object), null);
    }
    @Override public void i(String message, Throwable t, Object... args) { print(Log.INFO, message, t, args); }
    @Override public void i(String message, Object... args) { print(Log.INFO, message, null, args); }
    @Override public void w(String message, Throwable t, Object... args) { print(Log.WARN, message, t, args); }
    @Override public void w(String message, Object... args) { print(Log.WARN, message, null, args); }
    @Override public void w(Throwable t, Object... args) { print(Log.WARN, null, t, args); }
    @Override public void e(String message, Throwable t, Object... args) { print(Log.ERROR, message, t, args); }
    @Override public void e(String message, Object... args) { print(Log.ERROR, message, null, args); }
    @Override public void e(Throwable t, Object... args) { print(Log.ERROR, null, t, args); }
    @Override public void v(String message, Throwable t, Object... args) { print(Log.VERBOSE, message, t, args); }
    @Override public void v(String message, Object... args) { print(Log.VERBOSE, message, null, args); }
    @Override public void json(String tag, String message) { logPrint(Log.DEBUG, tag, message); }
}
