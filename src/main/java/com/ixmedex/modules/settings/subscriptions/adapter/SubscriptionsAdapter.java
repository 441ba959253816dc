/*
 * Binds subscription items to rows with an info icon, a description, and email and SMS checkboxes.
 * An item's other_value_1 decides which checkbox and label show, its email and sms fields set the
 * checked states, and session feature flags hide whole sections. Tapping an allowed checkbox flips
 * the item's own field, rebinds the list and posts a message to the handler, so the items are also
 * the edited state.
 */
package com.ixmedex.modules.settings.subscriptions.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.utils.AlertDialogHelper;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.util.ArrayList;

public class SubscriptionsAdapter extends BaseRecyclerAdapter<SubscriptionsAdapter.ViewHolder, SubscriptionsItem> {


    /**
     * Set only through setHandler and used directly by both checkbox listeners, so it must be set
     * before any checkbox is tapped.
     */
    Handler handler;
    public SubscriptionsAdapter(Context context, int layoutItem, ArrayList<SubscriptionsItem> items) throws InvalidResourceIdException {
        super(context, layoutItem, items);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setHandler(Handler handler)
    {
        this.handler=handler;
    }

    @Override
    public void bindItem(ViewHolder holder, int position, SubscriptionsItem item) {
        // Opens a one-button dialog from the item's description and other_value_2, with the
        // infoDialogButton string and null as the last argument.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialogHelper(getContext())
                        .showDialogWithButton(item.getDescription(), item.getOther_value_2(), getContext().getString(ResourceIds.infoDialogButton), null);
            }
        });

        holder.description.setText(item.getDescription());

        // Rows are recycled, so each branch sets all four visibilities: "B" shows both checkboxes
        // and no label, "E" the email checkbox with emailOnlyLabel, "S" the SMS checkbox with
        // smsOnlyLabel. Other values, the empty default included, set none here.
        if(item.getOther_value_1().equalsIgnoreCase("B"))
        {
            holder.emailCheckBox.setVisibility(View.VISIBLE);
            holder.smsOnlyLabel.setVisibility(View.GONE);
            holder.smsCheckBox.setVisibility(View.VISIBLE);
            holder.emailOnlyLabel.setVisibility(View.GONE);
        }
        else if(item.getOther_value_1().equalsIgnoreCase("E"))
        {
            holder.emailCheckBox.setVisibility(View.VISIBLE);
            holder.smsOnlyLabel.setVisibility(View.GONE);
            holder.smsCheckBox.setVisibility(View.GONE);
            holder.emailOnlyLabel.setVisibility(View.VISIBLE);
        }
        else if(item.getOther_value_1().equalsIgnoreCase("S"))
        {
            holder.emailCheckBox.setVisibility(View.GONE);
            holder.smsOnlyLabel.setVisibility(View.VISIBLE);
            holder.smsCheckBox.setVisibility(View.VISIBLE);
            holder.emailOnlyLabel.setVisibility(View.GONE);
        }

        // Only "Y" in any case checks the box; "N", empty or other text unchecks it.
        if(item.getEmail().equalsIgnoreCase("Y"))
        {
            holder.emailCheckBox.setChecked(true);
        } else {
            holder.emailCheckBox.setChecked(false);
        }

        if(item.getSms().equalsIgnoreCase("Y"))
        {
            holder.smsCheckBox.setChecked(true);
        } else {
            holder.smsCheckBox.setChecked(false);
        }


        // Acts only for "B" and "E" rows; the item field is the source of truth, and
        // notifyDataSetChanged rebinds so the checkbox is set from it.
        holder.emailCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.getOther_value_1().equalsIgnoreCase("B") || item.getOther_value_1().equalsIgnoreCase("E"))
                {
                    // "y" or "Y" becomes "N"; anything else, empty included, becomes "Y".
                    String value = item.getEmail().equalsIgnoreCase("Y") ? "N" : "Y";
                    item.setEmail(value);
                    notifyDataSetChanged();
                    // Code 71 marks an email toggle and 72 an SMS toggle; the message carries no
                    // item or position.
                    Message message = new Message();
                    message.what = 71;
                    handler.sendMessage(message);
                }
            }
        });

        holder.smsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(item.getOther_value_1().equalsIgnoreCase("B") || item.getOther_value_1().equalsIgnoreCase("S"))
                {
                    String value = item.getSms().equalsIgnoreCase("Y") ? "N" : "Y";
                    item.setSms(value);
                    notifyDataSetChanged();
                    Message message = new Message();
                    message.what = 72;
                    handler.sendMessage(message);

                }
            }
        });



        // A section is visible only when its flag equals "Y" ignoring case; the checkbox setup
        // above still runs for hidden sections.
        if(Session.getInstance().getFeatures().getEmailFeature().equalsIgnoreCase("Y"))
        {
            holder.emailSection.setVisibility(View.VISIBLE);
        }
        else {
            holder.emailSection.setVisibility(View.GONE);
        }

        if(Session.getInstance().getFeatures().getSmsFeature().equalsIgnoreCase("Y"))
        {
            holder.smsSection.setVisibility(View.VISIBLE);
        }
        else {
            holder.smsSection.setVisibility(View.GONE);
        }
    }

    /**
     * The layout given to the constructor must contain all eight ids, since bindItem uses every
     * view without a check.
     */
    public class ViewHolder extends BaseViewHolder {

        LinearLayout smsSection;
        LinearLayout emailSection;
        ImageView icon;
        TextView description;
        TextView emailOnlyLabel;
        TextView smsOnlyLabel;
        CheckBox emailCheckBox;
        CheckBox smsCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIds.icon);
            description = (TextView) itemView.findViewById(ViewIds.description);
            emailOnlyLabel = (TextView) itemView.findViewById(ViewIds.emailOnlyLabel);
            smsOnlyLabel = (TextView) itemView.findViewById(ViewIds.smsOnlyLabel);
            emailCheckBox = (CheckBox) itemView.findViewById(ViewIds.emailCheckBox);
            smsCheckBox = (CheckBox) itemView.findViewById(ViewIds.smsCheckBox);
            smsSection = (LinearLayout) itemView.findViewById(ViewIds.smsSection);
            emailSection = (LinearLayout) itemView.findViewById(ViewIds.emailSection);
        }
    }
}
