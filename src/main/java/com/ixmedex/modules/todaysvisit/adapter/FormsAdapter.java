/*
 * Each DmForms in the list becomes a row through the base adapter. createViewHolder wraps a row
 * view once and looks up its name, status and icon views. bindItem then fills those cached views
 * for the row at that position. The signed and sign-required flags arrive as text, and together
 * they decide whether the icon shows and which of three status strings appears.
 */
package com.ixmedex.modules.todaysvisit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;

import java.util.ArrayList;

/**
 * One row per form of a visit: its name, whether it still needs the patient's signature, and a
 * tick once it is signed. A tap on a row goes to the IndexedCallback with the row's position, which
 * opens the form pager there.
 */
public class FormsAdapter extends BaseRecyclerAdapter<FormsAdapter.FormViewHolder, DmForms> {

    /**
     * Protected so subclasses can reach it; only the constructor sets it.
     */
    protected Handler eventHandler;

    public FormsAdapter(Context context, int layoutId, ArrayList<DmForms> forms, IndexedCallback callback,
                        Handler eventHandler) throws InvalidResourceIdException {
        // Only this call can throw, so any InvalidResourceIdException comes from the base
        // constructor and passes straight to the caller.
        super(context, layoutId, forms, callback);
        this.eventHandler = eventHandler;
    }

    @Override
    public FormViewHolder createViewHolder(View view) {
        return new FormViewHolder(view);
    }

    @Override
    public void bindItem(FormViewHolder holder, int position, DmForms form) {
        holder.formName.setText(form.getFormName());
        // With the literal first, a null flag reads as false instead of throwing; y and Y count as
        // yes, anything else as no.
        boolean signed = "Y".equalsIgnoreCase(form.getIsSigned());
        boolean required = "Y".equalsIgnoreCase(form.getSignRequired());
        // INVISIBLE, unlike GONE, keeps the icon's space, so unsigned rows take the same room as
        // signed ones.
        holder.signedIcon.setVisibility(signed ? View.VISIBLE : View.INVISIBLE);
        // Signed wins over required. Flags Y and Y give formSigned, N and Y give
        // formSignatureRequired, and N and N (or nulls) give formOptional.
        holder.formStatus.setText(getContext().getString(signed ? ResourceIds.formSigned
                : required ? ResourceIds.formSignatureRequired : ResourceIds.formOptional));
    }

    public static class FormViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final TextView formName;
        final TextView formStatus;
        final ImageView signedIcon;

        public FormViewHolder(View itemView) {
            // findViewById returns null for an id the row layout lacks, and bindItem would then
            // fail on that field.
            super(itemView);
            formName = itemView.findViewById(ViewIds.form_name);
            formStatus = itemView.findViewById(ViewIds.form_status);
            signedIcon = itemView.findViewById(ViewIds.form_signed_icon);
        }
    }
}
