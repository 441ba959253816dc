/*
 * Supplies the rows of the multi-select dialog. Each row shows a SpinnerItem's label and a
 * checkbox bound to that item's checked flag, so the model list keeps the checked state while rows
 * scroll and get recycled. The spinner reads and changes those same models through the list view.
 */
package com.ixmedex.modules.todaysvisit.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ViewIds;

import java.util.List;

public class SelectionAdapter extends ArrayAdapter<SpinnerItem> {

    private final Context context;
    private List<SpinnerItem> items;

    public SelectionAdapter(final Context context, final int resource, final List<SpinnerItem> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Inflates a new row or reuses convertView with its cached holder, then sets the label,
     * checkbox state and fixed styling.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View rowView = convertView;
        ViewHolder viewHolder = null;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(LayoutIds.multiSelectItem, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) rowView.findViewById(ViewIds.itemLabel);
            viewHolder.checkBox = (CheckBox) rowView.findViewById(ViewIds.itemCheckBox);

             // The listener is attached once per inflated row and reads the row's current position
             // from the checkbox tag, so a recycled row writes to the right item.
             viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        getItem((int)buttonView.getTag()).setChecked(true);
                    } else {
                        getItem((int)buttonView.getTag()).setChecked(false);
                    }
                }
            });

            viewHolder.checkBox.setTag(position);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
            // The tag must be updated before setChecked below, because setChecked fires the
            // listener, which would otherwise write this row's state into the item the row showed
            // before.
            viewHolder.checkBox.setTag(position);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        SpinnerItem d = items.get(position);

        if (position == 0) 
            isEnabled(1);

        holder.checkBox.setChecked(getItem(position).isChecked());
        
        holder.label.setText(d.getName());
        holder.label.setTextColor(context.getResources().getColor(ColorIds.itemTextColor));
        holder.label.setTypeface(null, 0);
        holder.label.setPadding(20, 0, 0, 0);
        rowView.setBackgroundColor(context.getResources().getColor(ColorIds.itemBackground));

        return rowView;

    }

    /**
     * Caches a row's label and checkbox, so reused rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView label;
        private CheckBox checkBox;
    }
}
