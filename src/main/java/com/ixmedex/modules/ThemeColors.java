/*
 * Supplies selection colors: a shared instance caches black and orange as parsed color ints, lets
 * callers override them, and builds a StateListDrawable and a ColorStateList from them. Both
 * builders read the colors at call time, so setters only affect objects created afterwards.
 */
package com.ixmedex.modules;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

public class ThemeColors {
    /**
     * Public and non-final, so getInstance recreates it if it is ever set to null.
     */
    public static ThemeColors instance = new ThemeColors(); // Singleton

    private ThemeColors() {
    }
    private int blackColor, orangeColor;

    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }

        return instance;
    }

    public int getBlackColor() {
        // Zero doubles as "not set" here and in getOrangeColor, so setBlackColor(0) makes the next
        // call return the parsed default again.
        if (blackColor == 0) {
            blackColor = Color.parseColor("#000000");
        }
        return blackColor;
    }

    public int getOrangeColor() {
        if(orangeColor == 0) {
            orangeColor = Color.parseColor("#F39E55");
        }
        return orangeColor;
    }

    /**
     * Parsed on every call, and neither cached nor settable.
     */
    private int getGrayColor() {
        return Color.parseColor("#A7A8A8");
    }
    public StateListDrawable createStateDrawable() {
        // Initializing a new state list drawable
        StateListDrawable states = new StateListDrawable();
        states.setExitFadeDuration(100);
        // The first entry whose states all match wins, so order matters: selected and pressed take
        // precedence, and the empty set at the end matches anything and acts as the fallback.
        states.addState(new int[] {android.R.attr.state_selected},
                new ColorDrawable(getOrangeColor()));
        states.addState(new int[] {android.R.attr.state_pressed},
                new ColorDrawable(getOrangeColor()));
        states.addState(new int[] {android.R.attr.state_empty},
                new ColorDrawable(getGrayColor()));
        states.addState(new int[] {android.R.attr.enabled},
                new ColorDrawable(getBlackColor()));
        states.addState(new int[] {},
                new ColorDrawable(getBlackColor()));
        return states;
    }

    public ColorStateList createColorStateList () {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected},
                new int[] { android.R.attr.state_pressed},
                new int[] { android.R.attr.state_empty},
                new int[] { android.R.attr.enabled},
                new int[] {}
        };
        // Must stay parallel to states, one color per state set in the same order.
        int[] colors = new int[] {
                getOrangeColor(),
                getOrangeColor(),
                getGrayColor(),
                getBlackColor(),
                getBlackColor()};
        ColorStateList myList = new ColorStateList(states, colors);
        return myList;
    }

    public void setBlackColor(int blackColor) {
        this.blackColor = blackColor;
    }

    public void setOrangeColor(int orangeColor) {
        this.orangeColor = orangeColor;
    }
}
