/*
 * Shows DmAuthRefList entries in two tabs, received and sent, with a filter action in the options
 * menu. After initialize runs the injection, onViewCreated loads the list with the current filter
 * values and observes four LiveData streams. The list is split by its sendFor flag into the two
 * tabs, and the position stream picks the visible page. Error messages show a toast, and any error
 * code sends a token-expired broadcast. The filter dialog is opened with this fragment as target
 * under request code 55005, and its result replaces the stored filters that later loads read.
 */
package com.ixmedex.modules.authreflist.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixmedex.commonutils.callbacks.ValueProvider
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.authreflist.callback.AuthRefClickListener
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.di.component.DaggerAuthRefViewModelComponent
import com.ixmedex.modules.authreflist.di.module.AppointmentServiceModule
import com.ixmedex.modules.authreflist.viewmodel.AuthRefListViewModel
import com.ixmedex.modules.dagger.components.AppComponentBuilder
import com.ixmedex.modules.dagger.modules.AppModule
import com.ixmedex.modules.dagger.modules.SessionModule
import com.ixmedex.modules.databinding.TabbedPagerBinding

class AuthRefTabsFragment : InitializingFragment<AuthRefTabsFragment>(), AuthRefClickListener {

  /**
   * Set in onStart only when the hosting activity implements ValueProvider; while it stays null,
   * the filter menu action opens nothing.
   */
  private var containerCallback: ValueProvider? = null

  /**
   * Never reassigned in this class, so the first load always asks for position 0.
   */
  private var initialTab: Int = 0

  lateinit var binding: TabbedPagerBinding
  lateinit var viewModel: AuthRefListViewModel
  lateinit var mConfiguration: ThemeColors

  /**
   * Refilled on every list emission; entries whose sendFor is not "1" land here and become the
   * received tab.
   */
  private var otherList = ArrayList<DmAuthRefList>()
  private var sendForList = ArrayList<DmAuthRefList>()
  /**
   * Start as empty strings but take whatever the filter result carries, which is null when that
   * extra is absent.
   */
  private var fromDate: String? = ""
  private var toDate: String? = ""
  /**
   * Start empty and are replaced by the filter dialog's lists; every view model load receives them
   * unchanged.
   */
  private var requestTypes = ArrayList<String>()
  private var statusTypes = ArrayList<String>()

