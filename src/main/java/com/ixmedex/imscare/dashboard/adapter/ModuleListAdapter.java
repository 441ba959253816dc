/*
 * Recycler adapter showing one row per login-response module: bindItem looks up a localized name
 * from the module id and sets the item's icon as the row background. Holders bind their views
 * through ButterKnife when created, and unknown ids produce an empty name.
 */
package com.ixmedex.imscare.dashboard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import java.util.ArrayList;

public class ModuleListAdapter extends BaseRecyclerAdapter<ModuleListAdapter.Holder, LoginResponseDao.Modules.Module> {
    /**
     * Kept separately for the string lookups in getModuleName.
     */
    Context context2;

    /**
     * Propagates InvalidResourceIdException from the base adapter constructor.
     */
    public ModuleListAdapter(Context context, @LayoutRes int itemLayoutId, ArrayList<LoginResponseDao.Modules.Module> items, IndexedCallback callback) throws InvalidResourceIdException {
        super(context, itemLayoutId, items, callback);
        this.context2 = context;
    }

    private String getModuleName(String moduleId) {

        // Ids are matched as strings, so "200" gives the barcode menu label while "201" falls to
        // the default; moduleId must not be null, since switching on a null String throws
        // NullPointerException.
        switch (moduleId) {
            case "73":
                return context2.getString(R.string.menu_appointments);
            case "90":
                return context2.getString(R.string.menu_documents);
            case "114":
                return context2.getString(R.string.menu_art_calendar);
            case "116":
                return context2.getString(R.string.menu_messages);
            case "84":
                return context2.getString(R.string.menu_billing);
            case "200":
                return context2.getString(R.string.menu_barcode);
            case "74":
                return context2.getString(R.string.menu_prescriptions);
            case "300":
                return context2.getString(R.string.allergy_shots_title);
            case "335":
                return context2.getString(R.string.auth_ref_request);
            default:
                return "";
        }
    }

    @Override
    public Holder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void bindItem(Holder holder, int position, LoginResponseDao.Modules.Module item) {

        String moduleName = getModuleName(item.getModuleid());
        holder.mTxtModuleName.setText(moduleName);
        // getIcon is used as a drawable resource id; a value of 0 clears the background.
        holder.imgModuleIcon.setBackgroundResource(item.getIcon());
    }


    static class Holder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.txtModuleName)
        TextView mTxtModuleName;
        @BindView(R.id.imgModuleIcon)
        ImageView imgModuleIcon;

        public Holder(View itemView) {
            super(itemView);
            // Binding once here, per holder, lets bindItem reuse the fields for every recycled
            // position.
            ButterKnife.bind(this, itemView);
        }
    }
}
