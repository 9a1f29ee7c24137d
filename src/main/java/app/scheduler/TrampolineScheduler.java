/*
 * Runs tasks on the thread that schedules them rather than on a pool. Direct scheduling runs a
 * task at once. A worker queues each task as a TimedRunnable ordered by execution time and then
 * sequence, and only the call that raises the worker's wip count from zero drains the queue. Tasks
 * scheduled from inside a running task therefore wait until it returns instead of nesting. Each
 * entry wraps a DelayedRunnable that waits for its time and skips itself once the worker is
 * disposed.
 */
package app.scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends io.reactivex.Scheduler {
    static {
        // An instance is created during class initialization but not kept.
        new TrampolineScheduler();
    }

    /**
     * Queue entry pairing a task with its run time and a sequence number from the worker's
     * counter.
     */
    public static final class TimedRunnable implements Comparable {
        public final Runnable task;
        public final long execTime;
        public volatile boolean disposed;
        public final int sequence;

        public TimedRunnable(DelayedRunnable dr, Long execTime, int sequence) {
            this.task = dr;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public final int compareTo(Object o) {
            TimedRunnable o2 = (TimedRunnable) o;
            long t1 = this.execTime;
            long t2 = o2.execTime;

            // Earlier execTime sorts first, and equal times fall back to sequence. Entries at 1000
            // ms with sequences 3 and 5 therefore run 3 then 5, in scheduling order.
            int result = (t1 < t2) ? -1 : ((t1 > t2) ? 1 : 0);
            if (result == 0) {
                int i1 = this.sequence;
                int i2 = o2.sequence;
                result = (i1 < i2) ? -1 : ((i1 > i2) ? 1 : 0);
            }

            return result;
        }
    }

    /**
     * Each call returns a fresh worker with its own queue, counters and disposed flag.
     */
    @Override
    public io.reactivex.Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    /**
     * Runs the task on the calling thread after a zero-length sleep in the given unit. If that
     * sleep is interrupted, the task is skipped, the interrupt flag is restored and the error goes
     * to RxJavaPlugins. The empty disposable is returned only after the task has run or been
     * skipped.
     */
    @Override
    public io.reactivex.disposables.Disposable scheduleTimedDirect(Runnable run, TimeUnit unit) {
        try {
            unit.sleep(0L);
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            io.reactivex.plugins.RxJavaPlugins.onError(e);
        }
        return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
    }

    /**
     * Runs the task immediately on the caller's thread, without queueing.
     */
    @Override
    public void scheduleDirect(Runnable run) {
        run.run();
    }

    /**
     * Wraps a task so that it waits until execTime before running on the draining thread. execTime
     * is in milliseconds on the scheduler's drift clock.
     */
    public static final class DelayedRunnable implements Runnable {
        public final long execTime;
        public final Runnable task;

        public final TrampolineWorker worker;

        public DelayedRunnable(Runnable r, TrampolineWorker worker, long execTime) {
            this.task = r;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public final void run() {
            if (!this.worker.disposed) {
                long t = this.execTime;
                TimeUnit unit = TimeUnit.MILLISECONDS;

                long currentTime;
                TimeUnit unit2;
                if (!io.reactivex.Scheduler.IS_DRIFT_USE_NANOTIME){
                    currentTime = System.currentTimeMillis();
                    unit2 = unit;
                } else {
                    currentTime = System.nanoTime();
                    unit2=TimeUnit.NANOSECONDS;
                }
                // The clock is read in milliseconds or nanoseconds, depending on IS_DRIFT_USE_NANOTIME,
                // then converted to milliseconds so it can be compared with execTime.
                currentTime= unit.convert(currentTime, unit2);

                // A task whose time has passed runs at once. Otherwise the thread sleeps for the
                // gap: execTime 5000 and now 4990 give a 10 ms sleep. An interrupt ends the run
                // without executing the task.
                if (t > currentTime) {
                    try {
                        Thread.sleep(t - currentTime);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        io.reactivex.plugins.RxJavaPlugins.onError(ex);
                        return;
                    }
                }

                // Checked again because the worker may have been disposed while this thread slept.
                if (!this.worker.disposed) {
                    this.task.run();
                }
            }
        }
    }

    public static final int DEFAULT_PRIORITY = 0;

    /**
     * Per-worker trampoline: its tasks run one at a time on whichever thread is draining.
     */
    public static final class TrampolineWorker extends io.reactivex.Scheduler.Worker {
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
        /**
         * Counts schedule calls that the drain loop has not yet accounted for.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public volatile boolean disposed;
        /**
         * Source of the sequence numbers that break ties between equal execution times.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public final io.reactivex.disposables.Disposable schedule(Runnable run, TimeUnit unit) {
            boolean useNanoTime = io.reactivex.Scheduler.IS_DRIFT_USE_NANOTIME;
            // Uses the same clock choice and millisecond conversion as DelayedRunnable.run, so
            // execTime and the later comparison share one time base. Changing one without the
            // other breaks the wait.
            long now = TimeUnit.MILLISECONDS.convert(useNanoTime ? System.nanoTime() : System.currentTimeMillis(), useNanoTime ? TimeUnit.NANOSECONDS : TimeUnit.MILLISECONDS);
            // The added delay is zero, so execTime is the current time.
            long execTime = now + unit.toMillis(0L);
            DelayedRunnable dr = new DelayedRunnable(run, this, execTime);
            io.reactivex.disposables.Disposable result = io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
            // A disposed worker queues nothing and returns an empty disposable.
            if (this.disposed) {
                return result;
            }
            TimedRunnable timedRunnable = new TimedRunnable(dr, execTime, this.counter.incrementAndGet());
            this.queue.add(timedRunnable);

            // Only the call that moves wip from 0 drains the queue. A task that schedules another
            // task just enqueues it and returns, and the outer loop runs the new task after the
            // current one finishes.
            if (this.wip.getAndIncrement() == 0) {
                int missed = 1;
                while (true) {
                    boolean currentDisposed = this.disposed;
                    if (currentDisposed) {
                        break;
                    }
                    TimedRunnable next = this.queue.poll();
                    if (next == null) {
                        // When the queue is empty, the loop subtracts the requests it has seen.
                        // For example, the outer call sets wip to 1 and a nested schedule raises
                        // it to 2. The first empty poll then leaves 1 and loops again, and the
                        // second leaves 0 and exits.
                        missed = this.wip.addAndGet(-missed);
                        if (missed == 0) {
                            return result;
                        }
                    } else if (!next.disposed) {
                        // Entries whose disposed flag was set through QueueRemover are dropped
                        // without running.
                        next.task.run();
                    }
                }

                // Disposal during draining stops the loop and discards every queued entry. wip is
                // left as it is, but later calls return early on the disposed check.
                this.queue.clear();
            } else {
                // A call that does not drain gets a disposable that cancels its own pending entry.
                return new io.reactivex.disposables.RunnableDisposable(new QueueRemover(timedRunnable));
            }
            return result;
        }

        /**
         * Sets only the flag. schedule, the drain loop and DelayedRunnable.run each check it, and
         * an active drain loop clears the queue when it sees it.
         */
        @Override
        public final void dispose() {
            this.disposed = true;
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable task;

            public QueueRemover(TimedRunnable timedRunnable) {
                this.task = timedRunnable;
            }

            @Override
            public final void run() {
                // The flag is set before removal, so an entry the drain loop has already taken can
                // still be skipped.
                this.task.disposed = true;
                TrampolineWorker.this.queue.remove(this.task);
            }
        }
    }
}
