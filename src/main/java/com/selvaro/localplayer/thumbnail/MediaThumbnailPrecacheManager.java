/*
 * Queues thumbnail generation for file items off the UI thread and notifies one listener on the
 * main thread as jobs finish. request deduplicates by thumb key, skips cached or recently failed
 * items, and appends a Task stamped with the current epoch to a bounded FIFO. Two daemon workers
 * poll that queue, generate unless a cache hit appeared meanwhile, then release the key or record
 * the failure time. Bumping the epoch and clearing the shared maps and queue drops every earlier
 * task.
 */
package com.selvaro.localplayer.thumbnail;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvaro.localplayer.model.FileItem;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 媒体缩略图预生成管理器。
 *
 * <p>设计约束：
 * <ul>
 *   <li>请求路径只入应用内部内存队列，不做创建线程或复杂控制流</li>
 *   <li>消费线程为有限守护线程池，任务结束后通过主线程通知页面增量刷新</li>
 *   <li>目录切换通过 epoch + 取消所有任务实现，不阻塞 UI</li>
 *   <li>失败任务短暂退避，避免对同一无封面媒体反复消耗 CPU / IO</li>
 * </ul>
 *
 */
public final class MediaThumbnailPrecacheManager {

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaThumbPrecache");

    /**
     * Each pool thread is taken for good by one endless consume loop, so this is also the number
     * of thumbnails generated at once.
     */
    private static final int WORKER_COUNT = 2;
    /**
     * Cap on waiting tasks; the 97th request evicts the oldest waiting task and frees its key so
     * that item can be requested again.
     */
    private static final int MAX_PENDING = 96;
    /** 失败任务退避时间（毫秒）。 */
    private static final long FAIL_RETRY_MS = 10000L;

    private static final MediaThumbnailPrecacheManager INSTANCE = new MediaThumbnailPrecacheManager();

    private final ExecutorService mExecutor;
    private final Queue<Task> mPending = new ConcurrentLinkedQueue<>();
    /**
     * Keys of tasks that are waiting or running; a key stays here until runTask finishes, which
     * blocks a second enqueue of the same item meanwhile.
     */
    private final Map<String, Boolean> mQueued = new ConcurrentHashMap<>();
    /**
     * Last failure time per key, read by request to enforce FAIL_RETRY_MS.
     */
    private final Map<String, Long> mFailedAt = new ConcurrentHashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    /** 目录 epoch / 任务代号：切目录时递增，旧任务直接丢弃。 */
    private volatile int mEpoch;

    private volatile Context mAppContext;
    private volatile Listener mListener;

    public interface Listener {
        void onThumbnailReady(FileItem item);
    }

    private MediaThumbnailPrecacheManager() {
        AtomicInteger threadIndex = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(WORKER_COUNT, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "thumb-precache-" + threadIndex.incrementAndGet());
                thread.setPriority(Thread.MIN_PRIORITY + 1);
                thread.setDaemon(true);
                return thread;
            }
        });
        // These loops only return when interrupted, so they hold every thread of the fixed pool.
        for (int i = 0; i < WORKER_COUNT; i++) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    consume();
                }
            });
        }
    }

    public static MediaThumbnailPrecacheManager get() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        mAppContext = appContext;
        MediaThumbCache.init(appContext);
    }

    /**
     * Bumping the epoch before clearing makes tasks already polled or still running see a
     * mismatch, so they skip both the work and the map updates instead of writing into the freshly
     * cleared maps.
     */
    public void onDirectoryChanged() {
        mEpoch++;
        mQueued.clear();
        mFailedAt.clear();
        mPending.clear();
    }

    public void cancelAll() {
        mEpoch++;
        mQueued.clear();
        mFailedAt.clear();
        mPending.clear();
    }

    /** UI 主线程只做去重入队，不做缩略图解码/写盘。 */
    public void request(Context context, FileItem item) {
        init(context);
        // Items the policy rejects or that already have a cached thumbnail never enter the queue.
        if (mAppContext == null || !MediaThumbPolicy.wantsThumbnail(item)
                || MediaThumbCache.findCached(item) != null) {
            return;
        }
        String key = item.getThumbKey();
        if (mQueued.putIfAbsent(key, Boolean.TRUE) != null) {
            return; // 该文件已在队列中，不重复入队
        }
        // The key was claimed above, so it must be released before rejecting; after a failure at
        // t=0, a request at t=4000 is dropped and one at t=10000 is queued.
        Long lastFailedAt = mFailedAt.get(key);
        if (lastFailedAt != null && System.currentTimeMillis() - lastFailedAt < FAIL_RETRY_MS) {
            mQueued.remove(key);
            return;
        }
        Task task = new Task(item, mEpoch);
        if (mPending.size() >= MAX_PENDING) {
            Task oldest = mPending.poll();
            // 队列满时淘汰最旧任务
            if (oldest != null) {
                mQueued.remove(oldest.item.getThumbKey());
            }
        }
        mPending.offer(task);
    }

    /**
     * Polls without blocking and sleeps 60 ms when the queue is empty; an interrupt during the
     * sleep ends the loop.
     */
    private void consume() {
        while (!Thread.currentThread().isInterrupted()) {
            Task task = mPending.poll();
            if (task == null) {
                try {
                    Thread.sleep(60L);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
                continue;
            }
            runTask(task);
        }
    }

    private void runTask(Task task) {
        FileItem item = task.item;
        boolean ok = false;
        try {
            if (task.epoch != mEpoch) {
                return; // 旧目录任务，直接丢弃
            }
            // The thumbnail may have been written after the task was queued, so a cache hit counts
            // as success without regenerating.
            if (MediaThumbCache.findCached(item) != null) {
                ok = true;
            } else {
                ok = MediaThumbGenerator.generate(mAppContext, item);
            }
        } catch (Throwable t) {
            log.error("task error: " + item.getPath() + " -> " + t);
        } finally {
            // The key is released and a result that is not ok starts the backoff, unless the
            // directory changed since the task was queued (its key and backoff were already reset).
            if (task.epoch == mEpoch) {
                mQueued.remove(item.getThumbKey());
                if (!ok) {
                    mFailedAt.put(item.getThumbKey(), System.currentTimeMillis());
                }
            }
        }
        // Reached for current-epoch tasks whether they succeeded, failed or threw; stale tasks
        // returned inside the try and post nothing.
        mMain.post(new Runnable() {
            @Override
            public void run() {
                notifyListener(item);
            }
        });
    }

    /**
     * Reads the listener once, so a concurrent setListener(null) cannot cause a null call between
     * the check and the use.
     */
    private void notifyListener(FileItem item) {
        Listener listener = mListener;
        if (listener != null) {
            listener.onThumbnailReady(item);
        }
    }

    /**
     * Pairs an item with the epoch current when it was queued; runTask compares that value with
     * mEpoch.
     */
    public static final class Task {
        final FileItem item;
        final int epoch;

        public Task(FileItem item, int epoch) {
            this.item = item;
            this.epoch = epoch;
        }
    }

    public static void runConsumer(MediaThumbnailPrecacheManager m) { m.consume(); }
    public static void notifyThumbnailReady(MediaThumbnailPrecacheManager m, FileItem item) { m.notifyListener(item); }
    public static Thread createThread(AtomicInteger index, Runnable r) {
        Thread thread = new Thread(r, "thumb-precache-" + index.incrementAndGet());
        thread.setPriority(Thread.MIN_PRIORITY + 1);
        thread.setDaemon(true);
        return thread;
    }
}
