package com.brivoza.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
        if (url != null && "file".equals(url.getProtocol())) {
            return new File(url.getPath()).getAbsolutePath();
        }
        return new File(iniName).getAbsolutePath();
    }

    /**
     * Opens the file; an IOException, naming the setting it was asked for, when it can't.
     */
    public static InputStream getInputStream(String name, String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.isFile()) {
            throw new IOException(name + ": no file " + file.getAbsolutePath());
        }
        return new FileInputStream(file);
    }

}
