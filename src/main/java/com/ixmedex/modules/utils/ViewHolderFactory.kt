/*
 * Supplies ItemListAdapter holders for interaction, office and provider rows. Each create method
 * returns one holder type for any view type. Each holder binds its item into a RadioItemBinding,
 * setting the label and checking the radio button when the item's id matches selectedId, ignoring
 * case. Provider rows also show or clear a trailing drawable, depending on a feature check and the
 * hasGrant field.
 */
package com.ixmedex.modules.utils

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.modules.DrawableRes
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.appointment.datamodels.DmInteraction
import com.ixmedex.modules.appointment.datamodels.Office
import com.ixmedex.modules.appointment.datamodels.Provider
import com.ixmedex.modules.databinding.RadioItemBinding
import com.ixmedex.modules.versionsupport.AndroidVersionChecker

@Suppress("UNCHECKED_CAST", "DEPRECATION")
object ViewHolderFactory {

    /**
     * Both branches build the same holder, so every view type, radioItem or not, gets an
     * OfficeViewHolder.
     */
    fun createOfficeViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            LayoutIds.radioItem -> OfficeViewHolder(view)
            else -> OfficeViewHolder(view)
        }

     fun createInteractionViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            LayoutIds.radioItem -> DmInteractionViewHolder(view)
            else -> DmInteractionViewHolder(view)
        }

    fun createProviderViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            LayoutIds.radioItem -> ProviderViewHolder(view)
            else -> ProviderViewHolder(view)
        }

    class DmInteractionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemListAdapter.ItemBinder<DmInteraction> {

        override fun bind(data: DmInteraction, selectedId: String?) {
            with(DataBindingUtil.bind<RadioItemBinding>(itemView)) {
                this?.labelText?.text = data.description
                // With ignoreCase true, id "ab12" matches selectedId "AB12"; a null selectedId
                // matches only a null id.
                this?.radioButton?.isChecked = data.interactionTypeId.equals(selectedId, true)
            }
        }
    }

    class OfficeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemListAdapter.ItemBinder<Office> {

        override fun bind(data: Office, selectedId: String?) {
            with(DataBindingUtil.bind<RadioItemBinding>(itemView)) {
                this?.labelText?.text = data.strOfficeName
                this?.radioButton?.isChecked = data.strOfficeId.equals(selectedId, true)
            }
        }
    }

    class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemListAdapter.ItemBinder<Provider> {

        override fun bind(data: Provider, selectedId: String?) {
            with(DataBindingUtil.bind<RadioItemBinding>(itemView)) {
                this?.labelText?.text = data.strName
                this?.radioButton?.isChecked = data.strEmployeeId.equals(selectedId, true)

                // The indicator appears only when isRelease22FeatureEnabled returns true and
                // hasGrant equals "Y" in any case. Otherwise the else branch clears every compound
                // drawable, so a recycled row that showed the indicator before does not keep it.
                if (AndroidVersionChecker.isRelease22FeatureEnabled() &&
                    data.hasGrant.equals("Y", true)
                ) {
                    if (this != null) {
                        // Only the third argument, the right-hand slot, gets a drawable; the nulls
                        // leave the other slots empty.
                        this.labelText?.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(
                                this.root.context,
                                DrawableRes.grantIndicator
                            ), null
                        )
                    }
                    // compoundDrawablePadding takes pixels, so this is 5 px at every screen
                    // density.
                    this?.labelText?.compoundDrawablePadding = 5
                } else
                    this?.labelText?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
            }
        }
    }
}
