/*
 * Shows the user's saved cards in a recycler list and lets them select a card, delete one from its
 * popup menu, read an info dialog and start adding a card. The base recycler fragment owns the
 * item list and the loading and empty-state calls, and this class supplies the adapter, layout
 * manager and presenter callbacks. The presenter answers through the view methods: showSavedCards
 * fills the list, showDeleteError removes a row, and onCreditCardLinked opens the web flow with
 * ADD_NEW_CARD. loadData shows loading and calls presenter.addCard, while accepting the info
 * dialog calls presenter.loadSavedCards. cardColors must be set before the base class builds the
 * adapter, so onViewCreated fills it before calling super.
 */
package com.ixmedex.modules.openedge.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DeviceUtils
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.modules.ColorIds
import com.ixmedex.modules.DrawableRes
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.MenuResources
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.callbacks.ItemClickCallback
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.openedge.activity.OEWebViewActivity
import com.ixmedex.modules.openedge.adapter.SavedCardAdapter
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCard
import com.ixmedex.modules.openedge.di.components.DaggerFragmentComponent
import com.ixmedex.modules.openedge.di.modules.OESavedCardListModule
import com.ixmedex.modules.openedge.helper.BaseRecyclerFragment
import com.ixmedex.modules.openedge.presenter.SavedCardPresenter
import com.ixmedex.modules.openedge.view.OESavedCardListView
import com.ixmedex.modules.ThemeColors
import javax.inject.Inject

class SavedCardListFragment : BaseRecyclerFragment<SavedCardListFragment, DmSavedCard>(), OESavedCardListView
{
    // @JvmField exposes this to Java as a plain field without accessors.
    @JvmField
    var selectedIndex: Int? = null

    companion object
    {
        fun newInstance(): SavedCardListFragment
        {
            return SavedCardListFragment()
        }
    }

    @Inject
    lateinit var presenter: SavedCardPresenter

    // A tap on the card's menu icon opens a popup whose only handled item asks to delete that
    // card. A tap on any other view toggles the card's selection. The popup listener returns true,
    // which consumes every item.
    private val itemClickListener = object : ItemClickCallback<DmSavedCard>
    {
        override fun onItemClick(pAdapterView: View, position: Int, pListItem: DmSavedCard)
        {
            if (pAdapterView.id == ViewIds.iv_card_menu)
            {
                val pop = PopupMenu(pAdapterView.context, pAdapterView)

                pop.inflate(MenuResources.menu_saved_card_item)

                pop.setOnMenuItemClickListener { item ->
                    if (item.itemId == ViewIds.action_delete_card)
                    {
                        showDeleteDialog(position, pListItem)
                    }
                    true
                }
                pop.show()
            }
            else
            {
                toggleSelection(position)
            }
        }
    }

    // Selects the tapped card (or deselects it if already selected) and clears all others
    private fun toggleSelection(position: Int)
    {
        // The counter pairs each item with its adapter position. For example, with cards [A
        // selected, B, C], tapping 1 leaves A false, B true and C false. Tapping 0 turns A off
        // along with the rest. A null isSelected counts as false.
        var index = 0
        for (item in items)
        {
            val dmCard = item as DmSavedCard
            if (position == index++)
            {
                val bIsSelected = (dmCard.isSelected ?: false).not()
                dmCard.isSelected = bIsSelected
            }
            else
            {
                dmCard.isSelected = false
            }
        }
        // The flags are changed in place on the existing objects, so the adapter has to be told to
        // redraw.
        notifyDataChanged()
    }

    private fun onInfoRequested()
    {
        presenter.loadSavedCards()
    }

    private fun loadCardColors()
    {
        cardColors = listOf(DrawableRes.bg_credit_card_1, DrawableRes.bg_credit_card_2, DrawableRes.bg_credit_card_3, DrawableRes.bg_credit_card_4, DrawableRes.bg_credit_card_5)
    }

