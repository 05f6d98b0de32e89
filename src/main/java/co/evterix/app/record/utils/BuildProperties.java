/*
 * Loads the build.prop file under the system root directory into a Properties table once, then
 * answers each key lookup from that table.
 */
package co.evterix.app.record.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system's build.prop (brand and ROM version keys).
 */
public class BuildProperties {
    private final Properties properties = new Properties();
    private final FileInputStream in;

    /**
     * Throws IOException if the file can't be opened or read; the stream stays open until closeBP
     * is called.
     */
    private BuildProperties() throws IOException {
        in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        properties.load(in);
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public void closeBP() {
        IOUtil.closeIO(in);
    }
}
