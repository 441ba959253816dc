/*
 * Fills each billing statement row with the amount due and the upload day, month and year.
 * BaseRecyclerAdapter calls createViewHolder to look up the row's four TextViews once per view,
 * and bindItem to write one statement into them. The upload time string is cut to its date part
 * and then passed to three separate formatting calls.
 */
package com.ixmedex.modules.billing.adapter;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;

public class BillingStatementAdapter extends BaseRecyclerAdapter<BillingStatementAdapter.ViewHolder,
        BillingListResponseDao.BillingStatement> {

    public BillingStatementAdapter(Context context, int layout,
                                   ArrayList<BillingListResponseDao.BillingStatement> data,
                                   IndexedCallback listener) throws InvalidResourceIdException {
        super(context, layout, data, listener);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, int position, BillingListResponseDao.BillingStatement item) {
        String uploadDate;

        holder.amountView.setText(item.getAmount_due());

        // AndroidVersionChecker.isVersion25Active() decides which getter supplies the timestamp.
        // Both branches keep the first ten characters, the yyyy-MM-dd part, so a value shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        if(AndroidVersionChecker.isVersion25Active()) {
            uploadDate = item.getUploadDate().substring(0, 10);
        } else {
            uploadDate = item.getUpload_timestamp().substring(0, 10);
        }

        // Each call reads the same yyyy-MM-dd string with a different output pattern: MMM for the
        // month, dd for the day and yyyy for the year.
        String month = DateFormatUtils.formatTimeOfDay(uploadDate, "yyyy-MM-dd", "MMM", getContext());
        holder.uploadMonthView.setText(month);

        String date = DateFormatUtils.formatTimeOfDay(uploadDate, "yyyy-MM-dd", "dd", getContext());
        holder.uploadDateView.setText(date);

        String year = DateFormatUtils.formatTimeOfDay(uploadDate, "yyyy-MM-dd", "yyyy", getContext());
        holder.uploadYearView.setText(year);
    }

    /**
     * Each view found by its ViewIds id is cast to TextView. If an id is missing from the row
     * layout, that field stays null and bindItem then fails on setText.
     */
    static class ViewHolder extends BaseViewHolder {
        private TextView uploadDateView;

        private TextView uploadMonthView;

        private TextView amountView;

        private TextView uploadYearView;

        public ViewHolder(View rootView) {
            super(rootView);

            uploadDateView = (TextView) rootView.findViewById(ViewIds.BILLING_UPLOAD_DATE);
            uploadMonthView = (TextView) rootView.findViewById(ViewIds.BILLING_UPLOAD_MONTH);
            uploadYearView = (TextView) rootView.findViewById(ViewIds.BILLING_UPLOAD_YEAR);
            amountView = (TextView) rootView.findViewById(ViewIds.BILLING_AMOUNT_DUE);
        }
    }
}
