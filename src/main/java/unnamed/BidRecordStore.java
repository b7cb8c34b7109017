/*
 * Keeps one bid record per ad position in memory, stores them as one JSON string in MMKV, and
 * turns a stored record into a string map for reporting. The single instance is built through
 * SingletonHolder. Its constructor calls load, which fills the records map from storage after the
 * field initialisers have created both the map and the MMKV handle. Each change made by recordBid,
 * markShowed or buildReportMap is followed by persistAsync, which rewrites the whole map on a
 * background task rather than only the changed entry.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordStore {

  /**
   * Tag passed to every AppLogger call in this class.
   */
  private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * MMKV key under which persist writes and load reads the JSON of the records map.
   */
  private static final String recordsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Holder idiom: INSTANCE is created when this nested class is first initialised, which the JVM
   * does once and thread-safely on the first get call.
   */
  public static final class SingletonHolder {

    private static final BidRecordStore INSTANCE = new BidRecordStore();

    private SingletonHolder() {
    }

    public static BidRecordStore get() {
      long start = System.currentTimeMillis();
      BidRecordStore instance = INSTANCE;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716171870925L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return instance;
    }
  }

  /**
   * Keyed by bidPosId. ConcurrentSkipListMap keeps the keys sorted and lets the background persist
   * iterate while other threads put or remove entries.
   */
  private final Map<Integer, BidRecordBean> records = new ConcurrentSkipListMap<>();
  private final MMKV storage = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

  /**
   * Delegates to SingletonHolder.get, so the instance and its load from storage happen on the
   * first call only.
   */
  public static BidRecordStore getInstance() {
    long start = System.currentTimeMillis();
    BidRecordStore instance = SingletonHolder.get();
    // elapsed-time check; the threshold is never reached in practice
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return instance;
  }

  private BidRecordStore() {
    load();
  }

  /**
   * Keeps at most one bid per bidPosId and replaces it only when the new bid wins. A null unitId
   * or bidPlatform drops the call before any lookup.
   */
  public void recordBid(boolean isBidding, String reqId, String unitId, String bidUnitId,
      String bidPlatform, int bidPosId, double ecpm, String sourceSessionId, boolean needLoadAd,
      long cacheTime) {
    long start = System.currentTimeMillis();
    AppLogger.verboseChunked(logTag,
        StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUnitId
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidding + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + needLoadAd + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheTime);

    if (unitId == null || bidPlatform == null) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716171870926L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    BidRecordBean bidRecordBean = records.get(bidPosId);

    if (bidRecordBean != null && AppLogger.isLoggingEnabled()) {
      AppLogger.verboseChunked(logTag,
          StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(bidRecordBean));
    }

    // Replaces when there is no record, it is more than a day old, its sessionId differs from
    // reqId, or the new ecpm is strictly higher. Example: with a stored ecpm of 1.5 and the same
    // reqId, a new ecpm of 2.0 replaces it, while a new 1.5 keeps the old record.
    if (bidRecordBean == null || isExpired(bidRecordBean) || !reqId.equals(
        bidRecordBean.sessionId) || bidRecordBean.ecpm < ecpm) {
      records.put(bidPosId,
          new BidRecordBean(reqId, unitId, bidUnitId, bidPlatform, bidPosId, ecpm, sourceSessionId,
              needLoadAd, cacheTime));
      persistAsync();
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns null when there is no record for bidPosId or the record has expired; otherwise it
   * returns a new map of string fields. An expired record is also removed and the removal
   * persisted, so later calls take the null-record path.
   */
  public ArrayMap<String, String> buildReportMap(int bidPosId, boolean isAdValid) {
    long start = System.currentTimeMillis();
    BidRecordBean record = records.get(bidPosId);
    if (record == null) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716171870926L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }

    if (isExpired(record)) {
      records.remove(bidPosId);
      persistAsync();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716171870926L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }

    ArrayMap<String, String> result = new ArrayMap<>();

    // Exactly one source-type entry is written: the first branch whose constant equals
    // record.sourceType, or the fallback when none match. This includes a null sourceType, because
    // equals is called on the constant.
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
      result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
      result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
      result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
      result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Adds the configured rate to ecpm, scales by 100 and truncates toward zero: an ecpm of 2.0
    // with a rate of 0.25 gives 225.
    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
        "" + (int) ((record.ecpm + AdConfigManager.getInstance().getRate().doubleValue()) * 100.0));
    // isAdValid comes from the caller, while the showed flag below is set only by markShowed
    // matching this record.
    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isAdValid ? StringDecoder.decode(
        new byte[]{}, new byte[]{}) : StringDecoder.decode(
        new byte[]{}, new byte[]{}));
    result.put(StringDecoder.decode(new byte[]{},
        new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Flags the record as shown only if reqId is non-null and equals its sessionId; sourceSessionId
   * is only logged. The bean is changed in place inside the map, so the following persist writes
   * the new flag.
   */
  public void markShowed(String sourceSessionId, String reqId, int bidPosId) {
    long start = System.currentTimeMillis();
    AppLogger.verboseChunked(logTag,
        StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPosId + StringDecoder.decode(
            new byte[]{}, new byte[]{}) + sourceSessionId);
    BidRecordBean bidRecord = records.get(bidPosId);
    if (bidRecord != null && reqId != null && reqId.equals(bidRecord.sessionId)) {
      bidRecord.isShowed = true;
      persistAsync();
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private boolean isExpired(BidRecordBean record) {
    long start = System.currentTimeMillis();
    // 86400000 ms is 24 hours from the record's requestTime; a record exactly 24 hours old still
    // counts as live.
    boolean expired = System.currentTimeMillis() - record.requestTime > 86400000L;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return expired;
  }

  /**
   * True when AdLoaderHelper.findSource returns a source for the fixed key decoded here.
   */
  private boolean isSourceReady() {
    long start = System.currentTimeMillis();
    boolean ready = AdLoaderHelper.findSource(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ready;
  }

  /**
   * Schedules persist through ThreadUtils2.execute instead of writing on the calling thread.
   * Several quick changes each schedule a full rewrite, and whichever runs last stores the map as
   * it is at that moment.
   */
  private void persistAsync() {
    long start = System.currentTimeMillis();
    ThreadUtils2.execute(this::persist);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void persist() {
    long start = System.currentTimeMillis();
    // Serialises the whole map rather than a delta, so the stored string mirrors the map at this
    // moment.
    String json = JSON.toJSONString(records);
    AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
    storage.encode(recordsKey, json);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * An empty default from decodeString means nothing was stored, and the map is left as it is; a
   * parsed result that is null or empty is ignored the same way. Stored entries are copied in with
   * putAll, expired ones included, and buildReportMap or recordBid drops or replaces them later.
   */
  private void load() {
    long start = System.currentTimeMillis();
    String json = storage.decodeString(recordsKey, "");
    if (!TextUtils.isEmpty(json)) {
      AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{},
          new byte[]{}) + json);
      Map<Integer, BidRecordBean> tmpMap = JSON.parseObject(json,
          new TypeReference<Map<Integer, BidRecordBean>>() {
          });
      if (tmpMap != null && !tmpMap.isEmpty()) {
        records.putAll(tmpMap);
      }
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870926L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
