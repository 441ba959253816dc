/*
 * Fills the date layout's text views from one DmAuthRefList and applies a visibility chosen by the
 * caller to a group of them. The two setters record dirty bits (0x1 for the model, 0x2 for
 * visibility) and request a rebind; invalidateAll sets 0x4, which stands for both. executeBindings
 * snapshots the bits, reads only the model fields those bits require, derives the label choice and
 * the insurance colour, and then writes texts and visibilities in separately masked blocks. The
 * parent list binding drives it through setAuthRefList and setVisibilityState.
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
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList;

public class DateLayoutBinding extends DateLayoutBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray authorefCategoryViewIds = new SparseIntArray();
    static {
        authorefCategoryViewIds.put(ViewIds.referralTypeView, 10);
        authorefCategoryViewIds.put(ViewIds.referralSpecialtyView, 11);
        authorefCategoryViewIds.put(ViewIds.referralDoctorView, 12);
        authorefCategoryViewIds.put(ViewIds.referralLocationView, 13);
        authorefCategoryViewIds.put(ViewIds.authorefStatusView, 14);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 4.
     */
    private long dirtyFlags = -1L;

    public DateLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, authorefCategoryViewIds));
    }

    private DateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout. The order of the remaining slots must match the parameter
        // order of the DateLayoutBindingBase constructor.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[8], (TextView)bindings[13], (TextView)bindings[7], (TextView)bindings[12], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[14], (TextView)bindings[4], (TextView)bindings[11]);
        this.rootLayout.setTag(null);
        this.expiryDateView.setTag(null);
        this.insuranceNameView.setTag(null);
        this.referralLocationView.setTag(null);
        this.authorefCategoryView.setTag(null);
        this.referralDoctorView.setTag(null);
        this.sendForView.setTag(null);
        this.referralSpecialtyView.setTag(null);
        this.authorefStatusView.setTag(null);
        this.referralTypeView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setAuthRefList(@Nullable DmAuthRefList authRefList) {
        // Stores the model in the inherited field that executeBindings reads. Bit 0x1 schedules
        // the text block.
        this.authRefList = authRefList;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.authRefList);
        super.requestRebind();
    }

    @Override
    public void setVisibilityState(@Nullable Integer visibilityState) {
        // Null is accepted here and is later unboxed to 0.
        this.visibilityState = visibilityState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.visibilityState);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean response = true;
        // Unknown ids return false. The casts assume the caller passes a DmAuthRefList or an
        // Integer for the matching id.
        if (BindingVariables.authRefList == variableId) {
            setAuthRefList((DmAuthRefList) variable);
        } else if (BindingVariables.visibilityState == variableId) {
            setVisibilityState((Integer) variable);
        } else {
            response = false;
        }

        return response;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied once into locals, so a single pass works with one consistent model and
        // visibility.
        DmAuthRefList authRefList = this.authRefList;

        String authrefCategoryText = null;
        String referralTypeText = null;
        String insuranceExpiryDateText = null;
        String insurnaceNameText = null;
        Integer visibilityState = this.visibilityState;
        String locationText = null;
        String doctorNameText = null;
        String refStatusText = null;
        String specialityText = null;
        String authrefCategoryDescText = null;
        String authrefCategoryToDisplay = null;
        int colorCode = 0;
        int authrefCategoryVisibility = 0;
        String sendForText = null;
        boolean sendForStringToDisplayListDisplay = false;

        // Mask 0x5 means the model changed or everything was invalidated. A change to visibility
        // alone skips all text work.
        if ((dirtyFlags & 0x5L) != 0) {

            if (authRefList != null) {
                doctorNameText = authRefList.getReferralDoctorName();
                specialityText = authRefList.getReferralSpecialtyDescription();
                sendForText = authRefList.getSendFor();
                insuranceExpiryDateText = authRefList.getExpiryDate();
                refStatusText = authRefList.isInsuranceActive();
                locationText = authRefList.getReferralLocation();
                insurnaceNameText = authRefList.getInsuranceName();
                authrefCategoryDescText = authRefList.getAuthorefStatus();
            }

            if (sendForText != null) {
                // Example: sendFor "1" gives true and sets 0x10, so only the referral type is
                // fetched below. Null, "2" or any other value sets 0x8 and fetches the category
                // instead.
                sendForStringToDisplayListDisplay = sendForText.equalsIgnoreCase("1");
            } else {
                sendForStringToDisplayListDisplay = false;
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (sendForStringToDisplayListDisplay) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            boolean refSupported;
            if (refStatusText != null) {
                // isInsuranceActive returns a string. "Y" in either case counts as active; null or
                // any other value counts as inactive.
                refSupported = refStatusText.equalsIgnoreCase("Y");
            } else {
                refSupported = false;
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (refSupported) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Resolves the colour from the insurance name view's resources: active gives
            // ColorIds.colorActive and anything else gives colorInactive. With a null model this
            // is always colorInactive.
            colorCode = ViewDataBinding.getColorFromResource(this.insuranceNameView, refSupported ? ColorIds.colorActive : ColorIds.colorInactive);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null visibility into 0, which is View.VISIBLE, so the grouped
            // views show when no state has been set.
            authrefCategoryVisibility = ViewDataBinding.safeUnbox(visibilityState);
        }

        // Only the read chosen by the sendFor branch above runs, so the other text stays null.
        if ((dirtyFlags & 0x8L) != 0) {
            if (authRefList != null) {
                authrefCategoryText = authRefList.getAuthorefCategory();
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            if (authRefList != null) {
                referralTypeText = authRefList.getReferralType();
            }
        }

        // sendFor "1" shows the referral type, otherwise the authorization category
        if ((dirtyFlags & 0x5L) != 0) {
            authrefCategoryToDisplay = sendForStringToDisplayListDisplay ? referralTypeText : authrefCategoryText;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.expiryDateView, insuranceExpiryDateText);
            TextViewBindingAdapter.setText(this.insuranceNameView, insurnaceNameText);
            this.insuranceNameView.setTextColor(colorCode);
            TextViewBindingAdapter.setText(this.referralLocationView, locationText);
            TextViewBindingAdapter.setText(this.referralDoctorView, doctorNameText);
            TextViewBindingAdapter.setText(this.referralSpecialtyView, specialityText);
            TextViewBindingAdapter.setText(this.authorefStatusView, authrefCategoryDescText);
            TextViewBindingAdapter.setText(this.referralTypeView, authrefCategoryToDisplay);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Only these four views follow the visibility state. The insurance name, expiry,
            // specialty, status and type views are never hidden here.
            this.referralLocationView.setVisibility(authrefCategoryVisibility);
            this.authorefCategoryView.setVisibility(authrefCategoryVisibility);
            this.referralDoctorView.setVisibility(authrefCategoryVisibility);
            this.sendForView.setVisibility(authrefCategoryVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches both the 0x5 and 0x6 masks, so a full invalidation rewrites
            // texts, colour and visibilities in one pass.
            dirtyFlags = 4;
        }
        requestRebind();
    }

}
