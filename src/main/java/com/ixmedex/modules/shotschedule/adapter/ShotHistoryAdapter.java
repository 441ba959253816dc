/*
 * Binds shot-history records to recycler rows. The base adapter receives the context, layout
 * resource, list and click callback. It creates a ShotHistoryViewHolder for each inflated row,
 * which finds the row's views once, and calls bindItem with each record. bindItem fills the
 * reaction, office, date and time texts. It also turns the record's stored colour number into one
 * RGB colour and applies it to both the row background and the colour bar.
 */
package com.ixmedex.modules.shotschedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;

import java.util.ArrayList;

public class ShotHistoryAdapter extends BaseRecyclerAdapter<ShotHistoryAdapter.ShotHistoryViewHolder, DmShotHistory> {

    private Context context;
    private ArrayList<DmShotHistory> items;
    private Handler handler;

    public ShotHistoryAdapter(Context ctx, int res, ArrayList<DmShotHistory> arr, IndexedCallback callback, Handler mHandler) throws InvalidResourceIdException {
        super(ctx, res, arr, callback);
        context = ctx;
        items = arr;
        handler = mHandler;
    }

    @Override
    public ShotHistoryViewHolder createViewHolder(View mView) {
        return new ShotHistoryViewHolder(mView);
    }

    @Override
    public void bindItem(ShotHistoryViewHolder holder, int position, DmShotHistory mModel) {
        String strBody;

        // Holders are reused across rows and the reaction text is built by appends, so it is
        // emptied first; otherwise a recycled row would keep the previous record's text in front.
        holder.reactionText.setText("");
        if (!TextUtils.isEmpty(mModel.getReactionType()))
        {
            // Only a reaction type of S, in either case, adds the resource text, plus a comma when
            // the wheal is non-blank. For example, type "s" with wheal "12" gives that text
            // followed by ", 12", while any other type shows just "12".
            if (mModel.getReactionType().equalsIgnoreCase("S"))
            {
                holder.reactionText.append(context.getString(ResourceIds.reactionTypeSText));
                if (!TextUtils.isEmpty(mModel.getWheal().trim()))
                {
                    holder.reactionText.append(", ");
                }
                else
                {
                    holder.reactionText.append("");
                }
            }
            else
            {
                holder.reactionText.append("");
            }
        }
        else
        {
            holder.reactionText.append("");
        }

        holder.reactionText.append(mModel.getWheal());
        // The text is filled in and then hidden, so the given-by line stays hidden on every bind.
        holder.givenByText.setText(context.getString(ResourceIds.givenByFormat, mModel.getGivenBy()));
        holder.givenByText.setVisibility(View.GONE);

        StringBuilder builder = new StringBuilder();

        builder.append("Given ").append(context.getString(ResourceIds.officeNameFormat, mModel.getOfficeName()));
        holder.officeText.setText(builder.toString());

        strBody = mModel.getShotDate();

        // The same stored date is passed with the input pattern yyyy-MM-dd and a different output
        // pattern for each box: day of month, short month name and two-digit year. The time is
        // passed with HH:mm:ss in and 12-hour hh:mm a out.
        holder.dayText.setText(DateFormatUtils.formatTimeOfDay(strBody, "yyyy-MM-dd", "dd", getContext()));
        holder.monthText.setText(DateFormatUtils.formatTimeOfDay(strBody, "yyyy-MM-dd", "MMM", getContext()));
        holder.yearText.setText(DateFormatUtils.formatTimeOfDay(strBody, "yyyy-MM-dd", "yy", getContext()));
        holder.timeText.setText(DateFormatUtils.formatTimeOfDay(mModel.getShotTime(), "HH:mm:ss", "hh:mm a", getContext()));

        // The color is stored as a decimal number with red in the lowest byte
        long num = Long.valueOf(mModel.getColor());
        // Worked example: a stored "65280" gives r = 65280 % 256 = 0, g = (65280 / 256) % 256 =
        // 255 and b = 0, which is pure green. Bits above the third byte are dropped by the last
        // modulo. A null or non-numeric colour makes Long.valueOf throw NumberFormatException.
        int r = (int) (num % 256);
        int g = (int) ((num / 256) % 256);
        int b = (int) ((num / 256 / 256) % 256);
        holder.rowView.setBackgroundColor(Color.rgb(r, g, b));

        holder.reactionIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.shotIcon));
        // The icon drawable is loaded again on every bind and tinted solid white.
        holder.reactionIcon.setColorFilter(Color.WHITE);

        // The colorBar background must be a GradientDrawable or this cast throws
        // ClassCastException. It is mutated first: rows inflated from one layout share the
        // drawable's state, so without it every bar would take the last row's colour.
        GradientDrawable shape = (GradientDrawable) holder.colorBar.getBackground().mutate();
        shape.setColor(Color.rgb(r, g, b));
    }

    /**
     * Caches the row's child views when the row is inflated, so binding does no findViewById
     * lookups.
     */
    class ShotHistoryViewHolder extends BaseViewHolder {

        private View rowView;
        private TextView monthText;
        private TextView dayText;
        private TextView yearText;
        private TextView timeText;
        private TextView givenByText;
        private TextView reactionText;
        private TextView officeText;
        private ImageView colorBar;
        private ImageView reactionIcon;

        ShotHistoryViewHolder(View mView) {
            super(mView);

            // Kept as a plain View because only its background colour is set.
            rowView = mView.findViewById(ViewIds.shotRow);
            givenByText = (TextView) mView.findViewById(ViewIds.txtGivenBy);
            officeText = (TextView) mView.findViewById(ViewIds.txtOfficeName);
            reactionText = (TextView) mView.findViewById(ViewIds.txtReaction);
            reactionIcon = (ImageView) mView.findViewById(ViewIds.imgShotIcon);
            colorBar = (ImageView) mView.findViewById(ViewIds.imgColorBar);
            monthText = (TextView) mView.findViewById(ViewIds.txtMonth);
            dayText = (TextView) mView.findViewById(ViewIds.txtDay);
            yearText = (TextView) mView.findViewById(ViewIds.txtYear);
            timeText = (TextView) mView.findViewById(ViewIds.txtTime);

        }
    }
}
