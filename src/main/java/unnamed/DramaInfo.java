/*
 * Plain data holder for a drama entry, mapped to JSON keys through fastjson field annotations,
 * with a copy helper that restarts progress and a readable toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;

    public DramaInfo() {}

    @JSONField(name = "id")
    public String dramaId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    /**
     * Stays STATE_IDLE (0) when the JSON omits status; STATE_READY is 1.
     */
    @JSONField(name = "status")
    public int status = STATE_IDLE;

    @JSONField(name = "total")
    public int total ;

    /**
     * Defaults to 1, the same value copyOf resets it to, while total has no default and stays 0
     * unless set.
     */
    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    /**
     * Typed as Object and mapped to the key csjDPDrama; copyOf shares this reference instead of
     * cloning it.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDrama = null;

    @JSONField(name = "desc")
    public String description; // 描述信息

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    // 复制所有字段，current 重置为 1
    public static DramaInfo copyOf(DramaInfo origin) {
        // Field-by-field copy, and origin must be non-null. Strings and csjDrama are shared
        // references. For example, an origin at current 5 of total 20 yields a copy at 1 of 20.
        DramaInfo copy = new DramaInfo();
        copy.dramaId = origin.dramaId;
        copy.title = origin.title;
        copy.coverImage = origin.coverImage;
        copy.status = origin.status;
        copy.total = origin.total;
        copy.current = 1;
        copy.type = origin.type;
        copy.description = origin.description;
        copy.scriptName = origin.scriptName;
        copy.scriptAuthor = origin.scriptAuthor;
        copy.csjDrama = origin.csjDrama;
        return copy;
    }

    @Override
    public String toString() {
        // Built from decoded label segments, with quote characters after the text fields. Null
        // fields print as "null" through string concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
