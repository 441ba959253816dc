/*
 * Binds the activity_telemedicine_mp layout by having mapBindings fill a 51-slot array from the
 * root, then casting each slot to the field of ActivityTelemedicineMpBinding it belongs to.
 * sViewsWithIds assigns slots 1 to 50 to view ids, and slot 0 is passed as linearRoot. No
 * variables are bound: setVariable ignores its input, and the dirty flag only records whether a
 * rebind is pending until executeBindings clears it.
 */
package com.ixmedex.telemedicine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.telemedicine.ViewIds;

public class ActivityTelemedicineMpBindingImpl extends ActivityTelemedicineMpBinding  {

    /**
     * Null because no included layouts are mapped; it is passed as is to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, with the slot index in the bindings array as value.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values run 1 to 50, each used once; the size 51 passed to mapBindings must stay above
        // the largest slot, and slot 0 is left unassigned here and read as linearRoot.
        sViewsWithIds.put(ViewIds.linear_one, 1);
        sViewsWithIds.put(ViewIds.relative_four, 2);
        sViewsWithIds.put(ViewIds.constraint_one, 3);
        sViewsWithIds.put(ViewIds.frame_one, 4);
        sViewsWithIds.put(ViewIds.relative_ten, 5);
        sViewsWithIds.put(ViewIds.image_fourteen, 6);
        sViewsWithIds.put(ViewIds.text_two, 7);
        sViewsWithIds.put(ViewIds.text_seven, 8);
        sViewsWithIds.put(ViewIds.image_five, 9);
        sViewsWithIds.put(ViewIds.relative_nine, 10);
        sViewsWithIds.put(ViewIds.relative_seven, 11);
        sViewsWithIds.put(ViewIds.relative_eight, 12);
        sViewsWithIds.put(ViewIds.image_thirteen, 13);
        sViewsWithIds.put(ViewIds.constraint_four, 14);
        sViewsWithIds.put(ViewIds.frame_four, 15);
        sViewsWithIds.put(ViewIds.relative_thirteen, 16);
        sViewsWithIds.put(ViewIds.image_seventeen, 17);
        sViewsWithIds.put(ViewIds.text_five, 18);
        sViewsWithIds.put(ViewIds.image_eight, 19);
        sViewsWithIds.put(ViewIds.image_twelve, 20);
        sViewsWithIds.put(ViewIds.constraint_three, 21);
        sViewsWithIds.put(ViewIds.frame_three, 22);
        sViewsWithIds.put(ViewIds.relative_twelve, 23);
        sViewsWithIds.put(ViewIds.image_sixteen, 24);
        sViewsWithIds.put(ViewIds.text_four, 25);
        sViewsWithIds.put(ViewIds.image_seven, 26);
        sViewsWithIds.put(ViewIds.image_eleven, 27);
        sViewsWithIds.put(ViewIds.constraint_two, 28);
        sViewsWithIds.put(ViewIds.frame_two, 29);
        sViewsWithIds.put(ViewIds.relative_eleven, 30);
        sViewsWithIds.put(ViewIds.image_fifteen, 31);
        sViewsWithIds.put(ViewIds.text_three, 32);
        sViewsWithIds.put(ViewIds.image_six, 33);
        sViewsWithIds.put(ViewIds.image_ten, 34);
        sViewsWithIds.put(ViewIds.linear_three, 35);
        sViewsWithIds.put(ViewIds.linear_two, 36);
        sViewsWithIds.put(ViewIds.relative_five, 37);
        sViewsWithIds.put(ViewIds.image_four, 38);
        sViewsWithIds.put(ViewIds.text_one, 39);
        sViewsWithIds.put(ViewIds.relative_six, 40);
        sViewsWithIds.put(ViewIds.image_nine, 41);
        sViewsWithIds.put(ViewIds.text_six, 42);
        sViewsWithIds.put(ViewIds.relative_main, 43);
        sViewsWithIds.put(ViewIds.relative_three, 44);
        sViewsWithIds.put(ViewIds.image_three, 45);
        sViewsWithIds.put(ViewIds.relative_one, 46);
        sViewsWithIds.put(ViewIds.image_one, 47);
        sViewsWithIds.put(ViewIds.relative_two, 48);
        sViewsWithIds.put(ViewIds.image_two, 49);
        sViewsWithIds.put(ViewIds.divider_view, 50);
    }

    /**
     * Used by DataBinderMapperImpl for the layout/activity_telemedicine_mp_0 tag; the views are
     * mapped first, then the array goes to the private constructor.
     */
    public ActivityTelemedicineMpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityTelemedicineMpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot read here must equal the sViewsWithIds value of the matching id, as
        // relativeMain reads bindings[43] which ViewIds.relative_main maps to; a mismatch binds
        // the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[43]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[29]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[47]
            , (ImageView) bindings[49]
            , (ImageView) bindings[45]
            , (ImageView) bindings[38]
            , (ImageView) bindings[9]
            , (ImageView) bindings[33]
            , (ImageView) bindings[26]
            , (ImageView) bindings[19]
            , (ImageView) bindings[41]
            , (ImageView) bindings[34]
            , (ImageView) bindings[27]
            , (ImageView) bindings[20]
            , (ImageView) bindings[13]
            , (View) bindings[50]
            , (ImageView) bindings[6]
            , (ImageView) bindings[31]
            , (ImageView) bindings[24]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[35]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[48]
            , (RelativeLayout) bindings[44]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[37]
            , (RelativeLayout) bindings[40]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[28]
            , (ConstraintLayout) bindings[21]
            , (ConstraintLayout) bindings[14]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[39]
            , (TextView) bindings[7]
            , (TextView) bindings[32]
            , (TextView) bindings[25]
            , (TextView) bindings[18]
            , (TextView) bindings[42]
            , (TextView) bindings[8]
            );
        // linearRoot's tag is reset to null after the slots are read, and setRootTag then links
        // this binding to root.
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once for the new
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags: one set bit stands for the whole binding,
                // since no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use to
        // write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the local field count being 0, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags, as there are no expressions to evaluate;
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
