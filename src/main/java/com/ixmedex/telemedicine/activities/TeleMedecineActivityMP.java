/*
 * Runs the patient side of a video visit. It reads a SessionInfo from the launching intent and
 * asks for camera and microphone permission. It then calls the backend to join, connects an
 * OpenTok session with the returned key, session id and token, and publishes the local camera.
 * onConnected waits 7000 ms before publishing and subscribing, while onStreamReceived and
 * onStreamDropped track a single remote stream in maps keyed by stream id. When the remote side
 * leaves, a backend check decides whether to close the screen, start a countdown, or wait and then
 * poll with an end request; exits go through leaveActivity, which tears the session down before
 * finish.
 */
package com.ixmedex.telemedicine.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.firebaseanalytics.UserProperties;
import com.ixmedex.commonutils.firebasecrashlytics.CrashlyticsManager;
import com.ixmedex.commonutils.firebasedatabase.datamodel.TelevisitEvent;
import com.ixmedex.commonutils.firebasedatabase.util.OperationStatus;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.RxResponseHandler;
import com.ixmedex.commonutils.network.SessionExpiredListener;
import com.ixmedex.commonutils.parent.InitializingActivity;
import com.ixmedex.commonutils.utils.CountdownTimer;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.telemedicine.DrawableRes;
import com.ixmedex.telemedicine.LayoutIds;
import com.ixmedex.telemedicine.StringRes;
import com.ixmedex.telemedicine.ViewIds;
import com.ixmedex.telemedicine.api.VisitService;
import com.ixmedex.telemedicine.callbacks.CallbackRegistry;
import com.ixmedex.telemedicine.datamodels.CheckEndResponseDao;
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.ApiClientFactory;
import com.ixmedex.telemedicine.utils.CallSettings;
import com.ixmedex.telemedicine.utils.CameraMicPermissions;
import com.ixmedex.telemedicine.utils.GlobalConfig;
import com.ixmedex.telemedicine.utils.ReconnectState;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for session, publisher, subscriber and signal events and for
 * the permission, registry and session-expiry callbacks, so all call state lives in the fields
 * below; the delayed publish task and the polling tasks run on Timer threads.
 */
public class TeleMedecineActivityMP extends InitializingActivity<TeleMedecineActivityMP> implements Session.SessionListener, PublisherKit.PublisherListener, SubscriberKit.SubscriberListener, CallbackRegistry.TelemedicineCallback, Session.SignalListener , SessionExpiredListener, CameraMicPermissions.PermissionCallback{
    /**
     * Sent as the "role" value in the publisher's stream name; onStreamReceived compares a remote
     * stream's role with the literal "patient" to spot the same user joining twice.
     */
    private final String role = "patient";
    private Context context = this;
    private Toolbar toolbar;
    private FrameLayout publisherContainer;
    private RelativeLayout cameraSwitchButton;
    private ImageView headerImage;
    private LinearLayout controlsLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout audioToggleButton;
    private ImageView audioIcon;
    private TextView audioLabel;
    private RelativeLayout endCallButton;
    private ImageView endCallIcon;
    private RelativeLayout videoToggleButton;
    private ImageView videoIcon;
    private TextView videoLabel;
    private TextView timerText;
    private TextView waitingText;
    private LinearLayout waitingLayout;
    private FrameLayout subscriberContainer;
    private TextView subscriberNameText;
    private ImageView subscriberPlatformIcon;
    private LinearLayout subscriberInfoLayout;
    private FrameLayout localContainer;
    private TextView localNameText;
    private ImageView localPlatformIcon;
    private LinearLayout localInfoLayout;
    private FrameLayout thumbnailContainer;
    private TextView thumbnailText;
    private ImageView thumbnailIcon;
    private LinearLayout thumbnailInfoLayout;
    /**
     * Set through setReconnectPending; onResume consumes it once and asks for permissions again.
     */
    private boolean pendingResume = false;
    /**
     * These three are filled from the join response and passed to connectSession; sessionId also
     * goes into analytics, crash events and the IMSGO end request.
     */
    private String apiKey = "";
    private String sessionId = "";
    private String sessionToken = "";
    /**
     * Non-null only between connectSession and disconnectSession, which sets it back to null;
     * several callbacks use it as the "still connected" check.
     */
    private Session session;
    private Publisher publisher;
    /**
     * Remembered by onStreamDropped when the last remote stream goes away, together with the
     * stream and the parsed info of the participant that left.
     */
    private Session lastSession;
    private Stream lastStream;
    private SubscriberInfo pendingSubscriberInfo;
    /**
     * Set only by the delayed task in onConnected when it publishes, so disconnectSession
     * unpublishes only a publisher that was actually sent.
     */
    private boolean published = false;
    /**
     * All four maps are keyed by remote stream id. subscribers and subscriberInfos only take the
     * first stream seen, subscriberContainers and subscriberPositions the first subscriber that
     * connects, and onStreamDropped removes the stream from each.
     */
    HashMap<String, Subscriber> subscribers = new HashMap();
    HashMap<String, FrameLayout> subscriberContainers = new HashMap();
    HashMap<String, SubscriberPosition> subscriberPositions = new HashMap();
    HashMap<String, SubscriberInfo> subscriberInfos = new HashMap();
    /**
     * Becomes true on the first remote stream and is never reset; it gates the back-button confirm
     * and the disconnect toast.
     */
    boolean remoteStreamReceived = false;
    /**
     * Created in initServices and refilled on each sendCrashlyticsLog call rather than recreated.
     */
    TelevisitEvent televisitEvent;
    private FirebaseAnalytics analytics;
    private SessionInfo sessionInfo;
    private boolean fromMeeting=false;
    /**
     * 300000 ms is five minutes; onCreate builds the first countdown with 300000 minus this value,
     * which is 0.
     */
    int timeoutMillis = 300000;
    /**
     * Desired publish state, applied when a publisher is built and in onStart; onStop saves the
     * live publisher values here before muting it.
     */
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    /**
     * Created in startSession; until then the toggle and camera-switch handlers and
     * onCameraGranted return without doing anything.
     */
    private CallSettings callState;
    private CameraMicPermissions callController;
    private retrofit2.Retrofit retrofit;
    /**
     * Runs the end request; replaced on every scheduling call and cleared by cancelEndPolling.
     */
    private Timer scheduleTimer;
    /**
     * Rebuilt for each checkout_pending_time value received; every instance reports its ticks to
     * timerListener.
     */
    private CountdownTimer checkoutTimer;

    private com.neurenor.permissions.b permissionManager;
    /**
     * Cleared when a stream carrying this patient's own token arrives; after that no new
     * subscriber is built and the delayed task in onConnected neither publishes nor subscribes.
     */
    private boolean allowSubscribe = true;
    /**
     * Holds the most recently shown dialog so leaveActivity and onDestroy can cancel it if it is
     * still showing.
     */
    private MaterialDialog dialog;
    private ReconnectState themeConfig;
    /**
     * Set by the delayed task in onConnected; before then onStreamReceived only stores
     * subscribers, and that task subscribes them all.
     */
    private boolean subscribed = false;
    /**
     * Set by startSession and the waiting paths, cleared by clearStatusText when a remote stream
     * arrives.
     */
    private boolean waiting = false;


