/*
 * Hosts a single container that shows the appointment forms fragment and keeps its own fragment
 * history. start packs the appointment, session info, televisit flag and opening source into
 * intent extras. onCreate unpacks them, builds TodaysVisitFragment.newMeetingInstance and pushes
 * it as the first entry of fragmentStack. Back presses pop that stack and show the new top, and
 * the activity finishes once a single entry remains.
 */
package com.ixmedex.modules.todaysvisit.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.commonutils.base.BaseDialogFragment
import com.ixmedex.commonutils.base.BaseFragment
import com.ixmedex.commonutils.callbacks.ResultCallback
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment
import com.ixmedex.telemedicine.datamodels.SessionInfo as InputParams
import java.util.ArrayList
import java.util.Stack

class FormListActivity : BaseActivity<FormListActivity?>(), ResultCallback, BaseActivity.BackHandler {
    /**
     * The cast throws if the entry on top of the stack is not a BaseFragment.
     */
    private fun showTopFragment(stack: Stack<Fragment?>) {
        replaceFragment(ViewIds.tabContainer, stack.peek() as BaseFragment<*>)
    }

    /**
     * Returns true on every path, so the press always counts as handled. Example: with two
     * entries, one press pops to one, and the next press finishes.
     */
    override fun handlesBackPress(): Boolean {
        val stack = fragmentStack
        if (stack.size > 1) {
            // When the top entry is not a BaseFragment, nothing is popped, yet the press is still
            // consumed.
            if (stack.peek() is BaseFragment<*>) {
                stack.pop()
                showTopFragment(stack)
            }
        } else {
            finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_form_list)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        val arguments = intent.extras
        // The keys read here must match the keys that start writes.
        val forms = arguments?.getParcelable<RecommendedAppt>("appt")
        // This is a hard cast, so a missing input_parameter extra throws.
        val inputParams = arguments?.get("input_parameter") as InputParams
        // arguments!! throws when the intent carries no extras at all.
        val isTeleVisit = arguments!!.getBoolean("for_televisit")
        // Falls back to MEETING_JOIN when the extra is missing or has another type.
        val openedFrom = arguments?.getSerializable("opened_from") as? TodaysVisitFormsFragment.OpenedFrom
            ?: TodaysVisitFormsFragment.OpenedFrom.MEETING_JOIN
        val fragment: Fragment = TodaysVisitFragment.newMeetingInstance(
            forms,
            inputParams,
            isTeleVisit,
            openedFrom,
            ViewIds.tabContainer
        )
        // addToStack is true, so this fragment becomes the bottom of fragmentStack, and a back
        // press from it finishes the activity.
        replaceFragment(fragment, ViewIds.tabContainer, fragment.javaClass.simpleName, true)
    }

    /**
     * Dialog results and failures reported through ResultCallback are ignored here.
     */
    override fun onResult(result: BaseDialogFragment<*>?) {}
    override fun onFailure(failure: BaseFragment<*>?) {}
    override fun isEnabled(): Boolean = false
    /**
     * Back history is kept in fragmentStack, not the FragmentManager back stack, so
     * handlesBackPress drives it.
     */
    fun replaceFragment(
        fragment: Fragment,
        containerId: Int,
        tag: String?,
        addToStack: Boolean
    ) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        if (addToStack) {
            // The push happens right away, while commit only schedules the transaction, so
            // fragmentStack can briefly run ahead of the screen.
            fragmentStack.push(fragment)
        }
        transaction.commit()
    }

    companion object {
        fun start(
            context: Context,
            appt: RecommendedAppt,
            inputParams: InputParams,
            isTeleVisit: Boolean,
            openedFrom: TodaysVisitFormsFragment.OpenedFrom
        ) {
            val bundle = Bundle()
            bundle.putSerializable("appt", appt)
            bundle.putSerializable("forms", ArrayList<Any?>())
            bundle.putBoolean("for_televisit", isTeleVisit)
            bundle.putSerializable("input_parameter", inputParams)
            bundle.putSerializable("opened_from", openedFrom)
            val intent = Intent(context, FormListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
