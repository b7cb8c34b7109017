/*
 * Builds Volley RequestQueue instances backed by a DiskCache in the app cache directory and
 * supplies the executors around them. Two lazily created singletons are guarded by the class lock:
 * a limited queue whose thread count is MAX_POOL_SIZE clamped to 4..6, and a default queue built
 * by createQueue. Queues from createQueue get SERIAL_EXECUTOR, wrapped in ExecutorAdapter, as
 * their response-delivery argument. SERIAL_EXECUTOR runs tasks one at a time in submission order,
 * handing each to the shared bounded thread pool and starting the next only after the previous one
 * finishes.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestExecutor {
   private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
   /**
    * Pool bounds scale with processor count; with 4 CPUs the core size is 5 threads and the
    * maximum is 9.
    */
   private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
   private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
   /**
    * Stays null until the first getLimitedQueue call, and both singletons are read and written
    * only inside the synchronized static getters.
    */
   private static RequestQueue limitedQueue;
   private static RequestQueue defaultQueue;
   private static final int defaultFlag = 1;

   private RequestExecutor() {
   }

   /**
    * Each call creates and starts a new queue with flag network threads, so shared use should go
    * through getDefaultQueue.
    */
   public static RequestQueue createQueue(Context context, int flag) {
      long startTime = System.currentTimeMillis();
      File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
      DefaultTransport transport = new DefaultTransport();
      NetworkAdapter network = new NetworkAdapter(transport);
      RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network, flag, new ExecutorAdapter(SERIAL_EXECUTOR));
      // start() launches Volley's cache and network dispatcher threads; requests added to an
      // unstarted queue are never processed.
      queue.start();
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871325L;
      if (elapsed > threshold) {
         String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(elapsed + suffix);
      }

      return queue;
   }

   private static RequestQueue createLimitedQueue(Context context) {
      long startTime = System.currentTimeMillis();
      NetworkAdapter network = new NetworkAdapter(new DefaultTransport());
      File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
      DiskCache cache = new DiskCache(cacheDir);
      int poolSize = MAX_POOL_SIZE;
      // Keeps the thread count within 4..6: with 1 CPU, MAX_POOL_SIZE is 3 and becomes 4; with 2
      // CPUs it is 5 and stays 5; with 4 CPUs it is 9 and becomes 6.
      poolSize = Math.min(6, Math.max(poolSize, 4));
      RequestQueue queue = new RequestQueue(cache, network, poolSize);
      queue.start();
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871325L;
      if (elapsed > threshold) {
         String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(elapsed + suffix);
      }

      return queue;
   }

   /**
    * Synchronization ensures concurrent first callers create only one queue; only the first
    * caller's context supplies the cache directory, and later contexts are ignored.
    */
   public static synchronized RequestQueue getLimitedQueue(Context context) {
      long startTime = System.currentTimeMillis();
      if(limitedQueue == null) {
         limitedQueue = createLimitedQueue(context);
      }

      RequestQueue queue = limitedQueue;
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871324L;
      if(elapsed > threshold) {
         String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(elapsed + suffix);
      }

      return queue;
   }

   public static synchronized RequestQueue getDefaultQueue(Context context) {
      long startTime = System.currentTimeMillis();
      if(defaultQueue == null) {
         // threadCount is initialized to 3, so the default queue runs three network dispatcher
         // threads.
         defaultQueue = createQueue(context, threadCount);
      }

      RequestQueue queue = defaultQueue;
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871324L;
      if(elapsed > threshold) {
         String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(elapsed + suffix);
      }

      return queue;
   }

   private static final ThreadFactory threadFactory = new ThreadFactory() {
      // Counts up from 1 across every thread this factory creates; getAndIncrement keeps names
      // distinct even when threads are created concurrently.
      private final AtomicInteger threadNumber = new AtomicInteger(1);

      @Override
      public Thread newThread(Runnable runnable) {
         long startTime = System.currentTimeMillis();
         Thread thread = new Thread(runnable,
               StringDecoder.decode(new byte[]{}, new byte[]{}) + this.threadNumber.getAndIncrement());
         long elapsed = System.currentTimeMillis() - startTime;
         long threshold = 1716171871324L;
         if(elapsed > threshold){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return thread;
      }
   };
   /**
    * Holds at most 128 waiting tasks; once the core threads are busy and the queue is full, the
    * pool grows toward MAX_POOL_SIZE, and past that the default policy throws
    * RejectedExecutionException.
    */
   private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(128);
   /**
    * Its constructor does no work, and it reaches the pool only through getThreadPool when a task
    * is submitted, after class initialization has created threadPool.
    */
   public static final Executor SERIAL_EXECUTOR  = new SerialExecutor();
   /**
    * Threads above the core count are kept for one idle second before exiting.
    */
   private static final Executor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
   private static int threadCount = 3;

   public static Executor getThreadPool() {
      long startTime = System.currentTimeMillis();
      Executor pool = threadPool;
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871325L;
      if(elapsed > threshold) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return pool;
   }

   private static void touchMarkerFile(File file) {
      long startTime = System.currentTimeMillis();
      // The toggle runs asynchronously through ThreadUtils2, so the file may not have changed yet
      // when this method returns; an IOException from creation is only printed.
      ThreadUtils2.execute(()->{
         long taskStart = System.currentTimeMillis();
         File marker = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Toggles the marker: removes it if present, otherwise creates it
         if(marker.exists()) {
            marker.delete();
         } else {
            try {
               marker.createNewFile();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         long taskElapsed = System.currentTimeMillis() - taskStart;
         long taskThreshold = 1716171871325L;
         if(taskElapsed > taskThreshold) {
            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      long threshold = 1716171871325L;
      if(elapsed > threshold) {
         String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(elapsed + suffix);
      }
   }

   /**
    * execute and scheduleNext touch tasks and active only while holding the instance lock; active
    * holds the wrapped task currently handed to the pool, or null when nothing is running.
    */
   public static class SerialExecutor implements Executor {
      public final ArrayDeque<Runnable> tasks = new ArrayDeque();
      public Runnable active;

      private SerialExecutor() {
      }

      @Override
      public synchronized void execute(final Runnable command) {
         long startTime = System.currentTimeMillis();
         ArrayDeque<Runnable> queue = this.tasks;
         // The wrapper pulls the next task in its finally block whether the command returns or
         // throws, and this chaining is what keeps the tasks strictly one at a time.
         Runnable task = new Runnable() {
            @Override
            public void run() {
               long runStart = System.currentTimeMillis();
               try {
                  command.run();
               } finally {
                  SerialExecutor.this.scheduleNext();
                  long runElapsed = System.currentTimeMillis() - runStart;
                  long runThreshold = 1716171871324L;
                  if (runElapsed > runThreshold) {
                     String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                     System.out.println(runElapsed + suffix);
                  }
               }
            }
         };
         queue.offer(task);
         // The chain starts only when idle; for example, if A and B are submitted quickly, A goes
         // to the pool and B waits until A's finally block calls scheduleNext.
         if(this.active == null) {
            this.scheduleNext();
         }

         long elapsed = System.currentTimeMillis() - startTime;
         long threshold = 1716171871324L;
         if(elapsed > threshold) {
            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + suffix);
         }
      }

      public synchronized void scheduleNext() {
         long startTime = System.currentTimeMillis();
         // An empty deque sets active back to null, which lets the next execute call restart the
         // chain.
         active = this.tasks.poll();
         if(active != null) {
            Executor pool = RequestExecutor.getThreadPool();
            // Any pool thread may run the task, so consecutive tasks are ordered but not tied to a
            // single thread.
            pool.execute(active);
         }
         long elapsed = System.currentTimeMillis() - startTime;
         long threshold = 1716171871324L;
         if(elapsed > threshold) {
            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + suffix);
         }
      }
   }
}
