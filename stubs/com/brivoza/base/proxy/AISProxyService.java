// Stand-in for the hosting server's AIS proxy, which signs in to the AIS server; that server is
// not rebuilt here. On the test classpath only, never in the library's jar.
package com.brivoza.base.proxy;

import com.brivoza.services.login.LoginEnvironment;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Configured by the system property ais.server (the AIS server's name), and its watchlists by
 * ais.watchlists=true. Login issues a token for the environment's user and remembers it until
 * logout ends it.
 */
public class AISProxyService {

    private static Map<LoginEnvironment, String> sTokens = new ConcurrentHashMap<LoginEnvironment, String>();

    public static boolean isAISServerConfigured() {
        String server = System.getProperty("ais.server");
        return server != null && server.trim().length() > 0;
    }

    public static boolean isAISWatchListsConfigured() {
        return isAISServerConfigured() && Boolean.getBoolean("ais.watchlists");
    }

    public static String login(LoginEnvironment env) {
        if (!isAISServerConfigured()) {
            return null;
        }
        String token = env.getUser() + "@" + System.getProperty("ais.server") + "/" + UUID.randomUUID();
        sTokens.put(env, token);
        return token;
    }

    public static String logout(LoginEnvironment env) {
        return sTokens.remove(env);
    }

}
