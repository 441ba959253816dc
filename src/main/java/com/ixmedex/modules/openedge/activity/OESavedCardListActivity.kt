/*
 * Opens the saved-card screen. start sends an explicit intent with no extras, and onCreate sets up
 * an orange toolbar titled with the saved-cards string, whose up arrow finishes the activity. It
 * then puts a new SavedCardListFragment into the fragment container, and as a ComponentProvider it
 * hands out the AppComponent that PatientAppApplication keeps.
 */
package com.ixmedex.modules.openedge.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.dagger.components.AppComponent
import com.ixmedex.modules.openedge.fragments.SavedCardListFragment

/**
 * Hosts SavedCardListFragment (the patient's saved cards), opened from Settings.
 */
class OESavedCardListActivity : BaseActivity<OESavedCardListActivity>(), ComponentProvider {

    companion object {
        /** The same companion under the name the callers use. */
        @JvmField
        val launcher = this

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, OESavedCardListActivity::class.java))
        }
    }

    /**
     * Answers ComponentProvider with the component PatientAppApplication looks up for this
     * context.
     */
    override fun getComponent(): AppComponent {
        return PatientAppApplication.getAppComponent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_openedge)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(ThemeColors.getInstance().getOrangeColor())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(ResourceIds.title_saved_cards)
        toolbar.setNavigationOnClickListener { finish() }
        // The fragment is added only on a fresh start. After a recreation the fragment manager
        // brings back the earlier fragment, and adding another here would stack a second copy in
        // the container.
        if (savedInstanceState == null) {
            replaceFragment(ViewIds.fragment_container, SavedCardListFragment.newInstance())
        }
    }
}
