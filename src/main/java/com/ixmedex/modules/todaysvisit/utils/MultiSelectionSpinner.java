/*
 * Spinner that lets the user pick several strings instead of one. Tapping it opens a dialog of
 * checkable rows, and the closed spinner shows a single entry that summarizes the picks. setItems
 * must come first, because it creates the items and selected arrays that every other method
 * indexes in parallel. Each performClick builds a fresh dialog, takes a snapshot of the current
 * picks, and wires up row taps, a select-all checkbox, a clear button, OK, Cancel and back-out
 * handlers. Cancel and back-out restore the snapshot, while OK keeps the edits. SelectionAdapter
 * and SpinnerItem hold each row's checked state alongside the selected array.
 */
package com.ixmedex.modules.todaysvisit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MultiSelectionSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener
{

        /**
         * Option labels, null until setItems is called, and parallel by index to selected.
         */
        String[] items = null;

        /**
         * selected[i] is true when items[i] is picked; each setItems replaces it with a fresh
         * all-false array.
         */
        boolean[] selected = null;

        /**
         * Summary taken when the dialog opens; it is put back into the adapter when the dialog is
         * cancelled or Cancel is pressed.
         */
        private String selectionSummary;

        /**
         * The spinner's own adapter. It is cleared before each add, so it holds one string, the
         * current summary, and the closed spinner shows the picks as one line.
         */
        ArrayAdapter<String> adapter;

        /**
         * Number of true entries in selected, recounted after each change; savedCount is its
         * snapshot at dialog open and is restored on cancel.
         */
        private int selectedCount = 0;
        private int savedCount = 0;
        /**
         * Count label in the dialog's custom title; null until the first performClick.
         */
        private TextView summaryView;
        private AlertDialog dialog;
        private Context context;
        AlertDialog.Builder dialogBuilder;

        /**
         * Installs the summary adapter through super.setAdapter, because this class's own
         * setAdapter throws.
         */
        public MultiSelectionSpinner(Context context, AttributeSet attrs)
        {
                super(context, attrs);
                this.context = context;
                adapter = new ArrayAdapter<String>(context,
                                LayoutIds.spinnerItem);
                super.setAdapter(adapter);
        }

        /**
         * Joins the picked labels in item order, each in brackets and separated by "], [ ". For
         * items {A, B, C} with A and C picked, it yields "[A], [ C]". someUnselected becomes true
         * after the first appended label, so only later labels get the separator.
         */
        private String buildSummary()
        {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                boolean someUnselected = false;
                for (int i = 0; i < items.length; i++)
                {
                        if (selected[i] == true)
                        {
                                if (someUnselected)
                                {
                                        sb.append("], [ ");
                                }
                                sb.append(items[i]);
                                someUnselected = true;
                        }
                }
                sb.append("]");

                // When nothing is picked only "[]" is left, so an empty string is returned
                // instead.
                if(sb.length() == 2){
                        return "";
                }
                return sb.toString();
        }

        public AlertDialog getAlertDialog()
        {
                return dialog;
        }

        /**
         * Indices of picked items in ascending order; throws NullPointerException if setItems was
         * never called, since items is still null.
         */
        public List<Integer> getSelectedIndicies()
        {
                List<Integer> indicies = new LinkedList<Integer>();
                for (int i = 0; i < items.length; ++i)
                {
                        if (selected[i])
                        {
                                indicies.add(i);
                        }
                }
                return indicies;
        }

        /**
         * Picked labels in item order, matching getSelectedIndicies position for position.
         */
        public List<String> getSelectedStrings()
        {
                List<String> selection = new LinkedList<String>();
                for (int i = 0; i < items.length; ++i)
                {
                        if (selected[i])
                        {
                                selection.add(items[i]);
                        }
                }
                return selection;
        }

        public String getStrBuilder()
        {
                return selectionSummary;
        }

        public ArrayAdapter<String> get_proxyAdapter()
        {
                return adapter;
        }

        /**
         * Unpicks every item and sets the spinner text to the empty summary; it changes neither
         * selectedCount nor the dialog's count label.
         */
        public void resetSelection()
        {
                for (int i = 0; i < items.length; i++)
                {
                        selected[i] = false;
                }
                adapter.clear();
                adapter.add(buildSummary());

        }

        /**
         * Multi-choice callback: stores the new state, recounts, then refreshes the title count
         * and the spinner summary. A null selected, or a which outside its range, throws.
         */
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked)
        {
                if (selected != null && which < selected.length)
                {
                        selected[which] = isChecked;
                        selectedCount = 0;
                        for (int i = 0; i < selected.length; i++)
                        {
                                if (true == selected[i])
                                {
                                        selectedCount++;
                                }
                        }
                        if (summaryView != null)
                        {
                                summaryView.setText(getResources().getString(ResourceIds.selectedCountFormat,
                                                selectedCount));
                        }

                        adapter.clear();
                        adapter.add(buildSummary());
                        // This is Spinner's position overload, which shows the single summary
                        // entry; it is not the int[] selection method below.
                        setSelection(0);
                } else
                {
                        throw new IllegalArgumentException("Argument 'which' is out of bounds.");
                }
        }

        /**
         * Opens the selection dialog in place of the normal dropdown; returning true without
         * calling super keeps the default popup from showing. The dialog is rebuilt on every
         * click, so its handlers work from the state at that click.
         */
        @Override
        public boolean performClick()
        {
                dialogBuilder = new AlertDialog.Builder(getContext());
                // Snapshots of the count, picks and summary let Cancel or back-out restore them
                // exactly. The clone is needed because selected is edited in place while the
                // dialog is open.
                savedCount = selectedCount;
                final boolean[] savedSelection = selected.clone();
                selectionSummary = MultiSelectionSpinner.this.buildSummary();
                LayoutInflater layoutInflater =
                                (LayoutInflater) getContext().getSystemService(
                                                Context.LAYOUT_INFLATER_SERVICE);
                View customTitleView = layoutInflater.inflate(LayoutIds.multiSelectDialogTitle, null);
                dialogBuilder.setCustomTitle(customTitleView);
                // Kept in a field so that onClick and the dialog handlers can update the count
                // label.
                summaryView = (TextView) customTitleView.findViewById(ViewIds.selectedCountText);
                summaryView.setText(getContext().getString(ResourceIds.selectedCountFormat, selectedCount));
                final CheckBox cb = customTitleView.findViewById(ViewIds.selectAllCheckBox);
                // Null listener for now; the real OK handler is attached to the button after
                // show() below.
                dialogBuilder.setPositiveButton(getResources().getString(ResourceIds.positiveButtonLabel), null);
                // Cancel restores the snapshot taken above, including the old summary string, and
                // the dialog then closes.
                dialogBuilder.setNegativeButton(getResources().getString(ResourceIds.negativeButtonLabel), new DialogInterface.OnClickListener()
                {
                        public void onClick(DialogInterface dialog, int which)
                        {
                                for (int i = 0, l = selected.length; i < l; i++)
                                        selected[i] = savedSelection[i];
                                adapter.clear();
                                adapter.add(selectionSummary);
                                selectedCount = savedCount;
                        }
                });
                // The neutral button also gets its handler after show(), so pressing it clears the
                // picks without closing the dialog.
                dialogBuilder.setNeutralButton(getResources().getString(ResourceIds.neutralButtonLabel), null);
                // One SpinnerItem per label, checked from the snapshot; the tag passed is always
                // "Y".
                List<SpinnerItem> spinnerProperties = new ArrayList<SpinnerItem>();
                List<String> itemList = Arrays.asList(items);
                SpinnerItem spinnerItem;
                for (int i = 0; i < itemList.size(); i++)
                {
                        spinnerItem = new SpinnerItem(itemList.get(i),"Y", savedSelection[i]);
                        spinnerProperties.add(spinnerItem);
                }

                final SelectionAdapter selectionAdapter = new SelectionAdapter(context, LayoutIds.multiSelectItem, spinnerProperties);
                // Setting an adapter on the builder gives the dialog a list, so getListView
                // returns it after create().
                dialogBuilder.setAdapter(selectionAdapter, null);

                dialog = dialogBuilder.create();

                final ListView listView = dialog.getListView(); 
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(selectionAdapter);
                // A row tap toggles the row's checkbox, which the row layout must hold as its
                // second child, then copies the new state into selected.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
                        {
                                RelativeLayout layout = (RelativeLayout) view; 
                                CheckBox itemCheck = (CheckBox)layout.getChildAt(1);
                                itemCheck.setChecked(!itemCheck.isChecked()); 
                                if (selected != null && position < selected.length)
                                {
                                        selected[position] = itemCheck.isChecked();
                                        selectedCount = 0;
                                        for (int i = 0; i < selected.length; i++)
                                        {
                                                if (true == selected[i])
                                                {
                                                        selectedCount++;
                                                }
                                        }
                                        Integer total = selectedCount;
                                        
                                        // The select-all box follows the rows: it is checked only
                                        // when every item is picked (3 of 3) and unchecked
                                        // otherwise (2 of 3).
                                        if(total < selected.length){
                                                cb.setChecked(false);  
                                        }
                                        if(selectedCount == selected.length){
                                                cb.setChecked(true);
                                        }

                                        if (summaryView != null)
                                        {
                                                summaryView.setText(getResources().getString(
                                                                ResourceIds.selectedCountFormat, selectedCount));
                                        }

                                        adapter.clear();
                                        adapter.add(buildSummary());
                                        setSelection(0);
                                } else
                                {
                                        throw new IllegalArgumentException(
                                                        "Argument 'which' is out of bounds.");
                                }
                        }
                });
                // Each time the dialog shows, the count and select-all state are recomputed from
                // selected, and the ListView's checked positions are synced to it.
                dialog.setOnShowListener(new DialogInterface.OnShowListener()
                {
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                                boolean allSelected = true;
                                selectedCount = 0;
                                for (int i = 0; i < selected.length; i++)
                                {
                                        if (selected[i])
                                        {
                                                selectedCount++;
                                        }
                                        else
                                        {
                                                allSelected = false;
                                        }
                                }
                                cb.setChecked(allSelected);

                                summaryView.setText(getResources().getString(ResourceIds.selectedCountFormat,
                                                selectedCount));
                               
                                for(int i=0; i<selected.length; i++)
                                {
                                        listView.setItemChecked(i, selected[i]);
                                }
                        }
                });

                dialog.show();

        // The buttons exist only once the dialog is shown, so their listeners are attached here. A
        // listener set directly on the Button replaces the dialog's automatic dismiss.
        Button testNeut = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        testNeut.setOnClickListener(new View.OnClickListener(){
            // Clear unpicks every item, unchecks every row model and the select-all box, and
            // resets the count to 0, while the dialog stays open.
            public void onClick(View v){
                adapter.clear();
                Arrays.fill(selected, false);
                for(int i=0; i<selected.length; i++){
					SpinnerItem c = (SpinnerItem)listView.getItemAtPosition(i);
					c.setChecked(false);
				}
				selectionAdapter.notifyDataSetChanged();
                cb.setChecked(false);
                summaryView.setText(getResources().getString(ResourceIds.selectedCountFormat,
                                                0));
                                        selectedCount = 0;
            }
        });


        // -1 is AlertDialog.BUTTON_POSITIVE. OK only dismisses, and dismissing does not fire the
        // cancel listener, so the edits made in the dialog are kept.
        Button buttonPositive = dialog.getButton(-1);
        buttonPositive.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
            dialog.dismiss();
                }

        });
        
                dialog.setCancelable(true);

                // A back press or an outside tap cancels the dialog; this restores the snapshot
                // just as Cancel does.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {

                        public void onCancel(DialogInterface dialog)
                        {
                                for (int i = 0, l = selected.length; i < l; i++)
                                        selected[i] = savedSelection[i];
                                adapter.clear();
                                adapter.add(selectionSummary);
                                selectedCount = savedCount;
                        }
                });
                // Select-all: checking it picks every item and rebuilds the summary, and
                // unchecking it clears every item and the count. The row models are updated and
                // the adapter notified, so the visible checkboxes redraw.
                cb.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                                if(cb.isChecked())
                                {
                                        Arrays.fill(selected, true);
                                        for(int i=0; i<selected.length; i++){
                                                SpinnerItem c = (SpinnerItem)listView.getItemAtPosition(i);
                                                c.setChecked(true);
                                        }
                                        selectionAdapter.notifyDataSetChanged();

                                        String strSelected =
                                                        getResources().getString(ResourceIds.selectedCountFormat,
                                                                        selected.length);

                                        summaryView.setText(strSelected);
                                        selectedCount = selected.length;
                                        adapter.clear();
                                        adapter.add(buildSummary());
                                }
                                else
                                {
                                        adapter.clear();
                                        Arrays.fill(selected, false);
                                        for(int i=0; i<selected.length; i++){
							                SpinnerItem c = (SpinnerItem)listView.getItemAtPosition(i);
							                c.setChecked(false);
						                }
                                        selectionAdapter.notifyDataSetChanged();
                                        summaryView.setText(getResources().getString(ResourceIds.selectedCountFormat,
                                                0));
                                        selectedCount = 0;
                                }
                        }
                });

                return true;
        }

        /**
         * Rejects outside adapters, so the summary adapter set in the constructor stays in place.
         */
        @Override
        public void setAdapter(SpinnerAdapter adapter)
        {
                throw new RuntimeException(
                                "setAdapter is not supported by MultiSelectSpinner.");
        }

        /**
         * Replaces the labels and starts with nothing picked; call this before any other method.
         */
        public void setItems(String[] items)
        {
                this.items = items;
                selected = new boolean[items.length];
                Arrays.fill(selected, false);
        }

        /**
         * Marks every label equal to an entry of selection, adding to the earlier picks; strings
         * with no match are ignored. It updates neither the spinner summary nor selectedCount.
         */
        public void setSelection(String[] selection)
        {
                for (String cell : selection)
                {
                        for (int j = 0; j < items.length; ++j)
                        {
                                if (items[j].equals(cell))
                                {
                                        selected[j] = true;
                                }
                        }
                }
        }

        /**
         * List form of setItems, with the same reset of selected.
         */
        public void setItems(List<String> items)
        {
                this.items = items.toArray(new String[items.size()]);
                selected = new boolean[this.items.length];
                Arrays.fill(selected, false);
        }

        /**
         * List form of the string setSelection, with the same matching rules.
         */
        public void setSelection(List<String> selection)
        {
                for (String cell : selection)
                {
                        for (int j = 0; j < items.length; ++j)
                        {
                                if (items[j].equals(cell))
                                {
                                        selected[j] = true;
                                }
                        }
                }
        }

        /**
         * Marks the given indices as picked. An out-of-range index throws after the earlier ones
         * have been applied, so {0, 5} on three items picks 0 and then throws on 5.
         */
        public void setSelection(int[] selectedIndicies)
        {
                for (int index : selectedIndicies)
                {
                        if (index >= 0 && index < selected.length)
                        {
                                selected[index] = true;
                        }
                        else
                        {
                                throw new IllegalArgumentException("Index " + index
                                                + " is out of bounds.");
                        }
                }
        }
}
