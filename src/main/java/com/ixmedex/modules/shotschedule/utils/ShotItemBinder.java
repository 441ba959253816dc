/*
 * Fills one upcoming-shot list row from a DmUpcomingShots item: office name and address, start and
 * end dates split into day and month texts, a status label and badge, and click handlers on the
 * phone and directions buttons. Status 1 also starts a repeating background-color animation on the
 * badge. Animators are kept per badge view in a static map, so binding a reused row first cancels
 * whatever animation the previous bind left on it.
 */
package com.ixmedex.modules.shotschedule.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateUtils3;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.shotschedule.adapter.UpcomingShotsAdapter;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;

public class ShotItemBinder {

    /**
     * Weak keys mean the map does not keep badge views alive after their rows are gone.
     */
    private static final Map<View, ObjectAnimator> BADGE_ANIMATORS = new WeakHashMap<>();

    public static void bindShotItem(Context context, DmUpcomingShots shot, TextView shotTitleView,
                                    TextView officeNameView, TextView officeAddressView, TextView startDayView,
                                    TextView startMonthView, TextView endDayView, TextView endMonthView,
                                    TextView statusTextView, TextView statusBadgeView, ImageView iconView,
                                    ImageView phoneButton, ImageView directionsButton,
                                    final UpcomingShotsAdapter.UpcomingShotsListener listener) {

        officeNameView.setText(shot.getOfficeName());
        officeAddressView.setText(shot.getOfficeAddress());

        // Start date
        String shotStartDate = shot.getShotStartDate();
        // Dates are read as yyyy-MM-dd; the day box takes the dd form and is blanked if the string
        // does not parse.
        try {
            startDayView.setText(DateUtils3.reformat(shotStartDate, "yyyy-MM-dd", "dd"));
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            startDayView.setText("");
        }
        try {
            // The month box takes the short month and two-digit year, and falls back to the raw
            // date string on a parse failure.
            startMonthView.setText(DateUtils3.reformat(shotStartDate, "yyyy-MM-dd", "MMM yy"));
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            startMonthView.setText(shotStartDate);
        }

        // End date
        String shotEndDate = shot.getShotEndDate();
        // The end date follows the same day and month rules as the start date.
        try {
            endDayView.setText(DateUtils3.reformat(shotEndDate, "yyyy-MM-dd", "dd"));
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            endDayView.setText("");
        }
        try {
            endMonthView.setText(DateUtils3.reformat(shotEndDate, "yyyy-MM-dd", "MMM yy"));
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            endMonthView.setText(shotEndDate);
        }

        // Color animation
        int colorFrom = 0;
        int colorTo = ContextCompat.getColor(context, ColorIds.statusOneColor);
        int colorTransparent = 0;
        // Removing and cancelling any animator left from an earlier bind of the same badge view
        // stops two animations from fighting over its background.
        ObjectAnimator previousAnimator = BADGE_ANIMATORS.remove(statusBadgeView);
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        // The animator goes from color value 0 to the status color and back to 0. With REVERSE and
        // INFINITE repeats it then runs the same path backward, each pass lasting 3000 ms.
        // ArgbEvaluator blends the color channels rather than stepping through raw integers.
        ObjectAnimator colorAnimator = ObjectAnimator
                .ofInt(statusBadgeView, "backgroundColor", colorFrom, colorTo, colorTransparent);
        BADGE_ANIMATORS.put(statusBadgeView, colorAnimator);
        colorAnimator.setDuration(3000);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Status of the item
        int shotStatus = Integer.parseInt(shot.getShotStatus());
        // Only status 1 starts the badge animation; statuses 2 and 0 cancel it. Any other value
        // leaves the text and badge as earlier binds set them, with no animation running.
        if (shotStatus == 1) {
            setStatusStyle(context, statusTextView, statusBadgeView,
                    context.getString(ResourceIds.statusOneLabel), context.getString(ResourceIds.statusOneBadge),
                    View.VISIBLE, ColorIds.statusOneColor);
            colorAnimator.start();
        } else if (shotStatus == 2) {
            // Due item
            int days = Integer.parseInt(shot.getDueDays());
            String dayText;
            // One day uses its own string; any other count, such as 3, is passed into dueInDays as
            // its format argument.
            if (days == 1) {
                dayText = context.getString(ResourceIds.dueInOneDay);
            } else {
                dayText = context.getString(ResourceIds.dueInDays, days);
            }
            // The due style hides the badge and empties its text.
            setStatusStyle(context, statusTextView, statusBadgeView,
                    dayText, "", View.GONE, ColorIds.dueColor);
            colorAnimator.cancel();
        } else if (shotStatus == 0) {
            setStatusStyle(context, statusTextView, statusBadgeView,
                    context.getString(ResourceIds.statusZeroLabel), context.getString(ResourceIds.statusZeroBadge),
                    View.VISIBLE, ColorIds.statusZeroColor);
            colorAnimator.cancel();
        }

        // Item listeners
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone button passes the office phone to onScheduleClicked; the directions
                // button below passes the office address to onReminderClicked.
                listener.onScheduleClicked(shot.getOfficePhone());
            }
        });

        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReminderClicked(shot.getOfficeAddress());
            }
        });
    }

    private static void setStatusStyle(Context context, TextView statusTextView, TextView statusBadgeView,
                                String statusText, String statusCount, int todayVisibility, int statusColor) {
        // The one color resource id serves both as the text color and, through getDrawable, as the
        // badge background. For status 1 the animation started afterwards then drives the badge's
        // background color through its backgroundColor property.
        statusTextView.setText(statusText);
        statusTextView.setTextColor(ContextCompat.getColor(context, statusColor));
        statusBadgeView.setVisibility(todayVisibility);
        statusBadgeView.setText(statusCount);
        statusBadgeView.setBackground(ContextCompat.getDrawable(context, statusColor));
    }
}
