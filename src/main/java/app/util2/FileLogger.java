/*
 * Buffers log lines in a static in-memory StringBuilder and appends them to one log file about
 * every two minutes at most. On startup it halves an oversized file by line count. initLogFile
 * must run first to set the file. println formats a line and hands it to append. append adds the
 * line on the background executor and calls flushToFile once FLUSH_INTERVAL has passed. While a
 * trim runs, the rotating flag makes flushes skip writing and keep the buffer.
 */
package app.util2;

import android.text.TextUtils;

import app.api.download.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.Date;

public class FileLogger {

    /**
     * Initial value of maxFileSize, in bytes, compared with File.length() in initLogFile.
     */
    public final static int DEFAULT_MAX_FILE_SIZE = 1 * 1000000;
    public static FileLogger instance;
    /**
     * 120,000 ms; append writes the buffer out only when at least this long has passed since
     * lastFlushTime.
     */
    public final static long FLUSH_INTERVAL = 2 * 60 * 1000;//2 min
    private static int maxFileSize = DEFAULT_MAX_FILE_SIZE;
    private static File logFile;

    /**
     * Shared pending text; flushToFile swaps in a fresh builder after writing, so code must reach
     * it through getBuffer rather than keep a reference.
     */
    private static StringBuilder buffer = new StringBuilder();

    public static StringBuilder getBuffer() {
        return buffer;
    }

    public static StringBuilder setBuffer(StringBuilder buffer) {
        FileLogger.buffer = buffer;
        return buffer;
    }

    public static long getLastFlushTime() {
        return lastFlushTime;
    }

    public static long setLastFlushTime(long lastFlushTime) {
        FileLogger.lastFlushTime = lastFlushTime;
        return lastFlushTime;
    }

    /**
     * Starts at 0, so the first append finds the interval already elapsed and flushes at once.
     */
    private static long lastFlushTime;
    private static final String LEVEL_INFO = "INFO";
    private static final String LEVEL_DEBUG = "DEBUG";
    private static final String LEVEL_ERROR = "ERROR";
    private static final String TAG_LOGGER = "LOGGER";

    public static File getLogFile() {
        return logFile;
    }

    public static String getLogFilePath() {
        // Precondition: initLogFile has been called, otherwise logFile is null.
        return logFile.getAbsolutePath();
    }

    /**
     * 获取实例
     */
    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    public static boolean rotating;

    /**
     * 当前时间
     */
    private static String timestamp() {
        return DateFormatter.formatDateTime(new Date());
    }

    /**
     * 初始化log文件
     */
    public static void initLogFile(final String path, int maxSize) {
        logFile = new File(path);
        File parent = logFile.getParentFile();
        // getParentFile returns null for a path with no directory part, so path must include one.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        maxFileSize = maxSize;
        final File file = new File(path);
        // Only an existing regular file longer than maxSize is trimmed; e.g. with maxSize
        // 1,000,000 a 1,200,000-byte file is trimmed in the background.
        if (file.exists() && file.isFile() && file.length() > maxFileSize) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Set around the trim so flushes arriving meanwhile keep their text in the
                    // buffer instead of appending to the file being rewritten.
                    rotating = true;
                    trimLogFile(file);
                    rotating = false;
                }
            });
        }
    }

    /**
     * 裁剪log文件
     */
    public static void trimLogFile(File file) {
        String tag = "智能清理";
        String startMessage = tag + " start：" + file.length() + "";
        FileReader fr = null;
        FileWriter fw = null;
        BufferedWriter bw = null;
        LineNumberReader lr = null;
        try {
            StringBuilder sb = new StringBuilder();
            if (file.isFile() && file.exists()) {
                fr = new FileReader(file);
                lr = new LineNumberReader(new FileReader(file));
                lr.skip(file.length());
                int count = lr.getLineNumber() / 2;
                IoUtils.closeQuietly(lr);
                lr = new LineNumberReader(new FileReader(file));
                String line;
                int n = 0;
                while ((line = lr.readLine()) != null) {
                    n++;
                    if (n > count) {
                        sb.append(line);
                        sb.append('\n');
                    }
                }
                IoUtils.closeQuietly(lr);
                IoUtils.closeQuietly(fr);
                // FileWriter without append truncates the file, so only the kept newer half
                // remains.
                fw = new FileWriter(file);
                bw = new BufferedWriter(fw);
                bw.write(sb.toString());
                fw.flush();
                IoUtils.closeQuietly(bw);
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(fr);
            IoUtils.closeQuietly(fw);
            IoUtils.closeQuietly(lr);
            IoUtils.closeQuietly(bw);
        }
        String endMessage = tag + " end：" + file.length() + "";
    }

    /**
     * 日志写入文件
     */
    public void flushToFile() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Recorded before the empty check, so even a flush that writes nothing restarts
                // the two-minute wait in append.
                setLastFlushTime(System.currentTimeMillis());
                if (getBuffer().length() == 0) {
                    return;
                }
                FileOutputStream fos = null;
                try {
                    // With no file set or a trim running, nothing is written and the buffer is
                    // kept for a later flush.
                    if (getLogFile() != null && !rotating) {
                        fos = new FileOutputStream(getLogFile(), true);
                        fos.write(getBuffer().toString().getBytes());
                        // Replaced only after the write succeeds; if write throws, the text stays
                        // for the next attempt.
                        setBuffer(new StringBuilder());
                    }
                } catch (Exception e) {
                } finally {
                    IoUtils.closeQuietly(fos);
                }
            }
        });
    }

    /**
     * Produces "timestamp tag message", with the stack trace on the following lines when tr is
     * given.
     */
    public void println(int priority, String tag, String msg, Throwable tr, StackTraceElement backtrace) {
        if (msg == null) {
            msg = "";
        }
        if (tr != null) {
            msg = msg + "\n" + Logger.getStackTraceString(tr);
        }
        if (!TextUtils.isEmpty(tag)) {
            msg = tag + " " + msg;
        }
        append(timestamp() + " " + msg);
    }
    private static String levelName(int priority) {
        switch (priority) {
            case 3:
                return LEVEL_DEBUG;
            case 4:
                return LEVEL_INFO;
            case 6:
                return LEVEL_ERROR;
            default:
                return TAG_LOGGER;
        }
    }

    /**
     * 添加到缓冲区中
     */
    public void append(final String line) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getBuffer().append(line).append('\n');
                    //add buffer and check last flush time
                    if (System.currentTimeMillis() - getLastFlushTime() < FLUSH_INTERVAL) {
                        return;
                    }
                } catch (Exception e) {
                }
                // Reached once the interval has elapsed or the append threw; flushToFile queues a
                // separate background task to write the buffer.
                flushToFile();
            }
        });
    }
}
