/*
 * Checks that an E1Logger from JdeLog writes through its log4j category at the mapped priorities,
 * filtered by the category's threshold, and that a throwable's trace follows its message.
 */
package com.brivoza.base.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivoza.base.logging.log4j.JdeLogger;

import java.io.StringWriter;

import org.apache.log4j.Category;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;

import org.junit.Test;

public class E1LoggerTest {

    @Test
    public void aLevelThatIsOffLogsNothingAndSevereCarriesItsThrowable() {
        E1Logger logger = JdeLog.getE1Logger("E1LoggerTest");
        Category category = Category.getInstance("E1LoggerTest");
        // Confirms that JdeLog's factory made this category, so the appender added below receives
        // what the E1Logger writes.
        assertTrue(category instanceof JdeLogger);
        StringWriter written = new StringWriter();
        category.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), written));
        // With additivity off, root appenders do not also write these events; the INFO threshold
        // makes debug calls drop while app and severe pass.
        category.setAdditivity(false);
        category.setPriority(Priority.INFO);

        assertFalse(logger.isDebug());
        assertTrue(logger.isApp());
        logger.debug(0, "hidden", null, null, null);
        logger.app(0, "shown", null, null, null);
        logger.severe(0, "failed", null, null, new IllegalStateException("cause"));

        String[] lines = written.toString().split("\\R");
        assertEquals("INFO shown", lines[0]);
        assertEquals("ERROR failed", lines[1]);
        // The third line is the first line of the exception's trace, trimmed of indentation.
        assertEquals("java.lang.IllegalStateException: cause", lines[2].trim());
    }

}
