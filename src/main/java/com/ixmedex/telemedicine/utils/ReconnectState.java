/*
 * Process-wide holder for reconnect values. getInstance creates the single object on first use and
 * keeps it in a static field, so values set through it are seen by every later getInstance caller
 * in the same process.
 */
package com.ixmedex.telemedicine.utils;

public class ReconnectState {
    private static ReconnectState instance;
    private int interval;

    private int attempts;
    public static ReconnectState getInstance() {
        if (instance == null){
            instance = new ReconnectState();
        }
        return instance;
    }
    public int getAttempts() {
        return attempts;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}
