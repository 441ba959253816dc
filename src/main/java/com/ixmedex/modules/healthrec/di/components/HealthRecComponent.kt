/*
 * Declares the injection entry points for the health-record screens. Each overload takes one
 * concrete fragment type, so the overload called depends on the static type of the argument, and
 * the graph can then fill that fragment's injectable fields.
 */
package com.ixmedex.modules.healthrec.di.components

import com.ixmedex.modules.healthrec.fragments.AllergyConcernFragment
import com.ixmedex.modules.healthrec.fragments.CareTeamFragment
import com.ixmedex.modules.healthrec.fragments.HealthRecordsFragment
import com.ixmedex.modules.healthrec.fragments.ImmunizationFragment
import com.ixmedex.modules.healthrec.fragments.LabResultFragment
import com.ixmedex.modules.healthrec.fragments.MedicationFragment
import com.ixmedex.modules.healthrec.fragments.ProblemFragment
import com.ixmedex.modules.healthrec.fragments.ProcedureFragment
import com.ixmedex.modules.healthrec.fragments.SmokingStatusFragment
import com.ixmedex.modules.healthrec.fragments.VitalsFragment

interface HealthRecComponent {

    fun inject(pFragment: VitalsFragment)
    fun inject(pFragment: ProcedureFragment)
    fun inject(pFragment: LabResultFragment)
    fun inject(pFragment: ImmunizationFragment)
    fun inject(pFragment: AllergyConcernFragment)
    fun inject(pFragment: CareTeamFragment)
    fun inject(pFragment: SmokingStatusFragment)
    fun inject(pFragment: MedicationFragment)
    fun inject(pFragment: ProblemFragment)
    /**
     * HealthRecordsFragment calls this overload on the component it builds in its own initialize.
     */
    fun inject(pFragment: HealthRecordsFragment)

}
