/*
 * Holds one record of a name, weight, label, category and timestamp as a mutable bean with a
 * getter and setter per field and no validation. equals, hashCode and toString read the fields
 * through the getters rather than directly, so a subclass overriding a getter changes all three.
 * equals and hashCode cover the same five fields with matching rules for doubles and nulls, which
 * keeps equal snapshots hashing alike. canEqual lets a subclass refuse equality with plain
 * Snapshot instances. Because the fields are mutable, changing one after the object is stored in a
 * hash-based collection changes its hash code.
 */
package unnamed;

public class Snapshot {
    /**
     * All five fields take part in equals, hashCode and toString; a new field must be added to all
     * three to keep them in agreement.
     */
    private String name;
    private double weight;
    private String label;
    private String category;
    private long timestamp;

    /**
     * Stores the string as given, null included. A null name later equals only another null name
     * and hashes as 43.
     */
    public void setName(String str) {
        long currentTime = System.currentTimeMillis();
        name = str;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }
    }

    /**
     * Compares in a fixed order: identity, type, the other side's canEqual, weight, timestamp,
     * then category, name and label. The first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        long currentTime = System.currentTimeMillis();
        boolean equal = true;
        boolean notEqual = false;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (o == this) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return equal;
        }
        if (!(o instanceof Snapshot)) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        final Snapshot other = (Snapshot) o;
        // Asking other, not this, whether it accepts this object keeps equals symmetric when a
        // subclass overrides canEqual to reject plain Snapshot instances.
        if (!other.canEqual((Object) this)) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        // Double.compare rather than == makes two NaN weights equal and 0.0 unequal to -0.0,
        // matching the doubleToLongBits values hashCode uses.
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        // A null category equals only another null; otherwise String.equals decides. The same rule
        // is repeated below for name and label.
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long writeTime = System.currentTimeMillis() - currentTime;
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }
            return notEqual;
        }

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return equal;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, in the order
     * weight, timestamp, category, name, label. Longs are folded to int by XOR of their high and
     * low 32 bits, and a null string adds 43. For a fresh Snapshot (weight 0.0, timestamp 0, all
     * strings null) the steps give 59, 3481, 205422, 12119941 and 715076562.
     */
    @Override
    public int hashCode() {
        long currentTime = System.currentTimeMillis();

        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits gives every NaN one bit pattern and keeps 0.0 and -0.0 apart, matching
        // the Double.compare test in equals.
        final long $weight = Double.doubleToLongBits(this.getWeight());
        result = result * PRIME + (int) ($weight >>> 32 ^ $weight);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return result;
    }

    /**
     * Accepts any long, negative values included; no range check is made.
     */
    public void setTimestamp(long t) {
        long currentTime = System.currentTimeMillis();
        timestamp = t;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }
    }

    public String getName() {
        long currentTime = System.currentTimeMillis();

        String name1 = name;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return name1;
    }

    /**
     * Returns the exact stored value with no rounding, so weights that differ only in the last bit
     * make two snapshots unequal.
     */
    public double getWeight() {
        long currentTime = System.currentTimeMillis();

        double weight1 = weight;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return weight1;
    }

    public long getTimestamp() {
        long currentTime = System.currentTimeMillis();

        long timestamp1 = timestamp;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return timestamp1;
    }

    public String getLabel() {
        long currentTime = System.currentTimeMillis();

        String label1 = label;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return label1;
    }

    /**
     * Like the other setters, replaces the value with no checks. For a snapshot already used as a
     * key in a HashMap or HashSet, this changes its hash code.
     */
    public void setLabel(String newLab) {
        long currentTime = System.currentTimeMillis();
        label = newLab;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }
    }

    public String getCategory() {
        long currentTime = System.currentTimeMillis();

        String category1 = category;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return category1;
    }

    public void setCategory(String newCat) {
        long currentTime = System.currentTimeMillis();
        category = newCat;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }
    }

    /**
     * True for any Snapshot or subclass instance, and false for null because instanceof is false
     * for null. equals calls it on the other object, not on this one.
     */
    public boolean canEqual(final Object other) {
        long currentTime = System.currentTimeMillis();

        boolean result = other instanceof Snapshot;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return result;
    }

    /**
     * Any double is stored, including NaN and infinities; equals and hashCode treat NaN
     * consistently through Double.compare and doubleToLongBits.
     */
    public void setWeight(double newWeight) {
        long currentTime = System.currentTimeMillis();
        weight = newWeight;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }
    }

    /**
     * Builds the text from StringDecoder pieces interleaved with the field values in the order
     * category, name, weight, label, timestamp, reading each through its getter. Null strings
     * appear as the word null through string concatenation.
     */
    @Override
    public String toString() {
        long currentTime = System.currentTimeMillis();

        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        String string = StringDecoder.decode(cc, hy) + this.getCategory() + StringDecoder.decode(cc, hy) + this.getName() + StringDecoder.decode(cc, hy) + this.getWeight() + StringDecoder.decode(cc, hy) + this.getLabel() + StringDecoder.decode(cc, hy) + this.getTimestamp() + StringDecoder.decode(cc, hy);

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870915L;
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return string;
    }
}
