/*
 * Builds arrays of color ints, resolved from color resources, for a numeric data type and, for
 * some types, a part count or a five-weight flag. The array length follows the branch that is
 * picked, from two to five entries, and every call allocates a new array. The language "ko" and
 * any unlisted type yield null, so callers must check for null before using the result.
 * getCommonColor and getReportColor hold separate tables, and the same type can give different
 * lengths and colors in each. The shorter getCommonColor overloads forward to the five-argument
 * version.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;

/**
 * Holds no state; each method resolves its colors afresh from the context passed in.
 */
public class DetailColorUtil {
    /**
     * 获取三色
     *
     * @param context
     * @return
     */
    public static int[] getCommonThreeColor(Context context) {
        // Always three entries, in the order blue_light, green, orange, which matches the first
        // three entries of type 1 in getCommonColor.
        int[] arrInt = new int[3];
        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
        return arrInt;
    }

    /**
     * 获取统一的颜色
     *
     * @param context
     * @return
     */
    public static int[] getCommonColor(Context context, String strLanguage, int nDataType) {
        // Uses isWeightFive false and nPart 4, so types 3 and 13 take their default four-color
        // branch and type 5 takes its four-color branch.
        return getCommonColor(context, strLanguage, nDataType, false, 4);
    }

    public static int[] getCommonColor(Context context, String strLanguage, int nDataType, boolean isWeightFive) {
        // Keeps nPart at 4; isWeightFive changes the result only for type 1.
        return getCommonColor(context, strLanguage, nDataType, isWeightFive, 4);
    }

    public static int[] getCommonColor(Context context, String strLanguage, int nDataType, int nPart) {
        // Keeps isWeightFive false; nPart changes the result only for types 3, 5, 9 and 13.
        return getCommonColor(context, strLanguage, nDataType, false, nPart);
    }