    private fun showDeleteDialog(position: Int, card: DmSavedCard)
    {
        // The message is formatted with the card's last four digits. The card and its position go
        // to onDeleteConfirmed so the presenter can report back which row it handled.
        DialogUtils.showConfirmationDialog(baseActivity, null, getString(ResourceIds.msg_delete_card_confirmation, card.ccLastFourDigits), false, getString(ResourceIds.delete_card_positive), getString(ResourceIds.delete_card_negative),
            DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(card, position, dialog) },
            DialogInterface.OnClickListener { dialog, which -> onDeleteCancelled(dialog) })
    }

    private fun onDeleteConfirmed(card: DmSavedCard, position: Int, dialog: DialogInterface)
    {
        dialog.dismiss()
        presenter.deleteCard(card, position)
    }

    private fun onDeleteCancelled(dialog: DialogInterface)
    {
        dialog.dismiss()
    }

    private fun showInfoDialog()
    {
        // The dialog uses a custom layout with a toolbar in the theme's orange and a WebView that
        // renders an HTML string resource. Its positive button reloads the saved cards through the
        // presenter.
        val builder = AlertDialog.Builder(baseActivity)
        val layoutInflater = LayoutInflater.from(baseActivity)

        val view = layoutInflater.inflate(LayoutIds.dialog_info, null)
        val toolbar: Toolbar = view.findViewById(ViewIds.info_toolbar)
        toolbar.title = getString(ResourceIds.info_dialog_title)
        toolbar.setBackgroundColor(ThemeColors.getInstance().getOrangeColor())

        builder.setView(view)
        val wbText: WebView = view.findViewById(ViewIds.info_web_view)
        wbText.loadData(getString(ResourceIds.info_dialog_html), "text/html", "UTF-8")

        builder.setPositiveButton(getString(ResourceIds.info_dialog_positive)) { dialog: DialogInterface, _: Int -> onInfoConfirmed(dialog) }
        builder.setNegativeButton(getString(ResourceIds.info_dialog_negative)) { dialog: DialogInterface, _: Int -> onInfoCancelled(dialog) }

        val dialog = builder.create()
        dialog.show()
    }

    private fun onInfoConfirmed(dialog: DialogInterface)
    {
        dialog.dismiss()
        onInfoRequested()
    }

    private fun onInfoCancelled(dialog: DialogInterface)
    {
        dialog.dismiss()
    }

    override fun showSavedCards(pAlSavedCards: List<DmSavedCard>)
    {
        // Replaces the list held by the base class with the presenter's result.
        setItems(pAlSavedCards)
    }

    override fun showEmptyState()
    {
        // getString needs an attached fragment, so the empty text is skipped after detachment.
        if (isAdded)
        {
            val str = getString(ResourceIds.no_data_saved_cards)
            showEmptyText(str)
        }
    }

    override fun showDeleteError(position: Int, pDescription: String)
    {
        // position must still be a valid index, or removeAt throws. After the row is removed, the
        // success toast is shown and the list redrawn. An emptied list runs loadData again, which
        // shows loading and calls presenter.addCard.
        items.removeAt(position)
        val str = getString(ResourceIds.msg_delete_card_success)
        showToast(str)
        notifyDataChanged()

        if (items.isEmpty())
        {
            loadData()
        }
    }

    override fun showMessage(message: String)
    {
        baseActivity.showProgress(getString(ResourceIds.saved_cards_progress))
    }

    override fun showError(pDescription: String)
    {
        // The error dialog is shown only while the fragment is attached and has a context.
        if (isAdded && safeContext != null)
        {
            val title = getString(ResourceIds.saved_cards_error_title)
            DialogUtils.showMessageDialog(safeContext, title, pDescription)
        }
    }

    override fun initialize()
    {
        // The host activity must implement ComponentProvider or this cast throws. Injection fills
        // the presenter before it is used.
        val component = baseActivity as ComponentProvider
        DaggerFragmentComponent.builder()
            .appComponent(component.component)
            .fragmentModule(OESavedCardListModule(this))
            .build()
            .inject(this)
    }

    fun showToast(pSTRmessage: String)
    {
        Toast.makeText(baseActivity, pSTRmessage, Toast.LENGTH_SHORT).show()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager
    {
        // Tablets get a two-column grid, and other devices get a single vertical list.
        if (DeviceUtils.isTablet(context))
        {
            return GridLayoutManager(context, 2)
        }
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun loadData()
    {
        showLoading()
        presenter.addCard()
    }

    // Filled by loadCardColors in onViewCreated and handed to SavedCardAdapter in createAdapter.
    private lateinit var cardColors: List<Int>

    override fun onRetry()
    {
        baseActivity.dismissProgress()
    }

    override fun onCancel()
    {
        baseActivity.finish()
    }

    override fun getEmptyMessageRes(): Int
    {
        return ResourceIds.saved_cards_empty_message
    }

    override fun getBackgroundColorRes(): Int
    {
        return ColorIds.saved_cards_background
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        menu.clear()
        inflater.inflate(MenuResources.menu_saved_cards, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == ViewIds.action_info)
        {
            showInfoDialog()
        }
        // Returning false in every case, even after the info dialog opens, lets other handlers
        // still see the item.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Runs before super.onViewCreated so that cardColors is set before createAdapter reads it.
        loadCardColors()
        super.onViewCreated(view, savedInstanceState)
        setShowFab(false)
    }

    override fun createAdapter(): RecyclerView.Adapter<*>
    {
        return SavedCardAdapter(baseActivity, items, cardColors, itemClickListener)
    }

    override fun onCreditCardLinked(pDmCreditCardLinkRes: DmCreditCardLinkRes)
    {
        val strOpenEdgeUrl: String
        val strReturnUrl: String
        // A null URL or return URL becomes an empty string. The order id is passed as empty, and
        // the type is ADD_NEW_CARD, so the web fragment shows its cancel-card dialog and add-card
        // titles.
        strOpenEdgeUrl = pDmCreditCardLinkRes.url ?: ""
        strReturnUrl = pDmCreditCardLinkRes.returnUrl ?: ""

        OEWebViewActivity.launcher.start(baseActivity, strOpenEdgeUrl, strReturnUrl, "", OEWebViewFragment.TransactionType.ADD_NEW_CARD)
    }
}
