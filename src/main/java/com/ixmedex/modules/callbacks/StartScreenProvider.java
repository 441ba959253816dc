package com.ixmedex.modules.callbacks;

/**
 * Reports which screen, login or dashboard, to start on, and receives start requests.
 */
public interface StartScreenProvider {

    enum StartScreen {
        LOGIN,
        DASHBOARD
    }

    StartScreen getStartScreen();

    void onStartRequested();
}
