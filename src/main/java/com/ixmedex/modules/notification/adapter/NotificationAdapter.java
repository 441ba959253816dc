/*
 * Binds notification records to recycler rows. createViewHolder wraps a row view and looks up its
 * text, date and icon views once. bindItem then fills those views from one record. The icon is
 * looked up through the session by module id, with a fallback icon, and the row background tells
 * opened notifications from unopened ones.
 */
package com.ixmedex.modules.notification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;

import java.util.ArrayList;

public class NotificationAdapter extends BaseRecyclerAdapter<NotificationAdapter.NotificationViewHolder, GetNotificationListResponseDao> {

    private ArrayList<GetNotificationListResponseDao> items2;
    private IndexedCallback listener;
    private Context context8;

    /**
     * The declared InvalidResourceIdException can only come from the base constructor, because the
     * other statements just assign fields.
     */
    public NotificationAdapter(Context context, int layout, ArrayList<GetNotificationListResponseDao> items, IndexedCallback callback) throws InvalidResourceIdException {
        super(context, layout, items, callback);
        this.context8 = context;
        this.items2 = items;
        this.listener = callback;
    }

    @Override
    public NotificationAdapter.NotificationViewHolder createViewHolder(View view) {
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    /**
     * The title shows the notification text, and the date is passed through
     * StringUtils.formatDateTime. Only an isOpened value of "N" (or "n") counts as unopened. Any
     * other value, including an empty string, counts as opened. A null value throws out of this
     * method, because equalsIgnoreCase is called on it.
     */
    @Override
    public void bindItem(NotificationAdapter.NotificationViewHolder holder, int position, GetNotificationListResponseDao item) {
        holder.titleView.setText(item.getNotificationText());
        String notificationDateTime = StringUtils.formatDateTime(item.getNotificationDatetime());
        holder.dateView.setText(notificationDateTime);

        try {
            // Any exception from getInstance or getModuleLimit is caught here, so the row still
            // binds with the default module icon.
            holder.iconView.setImageResource(Session.getInstance().getModuleLimit(item.getModuleId()));
        } catch (Exception e) {
            holder.iconView.setImageResource(DrawableRes.defaultModuleIcon);
            e.printStackTrace();
        }
        // Unopened notifications get a different background
        if (item.getIsOpened().equalsIgnoreCase("N"))
            holder.getItemView().setBackgroundResource(ColorIds.unopenedBackground);
        else
            holder.getItemView().setBackgroundResource(ColorIds.openedBackground);


    }

    class NotificationViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        TextView titleView;
        TextView dateView;
        ImageView iconView;

        public NotificationViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ViewIds.notificationText);
            dateView = (TextView) view.findViewById(ViewIds.notificationDate);
            iconView = (ImageView) view.findViewById(ViewIds.moduleIcon);
        }
    }

}
