package com.brivoza.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Finds and opens the INI files that JdeProperty reads.
 */
public class IniFileLoader {

    /**
     * The file's path on the classpath, else in the working folder.
     */
    public static String getAbsoluteFileName(String iniName) {
        URL url = IniFileLoader.class.getClassLoader().getResource(iniName);
        // Only a file: URL maps to a path; a resource inside a jar falls through to the working
        // folder.
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                // toURI decodes escapes such as %20, so paths with spaces resolve.
                return new File(url.toURI()).getAbsolutePath();
            } catch (URISyntaxException e) {
                // Not a plain file path: fall back to the working folder.
            }
        }
        // Returned even when no such file exists; opening it then fails.
        return new File(iniName).getAbsolutePath();
    }

    /**
     * Opens the file; a FileNotFoundException when it can't.
     */
    public static InputStream getInputStream(String name, String fileName) throws IOException {
        // Only fileName is opened; name is unused.
        return new FileInputStream(fileName);
    }

}
