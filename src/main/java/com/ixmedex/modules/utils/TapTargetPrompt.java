package com.ixmedex.modules.utils;

import android.app.Activity;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixmedex.modules.ThemeColors;

/**
 * A zero promptColor, targetTextSize or targetIcon, or a null view or listener, skips the matching
 * setter and leaves the library's own value.
 */
public class TapTargetPrompt {
    public static void showTapTarget(Activity activity, String primaryText, String secondaryText, int targetIcon, int targetTextSize, int promptColor, OnTargetClickListener targetClickListener) {
        uk.co.samuelwall.materialtaptargetprompt.extras.d<uk.co.samuelwall.materialtaptargetprompt.b.l> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.b.l(activity);
        tapTargetPrompt.P(primaryText);
        tapTargetPrompt.R(secondaryText);
        tapTargetPrompt.M(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.N(promptColor);
        }
        if (targetTextSize != 0) {
            tapTargetPrompt.O(targetTextSize);
        }
        if (targetIcon != 0) {
            tapTargetPrompt.S(targetIcon);
        }
        if (targetClickListener != null) {
            // Only the int code reaches the listener; the tap target argument is dropped.
            tapTargetPrompt.Q(new uk.co.samuelwall.materialtaptargetprompt.b.m() {
                @Override
                public void a(uk.co.samuelwall.materialtaptargetprompt.b tapTarget, int code) {
                    targetClickListener.onTargetClick(code);
                }
            });
        }
        tapTargetPrompt.U();
    }
    /**
     * Default variants pass the current theme colour. A theme colour of 0 would skip the colour
     * setter.
     */
    public static void showTapTargetDefault(Activity activity, String primaryText, String secondaryText, int targetIcon, int targetTextSize, OnTargetClickListener targetClickListener) {
        showTapTarget(activity, primaryText, secondaryText, targetIcon, targetTextSize, ThemeColors.getInstance().getThemeColor(), targetClickListener);
    }
    public static void showTapTargetOnView(Activity activity, String primaryText, String secondaryText, View viewRef, int targetTextSize, int promptColor, OnTargetClickListener targetClickListener) {
        uk.co.samuelwall.materialtaptargetprompt.extras.d<uk.co.samuelwall.materialtaptargetprompt.b.l> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.b.l(activity);
        tapTargetPrompt.P(primaryText);
        tapTargetPrompt.R(secondaryText);
        tapTargetPrompt.M(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.N(promptColor);
        }
        if (targetTextSize != 0) {
            tapTargetPrompt.O(targetTextSize);
        }
        if (viewRef != null) {
            tapTargetPrompt.T(viewRef);
        }
        if (targetClickListener != null) {
            tapTargetPrompt.Q(new uk.co.samuelwall.materialtaptargetprompt.b.m() {
                @Override
                public void a(uk.co.samuelwall.materialtaptargetprompt.b tapTarget, int code) {
                    targetClickListener.onTargetClick(code);
                }
            });
        }
        tapTargetPrompt.U();
    }

    public static void showTapTargetOnViewDefault(Activity activity, String primaryText, String secondaryText, View viewRef, int targetTextSize, OnTargetClickListener targetClickListener) {
        showTapTargetOnView(activity, primaryText, secondaryText, viewRef, targetTextSize, ThemeColors.getInstance().getThemeColor(), targetClickListener);
    }

    /**
     * Receives the code reported to the prompt's listener.
     */
    public interface OnTargetClickListener {
        void onTargetClick(int code);
    }
}
