/*
 * Builds the paged billing-list request: the parent CommandRequest carries the fixed command
 * GET_MY_BILLING, and this class adds the start and record_per_page values, both sent as strings.
 */
package com.ixmedex.modules.billing.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class BillingListRequestDao extends CommandRequest {
    @JsonProperty("start")
    private String startRecord;
    @JsonProperty("record_per_page")
    private String recordPerPage;

    public BillingListRequestDao() {
        super("GET_MY_BILLING");
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }

    public void setRecordPerPage(String recordPerPage) {
        this.recordPerPage = recordPerPage;
    }
}
