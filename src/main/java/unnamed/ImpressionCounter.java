/*
 * Counts loadPrice calls for ad types 6 and 4 and keeps the running total both in memory and in an
 * MMKV store, so it survives restarts. The constructor reads the saved total, defaulting to 0;
 * each counted call raises it, reports the new value to the callback as a string, and writes it
 * back.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ImpressionCounter implements EcpmListener {
  private static final String logTag = StringCodec.decode(new byte[0], new byte[0]);
  private static final String prefixKey = StringCodec.decode(new byte[0], new byte[0]);
  private static final String countKey = StringCodec.decode(new byte[0], new byte[0]);

  /**
   * Only the write lock is ever taken, so counting calls run one at a time.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  private int count;
  private final MMKV store;


  public ImpressionCounter() {
    MMKV store2 = MmkvStore.getStore(StringCodec.decode(new byte[0], new byte[0]));
    this.store = store2;
    this.count = store2.getInt(StringCodec.decode(new byte[0], new byte[0]), 0);
  }

  @Override
  public void setCallback(EcpmListener.Callback2 callback) {
    long currentTimeMillis = System.currentTimeMillis();
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870919L) {
      System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[0], new byte[0]));
    }
  }

  @Override
  public void loadPrice(AdLoader adLoader, EcpmListener.Callback2 callback) {
    long currentTimeMillis = System.currentTimeMillis();
    if (adLoader == null) {
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716171870919L) {
        System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[0], new byte[0]));
      }
      return;
    }
    int adType = adLoader.getAdType();
    // Other ad types, like a null loader, return without calling the callback at all.
    if (adType == 6 || adType == 4) {
      this.lock.writeLock().lock();
      try {
        // The increment happens before the callback and the write. If onResult throws, the
        // in-memory count has moved on but the stored value has not, and finally still releases
        // the lock. Starting from a saved 9, one counted call reports "10" and stores 10.
        this.count++;
        String adId = adLoader.getAdId();
        AppLogger.debugChunked(this.logTag, StringCodec.decode(new byte[0], new byte[0]) + adId);
        AppLogger.debugChunked(this.logTag, StringCodec.decode(new byte[0], new byte[0]) + this.count);
        callback.onResult(String.valueOf(this.count));
        this.store.encode(this.countKey, this.count);
      } finally {
        this.lock.writeLock().unlock();
      }
    }
    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis3 > 1716171870919L) {
      System.out.println(currentTimeMillis3 + StringCodec.decode(new byte[0], new byte[0]));
    }
  }

  @Override
  public int getTriggerType() {
    long currentTimeMillis = System.currentTimeMillis();
    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis2 > 1716171870919L) {
      System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[0], new byte[0]));
    }
    return 5;
  }
}
