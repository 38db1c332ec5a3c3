/*
 * Holds constant int arrays whose values rise by one within each array. Each array's length equals
 * the index range in its name, so ATTRS_30_TO_42 holds 13 entries. Together the ranges cover 0 to
 * 46 without overlap, though they are declared out of order.
 */
package bg.braravo.numerology.numeroscope;

// Groups of attribute ids; each name gives the range of attribute indices the group holds.
public final class StyleableIds {
    public static final int[] ATTRS_22_TO_29 = {2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995,
            2130771996, 2130771997};
    public static final int[] ATTRS_43_TO_46 = {2130772011, 2130772012, 2130772013, 2130772014};
    public static final int[] ATTRS_30_TO_42 = {2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
    public static final int[] ATTRS_18_TO_21 = {2130771986, 2130771987, 2130771988, 2130771989};
    public static final int[] ATTRS_7 = {2130771975};
    public static final int[] ATTRS_12_TO_15 = {2130771980, 2130771981, 2130771982, 2130771983};
    public static final int[] ATTRS_0_TO_6 = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974};
    public static final int[] ATTRS_8_TO_11 = {2130771976, 2130771977, 2130771978, 2130771979};
    public static final int[] ATTRS_16_TO_17 = {2130771984, 2130771985};
}
