/*
 * Binds pharmacy records to list rows and wires up the rows' actions. Each bind fills the name,
 * street, city line and phone, hiding any empty field. It marks the row matching selectedPharmacy
 * and sets an optional type label. Taps on the text report the row to the callback, the directions
 * icon opens a map query, and the phone number opens the dialer. setSelectedPharmacy changes which
 * row is marked, but only rows bound after the call show the change.
 */
package com.ixmedex.modules.prescriptions.pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.commonutils.utils.AlertDialogHelper;

import java.util.ArrayList;

public class PharmacyAdapter extends BaseRecyclerAdapter<PharmacyAdapter.PharmacyViewHolder, DmPharmacy> {

    /**
     * Kept here for the click handlers; it may be null, and then row taps do nothing.
     */
    IndexedCallback listener;
    /**
     * Compared by NCPDP id, ignoring case, on each bind; null means no row is marked.
     */
    DmPharmacy selectedPharmacy;
    Context context;

    public PharmacyAdapter(Context context, int layoutId, ArrayList<DmPharmacy> items, IndexedCallback listener) throws InvalidResourceIdException {
        super(context, layoutId, items, listener);
        this.listener = listener;
        this.context = context;
    }



    /**
     * Turns a color resource id into a color value through the adapter's context.
     */
    private int resolveColor(int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Builds the "city, state, zip" line. For city "Reno", state "NV" and zip "89501" it gives
     * "Reno, NV, 89501". A null state or zip is skipped with its comma, but an empty one still
     * adds ", ". A null city gives a line that starts with ", ".
     */
    private String buildAddress(DmPharmacy model) {

        StringBuilder stringBuilder = new StringBuilder()
                .append(StringUtils.orEmpty(model.getCity()));

        if (model.getState() != null) {
            stringBuilder.append(", ").append(StringUtils.orEmpty(model.getState()));
        }

        if (model.getZip() != null) {
            stringBuilder.append(", ").append(StringUtils.orEmpty(model.getZip()));
        }

        return stringBuilder.toString();
    }


    @Override
    public PharmacyViewHolder createViewHolder(View itemView) {

        return new PharmacyViewHolder(itemView);
    }

    @Override
    public void bindItem(PharmacyViewHolder holder, final int position, final DmPharmacy pharmacy) {

        // A pharmacy with a null id is never marked, even if the selected pharmacy also has a null
        // id.
        if (selectedPharmacy != null && selectedPharmacy.getNcpdpId() != null
                && selectedPharmacy.getNcpdpId()
                .equalsIgnoreCase(pharmacy.getNcpdpId())) {
            // The selected row gets an orange bar and the same orange at 20% opacity as its
            // background.
            holder.selectionBar.setVisibility(View.VISIBLE);
            holder.selectionBar.setBackgroundColor(ThemeColors.getInstance().getOrangeColor());
            holder.rowBackground.setBackgroundColor(AppUtils.withAlpha(ThemeColors.getInstance().getOrangeColor(), 0.2f));
        } else {
            // Both branches set the bar and the background, so a recycled row never keeps an
            // earlier row's highlight.
            holder.selectionBar.setVisibility(View.INVISIBLE);
            holder.rowBackground.setBackgroundColor(resolveColor(ColorIds.rowBackground));
        }

        // orEmpty keeps nulls out of the text views and lets the isEmpty checks below decide what
        // is shown.
        final String name = StringUtils.orEmpty(pharmacy.getName());
        final String address = StringUtils.orEmpty(pharmacy.getAddress());
        final String phone = StringUtils.orEmpty(pharmacy.getPhone());
        String city = buildAddress(pharmacy);

        holder.nameView.setText(name);

        holder.addressView.setText(address);
        // Each field is shown or hidden on every bind, because the row may have been recycled from
        // a different pharmacy.
        if (address.isEmpty()) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
        }


        holder.cityView.setText(city);
        if (city.isEmpty()) {
            holder.cityView.setVisibility(View.GONE);
        } else {
            holder.cityView.setVisibility(View.VISIBLE);
        }

        String mapType = "q";

        // Builds a map query from address and city. For example, address "12 Main St" and the city
        // line above give the query "12 Main St,Reno, NV, 89501" after "geo:0,0?q=", with its
        // other reserved characters encoded. With no address, only the city part follows q=.
        final String mapUri = "geo:0,0?" + mapType + "="
                + Uri.encode((!address.isEmpty() ? (address) + "," : "")
                + (!city.isEmpty() ? (city) : ""), " ,");

        // The map area is hidden only when there is neither a street nor a city line to search
        // for.
        if (city.isEmpty() && address.isEmpty()) {
            holder.mapLayout.setVisibility(View.GONE);
        } else {
            holder.mapLayout.setVisibility(View.VISIBLE);
        }



        holder.phoneView.setText(phone);

        if (phone.isEmpty()) {
            holder.phoneView.setVisibility(View.GONE);
        } else {
            holder.phoneView.setVisibility(View.VISIBLE);

        }


        // The name, street and city views all report the same position and pharmacy, captured when
        // the row was bound.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexedValue(position, pharmacy);
                }
            }
        });

        holder.addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexedValue(position, pharmacy);
                }

            }
        });

        holder.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexedValue(position, pharmacy);
                }
            }
        });


        // Opens the geo URI with ACTION_VIEW, so any installed app that handles map queries can
        // show it.
        holder.directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(mapUri));
                getContext().startActivity(intent);
            }
        });

        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Devices without telephony get an explanation dialog instead of the dialer.
                boolean canCall = getContext().getPackageManager()
                        .hasSystemFeature(
                                PackageManager.FEATURE_TELEPHONY);
                if (canCall) {
                    // ACTION_DIAL only fills in the number in the dialer; the user still has to
                    // place the call.
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"
                                + phone));
                        getContext().startActivity(intent);
                    }
                } else {

                    // The dialog has just an "Ok" button and no listener, so it only informs the
                    // user.
                    new AlertDialogHelper(getContext()).buildDialog(
                            getContext().getString(ResourceIds.dialogTitle), getContext()
                                    .getString(ResourceIds.telephonyNotSupported), false, null, null,
                            "Ok", null, null,
                            null);
                }
            }
        });

        // Below this version check the type label's visibility is never set here, so it keeps
        // whatever state the layout or an earlier bind left.
        if (AndroidVersionChecker.isVersion25Allowed()) {


            final String pharmacyType = StringUtils.orEmpty(pharmacy.getPharmacyType());

            // "P" shows "Preferred" and "D" shows "Default"; any other value, including empty or
            // null, hides the label.
            switch (pharmacyType) {

                case "P":
                    holder.typeLabel.setVisibility(View.VISIBLE);
                    holder.typeLabel.setText("Preferred");
                    break;
                case "D":
                    holder.typeLabel.setText("Default");
                    holder.typeLabel.setVisibility(View.VISIBLE);
                    break;

                default:
                    holder.typeLabel.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Does not notify the adapter, so the caller must trigger a rebind for the highlight to move.
     */
    public void setSelectedPharmacy(DmPharmacy selectedPharmacy) {
        this.selectedPharmacy = selectedPharmacy;
    }

    /**
     * Looks up the row's views once, when the holder is created, so bindItem can reuse them.
     */
    public class PharmacyViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        View rootView;
        TextView nameView;
        TextView addressView;
        TextView cityView;
        TextView phoneView;
        ImageView directionsButton;
        LinearLayout selectionBar, rowBackground, mapLayout;
        TextView typeLabel;


        public PharmacyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            this.nameView = (TextView) itemView.findViewById(ViewIds.tvPharmacyName);
            this.addressView = (TextView) rootView.findViewById(ViewIds.tvPharmacyAddress);
            this.cityView = (TextView) rootView.findViewById(ViewIds.tvPharmacyCity);
            this.phoneView = (TextView) rootView.findViewById(ViewIds.tvPharmacyPhone);

            this.selectionBar = (LinearLayout) rootView.findViewById(ViewIds.llSelectionBar);
            this.rowBackground = (LinearLayout) rootView.findViewById(ViewIds.llRowBackground);
            this.mapLayout = (LinearLayout) rootView.findViewById(ViewIds.llMap);
            this.directionsButton = (ImageView) rootView.findViewById(ViewIds.ivDirections);
            this.typeLabel = (TextView) rootView.findViewById(ViewIds.tvPharmacyType);

        }
    }


}
