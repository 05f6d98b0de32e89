/*
 * Provides an Rx Scheduler whose workers each run on a pooled single-thread ThreadWorker.
 * createWorker takes a cached thread worker from the current CachedWorkerPool or creates one, and
 * the EventLoopWorker's run() returns it to an expiring queue stamped with now plus the
 * keep-alive. An evictor thread in each pool wakes every keep-alive period and drops workers whose
 * stamp has passed. The current pool sits in an AtomicReference, with SHUTDOWN_POOL meaning
 * stopped, so start and shutdown are compare-and-set swaps.
 */
package app.scheduler;


import io.reactivex.functions.Action;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.NewThreadWorker;
import rx.internal.schedulers.ScheduledAction;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.internal.util.RxThreadFactory;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Scheduler that reuses worker threads and evicts idle ones after a keep-alive period.
 */
public final class CachedThreadScheduler extends Scheduler implements SchedulerLifecycle {
    /**
     * An idle worker lives at least 60 s after release and can live almost 120 s, because eviction
     * only happens on evictor ticks. Example: a worker released 10 s after the pool starts expires
     * at 70 s; the tick at 60 s keeps it and the tick at 120 s drops it.
     */
    private static final long KEEP_ALIVE_TIME = 60L;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    public final ThreadFactory threadFactory;
    public final AtomicReference<CachedWorkerPool> pool;

    /**
     * Unsubscribed in the static block; get() hands it out once a pool is shut down.
     */
    public static final ThreadWorker SHUTDOWN_WORKER = new ThreadWorker(RxThreadFactory.NONE);
    /**
     * A null unit means a zero keep-alive and no evictor, so the null factory is never used;
     * shutting it down at class load unsubscribes its worker set, making its get() return
     * SHUTDOWN_WORKER.
     */
    public static final CachedWorkerPool SHUTDOWN_POOL = new CachedWorkerPool(null, 0, null);

    static {
        SHUTDOWN_WORKER.unsubscribe();

        SHUTDOWN_POOL.shutdown();
    }

