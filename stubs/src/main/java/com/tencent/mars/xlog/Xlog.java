// Stand-in for the mars xlog Java wrapper (com.tencent.mars.xlog), which is not served and is
// native-backed. Pure Java: appenderOpen opens a plain-text appender that writes each line at or
// above the given level to <logDir>/<prefix>_<yyyyMMdd>.xlog, one file a day; setConsoleLogOpen
// also echoes the lines to android.util.Log. The cache folder, mode and public key are not used.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E"};

    private static File logDir;
    private static String prefix;
    private static int minLevel;
    private static boolean consoleOpen = true;
    private static String fileDay;
    private static Writer writer;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        closeWriter();
        Xlog.logDir = new File(logDir);
        Xlog.prefix = namePrefix;
        Xlog.minLevel = level;
        Xlog.logDir.mkdirs();
    }

    public static synchronized void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(Log.androidPriority(level), tag, String.valueOf(msg));
        }
        write(level, tag, msg);
    }

    /**
     * isSync is ignored: write already flushes each line as it goes, unlike mars xlog, which in
     * async mode holds lines in a memory-mapped cache until a flush or a full cache writes them
     * out.
     */
    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static synchronized void write(int level, String tag, String msg) {
        if (logDir == null || level < minLevel) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (writer == null || !day.equals(fileDay)) {
                closeWriter();
                File file = new File(logDir, prefix + "_" + day + ".xlog");
                writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                fileDay = day;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
            String name = LEVEL_NAMES[Math.max(0, Math.min(level, LEVEL_NAMES.length - 1))];
            writer.write("[" + name + "][" + time + "][" + tag + "] " + msg + "\n");
            writer.flush();
        } catch (IOException ignored) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
