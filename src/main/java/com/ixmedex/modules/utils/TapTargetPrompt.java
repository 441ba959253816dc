/*
 * Shows a MaterialTapTargetPrompt that highlights a target with primary and secondary text and a
 * FastOutSlowIn animation. showTapTarget sets the target from a view id, and showTapTargetOnView
 * sets it from a View reference. Apart from that, both build the prompt the same way. Each Default
 * variant passes ThemeColors' orange as the background. Nothing is kept between calls: each call
 * builds a fresh Builder and shows it at once.
 */
package com.ixmedex.modules.utils;

import android.app.Activity;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixmedex.modules.ThemeColors;

/**
 * A zero promptColor, target view id or targetIcon, or a null view or listener, skips the matching
 * setter and leaves the library's own value.
 */
public class TapTargetPrompt {
    public static void showTapTarget(Activity activity, String primaryText, String secondaryText, int targetViewId, int targetIcon, int promptColor, OnTargetClickListener targetClickListener) {
        // The builder is held through its PromptOptions interface; all setters run on it before
        // show().
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions<uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity);
        tapTargetPrompt.setPrimaryText(primaryText);
        tapTargetPrompt.setSecondaryText(secondaryText);
        tapTargetPrompt.setAnimationInterpolator(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.setBackgroundColour(promptColor);
        }
        if (targetViewId != 0) {
            tapTargetPrompt.setTarget(targetViewId);
        }
        if (targetIcon != 0) {
            tapTargetPrompt.setIcon(targetIcon);
        }
        if (targetClickListener != null) {
            // Every state change the library reports is forwarded, not only taps on the target, so
            // the listener must test the code to react to one state.
            tapTargetPrompt.setPromptStateChangeListener(new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt tapTarget, int code) {
                    targetClickListener.onTargetClick(code);
                }
            });
        }
        // The method returns nothing, so callers keep no handle on the prompt; only the listener
        // hears about it afterwards.
        tapTargetPrompt.show();
    }
    /**
     * The orange is read from ThemeColors on each call; if it is 0, the background setter is
     * skipped like any zero promptColor.
     */
    public static void showTapTargetDefault(Activity activity, String primaryText, String secondaryText, int targetViewId, int targetIcon, OnTargetClickListener targetClickListener) {
        showTapTarget(activity, primaryText, secondaryText, targetViewId, targetIcon, ThemeColors.getInstance().getOrangeColor(), targetClickListener);
    }
    /**
     * Same steps as showTapTarget, except that the target comes from viewRef, set after the icon,
     * rather than from an id.
     */
    public static void showTapTargetOnView(Activity activity, String primaryText, String secondaryText, View viewRef, int targetIcon, int promptColor, OnTargetClickListener targetClickListener) {
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions<uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder> tapTargetPrompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity);
        tapTargetPrompt.setPrimaryText(primaryText);
        tapTargetPrompt.setSecondaryText(secondaryText);
        tapTargetPrompt.setAnimationInterpolator(new FastOutSlowInInterpolator());
        if (promptColor != 0) {
            tapTargetPrompt.setBackgroundColour(promptColor);
        }
        if (targetIcon != 0) {
            tapTargetPrompt.setIcon(targetIcon);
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

    public static void showTapTargetOnViewDefault(Activity activity, String primaryText, String secondaryText, View viewRef, int targetIcon, OnTargetClickListener targetClickListener) {
        showTapTargetOnView(activity, primaryText, secondaryText, viewRef, targetIcon, ThemeColors.getInstance().getOrangeColor(), targetClickListener);
    }

    /**
     * Receives only the integer state code, so one listener shared by several prompts cannot tell
     * which prompt reported it.
     */
    public interface OnTargetClickListener {
        void onTargetClick(int code);
    }
}
