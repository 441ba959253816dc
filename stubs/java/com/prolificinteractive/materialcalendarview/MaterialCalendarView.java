// Stand-in for com.prolificinteractive:material-calendarview (MaterialCalendarView). The served
// 1.4.3 is built on the old android.support library and not used beside androidx here. Written
// from this app's calls only: a view, built in code, that shows one month (header with arrows,
// weekday names, a grid of day tiles), runs the decorators over the days (spans on the day label,
// disabled days), and calls the date-selected and month-changed listeners.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds a month view in code: the header arrows step the month, and the weekday labels follow the
 * locale's first day of week over six rows of seven tiles. showMonth lets Calendar normalize the
 * month, so month -1 becomes December of the year before. invalidateDecorators then refills every
 * tile, runs each decorator for each day of the month, and circles the selected day. A tile click
 * sets the selection, redraws the tiles and calls the date-selected listener.
 */
public class MaterialCalendarView extends LinearLayout {

    /** The calendar's settings, changed through edit(). */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Changes the calendar's settings; each change applies at once. */
    public class StateBuilder {
        /**
         * In the library, this switches between month and week display, and StateBuilder changes
         * apply only on commit(). This stub has no commit() and ignores the mode, so a whole month
         * is always shown.
         */
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            // Only whole months are shown, so there is nothing to switch.
            return this;
        }
    }

    private static final int WEEKS = 6;
    private static final int DEFAULT_TILE_HEIGHT_DP = 44;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final List<LinearLayout> weekRows = new ArrayList<>();
    private final List<TextView> weekdayLabels = new ArrayList<>();
    private final TextView[] tiles = new TextView[WEEKS * 7];
    private final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private final int accentColor = Color.rgb(0x00, 0x96, 0x88);
    private int shownYear;
    private int shownMonth;
    private CalendarDay selected;
    private int tileHeightPx;
    private int tileWidthPx = -1;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeightPx = dp(DEFAULT_TILE_HEIGHT_DP);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("\u2039");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownYear, shownMonth - 1, true);
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView next = arrow("\u203A");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownYear, shownMonth + 1, true);
            }
        });
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekdayLabels.add(label);
            weekdays.addView(label);
        }
        addView(weekdays, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final TextView tile = new TextView(context);
                tile.setGravity(Gravity.CENTER);
                tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTileClicked((CalendarDay) v.getTag());
                    }
                });
                tiles[week * 7 + i] = tile;
                row.addView(tile);
            }
            weekRows.add(row);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyTileSize();

        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH), false);
    }

    public State state() {
        return new State();
    }

    /** The height of a day tile, in pixels. */
    public void setTileHeight(int tileHeightPx) {
        this.tileHeightPx = tileHeightPx;
        applyTileSize();
    }

    /** The width of a day tile in pixels; -1 (or less than 1) shares the width equally. */
    public void setTileWidth(int tileWidthPx) {
        this.tileWidthPx = tileWidthPx;
        applyTileSize();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null && !decorators.contains(decorator)) {
            decorators.add(decorator);
            invalidateDecorators();
        }
    }

    public void removeDecorator(DayViewDecorator decorator) {
        if (decorators.remove(decorator)) {
            invalidateDecorators();
        }
    }

    /** Runs every decorator again over the shown days. */
    public void invalidateDecorators() {
        Calendar cursor = Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth, 1);
        int offset = (cursor.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int daysInMonth = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = tiles[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                tile.setText("");
                tile.setTag(null);
                tile.setEnabled(false);
                tile.setBackground(null);
                continue;
            }
            CalendarDay day = new CalendarDay(shownYear, shownMonth, dayOfMonth);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString label = new SpannableString(String.valueOf(dayOfMonth));
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tile.setText(label);
            tile.setTag(day);
            tile.setEnabled(!facade.daysDisabled);
            boolean isSelected = day.equals(selected);
            tile.setTextColor(isSelected ? Color.WHITE
                    : facade.daysDisabled ? Color.LTGRAY : Color.DKGRAY);
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(accentColor);
                tile.setBackground(circle);
            } else {
                tile.setBackground(null);
            }
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthChangedListener = listener;
    }

    /** Shows the month of the date; the month-changed listener hears if the month changed. */
    public void setCurrentDate(Date date) {
        CalendarDay day = CalendarDay.from(date);
        if (day != null) {
            showMonth(day.year, day.month, true);
        }
    }

    private void showMonth(int year, int month, boolean notify) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int newYear = first.get(Calendar.YEAR);
        int newMonth = first.get(Calendar.MONTH);
        boolean changed = newYear != shownYear || newMonth != shownMonth;
        shownYear = newYear;
        shownMonth = newMonth;
        title.setText(String.format(Locale.getDefault(), "%1$tB %1$tY", first));
        invalidateDecorators();
        if (changed && notify && monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, new CalendarDay(newYear, newMonth, 1));
        }
    }

    private void onTileClicked(CalendarDay day) {
        if (day == null) {
            return;
        }
        selected = day;
        invalidateDecorators();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private void applyTileSize() {
        for (LinearLayout row : weekRows) {
            for (int i = 0; i < row.getChildCount(); i++) {
                row.getChildAt(i).setLayoutParams(tileParams(tileHeightPx));
            }
        }
        for (TextView label : weekdayLabels) {
            label.setLayoutParams(tileParams(ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private LayoutParams tileParams(int height) {
        return tileWidthPx > 0 ? new LayoutParams(tileWidthPx, height)
                : new LayoutParams(0, height, 1f);
    }

    private TextView arrow(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
