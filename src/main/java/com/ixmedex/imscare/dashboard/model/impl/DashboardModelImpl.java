/*
 * Carries out dashboard data operations and reports each result through the DashboardModelCallback
 * passed in. Local decisions read the login response and Session singletons and SecurePreferences.
 * Network work creates a Retrofit service and hands the call, with a ResponseCallback, to
 * ApiRequestHandler; those callbacks then relay to the dashboard callback. Walk-in offices from
 * the server are also written through OfficeDao.
 */
package com.ixmedex.imscare.dashboard.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.api.TelevisitApi;
import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.imscare.dashboard.model.DashboardModelCallback;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetWalkInOfficeRequestDao;
import com.ixmedex.modules.application.CommandRequest;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.datamodels.dao.UpdatePushNotificationPrefRequestDao;
import com.ixmedex.modules.room.dao.OfficeDao;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.todaysvisit.api.VisitCheckInApi;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

/**
 * Dashboard model implementation.
 */
public class DashboardModelImpl implements DashboardModel {

	private NotificationApi notificationApi;
	private ApiRequestHandler networkExecutor;
	private Retrofit retrofit;
    private SecurePreferences preferences;
	private Context context;
	private OfficeDao officeDao;

	public DashboardModelImpl(Context context, SecurePreferences preferences, NotificationApi notificationApi, ApiRequestHandler executor, Retrofit retrofit, OfficeDao officeDao) {
		this.context = context;
        this.preferences = preferences;
		this.notificationApi = notificationApi;
		this.networkExecutor = executor;
		this.retrofit = retrofit;
		this.officeDao = officeDao;
	}

	/**
	 * This constructor leaves notificationApi and networkExecutor null. Any path that sends a
	 * request needs the other constructor: loadWalkInOffices, and updatePushNotification or logout
	 * when a network is connected.
	 */
	public DashboardModelImpl(Context context, SecurePreferences preferences, Retrofit retrofit, OfficeDao officeDao) {
		this.context = context;
		this.preferences = preferences;
		this.retrofit = retrofit;
		this.officeDao = officeDao;
	}

    @Override
	public void checkForUpdate(DashboardModelCallback callback) {
		if (AndroidVersionChecker.isVersion2Supported()) {
			String flag1 = Session.getInstance().getFeatures().getLatestVersionFlag();
			String flag2 = Session.getInstance().getFeatures().getUpdateRequiredFlag();
			// Runs only when AndroidVersionChecker reports version 2 support. It prompts only when
			// the latest-version flag is N and the update-required flag is Y, both null-checked
			// and compared ignoring case. For example, n with Y prompts, while N with N, or a
			// missing flag, does nothing. A null callback is tolerated.
			if (flag1 != null && flag1.equalsIgnoreCase("N")
					&& flag2 != null && flag2.equalsIgnoreCase("Y")) {
				if (callback != null) {
					callback.showUpdateRequired();
				}
			}
		}
	}

    @Override
    public void loadPrivacy(DashboardModelCallback callback) {
        LoginResponseDao loginEntity = LoginResponseDao.getInstance();
        // The acceptance key is the patient ID concatenated directly with the portal ID, with no
        // separator; patient 12 with portal 5 gives the key 125.
        String keyPrivacy = Session.getInstance().getPatientId()
                + ClientDataModel.getInstance().getPortal_id();
        // A missing key defaults to No, so privacy counts as unaccepted until some other value is
        // stored. Any stored value other than No, in any letter case, counts as accepted, and then
        // nothing is shown.
        boolean isPrivacyAccepted = preferences.getPrefString(keyPrivacy, "No").equalsIgnoreCase("No") ? false : true;
        if (!isPrivacyAccepted) {
            String strPrivacyContent = "";
            // Content from the login response takes priority and is cached under
            // privacy_statement. Without it, the last cached statement is used, or an empty string
            // if none was ever cached. The callback must be non-null, because it is called without
            // a check.
            if (loginEntity.getPrivacy() != null) {
                preferences.putPrefString("privacy_statement",
                        loginEntity.getPrivacy().getStrPrivacyContent());
                strPrivacyContent = loginEntity.getPrivacy().getStrPrivacyContent();

            } else {
                strPrivacyContent = preferences
                        .getPrefString("privacy_statement", "");
            }

            callback.showPrivacy(strPrivacyContent);
        }
    }

