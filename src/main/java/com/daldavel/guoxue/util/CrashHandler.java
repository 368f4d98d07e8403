/*
 * Keeps one process-wide instance, which init installs as the JVM's default uncaught-exception
 * handler while remembering whichever handler was there before. On a crash in any thread,
 * uncaughtException first records a time stamp, the thread name and the stack trace. It then
 * passes the same exception to the remembered handler, so the usual crash behaviour still follows
 * the log.
 */
package com.daldavel.guoxue.util;

import android.content.Context;

import com.daldavel.guoxue.config.Configuration;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局未捕获异常处理：把崩溃信息写入 Configuration.logDir 下的文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CrashHandler instance = new CrashHandler();

    /**
     * The handler that was installed before init, usually the system one that kills the process.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Installs this handler as the default. A second call keeps the handler found by the first,
     * so a crash is never handed back to this same object. The context is not kept.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saving comes first because the handler it delegates to may end the process, and nothing
        // after that call would run.
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, named crash-yyyy-MM-dd-HH-mm-ss.log. The same text also goes to Logger.
     * A failed write is only printed.
     */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        // One Date feeds both formats, so the header time and the file name always agree to the
        // second.
        Date now = new Date();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        printWriter.println("thread: " + thread.getName());
        ex.printStackTrace(printWriter);
        // Closing the PrintWriter flushes it, so writer.toString() sees the whole trace.
        printWriter.close();
        String crashInfo = writer.toString();
        Logger.logError(crashInfo);

        // Two crashes in the same second produce the same name, and FileWriter without append
        // makes the later one replace the earlier file.
        String fileName = "crash-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(now) + ".log";
        FileWriter fileWriter = null;
        try {
            File dir = new File(Configuration.logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileWriter = new FileWriter(new File(dir, fileName));
            fileWriter.write(crashInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
