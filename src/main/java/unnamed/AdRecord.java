/*
 * Holds the fields describing one record: text, timing, status, retry, scoring and flag values.
 * Almost every accessor takes the wall-clock time before and after its single read or write. It
 * prints that elapsed time, plus the text returned by StringDecoder.decode, only when the gap
 * passes a fixed threshold of roughly 1.7 trillion milliseconds. The derived values come from the
 * stored fields: getDuration and getTimeLeft subtract startTime, getTimeLeft2 builds on
 * getTimeLeft, and categorizeStatus stores a status code and then picks the category from it. No
 * method checks its inputs, and fields keep their Java defaults until set.
 */
package unnamed;

public class AdRecord {
    /**
     * The String fields start as null and stay null until their setters run. Getters return
     * whatever was stored, including null or empty text.
     */
    private String url;
    private String title;
    /**
     * Written only by setCategory, which categorizeStatus calls after it stores the status code.
     * Its value is one of the CATEGORY_* numbers only when it was set through categorizeStatus.
     * setCategory stores any int.
     */
    private int category;
    private String label;
    private String source;
    private String path;
    private String summary;
   
    /**
     * Both are plain longs in whatever unit the caller supplies. getDuration subtracts startTime
     * from endTime, and getTimeLeft subtracts startTime from deadline. With neither setter called,
     * both are 0 and getDuration returns 0.
     */
    private long startTime;
    private long endTime;
    /**
     * Boxed so that null can mean "no deadline". getTimeLeft checks for null before unboxing, so a
     * null here yields -1 rather than a NullPointerException.
     */
    private Long deadline;
    /**
     * Set and read only through the plain accessors. No method here derives it or reads it for
     * another result.
     */
    private String message;
    private String host;
   
    /**
     * Overwritten both by setStatusCode and by categorizeStatus. After categorizeStatus runs, this
     * field and category agree. A later setStatusCode alone leaves category describing the older
     * code.
     */
    private int statusCode;
    private String body;
   
    private String key;
    /**
     * Boxed Boolean, so it has three states: null until setRetryable is called, then true or
     * false. Callers that unbox getRetryable() directly will throw while it is still null.
     */
    private Boolean retryable;
    private String note;
    /**
     * Separate from attempts. No method here links the two counters, so callers must keep them
     * consistent themselves.
     */
    private int retryCount;
   
    /**
     * Scoring values with no rules applied. Setters accept NaN, infinities and negatives as given.
     */
    private double weight;
    private double ratio;
    private double score;
    private int rank;
   
    private int attempts;
    private int priority;
    private int level;
    private String tag;
    private int count;
    private int length;
   
    private String region;
    private String detail;
    private String query;
    /**
     * Primitive flags that default to false. isEnabled and isClosed report them unchanged.
     */
    private boolean enabled;
    private boolean closed;
    /**
     * A plain long, default 0. Nothing here compares it with startTime, endTime or deadline.
     */
    private long expiry;
    private int index;
    /**
     * Both fields are accessed without the timing wrapper used elsewhere, and both default to 0.
     */
    private int speed;
    private int chainResultCode;
   
    /**
     * Several category constants share a number: 4 for CLIENT_ERROR, OTHER and FALLBACK; 2 for
     * DOWNSTREAM, SERVER_ERROR and UPSTREAM; 1 for RETRY and TRANSIENT; 3 for CUSTOM and
     * THROTTLED. A stored category therefore cannot tell which name in a group produced it.
     */
    private static final int CATEGORY_CLIENT_ERROR = 4;
    public static final int CATEGORY_CUSTOM = 3;
    private static final int CATEGORY_DOWNSTREAM = 2;
    public static final int CATEGORY_OTHER = 4;
    public static final int CATEGORY_FALLBACK = 4;
    public static final int CATEGORY_SERVER_ERROR = 2;
    public static final int CATEGORY_UPSTREAM = 2;
    public static final int CATEGORY_RETRY = 1;
    private static final int CATEGORY_TRANSIENT = 1;
    private static final int CATEGORY_THROTTLED = 3;
    /**
     * The two sentinel codes that describeCode checks for before falling back to the plain decimal
     * text of the code.
     */
    public static final int CODE_NONE = -1;
    public static final int CODE_UNAVAILABLE = -2;



