/*
 * Keeps the current run's files in two folders set by setFilePaths, which must be called before
 * any other method because every path is built from those folders. The info folder holds
 * run_info.json and state.json, and the raw folder holds gps.txt and network.txt. Reads give the
 * file's UTF-8 text, or null when the file is absent or unreadable. Writes overwrite the info
 * files and append to the logs, and their failures are printed and then dropped.
 */
package running.service;

import co.evterix.app.jni.RecordManagerNativeImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files of the current run: its settings (run_info.json), the record's state (state.json) and the
 * raw GPS and network-location logs that LocationLogger writes.
 */
public class RunGpsStore {
    private static File infoDir;
    private static File gpsRawDir;

    public static void setFilePaths(String infoPath, String gpsRawPath) {
        infoDir = new File(infoPath);
        gpsRawDir = new File(gpsRawPath);
        // The results of mkdirs are not checked; a folder that was not made shows up later as a
        // printed write failure or a null read.
        infoDir.mkdirs();
        gpsRawDir.mkdirs();
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(File file, String text, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readRunInfo() {
        return read(new File(infoDir, "run_info.json"));
    }

    public static void writeRunInfo(String json) {
        write(new File(infoDir, "run_info.json"), json, false);
    }

    public static void saveState(RecordManagerNativeImpl manager) {
        write(new File(infoDir, "state.json"), manager.getBackup(), false);
    }

    /**
     * Puts back the state of a run that was going when the process died.
     */
    public static void restoreState(RecordManagerNativeImpl manager) {
        String state = read(new File(infoDir, "state.json"));
        // A state of ten characters or fewer counts as no saved run and leaves the manager as it
        // is.
        if (state != null && state.length() > 10) {
            manager.setBackup(state);
        }
    }

    public static void saveGpsLog(String log) {
        // Appended, so each call adds to the log until clearForNewRun deletes it.
        write(new File(gpsRawDir, "gps.txt"), log, true);
    }

    public static void saveNetworkLog(String log) {
        write(new File(gpsRawDir, "network.txt"), log, true);
    }

    public static String getRawGpsData() {
        return read(new File(gpsRawDir, "gps.txt"));
    }

    public static String getRawAmapGpsData() {
        return read(new File(gpsRawDir, "network.txt"));
    }

    /**
     * Drops the raw logs and the saved state before a new run.
     */
    public static void clearForNewRun() {
        new File(gpsRawDir, "gps.txt").delete();
        new File(gpsRawDir, "network.txt").delete();
        new File(infoDir, "state.json").delete();
    }

    public static void clear() {
        clearForNewRun();
    }
}
