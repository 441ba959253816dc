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
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions<uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity);
        tapTargetPrompt.setPrimaryText(primaryText);
        tapTargetPrompt.setSecondaryText(secondaryText);
        tapTargetPrompt.setAnimationInterpolator(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.setBackgroundColour(promptColor);
        }
        if (targetTextSize != 0) {
            tapTargetPrompt.setPrimaryTextSize(targetTextSize);
        }
        if (targetIcon != 0) {
            tapTargetPrompt.setIcon(targetIcon);
        }
        if (targetClickListener != null) {
            // Only the int code reaches the listener; the tap target argument is dropped.
            tapTargetPrompt.setPromptStateChangeListener(new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt tapTarget, int code) {
                    targetClickListener.onTargetClick(code);
                }
            });
        }
        tapTargetPrompt.show();
    }
    /**
     * Default variants pass the current theme colour. A theme colour of 0 would skip the colour
     * setter.
     */
    public static void showTapTargetDefault(Activity activity, String primaryText, String secondaryText, int targetIcon, int targetTextSize, OnTargetClickListener targetClickListener) {
        showTapTarget(activity, primaryText, secondaryText, targetIcon, targetTextSize, ThemeColors.getInstance().getOrangeColor(), targetClickListener);
    }
    public static void showTapTargetOnView(Activity activity, String primaryText, String secondaryText, View viewRef, int targetTextSize, int promptColor, OnTargetClickListener targetClickListener) {
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions<uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity);
        tapTargetPrompt.setPrimaryText(primaryText);
        tapTargetPrompt.setSecondaryText(secondaryText);
        tapTargetPrompt.setAnimationInterpolator(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.setBackgroundColour(promptColor);
        }
        if (targetTextSize != 0) {
            tapTargetPrompt.setPrimaryTextSize(targetTextSize);
        }
        if (viewRef != null) {
            tapTargetPrompt.setTarget(viewRef);
        }
        if (targetClickListener != null) {
            tapTargetPrompt.setPromptStateChangeListener(new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt tapTarget, int code) {
                    targetClickListener.onTargetClick(code);
                }
            });
        }
        tapTargetPrompt.show();
    }

    public static void showTapTargetOnViewDefault(Activity activity, String primaryText, String secondaryText, View viewRef, int targetTextSize, OnTargetClickListener targetClickListener) {
        showTapTargetOnView(activity, primaryText, secondaryText, viewRef, targetTextSize, ThemeColors.getInstance().getOrangeColor(), targetClickListener);
    }

    /**
     * Receives the code reported to the prompt's listener.
     */
    public interface OnTargetClickListener {
        void onTargetClick(int code);
    }
}