    private void logDebug(String message) {

    }

    /**
     * Called when a remote stream arrives, so the waiting or countdown text disappears.
     */
    private void clearStatusText() {
        waiting = false;
        timerText.setVisibility(View.GONE);
        timerText.setText("");
    }

    /**
     * The first argument drives waitingLayout and the second waitingText; callers pass opposite
     * values, for example VISIBLE and GONE while remote video plays.
     */
    private void setWaitingVisibility(int visibility, int textVisibility) {
        waitingLayout.setVisibility(visibility);
        waitingText.setVisibility(textVisibility);
    }

    /**
     * Returns sessionInfo.isEnabled() as is. When true, the polling timers are never scheduled and
     * the end button is shown instead; when false, polling runs and the end button is left alone.
     */
    private boolean isVersionSupported() {
        logDebug("IS version supported:" + sessionInfo.isEnabled());
        return sessionInfo.isEnabled();
    }

    /**
     * Called on the waiting paths and on subscriber disconnect, and there only when
     * isVersionSupported() is true.
     */
    private void showEndButton() {
        // Show the end call button
        endCallButton.setVisibility(View.VISIBLE);
        endCallButton.setEnabled(true);
    }



    /**
     * Bound to the main looper so a message from any thread shows the exit dialog on the UI
     * thread; the message content is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            showExitDialog();
        }
    };

    /**
     * Shows a message-only dialog whose single button calls leaveActivity; the dialog is kept in
     * the field so an exit can cancel it.
     */
    private void showExitDialog(){
       dialog =  DialogUtils.showMessageDialog(context,"",getString(StringRes.exitDialogMessage),getString(StringRes.exitDialogButton), new DialogUtils.DialogClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                leaveActivity();
            }

        });
    }


    /**
     * Logs only when token, UTC time and checkout pending time are all non-null, the same three
     * values initServices passes as analytics user properties.
     */
    private void logFirebaseEvent(AnalyticsEvent eventName) {

        if (sessionInfo.getToken() != null && sessionInfo.getUtcTime() != null && sessionInfo.getCheckoutPendingTime() != null) {

            FireBaseEvents event = new FireBaseEvents();
            event.setEventName(eventName.toString());
            AnalyticsManager.Companion.getInstance(context).logEvent(event);
        }

    }

    /**
     * Same null guard as logFirebaseEvent, plus a bundle carrying the schedule id from sessionInfo
     * and the video session id from the join response.
     */
    private void logFirebaseEventWithIds(AnalyticsEvent eventName, String scheduleId, String visitSessionId) {

        if (sessionInfo.getToken() != null && sessionInfo.getUtcTime() != null && sessionInfo.getCheckoutPendingTime() != null) {

            FireBaseEvents event = new FireBaseEvents();
            event.setEventName(eventName.toString());
            Bundle bundle = new Bundle();
            bundle.putString(EventParameter.SCHEDULE_ID.toString(), scheduleId);
            bundle.putString(EventParameter.SESSION_ID.toString(), visitSessionId);
            event.setEventProperties(bundle);
            AnalyticsManager.Companion.getInstance(context).logEvent(event);
        }

    }

    /**
     * Parsed from the JSON name of a remote stream; keys missing from the JSON keep the empty
     * defaults, so later equalsIgnoreCase calls never see null.
     */
    private static class SubscriberInfo {
        String role = "";
        String platform = "";
        String roleId = "";
        String roleName = "";
    }


    /**
     * callState.audioEnabled equal to YES means the microphone is currently off. Trace: with NO,
     * audioMuted is true, so publishing stops, the value becomes YES and the mic-off icon and
     * label appear; the next tap reverses each step.
     */
    private void toggleAudio() {
        if (callState == null) return;
        boolean audioMuted = callState.audioEnabled != TelemedicineConstants.YesNoAnswer.YES;
        publisher.setPublishAudio(!audioMuted);
        callState.audioEnabled = audioMuted ? TelemedicineConstants.YesNoAnswer.YES : TelemedicineConstants.YesNoAnswer.NO;
        audioLabel.setVisibility(audioMuted ? View.VISIBLE : View.INVISIBLE);
        audioIcon.setImageResource(audioMuted ? DrawableRes.icMicOff : DrawableRes.icMicOn);
    }



    /**
     * Passes domain, code and message to logDebug; reading the message is wrapped in try so
     * logging cannot throw out of an error callback.
     */
    private void logError(OpentokError error) {
        logDebug("Error Domain: " + error.getErrorDomain().name());
        logDebug("Error Code: " + error.getErrorCode().name());
        try {
            logDebug("Error msg: " + error.getMessage());
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Each tap cycles the publisher's camera and flips the recorded facing between FRONT and REAR.
     */
    private void switchCamera() {
        if (callState == null) return;
        publisher.cycleCamera();
        callState.cameraFacing = (callState.cameraFacing == TelemedicineConstants.CameraFacing.FRONT) ? TelemedicineConstants.CameraFacing.REAR : TelemedicineConstants.CameraFacing.FRONT;
    }

    /**
     * Messages containing "s == null" in any letter case are replaced by the generic error string;
     * null, empty and all other messages come back unchanged.
     */
    private String sanitizeErrorMessage(String message) {
        if (message != null && !message.isEmpty()) {
            String lowercaseMessage = message.toLowerCase();
            if (lowercaseMessage.contains("s == null")) {
                return getString(StringRes.genericErrorMessage);
            } else {
                return message;
            }
        } else {
            return message;
        }

    }

    /**
     * Requires token and UTC time. The shared televisitEvent is refilled, given the current time
     * in milliseconds as its id, tagged with this device's Android id and recorded; it relies on
     * initServices having created the event.
     */
    private void sendCrashlyticsLog(String eventName, int errorCode, String logDescription) {

        if (sessionInfo.getToken() != null && sessionInfo.getUtcTime() != null) {

            televisitEvent.setId(String.valueOf(System.currentTimeMillis()));
            televisitEvent.setEmpID(sessionInfo.getSessionToken());
            televisitEvent.setPatientID(sessionInfo.getToken());
            televisitEvent.setAppointmentID(sessionInfo.getSessionId());
            televisitEvent.setIxmedexId(sessionInfo.getUtcTime());
            televisitEvent.setEvent(eventName);
            televisitEvent.setCode(errorCode);
            televisitEvent.setLogDescription(logDescription);
            televisitEvent.setSessionID(sessionId);
            televisitEvent.setSessionToken(sessionToken);
            televisitEvent.setDeviceId(new DeviceInfo(this).getAndroidId());
            logDebug("Crashlytics" + televisitEvent.toString());
            CrashlyticsManager.Companion.getInstance().setUserId(sessionInfo.getUtcTime(), sessionInfo.getToken());
            CrashlyticsManager.Companion.getInstance().recordEvent(televisitEvent);

        }
    }


    /**
     * callState.videoEnabled equal to YES means the camera is currently off. startSession stores
     * NO while video is on, so the first tap stops video, stores YES and shows the video-off icon
     * and label.
     */
    private void toggleVideo() {
        if (callState == null) return;
        boolean videoMuted = callState.videoEnabled != TelemedicineConstants.YesNoChoice.YES;
        publisher.setPublishVideo(!videoMuted);
        callState.videoEnabled = videoMuted ? TelemedicineConstants.YesNoChoice.YES : TelemedicineConstants.YesNoChoice.NO;
        videoLabel.setVisibility(videoMuted ? View.VISIBLE : View.INVISIBLE);
        videoIcon.setImageResource(videoMuted ? DrawableRes.icVideoOff : DrawableRes.icVideoOn);
    }

    /**
     * Missing params, attributes or connection type close the screen through leaveActivity;
     * onCreate then sees isFinishing and stops before anything else uses sessionInfo.
     */
    private void validateInput() {
        if (sessionInfo == null || sessionInfo.getAttributes() == null || sessionInfo.getConnectionType() == null) {
            leaveActivity();
        }
    }

    /**
     * Registry callback: asks for confirmation and leaves on the positive button; the negative
     * button is given no listener.
     */
    @Override
    public void onFinished() {
        String message =getString(StringRes.finishedMessage);
        String positiveButtonText = getString(StringRes.yesButton);
        String negativeButtonText = getString(StringRes.noButton);
        dialog  = DialogUtils.showConfirmDialog(context,
                getString(StringRes.confirmTitle),
                message,
                false,
                positiveButtonText,
                negativeButtonText,
                new DialogUtils.DialogClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        leaveActivity();
                    }
                }, null);
    }

    /**
     * The session is paused and the publisher stopped before it is unpublished, and observers are
     * removed before disconnect. Nulling publisher and session lets later guards skip a repeat
     * teardown; an exception at any step skips the steps after it.
     */
    private void disconnectSession() {
        try {
            session.onPause();
            if (this.publisher != null) {
                this.publisher.onStop();
            }
            if (this.published) {
                this.session.unpublish(this.publisher);
            }
            publisher = null;
            session.deleteObservers();
            session.disconnect();
            session = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when isVersionSupported() is false: starts the countdown and schedules the end request
     * five minutes later with a 10 s period. The task cancels the timer before sending, so the
     * request goes out once per scheduling.
     */
    private void scheduleEndCheck() {

        boolean isVersionUpdated = isVersionSupported();
        if (!isVersionUpdated) {

            checkoutTimer.start();
            scheduleTimer = new Timer();
            scheduleTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                synchronized public void run() {
                    logDebug("scheduleAtFixedRate");
                    cancelEndPolling();
                    requestEndTelevisit();
                }
            }, TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(10));
        }

    }

    /**
     * Adds COMMAND (meeting or plain variant) and, for IMSGO, the video session id to the
     * attribute map, then posts the end call. Success logs the matching analytics event and
     * leaves; both error paths record a crash event and show an alert whose button leaves, so each
     * outcome leads to leaveActivity.
     */
    private void requestEndTelevisit() {
        Map<String, String> params = sessionInfo.getAttributes();
        if (fromMeeting)
            params.put("COMMAND", "END_TELEVISIT_MEETING");
        else
            params.put("COMMAND", "END_TELEVISIT");

        if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSGO) {
            params.put("session_id", sessionId);
        }

        new RxResponseHandler<>(this).executeWrapped(retrofit.create(VisitService.class).endTelevisit(params), new ResponseCallback<Object>() {

            @Override
            public void onSuccess(Object response, String message) {
                if(!fromMeeting)
                    logFirebaseEventWithIds(AnalyticsEvent.ACTION_END_TELEVISIT, sessionInfo.getSessionId(), sessionId);
                else
                    logFirebaseEventWithIds(AnalyticsEvent.ACTION_END_TELEVISIT_MEETING, sessionInfo.getSessionId(), sessionId);


                leaveActivity();
            }

            @Override
            public void onServerError(int errorCode, String message, Object errorBody) {
                String eventName = "END_TELEVISIT";

                sendCrashlyticsLog(eventName, errorCode, message);

                String updatedMessage = sanitizeErrorMessage(message);

                dialog  = DialogUtils.showAlertDialog(context, getString(StringRes.errorTitle),
                        updatedMessage, false, getString(StringRes.okButton),new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                leaveActivity();
                            }
                        });
            }

            @Override
            public void onError(int errorCode, String message) {


                String eventName = "END_TELEVISIT";

                sendCrashlyticsLog(eventName, 0, message);

                String updatedMessage = sanitizeErrorMessage(message);

                if (context != null)
                    dialog =  DialogUtils.showAlertDialog(context, getString(StringRes.errorTitle),
                            updatedMessage, false, getString(StringRes.okButton),new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            leaveActivity();
                        }
                    });
                else
                    leaveActivity();

            }
        });

    }

    /**
     * IMSPATINETAPP and IMSGO get their own text; any other type shows the dialog with empty
     * strings. Confirming sends the end request, which ends the screen on any result.
     */
    private void showEndCallConfirm() {


        String message = "";
        String positiveButtonText = "";
        String negativeButtonText = "";

        if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSPATINETAPP) {

            message = getString(StringRes.endCallMessagePatient);
            positiveButtonText = getString(StringRes.yesButton);
            negativeButtonText = getString(StringRes.noButton);


        } else if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSGO) {

            message = getString(StringRes.endCallMessageGo);
            positiveButtonText = getString(StringRes.endCallPositiveGo);
            negativeButtonText = getString(StringRes.endCallNegativeGo);
        }

        dialog  = DialogUtils.showConfirmDialog(
                context,
                getString(StringRes.confirmTitle),
                message,
                false,
                positiveButtonText,
                negativeButtonText,
                new DialogUtils.DialogClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestEndTelevisit();
                    }
                },
                null
        );
    }


    /**
     * Same as scheduleEndCheck, except the first run comes after the given delay in milliseconds;
     * a checkout_pending_time of 600000 sends the end request after ten minutes.
     */
    private void scheduleEndPolling(long delay) {

        boolean isVersionUpdated = isVersionSupported();
        if (!isVersionUpdated) {

            checkoutTimer.start();
            scheduleTimer = new Timer();
            logDebug("inside schedule timing " + delay);

            scheduleTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                synchronized public void run() {
                    logDebug("scheduleAtFixedRate");
                    cancelEndPolling();
                    requestEndTelevisit();
                }
            }, delay, TimeUnit.SECONDS.toMillis(10));
        }

    }

    /**
     * INPUT_PARAMS must be present for sessionInfo to be set; FROM_MEETING is optional and leaves
     * fromMeeting false when absent, which selects the non-meeting commands and analytics events.
     */
    private void readIntentParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("INPUT_PARAMS")) {
            sessionInfo = (SessionInfo) bundle.getSerializable("INPUT_PARAMS");
            if (bundle.containsKey("FROM_MEETING"))
                fromMeeting = bundle.getBoolean("FROM_MEETING");

        }
    }



    /**
     * Built in a fresh map rather than the attribute map, copying selected attribute keys plus the
     * schedule id and a 0/1 meeting flag; all three callbacks are empty, so the result never
     * changes the screen.
     */
    private void sendTelevisitNotification() {

        Map<String, String> params = new HashMap<>();

        params.put("COMMAND", "SEND_TELEVISIT_NOTIFICATION");
        params.put("schedule_id", sessionInfo.getSessionId());
        params.put("token", sessionInfo.getAttributes().get("token"));
        params.put("device_id", sessionInfo.getAttributes().get("device_id"));
        params.put("log_id", sessionInfo.getAttributes().get("log_id"));
        params.put("patient_portal_login_id", sessionInfo.getAttributes().get("patient_portal_login_id"));
        if (fromMeeting)
            params.put("is_televisit_meeting", "1");
        else
            params.put("is_televisit_meeting", "0");

        params.put("patient_id", sessionInfo.getAttributes().get("patient_id"));


        new RxResponseHandler<>(this).executeWrapped(retrofit.create(VisitService.class).sendTelevisitNotification(params), new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response, String message) {

            }

            @Override
            public void onServerError(int errorCode, String message, Object errorBody) {

            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

    }

    /**
     * Any null argument skips setting properties. initServices passes the checkout pending time as
     * the clinic id, the token as patient id and the UTC time as the ixmedex id.
     */
    private void setAnalyticsUserProperties(String clinicId, String patientToken, String ixmedexId) {

        if (patientToken != null && ixmedexId != null && clinicId != null) {
            UserProperties userProperties = new UserProperties();
            userProperties.setClinicId(clinicId);
            userProperties.setIxmedexId(ixmedexId);
            userProperties.setPatientId(patientToken);
            AnalyticsManager.Companion.getInstance(context).setUserProperties(userProperties);

        }


    }

    /**
     * Must run after bindViews because it uses toolbar; an empty title falls back to the default
     * string, and the bar color is the value of themeConfig.getAttempts().
     */
    private void setupActionBar() {

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(!TextUtils.isEmpty(sessionInfo.getTitle()) ? sessionInfo.getTitle() : getString(StringRes.defaultTitle));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(themeConfig.getAttempts()));
    }

    /**
     * Produces the publisher's stream name with the keys onStreamReceived reads from remote
     * streams: role, platform, role_id and role_name.
     */
    private String buildRoleJson() {
        JSONObject roleData = new JSONObject();
        try {
            roleData.put("role", role);
            roleData.put("platform", "android");
            roleData.put("role_id", sessionInfo.getToken());
            roleData.put("role_name", sessionInfo.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roleData.toString();
    }

    /**
     * Called when the last remote stream drops. Without a role id it goes straight to waiting.
     * Otherwise it asks the backend, sending the leaving participant's role id as emp_id. "D"
     * shows the toast and leaves, and "W" starts a countdown from checkout_pending_time and polls
     * after that many milliseconds. Anything else, including both error callbacks, falls back to
     * waiting.
     */
    private void checkEndTelevisit(Session session,Stream stream,SubscriberInfo subscribeInfo) {

        if (subscribeInfo == null || TextUtils.isEmpty(subscribeInfo.roleId)) {
            startWaitingState();
        } else {
            Map<String, String> params = sessionInfo.getAttributes();
            if (fromMeeting)
                params.put("COMMAND", "CHECK_END_TELEVISIT_MEETING");
            else
                params.put("COMMAND", "CHECK_END_TELEVISIT");

            params.put("emp_id", subscribeInfo.roleId);

            new RxResponseHandler<CheckEndResponseDao>(this).executeWrapped(retrofit.create(VisitService.class).checkEndTelevisit(params), new ResponseCallback<CheckEndResponseDao>() {
                @Override
                public void onSuccess(CheckEndResponseDao response, String message) {
                    if(!fromMeeting)
                        logFirebaseEventWithIds(AnalyticsEvent.ACTION_CHECK_END_TELEVISIT, sessionInfo.getSessionId(), sessionId);
                    else
                        logFirebaseEventWithIds(AnalyticsEvent.ACTION_CHECK_END_TELEVISIT_MEETING,  sessionInfo.getSessionId(), sessionId);

                    try {
                        logDebug("FLAG : " + response.getIs_normal_disconnect());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Both codes are compared ignoring case; a null response takes the waiting
                    // branch.
                    if (response != null && response.getIs_normal_disconnect().equalsIgnoreCase("D")) {
                        showDisconnectToast();
                        leaveActivity();
                    } else if (response != null && response.getIs_normal_disconnect().equalsIgnoreCase("W")) {
                        long tenMincd = Long.valueOf(response.getCheckout_pending_time());
                        // The second argument always evaluates to 1000 because tenMincd -
                        // (tenMincd - 1000) cancels out; 600000 gives the arguments 600000, 1000
                        // and 1000.
                        checkoutTimer = new CountdownTimer(tenMincd, tenMincd - (tenMincd - 1000), 1000, timerListener);
                        startCheckoutCountdown(tenMincd);
                    } else {
                        startWaitingState();
                    }

                }

                @Override
                public void onServerError(int errorCode, String message, CheckEndResponseDao errorBody) {
                    String eventName = "CHECK_END_TELEVISIT";
                    sendCrashlyticsLog(eventName, errorCode, message);
                    startWaitingState();
                }

                @Override
                public void onError(int errorCode, String message) {

                    String eventName = "CHECK_END_TELEVISIT";
                    sendCrashlyticsLog(eventName, 0, message);
                    startWaitingState();
                }

            });
        }
    }

    /**
     * Shown only if this side had both subscribed and received a remote stream, so an end decided
     * before the call began closes without a toast.
     */
    private void showDisconnectToast() {
        if (subscribed && remoteStreamReceived) {
            Toast toast = Toast.makeText(context, getString(StringRes.visitEndedMessage), Toast.LENGTH_LONG);
            toast.show();

        }
    }

    /**
     * Left empty; views are bound in bindViews, which onCreate calls after setContentView.
     */
    @Override
    protected void initViews() {


    }

    /**
     * Needs sessionInfo, so it runs after readIntentParams and validateInput; builds the
     * permission helpers, the HTTP client for sessionInfo's URL and the event object used by
     * sendCrashlyticsLog.
     */
    private void initServices() {
        permissionManager = new com.neurenor.permissions.b(this);
        callController = new CameraMicPermissions(this, permissionManager, this);
        retrofit = ApiClientFactory.createRetrofit(sessionInfo.getUrl());
        televisitEvent = new TelevisitEvent();
        setAnalyticsUserProperties(sessionInfo.getCheckoutPendingTime(), sessionInfo.getToken(), sessionInfo.getUtcTime());

    }


    /**
     * Icons and labels are made non-clickable so taps reach their parent buttons. The video button
     * requests camera permission and toggles only when the call reports it granted at once.
     */
    private void bindViews() {


        toolbar = findViewById(ViewIds.toolbar);
        publisherContainer = findViewById(ViewIds.publisherContainer);
        cameraSwitchButton = findViewById(ViewIds.cameraSwitchButton);
        headerImage = findViewById(ViewIds.headerImage);
        controlsLayout = findViewById(ViewIds.controlsLayout);
        bottomLayout = findViewById(ViewIds.bottomLayout);
        audioToggleButton = findViewById(ViewIds.audioToggleButton);
        audioIcon = findViewById(ViewIds.audioIcon);
        audioLabel = findViewById(ViewIds.audioLabel);
        endCallButton = findViewById(ViewIds.endCallButton);
        endCallIcon = findViewById(ViewIds.endCallIcon);
        videoToggleButton = findViewById(ViewIds.videoToggleButton);
        videoIcon = findViewById(ViewIds.videoIcon);
        videoLabel = findViewById(ViewIds.videoLabel);
        timerText = findViewById(ViewIds.timerText);
        waitingText = findViewById(ViewIds.waitingText);
        waitingLayout = findViewById(ViewIds.waitingLayout);
        subscriberContainer = findViewById(ViewIds.subscriberContainer);
        subscriberNameText = findViewById(ViewIds.subscriberNameText);
        subscriberPlatformIcon = findViewById(ViewIds.subscriberPlatformIcon);
        subscriberInfoLayout = findViewById(ViewIds.subscriberInfoLayout);
        localContainer = findViewById(ViewIds.localContainer);
        localNameText = findViewById(ViewIds.localNameText);
        localPlatformIcon = findViewById(ViewIds.localPlatformIcon);
        localInfoLayout = findViewById(ViewIds.localInfoLayout);
        thumbnailContainer = findViewById(ViewIds.thumbnailContainer);
        thumbnailText = findViewById(ViewIds.thumbnailText);
        thumbnailIcon = findViewById(ViewIds.thumbnailIcon);
        thumbnailInfoLayout = findViewById(ViewIds.thumbnailInfoLayout);


        audioIcon.setClickable(false);
        audioLabel.setClickable(false);
        videoIcon.setClickable(false);
        videoLabel.setClickable(false);
        endCallIcon.setClickable(false);

        audioToggleButton.setOnClickListener(view -> toggleAudio());
        videoToggleButton.setOnClickListener(view -> {

            boolean isGranted = callController.requestCameraPermission();
            if (isGranted) {
                toggleVideo();
            }
        });

        cameraSwitchButton.setOnClickListener(view -> switchCamera());
        endCallButton.setOnClickListener(view -> showEndCallConfirm());
    }




    /**
     * Builds a MEDIUM, 30 fps camera publisher named with buildRoleJson, applies the saved audio
     * and video flags and adds its view to publisherContainer. A GLSurfaceView is put on top in
     * z-order so the local preview draws over the remote video surface.
     */
    private void createPublisher() {
        Publisher.Builder builder = new Publisher.Builder(this);
        this.publisher = builder.name(buildRoleJson())
                .resolution(Publisher.CameraCaptureResolution.MEDIUM)
                .frameRate(Publisher.CameraCaptureFrameRate.FPS_30)
                .build();
        this.publisher.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeCamera);
        this.publisher.setPublisherListener(this);
        this.publisher.setPublishAudio(publishAudio);
        this.publisher.setPublishVideo(publishVideo);
        this.publisher.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        publisherContainer.addView(this.publisher.getView());
        if (this.publisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) this.publisher.getView()).setZOrderOnTop(true);
        }

    }


    /**
     * Starts the screen for a result with only INPUT_PARAMS, so fromMeeting stays false.
     */
    public static void launch(Fragment fragment, SessionInfo sessionInfo, int REQUEST_CODE) {
        Intent app = new Intent(fragment.getContext(), TeleMedecineActivityMP.class);
        app.putExtra("INPUT_PARAMS", sessionInfo);
        fragment.startActivityForResult(app, REQUEST_CODE);
    }



    /**
     * Listeners are registered before connect so the connection and stream callbacks reach this
     * activity.
     */
    private void connectSession() {
        session = new Session.Builder(this, apiKey, sessionId).build();
        session.setSessionListener(this);
        session.setSignalListener(this);
        session.connect(sessionToken);
    }

    /**
     * Same as launch but also passes FROM_MEETING, which switches each backend command and
     * analytics event to its meeting variant.
     */
    public static void launchFromMeeting(Fragment fragment, SessionInfo sessionInfo, int REQUEST_CODE, boolean fromMeeting) {
        Intent app = new Intent(fragment.getContext(), TeleMedecineActivityMP.class);
        app.putExtra("INPUT_PARAMS", sessionInfo);
        app.putExtra("FROM_MEETING", fromMeeting);
        fragment.startActivityForResult(app, REQUEST_CODE);
    }


    /**
     * Hidden for the patient app type as soon as a remote stream arrives.
     */
    private void hideEndButton() {
        // Hide the end call button
        endCallButton.setVisibility(View.GONE);
        endCallButton.setEnabled(false);
    }


    /**
     * Reached from onPermissionsReady, or from onCameraDenied when no session exists yet. On
     * success it stores the OpenTok credentials, starts a countdown and polling when
     * checkout_pending_time is non-zero, and calls startSession. A null response or any error
     * records a crash event and shows an alert whose button leaves.
     */
    public void joinTelevisit() {

        cameraSwitchButton.setVisibility(View.VISIBLE);
        Map<String, String> params = sessionInfo.getAttributes();
        if (fromMeeting)
            params.put("COMMAND", "JOIN_TELEVISIT_MEETING");
        else
            params.put("COMMAND", "JOIN_TELEVISIT");

        new RxResponseHandler<JoinVisitResponseDao>(this).executeWrapped(retrofit.create(VisitService.class).joinTelevisit(params), new ResponseCallback<JoinVisitResponseDao>() {
            @Override
            public void onSuccess(JoinVisitResponseDao response, String message) {

                if (response != null) {
                    apiKey = response.getApi_key();
                    sessionId = response.getSession_id();
                    sessionToken = response.getSession_token();
                    //initialize the timer according to this value
                    long tenMin = Long.valueOf(response.getCheckout_pending_time());
                    // Zero means no countdown here, and no polling timer is scheduled from this
                    // path.
                    if (tenMin != 0) {
                        checkoutTimer = new CountdownTimer(tenMin, tenMin - (tenMin - 1000), 1000, timerListener);
                        startCheckoutCountdown(tenMin);
                    }

                    startSession(apiKey, sessionId, sessionToken);
                    if(!fromMeeting)
                        logFirebaseEventWithIds(AnalyticsEvent.ACTION_JOIN_TELEVISIT, sessionInfo.getSessionId(), sessionId);
                    else
                        logFirebaseEventWithIds(AnalyticsEvent.ACTION_JOIN_TELEVISIT_MEETING,  sessionInfo.getSessionId(), sessionId);

                } else {

                    sendCrashlyticsLog("JOIN_TELEVISIT", 0, OperationStatus.FAILURE.toString());
                    String updatedMessage = sanitizeErrorMessage(message);
                    dialog  = DialogUtils.showAlertDialog(context, getString(StringRes.errorTitle),
                            updatedMessage, false, getString(StringRes.okButton),new DialogUtils.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    leaveActivity();
                                }
                            });

                }

            }

            @Override
            public void onError(int errorCode, String message) {

                sendCrashlyticsLog("JOIN_TELEVISIT", 0, message);
                String updatedMessage = sanitizeErrorMessage(message);

                dialog =  DialogUtils.showAlertDialog(context, getString(StringRes.errorTitle),
                        updatedMessage, false, getString(StringRes.okButton),new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                leaveActivity();
                            }
                        });
            }

            @Override
            public void onServerError(int errorCode, String message, JoinVisitResponseDao errorBody) {


                String messageTitle = "";

                sendCrashlyticsLog("JOIN_TELEVISIT", errorCode, message);

                // For error code -4 the alert gets an empty title; every other code uses the error
                // title.
                if (errorCode != -4) {
                    messageTitle = getString(StringRes.errorTitle);
                }

                String updatedMessage = sanitizeErrorMessage(message);
                dialog =  DialogUtils.showAlertDialog(context, messageTitle,
                        updatedMessage, false, getString(StringRes.okButton),new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                leaveActivity();
                            }
                        });

            }

        });

    }


    /**
     * With permissions settled the join request starts; no OpenTok work happens before the join
     * response.
     */
    @Override
    public void onPermissionsReady() {
        joinTelevisit();
    }


    /**
     * Creates callState here, so the toggles only work from now on; videoEnabled is stored as the
     * inverse of publishVideo, NO while video is on. The session connects before the publisher is
     * built, and publishing waits for the delayed task in onConnected.
     */
    public void startSession(String apiKey, String sessionId, String sessionToken) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        this.callState = new CallSettings();
        if (!publishVideo) {
            this.callState.videoEnabled = TelemedicineConstants.YesNoChoice.YES;
        } else {
            this.callState.videoEnabled = TelemedicineConstants.YesNoChoice.NO;
        }
        this.waiting = true;
        this.timerText.setVisibility(View.VISIBLE);
        connectSession();
        createPublisher();

    }

    /**
     * Session expiry closes the screen through the same teardown as a normal exit.
     */
    @Override
    public void onSessionExpired() {
        leaveActivity();
    }

    /**
     * Turns video off in the flag and the icon, and in callState and the live publisher when they
     * exist; audio is left as it is.
     */
    @Override
    public void onPermissionDenied() {
        this.publishVideo = false;
        this.videoLabel.setVisibility(View.VISIBLE);
        this.videoIcon.setImageResource(DrawableRes.icVideoOff);
        if (this.callState != null)
            this.callState.videoEnabled = TelemedicineConstants.YesNoChoice.YES;
        if (this.publisher != null) {
            this.publisher.setPublishVideo(this.publishVideo);
        }
    }

    /**
     * Audio-only fallback: if no session has been started yet, the visit is joined anyway without
     * the camera.
     */
    @Override
    public void onCameraDenied() {
        this.publishAudio = true;
        this.publishVideo = false;
        this.videoLabel.setVisibility(View.VISIBLE);
        this.videoIcon.setImageResource(DrawableRes.icVideoOff);
        if (session == null) {
            joinTelevisit();
        }
    }


    @Override
    public void setReconnectPending(boolean pending) {
        pendingResume = pending;
    }

    /**
     * Routed through leaveActivity so the session is disconnected before finish.
     */
    @Override
    public void exitActivity() {
        leaveActivity();
    }

    /**
     * Shared exit path: tears down the session if still connected, cancels a showing dialog and
     * finishes. A second call skips the teardown because disconnectSession nulls session.
     */
    public void leaveActivity() {
        if (session != null) {
            try {
                disconnectSession();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(dialog != null &&  dialog.isShowing()){
            dialog.cancel();
        }
        finish();
    }

    /**
     * When the publisher is attached to a session it is replaced: audio state is kept, the old one
     * is unpublished and destroyed, and a new one is built with video on and published. Otherwise
     * video is enabled on the existing publisher.
     */
    @Override
    public void onCameraGranted() {
        if (callState == null) return;
        this.publishVideo = true;
        callState.videoEnabled = TelemedicineConstants.YesNoChoice.NO;
        videoLabel.setVisibility(View.INVISIBLE);
        videoIcon.setImageResource(DrawableRes.icVideoOn);

        // The replacement path runs only when the publisher reports a session, since unpublishing
        // requires one.
        if (session != null && publisher != null && publisher.getSession() != null) {
            publisher.setPublishVideo(publishVideo);
            this.publishAudio = publisher.getPublishAudio();
            session.unpublish(publisher);
            publisher.destroy();
            createPublisher();
            session.publish(publisher);
        } else if (publisher != null) {
            publisher.setPublishVideo(publishVideo);
        }


    }

    /**
     * super is never called, so back never closes the screen directly. In the patient app it
     * offers to end only while the timer text shows and no remote stream has arrived; IMSGO always
     * offers; other types ignore back.
     */
    @Override
    public void onBackPressed() {
        if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSPATINETAPP) {
            if (timerText.getVisibility() == View.VISIBLE && !remoteStreamReceived) {
                showEndCallConfirm();
            }
        } else if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSGO) {
            showEndCallConfirm();
        }
    }

    @Override
    public void onConnected(Session session) {
        logDebug("Session Connected");

        // Publishing and subscribing wait 7000 ms after the session connects, and run on the
        // Timer's background thread. Streams that arrive before then are only queued in
        // subscribers. Setting subscribed here makes later onStreamReceived calls subscribe at
        // once. A session disconnected before then (disconnectSession nulls it) is left alone.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                logDebug("sss" + allowSubscribe + ":" + (publisher != null));
                if (allowSubscribe && TeleMedecineActivityMP.this.session != null){
                    if (publisher != null) {
                        published = true;
                        TeleMedecineActivityMP.this.session.publish(publisher);
                    }
                    subscribed = true;
                    for (Map.Entry<String, Subscriber> item : subscribers.entrySet()) {
                        TeleMedecineActivityMP.this.session.subscribe(item.getValue());
                    }
                }else{
                    handler.obtainMessage();
                }

            }
        }, 7000);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        themeConfig = ReconnectState.getInstance();
        // Keeps the screen on for the whole visit; onDestroy clears the flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Zero leaves the status bar color unchanged; any other value is used with 90% of its
        // alpha, see applyAlpha.
        if (themeConfig.getAttempts() != 0) {
            getWindow().setStatusBarColor(applyAlpha(themeConfig.getAttempts(), 0.9f));

        }


        // Clears every notification the app has posted when the visit opens.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        GlobalConfig.setDebugEnabled(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(LayoutIds.activityTelemedicine);
        // The order matters: sessionInfo must be read before the title, validation and services
        // use it, and views must be bound before the action bar is set up. Missing params close the
        // screen first.
        readIntentParams();
        bindViews();
        validateInput();
        if (isFinishing()) {
            return;
        }
        setupActionBar();
        initServices();
        // The permission helper answers through the PermissionCallback methods; onPermissionsReady
        // and onCameraDenied are the ones that start joining.
        callController.ensurePermissions();
        // Default countdown of 300000 with a second argument of 300000 - timeoutMillis = 0, so
        // scheduleEndCheck can start a timer even when the join response set none.
        checkoutTimer = new CountdownTimer(300000, 300000 - timeoutMillis, 1000, timerListener);
        logFirebaseEvent(AnalyticsEvent.VIEW_TELEVISIT);
        // Registers this activity as the registry's telemedicine callback.
        CallbackRegistry.setCallback(this);
        if (sessionInfo != null)
            GlobalConfig.setBaseUrl(sessionInfo.getSessionId());
    }

    /**
     * Undoes onCreate: clears keep-screen-on, turns the debug flag off, clears the base URL,
     * disconnects if still connected, stops polling and cancels a showing dialog.
     */
    @Override
    protected void onDestroy() {

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GlobalConfig.setDebugEnabled(false);
        GlobalConfig.setBaseUrl("");
        if (session != null) {
            try {
                disconnectSession();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        cancelEndPolling();
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only logs; cleanup is done by leaveActivity and onDestroy.
     */
    @Override
    public void onDisconnected(Session session) {
        logDebug("Session Disconnected" );
    }


    /**
     * onCreate turns the debug flag on, so while this screen is open the error is normally shown
     * in a dialog whose button leaves; with the flag off the screen closes at once.
     */
    @Override
    public void onError(Session session, OpentokError error) {
        logError(error);
        if (GlobalConfig.isDebugEnabled()) {
            dialog  = DialogUtils.showAlertDialog(context, getString(StringRes.sessionErrorTitle),
                    error.getMessage(), false, getString(StringRes.okButton), new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            leaveActivity();
                        }
                    });
        } else {
            leaveActivity();
        }
    }

    /**
     * Forwards the permission result arrays to permissionManager.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        permissionManager.b(strings, ints);

    }

    /**
     * Runs once per pending flag set through setReconnectPending, clearing the flag before asking
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResume) {
            pendingResume = false;
            callController.requestPermissions();
        }

    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        connection.equals(this.session.getConnection());

    }

    /**
     * Restores the publish flags that onStop saved.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (publisher != null) {
            publisher.setPublishAudio(publishAudio);
            publisher.setPublishVideo(publishVideo);
        }
    }

    /**
     * Saves the live audio and video state, then stops sending both while the screen is not
     * visible; onStart restores them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (publisher != null) {
            publishAudio = publisher.getPublishAudio();
            publishVideo = publisher.getPublishVideo();
            publisher.setPublishAudio(false);
            publisher.setPublishVideo(false);
        }

    }

    /**
     * The local stream now exists; the notification goes out only while no remote subscriber is
     * stored and the debug-mode constant is on.
     */
    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        logDebug("Publisher Stream Created" );
        callState.sessionState = TelemedicineConstants.SessionState.PUBLISHED;
        if (this.subscribers.size() == 0) {
            if (TelemedicineConstants.debugMode)
                sendTelevisitNotification();
        }

    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        logDebug("Publisher Stream Destroyed" );
    }

    /**
     * Clears the shared container's views only when this stream owns the only container, then
     * drops the stream from all four maps. When every map is empty the remote side is gone; the
     * stream, session and info are kept and checkEndTelevisit decides what happens next.
     */
    @Override
    public void onStreamDropped(Session session, Stream stream) {
        logDebug("Stream Dropped" );
        setWaitingVisibility(View.VISIBLE, View.GONE);
        callState.sessionState = TelemedicineConstants.SessionState.PUBLISHED;
        if (subscriberContainers.size() == 1 && subscriberContainers.containsKey(stream.getStreamId())) {
            subscriberContainers.get(stream.getStreamId()).removeAllViews();
        }
        if (subscribers.get(stream.getStreamId()) != null) {
            subscribers.remove(stream.getStreamId());
        }
        SubscriberInfo disconnectedSubscriberInfo = null;
        if (subscriberInfos.get(stream.getStreamId()) != null) {
            disconnectedSubscriberInfo = subscriberInfos.remove(stream.getStreamId());
        }
        if (subscriberContainers.get(stream.getStreamId()) != null) {
            subscriberContainers.remove(stream.getStreamId());
        }
        if (subscriberPositions.get(stream.getStreamId()) != null) {
            subscriberPositions.remove(stream.getStreamId());
        }
        if (subscriberContainers.isEmpty() && subscriberPositions.isEmpty() && subscribers.isEmpty()) {
            lastSession = session;
            lastStream = stream;
            pendingSubscriberInfo = disconnectedSubscriberInfo;
            checkEndTelevisit(session,stream,disconnectedSubscriberInfo);

        }
    }

    /**
     * Stops waiting and polling, marks the call running and parses the stream name as JSON; a
     * non-JSON name leaves every field empty. Only the first remote stream gets a subscriber and
     * an info entry. It is subscribed at once if the delayed task in onConnected has run, and
     * otherwise stored for that task.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
        logDebug("Stream Received" );
        logDebug("Stream ID : " + stream.getStreamId() );
        logDebug("Stream Content : " + stream.getName() );

        clearStatusText();
        cancelEndPolling();
        remoteStreamReceived = true;

        // For the patient app the end button hides during the call; it comes back through
        // showEndButton after the remote side leaves, when isVersionSupported() is true.
        if (sessionInfo.getConnectionType() == TelemedicineConstants.AppType.IMSPATINETAPP) {
            hideEndButton();

        }
        // RUNNING marks a live call; onStreamCreated and onStreamDropped set PUBLISHED.
        callState.sessionState = TelemedicineConstants.SessionState.RUNNING;
        String streamName = stream.getName();
        SubscriberInfo subscribeInfo = new SubscriberInfo();
        try {
            JSONObject jsonObject = new JSONObject(streamName);
            subscribeInfo.role = jsonObject.has("role") ? jsonObject.getString("role") : "";
            subscribeInfo.roleId = jsonObject.has("role_id") ? jsonObject.getString("role_id") : "";
            subscribeInfo.roleName = jsonObject.has("role_name") ? jsonObject.getString("role_name") : "";
            subscribeInfo.platform = jsonObject.has("platform") ? jsonObject.getString("platform") : "";
        } catch (JSONException je) {
            je.printStackTrace();
        }

        // The same patient joined from another device
        if (sessionInfo.getToken().equalsIgnoreCase(subscribeInfo.roleId) && subscribeInfo.role.equalsIgnoreCase("patient")) {
            allowSubscribe = false;
            showExitDialog();
        }
        if (!subscribers.containsKey(stream.getStreamId()) && subscribers.isEmpty()) {
            if (allowSubscribe != false) {
                SubscriberKit subscriber = new Subscriber.Builder(this, stream).build();
                subscriber.setSubscriberListener(this);
                subscriber.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");
                if (subscribed) {
                    if (this.session != null) {
                        this.session.subscribe(subscriber);
                    }
                }
                subscribers.put(stream.getStreamId(), (Subscriber) subscriber);
            }
        }


        if (!subscriberInfos.containsKey(stream.getStreamId()) && subscriberInfos.isEmpty()) {
            subscriberInfos.put(stream.getStreamId(), subscribeInfo);
        }
    }


    /**
     * Attaches the first connected subscriber's view to subscriberContainer and records it as
     * FIRST; later subscribers get no container. The waiting layout and text follow whether the
     * remote stream has video, and the video listener keeps them in step when the remote side
     * turns video off or on.
     */
    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        logDebug("Subscriber Connected" );
        Subscriber subscriber = subscribers.get(subscriberKit.getStream().getStreamId());
        SubscriberInfo subscribeInfo = subscriberInfos.get(subscriberKit.getStream().getStreamId());

        boolean hasVideo = subscriberKit.getStream().hasVideo();
        // With remote video, waitingLayout shows and waitingText hides; without it the reverse.
        setWaitingVisibility(hasVideo ? View.VISIBLE : View.GONE, hasVideo ? View.GONE : View.VISIBLE);
        subscriberKit.setVideoListener(new SubscriberKit.VideoListener() {
            @Override
            public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
                setWaitingVisibility(View.GONE, View.VISIBLE);
            }

            @Override
            public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
                setWaitingVisibility(View.VISIBLE, View.GONE);
            }

            @Override
            public void onVideoDisableWarning(SubscriberKit subscriberKit) {
                // No implementation needed
            }

            @Override
            public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
                // No implementation needed
            }

            @Override
            public void onVideoDataReceived(SubscriberKit subscriberKit) {
                // No implementation needed
            }
        });

        if (subscriber != null) {
            if (subscriberContainers.size() == 0) {
                subscriberContainers.put(subscriberKit.getStream().getStreamId(), subscriberContainer);
                subscriberPositions.put(subscriberKit.getStream().getStreamId(), SubscriberPosition.FIRST);
                subscriberContainer.addView(subscriber.getView());
                TextView labelView = subscriberNameText;
                ImageView platformView = subscriberPlatformIcon;
                if (subscribeInfo != null && labelView != null && platformView != null) {
                    labelView.setVisibility(View.GONE);
                    labelView.setText(subscribeInfo.roleName);
                    platformView.setVisibility(View.GONE);
                    // The platform icon image is picked from the parsed platform value; an unknown
                    // value sets it GONE.
                    if (subscribeInfo.platform.equalsIgnoreCase("android")) {
                        platformView.setImageResource(DrawableRes.icAndroid);
                    } else if (subscribeInfo.platform.equalsIgnoreCase("ios")) {
                        platformView.setImageResource(DrawableRes.icIos);
                    } else if (subscribeInfo.platform.equalsIgnoreCase("web")) {
                        platformView.setImageResource(DrawableRes.icWeb);
                    } else {
                        platformView.setVisibility(View.GONE);
                    }
                }
            }


        }

    }





    /**
     * When isVersionSupported() is true the end button comes back so the user can leave.
     */
    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        logDebug("Subscriber Disconnected" );
        boolean isVersionUpdated = isVersionSupported();
        if (isVersionUpdated)
            showEndButton();
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError error) {
        logError(error);
        if (GlobalConfig.isDebugEnabled()) {

           dialog =  DialogUtils.showAlertDialog(context, getString(StringRes.sessionErrorTitle), error.getMessage(),
                    false, getString(StringRes.okButton), new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            leaveActivity();
                        }
                    });
        } else {
            leaveActivity();
        }
    }

    /**
     * Subscriber errors are only logged and the call stays open, unlike session and publisher
     * errors.
     */
    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError error) {
        logError(error);
    }

    /**
     * Scales only the alpha channel: an opaque color (alpha 255) with 0.9 gives 229.5, rounded to
     * 230, while red, green and blue stay the same.
     */
    public int applyAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaInt = Math.round(Color.alpha(color) * alpha);
        return Color.argb(alphaInt, red, green, blue);
    }

    /**
     * Position tag stored per stream in subscriberPositions; onConnected assigns FIRST to the one
     * subscriber it places.
     */
    enum SubscriberPosition {
        FIRST,
        SECOND,
        THIRD
    }

    /**
     * onTick parses the tick text as an int and splits it by 60 into the two values for
     * timerFormat, so "125" gives 2 and 5. Every CountdownTimer this screen creates shares this
     * listener. onFinish does nothing, so the end request comes from the polling timer, not from
     * the countdown.
     */
    CountdownTimer.CountdownListener timerListener = new CountdownTimer.CountdownListener() {
        @Override
        public void onTick(String mtime) {
            int timercount = Integer.parseInt(mtime);
            int min = timercount % 60;
            int hour = timercount / 60;
            timerText.setText(getString(StringRes.timerFormat, hour, min));


        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * Entered when the remote side left without an end decision: shows the waiting text, schedules
     * the five-minute end check and shows the end button when isVersionSupported() is true.
     */
    private void startWaitingState() {
        waiting = true;
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(getString(StringRes.waitingMessage));
        scheduleEndCheck();
        boolean isVersionUpdated = isVersionSupported();
        if (isVersionUpdated) {
            showEndButton();
        }

    }


    /**
     * Like startWaitingState, but the end request is delayed by the given checkout time instead of
     * five minutes.
     */
    private void startCheckoutCountdown(long delay) {
        waiting = true;
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(getString(StringRes.waitingMessage));
        logDebug("start waiting");
        scheduleEndPolling(delay);
        boolean isVersionUpdated = isVersionSupported();
        if (isVersionUpdated)
            showEndButton();
    }

    /**
     * Called from the timer tasks, onStreamReceived and onDestroy. The try also covers
     * checkoutTimer still being null when onCreate returned early and onDestroy calls this.
     */
    private void cancelEndPolling() {
        try {
            if (scheduleTimer != null)
                scheduleTimer.cancel();
            scheduleTimer = null;
            checkoutTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
