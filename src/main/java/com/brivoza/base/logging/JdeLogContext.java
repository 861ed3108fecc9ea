package com.brivoza.base.logging;

import org.apache.log4j.NDC;

/**
 * The calling thread's diagnostic context; threads started afterwards do not share it.
 */
public class JdeLogContext {

    public static void push(String context) {
        // Nests under whatever this thread pushed before.
        NDC.push(context);
    }

}