  companion object {
    // Stores fromNotification under "from_notification" in the arguments bundle, which the
    // framework keeps across fragment recreation.
    fun newInstance(fromNotification: Boolean): AuthRefTabsFragment {
      val args = Bundle()
      args.putBoolean("from_notification", fromNotification)
      val fragment = AuthRefTabsFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = TabbedPagerBinding.inflate(inflater)
    // Needed so that onCreateOptionsMenu runs and the filter action appears.
    setHasOptionsMenu(true)
    return binding.root
  }
  override fun getDefaultTitle(): String {
    return getString(R.string.auth_ref_request)
  }
  override fun initialize() {
    // Builds the app-level component from the session's server URL, then injects this fragment
    // through the AuthRef component; viewModel and mConfiguration are read in onViewCreated, so
    // they must be assigned by then.
    val appComponent = AppComponentBuilder.builder()
      .sessionModule(SessionModule(Session.getInstance().serverUrl))
      .appModule(AppModule(baseActivity.application))
      .build()
    DaggerAuthRefViewModelComponent.newBuilder()
      .setAppComponent(appComponent)
      .setModule(AppointmentServiceModule())
      .build()
      .inject(this)
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.addButton.hide()
    binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(mConfiguration.orangeColor))
    binding.tabStrip.setIndicatorColor(mConfiguration.orangeColor)
    // The spinner stays visible until either a list or an error message arrives.
    binding.progressBar.visibility = View.VISIBLE

    viewModel.getValue(requestTypes, statusTypes, fromDate, toDate, initialTab)

    // Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
    // added again on each onViewCreated.
    viewModel.authRefList.observe(viewLifecycleOwner) { list ->
      handleAuthRefList(list)
    }
    viewModel.position.observe(viewLifecycleOwner) { pageIndex ->
      handlePageSelected(pageIndex)
    }
    viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
      handleError(message)
    }
    // The emitted value is ignored; any emission triggers the token-expired broadcast.
    viewModel.errorCode.observe(viewLifecycleOwner) { message ->
      handleTokenExpired(message)
    }
  }

  /**
   * Reloads the list with the stored filters and the given position.
   */
  override fun onRefSelected(position: Int) {
    viewModel.getValue(requestTypes, statusTypes, fromDate, toDate, position)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 55005 matches the request code set in onOptionsItemSelected. The new filters are only stored
    // here and take effect on the next getValue call, such as one from onRefSelected.
    if (requestCode == 55005 && resultCode == Activity.RESULT_OK) {
      data?.let {
        requestTypes = it.getStringArrayListExtra("req_type") as ArrayList<String>
        statusTypes = it.getStringArrayListExtra("status_type") as ArrayList<String>
        fromDate = it.getStringExtra("from_date")
        toDate = it.getStringExtra("to_date")
      }
    }
  }

  override fun onCreateOptionsMenu(pMenu: Menu, pMenuInflater: MenuInflater) {
    // Clearing first leaves only menu_common's items, with add and search hidden and filter always
    // shown as an action.
    pMenu.clear()
    pMenuInflater.inflate(R.menu.menu_common, pMenu)
    pMenu.findItem(R.id.action_add).isVisible = false
    pMenu.findItem(R.id.action_search).isVisible = false

    pMenu.findItem(R.id.action_filter)
      .setVisible(true)
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    super.onCreateOptionsMenu(pMenu, pMenuInflater)
  }

  override fun onOptionsItemSelected(pMenuItem: MenuItem): Boolean {
    return when (pMenuItem.itemId) {
      R.id.action_filter -> {
        // The dialog starts from the current filter values, and setTargetFragment routes its
        // result back to onActivityResult with code 55005.
        val fragment = AuthRefFilterFragment.newInstance(requestTypes, statusTypes, fromDate, toDate)
        fragment?.apply {
          setTargetFragment(this@AuthRefTabsFragment, 55005)
        }
        // The dialog opens only once onStart has found that the activity implements
        // ValueProvider.
        containerCallback?.value?.let{
          baseActivity.showDialogWithBackStack(it,fragment,true)
        }
        true
      }

      else -> super.onOptionsItemSelected(pMenuItem)
    }
  }

  override fun onStart() {
    super.onStart()
    // Checked on every start, so containerCallback follows whatever the activity implements at
    // that time.
    if(baseActivity is ValueProvider){
      containerCallback = baseActivity as ValueProvider
    }
    // Passes this fragment to the activity's onFailure whenever the activity implements
    // OnBackPressedFragmentListener.
    if (baseActivity is OnBackPressedFragmentListener) {
      (baseActivity as OnBackPressedFragmentListener).onFailure(this)
    }
  }
  private fun handleAuthRefList(list:ArrayList<DmAuthRefList>){
    // Both lists are cleared first, so a repeated emission replaces the tabs' content instead of
    // appending to it.
    sendForList.clear()
    otherList.clear()
    binding.progressBar.visibility = View.GONE
    for(req in list){
      // Compared ignoring case; only a sendFor of "1" counts as sent, and any other value goes to
      // the received list.
      if(req.sendFor.equals("1",true)){
        sendForList.add(req)
      }else{
        otherList.add(req)
      }
    }
    setupViewPager(sendForList,otherList)
  }
  private fun handlePageSelected(pageIndex:Int){
    // Positions are one-based here: position 1 selects page 0 (received) and 2 selects page 1
    // (sent).
    binding.viewPager.currentItem = pageIndex - 1
  }
  private fun handleError(message:String){
    binding.progressBar.visibility = View.GONE
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
  }
  private fun handleTokenExpired(message: String){
    val intent = Intent("TOKEN_EXPIRED")
    // Only receivers registered with LocalBroadcastManager in this process get the "TOKEN_EXPIRED"
    // intent, and the message text is not attached.
    LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent)
  }

  private fun setupViewPager(sentList: ArrayList<DmAuthRefList>, receivedList: ArrayList<DmAuthRefList>) {
    // Sent entries use type 2 and received entries type 1; received is added first, so it becomes
    // page 0.
    val sentFragment = AuthRefListFragment.newInstance(2,sentList)
    val receivedFragment = AuthRefListFragment.newInstance(1,receivedList)
    val fragmentList = ArrayList<Fragment>().apply {
      add(receivedFragment)
      add(sentFragment)
    }
    val titleList  = ArrayList<String>().apply {
      // Titles carry the count, e.g. three received entries give the received label followed by "
      // (3)".
      add(getString(R.string.auth_ref_tab_received) + " (${receivedList.size})")
      add(getString(R.string.auth_ref_tab_sent) + " (${sentList.size})")
    }

    // A fresh pair of fragments replaces the pages on every list emission, and the tab strip is
    // rebound to match.
    binding.viewPager.setFragmentsAndTitles(fragmentList, titleList, childFragmentManager)
    binding.tabStrip.setViewPager(binding.viewPager)
  }
}
