/*
 * Builds an ActivityTelemedicineMpBinding from a view tree with four tiles, a control row and a
 * bottom bar, and binds no variables or observable fields. The public constructor has the library
 * gather 50 views by id into slots 1 to 50 of a 51-slot array, with the root in slot 0. The
 * private constructor casts every slot to its view type and passes each one exactly once to the
 * parent, in the parent's parameter order. The root's tag is then cleared, the binding is attached
 * to the root, and one pass is requested. The mDirtyFlags counter is locked on this object and
 * read or written by four methods.
 */
package com.ixmedex.telemedicine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LargeLayoutAltBinding extends ActivityTelemedicineMpBinding {

    /**
     * A null value means no other layouts are included, so mapBindings only looks at views in this
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slot indexes in the bindings array. The map is filled once,
     * when the class loads, and is shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    // maps view ids to their slot in the bindings array
    static {
        // Slot 0 is left for the root view, so the first id takes slot 1.
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.content_layout, 1);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.tile_area, 2);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile, 3);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_frame, 4);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_holder, 5);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_image, 6);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_label, 7);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_sub_label, 8);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_icon, 9);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_overlay, 10);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_action_holder, 11);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_extra_holder, 12);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_tile_extra_icon, 13);
        // Each tile group fills a consecutive run of slots: the second tile takes 14 to 20, the
        // third 21 to 27 and the fourth 28 to 34.
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile, 14);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_frame, 15);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_holder, 16);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_image, 17);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_label, 18);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_icon, 19);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_tile_indicator, 20);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile, 21);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_frame, 22);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_holder, 23);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_image, 24);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_label, 25);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_icon, 26);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_tile_indicator, 27);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile, 28);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_frame, 29);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_holder, 30);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_image, 31);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_label, 32);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_icon, 33);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_tile_indicator, 34);
        // The control section starts at slot 35, directly after the last tile slot, 34.
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.controls_layout, 35);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.controls_row, 36);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_control, 37);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_control_icon, 38);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.first_control_label, 39);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_control, 40);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_control_icon, 41);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.second_control_label, 42);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.bottom_bar, 43);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_control, 44);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.third_control_icon, 45);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_control, 46);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fourth_control_icon, 47);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fifth_control, 48);
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.fifth_control_icon, 49);
        // The highest slot is 50, which is why the array size passed to mapBindings is 51. Adding
        // an id means raising that size too.
        viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.divider, 50);
    }

    public LargeLayoutAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to finish before the private constructor runs, because that constructor
        // only reads the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, includedLayouts, viewIndexMap));
    }
    private LargeLayoutAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order decides the order of arguments here, not the slot numbers.
        // For example, the bottom_bar id sits in slot 43, is cast to RelativeLayout and is passed
        // second. The divider in slot 50 is cast to a plain View and passed twentieth. A view of a
        // different type in a slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[50]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            );
        // linearRoot's tag is cleared here, before setRootTag ties this binding to root.
        this.linearRoot.setTag(null);
        setRootTag(root);
        // This call runs after the field initializer that set mDirtyFlags to -1, so it leaves the
        // flag at 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 is enough because this binding has only one kind of change, so any
                // nonzero value means a pass is owed.
                mDirtyFlags = 0x1l;
        }
        // This schedules a pass that later calls executeBindings on this instance.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true for both the start value (-1) and 1, and false only after
            // executeBindings has stored 0.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to the parent, no field change can trigger a rebind, so
        // false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expressions or views are updated.
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
