/*
 * Tests JdeProperty against one INI file: case-insensitive key lookup with typed defaults,
 * duplicate sections, secure values, in-memory updates and concurrent first loads. These tests
 * share JdeProperty's static state. The setProperty test writes to it, but only to a timeout key
 * that no other test reads.
 */
package com.brivoza.system.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Category;
import org.junit.Test;

/**
 * Reads src/test/resources/jdeproperty-test.ini, which Surefire names by config_file.
 */
public class JdePropertyTest {

    @Test
    public void getPropertyFindsKeysInAnyCaseAndFallsBackToTheDefault() {
        assertEquals("first", JdeProperty.getProperty("OWWEB", "name", "d"));
        assertEquals("first", JdeProperty.getProperty("OWWEB", "NAME", "d"));
        assertEquals("d", JdeProperty.getProperty("OWWEB", "missing", "d"));
        // The key blank, like a missing one, yields the default.
        assertEquals("d", JdeProperty.getProperty("OWWEB", "blank", "d"));
        assertTrue(JdeProperty.getProperty("OWWEB", "flag", false));
        assertFalse(JdeProperty.getProperty("OWWEB", "missing", false));
        assertEquals(42, JdeProperty.getProperty("OWWEB", "count", 7));
        // A value that does not parse as an int gives the default rather than an exception.
        assertEquals(7, JdeProperty.getProperty("OWWEB", "notanumber", 7));
    }

    @Test
    public void sectionsKeepTheFirstOfADuplicateAndNameTheConnectionPool() {
        assertTrue(JdeProperty.hasConfigFile());
        assertTrue(JdeProperty.getConfigName().endsWith("jdeproperty-test.ini"));
        assertEquals("5", JdeProperty.getProperty("CONNECTION POOL", "size", null));
        assertEquals("CONNECTION POOL", JdeProperty.DBCONNECTIONPOOL);
        assertNull(JdeProperty.getProperty("OWWEB", "extra", null));
        // getSection hands back the raw string values, here found under the upper-case key COUNT,
        // so the int 42 above reads as "42".
        assertEquals("42", JdeProperty.getSection("OWWEB").get("COUNT"));
    }

    @Test
    public void secureValuesAreDecodedAndPlainOnesKeptAsWritten() {
        assertEquals("secret", JdeProperty.getProperty("KEYSTORE", "keystorepasswd", null));
        assertEquals("plainpass", JdeProperty.getProperty("TRUST_STORE", "truststorepasswd", null));
    }

    @Test
    public void setPropertyChangesAKeyAndAnEmptyValueRemovesIt() {
        // Timeout is written with a capital T and read back as timeout, so setProperty matches
        // keys without regard to case, as getProperty does.
        JdeProperty.setProperty("CONNECTION POOL", "Timeout", "30");
        assertEquals("30", JdeProperty.getProperty("CONNECTION POOL", "timeout", null));
        // An empty value removes the key, so the lookup with a null default then returns null.
        JdeProperty.setProperty("CONNECTION POOL", "timeout", "");
        assertNull(JdeProperty.getProperty("CONNECTION POOL", "timeout", null));
    }

    @Test
    public void threadsThatReadFirstAtTheSameTimeAllSeeTheWholeFile() throws Exception {
        // The loader holds only JdeProperty's and log4j's code sources, with the platform loader
        // as parent. JdeProperty and its static state are therefore loaded afresh each round, not
        // shared with this test's copy.
        URL[] classes = { JdeProperty.class.getProtectionDomain().getCodeSource().getLocation(),
                          Category.class.getProtectionDomain().getCodeSource().getLocation() };
        // Twenty rounds raise the chance that the concurrent first reads actually overlap.
        for (int round = 0; round < 20; round++) {
            // A fresh loader gives a JdeProperty that no getter has loaded yet.
            try (URLClassLoader loader = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader())) {
                Method getProperty = loader.loadClass(JdeProperty.class.getName())
                        .getMethod("getProperty", String.class, String.class, String.class);
                ExecutorService pool = Executors.newFixedThreadPool(8);
                // The barrier holds all eight readers until each is ready, so their first
                // getProperty calls start together.
                CyclicBarrier start = new CyclicBarrier(8);
                Callable<Object> read = () -> {
                    start.await();
                    // The call is made by reflection because the freshly loaded class is not the
                    // JdeProperty this test links to.
                    return getProperty.invoke(null, "CONNECTION POOL", "size", null);
                };
                List<Future<Object>> reads = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    reads.add(pool.submit(read));
                }
                for (Future<Object> value : reads) {
                    // get() also rethrows any reader's exception, which fails the round.
                    assertEquals("5", value.get());
                }
                pool.shutdown();
            }
        }
    }

}
