/*
 * Fills recycler rows with requested appointments. bindItem writes the office and doctor, then the
 * first preferred slot (a date range with from and to times, or the next-available text), then the
 * optional second and third slots. It then wires the select button and the alternate layout to the
 * listener and sets the televisit badge. The listener and context are set once in the constructor
 * and shared by every row. Each bind sets visibility and text on both branches, so a reused holder
 * drops what an earlier item left behind.
 */
package com.ixmedex.modules.appointment.adapter;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.RequestedDataModel;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;

/**
 * This class is responsible to showing the requested appointments in recycler view.
 */
public class RequestedAppointmentAdapter extends BaseRecyclerAdapter<RequestedAppointmentAdapter.RequestedViewHolder, RequestedDataModel> {

  /**
   * Receives both the select and the alternate callbacks from every row; it is assigned once in
   * the constructor and never changes.
   */
  private RequestedAppointmentListener listener;

  /**
   * Used for the next-available string lookups in bindItem, while the other formatting calls use
   * getContext().
   */
  private Context context;

  /**
   * Interface that passes callbacks to the corresponding view.
   */
  public interface RequestedAppointmentListener {

    /**
     * Callback for observing a click on the select button of a requested appointment.
     *
     * @param requestId id of the requested appointment on which the action has to be performed.
     */
    void onRequestSelected(String requestId);

    /**
     * Callback for observing a click on the alternate layout.
     */
    void onAlternateRequested();
  }

  /**
   * Parameterized constructor for initializing the recycler view with requested appointments and
   * listener for handling callbacks.
   *
   * @param listener listener for passing callbacks to other object.
   * @param context context of the adapter.
   * @param resourceId id of the view to be used to populate the adapter.
   * @param items list of objects to populate the recycler view.
   * @param callback callback for the adapter.
   */
  public RequestedAppointmentAdapter(RequestedAppointmentListener listener, Context context,
      int resourceId, ArrayList<RequestedDataModel> items, IndexedCallback callback) throws InvalidResourceIdException {
    // The superclass call may throw InvalidResourceIdException, in which case neither field below
    // is assigned.
    super(context, resourceId, items, callback);
    this.listener = listener;
    this.context = context;
  }

  /**
   * Utility Class to hold views of the recycler view.
   */
  static class RequestedViewHolder extends BaseViewHolder {

    private TextView officeName;
    private TextView interactionType;
    private TextView availabilityText;
    private RelativeLayout interactionLayout;
    private TextView doctorName;
    private Button selectButton;
    private TextView preferredTime1;
    private TextView preferredDate;
    private TextView secondDate;
    private TextView thirdDate;
    private TextView preferredTimeText;
    private TextView secondTimeText;
    private TextView thirdTimeText;
    private RelativeLayout alternateLayout;
    private RelativeLayout secondDateLayout;
    private RelativeLayout thirdDateLayout;
    private LinearLayout televisitBadgeLayout;

    /**
     * Constructor for initializing widget from the given layout.
     *
     * @param itemView inflated item view of the recycler view.
     */
    public RequestedViewHolder(View itemView) {
        super(itemView);
        availabilityText = (TextView) itemView.findViewById(ViewIds.requestedAvailability);
        officeName = (TextView) itemView.findViewById(ViewIds.requestedOffice);
        interactionType = (TextView) itemView.findViewById(ViewIds.interactionType);
        interactionLayout = (RelativeLayout) itemView.findViewById(ViewIds.interactionLayout);
        doctorName = (TextView) itemView.findViewById(ViewIds.requestedDoctor);
        selectButton = (Button) itemView.findViewById(ViewIds.selectButton);
        // Bound to the preferredToTime id: it shows the first slot's end time, while
        // preferredTimeText holds its start time.
        preferredTime1 = (TextView) itemView.findViewById(ViewIds.preferredToTime);
        preferredDate = (TextView) itemView.findViewById(ViewIds.preferredDate);
        secondDate = (TextView) itemView.findViewById(ViewIds.secondDate);
        thirdDate = (TextView) itemView.findViewById(ViewIds.thirdDate);
        preferredTimeText = (TextView) itemView.findViewById(ViewIds.preferredTime);
        secondTimeText = (TextView) itemView.findViewById(ViewIds.secondTime);
        thirdTimeText = (TextView) itemView.findViewById(ViewIds.thirdTime);
        alternateLayout = (RelativeLayout) itemView.findViewById(ViewIds.alternateLayout);
        secondDateLayout = (RelativeLayout) itemView.findViewById(ViewIds.secondDateLayout);
        thirdDateLayout = (RelativeLayout) itemView.findViewById(ViewIds.thirdDateLayout);

        televisitBadgeLayout = (LinearLayout) itemView.findViewById(ViewIds.televisitLayout);
    }
  }

