/*
 * Uses the same command, GET_PRESCRIPTION_LIST, and paging fields as its parent, under a separate
 * type for the 1020 API.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingRequestDao;

public class GetPrescriptionListingRequestDao1020 extends GetPrescriptionListingRequestDao
{
    public GetPrescriptionListingRequestDao1020()
    {
        super();
    }
}
