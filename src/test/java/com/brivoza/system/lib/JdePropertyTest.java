package com.brivoza.system.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        assertEquals("d", JdeProperty.getProperty("OWWEB", "blank", "d"));
        assertTrue(JdeProperty.getProperty("OWWEB", "flag", false));
        assertFalse(JdeProperty.getProperty("OWWEB", "missing", false));
        assertEquals(42, JdeProperty.getProperty("OWWEB", "count", 7));
        assertEquals(7, JdeProperty.getProperty("OWWEB", "notanumber", 7));
    }

    @Test
    public void sectionsKeepTheFirstOfADuplicateAndNameTheConnectionPool() {
        assertTrue(JdeProperty.hasConfigFile());
        assertTrue(JdeProperty.getConfigName().endsWith("jdeproperty-test.ini"));
        assertEquals("5", JdeProperty.getProperty("CONNECTION POOL", "size", null));
        assertEquals("CONNECTION POOL", JdeProperty.DBCONNECTIONPOOL);
        assertNull(JdeProperty.getProperty("OWWEB", "extra", null));
        assertEquals("42", JdeProperty.getSection("OWWEB").get("COUNT"));
    }

    @Test
    public void secureValuesAreDecodedAndPlainOnesKeptAsWritten() {
        assertEquals("secret", JdeProperty.getProperty("KEYSTORE", "keystorepasswd", null));
        assertEquals("plainpass", JdeProperty.getProperty("TRUST_STORE", "truststorepasswd", null));
    }

    @Test
    public void setPropertyChangesAKeyAndAnEmptyValueRemovesIt() {
        JdeProperty.setProperty("CONNECTION POOL", "Timeout", "30");
        assertEquals("30", JdeProperty.getProperty("CONNECTION POOL", "timeout", null));
        JdeProperty.setProperty("CONNECTION POOL", "timeout", "");
        assertNull(JdeProperty.getProperty("CONNECTION POOL", "timeout", null));
    }

}
