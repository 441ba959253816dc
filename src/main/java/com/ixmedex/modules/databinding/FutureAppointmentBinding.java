/*
 * Binds one future-appointment model onto eighteen text views laid out against ten constraint
 * barriers. The public constructor has mapBindings fill a 29-slot array from the inflated root.
 * The private constructor hands the barriers and text views to the superclass and clears their
 * tags. setFutureData or invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits, reads the model once, works out nine
 * visibility values and applies them, with text, to the views. Every read and write of the flags
 * is synchronized on the binding itself.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmedex.modules.BindingVariables;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

public class FutureAppointmentBinding extends AppointmentFutureBinding {

    /**
     * No included layouts, so mapBindings resolves only views inside this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each barrier's view ID to its slot in the bindings array; slots 19 to 28 are reached
     * only this way, while the root and text views in slots 0 to 18 are found by mapBindings from
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(ViewIds.barrierSeven, 19);
        viewIdIndexes.put(ViewIds.barrierEight, 20);
        viewIdIndexes.put(ViewIds.barrierFour, 21);
        viewIdIndexes.put(ViewIds.barrierFive, 22);
        viewIdIndexes.put(ViewIds.barrierNine, 23);
        viewIdIndexes.put(ViewIds.barrierTwo, 24);
        viewIdIndexes.put(ViewIds.barrierTen, 25);
        viewIdIndexes.put(ViewIds.barrierThree, 26);
        viewIdIndexes.put(ViewIds.barrierSix, 27);
        viewIdIndexes.put(ViewIds.barrierOne, 28);
    }

    /**
     * The root ConstraintLayout from slot 0, kept here because the superclass constructor call
     * passes on only the barriers and text views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public FutureAppointmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: index 0 for the root, 1 to 18 for the text views and 19 to 28 for
        // the barriers; it must grow if the layout gains a bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdIndexes));
    }

    private FutureAppointmentBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Argument order must match the superclass constructor's parameters, not slot order, e.g.
        // slot 28 (barrierOne in the static map) goes first and slot 19 (barrierSeven) seventh; a
        // wrong index either fails the cast or wires the wrong view.
        super(bindingComponent, root, 0
                , (Barrier) bindings[28]
                , (Barrier) bindings[24]
                , (Barrier) bindings[26]
                , (Barrier) bindings[21]
                , (Barrier) bindings[22]
                , (Barrier) bindings[27]
                , (Barrier) bindings[19]
                , (Barrier) bindings[20]
                , (Barrier) bindings[23]
                , (Barrier) bindings[25]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[13]);
        // The root and all eighteen text views carried binding tags for mapBindings, and those
        // tags are cleared once the views are held in fields; barriers are left alone because they
        // were found by ID.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textFifteen.setTag(null);
        this.textSixteen.setTag(null);
        this.textSeventeen.setTag(null);
        this.textEighteen.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then replaces the
        // all-ones starting flags with 0x2, so the first pass fills every view even if
        // setFutureData is never called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The local field count passed to the superclass is 0, so no observable field is registered
     * and there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model before setting bit 0x1, so executeBindings, which reads mFutureData after
     * taking the flags, sees the new value; several calls before the next pass merge into one
     * rebind because the bit is only ORed. Passing null is allowed and hides all eighteen views.
     */
    @Override
    public void setFutureData(@Nullable AppointmentResponseDao.FutureDataModel futureData) {
        this.mFutureData = futureData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.futureData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags in one locked step, so a setFutureData arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local and everything below works from that local.
        AppointmentResponseDao.FutureDataModel futureData = mFutureData;
        String futureDataVisiblePhoneNumber = null;
        String futureDataRoom = null;
        String futureDataApptTypeDesc = null;
        String futureDataShowAppointmentTimeBindingGetRootGetContext = null;
        String textViewExpearlyArrivalAndroidBindingFutureDataShowExpectedArrivalTimeBindingGetRootGetContext = null;
        String futureDataInteractionTypeValue = null;
        String futureDataDoctor = null;
        String futureDataOfficeAddress = null;
        String futureDataProcedureName = null;
        // These defaults equal View.VISIBLE (0), but they are always replaced before use because
        // the compute block and the apply block test the same 0x3 mask.
        int futureDataShowRoomVisibility = 0;
        int futureDataShowArrivalTimeVisibility = 0;
        int futureDataShowInteractionVisibility = 0;
        int futureDataShowVisitTypeVisibility = 0;
        int futureDataShowLocationVisibility = 0;
        int futureDataShowPhoneNumberVisibility = 0;
        int futureDataShowAppointmentTimeVisibility = 0;
        int doctorVisibility = 0;
        int futureDataShowProcedureNameVisibility = 0;

        // Either a new model (0x1) or a full rebind (0x2) recomputes everything; no view here is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean futureDataShowRoom = false;
            boolean futureDataShowArrivalTime = false;
            boolean futureDataShowInteraction = false;
            boolean futureDataShowVisitType = false;
            boolean futureDataShowLocation = false;
            boolean futureDataShowPhoneNumber = false;

            // With a null model every boolean stays false and every string null, so all nine
            // visibilities below end up GONE. Three of the reads pass the root view's Context into
            // the model.
            if (futureData != null) {
                // read futureData.showRoom
                futureDataShowRoom = futureData.isShowRoom();
                // read futureData.showArrivalTime()
                futureDataShowArrivalTime = futureData.isShowArrivalTime(getRoot().getContext());
                // read futureData.showInteraction
                futureDataShowInteraction = futureData.isShowInteraction();
                // read futureData.showAppointmentTime()
                futureDataShowAppointmentTimeBindingGetRootGetContext = futureData.showAppointmentTime(getRoot().getContext());
                // read futureData.room
                futureDataRoom = futureData.getRoom();
                // read futureData.apptTypeDesc
                futureDataApptTypeDesc = futureData.getApptTypeDesc();
                // read futureData.showExpectedArrivalTime()
                textViewExpearlyArrivalAndroidBindingFutureDataShowExpectedArrivalTimeBindingGetRootGetContext = futureData.showExpectedArrivalTime(getRoot().getContext());
                // read futureData.interactionTypeValue
                futureDataInteractionTypeValue = futureData.getInteractionTypeValue();
                // read futureData.doctor
                futureDataDoctor = futureData.getDoctor();
                // read futureData.officeAddress
                futureDataOfficeAddress = futureData.getOfficeAddress();
                // read futureData.showVisitType
                futureDataShowVisitType = futureData.isShowVisitType();
                // read futureData.showLocation
                futureDataShowLocation = futureData.isShowLocation();
                // read futureData.procedureName
                futureDataProcedureName = futureData.getProcedureName();
                // read futureData.showPhoneNumber
                futureDataShowPhoneNumber = futureData.isShowPhoneNumber();
                // read futureData.visiblePhoneNumber
                futureDataVisiblePhoneNumber = futureData.getVisiblePhoneNumber();
            }

            // Six visibilities come straight from model booleans: true gives VISIBLE and false
            // gives GONE, so hidden views take no layout space.
            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowRoom) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read futureData.showRoom ? View.VISIBLE : View.GONE
            futureDataShowRoomVisibility = ((futureDataShowRoom) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowArrivalTime) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // read futureData.showArrivalTime() ? View.VISIBLE : View.GONE
            futureDataShowArrivalTimeVisibility = ((futureDataShowArrivalTime) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowInteraction) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read futureData.showInteraction ? View.VISIBLE : View.GONE
            futureDataShowInteractionVisibility = ((futureDataShowInteraction) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowVisitType) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // read futureData.showVisitType ? View.VISIBLE : View.GONE
            futureDataShowVisitTypeVisibility = ((futureDataShowVisitType) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowLocation) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read futureData.showLocation ? View.VISIBLE : View.GONE
            futureDataShowLocationVisibility = ((futureDataShowLocation) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (futureDataShowPhoneNumber) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read futureData.showPhoneNumber ? View.VISIBLE : View.GONE
            futureDataShowPhoneNumberVisibility = ((futureDataShowPhoneNumber) ? (View.VISIBLE) : (View.GONE));
            // read futureData.showAppointmentTime().length()
            int futureDataShowAppointmentTimeLength = futureDataShowAppointmentTimeBindingGetRootGetContext != null ? futureDataShowAppointmentTimeBindingGetRootGetContext.length() : 0;
            // read futureData.doctor.length()
            int futureDataDoctorLength = futureDataDoctor != null ? futureDataDoctor.length() : 0;
            // read futureData.procedureName.length()
            int procedureNameLength = futureDataProcedureName != null ? futureDataProcedureName.length() : 0;

            // read futureData.showAppointmentTime().length() > 0
            boolean appointmentTimeNotEmpty = (futureDataShowAppointmentTimeLength) > (0);
            // read futureData.doctor.length() > 0
            boolean doctorNotEmpty = (futureDataDoctorLength) > (0);
            // read futureData.procedureName.length() > 0
            boolean procedureNameNotEmpty = (procedureNameLength) > (0);
            // The last three visibilities depend on text content instead of a flag: a null or
            // empty string gives length 0 and so GONE, e.g. a procedure name of "Knee" has length
            // 4 and shows, while "" hides that pair.
            if ((dirtyFlags & 0x3L) != 0) {
                if (appointmentTimeNotEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (doctorNotEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (procedureNameNotEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read futureData.showAppointmentTime().length() > 0 ? View.VISIBLE : View.GONE
            futureDataShowAppointmentTimeVisibility = ((appointmentTimeNotEmpty) ? (View.VISIBLE) : (View.GONE));
            // read futureData.doctor.length() > 0 ? View.VISIBLE : View.GONE
            doctorVisibility = ((doctorNotEmpty) ? (View.VISIBLE) : (View.GONE));
            // read futureData.procedureName.length() > 0 ? View.VISIBLE : View.GONE
            futureDataShowProcedureNameVisibility = ((procedureNameNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Views come in nine pairs that share one visibility, and only the first of each pair
        // (textOne, textThree, … textSeventeen) gets model text; e.g. showRoom false hides
        // textThirteen and textFourteen together while textThirteen still receives the room
        // string.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textOne.setVisibility(futureDataShowArrivalTimeVisibility);
            TextViewBindingAdapter.setText(this.textOne, textViewExpearlyArrivalAndroidBindingFutureDataShowExpectedArrivalTimeBindingGetRootGetContext);
            this.textTwo.setVisibility(futureDataShowArrivalTimeVisibility);
            this.textThree.setVisibility(futureDataShowInteractionVisibility);
            TextViewBindingAdapter.setText(this.textThree, futureDataInteractionTypeValue);
            this.textFour.setVisibility(futureDataShowInteractionVisibility);
            TextViewBindingAdapter.setText(this.textFive, futureDataOfficeAddress);
            this.textFive.setVisibility(futureDataShowLocationVisibility);
            this.textSix.setVisibility(futureDataShowLocationVisibility);
            this.textSeven.setVisibility(futureDataShowPhoneNumberVisibility);
            TextViewBindingAdapter.setText(this.textSeven, futureDataVisiblePhoneNumber);
            this.textEight.setVisibility(futureDataShowPhoneNumberVisibility);
            this.textNine.setVisibility(futureDataShowProcedureNameVisibility);
            TextViewBindingAdapter.setText(this.textNine, futureDataProcedureName);
            this.textTen.setVisibility(futureDataShowProcedureNameVisibility);
            this.textEleven.setVisibility(doctorVisibility);
            TextViewBindingAdapter.setText(this.textEleven, futureDataDoctor);
            this.textTwelve.setVisibility(doctorVisibility);
            this.textThirteen.setVisibility(futureDataShowRoomVisibility);
            TextViewBindingAdapter.setText(this.textThirteen, futureDataRoom);
            this.textFourteen.setVisibility(futureDataShowRoomVisibility);
            this.textFifteen.setVisibility(futureDataShowAppointmentTimeVisibility);
            TextViewBindingAdapter.setText(this.textFifteen, futureDataShowAppointmentTimeBindingGetRootGetContext);
            this.textSixteen.setVisibility(futureDataShowAppointmentTimeVisibility);
            this.textSeventeen.setVisibility(futureDataShowVisitTypeVisibility);
            TextViewBindingAdapter.setText(this.textSeventeen, futureDataApptTypeDesc);
            this.textEighteen.setVisibility(futureDataShowVisitTypeVisibility);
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
     * Replaces rather than ORs the flags; 0x2 lies inside the 0x3 mask, so the next pass
     * recomputes and reapplies every view from the current model.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Routes a generic variable by id: only BindingVariables.futureData is taken and returns true,
     * and any other id returns false and changes nothing. A value of the wrong type for futureData
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.futureData == variableId) {
            setFutureData((AppointmentResponseDao.FutureDataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // bit 0x1: futureData changed, bit 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
