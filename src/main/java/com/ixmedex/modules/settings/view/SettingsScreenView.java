/*
 * Extends the base settings view with a title, loading and refresh indicators, and an empty state.
 */
package com.ixmedex.modules.settings.view;

public interface SettingsScreenView extends SettingsBaseView{
    public void showTitle(String message);
    public void showLoading();
    public void hideLoading();
    public void setRefreshing(boolean refreshing);
    public void showEmptyState();
}
