/*
 * Shows one health-record section on its own screen. start packs a section title and a from and to
 * date into the launching Intent. onCreate reads them back, titles and colors the toolbar, and
 * places the fragment that createFragment picks for that title. The dates must be stored before
 * createFragment runs, since most section fragments are created with them. The toolbar's
 * navigation button just closes the activity.
 */
package com.ixmedex.modules.healthrec.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.ccda.fragments.CcdaFragment
import com.ixmedex.modules.healthrec.RecordCategory
import com.ixmedex.modules.healthrec.fragments.AllergyConcernFragment
import com.ixmedex.modules.healthrec.fragments.CareTeamFragment
import com.ixmedex.modules.healthrec.fragments.ImmunizationFragment
import com.ixmedex.modules.healthrec.fragments.LabResultFragment
import com.ixmedex.modules.healthrec.fragments.MedicationFragment
import com.ixmedex.modules.healthrec.fragments.ProblemFragment
import com.ixmedex.modules.healthrec.fragments.ProcedureFragment
import com.ixmedex.modules.healthrec.fragments.SmokingStatusFragment
import com.ixmedex.modules.healthrec.fragments.VitalsFragment

class CCDADetailActivity : BaseActivity<CCDADetailActivity>() {
    /**
     * Both are set in onCreate from the intent extras. A missing extra becomes the text "null",
     * because toString is called on a null String.
     */
    lateinit var mStrFromDate: String; lateinit var mStrToDate: String

    companion object Launcher {
        fun start(
                context: Context,
                strModule: String,
                pStrFromDate: String,
                pStrToDate: String) {
            val intent = Intent(context, CCDADetailActivity::class.java)
            // These three keys must match the ones onCreate reads. Otherwise the title and dates
            // come back as "null".
            intent.putExtra("module", strModule)
            intent.putExtra("from_date", pStrFromDate)
            intent.putExtra("to_date", pStrToDate)
            context.startActivity(intent)
        }
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation listener is set on the same toolbar given to setSupportActionBar, and
        // tapping the up arrow only finishes this activity.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { view -> onNavigationClick(this, view) }
    }

    private fun onNavigationClick(activity: CCDADetailActivity, view: View) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityCcdaDetail)
        val stringName = intent.extras?.getString("module")
        // A missing module extra gives the toolbar the title "null", and createFragment then falls
        // back to the allergy fragment.
        setupToolbar(stringName.toString())
        // These must be assigned before createFragment reads them, or the lateinit access throws.
        mStrFromDate = intent.extras?.getString("from_date").toString()
        mStrToDate = intent.extras?.getString("to_date").toString()
        findViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(ThemeColors.instance.orangeColor)
        // The status bar gets the same orange with its alpha scaled to 90 percent. For example, an
        // alpha of 200 becomes round(200 * 0.9) = 180, and the color channels stay unchanged.
        window.statusBarColor = blendColor(ThemeColors.instance.orangeColor, 0.9f)
        replaceFragment(ViewIds.fragmentContainer, createFragment(stringName.toString()))
    }

    // Same color with its alpha scaled by ratio
    fun blendColor(color: Int, ratio: Float): Int {
        // Only alpha changes, rounded to the nearest integer. A ratio of 1 returns the color as
        // given, and a ratio of 0 makes it fully transparent.
        return Color.argb(
            Math.round(Color.alpha(color) * ratio),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * Matching is exact and case-sensitive against each RecordCategory title. Care Team and
     * Immunization are created without the date range. PROBLEMS and LABS are matched here even
     * though they come later in the enum. Any title not listed, including "null", falls back to
     * the allergy fragment with the dates.
     */
    private fun createFragment(module: String): InitializingFragment<*> {
        return when {
            module == RecordCategory.ALLERGY.title -> AllergyConcernFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.MEDICATIONS.title -> MedicationFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.PROCEDURES.title -> ProcedureFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.SOCIAL_HISTORY.title -> SmokingStatusFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.CARE_TEAM.title -> CareTeamFragment.newInstance()
            module == RecordCategory.IMMUNIZATION.title -> ImmunizationFragment.newInstance()
            module == RecordCategory.PROBLEMS.title -> ProblemFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.LABS.title -> LabResultFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.VITAL_SIGNS.title -> VitalsFragment.newInstance(mStrFromDate, mStrToDate)
            module == RecordCategory.CCDA.title -> CcdaFragment.newInstance(mStrFromDate, mStrToDate)
            else -> AllergyConcernFragment.newInstance(mStrFromDate, mStrToDate)
        }
    }
}
