/*
 * Holds five public constant int arrays of resource identifiers, with two, two, five, seven and
 * thirteen entries, each listed in ascending order. The final modifier fixes only the array
 * references, so the elements can still be written through them.
 */
package app;

public final class StyleableResources {
    public static final int[] attrIdsGroupOne = {
            2130969065,
            2130969710,
    };
    public static final int[] attrIdsGroupTwo = {

            2130969521,
            2130969522,
    };
    public static final int[] attrIdsGroupThree = {
            2130968660,
            2130968841,
            2130968887,
            2130969614,
            2130969615,
    };
    public static final int[] attrIdsGroupFour = {
            2130969059,
            2130969094,
            2130969095,
            2130969364,
            2130969368,
            2130969371,
            2130969475,
    };
    public static final int[] attrIdsGroupFive = {
            2130969216,
            2130969217,
            2130969222,
            2130969223,
            2130969245,
            2130969306,
            2130969431,
            2130969432,
            2130969624,
            2130969628,
            2130969662,
            2130969695,
            2130969698,
    };

}
