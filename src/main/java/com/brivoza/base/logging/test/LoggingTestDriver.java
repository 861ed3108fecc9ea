/*
 * An empty Thread subclass that declares no members of its own.
 */
package com.brivoza.base.logging.test;

public class LoggingTestDriver extends Thread {
}
