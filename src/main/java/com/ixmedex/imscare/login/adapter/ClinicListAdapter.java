/*
 * Shows client records as rows with a name, a check mark on the default entry and a delete icon.
 * The base adapter gets the layout, the list and the selection callback, then creates each Holder
 * through createViewHolder and fills it through bindItem. Delete taps are not acted on here; they
 * go as a Message to the Handler passed in, so whoever owns that Handler removes the item.
 */
package com.ixmedex.imscare.login.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;
import java.util.List;

public class ClinicListAdapter extends BaseRecyclerAdapter<ClinicListAdapter.Holder, ClientDataModel> {
    private Handler handler;
    private Context context4;

    public ClinicListAdapter(Context context, int adapterLayout,
                             List<ClientDataModel> itemList,
                             IndexedCallback onItemSelectedCallback,
                             Handler mHandler) throws InvalidResourceIdException {
        // The list is cast to ArrayList before the super call, so the List given must really be an
        // ArrayList.
        super(context, adapterLayout, (ArrayList) itemList, onItemSelectedCallback);

        this.handler=mHandler;
        // Kept only so bindItem can load the placeholder string from resources.
        context4 = context;
    }

    @Override
    public Holder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void bindItem(Holder holder, int position, ClientDataModel data) {


        final String clinicName = data.getClient_name();
        // Names that MiscUtils.isNullOrBlank flags show the not-available message, so the row
        // never has an empty label.
        if (MiscUtils.isNullOrBlank(clinicName))
            holder.mTxtClinicName.setText(context4.getString(R.string.msg_clinic_not_available));
        else
            holder.mTxtClinicName.setText(clinicName);

        // Only an isDefault value of "Y", in any letter case, shows the check. INVISIBLE rather
        // than GONE keeps the icon's space, so rows line up the same either way.
        if (data.getIsDefault().equalsIgnoreCase("Y")) {
            holder.imgChecked.setVisibility(View.VISIBLE);
        } else {
            holder.imgChecked.setVisibility(View.INVISIBLE);
        }
        // A recycled Holder gets a new listener on each bind, and that replaces the old one, so a
        // tap always reports the position from the latest bind.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2: delete request for the item at this position
                Message msg = new Message();
                msg.what = 2;
                // The position is captured when the row is bound, so the Handler gets the row
                // index as it stood at that bind.
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

    }
    /**
     * The fields are package-private so ButterKnife's binding class can assign them; the binding
     * happens once, in the constructor.
     */
    static class Holder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.txtClinicName)
        TextView mTxtClinicName;
        @BindView(R.id.imgChecked)
        ImageView imgChecked;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
