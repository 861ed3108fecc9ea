/*
 * Checks that toString shows the user but a fixed run of asterisks for the password, and null as
 * the user of a token-based signon.
 */
package com.brivoza.system.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DatabaseSignonTest {

    @Test
    public void toStringMasksThePassword() {
        assertEquals("(JDE,*********)", new DatabaseSignon("JDE", "secret").toString());
        assertEquals("(null,*********)", new DatabaseSignon(new SecurityToken()).toString());
    }

}
