/*
 * With the ais.server property set, an AIS login through AISProxyServiceInterface returns a token.
 * The first logout hands back that token, and a second logout finds nothing.
 */
package com.brivoza.util.ais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivoza.services.login.LoginEnvironment;

import org.junit.Test;

/**
 * Runs through the stand-in AISProxyService under stubs/.
 */
public class AISProxyServiceInterfaceTest {

    @Test
    public void loginReturnsATokenThatLogoutEnds() {
        // The property is set before the configured check and cleared in finally, so later tests
        // see no server.
        System.setProperty("ais.server", "localhost");
        try {
            assertTrue(AISProxyServiceInterface.isAISServerConfigured());
            LoginEnvironment env = new LoginEnvironment("JDE");
            String token = AISProxyServiceInterface.aisProxyLogin(env);
            assertNotNull(token);
            assertEquals(token, AISProxyServiceInterface.aisProxyLogout(env));
            assertNull(AISProxyServiceInterface.aisProxyLogout(env));
        } finally {
            System.clearProperty("ais.server");
        }
    }

}
