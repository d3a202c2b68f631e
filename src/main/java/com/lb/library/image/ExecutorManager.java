/*
 * Wraps a thread pool with threads named "ExecutorManager:1", "ExecutorManager:2" and so on, an
 * unbounded FIFO queue, and an idle timeout in seconds. execute first drops any queued task equal
 * to the new one, so a newer request replaces a pending one.
 */
package com.lb.library.image;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    private static final int KEEP_ALIVE_TIME = 10;
    private final ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ExecutorManager:" + mCount.getAndIncrement());
        }
    };
    private final LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<Runnable>();
    private ThreadPoolExecutor mExecutor;

    public ExecutorManager(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        mExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, mQueue,
                mThreadFactory);
        // Core threads also exit after keepAliveTime idle seconds, so an unused pool holds no
        // threads.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public ExecutorManager(int threadSize) {
        this(threadSize, threadSize, KEEP_ALIVE_TIME);
    }

    public static final ExecutorManager getDefault() {
        int deviceCoreNum = Runtime.getRuntime().availableProcessors();
        return new ExecutorManager(deviceCoreNum + 1, deviceCoreNum * 2 + 1, KEEP_ALIVE_TIME);
    }

    public Executor get() {
        return mExecutor;
    }

    public void execute(Runnable runnable) {
        // Matching goes through the task's equals. For LoadTask that finds a pending task for the
        // same view, which is then discarded in favour of the new one.
        if (mQueue.contains(runnable)) {
            mQueue.remove(runnable);
        }
        mExecutor.execute(runnable);
    }
}
