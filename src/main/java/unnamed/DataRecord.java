/*
 * A mutable holder of six nullable strings, with value-based equals, hashCode and toString built
 * from those strings. equals and hashCode both read the fields through the getters in one fixed
 * order: code, region, note, status, label, owner. Before equals compares any field it calls
 * canEqual on the other object, so a subclass can refuse to equal a plain DataRecord. Each method
 * reads System.currentTimeMillis before and after its work, and the same threshold check decides
 * whether to print.
 */
package unnamed;

// Holds six string values; every member times its own body and prints the elapsed time when it exceeds a fixed threshold.
public class DataRecord {
    /**
     * All six fields start as null and can be set back to null. equals and hashCode treat null as
     * an ordinary value, so two records with all fields null are equal.
     */
    private String label;
    private String region;
    private String owner;
    private String status;
    private String note;
    private String code;

    /**
     * Stores the reference as given, with no validation or copying, and so do the other setters.
     */
    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        // Elapsed milliseconds are compared with this fixed constant in every method. Only when
        // the difference is larger is the number printed, followed by the StringDecoder.decode
        // result.
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run from cheapest to costliest and return at the first decision. Every exit repeats
     * the timing check before returning.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        // Identity short-cut: an object is equal to itself without reading any field.
        if (o == this) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here and never reaches the
        // cast below.
        if (!(o instanceof DataRecord)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        DataRecord than = (DataRecord) o;
        // The call is reversed (the other object judges this one). A subclass that overrides
        // canEqual to accept only its own type then makes a.equals(b) and b.equals(a) agree, which
        // keeps equals symmetric.
        if (!than.canEqual(this)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Fields are compared in the same order hashCode uses, starting with code. The ternary
        // counts two nulls as equal and null against non-null as unequal. The cast is sound
        // because each getter returns a String.
        Object has = getCode(), increase = than.getCode();
        if (has == null ? increase != null : !((String) has).equals(increase)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The region check uses a String-typed local instead of the shared Object locals, but it
        // applies the same null rule.
        String region = getRegion();
        Object removed = than.getRegion();
        if (region == null ? removed != null : !region.equals(removed)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The has/increase locals are reused for each remaining field. Note, status, label and
        // owner follow, each ending the method with false at the first mismatch.
        has = getNote();
        increase = than.getNote();
        if (has == null ? increase != null : !((String) has).equals(increase)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        has = getStatus();
        increase = than.getStatus();
        if (has == null ? increase != null : !((String) has).equals(increase)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        has = getLabel();
        increase = than.getLabel();
        if (has == null ? increase != null : !((String) has).equals(increase)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        has = getOwner();
        increase = than.getOwner();
        if (has == null ? increase != null : !((String) has).equals(increase)) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870892L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when all six fields matched.
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Mixes the six fields in equals' order, so records that equals calls equal get the same hash.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        String value = getCode();
        // A null field adds 43 in place of a string hash. The first field is added to 59 rather
        // than multiplied. With all fields null the start is 43 + 59 = 102, and the next step
        // gives 102 * 59 + 43 = 6061.
        int has = (value == null ? 43 : value.hashCode()) + 59;
        value = getRegion();
        // Each later field multiplies the running value by 59 before adding its own hash. Int
        // overflow wraps silently, which leaves the result usable as a hash.
        has = has * 59 + (value == null ? 43 : value.hashCode());
        value = getNote();
        has = has * 59 + (value == null ? 43 : value.hashCode());
        value = getStatus();
        has = has * 59 + (value == null ? 43 : value.hashCode());
        value = getLabel();
        has = has * 59 + (value == null ? 43 : value.hashCode());
        value = getOwner();
        has = has * 59 + (value == null ? 43 : value.hashCode());
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public void setRegion(String region) {
        long start = System.currentTimeMillis();
        this.region = region;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the region field. The local's name does not match the field it holds.
     */
    public String getRegion() {
        long start = System.currentTimeMillis();
        String owner = this.region;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }

    public String getStatus() {
        long start = System.currentTimeMillis();
        String next = this.status;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    /**
     * Returns the code field, which is the first field in the equals, hashCode and toString order.
     */
    public String getCode() {
        long start = System.currentTimeMillis();
        String next = this.code;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    public void setNote(String note) {
        long start = System.currentTimeMillis();
        this.note = note;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the label field through a local whose name does not match it.
     */
    public String getLabel() {
        long start = System.currentTimeMillis();
        String owner = this.label;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }

    public void setCode(String code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOwner(String owner) {
        long start = System.currentTimeMillis();
        this.owner = owner;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the owner field through a local whose name does not match it.
     */
    public String getOwner() {
        long start = System.currentTimeMillis();
        String region = this.owner;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    public void setStatus(String status) {
        long start = System.currentTimeMillis();
        this.status = status;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for any DataRecord, including subclasses, and false for null. equals calls this on the
     * other object, as described above.
     */
    public boolean canEqual(Object o) {
        long start = System.currentTimeMillis();
        boolean has = o instanceof DataRecord;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public String getNote() {
        long start = System.currentTimeMillis();
        String note = this.note;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return note;
    }

    /**
     * Concatenates a decoded piece before each of the six values and one after the last. The
     * values follow the same order as equals and hashCode.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // String concatenation turns a null field into the text "null" rather than throwing.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRegion()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getNote()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStatus()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The timing check comes after the whole string is built, so the elapsed time covers the
        // seven decode calls as well.
        long end = System.currentTimeMillis();
        if (end - start > 1716171870892L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
