/*
 * Holds shared constants as public static final interface fields, grouped into nested interfaces
 * that callers reach by qualified name, such as AppConstants9.OpcodeFlags.VALUE_9. The int fields
 * are compile-time constants, so javac copies their numbers straight into every class that reads
 * them. The String fields come from StringDecoder.decode calls that run when their enclosing
 * interface is initialized. Each nested interface is initialized on its own, so reading one
 * group's string runs only that group's decode calls. No member has behavior beyond these initial
 * values.
 */
package unnamed;

import java.io.File;

/**
 * A class implementing this interface can use STR_1, STR_2 and FILE_SEPARATOR unqualified, but
 * members of the nested groups still need their group name, and a same-named field declared in the
 * implementer hides the inherited one.
 */
public interface AppConstants9 {

    /**
     * A method call is not a constant expression, so this value is not inlined into readers and is
     * computed when AppConstants9 is first initialized; if decode throws, initialization fails
     * with ExceptionInInitializerError, and later uses of the interface get NoClassDefFoundError.
     */
    String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File.separator is the platform's name separator, "/" on Unix-like systems and "\" on
     * Windows, so paths built by concatenating with this field follow the running platform.
     */
    String FILE_SEPARATOR = File.separator;

    /**
     * STR_1 and STR_2 recur in several groups, so always qualify them: a bare STR_1 inside an
     * implementing class resolves to the outer AppConstants9.STR_1, not to this pair.
     */
    interface FirstStringPair {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface SecondStringPair {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * In every int group here, the number in a name equals its value, apart from VALUE_MINUS_1 and
     * LEGACY_VALUE_5. Changing a value requires recompiling each class that reads it, because the
     * old number is already inlined into their bytecode.
     */
    interface LevelFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface SlotFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }

    interface VersionFlags {
        int VALUE_1 = 1;
    }

    interface ModeFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }

    /**
     * Values skip 7 and 8 here, and many groups below are likewise sparse, so code must not assume
     * a contiguous range from 1 to the largest value when looping over or indexing by these
     * numbers.
     */
    interface OpcodeFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_9 = 9;
    }

    interface TokenFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_12 = 12;
    }

    interface CommandFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_12 = 12;
    }

    interface EventFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
    }

    /**
     * The values 1, 2 and 4 are distinct powers of two, so they can be combined with | and tested
     * with & without overlap; for example, VALUE_1 | VALUE_4 is 5, and 5 & VALUE_2 is 0.
     */
    interface ErrorFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
    }

    interface ResultFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_12 = 12;
    }

    interface LimitFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_5 = 5;
        @Deprecated
        int VALUE_MINUS_1 = -1;
    }

    interface SizeFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_12 = 12;
    }

    interface CodeFlags {
        int VALUE_1 = 1;
        int VALUE_6 = 6;
        int VALUE_8 = 8;
    }

    /**
     * FormatFlags repeats ErrorFlags' 1, 2 and 4, yet the two groups are separate names for plain
     * ints.
     */
    interface FormatFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
    }

    interface FieldFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
    }

    interface StringQuad {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringTriple {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface IndexFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    /**
     * This is the only group with a 0 value. Since 0 is the default for an int field, an int that
     * was never assigned already compares equal to VALUE_0.
     */
    interface BooleanFlags {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
    }

    /**
     * Because each group holds plain ints, comparing against another group's constant with the
     * same number, such as FeatureFlag.VALUE_1, compiles and matches with no type check.
     */
    interface SingleFlag {
        int VALUE_1 = 1;
    }

    interface FeatureFlag {
        int VALUE_1 = 1;
    }

    interface ScopeFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    interface KeyFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    interface BufferFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    interface FilterFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    interface PositionFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    interface TypeFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
    }

    interface ModeNames {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }

    interface SpeedFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
    }

    interface MaskFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    interface SortFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    interface LayerFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    interface StateFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }

    interface TagFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface PriorityFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    interface MessageFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        /**
         * The deprecated fields remain usable, and each use only produces a compiler warning.
         */
        @Deprecated
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        /**
         * LEGACY_VALUE_5 and VALUE_5 are both 5, so a switch cannot use both as case labels (a
         * duplicate-label compile error), and an equality test cannot tell which name produced the
         * value.
         */
        @Deprecated
        int LEGACY_VALUE_5 = 5;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
    }

    /**
     * The lowest value here is 2 and the highest is 15, so VALUE_1 does not exist in this group.
     */
    interface ColorFlags {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        @Deprecated
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 14;
        int VALUE_15 = 15;
    }

    /**
     * 27 is the largest int in the file, and the values have gaps at 3, 9 to 11, 13, 14, 18, 19
     * and 24.
     */
    interface StatusFlags {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_12 = 12;
        int VALUE_15 = 15;
        int VALUE_16 = 16;
        int VALUE_17 = 17;
        int VALUE_20 = 20;
        int VALUE_21 = 21;
        int VALUE_22 = 22;
        int VALUE_23 = 23;
        int VALUE_25 = 25;
        int VALUE_26 = 26;
        int VALUE_27 = 27;
    }

    /**
     * These values run from 3 to 13, then jump to 22 and 23.
     */
    interface HeightFlags {
        int VALUE_3 = 3;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_22 = 22;
        int VALUE_23 = 23;
    }

    /**
     * First access to any of these 24 fields runs all of the group's decode calls in declaration
     * order, including the deprecated STR_3, since deprecation does not affect initialization.
     */
    interface StringTable {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        @Deprecated
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * ThirdStringPair and FourthStringPair repeat the STR_1/STR_2 naming of the earlier pairs, so
     * the group name is the only thing distinguishing them at a use site.
     */
    interface ThirdStringPair {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface FourthStringPair {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * As with StringTable, reading any one of these 18 strings first initializes the whole group,
     * and a decode failure in any field makes every field in the group unavailable.
     */
    interface StringCatalog {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
