package com.ixmedex.modules.openedge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.dagger.components.AppComponent
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment

/**
 * Hosts OEPaymentFragment (copay or patient balance) and gives it the AppComponent. Started from
 * an activity, or from a fragment; the televisit join screens start it "from join meeting", which
 * the fragment reads to hide the card details.
 */
class OEPaymentActivity : BaseActivity<OEPaymentActivity>(), ComponentProvider {

    companion object {
        const val REQUEST_PAYMENT = 1020
        private const val EXTRA_AMOUNT = "amount"
        private const val EXTRA_APPT_ID = "televisit_appt_id"
        private const val EXTRA_PAYMENT_TYPE = "payment_type"
        private const val EXTRA_CHECKIN_ID = "checkin_id"
        private const val EXTRA_FROM_JOIN_MEETING = "from_join_meeting"

        /** The same companion under the name most callers use. */
        @JvmField
        val launcher = this

        private fun intent(context: Context, amount: String, apptId: String, type: OEPaymentFragment.PaymentType,
                           checkinId: String?, fromJoinMeeting: Boolean): Intent {
            val intent = Intent(context, OEPaymentActivity::class.java)
            intent.putExtra(EXTRA_AMOUNT, amount)
            intent.putExtra(EXTRA_APPT_ID, apptId)
            intent.putExtra(EXTRA_PAYMENT_TYPE, type)
            intent.putExtra(EXTRA_CHECKIN_ID, checkinId)
            intent.putExtra(EXTRA_FROM_JOIN_MEETING, fromJoinMeeting)
            return intent
        }

        /** A payment that belongs to no appointment (patient balance, today's visit copay). */
        fun start(activity: Activity, amount: String, type: OEPaymentFragment.PaymentType, checkinId: String?) {
            activity.startActivity(intent(activity, amount, "", type, checkinId, false))
        }

        /** A televisit copay from the meeting-join screens. */
        fun start(fragment: Fragment, amount: String, apptId: String, type: OEPaymentFragment.PaymentType, checkinId: String?) {
            fragment.startActivity(intent(fragment.requireContext(), amount, apptId, type, checkinId, true))
        }

        /** A televisit copay from a logged-in screen; the screen reads the result on resume. */
        fun startFromFragment(fragment: Fragment, amount: String, apptId: String, type: OEPaymentFragment.PaymentType, checkinId: String?) {
            fragment.startActivity(intent(fragment.requireContext(), amount, apptId, type, checkinId, false))
        }

        /** Like startFromFragment, for a result in the fragment's onActivityResult (REQUEST_PAYMENT). */
        fun launch(fragment: Fragment, amount: String, apptId: String, type: OEPaymentFragment.PaymentType, checkinId: String?) {
            fragment.startActivityForResult(intent(fragment.requireContext(), amount, apptId, type, checkinId, false), REQUEST_PAYMENT)
        }
    }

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
        supportActionBar?.title = getString(ResourceIds.title_payment)
        toolbar.setNavigationOnClickListener { finish() }
        if (savedInstanceState == null) {
            val extras = intent.extras
            val amount = extras?.getString(EXTRA_AMOUNT) ?: "0"
            val apptId = extras?.getString(EXTRA_APPT_ID) ?: ""
            val type = extras?.getSerializable(EXTRA_PAYMENT_TYPE) as OEPaymentFragment.PaymentType?
                ?: OEPaymentFragment.PaymentType.PATIENT_BALANCE_PAY
            val checkinId = extras?.getString(EXTRA_CHECKIN_ID)
            val fragment = if (extras?.getBoolean(EXTRA_FROM_JOIN_MEETING, false) == true) {
                OEPaymentFragment.newInstanceFromJoinMeeting(amount, apptId, type, true, checkinId)
            } else {
                OEPaymentFragment.newInstance(amount, apptId, type, checkinId)
            }
            replaceFragment(ViewIds.fragment_container, fragment)
        }
    }
}
