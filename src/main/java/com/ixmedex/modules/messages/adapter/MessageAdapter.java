package com.ixmedex.modules.messages.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;

public class MessageAdapter extends BaseRecyclerAdapter<MessageAdapter.MessageViewHolder, MessageResponseDao.Messages> {


    public MessageAdapter(Context context, int resource, ArrayList<MessageResponseDao.Messages> items, IndexedCallback callback) throws InvalidResourceIdException {
        super(context, resource, items, callback);
    }

    @Override
    public MessageViewHolder createViewHolder(View itemView) {
        return new MessageViewHolder(itemView);
    }

    @Override
    public void bindItem(MessageViewHolder holder, int position, MessageResponseDao.Messages item) {

        holder.messageText.setText(item.getMsg());

        // getCdate is parsed as yyyy-MM-dd three times, once each for day, short month name and
        // year. These calls are outside the try, so an exception from them is not caught here.
        String day = DateFormatUtils.formatTimeOfDay(item.getCdate(), "yyyy-MM-dd", "dd", getContext());
        String month = DateFormatUtils.formatTimeOfDay(item.getCdate(), "yyyy-MM-dd", "MMM", getContext());
        String year = DateFormatUtils.formatTimeOfDay(item.getCdate(), "yyyy-MM-dd", "yyyy", getContext());
        holder.dayText.setText(day);
        holder.monthText.setText(month);
        holder.yearText.setText(year);
        try {
            // Converts 24-hour to 12-hour time; for example, "14:05:00" becomes "02:05 PM", with
            // the marker depending on locale. On failure, timeText keeps whatever a recycled
            // holder showed before.
            String time = DateFormatUtils.formatTimeOfDay(item.getMessage_time(), "HH:mm:ss", "hh:mm a", getContext());
            holder.timeText.setText(time);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // msgimg holds the read status of the message
        String status = item.getMsgimg();

        // Any value other than "read", ignoring case, counts as unread, and a null msgimg throws
        // here. Both branches set a background because holders are reused.
        if (status.equalsIgnoreCase("read")) {
            holder.getItemView().setBackgroundResource(ColorIds.message_read_background);
        } else {
            holder.getItemView().setBackgroundResource(ColorIds.message_unread_background);
        }


    }

    static class MessageViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        TextView messageText;
        TextView dayText;
        TextView monthText;
        TextView yearText;
        TextView timeText;
        ImageView statusImage;


        /**
         * Looks up every child once per holder, so bindViewHolder does no view lookups.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(ViewIds.message_text);
            monthText = (TextView) itemView.findViewById(ViewIds.month_text);
            dayText = (TextView) itemView.findViewById(ViewIds.day_text);
            yearText = (TextView) itemView.findViewById(ViewIds.year_text);
            timeText = (TextView) itemView.findViewById(ViewIds.time_text);
            statusImage = (ImageView) itemView.findViewById(ViewIds.status_image);
        }


    }


}
