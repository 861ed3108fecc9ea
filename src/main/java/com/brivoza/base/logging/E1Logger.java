/*
 * Adapts a log4j category to a level-named API. JdeLog builds one instance per name. isDebug and
 * isApp report whether the category currently passes DEBUG and INFO, and each logging call hands
 * the message and throwable to log4j at its fixed priority.
 */
package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.JdeLogger;

import org.apache.log4j.Priority;

/**
 * Logs through the JdeLogger of its name: debug at DEBUG, app at INFO, severe at ERROR.
 */
public class E1Logger {

    /**
     * Set only by the package-private constructor, so instances come from code in this package,
     * such as JdeLog.
     */
    private JdeLogger mLogger;

    E1Logger(JdeLogger logger) {
        mLogger = logger;
    }

    public boolean isDebug() {
        return mLogger.isDebugEnabled();
    }

    public boolean isApp() {
        return mLogger.isInfoEnabled();
    }

    public void debug(int id, String message, Object arg1, Object arg2, Throwable t) {
        mLogger.log(Priority.DEBUG, message, t);
    }

    public void app(int id, String message, Object arg1, Object arg2, Throwable t) {
        mLogger.log(Priority.INFO, message, t);
    }

    public void severe(int id, String message, Object arg1, Object arg2, Throwable t) {
        mLogger.log(Priority.ERROR, message, t);
    }

}
