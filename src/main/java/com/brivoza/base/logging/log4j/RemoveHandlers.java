/*
 * Runs a JdeLogger's removeAllHandlers on its own thread, using the logger given at construction.
 */
package com.brivoza.base.logging.log4j;

public class RemoveHandlers extends Thread {

    private JdeLogger mLogger;

    RemoveHandlers(JdeLogger logger) {
        mLogger = logger;
    }

    public void run() {
        mLogger.removeAllHandlers();
    }

}
