/*
 * Builds the logging driver, whose first, second and third fields are threads it has started, and
 * waits for all of them. It then checks the captured standard output: each thread logged at DEBUG
 * and INFO, and only the first thread's lines carry the diagnostic context.
 */
package com.brivoza.base.logging.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LogMutltiThreadTestDriverTest {

    @Test
    public void eachThreadLogsAndOnlyFirstThreadCarriesTheContext() throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The capturing stream is swapped in before the driver exists so its console output lands
        // here; the finally block restores the real stream even if a join is interrupted.
        System.setOut(new PrintStream(captured, true));
        try {
            LogMutltiThreadTestDriver driver = new LogMutltiThreadTestDriver();
            ((Thread) driver.first).join();
            ((Thread) driver.second).join();
            ((Thread) driver.third).join();
        } finally {
            System.setOut(out);
        }

        List<String> lines = Arrays.asList(captured.toString().split("\\R"));
        String category = " " + LogMutltiThreadTestDriver.class.getName() + " ";
        for (String thread : new String[] {"FirstThread", "SecondThread", "ThirdThread"}) {
            // The context text sits between the category name and the dash, so threads without it
            // expect an empty slot there.
            String context = thread.equals("FirstThread") ? "BB6639454" : "";
            assertTrue(lines.contains("[" + thread + "] DEBUG" + category + context + " - Is it working!!"));
            assertTrue(lines.contains("[" + thread + "] INFO " + category + context + " - Thread woke up again"));
        }
    }

}
