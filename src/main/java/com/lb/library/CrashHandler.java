/*
 * Writes uncaught exceptions to a text file on external storage, then passes them on to the
 * handler that was installed before. getInstance returns one shared object, and start must run
 * before a crash so the folder name is set and the object is the default handler.
 */
package com.lb.library;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常处理: 把堆栈写入 SD卡/appName/crash/ 下的文件, 再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private String mAppName;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private CrashHandler() {
    }

    public void start(String appName) {
        mAppName = appName;
        // The previous handler is only captured when this object is not already installed, so a
        // second start call cannot save this object as its own successor and recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        PrintWriter writer = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), mAppName + "/crash");
            dir.mkdirs();
            writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")));
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(writer);
        }
        // Delegation runs even when writing the file failed; with no previous handler the method
        // just returns.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
