/*
 * A Material text field that, when the XML attribute disableCopyPaste is true, turns off
 * long-press and replaces touch handling. The inner listener consumes each ACTION_DOWN and, like
 * ACTION_MOVE, calls showKeyboardDelayed, which selects and focuses the field and forces the soft
 * keyboard 25 ms later.
 */
package com.ixmedex.modules.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

public class CustomEditText extends TextInputEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Read from the res-auto namespace, so layouts set app:disableCopyPaste; attrs must be
        // non-null, and isInEditMode keeps layout previews unchanged.
        boolean disableCopyPaste = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "disableCopyPaste", false);
        if (disableCopyPaste && !isInEditMode()) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            setLongClickable(false);
            setOnTouchListener(new DoubleTapKeyboardListener(inputMethodManager));
        }
    }

    private void showKeyboardDelayed(final InputMethodManager inputMethodManager) {
        // new Handler() posts to the calling thread's Looper, the UI thread for touch events, and
        // runs once after 25 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSelected(true);
                requestFocusFromTouch();
                inputMethodManager.showSoftInput(CustomEditText.this,
                        InputMethodManager.SHOW_FORCED);
            }
        }, 25);
    }

    private class DoubleTapKeyboardListener implements OnTouchListener {

        private InputMethodManager inputMethodManager;
        /**
         * 0 means no tap is recorded; slow taps flip it between 0 and the tap time.
         */
        private long lastTapTime = 0;

        DoubleTapKeyboardListener(InputMethodManager inputMethodManager) {
            this.inputMethodManager = inputMethodManager;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long eventTime = System.currentTimeMillis();
                // A down within 30 ms of the recorded one clears selection and keeps the
                // timestamp; returning true consumes every down, so the field's own cursor
                // handling never sees it.
                if (lastTapTime != 0 && (eventTime - lastTapTime) < 30) {
                    setSelected(false);
                    showKeyboardDelayed(inputMethodManager);
                } else {
                    if (lastTapTime == 0) {
                        lastTapTime = eventTime;
                    } else {
                        lastTapTime = 0;
                    }
                    showKeyboardDelayed(inputMethodManager);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves are not consumed, yet each clears selection and schedules another keyboard
                // show.
                setSelected(false);
                showKeyboardDelayed(inputMethodManager);
            }
            return false;
        }

    }
}
