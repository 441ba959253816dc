/*
 * Shows up to four procedures as type/name text pairs in a LinearLayout, with a count deciding how
 * many pairs are visible. Each setter stores its value in the base-class field, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags and,
 * per variable, refreshes only the views that depend on a changed bit. Procedures do not land in
 * letter order: procedureB's text goes to the A views, C to B, D to C and A to D.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmedex.modules.BindingVariables;
import com.ixmedex.modules.todaysvisit.datamodels.DmProcedures;

public class ProcedureItemBinding extends ProcedureFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no ID map, all nine views (the root plus eight text views) are found by mapBindings
     * from their binding tags, in slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView procedureTypeA;

    @NonNull
    private final TextView procedureNameA;
    @NonNull
    private final TextView procedureTypeB;
    @NonNull
    private final TextView procedureNameB;
    @NonNull
    private final TextView procedureTypeC;
    @NonNull
    private final TextView procedureNameC;
    @NonNull
    private final TextView procedureTypeD;
    @NonNull
    private final TextView procedureNameD;

    public ProcedureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: 0 for the root and 1 to 8 for the four type/name pairs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndexes));
    }

    private ProcedureItemBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each view is taken from its slot and its binding tag is cleared once it is stored in a
        // field.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.procedureTypeA = (TextView) bindings[1];
        this.procedureTypeA.setTag(null);
        this.procedureNameA = (TextView) bindings[2];
        this.procedureNameA.setTag(null);
        this.procedureTypeB = (TextView) bindings[3];
        this.procedureTypeB.setTag(null);
        this.procedureNameB = (TextView) bindings[4];
        this.procedureNameB.setTag(null);
        this.procedureTypeC = (TextView) bindings[5];
        this.procedureTypeC.setTag(null);
        this.procedureNameC = (TextView) bindings[6];
        this.procedureNameC.setTag(null);
        this.procedureTypeD = (TextView) bindings[7];
        this.procedureTypeD.setTag(null);
        this.procedureNameD = (TextView) bindings[8];
        this.procedureNameD.setTag(null);
        // invalidateAll sets bit 0x20, which every mask in executeBindings includes, so the first
        // pass writes all views even before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter writes its field first, then ORs its own variable bit and notifies property
     * listeners before requesting a rebind; several setter calls before the next pass add up to
     * one pass.
     */
    public void setProcedureA(@Nullable DmProcedures ProcedureA) {
        this.mProcedureA = ProcedureA;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.procedureA);
        super.requestRebind();
    }

    public void setProcedureB(@Nullable DmProcedures ProcedureB) {
        this.mProcedureB = ProcedureB;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.procedureB);
        super.requestRebind();
    }

    /**
     * A null count is allowed; it is read as 0 later, which hides all four pairs.
     */
    public void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.count);
        super.requestRebind();
    }

    public void setProcedureC(@Nullable DmProcedures ProcedureC) {
        this.mProcedureC = ProcedureC;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.procedureC);
        super.requestRebind();
    }

    public void setProcedureD(@Nullable DmProcedures ProcedureD) {
        this.mProcedureD = ProcedureD;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.procedureD);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the lock, so a setter called during this pass marks
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DmProcedures procedureA = this.mProcedureA;
        Integer count = this.mCount;
        DmProcedures procedureC = this.mProcedureC;
        DmProcedures procedureD = this.mProcedureD;
        DmProcedures procedureB = this.mProcedureB;
        String procedureAProcedureType = null;
        String procedureAProcedureName = null;
        String procedureBProcedureType = null;
        String procedureBProcedureName = null;
        String procedureCProcedureType = null;
        String procedureCProcedureName = null;
        String procedureDProcedureType = null;
        String procedureDProcedureName = null;
        int countGreaterThanZeroVisibility = 0;
        int countGreaterThanOneVisibility = 0;
        int countGreaterThanTwoVisibility = 0;
        int countGreaterThanThreeVisibility = 0;

        // Each mask pairs one variable's bit with 0x20, e.g. 0x21 runs when procedureA changed or
        // on a full rebind; a null procedure leaves both strings null, so its target text views
        // are emptied.
        if ((dirtyFlags & 0x21L) != 0) {
            if (procedureA != null) {
                // read procedureA.ProcedureName
                procedureAProcedureName = procedureA.getProcedureName();
                // read procedureA.ProcedureType
                procedureAProcedureType = procedureA.getProcedureType();
            }
        }
        // safeUnbox turns a null count into 0. With count 2, > 0 and > 1 are true and > 2 and > 3
        // false, so the A and B pairs show and the C and D pairs are GONE; a count of 0, null or
        // below shows none, and any count above 3 shows all four.
        if ((dirtyFlags & 0x22L) != 0) {
            // read ViewDataBinding.safeUnbox(count)
            int countSafeUnbox = ViewDataBinding.safeUnbox(count);
            boolean countGreaterThanOne = (countSafeUnbox) > (1);
            boolean countGreaterThanThree = (countSafeUnbox) > (3);
            boolean countGreaterThanTwo = (countSafeUnbox) > (2);
            boolean countGreaterThanZero = (countSafeUnbox) > (0);
            if ((dirtyFlags & 0x22L) != 0) {
                if (countGreaterThanOne) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (countGreaterThanThree) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (countGreaterThanTwo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (countGreaterThanZero) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            countGreaterThanOneVisibility = ((countGreaterThanOne) ? (View.VISIBLE) : (View.GONE));
            countGreaterThanThreeVisibility = ((countGreaterThanThree) ? (View.VISIBLE) : (View.GONE));
            countGreaterThanTwoVisibility = ((countGreaterThanTwo) ? (View.VISIBLE) : (View.GONE));
            countGreaterThanZeroVisibility = ((countGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (procedureC != null) {
                procedureCProcedureType = procedureC.getProcedureType();
                procedureCProcedureName = procedureC.getProcedureName();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (procedureD != null) {
                procedureDProcedureName = procedureD.getProcedureName();
                procedureDProcedureType = procedureD.getProcedureType();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (procedureB != null) {
                procedureBProcedureType = procedureB.getProcedureType();
                procedureBProcedureName = procedureB.getProcedureName();
            }
        }
        // With count 1 only the A views are visible, and they show procedureB's type and name, not
        // procedureA's.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.procedureTypeA, procedureBProcedureType);
            TextViewBindingAdapter.setText(this.procedureNameA, procedureBProcedureName);
        }
        // After only setCount the flags hold 0x2, so just this visibility block runs and no text
        // is rewritten; after only setProcedureB (0x10) the visibilities are left as they were.
        if ((dirtyFlags & 0x22L) != 0) {
            this.procedureTypeA.setVisibility(countGreaterThanZeroVisibility);
            this.procedureNameA.setVisibility(countGreaterThanZeroVisibility);
            this.procedureTypeB.setVisibility(countGreaterThanOneVisibility);
            this.procedureNameB.setVisibility(countGreaterThanOneVisibility);
            this.procedureTypeC.setVisibility(countGreaterThanTwoVisibility);
            this.procedureNameC.setVisibility(countGreaterThanTwoVisibility);
            this.procedureTypeD.setVisibility(countGreaterThanThreeVisibility);
            this.procedureNameD.setVisibility(countGreaterThanThreeVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.procedureTypeB, procedureCProcedureType);
            TextViewBindingAdapter.setText(this.procedureNameB, procedureCProcedureName);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.procedureTypeC, procedureDProcedureType);
            TextViewBindingAdapter.setText(this.procedureNameC, procedureDProcedureName);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.procedureTypeD, procedureAProcedureType);
            TextViewBindingAdapter.setText(this.procedureNameD, procedureAProcedureName);
        }
    }

    /**
     * True while any dirty bit is set, including the all-ones start value and bits from a setter
     * whose rebind has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to 0x20 alone; every mask includes 0x20, so the next pass reloads all five
     * variables and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Routes a generic variable by id to the matching setter and returns true; an unknown id
     * returns false and changes nothing. A value of the wrong type fails the cast with
     * ClassCastException, e.g. a String passed for count.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.procedureA == variableId) {
            setProcedureA((DmProcedures) variable);
        } else if (BindingVariables.count == variableId) {
            setCount((Integer) variable);
        } else if (BindingVariables.procedureC == variableId) {
            setProcedureC((DmProcedures) variable);
        } else if (BindingVariables.procedureD == variableId) {
            setProcedureD((DmProcedures) variable);
        } else if (BindingVariables.procedureB == variableId) {
            setProcedureB((DmProcedures) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // bits: 0x1 procedureA, 0x2 count, 0x4 procedureC, 0x8 procedureD, 0x10 procedureB, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
