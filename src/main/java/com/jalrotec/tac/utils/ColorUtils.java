/*
 * Converts color strings in hex and rgba() form into Android ARGB ints, and derives related colors
 * from packed ints by splitting them into channels with Color and rebuilding them with Color.argb.
 * parseColor sends "#" strings to the private hex parser and "rgba" strings to an inline component
 * parser. getTouchedColor combines the luminance test with fixed 38-step shifts to pick a pressed
 * shade.
 */
package com.jalrotec.tac.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorUtils {

    public static int parseColor(String strColor) {
        // Stays 0, fully transparent black, when the input is null, empty, or contains neither "#"
        // nor "rgba".
        int color = 0;
        if (strColor != null && !strColor.isEmpty()) {
            if (strColor.contains("#")) {
                color = getColorFromHex(strColor);
            } else if (strColor.contains("rgba")) {
                // Strips lowercase letters and parentheses so only the comma list remains:
                // "rgba(10,20,30,0.5)" becomes "10,20,30,0.5".
                String cleanColorString = strColor.replaceAll("[a-z()]", "");
                Log.d("ColorUtils", "getARGBColorFromRGBA: " + cleanColorString);
                String[] colorsArray = cleanColorString.split(",");

                int red = Integer.parseInt(colorsArray[0]);
                int green = Integer.parseInt(colorsArray[1]);
                int blue = Integer.parseInt(colorsArray[2]);
                float alpha = Float.parseFloat(colorsArray[3]);
                Log.d("ColorUtils", "getARGBColorFromRGBA: " + alpha);


                // Alpha arrives as a 0 to 1 fraction and is scaled to a byte; 0.5 gives 127.5,
                // which the cast below truncates to 127.
                alpha = 255 * alpha;

                color = Color.argb((int)alpha, red, green, blue);
            }
        }

        return color;
    }

    private static int getColorFromHex(String hexColor) {
        try {
            // A nine-character string is read as #RRGGBBAA and reordered to the #AARRGGBB form
            // that Color.parseColor expects: "#11223344" splits into "" and "11223344", the last
            // two digits "44" move to the front, and "#44112233" is parsed.
            if (hexColor.trim().length() == 9) {
                List<String> list = new ArrayList<String>(Arrays.asList(hexColor.split("#")));
                String lastClip = String.valueOf(list.get(1).toCharArray()[6]) + list.get(1).toCharArray()[7];
                list.add(0, lastClip);
                return Color.parseColor("#" + lastClip + list.get(2).substring(0, 6));
            } else if (hexColor.trim().length() == 4) {
                char[] chars = hexColor.toCharArray();
                String hes1 = String.valueOf(chars[1]);
                String hes2 = String.valueOf(chars[2]);
                String hes3 = String.valueOf(chars[3]);
                return Color.parseColor("#" + hes1 + hes1 + hes2 + hes2 + hes3 + hes3);
            } else
                return Color.parseColor(hexColor);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a string Color.parseColor rejects, yields opaque black
            // instead of propagating.
            return Color.BLACK;
        }
    }

    public static int composite(int backgroundColor, int foregroundColor) {
        return androidx.core.graphics.ColorUtils.compositeColors(backgroundColor, foregroundColor);

    }

    /**
     * Colors judged bright are darkened and dark ones brightened, each channel moving by 38 and
     * clamped to 0..255, so white becomes 217 per channel while black becomes 38.
     */
    public static int getTouchedColor(int normalColor) {
        if (isBrighterColor(normalColor)) {
            return getDarkerColor(normalColor);
        } else {
            return getBrighterColor(normalColor);
        }
    }

    public static int getNewColor(int color, float alpha) {
        // Replaces the alpha channel with the 0 to 1 fraction, scaled and truncated to a byte; RGB
        // is kept.
        return Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }


    private static int getBrighterColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, Math.min(255, red + 38), Math.min(255, green + 38), Math.min(255, blue + 38));
    }

    public static int getDarkerColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, Math.max(0, red - 38), Math.max(0, green - 38), Math.max(0, blue - 38));
    }


    public static int getInvertedColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, 255 - red, 255 - green, 255 - blue);
    }

    private static boolean isBrighterColor(int color) {
        // Integer luminance with weights of 299, 587 and 114 per thousand; pure red gives 76245 /
        // 1000 = 76, below 128, so it counts as dark.
        return ((Color.red(color)
                * 299)
                + (Color.green(color)
                * 587)
                + (Color.blue(color)
                * 114))
                / 1000 >= 128;
    }

    public static float getColorBrightness(int color) {
        return (float) ((Color.red(color) / 255.0f * 0.299) + (Color.green(color) / 255.0f * 0.587) + (Color.blue(color) / 255.0f * 0.114));
    }

    public static Integer getColorValue(String input) {
        try {
            return Color.parseColor("#" + input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }


    public static int getColorFromHex(String color, int defaultColor) {
        try {
            return Color.parseColor("#" + color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }


    private static int threeLetterColor(String c) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Each of the first three characters becomes its char code in hex, zero-padded to two
            // digits: "abc" gives 61, 62 and 63, and "#616263" is parsed.
            String hex = Integer.toHexString(c.charAt(i));
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return Color.parseColor("#" + sb.toString());
    }

    public static ColorStateList getColorStateList(int colorNormal, int colorPressed) {
        // ColorStateList uses the first matching state set, and the empty set matches every state,
        // so it must stay last or the selected color would never show.
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {colorPressed, colorNormal};
        return new ColorStateList(states, colors);
    }

    public static int getTransparentColor(int color, float transparency) {
        // The new alpha byte is ANDed with the existing one rather than substituted: an opaque
        // color with transparency 0.5 ends up with alpha 127 (0x7F), and RGB passes through the
        // 0x00FFFFFF mask unchanged.
        int to = (int) (transparency * 255) << 24;
        return color & (to | 0x00FFFFFF);
    }
}
