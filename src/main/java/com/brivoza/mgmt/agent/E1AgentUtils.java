package com.brivoza.mgmt.agent;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes the passwords of the INI file's secure sections. An encoded value is ENCODED_PREFIX
 * followed by the Base64 of the UTF-8 password; this is an encoding, not a cipher.
 */
public class E1AgentUtils {

    private static final String ENCODED_PREFIX = "{B64}";

    /**
     * Returns the decoded password, or "" when the value is not encoded.
     */
    public static String DecodeBufferV1(String buffer) {
        // Any value without the prefix, plain text included, gives ""; a null buffer throws
        // NullPointerException.
        if (!buffer.startsWith(ENCODED_PREFIX)) {
            return "";
        }
        // "{B64}c2VjcmV0" gives "secret"; malformed Base64 after the prefix throws
        // IllegalArgumentException.
        byte[] decoded = Base64.getDecoder().decode(buffer.substring(ENCODED_PREFIX.length()));
        return new String(decoded, StandardCharsets.UTF_8);
    }

}
