package com.ixmedex.modules.appointment.adapter;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.PastDataModel;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;

/**
 * This class is responsible to showing the past appointments appointments in recycler view.
 */
public class PastAppointmentAdapter extends
    BaseRecyclerAdapter<PastAppointmentAdapter.PastViewHolder, PastDataModel> {

  // variable to handle callbacks
  private PastAppointmentListener listener;

  /**
   * Interface that passes callbacks to the object implementing this interface.
   */
  public interface PastAppointmentListener {

    /**
     * Callback for handling detail clicks for past appointments.
     *
     * @param model model containing the past appointments.
     */
    void onDetailsRequested(PastDataModel model);
  }

  /**
   * Parameterized constructor for initializing the recycler view with past appointments and
   * listener for handling callbacks.
   *
   * @param listener listener for passing callbacks to other object.
   * @param context context of the adapter.
   * @param resourceId id of the view to be used to populate the adapter.
   * @param items list of objects to populate the recycler view.
   * @param callback callback for the adapter.
   */
  public PastAppointmentAdapter(PastAppointmentListener listener, Context context, int resourceId,
      ArrayList<PastDataModel> items, IndexedCallback callback) throws InvalidResourceIdException {
    // The listener is kept as given. handleItemClick calls it without a null check, so it must be
    // non-null whenever the action icon can be shown.
    super(context, resourceId, items, callback);
    this.listener = listener;
  }

  /**
   * Utility Class to hold views of the recycler view.
   */
  static class PastViewHolder extends BaseViewHolder {

    private TextView dateMonth;
    private TextView dateDay;
    private TextView dateYear;
    private TextView time;
    private TextView doctor;
    private TextView procedureName;
    private TextView status;
    private TextView officeName;
    private LinearLayout televisitLayout;
    private RelativeLayout copayLayout;
    private ImageView actionIcon;
    private TextView copayText;
    private TextView hiddenBadge;
    private TextView paidLayout;

    /**
     * Constructor for initializing widget from the given layout.
     *
     * @param itemView inflated item view of the recycler view.
     */
    public PastViewHolder(View itemView) {
      super(itemView);
      dateMonth = (TextView) itemView.findViewById(ViewIds.pastMonth);
      dateDay = (TextView) itemView.findViewById(ViewIds.pastDay);
      dateYear = (TextView) itemView.findViewById(ViewIds.pastYear);
      time = (TextView) itemView.findViewById(ViewIds.pastTime);
      doctor = (TextView) itemView.findViewById(ViewIds.pastDoctor);
      procedureName = (TextView) itemView.findViewById(ViewIds.pastProcedure);
      // Selecting the procedure view is what lets a TextView with marquee ellipsize in its layout
      // actually scroll a long name.
      procedureName.setSelected(true);
      status = (TextView) itemView.findViewById(ViewIds.pastStatus);
      officeName = (TextView) itemView.findViewById(ViewIds.pastOffice);
      televisitLayout = (LinearLayout) itemView.findViewById(ViewIds.televisitLayout);
      copayLayout = (RelativeLayout) itemView.findViewById(ViewIds.copayLayout);
      actionIcon = (ImageView) itemView.findViewById(ViewIds.actionIcon);
      copayText = (TextView) itemView.findViewById(ViewIds.copayText);
      hiddenBadge = (TextView) itemView.findViewById(ViewIds.hiddenBadge);
      paidLayout = (TextView) itemView.findViewById(ViewIds.paidText);
    }
  }

  @Override
  public PastViewHolder createViewHolder(View itemView) {
    return new PastViewHolder(itemView);
  }

  @Override
  public void bindItem(PastViewHolder holder, int position, final PastDataModel item) {

    // Day, abbreviated month and year all come from the same yyyy-MM-dd string, so a value in any
    // other pattern affects all three views together.
    String dateUnformatted = item.getScheduleDate();
    holder.dateDay.setText(DateFormatUtils.formatTimeOfDay(dateUnformatted, "yyyy-MM-dd", "dd", getContext()));
    holder.dateMonth.setText(DateFormatUtils.formatTimeOfDay(dateUnformatted, "yyyy-MM-dd", "MMM", getContext()));
    holder.dateYear.setText(DateFormatUtils.formatTimeOfDay(dateUnformatted, "yyyy-MM-dd", "yyyy", getContext()));
    // The schedule time is expected in 24-hour HH:mm:ss form and is shown in 12-hour form with an
    // AM/PM marker.
    holder.time.setText(DateFormatUtils.formatTimeOfDay(item.getScheduleTime(), "HH:mm:ss", "hh:mm a", getContext()));
    // The action icon, and with it the details callback, exists only when isVersionAtLeast23()
    // holds. Otherwise GONE removes the icon from the layout.
    if (AndroidVersionChecker.isVersionAtLeast23()) {
      // The listener is set again on every bind so that a recycled holder's icon captures this
      // row's item rather than an earlier one.
      holder.actionIcon.setOnClickListener(v -> handleItemClick(item, v));
      holder.actionIcon.setVisibility(View.VISIBLE);
    }
    else {
      holder.actionIcon.setVisibility(View.GONE);
    }

    holder.doctor.setText(item.getDoctor());
    holder.officeName.setText(item.getOfficeName());
    holder.procedureName.setText(item.getProcname());
    holder.status.setText(item.getDisplayStatus());

    String televisit = item.getIsTelevisit();
    // A missing televisit flag counts as not televisit. INVISIBLE, unlike GONE, keeps the badge's
    // space in the layout.
    televisit = StringUtils.nullToEmpty(televisit);
    if (televisit.equalsIgnoreCase("Y")) {
      holder.televisitLayout.setVisibility(View.VISIBLE);
    }
    else {
      holder.televisitLayout.setVisibility(View.INVISIBLE);
    }

    // The amounts are parsed only for the zero and positive checks below. The displayed text uses
    // the raw strings from the model, not these floats.
    float copayAmt = (float) (StringUtils.parseNumber(item.getCopayAmt()));
    float copayAmtPaid = (float) (StringUtils.parseNumber(item.getCopayAmtPaid()));

    // The copay row is hidden only when both the due amount and the paid amount are zero.
    if (copayAmt == 0 && copayAmtPaid == 0) {
      holder.copayLayout.setVisibility(View.GONE);
    }
    else {
      holder.copayLayout.setVisibility(View.VISIBLE);
    }

    holder.hiddenBadge.setVisibility(View.GONE);

    // Any paid amount above zero shows the paid format with the paid string. Otherwise the due
    // format with the due string is shown, including when the paid amount is negative.
    if (copayAmtPaid > 0) {
      holder.paidLayout.setVisibility(View.VISIBLE);
      holder.copayText.setText(String.format(getContext().getString(ResourceIds.copayPaidFormat),
          item.getCopayAmtPaid()));
    }
    else {
      holder.paidLayout.setVisibility(View.GONE);
      holder.copayText.setText(String.format(getContext().getString(ResourceIds.copayDueFormat),
          item.getCopayAmt()));
    }

  }

  /**
   * Forwards a click on the action icon of a past appointment to the listener.
   *
   * @param appointment required model containing the past appointment.
   * @param v clicked view.
   */
  private void handleItemClick(final PastDataModel appointment, View v) {

    listener.onDetailsRequested(appointment);
  }
}
