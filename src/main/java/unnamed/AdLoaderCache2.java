/*
 * Lets managers that share a key share one ad load: only one of them loads, and the others get its
 * outcome. The single instance maps each key to a copy-on-write list of LoaderHolder entries. In
 * addLoader, the first manager for a key is flagged queued, gets a WaitingCallback listener and
 * starts loading; later managers are added to the list as waiters. When that load ends, the
 * callback removes the loader's own holder through removeLoaders, hands the shared AdLoader or the
 * failure to every remaining holder, and drops the key. failLoaders does the same failure fan-out
 * from outside, and isLoadable says whether a manager's current loader still blocks a new load.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoaderCache2 {

  /**
   * Entry in a key's queue that pairs a manager with a flag. The enclosing class reads and writes
   * both fields only through the static accessors below.
   */
  public static class LoaderHolder {
    private AdLoadManager2 loader;
    /**
     * Set, always to true, only on the holder whose manager started the load for its key;
     * addLoader refuses an equal but distinct manager while the matching entry has this set.
     */
    private boolean queued;

    private LoaderHolder() {
    }

    public static AdLoadManager2 setLoader(LoaderHolder loaderHolder, AdLoadManager2 adLoadManager) {
      long currentTimeMillis = System.currentTimeMillis();
      loaderHolder.loader = adLoadManager;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return adLoadManager;
    }

    public static boolean setQueued(LoaderHolder loaderHolder, boolean z) {
      long currentTimeMillis = System.currentTimeMillis();
      loaderHolder.queued = z;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return z;
    }

    public static boolean isQueued(LoaderHolder loaderHolder) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean z = loaderHolder.queued;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return z;
    }

    public static AdLoadManager2 getLoader(LoaderHolder loaderHolder) {
      long currentTimeMillis = System.currentTimeMillis();
      AdLoadManager2 adLoadManager = loaderHolder.loader;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return adLoadManager;
    }

    /**
     * Equality and hashCode depend only on the wrapped manager's own equals and hashCode, and
     * ignore the queued flag. This lets a fresh holder built around a manager find or remove the
     * stored entry for it. A holder whose loader is null throws NullPointerException from both
     * methods.
     */
    @Override
    public boolean equals(Object obj) {
      long currentTimeMillis = System.currentTimeMillis();
      if (this == obj) {
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870895L) {
          System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
      } else if (!(obj instanceof LoaderHolder)) {
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870895L) {
          System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return false;
      } else {
        boolean equals = this.loader.equals(((LoaderHolder) obj).loader);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1716171870895L) {
          System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return equals;
      }
    }

    @Override
    public int hashCode() {
      long currentTimeMillis = System.currentTimeMillis();
      int hashCode = this.loader.hashCode();
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return hashCode;
    }
  }

  /**
   * Listener base that keeps the manager it was registered on, so the callbacks in addLoader can
   * find that manager's queue by its request id.
   */
  public static class WaitingCallback extends AdListenerAdapter {
    public final AdLoadManager2 loader;


    public WaitingCallback(AdLoadManager2 adLoadManager) {
      this.loader = adLoadManager;
    }
  }

  /**
   * Removes this manager's holder from the queue stored under its request id and returns that same
   * live list, which then holds only the other holders. For example, a queue [A, B, C] looked up
   * for A yields [B, C]. It returns null if the request id is null, if no queue exists, or if the
   * queue was already empty; a queue that held only this manager comes back as an empty list, not
   * null.
   */
  private List<LoaderHolder> removeLoaders(AdLoadManager2 adLoadManager) {
    long currentTimeMillis = System.currentTimeMillis();
    String requestId = adLoadManager.getRequestId();
    if (requestId == null) {
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870896L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return null;
    } else if (this.loaderQueues.containsKey(requestId)) {
      CopyOnWriteArrayList copyOnWriteArrayList = this.loaderQueues.get(requestId);
      if (copyOnWriteArrayList == null || copyOnWriteArrayList.isEmpty()) {
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870896L) {
          System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
      }
      // A throwaway holder is enough to match, because equality ignores the queued flag.
      LoaderHolder loaderHolder = new LoaderHolder();
      LoaderHolder.setLoader(loaderHolder, adLoadManager);
      copyOnWriteArrayList.remove(loaderHolder);
      long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis4 > 1716171870896L) {
        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return copyOnWriteArrayList;
    } else {
      long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis5 > 1716171870896L) {
        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return null;
    }
  }

  /**
   * addLoader stores queues under the key it is given, but every other method reads them back by a
   * manager's request id. The two must be the same string, or the callbacks and failLoaders will
   * not find the queue.
   */
  private final Map<String, CopyOnWriteArrayList<LoaderHolder>> loaderQueues = new ConcurrentHashMap();

  public static AdLoaderCache2 getInstance() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoaderCache2 instance = Singleton.getInstance();
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870896L) {
      System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return instance;
  }

  /**
   * Fails every other manager waiting on this manager's request id and then discards the queue.
   * This manager's own listener is not called, because its holder is removed before the loop. A
   * null manager or null request id does nothing; if the queue is missing or empty, the map entry
   * is still removed.
   */
  public void failLoaders(AdLoadManager2 adLoadManager) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = null;
    if (adLoadManager != null) {
      str = adLoadManager.getRequestId();
    }
    if (str != null) {
      List removeLoaders = removeLoaders(adLoadManager);
      if (removeLoaders != null) {
        Iterator it = removeLoaders.iterator();
        while (it.hasNext()) {
          AdLoadManager2.getAdListener(LoaderHolder.getLoader((LoaderHolder) it.next())).onAdFailed(StringDecoder.decode(new byte[0], new byte[0]));
        }
      }
      this.loaderQueues.remove(str);
    }
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870896L) {
      System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  /**
   * A new load is blocked only while the current AdLoader is unfinished and is either loading or
   * holding a cached ad. A null manager, a null request id, no current loader, or a loader that is
   * neither finished, loading nor cached all count as loadable.
   */
  public boolean isLoadable(AdLoadManager2 adLoadManager) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = null;
    if (adLoadManager != null) {
      str = adLoadManager.getRequestId();
    }
    if (str == null) {
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870896L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return true;
    }
    AdLoader adLoader = AdLoadManager2.getCurrentLoader(adLoadManager);
    // Finished is checked first, so a finished loader is loadable even if it still reports loading
    // or cached.
    if (adLoader == null || adLoader.isFinished()) {
      long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis3 > 1716171870896L) {
        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return true;
    } else if (adLoader.isLoading()) {
      long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis4 > 1716171870896L) {
        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return false;
    } else if (adLoader.isCached()) {
      long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis5 > 1716171870896L) {
        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return false;
    } else {
      long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis6 > 1716171870896L) {
        System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return true;
    }
  }

  /*
   * The first manager for a key starts the load and returns false; later managers
   * for the same key are queued and receive the result of that load.
   */
  public boolean addLoader(String str, AdLoadManager2 adLoadManager) {
    // Returns true only when the manager was added as a waiter and should expect the shared
    // result. False means the key was empty, the manager started the load itself, or it was turned
    // away as a duplicate.
    long currentTimeMillis = System.currentTimeMillis();
    if (TextUtils.isEmpty(str)) {
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870896L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return false;
    }
    CopyOnWriteArrayList copyOnWriteArrayList = null;
    if (this.loaderQueues.containsKey(str)) {
      copyOnWriteArrayList = (CopyOnWriteArrayList) this.loaderQueues.get(str);
      if (copyOnWriteArrayList == null) {
        copyOnWriteArrayList = new CopyOnWriteArrayList();
      }
    } else {
      // A new key gets an empty list that is stored right away, so the empty-list branch below
      // makes this manager the one that loads.
      copyOnWriteArrayList = new CopyOnWriteArrayList();
      this.loaderQueues.put(str, copyOnWriteArrayList);
    }
    LoaderHolder loaderHolder = new LoaderHolder();
    LoaderHolder.setLoader(loaderHolder, adLoadManager);
    if (!copyOnWriteArrayList.isEmpty()) {
      // contains uses the holder's equals, so it matches any stored holder whose manager is equal
      // to this one, not only the same instance.
      if (copyOnWriteArrayList.contains(loaderHolder)) {
        CopyOnWriteArrayList copyOnWriteArrayList2 = copyOnWriteArrayList;
        // The very same manager instance already in the queue is not added a second time.
        if (LoaderHolder.getLoader((LoaderHolder) copyOnWriteArrayList2.get(copyOnWriteArrayList2.indexOf(loaderHolder))) == adLoadManager) {
          long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
          if (currentTimeMillis3 > 1716171870896L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
          }
          return false;
        } else if (!LoaderHolder.isQueued((LoaderHolder) copyOnWriteArrayList.get(copyOnWriteArrayList.indexOf(loaderHolder)))) {
          copyOnWriteArrayList.add(loaderHolder);
          long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
          if (currentTimeMillis4 > 1716171870896L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
          }
          return true;
        } else {
          AppLogger.debugChunked(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
          long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
          if (currentTimeMillis5 > 1716171870896L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[0], new byte[0]));
          }
          return false;
        }
      } else {
        // No equal manager is present, so this one waits behind the entries already queued.
        copyOnWriteArrayList.add(loaderHolder);
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1716171870896L) {
          System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
      }
    } else {
      // An empty queue means this manager becomes the loader. The listener is attached before
      // startLoad so that a result delivered during the load reaches it.
      LoaderHolder.setQueued(loaderHolder, true);
      adLoadManager.addListener(new WaitingCallback(adLoadManager) {

        @Override
        public void onAdFailed(String str) {
          long currentTimeMillis = System.currentTimeMillis();
          // Removes the loading manager's holder and passes the same failure message to each
          // remaining waiter, then drops the key. For a queue [L, W1, W2], W1 and W2 each get
          // onAdFailed(str) once.
          List removeLoadersFor = removeLoadersFor(AdLoaderCache2.this, this.loader);
          // Null comes back when there is no request id, no queue, or an already empty queue; in
          // that case nobody is told and the map entry stays as it is.
          if (removeLoadersFor == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870894L) {
              System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
          }
          Iterator it = removeLoadersFor.iterator();
          while (it.hasNext()) {
            AdLoadManager2.getAdListener(LoaderHolder.getLoader((LoaderHolder) it.next())).onAdFailed(str);
          }
          getLoaderMap(AdLoaderCache2.this).remove(this.loader.getRequestId());
          long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
          if (currentTimeMillis3 > 1716171870894L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
          }
        }

        @Override
        public void onAdLoaded() {
          long currentTimeMillis = System.currentTimeMillis();
          // On success the loader's current AdLoader is shared instead of reloaded. It is marked
          // shared, and for each waiter its share count is raised once before that waiter's
          // placement receives it through onLoaderReady. With waiters W1 and W2, addShareCount
          // runs twice.
          List removeLoadersFor = removeLoadersFor(AdLoaderCache2.this, this.loader);
          if (removeLoadersFor == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870894L) {
              System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
          }
          AdLoader adLoader = AdLoadManager2.getCurrentLoader(this.loader);
          if (adLoader != null) {
            adLoader.markShared();
            Iterator it = removeLoadersFor.iterator();
            while (it.hasNext()) {
              adLoader.addShareCount();
              AdLoadManager2.getAdPlacement(LoaderHolder.getLoader((LoaderHolder) it.next())).onLoaderReady(adLoader);
            }
            getLoaderMap(AdLoaderCache2.this).remove(this.loader.getRequestId());
          } else {
            // With no loader to share, the waiters are failed instead. The leader's holder is
            // already gone, so onAdFailed's second removal returns the same waiters and fails
            // them, unless the queue is empty by then.
            onAdFailed(StringDecoder.decode(new byte[0], new byte[0]));
          }
          long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
          if (currentTimeMillis3 > 1716171870894L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
          }
        }
      });
      adLoadManager.startLoad();
      copyOnWriteArrayList.add(loaderHolder);
      long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis7 > 1716171870896L) {
        System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return false;
    }
  }

  /**
   * The instance is created when Singleton is first initialized, which the JVM does exactly once,
   * on the first getInstance call, even if several threads call it at the same moment.
   */
  public static class Singleton {
    private static final AdLoaderCache2 instance = new AdLoaderCache2();

    private Singleton() {
    }

    public static AdLoaderCache2 getInstance() {
      long currentTimeMillis = System.currentTimeMillis();
      AdLoaderCache2 adLoaderCache2 = instance;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870895L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return adLoaderCache2;
    }
  }

  /**
   * Lets the anonymous callback in addLoader reach the private map. The map returned is the live
   * one, so removals through it change this cache.
   */
  public static Map getLoaderMap(AdLoaderCache2 adLoaderCache2) {
    long currentTimeMillis = System.currentTimeMillis();
    Map loaderQueues = adLoaderCache2.loaderQueues;
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870896L) {
      System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return loaderQueues;
  }

  /**
   * Delegates to removeLoaders and returns the live queue or null under the same rules.
   */
  public static List removeLoadersFor(AdLoaderCache2 adLoaderCache2, AdLoadManager2 adLoadManager) {
    long currentTimeMillis = System.currentTimeMillis();
    List removeLoaders = adLoaderCache2.removeLoaders(adLoadManager);
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870896L) {
      System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return removeLoaders;
  }
}