  @Override
  public RequestedViewHolder createViewHolder(View itemView) {
    // Returns a new holder for an inflated row view; bindItem later fills that holder's views.
    return new RequestedViewHolder(itemView);
  }

  @Override
  public void bindItem(RequestedViewHolder holder, int position, final RequestedDataModel item) {

    holder.officeName.setText(item.getOfficeName());
    holder.doctorName.setText(item.getDoctorName());

    // The interaction type text is set only in this branch; otherwise the whole interaction row is
    // removed from the layout.
    if (AndroidVersionChecker.isVersionAtLeast23()){

      holder.interactionType.setText(item.getInteractionTypeDescription());
      holder.interactionLayout.setVisibility(View.VISIBLE);

    } else {

      holder.interactionLayout.setVisibility(View.GONE);

    }


    // The to-time is shown only when it is non-null and non-empty, and it is prefixed with " - "
    // so it reads as the end of a range, for example " - 10:30 AM". The same pattern is used for
    // input and output, so the value is reparsed and printed as "hh:mm a".
    if (item.getPreferredToTime1() != null && !item.getPreferredToTime1().equalsIgnoreCase("")) {
      holder.preferredTime1.setVisibility(View.VISIBLE);
      String prefToTime1 = DateFormatUtils.formatTimeOfDay(item.getPreferredToTime1(), "hh:mm a", "hh:mm a",
          getContext());
      holder.preferredTime1.setText(" - " + prefToTime1);
    }
    else {
      holder.preferredTime1.setVisibility(View.GONE);
    }

    String requestedDate1 = "";

    // A case-insensitive "Y" replaces the dated first slot with the next-available strings and
    // hides the from-time. The to-time view keeps whatever visibility the step above gave it.
    if (item.getRequestedNextAvailable().equalsIgnoreCase("Y")) {

      holder.availabilityText.setText(context.getString(ResourceIds.nextAvailable));
      holder.preferredDate.setText(context.getString(ResourceIds.nextAvailableDate));
      holder.preferredTimeText.setVisibility(View.GONE);
    }

    else {

      String fromDate = item.getPreferredFromDate1();
      String formattedToDate = null;
      String formattedFromDate = null;

      // Each reformat failure is only logged. A to-date failure leaves its formatted value null,
      // while a from-date failure falls back to the raw from-date.
      try {
        formattedToDate = DateFormatUtils.reformatDate(item.getPreferredToDate1(),
            "yyyy-MM-dd",
            "dd MMM yyyy");
      }
      catch (InvalidDateFormatException e) {
        e.printStackTrace();
      }
      try {
        formattedFromDate = DateFormatUtils.reformatDate(fromDate,
            "yyyy-MM-dd",
            "dd MMM yyyy");
      }
      catch (InvalidDateFormatException e) {
        e.printStackTrace();
        formattedFromDate = fromDate;
      }

      String time = "";

      if (item.getPreferredFromTime1() != null) {
        time = DateFormatUtils.formatTimeOfDay(item.getPreferredFromTime1(), "hh:mm a", "hh:mm a", getContext());
      }

      if (!item.getRequestedNextAvailable().equalsIgnoreCase("Y")) {
        // The strings can match here only when the from-date reformat failed and the raw value was
        // kept, so the raw date is shown on its own.
        if (fromDate.equalsIgnoreCase(formattedFromDate)) {
          requestedDate1 = formattedFromDate;
          holder.preferredDate.setText(requestedDate1);
        }
        else if (formattedFromDate.equalsIgnoreCase(formattedToDate)) {
          requestedDate1 = formattedFromDate;
          holder.preferredDate.setText(requestedDate1);
        }
        else {
          requestedDate1 = formattedFromDate + " - " + formattedToDate;
          holder.preferredDate.setText(requestedDate1);
        }
      }
      // The time is empty when the from-time was null, because it then keeps its initial "", or
      // when the formatter returns an empty string.
      if (time.isEmpty()) {
        holder.preferredTimeText.setVisibility(View.GONE);
      }
      else {
        holder.preferredTimeText.setVisibility(View.VISIBLE);
        holder.preferredTimeText.setText(time);
      }

    }

    // The second slot appears only for a non-null, non-empty from-date. A failed reformat leaves
    // the formatted value null, and passing null to setText shows no text.
    if (item.getPreferredFromDate2() != null && item.getPreferredFromDate2().length() != 0) {

      holder.secondDateLayout.setVisibility(View.VISIBLE);

      String requestedDate__2 = item.getPreferredFromDate2();
      String secondRequestedDateFormatted = null;
      try {
        secondRequestedDateFormatted = DateFormatUtils.reformatDate(requestedDate__2,
            "yyyy-MM-dd",
            "dd MMM yyyy");
      }
      catch (InvalidDateFormatException e) {
        e.printStackTrace();
      }

      String requestedTime2 = DateFormatUtils.formatTimeOfDay(item.getPreferredFromTime2(),
          "hh:mm a",
          "hh:mm a",
          getContext());

      holder.secondDate.setText(secondRequestedDateFormatted);

      // The time is cleared explicitly when it is missing, so a reused row never shows the
      // previous item's second time.
      if (requestedTime2 != null && !requestedTime2.isEmpty()) {
        holder.secondTimeText.setText(requestedTime2);
      }
      else {
        holder.secondTimeText.setText("");
      }
    }
    else {
      holder.secondDateLayout.setVisibility(View.GONE);
    }

    // The third slot follows the same rules as the second: shown only for a non-empty from-date,
    // and its time is cleared when absent.
    if (item.getPreferredFromDate3() != null && item.getPreferredFromDate3().length() != 0) {

      holder.thirdDateLayout.setVisibility(View.VISIBLE);

      String requestedDate_3 = item.getPreferredFromDate3();
      String thirdRequestedDateFormatted = null;
      try {
        thirdRequestedDateFormatted = DateFormatUtils.reformatDate(requestedDate_3, "yyyy-MM-dd",
            "dd MMM yyyy");
      }
      catch (InvalidDateFormatException e) {
        e.printStackTrace();
      }

      String thirdRequestedTime = DateFormatUtils.formatTimeOfDay(item.getPreferredFromTime3(),
          "hh:mm a",
          "hh:mm a",
          getContext());

      holder.thirdDate.setText(thirdRequestedDateFormatted);

      if (thirdRequestedTime != null && !thirdRequestedTime.isEmpty()) {
        holder.thirdTimeText.setText(thirdRequestedTime);
      }
      else {
        holder.thirdTimeText.setText("");
      }
    }
    else {
      holder.thirdDateLayout.setVisibility(View.GONE);
    }

    // Listeners are set again on every bind because holders are reused. The final item is captured
    // here, so a click reports this row's id and not the id of an item the holder showed before.
    holder.selectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onRequestSelected(item.getId());
      }
    });

    // The alternate callback carries no item data, so every row's alternate layout triggers the
    // same request.
    holder.alternateLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAlternateRequested();
      }
    });

    // The badge is visible only when the release-22 check passes and the televisit flag is "Y" in
    // any case. Otherwise it is INVISIBLE rather than GONE, so it keeps its space in the row.
    holder.televisitBadgeLayout.setVisibility((AndroidVersionChecker.isRelease22FeatureEnabled() &&
        StringUtils.nullToEmpty(item.getIsTelevisit()).equalsIgnoreCase("Y")) ? View.VISIBLE : View.INVISIBLE);
  }

}
