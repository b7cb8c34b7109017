/*
 * Models a nested report as mutable data holders. A Report keeps two lists of Section, each
 * Section keeps a list of Layout, and each Layout keeps a list of Cell plus string labels. Every
 * class has value semantics through equals and hashCode, which walk these lists, so comparing two
 * Reports descends through Section, Layout and Cell equality in turn, and equal objects hash
 * alike. Setters store the passed references directly, so lists are shared with the caller. Most
 * methods read System.currentTimeMillis on entry, compute the elapsed milliseconds before
 * returning, and print that figure with a decoded suffix only when it exceeds a fixed threshold;
 * the returned value never depends on this step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Report is not final, so its equals also asks the other object's canEqual; a subclass that
 * overrides canEqual to reject plain Reports keeps equality symmetric.
 */
public class Report {

    public static final int TYPE_TWO = 2;
    public static final int TYPE_FIVE = 5;
    /**
     * Lists are held exactly as the setters received them, not copied; either may be null, and
     * equals, hashCode and toString all accept a null list.
     */
    private ArrayList<Section> primarySections;
    private ArrayList<Section> secondarySections;

    /**
     * Equality is checked in a fixed order: identity, type, the other side's canEqual, then
     * secondarySections, then primarySections. Each list pair matches when both are null or when
     * ArrayList.equals finds equal Sections in the same order, which in turn uses Section.equals.
     * Every exit path repeats the elapsed-time check before returning.
     */
    @Override
    public boolean equals(Object o) {
        // Start time for the elapsed check; it is read before any comparison so the figure covers
        // the whole method.
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return true;
        }
        if (!(o instanceof Report)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return false;
        }
        final Report other = (Report) o;
        // Calling canEqual on the other object, not on this one, lets a subclass refuse to equal a
        // base Report even after the instanceof test above passed.
        if (!other.canEqual((Object) this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return false;
        }
        final Object this$secondarySections = this.getSecondarySections();
        final Object other$secondarySections = other.getSecondarySections();
        // Null-safe test: two nulls match, a null and a non-null list never match, and otherwise
        // the list's own equals decides.
        if (this$secondarySections == null ? other$secondarySections != null : !this$secondarySections.equals(other$secondarySections)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return false;
        }
        final Object this$primarySections = this.getPrimarySections();
        final Object other$primarySections = other.getPrimarySections();
        if (this$primarySections == null ? other$primarySections != null : !this$primarySections.equals(other$primarySections)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return true;
    }

    /**
     * Combines the same two fields equals uses, in the same order, so equal Reports produce equal
     * hashes. With both lists null the result is 1*59+43 = 102, then 102*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final Object $secondarySections = this.getSecondarySections();
        // A null list contributes the constant 43 instead of throwing; the multiply by 59 may
        // overflow int, which wraps around.
        result = result * PRIME + ($secondarySections == null ? 43 : $secondarySections.hashCode());
        final Object $primarySections = this.getPrimarySections();
        result = result * PRIME + ($primarySections == null ? 43 : $primarySections.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return result;
    }

    /**
     * Stores the caller's list itself, so adding to or removing from it later alters this Report's
     * equals and hashCode; a Report kept in a hash-based collection must not have its lists
     * changed.
     */
    public void setPrimarySections(final ArrayList<Section> primarySections) {
        long start = System.currentTimeMillis();
        this.primarySections = primarySections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
    }

    /**
     * Returns the stored reference, not a copy, so equals and hashCode see any change a caller
     * makes through it.
     */
    public ArrayList<Section> getSecondarySections() {
        long start = System.currentTimeMillis();
        ArrayList<Section> result = this.secondarySections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return result;
    }

    public void setSecondarySections(final ArrayList<Section> secondarySections) {
        long start = System.currentTimeMillis();
        this.secondarySections = secondarySections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
    }

    public ArrayList<Section> getPrimarySections() {
        long start = System.currentTimeMillis();
        ArrayList<Section> result = this.primarySections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return result;
    }

    /**
     * Returns true for any Report, including subclasses; equals relies on this being called on the
     * argument.
     */
    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof Report;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return result;
    }

    /**
     * Builds text from decoded fragments around secondarySections and then primarySections. Each
     * list prints through ArrayList.toString and so through Section.toString, and a null list
     * appears as the word null.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {},new byte[] {}) + this.getSecondarySections() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getPrimarySections() + StringDecoder.decode(new byte[] {},new byte[] {});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870616L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        return result;
    }

    /**
     * Cell is a static nested value class with three int fields and one double; it is not final,
     * so its equals again consults canEqual on the other side.
     */
    public static class Cell {
        private int width;
        private int height;
        /**
         * scale is a double, so equality and hashing treat it by its bit pattern rather than by ==
         * on values.
         */
        private double scale;
        private int depth;

