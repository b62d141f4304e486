package com.brilebex.logger;

import com.github.brilebex.logger.LogInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log front: every call is handed to each printer added with addLogPrinter (none until the
 * first activity adds its DefaultLogPrinter, so earlier calls print nothing).
 */
public final class Logger {
    private static final List<LogInterface> printers = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogPrinter(LogInterface printer) {
        printers.add(printer);
    }

    public static void d(String message, Object... args) {
        for (LogInterface p : printers) p.d(message, args);
    }

    public static void d(Object object) {
        for (LogInterface p : printers) p.d(object);
    }

    public static void w(Throwable t, Object... args) {
        for (LogInterface p : printers) p.w(t, args);
    }

    public static void e(String message, Object... args) {
        for (LogInterface p : printers) p.e(message, args);
    }

    public static void e(String message, Throwable t, Object... args) {
        for (LogInterface p : printers) p.e(message, t, args);
    }

    public static void e(Throwable t, Object... args) {
        for (LogInterface p : printers) p.e(t, args);
    }
}
