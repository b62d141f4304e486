/*
 * Declares a contract for implementations to fill in: overloaded single-letter methods that take a
 * message with varargs, an optional Throwable, or a lone object, plus a json method taking a tag
 * and message.
 */
package com.github.brilebex.logger;

public interface LogInterface {
    void d(String message, Throwable t, Object... args);

    void d(String message, Object... args);

    void d(Object object);

    void i(String message, Throwable t, Object... args);

    void i(String message, Object... args);

    void w(String message, Throwable t, Object... args);

    void w(String message, Object... args);

    /**
     * This overload takes the Throwable first and has no message parameter.
     */
    void w(Throwable t, Object... args);

    void e(String message, Throwable t, Object... args);

    void e(String message, Object... args);

    void e(Throwable t, Object... args);

    void v(String message, Throwable t, Object... args);

    void v(String message, Object... args);

    void json(String tag, String message);
}
