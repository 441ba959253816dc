/*
 * Request body for fetching one page of notifications under the GET_NOTIFICATION_LIST command.
 * Jackson writes the private fields under their @JsonProperty names.
 */
package com.ixmedex.modules.notification.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNotificationListRequestDao extends CommandRequest {
    @JsonProperty("record_per_page")
    private String recordPerPage = "";

    /**
     * Starts at page "1". recordPerPage stays an empty string until setRecordPerPage is called.
     */
    @JsonProperty("page")
    private String page = "1";

    public void setPage(String page) {
        this.page = page;
    }

    public void setRecordPerPage(String recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public GetNotificationListRequestDao() {
        super("GET_NOTIFICATION_LIST");

    }
}
