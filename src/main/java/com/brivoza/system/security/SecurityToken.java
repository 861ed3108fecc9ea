package com.brivoza.system.security;

/**
 * The security token that a DatabaseSignon may carry in place of a user and password.
 */
public class SecurityToken {
}
