/*
 * Binds Prescription items into RecyclerView rows on top of BaseRecyclerAdapter, whose bindItem
 * receives each holder and item. Each bind runs six steps in a fixed order: drug name, the
 * quantity and instruction block, notes, date, pharmacy name, then the ReconnectState colors. The
 * quantity block is driven by two adapter-wide flags, the status string set through setStatus and
 * pharmacyEnabled read once from the Android version check, plus each item's kind, status,
 * quantity and count fields. Branches set visibility explicitly because holders are reused across
 * items; any view a branch leaves untouched keeps whatever the previous bind gave it.
 */
package com.ixmedex.modules.prescriptions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.utils.ReconnectState;

import java.util.ArrayList;

public class PrescriptionAdapter extends BaseRecyclerAdapter<PrescriptionAdapter.PrescriptionViewHolder, Prescription> {

    IndexedCallback listener;
    Context context;
    ArrayList<Prescription> prescriptions;
    /**
     * Adapter-wide mode read by bindQuantity, starting as "N"; the comparison is case-sensitive,
     * and any value other than "Y" or "N" always lands in the branch that hides the quantity
     * block.
     */
    String status = "N";
    /**
     * The constructor replaces this with the result of the Android 12 check, so the initial true
     * never reaches a bind.
     */
    boolean pharmacyEnabled = true;
    /**
     * Singleton whose getAttempts() value is applied as a color int to the name, pharmacy and
     * quantity texts and to the result card.
     */
    private ReconnectState colorHelper;

    /**
     * Keeps its own references to the context, list and listener besides passing them to the base
     * class; it declares InvalidResourceIdException, so callers must handle it.
     */
    public PrescriptionAdapter(Context context, int layoutIdInput, ArrayList<Prescription> listItems, IndexedCallback listenerInput) throws InvalidResourceIdException {
        super(context, layoutIdInput, listItems, listenerInput);
        this.context = context;
        this.prescriptions = listItems;
        this.listener = listenerInput;
        this.pharmacyEnabled = AndroidVersionChecker.isVersionAtLeast12();
        this.colorHelper = ReconnectState.getInstance();
    }

    /**
     * Looks up each row view once when the holder is made, so the bind steps reuse these
     * references rather than searching the row on every bind.
     */
    class PrescriptionViewHolder extends BaseViewHolder {
        TextView drugNameText;
        ImageView expandIcon;
        TextView pharmacyText;
        LinearLayout detailsLayout;
        LinearLayout dosageLayout;
        TextView dosageText;
        TextView dateText;
        LinearLayout timeLayout;
        TextView timeText;
        TextView statusText;
        LinearLayout pharmacyLayout;        
        TextView quantityLabel;        
        TextView pharmacyNameText;
        CardView dispenseCard;
        CardView resultCard;
        TextView quantityText;
        TextView refillText;        
        TextView instructionText;
        TextView noteText;

        public PrescriptionViewHolder(View itemView) {
            super(itemView);
            drugNameText = itemView.findViewById(ViewIds.drug_name_text);
            expandIcon = itemView.findViewById(ViewIds.expand_icon);
            pharmacyText = itemView.findViewById(ViewIds.pharmacy_text);
            detailsLayout = itemView.findViewById(ViewIds.details_layout);
            dosageLayout = itemView.findViewById(ViewIds.dosage_layout);
            dosageText = itemView.findViewById(ViewIds.dosage_text);
            dateText = itemView.findViewById(ViewIds.date_text);
            timeLayout = itemView.findViewById(ViewIds.time_layout);
            timeText = itemView.findViewById(ViewIds.time_text);
            statusText = itemView.findViewById(ViewIds.status_text);
            pharmacyLayout = itemView.findViewById(ViewIds.pharmacy_layout);
            quantityLabel = itemView.findViewById(ViewIds.quantity_label);
            pharmacyNameText = itemView.findViewById(ViewIds.pharmacy_name_text);            
            dispenseCard = itemView.findViewById(ViewIds.dispense_card);
            resultCard = itemView.findViewById(ViewIds.result_card);
            quantityText = itemView.findViewById(ViewIds.quantity_text);
            refillText = itemView.findViewById(ViewIds.refill_text);            
            instructionText = itemView.findViewById(ViewIds.instruction_text);
            noteText = itemView.findViewById(ViewIds.note_text);
        }
    }

