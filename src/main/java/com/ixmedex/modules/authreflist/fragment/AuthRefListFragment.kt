/*
 * One page of the auth/ref list, made for a type (1 or 2) with its items passed in the arguments.
 * It injects the theme in initialize and lays out a vertical RecyclerView. Depending on whether
 * items exist, it shows either an adapter or an empty-state panel. Pulling to refresh or tapping
 * the empty panel shows the spinner and calls onRefSelected on the AuthRefTabsFragment found by
 * its class simple name tag. This hands loading back to that host.
 */
package com.ixmedex.modules.authreflist.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.authreflist.adapter.AuthRefListAdapter
import com.ixmedex.modules.authreflist.callback.AuthRefClickListener
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.di.component.DaggerAuthRefFragmentComponent
import com.ixmedex.modules.dagger.components.AppComponentBuilder
import com.ixmedex.modules.dagger.modules.AppModule
import com.ixmedex.modules.dagger.modules.SessionModule
import com.ixmedex.modules.databinding.RecyclerListBinding
import javax.inject.Inject

class AuthRefListFragment : InitializingFragment<AuthRefListFragment>() {

    companion object {

        /**
         * The argument keys, spaces included, must match the ones read in onViewCreated.
         */
        fun newInstance(
            appointmentType: Int,
            authRefList: ArrayList<DmAuthRefList>
        ):
                Fragment {
            val fragment = AuthRefListFragment()
            val args = Bundle()
            args.putInt("type appointment", appointmentType)
            args.putParcelableArrayList("auth referral list", authRefList)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Recreated on every non-empty showAuthRefList call; it is never assigned when the list is
     * empty, so reading it then throws.
     */
    lateinit var adapter: AuthRefListAdapter

    lateinit var binding: RecyclerListBinding

    @Inject
    lateinit var mConfiguration: ThemeColors

    /**
     * Read from the arguments and passed back to the host on refresh.
     */
    private var appointmentType = 0

    /**
     * Host looked up in onViewCreated; held only while this fragment's view exists.
     */
    private var callback: AuthRefClickListener? = null

    val cachedViews = mutableMapOf<Int, View>()

    private var authRefItems = ArrayList<DmAuthRefList>()

    /**
     * Builds AppComponent from the session's server URL and the application, then injects
     * mConfiguration, which onViewCreated needs for the spinner tint.
     */
    override fun initialize() {
        val appComponent = AppComponentBuilder.builder()
            .sessionModule(SessionModule(Session.getInstance().serverUrl))
            .appModule(AppModule(baseActivity.application))
            .build()

        DaggerAuthRefFragmentComponent.newBuilder()
            .setAppComponent(appComponent)
            .build()
            .inject(this)
    }

    private fun notifyCallback() {
        // Nothing in this class hides the spinner afterwards; only onViewCreated sets it to GONE.
        binding.progressBar.visibility = View.VISIBLE
        // With no host found, or after onDestroyView cleared it, only the spinner changes.
        callback?.onRefSelected(appointmentType)
    }

    private fun showAuthRefList(
        mode: Int,
        authRefItems: ArrayList<DmAuthRefList>
    ) {
        // An empty list shows the tappable empty panel and hides the refresh layout, so tapping
        // the panel is the only way to reload.
        if (authRefItems.size == 0) {
            binding.container.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            // Mode 1 gets the upcoming empty text; any other mode gets the past text.
            if (mode == 1) {
                binding.emptyStateText.text = getString(R.string.no_upcoming_auth_ref)
            } else {
                binding.emptyStateText.text = getString(R.string.no_past_auth_ref)
            }
        } else {
            binding.container.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
            // A new adapter built for this mode receives the list through submitList.
            adapter = AuthRefListAdapter(mode).apply {
                submitList(authRefItems)
            }
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onCreateView(
        pInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(pInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(mConfiguration.getOrangeColor())
        binding.recyclerView.layoutManager = LinearLayoutManager(
            baseActivity, RecyclerView.VERTICAL, false
        )
        // Null when no fragment has that tag; a tagged fragment that does not implement
        // AuthRefClickListener makes this cast throw.
        callback = baseActivity.supportFragmentManager
            .findFragmentByTag(AuthRefTabsFragment::class.java.simpleName) as AuthRefClickListener?
        arguments?.run {
            binding.progressBar.visibility = View.GONE
            appointmentType = getInt("type appointment")
            // The list must be present in the arguments; !! throws otherwise.
            authRefItems = getParcelableArrayList("auth referral list")!!
            // Types other than 1 or 2 leave the panel and list as the layout defines them.
            when (appointmentType) {
                1 -> {
                    showAuthRefList(mode = 1, authRefItems)
                }

                2 -> {
                    showAuthRefList(mode = 2, authRefItems)
                }

                else -> {}
            }
        }
        // Both pull-to-refresh and a tap on the empty panel lead to the same host reload.
        binding.refreshLayout.setOnRefreshListener { notifyCallback() }
        binding.container.setOnClickListener { notifyCallback() }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the host so this fragment holds it only while its view exists.
        callback = null
        clearCachedViews()
    }
}
