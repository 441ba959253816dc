/*
 * Jackson target for a pharmacy search response, holding only the list read from the
 * "pharmacyList" JSON key.
 */
package com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

import java.util.List;

/**
 * Unknown response keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchPharmacyResponseDao {

    @JsonProperty("pharmacyList")
    List<DmPharmacy> pharmacyList;

    public List<DmPharmacy> getPharmacyList() {
        return pharmacyList;
    }
}