        /**
         * After the identity, type and canEqual checks, compares depth, width, scale and height in
         * that order; the first mismatch returns false.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return true;
            }
            if (!(o instanceof Report.Cell)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Cell other = (Cell) o;
            // As in Report, canEqual runs on the other Cell, so a subclass can refuse to equal a
            // plain Cell.
            if (!other.canEqual((Object) this)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            if (this.getDepth() != other.getDepth()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            if (this.getWidth() != other.getWidth()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            // Double.compare is used instead of == so that two NaN scales count as equal and 0.0
            // and -0.0 count as different, which matches how hashCode derives bits from the scale.
            if (Double.compare(this.getScale(), other.getScale()) != 0) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            if (this.getHeight() != other.getHeight()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return true;
        }

        /**
         * Folds depth, width, scale and height with multiplier 59, starting from 1. A Cell with
         * every field zero gives 59, 3481, 205379 and finally 12117361, since the bits of 0.0 are
         * all zero.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getDepth();
            result = result * PRIME + this.getWidth();
            // doubleToLongBits maps every NaN to one bit pattern, so NaN scales hash alike, just
            // as Double.compare treats them as equal.
            final long $scale = Double.doubleToLongBits(this.getScale());
            // Shift binds tighter than XOR, so the high 32 bits are XORed into the low 32 and the
            // cast keeps the low half. For scale 1.0 the bits are 0x3FF0000000000000, the shifted
            // value is 0x3FF00000, and the folded int is 0x3FF00000, which is 1072693248.
            result = result * PRIME + (int) ($scale >>> 32 ^ $scale);
            result = result * PRIME + this.getHeight();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        /**
         * Returns the stored scale unchanged; the elapsed check follows the read and does not
         * alter the result.
         */
        public double getScale() {
            long start = System.currentTimeMillis();
            double result = this.scale;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public int getDepth() {
            long start = System.currentTimeMillis();
            int result = this.depth;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        /**
         * Setting depth changes both equals and hashCode, so do not mutate a Cell while it is held
         * in a hash-based set or used as a map key.
         */
        public void setDepth(final int depth) {
            long start = System.currentTimeMillis();
            this.depth = depth;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public int getHeight() {
            long start = System.currentTimeMillis();
            int result = this.height;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setScale(final double scale) {
            long start = System.currentTimeMillis();
            this.scale = scale;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public int getWidth() {
            long start = System.currentTimeMillis();
            int result = this.width;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setHeight(final int height) {
            long start = System.currentTimeMillis();
            this.height = height;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Accepts any Cell or subclass; Cell.equals calls it on the argument to keep equality
         * symmetric.
         */
        public boolean canEqual(final Object other) {
            long start = System.currentTimeMillis();
            boolean result = other instanceof Report.Cell;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setWidth(final int width) {
            long start = System.currentTimeMillis();
            this.width = width;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Text lists depth, width, scale and height in the same order equals checks them, joined
         * by decoded fragments; the double prints through Java's default double-to-string
         * conversion.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[] {},new byte[] {}) + this.getDepth() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getWidth() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getScale() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getHeight() + StringDecoder.decode(new byte[] {},new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870615L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }
    }

    /**
     * Layout is final, so its equals has no canEqual step and the class defines no canEqual.
     */
    public static final class Layout {
        /**
         * configId, rangeStart and rangeEnd have plain accessors without the elapsed check and
         * take no part in equals, hashCode or toString. Two Layouts that differ only in these
         * three fields therefore compare equal and hash alike.
         */
        private String configId;
        private double rangeStart;
        private double rangeEnd;
        private List<String> labels;
        private int rank;
        private ArrayList<Cell> slots;
        private int size;
        /**
         * index, rank and size are ints that stay at their default of zero until set.
         */
        private int index;

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public double getRangeStart() {
            return rangeStart;
        }

        public void setRangeStart(double rangeStart) {
            this.rangeStart = rangeStart;
        }

        public double getRangeEnd() {
            return rangeEnd;
        }

        public void setRangeEnd(double rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

        /**
         * Stores size directly with no range check, so negative or zero values are kept as given.
         */
        public void setSize(final int size) {
            long start = System.currentTimeMillis();
            this.size = size;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * After the identity and type checks, compares index, rank and size, then slots and
         * labels. List comparison goes element by element in order, so slots compare through
         * Cell.equals and labels through String.equals.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false without
            // throwing.
            if (!(o instanceof Report.Layout)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Layout other = (Layout) o;
            if (this.getIndex() != other.getIndex()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            if (this.getRank() != other.getRank()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            if (this.getSize() != other.getSize()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Object this$slots = this.getSlots();
            final Object other$slots = other.getSlots();
            // Null-safe list comparison: a Layout with null slots equals only another with null
            // slots, and an empty list is not equal to null.
            if (this$slots == null ? other$slots != null : !this$slots.equals(other$slots)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Object this$labels = this.getLabels();
            final Object other$labels = other.getLabels();
            if (this$labels == null ? other$labels != null : !this$labels.equals(other$labels)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return true;
        }

        /**
         * Hashes the same five fields equals uses, in the same order, so equal Layouts hash alike;
         * a null list contributes 43.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            // Starting from 1, a Layout with index 2, rank 0 and size 0 reaches 61 after this
            // line, 3599 after rank and 212341 after size, before the list terms are added.
            result = result * PRIME + this.getIndex();
            result = result * PRIME + this.getRank();
            result = result * PRIME + this.getSize();
            final Object $slots = this.getSlots();
            result = result * PRIME + ($slots == null ? 43 : $slots.hashCode());
            final Object $labels = this.getLabels();
            result = result * PRIME + ($labels == null ? 43 : $labels.hashCode());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public int getSize() {
            long start = System.currentTimeMillis();
            int result = this.size;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this Layout's
         * equality and hash.
         */
        public List<String> getLabels() {
            long start = System.currentTimeMillis();
            List<String> result = this.labels;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setIndex(final int index) {
            long start = System.currentTimeMillis();
            this.index = index;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public int getRank() {
            long start = System.currentTimeMillis();
            int result = this.rank;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setRank(final int rank) {
            long start = System.currentTimeMillis();
            this.rank = rank;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Returns the live list, so Cells added through it take part in later equals and hashCode
         * calls.
         */
        public ArrayList<Cell> getSlots() {
            long start = System.currentTimeMillis();
            ArrayList<Cell> result = this.slots;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        /**
         * Keeps the reference passed in, which may be null; no copy or validation is done.
         */
        public void setSlots(final ArrayList<Cell> slots) {
            long start = System.currentTimeMillis();
            this.slots = slots;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public int getIndex() {
            long start = System.currentTimeMillis();
            int result = this.index;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setLabels(final List<String> labels) {
            long start = System.currentTimeMillis();
            this.labels = labels;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Text shows index, rank, size, slots and labels in that order; slots expand through
         * Cell.toString and a null list prints as null.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[] {},new byte[] {}) + this.getIndex() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getRank() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getSize() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getSlots() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getLabels() + StringDecoder.decode(new byte[] {},new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }
    }

    /**
     * Section is final and holds a title, a subtitle, a count and an ordered list of Layout
     * entries.
     */
    public static final class Section {
        private String title;
        private String subtitle;
        private int count;
        private ArrayList<Layout> entries;

        /**
         * Checks count first, then entries, title and subtitle. Entries compare element by element
         * through Layout.equals, title and subtitle compare with String.equals, and a null field
         * matches only null.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return true;
            }
            // Because Section is final, this instanceof test alone settles the type, so no
            // canEqual step is needed.
            if (!(o instanceof Report.Section)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Section other = (Section) o;
            // count is compared as a stored int; nothing here ties it to the size of entries, so a
            // Section can hold a count that differs from the list length.
            if (this.getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Object this$entries = this.getEntries();
            final Object other$entries = other.getEntries();
            if (this$entries == null ? other$entries != null : !this$entries.equals(other$entries)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            final Object this$subtitle = this.getSubtitle();
            final Object other$subtitle = other.getSubtitle();
            if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
                return false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return true;
        }

        /**
         * Hashes count, entries, title and subtitle in the same order as equals, with multiplier
         * 59 and 43 for null, so equal Sections hash alike. With count zero and the rest null the
         * result is 59, then 59*59+43 = 3524, 3524*59+43 = 207959, and 207959*59+43 = 12269624.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCount();
            final Object $entries = this.getEntries();
            result = result * PRIME + ($entries == null ? 43 : $entries.hashCode());
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $subtitle = this.getSubtitle();
            result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        /**
         * Stores the caller's list directly, so later changes to it change this Section's equality
         * and hash.
         */
        public void setEntries(final ArrayList<Layout> entries) {
            long start = System.currentTimeMillis();
            this.entries = entries;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public int getCount() {
            long start = System.currentTimeMillis();
            int result = this.count;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setCount(final int count) {
            long start = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        public String getSubtitle() {
            long start = System.currentTimeMillis();
            String result = this.subtitle;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public String getTitle() {
            long start = System.currentTimeMillis();
            String result = this.title;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setSubtitle(final String subtitle) {
            long start = System.currentTimeMillis();
            this.subtitle = subtitle;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Returns the live list, which is null if setEntries was never called.
         */
        public ArrayList<Layout> getEntries() {
            long start = System.currentTimeMillis();
            ArrayList<Layout> result = this.entries;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }

        public void setTitle(final String title) {
            long start = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
        }

        /**
         * Text shows entries, title, count and subtitle in that order, which differs from the
         * order equals uses; entries expand through Layout.toString and null values print as null.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            // String concatenation calls toString on each nested list, so the text grows with
            // every Layout and Cell beneath this Section.
            String result = StringDecoder.decode(new byte[] {},new byte[] {}) + this.getEntries() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getTitle() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getCount() + StringDecoder.decode(new byte[] {},new byte[] {}) + this.getSubtitle() + StringDecoder.decode(new byte[] {},new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870614L) {System.out.println((elapsed) + StringDecoder.decode(new byte[] {},new byte[] {}) );}
            return result;
        }
    }
}