    public CachedThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        // Starts from the stopped sentinel so start() can install a live pool with one
        // compare-and-set.
        this.pool = new AtomicReference<CachedWorkerPool>(SHUTDOWN_POOL);
        start();
    }

    @Override
    public Worker createWorker() {
        // Reads the pool once; after shutdown it is SHUTDOWN_POOL and the worker gets
        // SHUTDOWN_WORKER.
        return new EventLoopWorker(pool.get());
    }

    @Override
    public void shutdown() {
        // Only the thread whose compare-and-set wins shuts the old pool, so repeated or concurrent
        // calls shut it once.
        for (;;) {
            CachedWorkerPool curr = pool.get();
            if (curr == SHUTDOWN_POOL) {
                return;
            }
            if (pool.compareAndSet(curr, SHUTDOWN_POOL)) {
                curr.shutdown();
                return;
            }
        }
    }

    @Override
    public void start() {
        CachedWorkerPool update = new CachedWorkerPool(threadFactory, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT);
        // If a live pool is already installed, the swap fails and the new pool is shut down so its
        // evictor thread does not linger.
        if (!pool.compareAndSet(SHUTDOWN_POOL, update)) {
            update.shutdown();
        }
    }

    public static final class CachedWorkerPool {

        private final long keepAliveTime;
        private final ConcurrentLinkedQueue<ThreadWorker> expiringWorkerQueue;
        private final CompositeSubscription allWorkers;
        private final ScheduledExecutorService evictorService;
        private final Future<?> evictorTask;
        private final ThreadFactory threadFactory;

        public CachedWorkerPool(final ThreadFactory threadFactory, long keepAliveTime, TimeUnit unit) {
            this.threadFactory = threadFactory;
            // Stored in nanoseconds to match System.nanoTime: 60 s becomes 60,000,000,000.
            this.keepAliveTime = unit != null ? unit.toNanos(keepAliveTime) : 0L;
            this.expiringWorkerQueue = new ConcurrentLinkedQueue<ThreadWorker>();
            this.allWorkers = new CompositeSubscription();

            ScheduledExecutorService evictor = null;
            Future<?> task = null;
            if (unit != null) {
                evictor = Executors.newScheduledThreadPool(1, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = threadFactory.newThread(r);
                        thread.setName(thread.getName() + " (Evictor)");
                        return thread;
                    }
                });
                NewThreadWorker.tryEnableCancelPolicy(evictor);
                // First run after one keep-alive, then one keep-alive between runs.
                task = evictor.scheduleWithFixedDelay(
                        new Runnable() {
                            @Override
                            public void run() {
                                evictExpiredWorkers();
                            }
                        }, this.keepAliveTime, this.keepAliveTime, TimeUnit.NANOSECONDS
                );
            }
            evictorService = evictor;
            evictorTask = task;
        }

        /**
         * 回收线程
         */
        public void evictExpiredWorkers() {
            if (!expiringWorkerQueue.isEmpty()) {
                long currentTimestamp = now();

                for (ThreadWorker threadWorker : expiringWorkerQueue) {
                    if (threadWorker.getExpirationTime() <= currentTimestamp) {
                        // remove() fails if get() polled this worker meanwhile and is now using
                        // it; only on success is it taken out of allWorkers, which also
                        // unsubscribes it.
                        if (expiringWorkerQueue.remove(threadWorker)) {
                            allWorkers.remove(threadWorker);
                        }
                    } else {
                        // Queue is ordered with the worker that will expire first in the beginning, so when we
                        // find a non-expired worker we can stop evicting.
                        break;
                    }
                }
            }
        }

        public ThreadWorker get() {
            if (allWorkers.isUnsubscribed()) {
                return SHUTDOWN_WORKER;
            }
            // poll() can still return null if another thread takes the last worker after the
            // isEmpty check; the loop then checks again.
            while (!expiringWorkerQueue.isEmpty()) {
                ThreadWorker threadWorker = expiringWorkerQueue.poll();
                if (threadWorker != null) {
                    return threadWorker;
                }
            }

            // No cached worker found, so create a new one.
            ThreadWorker w = new ThreadWorker(threadFactory);
            // Tracked so that shutdown() and eviction can unsubscribe it.
            allWorkers.add(w);
            return w;
        }

        public long now() {
            return System.nanoTime();
        }

        public void release(ThreadWorker threadWorker) {
            // Refresh expire time before putting worker back in pool
            threadWorker.setExpirationTime(now() + keepAliveTime);

            // Added at the tail; with a fixed keep-alive the queue stays in expiry order, which
            // eviction relies on.
            expiringWorkerQueue.offer(threadWorker);
        }

        public void shutdown() {
            // The finally block unsubscribes every tracked worker, idle or busy, even if stopping
            // the evictor throws.
            try {
                if (evictorTask != null) {
                    evictorTask.cancel(true);
                }
                if (evictorService != null) {
                    evictorService.shutdownNow();
                }
            } finally {
                allWorkers.unsubscribe();
            }
        }
    }

    /**
     * Hands actions to one pooled thread worker and returns it to the pool on run();
     * innerSubscription holds its pending actions so they can be cancelled together.
     */
    public static final class EventLoopWorker extends Scheduler.Worker implements Action, Action0 {
        private final CompositeSubscription innerSubscription = new CompositeSubscription();
        private final CachedWorkerPool pool;
        private final ThreadWorker threadWorker;
        public final AtomicBoolean once;

        public EventLoopWorker(CachedWorkerPool pool) {
            this.pool = pool;
            this.once = new AtomicBoolean();
            this.threadWorker = pool.get();
        }

        @Override
        public void unsubscribe() {
            //整个任务的退订，要去除掉剩余任务
            if (once.compareAndSet(false, true)) {
                // unsubscribe should be idempotent, so only do this once
                threadWorker.schedule(this);
            }
            // Cancels this worker's pending actions; the thread worker is not part of
            // innerSubscription.
            innerSubscription.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return innerSubscription.isUnsubscribed();
        }

        @Override
        public Subscription schedule(final Action0 action) {
            return schedule(action, 0, null);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            if (innerSubscription.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            try {
            // callIfSubscribed checks again at run time, so an action queued before unsubscribe
            // does not run after it.
            final ScheduledAction s = threadWorker.scheduleActual(() -> callIfSubscribed(action),
                    delayTime, unit);
                innerSubscription.add(s);
                // Linked both ways: unsubscribing the worker cancels s, and s gets
                // innerSubscription as its parent.
                s.addParent(innerSubscription);
                return s;
            } catch (Throwable e) {
                // Any failure, checked or not, is rethrown unchecked to the caller.
                throw new RuntimeException(e);
            }
        }

        private void callIfSubscribed(Action0 action) {
            if (isUnsubscribed()) return;
            action.call();
        }

        @Override
        public void run() {
            // Stamps the expiry and queues the thread worker for a later createWorker.
            pool.release(threadWorker);
        }

        @Override
        public void call() {
            Action.super.call();
        }
    }

    public static final class ThreadWorker extends NewThreadWorker {
        /**
         * The System.nanoTime value after which eviction may drop this idle worker; 0 until it is
         * first released.
         */
        private long expirationTime;

        public ThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
            this.expirationTime = 0L;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }
    }
}
