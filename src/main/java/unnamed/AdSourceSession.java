/*
 * Wraps a configuration record together with the time the wrapper was created, keyed by the
 * record's getTitle3 value. Instances come only from create, which returns null when the record is
 * null or its key is empty, so every session carries a non-empty key. The key is read once at
 * construction and not re-read from the record later.
 */
package unnamed;

import android.text.TextUtils;

public class AdSourceSession {
    public final ConfigRecord source;
    private final long createTime;
    private final String key;

    private AdSourceSession(ConfigRecord source, long createTime) {
        this.createTime = createTime;
        this.key = source.getTitle3();
        this.source = source;
    }

    /**
     * Callers must handle a null result. For example, a record whose getTitle3 returns "" yields
     * null rather than a session.
     */
    public static AdSourceSession create(ConfigRecord record) {
        long st=System.currentTimeMillis();
        if (record == null) {
            long nt=System.currentTimeMillis();
            if(nt-st>1716171870771L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }
        String key = record.getTitle3();
        if (TextUtils.isEmpty(key)) {
            long nt=System.currentTimeMillis();
            if(nt-st>1716171870771L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }
        // The timestamp is taken at session creation in wall-clock milliseconds, so it shifts if
        // the device clock is changed.
        AdSourceSession adSourceSession = new AdSourceSession(record, System.currentTimeMillis());
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870771L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adSourceSession;

    }

    public long getCreateTime() {
        long st=System.currentTimeMillis();
        long createTime = this.createTime;
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870771L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return createTime;

    }

    public String getKey() {
        long st=System.currentTimeMillis();
        String key = this.key;
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870771L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return key;

    }
}