    @Override
    public void loadWalkInOffices(DashboardModelCallback callback) {
        GetWalkInOfficeRequestDao walkInOfficeDao = new GetWalkInOfficeRequestDao("");

		VisitCheckInApi checkInApi = retrofit.create(VisitCheckInApi.class);
		ResponseCallback _callback = new ResponseCallback<GetOfficeResponseDao>() {
			@Override
			public void onError(int code, String errorString) {
				// Transport errors and server errors both reach the callback as showError with
				// only the message; the error code is not passed on.
				callback.showError(errorString);
			}

			@Override
			public void onSuccess(GetOfficeResponseDao response, String message) {
				try {
					// The store is replaced only for a non-empty list, so an empty response keeps
					// the offices stored earlier. Any exception in this block, including one from
					// a null list, is dropped, and showOffices still runs with the response's
					// list.
					if (!response.getOfficeList().isEmpty()) {
						officeDao.replaceAll(response.getOfficeList());
					}
				} catch (Exception ex) {

				}
				callback.showOffices(response.getOfficeList());
			}

			@Override
			public void onServerError(int code, String errorString, GetOfficeResponseDao response) {
				callback.showError(errorString);
			}
		};
		networkExecutor.executeWrapped(checkInApi.getWalkInOffice(walkInOfficeDao), _callback);
    }

    @Override
    public void applyNotificationSetting(String moduleId, boolean isEnabled, DashboardModelCallback callback, GetNotificationListResponseDao notificationDao) {
        // Routes the state to the setter for this module ID string. An ID with no case here, such
        // as 500, goes to setDefaultNotificationSwitch, and a null ID throws NullPointerException
        // from the string switch. Only case 114 forwards notificationDao as well.
        switch (moduleId) {
            case "74":
                callback.setNotificationSwitch74(isEnabled);
                break;
            case "90":
                callback.setNotificationSwitch90(isEnabled);
                break;
            case "116":
                callback.setNotificationSwitch116(isEnabled);
                break;
            case "335":
                callback.setNotificationSwitch335(isEnabled);
                break;
            case "300":
                callback.setNotificationSwitch300(isEnabled);
                break;
            case "73":
                callback.setNotificationSwitch73(isEnabled);
                break;
            case "338":
                callback.setNotificationSwitch338(isEnabled);
                break;
            case "114":
                callback.setNotificationSwitch114(isEnabled, notificationDao);
                break;
            case "84":
                callback.setNotificationSwitch84(isEnabled);
                break;
            default:
                callback.setDefaultNotificationSwitch(isEnabled);
                break;
        }
    }

    @Override
    public void loadEula(DashboardModelCallback callback) {
        LoginResponseDao responseDao = LoginResponseDao.getInstance();
        // Reads only the login response already held in memory: its EULA content is shown when
        // present, otherwise showNoEula reports that there is none.
        if (responseDao.getEula() != null) {
            callback.showEula(responseDao.getEula().getStrContent());
        } else {
            callback.showNoEula();
        }
    }

    @Override
    public void updatePushNotification(boolean enablePushNotification, final DashboardModelCallback callback) {

        if (MiscUtils.isNetworkConnected(context)) {
            // The value sent is the inverse of the argument: passing true sends N, and passing
            // false sends Y.
            boolean enable = !enablePushNotification;
            UpdatePushNotificationPrefRequestDao pushAppointmentDao = new UpdatePushNotificationPrefRequestDao();
            pushAppointmentDao.setEnablePushNotification(enable ? "Y" : "N");
            networkExecutor.executeWrapped(notificationApi.updatePushPreference(pushAppointmentDao), new ResponseCallback() {
                @Override
                public void onError(int code, String errorString) {
                    if (callback != null)
                        callback.showPushError(errorString);
                }

                @Override
                public void onSuccess(Object response, String message) {
                    // On success the same Y or N is written to the Session features' showBilling
                    // value, and only when a callback was given. No callback method is called on
                    // success.
                    if (callback != null)
                        Session.getInstance().getFeatures().setShowBilling(enable ? "Y" : "N");
                }

                @Override
                public void onServerError(int code, String errorString, Object response) {
                    if (callback != null)
                        callback.showPushError(errorString);
                }
            });
        } else {
            // When offline, no request is sent and retry is called; the callback must be non-null
            // on this path.
            callback.retry();
        }

    }

    @Override
    public void logout(DashboardModelCallback callback) {
        if (MiscUtils.isNetworkConnected(context)) {
            // The progress message is shown before the request is sent, and every outcome below
            // calls onCancel before the success or error method.
            callback.showMessage(context.getString(R.string.loading_progress_message));
            // Logout is sent as a LOGOUT_DEVICE command through TelevisitApi.postAppData, and the
            // response body is not read.
            CommandRequest request = new CommandRequest("LOGOUT_DEVICE");
            networkExecutor.executeWrapped(retrofit.create(TelevisitApi.class).postAppData(request), new ResponseCallback() {
                @Override
                public void onSuccess(Object response, String message) {
                    if (callback != null) {
                        callback.onCancel();
                        callback.onLogoutSuccess();
                    }
                }

                @Override
                public void onError(int code, String errorString) {
                    if (callback != null) {
                        callback.onCancel();
                        callback.onLogoutError();
                    }
                }

                @Override
                public void onServerError(int code, String errorString, Object response) {
                    if (callback != null) {
                        callback.onCancel();
                        callback.onLogoutError();
                    }
                }
            });
        } else {
            // Offline logout sends nothing and ends like a failed request, without showing the
            // progress message first.
            callback.onCancel();
            callback.onLogoutError();
        }
    }
}
