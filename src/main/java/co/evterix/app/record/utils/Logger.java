/*
 * Buffers log lines in memory and appends them to one file, writing at most once per two minutes
 * unless flush is called directly. init must run first to set the file and size cap. If the file
 * already exceeds the cap, a background task trims it to its later half while isBlock holds flush
 * back. log adds a timestamp and tag and hands the line to write, which appends to the shared
 * buffer and triggers flush once the interval has passed. The buffer, last-save time and isBlock
 * are read and written under the Logger.class monitor.
 */
package co.evterix.app.record.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.Date;

public class Logger {
    public static Logger mDefault;
    private static File logFile;
    /**
     * Size cap in bytes, compared with File.length(); replaced by init.
     */
    private static int mMaxFileSize = 1000000;

    /**
     * Pending text not yet in the file; it is swapped for an empty builder only after a successful
     * write, so lines survive a blocked or failed flush.
     */
    private static StringBuilder stringBuilder = new StringBuilder();
    private final static String TAG_TYPE_INFO = "INFO";
    private final static String TAG_TYPE_ERROR = "ERROR";
    private final static String TAG_TYPE_DEBUG = "DEBUG";
    private final static String TAG_TYPE_LOGGER = "LOGGER";

    public static void init(final String path, int maxFileSize) {
        logFile = new File(path);
        File folder = logFile.getParentFile();
        // The path must name a file inside a directory; the directory is created so flush can
        // later create the file.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mMaxFileSize = maxFileSize;
        final File file = new File(path);
        // Trimming runs off the caller's thread; isBlock is set around it so flush keeps buffering
        // instead of appending to a file being rewritten.
        if (file.exists() && file.isFile() && file.length() > mMaxFileSize) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (Logger.class) {
                        isBlock = true;
                    }
                    smartClear(file);
                    synchronized (Logger.class) {
                        isBlock = false;
                    }
                }
            });
        }

    }

    /**
     * 获取日志的绝对路径
     */
    public static String getLogFilePath() {
        // init must have run first; logFile is null until then.
        return logFile.getAbsolutePath();
    }

    /**
     * 智能清理日志
     */
    public static void smartClear(File file) {
        LogUtils.i("智能清理 start：" + file.length());
        int start = 0;
        int end = 0;
        LineNumberReader lineNumberReader = null;
        BufferedWriter writer = null;
        FileReader fileReader = null;
        FileWriter fileWriter = null;
        String line;
        StringBuilder builder = new StringBuilder();
        try {
            if (file.isFile() && file.exists()) {
                fileReader = new FileReader(file);
                lineNumberReader = new LineNumberReader(new FileReader(file));
            } else {
                LogUtils.i("找不到指定的文件");
                LogUtils.i("智能清理 end：" + file.length());
                return;
            }
            // Skipping the whole length makes the reader consume every character, so getLineNumber
            // reports how many line terminators it passed.
            lineNumberReader.skip(file.length());
            int totalLine = lineNumberReader.getLineNumber();
            LogUtils.i(totalLine);
            end = totalLine / 2;
            IOUtil.closeIO(lineNumberReader);
            // A new reader is needed because the first one already sits at the end of the file.
            lineNumberReader = new LineNumberReader(new FileReader(file));
            // 只保留后一半的行
            while ((line = lineNumberReader.readLine()) != null) {
                start++;
                if (start > end) {
                    builder.append(line).append('\n');
                }
            }
            IOUtil.closeIO(lineNumberReader);
            IOUtil.closeIO(fileReader);
            // FileWriter without append truncates the file, so the kept half replaces the whole
            // content.
            fileWriter = new FileWriter(file);
            writer = new BufferedWriter(fileWriter);
            writer.write(builder.toString());
            fileWriter.flush();
            IOUtil.closeIO(writer);
        } catch (Exception e) {
            LogUtils.i("读取文件内容出错");
            LogUtils.e(e);
        } finally {
            IOUtil.closeIO(fileReader);
            IOUtil.closeIO(fileWriter);
            IOUtil.closeIO(lineNumberReader);
            IOUtil.closeIO(writer);
        }
        LogUtils.i("智能清理 end：" + file.length());
    }

    /**
     * Starting at 0 makes the first write find two minutes elapsed and flush at once.
     */
    private static long sLastSaveTimeMillis = 0;

    /**
     * Creates one shared instance on first use; all state is static, so any instance writes to the
     * same buffer and file.
     */
    public static Logger getLogger() {
        if (mDefault == null) {
            mDefault = new Logger();
        }
        return mDefault;
    }

    private static String getNowDateFormatString() {
        return DateUtils.format_yyyy_MM_dd_HH_mm_SSS(new Date());
    }

    /**
     * Produces "timestamp tag message", with the throwable's stack trace on the following lines; a
     * null message becomes empty and an empty tag is left out.
     */
    public void log(int priority, String tag, String msg, Throwable tr, StackTraceElement ste) {
        if (msg == null) {
            msg = "";
        }
        if (tr != null) {
            msg += "\n" + LogUtils.getStackTraceString(tr);
        }
        if (!TextUtils.isEmpty(tag)) {
            msg = tag + " " + msg;
        }

        msg = getNowDateFormatString() + " " + msg;
        write(msg);
    }

    public static boolean isBlock = false;

    /**
     * 写日志
     */
    public void write(final String message) {
        boolean save = true;
        synchronized (Logger.class) {
        try {

            stringBuilder.append(message).append('\n');
            // 120000 ms is two minutes; the flush runs after this block, and flush takes the same
            // lock itself.
            save = System.currentTimeMillis() - sLastSaveTimeMillis >= 120000l;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        }
        if (save) {
            flush();
        }
    }

    /**
     * 写日志
     */
    public void flush() {
        synchronized (Logger.class) {
        // The time is reset even when nothing gets written, so an empty or blocked flush still
        // delays the next automatic one by two minutes.
        sLastSaveTimeMillis = System.currentTimeMillis();
        if(stringBuilder.length() == 0) return;
        FileOutputStream outputStream = null;
        try {
            if (logFile != null && !isBlock) {
                // Append mode adds to the end of the file; if logFile is null or trimming is
                // running, the buffer is kept for a later flush.
                outputStream = new FileOutputStream(logFile, true);
                outputStream.write(stringBuilder.toString().getBytes());
                stringBuilder = new StringBuilder();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtil.closeIO(outputStream);
        }
        }

    }

    // 得到日志标签
    private static String getTagType(int priority) {
        String tagType;

        // VERBOSE, WARN, ASSERT and unknown priorities all fall to the LOGGER label.
        switch (priority) {
            case Log.INFO:
                tagType = TAG_TYPE_INFO;
                break;

            case Log.DEBUG:
                tagType = TAG_TYPE_DEBUG;
                break;

            case Log.ERROR:
                tagType = TAG_TYPE_ERROR;
                break;

            default:
                tagType = TAG_TYPE_LOGGER;
                break;
        }

        return tagType;
    }
}
