package com.ixmedex.modules.prescriptions.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingRequestDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingResponseDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.SendRefillRequestDao;

import retrofit2.http.o;

import rx.c;

/**
 * Both calls share the path "/", so only the command name set in each request type's constructor
 * separates them.
 */
public interface PrescriptionApi
{
    @o("/")
    public c<ResponseObject<String>> sendRefillRequest(@retrofit2.http.a SendRefillRequestDao requestDao);

    @o("/")
    public c<ResponseObject<GetPrescriptionListingResponseDao>> getPrescriptionListing(@retrofit2.http.a GetPrescriptionListingRequestDao requestDao);
}