    public static int[] getCommonColor(Context context, String strLanguage, int nDataType, boolean isWeightFive, int nPart) {
        // The language is checked before the type, so "ko" gives null even for listed types; a
        // null language does not match and goes on to the switch.
        if ("ko".equals(strLanguage)) {
            return null;
        }
        // Stays null for types with no case, such as 8 or 17.
        int[] arrInt = null;
        switch (nDataType) {
            case 1:
                // With isWeightFive true the array grows from 4 to 5 entries, and red_deep is
                // appended after red.
                arrInt = new int[isWeightFive ? 5 : 4];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
                arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                if (isWeightFive) {
                    arrInt[4] = ContextCompat.getColor(context, R.color.color_detail_red_deep);
                }
                break;
            // Ignores both isWeightFive and nPart and always gives the same four colors as type 1
            // without the fifth weight.
            case 2:
                arrInt = new int[4];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
                arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 3:
                // nPart 3 gives three colors and nPart 5 gives five; any other value, including
                // the default 4, falls to the four-color list.
                switch (nPart) {
                    case 3:
                        arrInt = new int[3];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                    case 5:
                        // In the five-color list, green_deep comes before green.
                        arrInt = new int[5];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_orange);
                        arrInt[4] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                    default:
                        arrInt = new int[4];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
                        arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                }
                break;
            // Always five entries whatever nPart is, with blue before blue_light and ending in red
            // and red_deep.
            case 4:
                arrInt = new int[5];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                arrInt[4] = ContextCompat.getColor(context, R.color.color_detail_red_deep);
                break;
            case 5:
                // Only nPart exactly 4 selects this list; nPart 3 or 5, for example, gives the
                // three-color green, orange, red list.
                if (nPart == 4) {
                    arrInt = new int[4];
                    arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_green);
                    arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                    arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                    // Indexes 2 and 3 both hold red.
                    arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                } else {
                    // Reached through the overloads only when a caller passes an nPart other than
                    // 4.
                    arrInt = new int[3];
                    arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_green);
                    arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_orange);
                    arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                }
                break;
            // Same three colors as types 19 and 32.
            case 6:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            // Same three colors as type 10.
            case 7:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 9:
                // nPart 2 gives two colors; any other value, including the default 4, gives three.
                switch (nPart) {
                    case 2:
                        arrInt = new int[2];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        break;
                    // Here green_deep is last, after green.
                    default:
                        arrInt = new int[3];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                        break;
                }
                break;
            case 10:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Two colors, the same pair as type 9 with nPart 2.
            case 11:
                arrInt = new int[2];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                break;
            // Two colors, green then orange, with no blue.
            case 12:
                arrInt = new int[2];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_orange);
                break;
            case 13:
                // Branches match type 3 entry for entry: 3 gives three colors, 5 gives five,
                // anything else gives four.
                switch (nPart) {
                    case 3:
                        arrInt = new int[3];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                    case 5:
                        arrInt = new int[5];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_orange);
                        arrInt[4] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                    default:
                        arrInt = new int[4];
                        arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                        arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                        arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
                        arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                        break;
                }
                break;
            // Types 15, 16, 14, 21 and 20 each give the same three colors: blue_light, green, red.
            case 15:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 16:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 14:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 21:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 18:
                // Five entries that run from blue_light and green through three shades of red.
                arrInt = new int[5];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red_deep);
                arrInt[4] = ContextCompat.getColor(context, R.color.color_detail_red_dark);
                break;
            // Types 19 and 32 fall through to share one list.
            case 19:
            case 32:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            case 20:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Unlisted types leave arrInt null, so the caller receives null.
            default:
                break;
        }
        return arrInt;
    }

    /**
     * 报告部分获取颜色
     * @param context
     * @param strLanguage
     * @param nDataType
     * @return
     */
    public static int[] getReportColor(Context context, String strLanguage, int nDataType) {
        // Same "ko" rule as getCommonColor; a null language goes on to the switch.
        if ("ko".equals(strLanguage)) {
            return null;
        }
        // Takes no part count or weight flag, so each type maps to exactly one list. Types 4, 18
        // and 21, which have colors in getCommonColor, give null here.
        int[] arrInt = null;
        switch (nDataType) {
            // Three entries, while getCommonColor gives four or five for type 1.
            case 1:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Types 3 and 2 fall through to share one four-color list, which matches the
            // four-color lists of types 2 and 3 in getCommonColor.
            case 3:
            case 2:
                arrInt = new int[4];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_orange);
                arrInt[3] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Two entries, green and red, while getCommonColor gives three or four for type 5.
            case 5:
                arrInt = new int[2];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Starts with blue_light, where getCommonColor's type 6 starts with blue.
            case 6:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            case 7:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Always three entries, with no two-color variant as getCommonColor has for nPart 2.
            case 9:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            // Same two colors as getCommonColor's type 11.
            case 11:
                arrInt = new int[2];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                break;
            // Same green and orange pair as getCommonColor's type 12.
            case 12:
                arrInt = new int[2];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_orange);
                break;
            case 15:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 16:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Always three colors, ending in red, whatever the part count would have chosen in
            // getCommonColor.
            case 13:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Ends in green_deep, where getCommonColor's type 14 ends in red.
            case 14:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            // Starts with blue_light, where getCommonColor's type 10 starts with blue.
            case 10:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            case 20:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_red);
                break;
            // Types 32 and 19 share one list; it starts with blue_light, where getCommonColor
            // starts with blue.
            case 32:
            case 19:
                arrInt = new int[3];
                arrInt[0] = ContextCompat.getColor(context, R.color.color_detail_blue_light);
                arrInt[1] = ContextCompat.getColor(context, R.color.color_detail_green);
                arrInt[2] = ContextCompat.getColor(context, R.color.color_detail_green_deep);
                break;
            // Unlisted types leave arrInt null, so the caller receives null.
            default:
                break;
        }
        return arrInt;
    }
}
