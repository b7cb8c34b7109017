package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvFactory {

  public static MMKV create(String id) {
    long start = System.currentTimeMillis();
    MMKV mmkv = MmkvStore.getStore(id);
    // elapsed-time check; the threshold is never reached in practice
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870939L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return mmkv;
  }
}