    private void applyColors(PrescriptionViewHolder holder) {
        // An exception from any of the three calls skips the rest of them and is only printed, so
        // a color failure does not propagate out of bindItem.
        try {
            holder.drugNameText.setTextColor(colorHelper.getAttempts());
            holder.pharmacyText.setTextColor(colorHelper.getAttempts());
            holder.resultCard.setCardBackgroundColor(colorHelper.getAttempts());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindName(PrescriptionViewHolder holder, Prescription item) {
        holder.drugNameText.setText(StringUtils.emptyIfNull(item.getDrugName()));
    }

    // Shows the date as "dd MMM yyyy", or nothing if it cannot be parsed
    private void bindDate(PrescriptionViewHolder holder, Prescription item) {
        // Starts empty so a parse failure still overwrites the date a recycled row showed before.
        String formattedDate = "";
        try {
            // The input must match yyyy-MM-dd; only InvalidDateFormatException is caught, so any
            // other exception from reformatDate propagates.
            formattedDate = DateFormatUtils.reformatDate(item.getDate(), "yyyy-MM-dd", "dd MMM yyyy");
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
        }
        holder.dateText.setText(formattedDate);
    }

    private void bindPharmacy(PrescriptionViewHolder holder, Prescription item) {
        // When enabled the name is always written, blank if the item has no pharmacy, so a
        // recycled row never shows a stale pharmacy; when disabled the whole layout is removed and
        // its text left alone.
        if (pharmacyEnabled) {
            holder.pharmacyLayout.setVisibility(View.VISIBLE);
            DmPharmacy pharmacy = item.getPharmacy();
            if (pharmacy != null) {
                String pharmacyName = pharmacy.getName();
                holder.pharmacyNameText.setText(StringUtils.emptyIfNull(pharmacyName));
            } else {
                holder.pharmacyNameText.setText("");
            }
        } else {
            holder.pharmacyLayout.setVisibility(View.GONE);
        }
    }

    // Type "2" is shown as "C", type "4" as "D", anything else as the given number
    private void setTypeLabel(String type, TextView textView, String number) {
        // Example: type "4" with number "3" shows "D", type "1" with number "3" shows "3"; the
        // number is ignored for types 2 and 4.
        if (type.equalsIgnoreCase("2")) {
            textView.setText("C");
        } else if (type.equalsIgnoreCase("4")) {
            textView.setText("D");
        } else {
            textView.setText(number);
        }
    }    

    private void bindQuantity(PrescriptionViewHolder holder, Prescription item) {
        // Four branches on status and pharmacyEnabled: "Y" with pharmacy, "Y" without, "N" with
        // pharmacy, and everything else, which includes "N" without pharmacy.
        if (status.equals("Y") && pharmacyEnabled) {
            // Kind "M" hides the dispense card, the result card and the quantity and shows the
            // default instruction instead of any quantity.
            if (item.getKind().equals("M")) {
                holder.dispenseCard.setVisibility(View.GONE);
                holder.resultCard.setVisibility(View.GONE);
                holder.quantityText.setVisibility(View.GONE);
                holder.instructionText.setText(context.getString(ResourceIds.default_instruction));
            } else {
                holder.dispenseCard.setVisibility(View.VISIBLE);
                holder.quantityText.setVisibility(View.VISIBLE);

                String drugType = "";
                // Items with status "A" show their alternate quantity; all others show the regular
                // quantity.
                if (item.getStatus().equalsIgnoreCase("A"))
                    drugType = item.getAlternateQuantity();
                else
                    drugType = item.getQuantity();

                int quantity = 0;
                try {
                    // Parsed as a double and truncated toward zero, so "2.7" shows 2 and "10"
                    // shows 10; an unparseable value is printed and leaves 0.
                    quantity = (int) Double.parseDouble(drugType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String typeText = String.valueOf(quantity);
                setTypeLabel(item.getQuantityType(), holder.quantityText, typeText);

                // Styling of the quantity badge depends on the item's status code
                switch (item.getStatus()) {
                    // Statuses "A" and "D" use the fixed quantity_text_color with their own
                    // backgrounds, while "Y", "C" and the default use the ReconnectState color on
                    // quantity_background.
                    case "A":
                        holder.instructionText.setText(item.getInstruction());
                        holder.expandIcon.setVisibility(View.GONE);
                        holder.quantityText.setVisibility(View.VISIBLE);

                        holder.quantityText.setTextColor(ContextCompat.getColor(context, ColorIds.quantity_text_color));
                        holder.quantityText.setBackground(ContextCompat.getDrawable(context, DrawableRes.quantity_background_a));

                        holder.dispenseCard.setVisibility(View.VISIBLE);
                        holder.resultCard.setVisibility(View.VISIBLE);
                        break;
                    case "Y":
                        holder.instructionText.setText(item.getInstruction());
                        holder.expandIcon.setVisibility(View.GONE);
                        holder.quantityText.setBackground(ContextCompat.getDrawable(context, DrawableRes.quantity_background));
                        holder.quantityText.setVisibility(View.VISIBLE);
                        holder.quantityText.setTextColor(colorHelper.getAttempts());
                        holder.dispenseCard.setVisibility(View.VISIBLE);
                        holder.resultCard.setVisibility(View.VISIBLE);
                        break;
                    case "D":
                        holder.instructionText.setText(item.getInstruction());
                        holder.expandIcon.setVisibility(View.GONE);
                        holder.quantityText.setVisibility(View.VISIBLE);
                        holder.quantityText.setTextColor(ContextCompat.getColor(context, ColorIds.quantity_text_color));
                        holder.quantityText.setBackground(ContextCompat.getDrawable(context, DrawableRes.quantity_background_d));
                        holder.dispenseCard.setVisibility(View.VISIBLE);
                        holder.resultCard.setVisibility(View.VISIBLE);
                        break;
                    case "C":
                        holder.instructionText.setText(item.getInstruction());
                        holder.expandIcon.setVisibility(View.GONE);
                        holder.quantityText.setBackground(ContextCompat.getDrawable(context, DrawableRes.quantity_background));
                        holder.quantityText.setVisibility(View.VISIBLE);
                        holder.quantityText.setTextColor(colorHelper.getAttempts());
                        holder.dispenseCard.setVisibility(View.VISIBLE);
                        holder.resultCard.setVisibility(View.VISIBLE);
                        break;
                    // NR keeps the result card but hides the dispense card, and leaves
                    // quantityText's color and background as the last bind set them.
                    case "NR":
                        holder.expandIcon.setVisibility(View.GONE);
                        holder.instructionText.setText(context.getString(ResourceIds.no_quantity_instruction));
                        holder.dispenseCard.setVisibility(View.GONE);
                        holder.resultCard.setVisibility(View.VISIBLE);
                        break;
                    // The default case is the only one here that hides the result card and leaves
                    // expandIcon unchanged.
                    default:
                        holder.instructionText.setText(item.getInstruction());
                        holder.quantityText.setVisibility(View.VISIBLE);
                        holder.quantityText.setBackground(ContextCompat.getDrawable(context, DrawableRes.quantity_background));

                        holder.quantityText.setTextColor(colorHelper.getAttempts());
                        holder.dispenseCard.setVisibility(View.VISIBLE);
                        holder.resultCard.setVisibility(View.GONE);
                        break;
                }
            }
        } else if (status.equals("Y") && !pharmacyEnabled) {
            // Without pharmacy support the count field replaces the quantity and status logic;
            // kind "M" hides the dispense card and quantity but leaves the result card as it was.
            if (item.getKind().equals("M")) {
                holder.dispenseCard.setVisibility(View.GONE);
                holder.quantityText.setVisibility(View.GONE);
                holder.instructionText.setText(context.getString(ResourceIds.default_instruction));
            } else {
                holder.dispenseCard.setVisibility(View.VISIBLE);
                holder.quantityText.setVisibility(View.VISIBLE);
                int qty = StringUtils.toInt(item.getCount());
                // A count of 0 shows "+" with the no-quantity instruction; a count of 3 shows "3"
                // with the quantity instruction.
                if (qty == 0) {
                    holder.quantityText.setText("+");
                    holder.instructionText.setText(context.getString(ResourceIds.no_quantity_instruction));
                } else {
                    holder.quantityText.setText(String.valueOf(qty));
                    holder.instructionText.setText(context.getString(ResourceIds.quantity_instruction));
                }
            }
        } else if (status.equals("N") && pharmacyEnabled) {
            holder.quantityText.setVisibility(View.VISIBLE);
            // An empty instruction makes the dispense card INVISIBLE rather than GONE, so it keeps
            // its space in the row.
            if (item.getInstruction().equalsIgnoreCase("")) {
                holder.dispenseCard.setVisibility(View.INVISIBLE);
            } else {
                holder.dispenseCard.setVisibility(View.VISIBLE);
            }
            holder.resultCard.setVisibility(View.GONE);
            holder.instructionText.setText(item.getInstruction());
            // Same count rule as above: 0 shows "+", any other value shows the number.
            int qty = StringUtils.toInt(item.getCount());
            if (qty == 0) {
                holder.quantityText.setText("+");
            } else {
                holder.quantityText.setText(String.valueOf(qty));
            }
        } else {
            // Reached for any status other than "Y" or "N", or for "N" while pharmacy support is
            // off; the result card is left untouched.
            holder.dispenseCard.setVisibility(View.GONE);
            holder.instructionText.setText(context.getString(ResourceIds.default_instruction));
            holder.quantityText.setVisibility(View.GONE);
        }
    }

    private void bindNotes(PrescriptionViewHolder holder, Prescription item) {
        // The note text goes into statusText; an empty note after emptyIfNull shows the empty_note
        // string instead.
        String note = StringUtils.emptyIfNull(item.getNotes());
        if (note.length() == 0) {
            holder.statusText.setText(context.getString(ResourceIds.empty_note));
        } else {
            holder.statusText.setText(note);
        }
    }
    

    @Override
    public PrescriptionViewHolder createViewHolder(View itemView) {
        // Builds the holder whose view lookups every bind step relies on.
        return new PrescriptionViewHolder(itemView);
    }

    @Override
    public void bindItem(PrescriptionViewHolder holder, int position, Prescription item) {
        // applyColors runs last and only touches the name, the pharmacy text and the result card,
        // which no earlier step colors.
        bindName(holder, item);
        bindQuantity(holder, item);
        bindNotes(holder, item);
        bindDate(holder, item);
        bindPharmacy(holder, item);
        applyColors(holder);
    }

    
    public void setStatus(String status) {
        // Only stores the new mode; rows already bound keep their look until bindItem runs for
        // them again.
        this.status = status;
    }

  
}
