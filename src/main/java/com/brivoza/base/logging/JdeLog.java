package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.JdeLogger;
import com.brivoza.base.logging.log4j.JdeLoggerFactory;

import java.net.URL;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * Hands out E1Loggers over categories that JdeLoggerFactory makes, and configures log4j.
 */
public class JdeLog {

    private static JdeLoggerFactory sFactory = new JdeLoggerFactory();

    public static E1Logger getE1Logger(String name) {
        // The cast holds only when this name's category was first made through sFactory; a
        // category made earlier by another factory is returned as it is.
        return new E1Logger((JdeLogger) Category.getDefaultHierarchy().getInstance(name, sFactory));
    }

    /**
     * Configures log4j from the properties file of that name on the classpath, else at that path.
     */
    public static void configure(String name) {
        URL url = JdeLog.class.getClassLoader().getResource(name);
        // Classpath first: a file of that name in the working folder is read only when none is on
        // the classpath.
        if (url != null) {
            PropertyConfigurator.configure(url);
        } else {
            PropertyConfigurator.configure(name);
        }
    }

}
