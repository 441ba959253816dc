/*
 * Common settings-screen contract on top of ScreenActions: a choice list with a header, dialog
 * show and dismiss, a retry hook, and a toast.
 */
package com.ixmedex.modules.settings.view;

import com.ixmedex.commonutils.parent.ScreenActions;

public interface SettingsBaseView extends ScreenActions {
    public void showChoices(String[] data, String headerData);
    public void showDialog();
    public void dismissDialog();
    public void onRetry2();
    public void showToast(String message);
}
