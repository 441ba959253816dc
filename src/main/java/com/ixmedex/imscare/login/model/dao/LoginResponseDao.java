/*
 * Holds the patient login response as Jackson-bound fields. Nested static classes model the
 * privacy text, the custom privacy text, the EULA, the unread counters, the parameter flags and
 * the module menu lists. Jackson fills the private fields through their @JsonProperty keys and
 * reflection, because most fields have no setter. Every class ignores unknown JSON keys, so extra
 * server fields never fail parsing. One instance is shared through a static field: getInstance
 * lazily creates an empty one, and setLoginResponseData swaps in a parsed object. Code that reads
 * before a response is stored gets an object whose values are all null. Flags, counts and ids stay
 * as the raw strings the server sent.
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponseDao {
    /**
     * The shared instance behind getInstance. It stays null until getInstance or
     * setLoginResponseData first assigns it, and both methods read and write it without locking.
     */
    private static LoginResponseDao loginResponse;
    @JsonProperty("patient_id")
    private String strPatientId;
    @JsonProperty("log_parameter")
    private String strLogParameter;
    @JsonProperty("pw_validation_note")
    private String strPasswordValidation;
    /**
     * Bound to the build-version key, not to api_version. The api_version value goes to
     * strApiVersion, so the two version getters return different server values.
     */
    @JsonProperty("patientapp_build_version")
    private String strNewApiVersion;
    @JsonProperty("parameters")
    private Parameters parameters;
    @JsonProperty("unread_count")
    private UnreadCount unreadCount;
    @JsonProperty("log_id")
    private String strLogId;
    @JsonProperty("token")
    private String strToken;
    @JsonProperty("flag_change_username")
    private String strFlagChangeUsername;
    /**
     * The minute count arrives as a string, so any caller doing arithmetic has to parse it and
     * deal with null or non-numeric text itself.
     */
    @JsonProperty("auto_logout_time_in_min")
    private String strAutoLogoutTimeInMin;
    @JsonProperty("patient_portal_login_id")
    private String strPatientPortalLoginId;
    @JsonProperty("privacy")
    private Privacy privacy;
    @JsonProperty("show_barcode")
    private String strShowBarcode;
    @JsonProperty("custom_privacy")
    private CustomPrivacy customPrivacy;
    @JsonProperty("eula")
    private Eula eula;
    @JsonProperty("modules")
    private Modules modules;
    @JsonProperty("patient_profile")
    private PatientProfile patientProfile;
    @JsonProperty("api_version")
    private String strApiVersion;
    /**
     * This is the only top-level value with a setter, so it can be replaced after parsing. The
     * getter hands back the stored list itself, so changes made through it show up in the shared
     * instance.
     */
    @JsonProperty("recommended_appt")
    private List<RecommendedAppt> recommendedAppt;
    @JsonProperty("url")
    private String url;


    /**
     * Private, so other code cannot create instances with new. Jackson can still instantiate the
     * class reflectively when it deserializes.
     */
    private LoginResponseDao() {
    }

    /**
     * The first call made while nothing is stored creates an empty instance whose getters return
     * null. Later calls return that same object until setLoginResponseData replaces it.
     */
    public static LoginResponseDao getInstance() {
        if (loginResponse == null) {
            loginResponse = new LoginResponseDao();
        }
        return loginResponse;
    }

    /**
     * Replaces the shared instance outright; no fields are merged from the old object. Passing
     * null clears it, so the next getInstance builds a new empty instance.
     */
    public static void setLoginResponseData(LoginResponseDao loginObject) {
        loginResponse = loginObject;
    }

    public CustomPrivacy getCustomPrivacy() {
        return customPrivacy;
    }

    public Eula getEula() {
        return eula;
    }

    public Modules getModules() {
        return modules;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public PatientProfile getPatientProfile() {
        return patientProfile;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public List<RecommendedAppt> getRecommendedAppt() {
        return recommendedAppt;
    }

    public String getStrApiVersion() {
        return strApiVersion;
    }

    public String getStrAutoLogoutTimeInMin() {
        return strAutoLogoutTimeInMin;
    }

    public String getStrFlagChangeUsername() {
        return strFlagChangeUsername;
    }

    public String getStrLogId() {
        return strLogId;
    }

    public String getStrLogParameter() {
        return strLogParameter;
    }

    public String getStrNewApiVersion() {
        return strNewApiVersion;
    }

    public String getStrPasswordValidation() {
        return strPasswordValidation;
    }

    public String getStrPatientId() {
        return strPatientId;
    }

    public String getStrPatientPortalLoginId() {
        return strPatientPortalLoginId;
    }

    public String getStrShowBarcode() {
        return strShowBarcode;
    }

    public String getStrToken() {
        return strToken;
    }

    public UnreadCount getUnreadCount() {
        return unreadCount;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list are visible
     * through getRecommendedAppt.
     */
    public void setRecommendedAppt(List<RecommendedAppt> list) {
        recommendedAppt = list;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Has the same content and version shape as Privacy, but is bound from the custom_privacy key
     * and kept as a separate type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CustomPrivacy {

        @JsonProperty("content")
        private String strPrivacyContent;
        @JsonProperty("version")
        private String strPrivacyVersion;

        public String getStrPrivacyContent() {
            return strPrivacyContent;
        }

        public String getStrPrivacyVersion() {
            return strPrivacyVersion;
        }
    }

    /**
     * Each counter is a string, so "0", "" and null are all possible values, and callers must
     * parse them before comparing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UnreadCount {

        @JsonProperty("unread_doc_count")
        private String strDocCount;
        @JsonProperty("future_appt_count")
        private String strFutureApptCount;
        @JsonProperty("past_appt_count")
        private String strPastApptCount;
        @JsonProperty("unread_rcvd_msg_count")
        private String strReceivedMsgCount;
        /**
         * When the key is missing, the initializer's "0" survives deserialization, while the other
         * counters stay null. An explicit JSON null overwrites it with null.
         */
        @JsonProperty("unread_notification_count")
        private String unreadNotificationCount = "0";

        /**
         * @return The strDocCount
         */
        public String getStrDocCount() {
            return strDocCount;
        }

        /**
         * @return The strFutureApptCount
         */
        public String getStrFutureApptCount() {
            return strFutureApptCount;
        }

        /**
         * @return The strPastApptCount
         */
        public String getStrPastApptCount() {
            return strPastApptCount;
        }

        /**
         * @return The strReceivedMsgCount
         */
        public String getStrReceivedMsgCount() {
            return strReceivedMsgCount;
        }

        public String getUnreadNotificationCount() {
            return unreadNotificationCount;
        }


    }

    /**
     * Holds the EULA text and its version as sent; nothing here compares versions.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Eula {

        @JsonProperty("content")
        private String strContent;
        @JsonProperty("version")
        private String strVersion;

        /**
         * @return The strContent
         */
        public String getStrContent() {
            return strContent;
        }


        /**
         * @return The strVersion
         */
        public String getStrVersion() {
            return strVersion;
        }


    }

    /**
     * Server feature flags and settings, all kept as raw strings. Several field names differ from
     * their JSON keys: show_shot_allergy fills enableShotAllergy, allow_self_checkin fills
     * enableSelfCheckIn, and para_televisit_d27 fills enableTelemedicine. Search by key, not by
     * field name, when tracing a value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Parameters {

        @JsonProperty("FRM")
        private String FRM;
        @JsonProperty("required_forms")
        private String requiredForms;
        @JsonProperty("show_photo_album")
        private String showPhotoAlbum;
        @JsonProperty("show_shot_allergy")
        private String enableShotAllergy;
        @JsonProperty("allow_private_message")
        private String allowPrivateMessage;
        @JsonProperty("showNotificationAlert")
        private String showNotificationAlert;
        @JsonProperty("allow_self_checkin")
        private String enableSelfCheckIn;
        @JsonProperty("enableBarcode")
        private String enableBarcode;
        @JsonProperty("para_televisit_d27")
        private String enableTelemedicine;
        @JsonProperty("ixmedex_id")
        private String ixmedex_id;
        @JsonProperty("show_privacy_policy")
        private String showPrivacyPolicy;
        @JsonProperty("show_custom_policy")
        private String showCustomPolicy;
        @JsonProperty("enablePushNotification")
        private String enablePushNotification;
        @JsonProperty("enableFertility")
        private String enableFertility;
        /**
         * The short-code keys such as L22, M82, K01, H77, D56, L20 and J02 are each bound to their
         * own field and returned without interpretation.
         */
        @JsonProperty("L22")
        private String strL22Parameter;
        @JsonProperty("M82")
        private String strM82Parameter;
        @JsonProperty("K01")
        private String strK01Parameter;
        @JsonProperty("H77")
        private String H77Parameter;
        @JsonProperty("ccdaUrl")
        private String ccdaUrl;
        @JsonProperty("D56")
        private String strD56Parameter;
        @JsonProperty("L20")
        private String L20Parameter;
        @JsonProperty("J02")
        private String strJ02Parameter;

        @JsonProperty("visit_type")
        private String visitType;

        @JsonProperty("storeUrl")
        private String storeUrl;

        @JsonProperty("enableTodaysVisit")
        private String enableTodaysVisit;
        @JsonProperty("allergy_label_text")
        private String allergyLableText;
        @JsonProperty("appointment_reason_mandatory")
        private String appointmentReasonMandatory;
        @JsonProperty("enableCreditCardFeature")
        private String enableCreditCardFeature;

        public String getAllergyLableText() {
            return allergyLableText;
        }

        public String getAllowPrivateMessage() {
            return allowPrivateMessage;
        }

        public String getAppointmentReasonMandatory() {
            return appointmentReasonMandatory;
        }

        public String getCcdaUrl() {
            return ccdaUrl;
        }

        /**
         * This is the only getter in this class that passes its value through
         * StringUtils.normalize before returning it. Every other flag comes back exactly as
         * parsed, including null.
         */
        public String getEnableBarcode() {
            return StringUtils.normalize(enableBarcode);
        }

        public String getEnableCreditCardFeature() {
            return enableCreditCardFeature;
        }

        public String getEnableFertility() {
            return enableFertility;
        }

        public String getEnablePushNotification() {
            return enablePushNotification;
        }

        public String getEnableSelfCheckIn() {
            return enableSelfCheckIn;
        }

        public String getEnableShotAllergy() {
            return enableShotAllergy;
        }

        public String getEnableTelemedicine() {
            return enableTelemedicine;
        }

        public String getEnableTodaysVisit() {
            return enableTodaysVisit;
        }

        public String getFRM() {
            return FRM;
        }

        public String getH77Parameter() {
            return H77Parameter;
        }

        public String getL20Parameter() {
            return L20Parameter;
        }

        /**
         * Returns the value bound from ixmedex_id; the getter's name does not match the field's
         * name.
         */
        public String getMeditabid() {
            return ixmedex_id;
        }

        public String getRequiredForms() {
            return requiredForms;
        }

        public String getShowCustomPolicy() {
            return showCustomPolicy;
        }

        public String getShowNotificationAlert() {
            return showNotificationAlert;
        }

        public String getShowPhotoAlbum() {
            return showPhotoAlbum;
        }

        public String getShowPrivacyPolicy() {
            return showPrivacyPolicy;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public String getStrD56Parameter() {
            return strD56Parameter;
        }

        public String getStrJ02Parameter() {
            return strJ02Parameter;
        }

        public String getStrK01Parameter() {
            return strK01Parameter;
        }

        public String getStrL22Parameter() {
            return strL22Parameter;
        }

        public String getStrM82Parameter() {
            return strM82Parameter;
        }

        public String getVisitType() {
            return visitType;
        }

        /**
         * H77 and required forms are the only Parameters values with setters, so they are the only
         * ones that can change after parsing.
         */
        public void setH77Parameter(String h77Parameter) {
            H77Parameter = h77Parameter;
        }

        public void setRequiredForms(String requiredForms) {
            this.requiredForms = requiredForms;
        }
    }

    /**
     * Groups the top and bottom module lists with the id of the module selected by default. Either
     * list is null when its key is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Modules {

        @JsonProperty("bottom_modules")
        private List<Module> bottomModuleList;
        @JsonProperty("default_selected_module")
        private String defaultSelectedModule;
        @JsonProperty("top_modules")
        private List<Module> topModuleList;

        public List<Module> getBottomModuleList() {
            return bottomModuleList;
        }

        public String getDefaultSelectedModule() {
            return defaultSelectedModule;
        }

        public List<Module> getTopModuleList() {
            return topModuleList;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Module {

            @JsonProperty("count")
            private String count;
            /**
             * Never read from or written to JSON. It stays 0 unless setFrontEndStaticSequence is
             * called, so an unset module has sequence 0.
             */
            @JsonIgnore
            private int frontEndStaticSequence;
            /**
             * Ignored by Jackson and 0 until setIcon is called, so it carries no server data.
             */
            @JsonIgnore
            private int icon;
            @JsonProperty("moduleid")
            private String moduleid;
            /**
             * Kept as a string, so comparing two values as text orders "10" before "9".
             */
            @JsonProperty("seq_no")
            private String seqNo;
            @JsonProperty("submodule_id")
            private String submoduleId;
            @JsonProperty("title")
            private String title;
            @JsonProperty("url")
            private String url;

            public String getCount() {
                return count;
            }

            public int getFrontEndStaticSequence() {
                return frontEndStaticSequence;
            }

            public int getIcon() {
                return icon;
            }

            public String getModuleid() {
                return moduleid;
            }

            public String getSeqNo() {
                return seqNo;
            }

            public String getSubmoduleId() {
                return submoduleId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setFrontEndStaticSequence(int frontEndStaticSequence) {
                this.frontEndStaticSequence = frontEndStaticSequence;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public void setModuleid(String moduleid) {
                this.moduleid = moduleid;
            }

            public void setSeqNo(String seqNo) {
                this.seqNo = seqNo;
            }

            public void setSubmoduleId(String submoduleId) {
                this.submoduleId = submoduleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds the standard privacy policy text and version, bound from the privacy key. Same shape
     * as CustomPrivacy.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Privacy {

        @JsonProperty("content")
        private String strPrivacyContent;
        @JsonProperty("version")
        private String strPrivacyVersion;

        public String getStrPrivacyContent() {
            return strPrivacyContent;
        }

        public String getStrPrivacyVersion() {
            return strPrivacyVersion;
        }
    }
}
