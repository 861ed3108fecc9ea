/*
 * Starts three named threads that log through one shared static E1Logger, configured from a
 * properties file. Each thread logs a debug message after about 10 ms and an app-level message
 * about a second later, each only if that level is enabled. All the setup happens in the
 * constructor; main only constructs it.
 */
package com.brivoza.base.logging.test;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogContext;

public class LogMutltiThreadTestDriver extends Thread {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(LogMutltiThreadTestDriver.class.getName());
	protected LoggingThead first, second, third;

	public static void main(String[] args) {
		new LogMutltiThreadTestDriver();
	}

	protected LogMutltiThreadTestDriver() {

		JdeLog.configure("logmultithreadtestdriver.properties");

		// Configuration and this push both happen before any thread starts.
		JdeLogContext.push("BB6639454");
		first = new LoggingThead();
		second = new LoggingThead();
		third = new LoggingThead();

		first.setName("FirstThread");
		first.start();

		second.setName("SecondThread");
		second.start();

		third.setName("ThirdThread");
		third.start();

	}

	private class LoggingThead extends Thread {

		public void run() {

			// Only FirstThread pushes the same value the constructor pushed; the other two log
			// without pushing.
			if (this.getName().equals("FirstThread")) {
				JdeLogContext.push("BB6639454");
			}

			// An interrupted sleep is ignored, so the thread still goes on to log.
			try {
				sleep(10);
			} catch (InterruptedException e) {
			}

			if (sE1Logger.isDebug()) {
				sE1Logger.debug(0, "Is it working!!", null, null, null);
			}

			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}

			if (sE1Logger.isApp()) {
				sE1Logger.app(0, "Thread woke up again", null, null, null);
			}

		}

	}
}