    /**
     * Result is endTime minus startTime from the fields. For example, start 1000 and end 1250 give
     * 250. If setEndTime was never called, endTime is 0 and the result is the negation of
     * startTime.
     */
    public long getDuration() {
        // The local startTime hides the field, which is why the subtraction below must use
        // this.startTime and this.endTime to reach the stored values.
        long startTime = System.currentTimeMillis();
        long result = this.endTime - this.startTime;
        long endTime = System.currentTimeMillis();
        // The print runs only when the two clock readings differ by more than this fixed
        // threshold. The method returns the same result either way.
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Stores the reference as given, with no trimming or null check.
     */
    public void setNote(String note) {
        long startTime = System.currentTimeMillis();
        this.note = note;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns the last value from setCategory, or from categorizeStatus through it. This is 0 if
     * neither was called, which matches none of the CATEGORY_* constants.
     */
    public int getCategory() {
        long startTime = System.currentTimeMillis();
        int result = category;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Accepts null, which returns the field to its unset third state.
     */
    public void setRetryable(Boolean retryable) {
        long startTime = System.currentTimeMillis();
        this.retryable = retryable;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Defaults to 0. Nothing in this class increments it; only setAttempts changes it.
     */
    public int getAttempts() {
        long startTime = System.currentTimeMillis();
        int result = attempts;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public double getRatio() {
        long startTime = System.currentTimeMillis();
        double result = ratio;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * May return null, both before any setDeadline and after setDeadline(null).
     */
    public Long getDeadline() {
        long startTime = System.currentTimeMillis();
        Long result = deadline;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Any int is kept, including negatives. Nothing here reorders or checks ranks.
     */
    public void setRank(int rank) {
        long startTime = System.currentTimeMillis();
        this.rank = rank;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getDetail() {
        long startTime = System.currentTimeMillis();
        String result = detail;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Stored as given. No method here compares priorities or uses this value in another result.
     */
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Turns a code into text in three cases. CODE_UNAVAILABLE (-2) returns the string built by
     * StringDecoder.decode. CODE_NONE (-1) returns "-1". Any other code returns its decimal form,
     * so 404 gives "404".
     */
    public String describeCode(int code) {
        long startTime = System.currentTimeMillis();
        // The -2 check runs first. Only this value gets text that is not the number itself.
        if (code == CODE_UNAVAILABLE) {
            {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870881L){
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else if (code == CODE_NONE) {
            {
                // String.valueOf(CODE_NONE) is "-1", the same text the general branch would give.
                // The separate case does not change the output.
                String result = String.valueOf(CODE_NONE);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870881L){
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else {
            // Covers every code other than -1 and -2, including 0 and other negatives, as plain
            // decimal digits.
            String result = String.valueOf(code);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870881L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }



    public String getNote() {
        long startTime = System.currentTimeMillis();
        String result = note;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Stores the reference as given. Nothing here checks it for uniqueness or emptiness.
     */
    public void setKey(String key) {
        long startTime = System.currentTimeMillis();
        this.key = key;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns the field, not the local clock reading; this.startTime is needed because the local
     * of the same name hides it.
     */
    public long getStartTime() {
        long startTime = System.currentTimeMillis();
        long result = this.startTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public int getLevel() {
        long startTime = System.currentTimeMillis();
        int result = level;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Any earlier value is simply replaced; there is no event or check on a change.
     */
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setScore(double score) {
        long startTime = System.currentTimeMillis();
        this.score = score;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Kept exactly as passed. Nothing in this class parses it or checks its format.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * The parameter takes the name endTime, so the second clock reading is held in endTime1 to
     * keep the field assignment and the timing separate.
     */
    public void setEndTime(long endTime) {
        long startTime = System.currentTimeMillis();
        this.endTime = endTime;
        long endTime1 = System.currentTimeMillis();
        if (endTime1 - startTime > 1716171870882L){
            System.out.println(endTime1 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    // Time from the start time to the deadline, or -1 when no deadline is set.
    public long getTimeLeft() {
        // The clock reading here times only this call. The returned value is based on the stored
        // startTime, not on the current time.
        long startTime = System.currentTimeMillis();
        if (deadline != null) {
            {
                // Deadline minus the stored start. For example, deadline 5000 and startTime 2000
                // give 3000. A deadline at or before startTime gives zero or a negative number.
                long result = deadline.longValue() - this.startTime;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870881L){
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else {
            // The value returned when no deadline is set. A deadline exactly one unit before
            // startTime also yields -1, so callers cannot tell the two cases apart from the number
            // alone.
            long result = -1;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870881L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }



    public String getPath() {
        long startTime = System.currentTimeMillis();
        String result = path;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public void setSource(String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Stored as given, with no check that it lies in any range.
     */
    public void setRatio(double ratio) {
        long startTime = System.currentTimeMillis();
        this.ratio = ratio;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public int getLength() {
        long startTime = System.currentTimeMillis();
        int result = length;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Replaces the stored value. Nothing here uses it in getTimeLeft or getDuration.
     */
    public void setExpiry(long expiry) {
        long startTime = System.currentTimeMillis();
        this.expiry = expiry;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Kept as passed. Nothing in this class reads or parses the body's contents.
     */
    public void setBody(String body) {
        long startTime = System.currentTimeMillis();
        this.body = body;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setSummary(String summary) {
        long startTime = System.currentTimeMillis();
        this.summary = summary;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * False until setClosed(true) is called. Nothing in this class blocks the other setters once
     * it is true.
     */
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        boolean result = closed;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public void setPath(String path) {
        long startTime = System.currentTimeMillis();
        this.path = path;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setMessage(String message) {
        long startTime = System.currentTimeMillis();
        this.message = message;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Passing null clears the deadline, so getTimeLeft returns -1 and getTimeLeft2 returns false.
     */
    public void setDeadline(Long deadline) {
        long startTime = System.currentTimeMillis();
        this.deadline = deadline;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setHost(String host) {
        long startTime = System.currentTimeMillis();
        this.host = host;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Defaults to 0 and changes only through setRetryCount.
     */
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        int result = retryCount;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public long getEndTime() {
        long startTime = System.currentTimeMillis();
        long result = this.endTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * The parameter hides the field, so the clock reading uses startTime1. this.startTime is the
     * assignment that getDuration and getTimeLeft later depend on.
     */
    public void setStartTime(long startTime) {
        long startTime1 = System.currentTimeMillis();
        this.startTime = startTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime1 > 1716171870882L){
            System.out.println(endTime - startTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setDetail(String detail) {
        long startTime = System.currentTimeMillis();
        this.detail = detail;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Updates only the code. Call categorizeStatus instead when category must be kept in step with
     * it.
     */
    public void setStatusCode(int statusCode) {
        long startTime = System.currentTimeMillis();
        this.statusCode = statusCode;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getQuery() {
        long startTime = System.currentTimeMillis();
        String result = query;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getBody() {
        long startTime = System.currentTimeMillis();
        String result = body;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    // Stores the status code and derives the category from it.
    public void categorizeStatus(int code) {
        long startTime = System.currentTimeMillis();
        // The code is stored before the switch, so it is kept even for values that fall through to
        // the default branch.
        setStatusCode(code);
        // Examples: 503 gives 1; 500 gives 2; 404, 508, 0 or -1 give 4; 1200 gives 3. 508 is not
        // listed in either case group, so it takes the default path.
        switch (code) {
            case 501:
            case 502:
            case 503:
            case 504:
            case 506:
            // 501 to 504, 506 and 507 all map to CATEGORY_TRANSIENT (1).
            case 507: {
                setCategory(CATEGORY_TRANSIENT);
                break;
            }
            case 500:
            case 505:
            // 500, 505 and 509 map to CATEGORY_DOWNSTREAM (2).
            case 509: {
                setCategory(CATEGORY_DOWNSTREAM);
                break;
            }
            default: {
                // The default splits on 1000. Codes at or above it become CATEGORY_THROTTLED (3),
                // and every other unlisted code becomes CATEGORY_CLIENT_ERROR (4), including
                // negatives and 2xx or 4xx values.
                if (code >= 1000) {
                    setCategory(CATEGORY_THROTTLED);
                } else {
                    setCategory(CATEGORY_CLIENT_ERROR);
                }
                break;
            }
        }
        // The time taken includes both the setStatusCode and setCategory calls, each of which also
        // does its own timing.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = label;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public void setRegion(String region) {
        long startTime = System.currentTimeMillis();
        this.region = region;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Any int is kept. Nothing here requires it to be non-negative or compares it with retryCount.
     */
    public void setAttempts(int attempts) {
        long startTime = System.currentTimeMillis();
        this.attempts = attempts;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Stored without comparing it with the length of body, summary or any other field.
     */
    public void setLength(int length) {
        long startTime = System.currentTimeMillis();
        this.length = length;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int result = priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public double getScore() {
        long startTime = System.currentTimeMillis();
        double result = score;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Accepts any int, not only the CATEGORY_* values, and replaces whatever categorizeStatus
     * stored.
     */
    public void setCategory(int category) {
        long startTime = System.currentTimeMillis();
        this.category = category;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = tag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getKey() {
        long startTime = System.currentTimeMillis();
        String result = key;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Kept as given. Nothing in this class checks it against count or length.
     */
    public void setIndex(int index) {
        long startTime = System.currentTimeMillis();
        this.index = index;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = url;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Only changes the flag; isClosed reads it back.
     */
    public void setClosed(boolean closed) {
        long startTime = System.currentTimeMillis();
        this.closed = closed;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = title;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public long getExpiry() {
        long startTime = System.currentTimeMillis();
        long result = expiry;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Overwrites the counter outright; there is no increment method here.
     */
    public void setRetryCount(int retryCount) {
        long startTime = System.currentTimeMillis();
        this.retryCount = retryCount;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns whatever setStatusCode or categorizeStatus stored last, or 0 before either runs.
     */
    public int getStatusCode() {
        long startTime = System.currentTimeMillis();
        int result = statusCode;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String result = region;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String result = summary;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public int getRank() {
        long startTime = System.currentTimeMillis();
        int result = rank;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getHost() {
        long startTime = System.currentTimeMillis();
        String result = host;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Any double is kept. Nothing in this class combines weight, ratio and score.
     */
    public void setWeight(double weight) {
        long startTime = System.currentTimeMillis();
        this.weight = weight;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Stored as given; nothing here relates it to priority or rank.
     */
    public void setLevel(int level) {
        long startTime = System.currentTimeMillis();
        this.level = level;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public String getSource() {
        long startTime = System.currentTimeMillis();
        String result = source;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public double getWeight() {
        long startTime = System.currentTimeMillis();
        double result = weight;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Kept as passed, with no encoding or parsing.
     */
    public void setQuery(String query) {
        long startTime = System.currentTimeMillis();
        this.query = query;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Overwrites the counter; nothing here increments it.
     */
    public void setCount(int count) {
        long startTime = System.currentTimeMillis();
        this.count = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870881L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * May return null while retryable has not been set.
     */
    public Boolean getRetryable() {
        long startTime = System.currentTimeMillis();
        Boolean result = retryable;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String result = message;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int result = index;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870882L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 自动策略类型 */
    public void setSpeed(int speed) {
        // A direct assignment with no timing, unlike most setters above. Any int is accepted.
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    /** 瀑布流链的结果码 */
    public void setChainResultCode(int chainResultCode) {
        // A direct assignment with no timing. Nothing in this class reads the value except the
        // getter below.
        this.chainResultCode = chainResultCode;
    }

    public int getChainResultCode() {
        return chainResultCode;
    }

    /** 截止时间前是否还有剩余时间 */
    public Boolean getTimeLeft2() {
        // True only when getTimeLeft is positive, meaning the deadline is later than startTime. A
        // null deadline gives -1, so false. Deadline 5000 with start 2000 gives true, and equal
        // values give false. The boxed result is never null.
        return getTimeLeft() > 0;
    }
}
