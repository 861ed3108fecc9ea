package com.brivoza.base.logging.log4j;

import org.apache.log4j.Category;

/**
 * The log4j category that JdeLoggerFactory makes for every logger name.
 */
public class JdeLogger extends Category {

    public JdeLogger(String name) {
        super(name);
    }

    public void removeAllHandlers() {
        // Detaches only this category's appenders; those of its parents stay.
        removeAllAppenders();
    }

}
