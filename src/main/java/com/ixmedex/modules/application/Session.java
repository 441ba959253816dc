/*
 * Process-wide store for the logged-in session. It holds identifiers, tokens, server and upload
 * URLs, locale and location, per-module counts and limits, appointment and unread counts, and the
 * clinic's feature switches. getInstance lazily creates the one Session the code shares. Setters
 * fill it after login, and screens and network setup read it. clearInstance drops it, so the next
 * getInstance starts again from the field defaults. AppointmentCounts and AppConfig hang off the
 * session as mutable objects, and Module describes an entry parsed from JSON. Most switches are
 * "Y"/"N"-style strings rather than booleans.
 */
package com.ixmedex.modules.application;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.commonutils.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
	/**
	 * Counts are kept as strings, each starting at "0", and replaced wholesale by setters. Nothing
	 * here adds to or parses them.
	 */
	public static class AppointmentCounts {
        public String getCompleted() {
            return completed;
        }

        public String getPending() {
            return pending;
        }

        public String getNoShow() {
            return noShow;
        }

        private String pending = "0";
		private String completed = "0";
		private String cancelled="0";
		private String scheduled="0";
		private String noShow="0";

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setScheduled(String scheduled) {
            this.scheduled = scheduled;
        }

        public void setCancelled(String cancelled) {
            this.cancelled = cancelled;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public void setNoShow(String noShow) {
            this.noShow = noShow;
        }

        /**
         * Unread received messages (the login's unread_rcvd_msg_count), kept up to date by the
         * message list as messages are loaded and read.
         */
        private String unreadMessageCount = "0";
        /** Unread notifications (the login's unread_notification_count), the dashboard's badge. */
        private String notificationCount = "0";

        public String getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(String unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }

        public String getNotificationCount() {
            return notificationCount;
        }

        public void setNotificationCount(String notificationCount) {
            this.notificationCount = notificationCount;
        }

        /**
         * Unread documents (the login's unread_doc_count), lowered by the document list as
         * documents are opened.
         */
        private String unreadDocumentCount = "0";
        /** Upcoming and past appointments (the login's future/past appointment counts). */
        private String futureApptCount = "0";
        private String pastApptCount = "0";

        public String getUnreadDocumentCount() {
            return unreadDocumentCount;
        }

        public void setUnreadDocumentCount(String unreadDocumentCount) {
            this.unreadDocumentCount = unreadDocumentCount;
        }

        public void setFutureApptCount(String futureApptCount) {
            this.futureApptCount = futureApptCount;
        }

        public void setPastApptCount(String pastApptCount) {
            this.pastApptCount = pastApptCount;
        }
    }
	
	/**
	 * Clinic feature switches. The annotated fields bind to JSON keys, and the rest keep their
	 * defaults unless a setter changes them. As a non-static inner class, each AppConfig is tied
	 * to the Session that created it.
	 */
	public class AppConfig implements Serializable{

		@JsonProperty("show_photo_album")
		private String showPhotoAlbum;

		@JsonProperty("required_forms")
		private String requiredForms;

		/**
		 * FRM, L20, H77 and J02 are server keys kept as opaque flags. Their getters return the raw
		 * value, or null if it was never sent or set.
		 */
		@JsonProperty("FRM")
		private String formsEnabled;

		@JsonProperty("L20")
		private String l20Enabled;

		@JsonProperty("H77")
		private String h77Enabled;

		@JsonProperty("J02")
		private String j02Enabled;

		private String showSchedule="N";

		private String allowPhotoUpload = "N";

		private String patientNote = "";

		private String sendReminders = "N";

		private String defaultDuration ="0";

		private String showBilling = "N";

		private String showVitals = "N";

		private String showLabs = "N";

		/**
		 * telemedicineMode starts as "Y" and keeps that value unless the JSON or
		 * setTelemedicineMode supplies another.
		 */
		@JsonProperty("enableTelemedicine")
		private String telemedicineMode = "Y";

		@JsonProperty("enableFertility")
		private String enableFertility = "N";

		@JsonProperty("show_shot_allergy")
		private String showShotAllergy = "N";

		@JsonProperty("storeUrl")
		private String storeUrl;

		/**
		 * visitType starts as "2".
		 */
		@JsonProperty("visit_type")
		private String visitType = "2";

		@JsonProperty("allow_private_message")
		private String allowPrivateMessage;

		/**
		 * Self check-in mode, defaulting to "N". The isMode methods below compare it to single
		 * letters, ignoring case.
		 */
		@JsonProperty("allow_self_checkin")
		private String checkinMode = "N";

		@JsonProperty("enableCreditCardFeature")
		private String enableCreditCardFeature;

		@JsonProperty("allergy_label_text")
		private String allergyLabelText = "";

		@JsonProperty("appointment_reason_mandatory")
		private String appointmentReasonMandatory="N";

		public void setAllowPrivateMessage(String s) {
			this.allowPrivateMessage = s;
		}

		public void setCheckinMode(String s) {
			checkinMode = s;
		}

		public void setPatientNote(String patientNote) {
			this.patientNote = patientNote;
		}

		public void setEnableCreditCardFeature(String s) {
			this.enableCreditCardFeature = s;
		}

		/**
		 * True when the mode is empty or anything other than O, A or B. "C", which isModeBOrC
		 * accepts, therefore counts as unset, as does the default "N".
		 */
		public boolean isModeUnset() {
			return TextUtils.isEmpty(checkinMode)||
					!(checkinMode.equalsIgnoreCase("O")||checkinMode.equalsIgnoreCase("A")||checkinMode.equalsIgnoreCase("B"));
		}

		public boolean isModeO() {
			return !TextUtils.isEmpty(checkinMode)&&checkinMode.equalsIgnoreCase("O");
		}

		public boolean isModeA() {
			return !TextUtils.isEmpty(checkinMode)&&checkinMode.equalsIgnoreCase("A");
		}

		/**
		 * Accepts C as well as B, unlike isModeB; for "c" this returns true while isModeB returns
		 * false.
		 */
		public boolean isModeBOrC() {
			return !TextUtils.isEmpty(checkinMode)&&(checkinMode.equalsIgnoreCase("C")||checkinMode.equalsIgnoreCase("B"));
		}

		public boolean isModeB() {
			return !TextUtils.isEmpty(checkinMode)&&checkinMode.equalsIgnoreCase("B");
		}
		/**
		 * Any non-empty value other than N counts as enabled, including letters no other check
		 * knows. For example, "X" is enabled and at the same time unset.
		 */
		public boolean isModeEnabled() {
			return !TextUtils.isEmpty(checkinMode) && !checkinMode.equalsIgnoreCase("N");
		}


		public void setEnableFertility(String s) {
			this.enableFertility = s;
		}

		public void setShowBilling(String s) {
			showBilling = s;
		}

		public void setShowShotAllergy(String s) {
			showShotAllergy = s;
		}

		public void setTelemedicineMode(String s) {
			telemedicineMode = s;
		}
		public void setVisitType(String s) {
			this.visitType = s;
		}

		public void setShowLabs(String s) {
			showLabs = s;
		}

		public void setShowVitals(String s) {
			showVitals = s;
		}

		public void setStoreUrl(String s) {
			storeUrl = s;
		}

		public void setH77Enabled(String s) {
			this.h77Enabled = s;
		}

		public void setL20Enabled(String s) {
			this.l20Enabled = s;
		}

		public void setFormsEnabled(String s) {
			this.formsEnabled = s;
		}

		public void setJ02Enabled(String j02Enabled) {
			this.j02Enabled = j02Enabled;
		}

		public void setSendReminders(String sendReminders) {
			this.sendReminders = sendReminders;
		}

		public void setDefaultDuration(String defaultDuration) {
			this.defaultDuration = defaultDuration;
		}

		public void setShowSchedule(String s) {
			showSchedule = s;
		}

		public void setRequiredForms(String requiredForms) {
			this.requiredForms = requiredForms;
		}

		public void setAllergyLabelText(String allergyLabelText) { this.allergyLabelText = allergyLabelText; }

		public String getShowBilling() {
			return showBilling;
		}

		public String getAllowPrivateMessage() {
			return allowPrivateMessage;
		}

		public String getShowShotAllergy() {
			return showShotAllergy;
		}

		public String getTelemedicineMode() {
			return telemedicineMode;
		}
		public String getJ02Enabled() {
			return j02Enabled;
		}

		public String getEnableFertility() {
			return enableFertility;
		}

		public String getH77Enabled() {
			return h77Enabled;
		}

		public String getL20Enabled() {
			return l20Enabled;
		}

		/** Feature flags AndroidVersionChecker reads; nothing in the app sets them. */
		private String release22FeatureFlag;
		private String version22FeatureFlag;
		private String version24FeatureFlag;
		private String version24OptionFlag;

		public String getRelease22FeatureFlag() {
			return release22FeatureFlag;
		}

		public String getVersion22FeatureFlag() {
			return version22FeatureFlag;
		}

		public String getVersion24FeatureFlag() {
			return version24FeatureFlag;
		}

		/**
		 * Whether the app is the clinic's latest version (Y/N) and whether an update is required
		 * (Y/N), for the dashboard's update prompt; the login answer carries no such parameters,
		 * so they stay null and the prompt does not show.
		 */
		private String latestVersionFlag;
		private String updateRequiredFlag;

		public String getLatestVersionFlag() {
			return latestVersionFlag;
		}

		public String getUpdateRequiredFlag() {
			return updateRequiredFlag;
		}

		public String getVersion24OptionFlag() {
			return version24OptionFlag;
		}

		/**
		 * A null requiredForms reads as "N", so callers never get null; any other value, including
		 * "", is returned unchanged.
		 */
		public String getRequiredForms() {
			return requiredForms == null? "N":requiredForms;
		}

		public String getShowPhotoAlbum() {
			return showPhotoAlbum;
		}

		public String getPatientNote() {
			return patientNote;
		}

		public String getDefaultDuration() {
			return defaultDuration;
		}

		public String getSendReminders() {
			return sendReminders;
		}

		public String getEnableCreditCardFeature() {
            return enableCreditCardFeature;
        }

        /**
         * Falls back to "2" when the field is null, matching the default, so callers never get
         * null.
         */
        public String getVisitType() {
			return this.visitType==null? "2":this.visitType;
        }

        public String getShowVitals() {
			return showVitals;
		}

		public void setShowPhotoAlbum(String s) {
			showPhotoAlbum = s;
		}

		public String getShowSchedule() {
			return showSchedule;
		}

		public void setAllowPhotoUpload(String allowPhotoUpload) {
			// The value passes through StringUtils.normalize before it is stored, as does the
			// appointment-reason flag set below.
			this.allowPhotoUpload = StringUtils.normalize(allowPhotoUpload);
		}

		public String getAllowPhotoUpload() {
			return allowPhotoUpload;
		}

		public String getAppointmentReasonMandatory() {
			return appointmentReasonMandatory;
		}

		public void setAppointmentReasonMandatory(String s) {
			appointmentReasonMandatory = StringUtils.normalize(s);
		}

		/**
		 * Only "Y" in any case counts; null, empty or any other value means not shown.
		 */
		public boolean isShotAllergyShown() {
			return !TextUtils.isEmpty(showShotAllergy) && showShotAllergy.equalsIgnoreCase("Y");
        }

		/**
		 * Whether the clinic sends email and SMS subscriptions ("Y"/"N"). The settings screens read
		 * them under several names: the subscription link and its label, the "for all" boxes, each
		 * row's boxes, and the channels a save sends. The login answer carries no such parameter, so
		 * both stay on.
		 */
		private String emailFeature = "Y";
		private String smsFeature = "Y";

		public String getEmailFeature() {
			return emailFeature;
		}

		public String getSmsFeature() {
			return smsFeature;
		}

		public String getEmailEnabled() {
			return emailFeature;
		}

		public String getSmsEnabled() {
			return smsFeature;
		}

		public String getPrimarySubscriptionFlag() {
			return emailFeature;
		}

		public String getSecondarySubscriptionFlag() {
			return smsFeature;
		}

		/**
		 * Length of the patient's ART cycle in days, as text. The login answer carries no such
		 * parameter, so it stays null (read as 0).
		 */
		private String cycleLength;

		public String getCycleLength() {
			return cycleLength;
		}
    }

    /**
     * A Module comes from JSON with unknown keys ignored, and its parsed values stay strings. icon
     * is never read from or written to JSON, so it stays 0 until setIcon assigns it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Module{
		public String getCount() {
			return count;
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

		@JsonProperty("moduleid")
		private String moduleid;
		/**
		 * seq_no is kept as text, so comparing two values as strings puts "10" before "9".
		 */
		@JsonProperty("seq_no")
		private String seqNo;
		@JsonProperty("title")
		private String title;
		@JsonProperty("submodule_id")
		private String submoduleId;
		@JsonProperty("url")
		private String url;
		@JsonProperty("count")
		private String count;
		@JsonIgnore
		private int icon;

        public void setCount(String count) {
            this.count = count;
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

	 /**
	  * Every new Session starts from these defaults, including the one built after clearInstance;
	  * fields with no initializer start null.
	  */
	 private String patientConsent = "N";
	 private String phone = "";
     private String token;
	 private String patientId;
	 private String logId;
	 private String deviceId;
	 private String language;
	 private String buildNumber = "";
	 private String consent = "N";
	 private String facilityId;
	 /**
	  * Server URL used until setServerUrl replaces it; this default already ends in a slash.
	  */
	 private String serverUrl = "https://api.service.example/";
	 private String siteId;
	 private String practiceName ;
	 private String lastLogin;
	 private List<Module> modules;
	 private List<Module> menuModules;
	 private String tenantId="";
	 /**
	  * locale is only stored and returned here. PatientAppApplication sets the JVM default locale
	  * from the device configuration, not from this value.
	  */
	 private String locale = "";
     private String appVersion;
     private String customerName;
     private String role = "";

    public void setAppVersion(String version) {
    	this.appVersion = version;
    }

    public String getAppVersion() {
    	return appVersion;
    }

    /**
     * A null consent is ignored and the previous value, "N" at first, is kept; setPatientConsent
     * behaves the same way.
     */
    public void setConsent(String consent) {
        if(consent!=null)
         this.consent = consent;
    }

     /**
      * Latitude and longitude are kept as strings that start empty rather than null.
      */
     private String lat = "";
    private String lon = "";
	private AppConfig features = new AppConfig();

    public void setLastLogin(String lastlogin) {this.lastLogin = lastlogin;    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setCustomerName(String customerName) {
		this.customerName = customerName;
    }

    /** The clinic's grant_type, as the clinic search stores it. */
    public String getCustomerName() {
		return customerName;
    }

    /**
     * Writes into whichever map is current, so after setModuleCounts the entry goes into the
     * caller's map.
     */
    public void putModuleCount(String key, int count) {
		moduleCounts.put(key, count);
	}
	/**
	 * counts and features are created with the session and no setter here replaces them, so
	 * callers may hold and change them directly.
	 */
	private AppointmentCounts counts = new AppointmentCounts();
	private Map<String,Integer> moduleCounts = new HashMap<>();
	private Map<String,Integer> moduleLimits = new HashMap<>();
     private String loginId;
	 private String providerId = "";
	 private String logoUrl = "";
	 public void setPatientConsent(String patientConsent) {
	 	if(patientConsent!=null) {
	 		this.patientConsent = patientConsent;
	 	}
	 }

	 private String uploadBaseUrl = "";

	/**
	 * Always appends one slash: "x" becomes "x/", a value already ending in "/" gets a second one,
	 * and null is stored as "null/".
	 */
	public void setUploadBaseUrl(String uploadBaseUrl) {
		this.uploadBaseUrl = uploadBaseUrl + "/";
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setMenuModules(List<Module> menuModules) {
		this.menuModules = menuModules;

	}

	public  String getTenantId() {
		return this.tenantId;
	}

	public  void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}


	private String syncToken = "";

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }


	public void setLogId(String logId) {
		this.logId = logId;
	}

     public String getPracticeName() {
        return practiceName;
    }

     public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getLastLogin() {return lastLogin;}


	public  String getLoginId() {
		return this.loginId;
	}

	private String authKey;
	private String targetClient;

	/** Authorization header of the XML (health record) client. */
	public String getAuthKey() {
		return authKey;
	}

	/** Target-Client header of the XML (health record) client. */
	public String getTargetClient() {
		return targetClient;
	}

	/** Token type and token of the health record API ("Bearer abc"), set when health records get it. */
	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	/** The clinic's target client (target_client of the clinic search). */
	public void setTargetClient(String targetClient) {
		this.targetClient = targetClient;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	/** The login's password validation rule (password_validation), kept as sent. */
	private String orgId;
	/** The patient's height from the login's patient profile. */
	private String height;

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * This height is separate from PatientProfile's height; setting one does not change the other.
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	public String getHeight() {
		return this.height;
	}


	public  String getProviderId() {
		return this.providerId;
	}

	public  String getDeviceId() {
		return this.deviceId;
	}

	public  String getFacilityId() {
		return this.facilityId;
	}

     public String getLocale() {
		 return locale;
	 }

	 public void setLocale(String locale) {
		 this.locale = locale;
	 }

	/**
	 * Adds a missing trailing slash and saves it back into the field, so "x" set by setServerUrl
	 * reads as "x/" from then on. Null or empty values are returned unchanged.
	 */
	public String getServerUrl() {
		if(!TextUtils.isEmpty(this.serverUrl)&&!this.serverUrl.endsWith("/")) {
			this.serverUrl = this.serverUrl + "/";
		}
		return this.serverUrl;
	}

	/**
	 * Stored as given; the slash is added on the next getServerUrl call. An app component already
	 * built from the old value keeps that old value.
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	 public void setRegion(String region) {
		this.region = region;
	 }
	 private String region = "";

	 public void setTimeZone(String timezone) {
		 timeZone = timezone;
	 }
	 private String timeZone = "";

	 public String getRegion() {
		return region;
	 }

     public String getTimeZone() {
        return timeZone;
    }

	 public String getUploadBaseUrl() {
		 return this.uploadBaseUrl;
	 }

	 /**
	  * Creates the session on the first call; every later call returns that same object until
	  * clearInstance.
	  */
	 public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	 }
	 
		private static Session instance;

	 private Session(){

	 }

     public String getEmail() {
		return email;
	 }

	 private String email;
     public void setEmail(String email) {
		this.email = email;
	 }

	 /**
	  * Clears the static reference through an instance. Code still holding the old Session keeps
	  * its data, and the next getInstance builds a fresh one with defaults.
	  */
	 public void clearInstance() {
	 	this.instance = null;
	 }

	 /**
	  * The key must be present: get returns null for a missing key, and unboxing null to int
	  * throws NullPointerException.
	  */
	 public int getModuleLimit(String key) {
	 	return moduleLimits.get(key);
	 }

    /**
     * Both map setters keep the caller's map itself rather than a copy, so later changes to that
     * map show through.
     */
    public void setModuleCounts(Map<String, Integer> moduleCounts) { this.moduleCounts = moduleCounts;    }

    public void setModuleLimits(Map<String, Integer> moduleLimits) {
		this.moduleLimits = moduleLimits;
	}

	public AppConfig getFeatures() {
		return features;
	}

    /**
     * A slash is added only to non-empty values: "x" becomes "x/", while null and "" are stored
     * unchanged. This differs from setUploadBaseUrl, which appends the slash even to empty input.
     */
    public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
		if(!TextUtils.isEmpty(this.logoUrl)) {
			this.logoUrl = this.logoUrl + "/";
		}
    }

	 public String getLogoUrl() {
		 return logoUrl;
	}

	 public void setPhone(String phone) {
		this.phone = phone;
	 }

	 public String getPhone() { return this.phone; }

	 /**
	  * pushToken starts as "" rather than null and is stored exactly as given.
	  */
	 private String pushToken = "";

	 public void setPushToken(String pushToken) { this.pushToken = pushToken; }

	 public String getPushToken() {
	 	return this.pushToken;
	 }

	 public String getConsent() {
         return consent;
     }

	 public String getLat() {
		return lat;
	 }

	 public void setLat(String lat) {
		this.lat = lat;
	 }

	 public String getLon() {
		return lon;
	 }

	 public void setLon(String lon) {
		this.lon = lon;
	 }
	 public String getPatientId() {
		return patientId;
	 }
	 public String getSiteId() {
		return siteId;
    }

	 public String getLogId() {
        return logId;
    }

	 public AppointmentCounts getCounts() {
		return counts;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * Keeps the caller's list by reference; getModules returns it as is, and it is null until this
	 * is called.
	 */
	public void setModules(List<Module> modules) {
		this.modules = modules;
	}
	
	public List<Module> getModules() {
		return this.modules;
	}

    public String getLanguage() {
        return language;
    }

    public String getToken() {
		return token;
	}

	public  String getRole() {
		return this.role;
	}

	/**
	 * The token is stored as given. Nothing here clears it; only a new session created after
	 * clearInstance starts without one.
	 */
	public void setToken(String token) {
		this.token = token;
	}

     public String getPatientConsent() {return this.patientConsent;}

	 public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	 }


}
