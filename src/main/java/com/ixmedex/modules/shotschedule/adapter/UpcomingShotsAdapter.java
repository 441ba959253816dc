/*
 * Binds upcoming-shot records to recycler rows. Construction passes the list and click callback to
 * the base adapter and keeps an UpcomingShotsListener. Each inflated row gets an
 * UpcomingShotViewHolder that finds its views once. bindItem sets nothing itself: it hands the
 * context, record, those views and the listener to ShotItemBinder.
 */
package com.ixmedex.modules.shotschedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;
import com.ixmedex.modules.shotschedule.utils.ShotItemBinder;

import java.util.ArrayList;

public class UpcomingShotsAdapter extends BaseRecyclerAdapter<UpcomingShotsAdapter.UpcomingShotViewHolder, DmUpcomingShots> {

    /**
     * Callbacks for a row's schedule and reminder actions; each receives a string identifier named
     * activePouiNo.
     */
    public interface UpcomingShotsListener {
        public void onScheduleClicked(String activePouiNo);

        public void onReminderClicked(String activePouiNo);
    }

    private Context context;

    private ArrayList<DmUpcomingShots> items;

    /**
     * Passed on to ShotItemBinder on every bind; the adapter never calls it directly.
     */
    private UpcomingShotsListener listener;

    public UpcomingShotsAdapter(Context ctx, int res, ArrayList<DmUpcomingShots> arr, IndexedCallback callback, UpcomingShotsListener mListener) throws InvalidResourceIdException {
        super(ctx, res, arr, callback);

        context = ctx;
        items = arr;
        listener = mListener;
    }

    @Override
    public UpcomingShotViewHolder createViewHolder(View mView) {
        return new UpcomingShotViewHolder(mView);
    }

    @Override
    public void bindItem(UpcomingShotViewHolder holder, int position, DmUpcomingShots mModel) {
        // The binder's arguments are positional, with null in two slots and the right icon passed
        // before the left, so any change to the binder's parameter list has to be mirrored here.
        ShotItemBinder.bindShotItem(context, mModel, null, holder.dayText, holder.monthText, holder.dateText, holder.statusText,
                holder.detailText, holder.actionText, holder.rowView, holder.yearText, null, holder.rightIcon, holder.leftIcon, listener);
    }

    /**
     * Holds the row's views, looked up once at inflation. rowView is cast to TextView, so the
     * layout must give that id a TextView or the cast throws ClassCastException.
     */
    class UpcomingShotViewHolder extends BaseViewHolder {

        private TextView rowView;
        private TextView monthText;
        private TextView dayText;
        private TextView yearText;
        private TextView dateText;
        private TextView statusText;
        private TextView detailText;
        private TextView actionText;
        private ImageView leftIcon;
        private ImageView rightIcon;

        UpcomingShotViewHolder(View mView) {
            super(mView);

            rowView = (TextView) mView.findViewById(ViewIds.txtUpcomingRow);
            dateText = (TextView) mView.findViewById(ViewIds.txtUpcomingDate);
            statusText = (TextView) mView.findViewById(ViewIds.txtUpcomingStatus);
            detailText = (TextView) mView.findViewById(ViewIds.txtUpcomingDetail);
            actionText = (TextView) mView.findViewById(ViewIds.txtUpcomingAction);
            leftIcon = (ImageView) mView.findViewById(ViewIds.imgUpcomingLeft);
            rightIcon = (ImageView) mView.findViewById(ViewIds.imgUpcomingRight);
            dayText = (TextView) mView.findViewById(ViewIds.txtOfficeName);
            monthText = (TextView) mView.findViewById(ViewIds.txtUpcomingMonth);
            yearText = (TextView) mView.findViewById(ViewIds.txtUpcomingYear);
        }
    }
}
