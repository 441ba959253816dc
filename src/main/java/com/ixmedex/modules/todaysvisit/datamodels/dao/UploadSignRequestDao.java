/*
 * Request for UPLOAD_SIGNED_DOC that carries a list of UploadFormObj entries. Each entry holds
 * template, form, check-in and schedule ids, a patient_sign string and a sign_date. The caller
 * fills the entries through setters and passes the whole list to setData, and the list goes out
 * under the JSON key data.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

import java.util.List;

public class UploadSignRequestDao extends CommandRequest {

    public UploadSignRequestDao() {
        super("UPLOAD_SIGNED_DOC");
    }

    @JsonProperty("data")
    private List<UploadFormObj> data;

    public void setData(List<UploadFormObj> data) {
        this.data = data;
    }

    @Keep
    public static class UploadFormObj {
        private String template_id;
        private String form_id;
        private String checkin_id;
        private String patient_sign;
        private String sign_date;
        private String schedule_id;

        /**
         * Every field starts as an empty string rather than null. An entry with some setters
         * skipped still holds a string in each field.
         */
        public UploadFormObj() {
            template_id = "";
            form_id = "";
            checkin_id = "";
            patient_sign = "";
            sign_date = "";
            schedule_id = "";
        }

        public String getCheckin_id() {
            return checkin_id;
        }

        public String getForm_id() {
            return form_id;
        }

        public String getPatient_sign() {
            return patient_sign;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public String getSign_date() {
            return sign_date;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setCheckin_id(String checkin_id) {
            this.checkin_id = checkin_id;
        }

        public void setForm_id(String form_id) {
            this.form_id = form_id;
        }

        public void setPatient_sign(String patient_sign) {
            this.patient_sign = patient_sign;
        }

        public void setSchedule_id(String schedule_id) {
            this.schedule_id = schedule_id;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }
    }
}
