/*
 * Lazily created singleton wrapping an androidx DefaultTaskExecutor: the static executor runs
 * tasks on its disk-IO pool, postToMainThread queues them on the main looper's handler, and
 * isMainThread compares the current thread with the main looper's thread.
 */
package concurrency;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor extends BlockingSource {
    public static volatile MainThreadExecutor instance;
    @NonNull
    public static final Executor executor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            getInstance().taskExecutor.mDiskIO.execute(runnable);
        }
    };
    @NonNull
    public DefaultTaskExecutor taskExecutor = new DefaultTaskExecutor();

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor delegate = this.taskExecutor;
        // The main-thread handler is created lazily, once, under the delegate's lock
        if (delegate.mMainHandler == null) {
            synchronized (delegate.mLock) {
                if (delegate.mMainHandler == null) {
                    delegate.mMainHandler = DefaultTaskExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        delegate.mMainHandler.post(runnable);
    }


    /**
     * The second null check inside the lock stops two racing first callers from each creating an
     * instance.
     */
    @NonNull
    public static MainThreadExecutor getInstance() {
        if(null != instance){
            return instance;
        }else {
            //只在创建对象时才进行同步，这样一来，只有最初会有影响
            synchronized(MainThreadExecutor.class) {
                if(null == instance){
                    instance = new MainThreadExecutor();
                }
                return instance;
            }
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
