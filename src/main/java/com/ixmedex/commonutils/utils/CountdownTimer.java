package com.ixmedex.commonutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A restartable countdown on the main thread.
 *
 * The timer runs for totalMillis. Every intervalMillis it reports the whole seconds left through
 * onTick, and once warningAtMillis have elapsed it also reports them through onCountdownWarning
 * (so new CountdownTimer(total, total - 10000, 1000, l) warns during the last 10 seconds). When
 * the time is up it calls onFinish and then onCountdownFinished, and stops.
 *
 * A new timer is stopped until start(). pause() and stop() halt it (isStopped() is then true);
 * start() resumes from the time already elapsed. reset() starts the count over without changing
 * whether it runs, and configure() sets new durations and starts the count over. A total of 0 or
 * less never runs, so an unset timeout does not fire at once.
 */
public class CountdownTimer {

    /**
     * Receives the countdown events; every method has an empty default, so a listener implements
     * only the ones it needs. The String arguments are the whole seconds left, in decimal.
     */
    public interface CountdownListener {
        default void onTick(String secondsLeft) {
        }

        default void onCountdownWarning(String secondsLeft) {
        }

        default void onFinish() {
        }

        default void onCountdownFinished() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CountdownListener listener;

    private long totalMillis;
    private long warningAtMillis;
    private long intervalMillis;

    /** Time counted before the current run started. */
    private long elapsedBeforeRun;
    /** SystemClock.elapsedRealtime() when the current run started; valid while running. */
    private long runStartedAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTickDue();
        }
    };

    public CountdownTimer(long totalMillis, long warningAtMillis, long intervalMillis, CountdownListener listener) {
        this.listener = listener;
        setDurations(totalMillis, warningAtMillis, intervalMillis);
    }

    private void setDurations(long totalMillis, long warningAtMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.warningAtMillis = warningAtMillis;
        // A non-positive interval would spin; one second is used instead.
        this.intervalMillis = intervalMillis > 0 ? intervalMillis : 1000L;
    }

    /** Starts, or resumes after pause or stop. Does nothing while running or when total is 0 or less. */
    public synchronized void start() {
        if (running || totalMillis <= 0) {
            return;
        }
        running = true;
        runStartedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.min(intervalMillis, remaining()));
    }

    /** Halts the count, keeping the time elapsed so far. */
    public synchronized void pause() {
        if (running) {
            elapsedBeforeRun = elapsed();
            running = false;
        }
        handler.removeCallbacks(tick);
    }

    /** Same as pause. */
    public synchronized void stop() {
        pause();
    }

    /** Halts the count and forgets the time elapsed; no further events are sent. */
    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        elapsedBeforeRun = 0;
    }

    /** Starts the count over from the full total; a running timer keeps running. */
    public synchronized void reset() {
        elapsedBeforeRun = 0;
        if (running) {
            runStartedAt = SystemClock.elapsedRealtime();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, Math.min(intervalMillis, remaining()));
        }
    }

    /** Sets new durations and starts the count over; a running timer keeps running. */
    public synchronized void configure(long totalMillis, long warningAtMillis, long intervalMillis) {
        setDurations(totalMillis, warningAtMillis, intervalMillis);
        if (running && totalMillis <= 0) {
            cancel();
            return;
        }
        reset();
    }

    /** True when the timer is not counting: never started, paused, stopped, cancelled or finished. */
    public synchronized boolean isStopped() {
        return !running;
    }

    private long elapsed() {
        return running ? elapsedBeforeRun + (SystemClock.elapsedRealtime() - runStartedAt) : elapsedBeforeRun;
    }

    private long remaining() {
        return Math.max(0, totalMillis - elapsed());
    }

    private void onTickDue() {
        long left;
        long elapsed;
        synchronized (this) {
            if (!running) {
                return;
            }
            elapsed = elapsed();
            left = totalMillis - elapsed;
            if (left <= 0) {
                running = false;
                elapsedBeforeRun = 0;
            } else {
                handler.postDelayed(tick, Math.min(intervalMillis, left));
            }
        }
        if (listener == null) {
            return;
        }
        if (left <= 0) {
            listener.onFinish();
            listener.onCountdownFinished();
            return;
        }
        // Rounded up, so a count of 9.2 s left reads "10" and the last tick before the end "1".
        String seconds = String.valueOf((left + 999) / 1000);
        listener.onTick(seconds);
        if (elapsed >= warningAtMillis) {
            listener.onCountdownWarning(seconds);
        }
    }
}
