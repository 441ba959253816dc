/*
 * Orders DmAuthRefList entries by createdDate in descending order, with null dates sorted last.
 */
package com.ixmedex.modules.authreflist.viewmodel

import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList

class AuthRefListDateComparator : Comparator<DmAuthRefList>{
    override fun compare(o1: DmAuthRefList, o2: DmAuthRefList) = compareValues(o2.createdDate, o1.createdDate)
}
