/*
 * Runs a two-way video visit on the OpenTok session library. onCreate reads the SessionInfo extra,
 * binds the views, builds the permission controller and the Retrofit client, then asks for camera
 * and microphone access. onPermissionsReady leads to joinTelevisit, which posts a join command and
 * hands the returned api key, session id and token to startSession. startSession connects the
 * session and creates the publisher, onConnected publishes it, and the first remote stream gets a
 * subscriber. Every exit path ends in endSession, which disconnects the session and finishes;
 * callState carries the mute, camera and session state that the buttons and callbacks share.
 */
package com.ixmedex.telemedicine.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.RxResponseHandler;
import com.ixmedex.commonutils.network.SessionExpiredListener;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.ScreenUtils;
import com.ixmedex.telemedicine.api.VisitService;
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.ApiClientFactory;
import com.ixmedex.telemedicine.utils.CallSettings;
import com.ixmedex.telemedicine.utils.CameraMicPermissions;
import com.ixmedex.telemedicine.utils.GlobalConfig;
import com.ixmedex.telemedicine.utils.TelemedicineConstants.AppType;
import com.ixmedex.telemedicine.utils.TelemedicineConstants.CameraFacing;
import com.ixmedex.telemedicine.utils.TelemedicineConstants.SessionState;
import com.ixmedex.telemedicine.utils.TelemedicineConstants.YesNoAnswer;
import com.ixmedex.telemedicine.utils.TelemedicineConstants.YesNoChoice;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import com.neurenor.permissions.b;

import health.tele.visit.Drawables;
import health.tele.visit.Ids;
import health.tele.visit.Layouts;
import health.tele.visit.Strings;

import java.util.Map;

import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object receives the session, publisher, subscriber, signal, session-expiry and permission
 * callbacks, so all of them act on the same fields below.
 */
public class TeleMedicineActivity extends AppCompatActivity implements Session.SessionListener,
        PublisherKit.PublisherListener, SubscriberKit.SubscriberListener, Session.SignalListener,
        SessionExpiredListener, CameraMicPermissions.PermissionCallback {

    /**
     * Holds the activity so that dialogs and toasts built inside anonymous callbacks, where this
     * is the callback, still get a Context.
     */
    private Context context = this;

    /**
     * Null until connectSession runs; endSession and onDestroy check it before disconnecting.
     */
    private Session session;
    /**
     * Created in startPublishing right after connectSession; onConnected publishes it only if it
     * is already set.
     */
    private Publisher publisher;
    private Subscriber subscriber;
    private CameraMicPermissions controller;
    private b permissionHelper;
    /**
     * Built in initHelpers from inputParams.getUrl(); both the join call and the end call create
     * VisitService from it.
     */
    private Retrofit telemedService;
    /**
     * Null until startSession. The toggle methods return early while it is null, and the stream
     * callbacks read it without a check because the session that fires them is created after it.
     */
    private CallSettings callState;
    /**
     * Cleared in onResume before permissions are requested again, so one trip to the settings
     * screen produces only one new request.
     */
    private boolean needsResume = false;

    // Views/Buttons
    private FrameLayout publisherContainer;
    private FrameLayout subscriberContainer;
    private RelativeLayout loadingLayout;
    private RelativeLayout switchCameraButton;
    private RelativeLayout audioButton;
    private RelativeLayout endCallButton;
    private RelativeLayout videoButton;
    private ImageView audioIcon;
    private ImageView endCallIcon;
    private ImageView videoIcon;
    private TextView connectingText;
    private TextView audioLabel;
    private TextView videoLabel;
    private TextView waitingTxt;
    private Toolbar toolbar;

    /**
     * Stays null when the INPUT_PARAMS extra is missing, and checkInputParams then closes the
     * screen.
     */
    private SessionInfo inputParams;
    /**
     * Selects the _MEETING variants of the join and end commands.
     */
    private boolean fromMeeting = false;
    /**
     * These three stay empty until the join call succeeds; sessionId is also sent with the end
     * command for IMSGO.
     */
    private String apiKey = "";
    private String sessionId = "";
    private String sessionToken = "";

    FirebaseAnalytics analytics;

    /**
     * The visit is joined only after the permission controller reports that access is ready.
     */
    @Override
    public void onPermissionsReady() {
        joinTelevisit();
    }

    @Override
    public void onCameraGranted() {

    }

    @Override
    public void onCameraDenied() {

    }

    /**
     * The permission controller uses this to close the screen; any session that exists is
     * disconnected first.
     */
    @Override
    public void exitActivity() {
        endSession();
    }

    @Override
    public void onPermissionDenied() {
    }

    /** Set when the patient is sent to the app settings; onResume then asks again. */
    @Override
    public void setReconnectPending(boolean pending) {
        needsResume = pending;
    }

    /**
     * An expired login ends the call through the same path as a normal hang-up.
     */
    @Override
    public void onSessionExpired() {
        endSession();
    }

    /**
     * super is never called, so the back key never closes the screen by itself. The patient app
     * asks to end the call only while the connecting text shows, which onStreamReceived hides when
     * the remote side appears. IMSGO always asks, and other connection types ignore the key.
     */
    @Override
    public void onBackPressed() {
        if (inputParams.getConnectionType() == AppType.IMSPATINETAPP
                && connectingText.getVisibility() == View.VISIBLE) {
            showEndCallDialog();
        } else if (inputParams.getConnectionType() == AppType.IMSGO) {
            showEndCallDialog();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any pending notifications are cleared once the visit screen opens.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Debug mode is turned on for the life of this screen; onDestroy turns it off again.
        GlobalConfig.setDebugEnabled(true);
        boolean is_xlarge = ScreenUtils.isXLargeScreen(this);
        // Extra-large screens are locked to landscape and all others to portrait.
        setRequestedOrientation(is_xlarge ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(Layouts.activity_tele_medicine);
        // The order matters: the toolbar title and the service base URL both read inputParams, and
        // the controller needs the helpers before start. Missing params close the screen first.
        readIntentParams();
        bindViews();
        checkInputParams();
        // checkInputParams has already called finish when the params are missing, so returning
        // here keeps setupToolbar and initHelpers from reading a null inputParams.
        if (isFinishing()) {
            return;
        }
        setupToolbar();
        initHelpers();
        // The join starts from the onPermissionsReady callback, not from here.
        controller.ensurePermissions();
        logEvent("action_start_televisit");
        // Without the extra the screen has already closed above, so inputParams is set here.
        if (inputParams != null)
            GlobalConfig.setBaseUrl(inputParams.getSessionId());
    }

    @Override
    protected void onDestroy() {
        // These two lines reset the global settings made in onCreate, so they do not carry over
        // past this screen.
        GlobalConfig.setDebugEnabled(false);
        GlobalConfig.setBaseUrl("");
        // This covers the screen being destroyed while the session is still connected, without
        // endSession having run.
        if (session != null) {
            try {
                disconnectSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsResume is set through setReconnectPending when the patient is sent to the settings
        // screen.
        if (needsResume) {
            needsResume = false;
            controller.requestPermissions();
        }
    }

    /**
     * Sends the end command to the backend. Every outcome, whether success, transport error or
     * server error, ends the screen; the error paths do so only after the alert's OK button is
     * pressed.
     */
    private void endTelevisit() {
        Map<String, String> msg_params = inputParams.getAttributes();
        // COMMAND is put into the map returned by getAttributes, replacing the JOIN value that
        // joinTelevisit put under the same key.
        msg_params.put("COMMAND", fromMeeting ? "END_TELEVISIT_MEETING" : "END_TELEVISIT");
        // For IMSGO the end command also carries the session id that the join call returned.
        if (inputParams.getConnectionType() == AppType.IMSGO)
            msg_params.put("session_id", sessionId);

        new RxResponseHandler<Object>(this).executeWrapped(telemedService
                .create(VisitService.class)
                .endTelevisit(msg_params), new ResponseCallback<Object>() {
            @Override
            public void onError(int error_code, String server_message) {
                DialogUtils.showAlert(context, getString(Strings.error_title), server_message, false, getString(Strings.ok), new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface hud, int which) {
                        hud.dismiss();
                        endSession();
                    }
                });
            }

            @Override
            public void onServerError(int status_code, String server_message, Object serverResponse) {
                DialogUtils.showAlert(context, getString(Strings.error_title), server_message, false, getString(Strings.ok), new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface hud, int which) {
                        hud.dismiss();
                        endSession();
                    }
                });
            }

            @Override
            public void onSuccess(Object serverResponse, String server_message) {
                showDisconnectedToast();
                endSession();
                logEvent("action_end_televisit");
            }
        });
    }

    /**
     * Dialog texts are chosen by connection type, and other types get empty strings. Only the
     * positive button has a listener, and it sends the end command.
     */
    private void showEndCallDialog() {
        String message = "", positive = "", negative = "";
        if (inputParams.getConnectionType() == AppType.IMSPATINETAPP) {
            message = getString(Strings.end_call_message_patient);
            positive = getString(Strings.televisit_label);
            negative = getString(Strings.patient_cancel);
        } else if (inputParams.getConnectionType() == AppType.IMSGO) {
            message = getString(Strings.end_call_message_go);
            positive = getString(Strings.go_confirm);
            negative = getString(Strings.go_cancel);
        }

        DialogUtils.showConfirm(context, getString(Strings.end_call_title),
                message, false, positive, negative,
                new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface hud, int which) {
                        hud.dismiss();
                        endTelevisit();
                    }
                }, null);
    }

    /** The callers start the visit through TeleMedicineActivity.Companion. */
    public static final Launcher Companion = new Launcher();

    /**
     * The private constructor makes Companion the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts a normal, non-meeting visit.
         */
        public void start(Fragment fragment, SessionInfo sessionInfo, int requestCode) {
            start(fragment, sessionInfo, requestCode, false);
        }

        /** fromMeeting selects the meeting variants of the server commands. */
        public void start(Fragment fragment, SessionInfo sessionInfo, int requestCode, boolean fromMeeting) {
            // The extra keys must match the ones that readIntentParams looks for.
            Intent intent = new Intent(fragment.getContext(), TeleMedicineActivity.class);
            intent.putExtra("INPUT_PARAMS", sessionInfo);
            intent.putExtra("FROM_MEETING", fromMeeting);
            fragment.startActivityForResult(intent, requestCode);
        }

        /**
         * Same as the three-argument start: a non-meeting visit.
         */
        public void launch(Fragment fragment, SessionInfo sessionInfo, int requestCode) {
            start(fragment, sessionInfo, requestCode, false);
        }
    }

    /** The remote side turned its video on or off: the waiting text shows while it is off. */
    static void onStreamPublishedVideo(TeleMedicineActivity activity, Stream stream) {
        // Both entry points share showRemoteState, which looks only at hasVideo, so an audio
        // change just re-checks the video state.
        activity.showRemoteState(stream);
    }

    /** The remote side turned its audio on or off. */
    static void onStreamPublishedSubscriber(TeleMedicineActivity activity, Stream stream) {
        activity.showRemoteState(stream);
    }

    /**
     * Streams other than the subscribed one are ignored. For example, when the remote side turns
     * its video off, hasVideo is false and the waiting text becomes visible.
     */
    private void showRemoteState(Stream stream) {
        if (subscriber != null && stream.equals(subscriber.getStream())) {
            waitingTxt.setVisibility(stream.hasVideo() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * FROM_MEETING is read only when INPUT_PARAMS is present; otherwise fromMeeting stays false.
     */
    private void readIntentParams() {
        Bundle bunde;
        if ((bunde = getIntent().getExtras()) != null) {
            if (bunde.containsKey("INPUT_PARAMS")) {
                inputParams = (SessionInfo) bunde.getSerializable("INPUT_PARAMS");
                fromMeeting = bunde.getBoolean("FROM_MEETING");
            }
        }
    }

    private String buildPublisherName() {
        JSONObject clientName = new JSONObject();
        try {
            clientName.put("role", "patient");
            clientName.put("role_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Must run after checkInputParams, because it reads inputParams. The controller gets this
     * activity as its callback.
     */
    private void initHelpers() {
        permissionHelper = new b(this);
        controller = new CameraMicPermissions(this, permissionHelper, this);
        telemedService = ApiClientFactory.createRetrofit(inputParams.getUrl());
    }

    /**
     * Views not looked up here stay null, and the methods below expect them to be set.
     */
    private void bindViews() {
        toolbar = findViewById(Ids.toolbar);
        publisherContainer = findViewById(Ids.publisher_container);
        subscriberContainer = findViewById(Ids.subscriber_container);
        loadingLayout = (RelativeLayout) findViewById(Ids.loading_layout);
        switchCameraButton = findViewById(Ids.switch_camera_button);
        ImageView cameraIcon = (ImageView) findViewById(Ids.camera_icon);
        LinearLayout bottomButton1 = (LinearLayout) findViewById(Ids.bottom_button_1);
        LinearLayout bottomButton2 = (LinearLayout) findViewById(Ids.bottom_button_2);
        audioButton = findViewById(Ids.audio_button);
        audioIcon = (ImageView) findViewById(Ids.audio_icon);
        audioLabel = (TextView) findViewById(Ids.audio_label);
        endCallButton = findViewById(Ids.end_call_button);
        endCallIcon = (ImageView) findViewById(Ids.end_call_icon);
        videoButton = findViewById(Ids.video_button);
        videoIcon = (ImageView) findViewById(Ids.video_icon);
        videoLabel = (TextView) findViewById(Ids.video_label);
        connectingText = (TextView) findViewById(Ids.connecting_text);
        waitingTxt = (TextView) findViewById(Ids.waiting_text);

        // The inner icons and labels are made non-clickable so that taps fall through to their
        // parent button layouts, which carry the listeners.
        audioIcon.setClickable(false);
        audioLabel.setClickable(false);
        videoIcon.setClickable(false);
        videoLabel.setClickable(false);
        endCallIcon.setClickable(false);
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAudio();
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideo();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndCallDialog();
            }
        });
    }

    /* START Using OpenTok web RTC library*/
    // SUBSCRIBER ACTIONS START ============================================
    // Subscribe to a stream published by another client.
    private void startSubscribing(Stream stream) {
        subscriber = new Subscriber(this, stream);
        subscriber.setSubscriberListener(this);
        subscriber.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL);
        session.subscribe(subscriber);
    }

    /**
     * The local preview is shown at once, but the publisher joins the session only when
     * onConnected publishes it.
     */
    private void startPublishing() {
        publisher = new Publisher(this);
        publisher.setName(buildPublisherName());
        publisher.setPublisherListener(this);
        publisher.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL);
        publisher.setPublishVideo(true);
        publisher.setPublishAudio(true);
        publisherContainer.addView(publisher.getView());
    }

    /**
     * Connecting reports back through onConnected, onStreamReceived, onStreamDropped and onError
     * on this activity.
     */
    private void connectSession() {
        session = new Session(this, apiKey, sessionId);
        session.setSessionListener(this);
        session.setSignalListener(this);
        session.connect(sessionToken);
    }

    /**
     * Exceptions are caught here so that an analytics failure never interrupts the visit.
     */
    private void logEvent(String name) {
        try {
            analytics.logEvent(name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logError(OpentokError opentokError) {
    }

    /**
     * Falls back to the default title when the session title is empty. The back arrow opens the
     * end-call dialog.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(!TextUtils.isEmpty(inputParams.getTitle()) ?
                inputParams.getTitle() : getString(Strings.default_title));
        toolbar.setNavigationIcon(Drawables.ic_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndCallDialog();
            }
        });
    }

    private void showDisconnectedToast() {
        Toast.makeText(context, getString(Strings.call_ended), Toast.LENGTH_SHORT).show();
    }

    private void showErrorToast() {
        Toast.makeText(context, getString(Strings.call_error), Toast.LENGTH_SHORT).show();
    }

    private void toggleAudio() {
        // YES marks the audio as muted. Nothing changes before startSession has created callState.
        if (callState == null) return;
        // Example: if audioEnabled is NO, toMuteAudio is true, so publishing stops, the state
        // becomes YES, the muted label appears and the icon switches; the next tap reverses all of
        // it.
        boolean toMuteAudio = callState.audioEnabled != YesNoAnswer.YES;
        publisher.setPublishAudio(!toMuteAudio);
        callState.audioEnabled = toMuteAudio ? YesNoAnswer.YES : YesNoAnswer.NO;
        audioLabel.setVisibility(toMuteAudio ? View.VISIBLE : View.INVISIBLE);
        audioIcon.setImageResource(toMuteAudio ? Drawables.ic_audio_muted : Drawables.ic_audio_on);
    }

    private void switchCamera() {
        if (callState == null) return;
        // cycleCamera changes the device camera, and the tracked facing flips to match: FRONT
        // becomes REAR, and any other value becomes FRONT.
        publisher.cycleCamera();
        CameraFacing mCameraMode = callState.cameraFacing;
        callState.cameraFacing = mCameraMode == CameraFacing.FRONT ?
                CameraFacing.REAR : CameraFacing.FRONT;
    }

    private void toggleVideo() {
        // YES marks the video as muted
        if (callState == null) return;
        // This works the same way as toggleAudio. For example, if videoEnabled is YES, toMuteVideo
        // is false, so video is published again, the state becomes NO and the label is hidden.
        boolean toMuteVideo = callState.videoEnabled != YesNoChoice.YES;
        publisher.setPublishVideo(!toMuteVideo);
        callState.videoEnabled = toMuteVideo ? YesNoChoice.YES : YesNoChoice.NO;
        videoLabel.setVisibility(toMuteVideo ? View.VISIBLE : View.INVISIBLE);
        videoIcon.setImageResource(toMuteVideo ? Drawables.ic_video_muted : Drawables.ic_video_on);
    }

    private void checkInputParams() {
        // Attributes and connection type are both required later without null checks. endSession
        // here only calls finish, since no session exists yet.
        if (inputParams == null || inputParams.getAttributes() == null || inputParams.getConnectionType() == null) {
            endSession();
        }
    }

    //Asks the backend to join the televisit and starts the session with the returned credentials.
    public void joinTelevisit() {
        // The loading layout is shown from the moment the join request is sent.
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> msg_params = inputParams.getAttributes();
        msg_params.put("COMMAND", fromMeeting ? "JOIN_TELEVISIT_MEETING" : "JOIN_TELEVISIT");

        new RxResponseHandler<JoinVisitResponseDao>(this).executeWrapped(telemedService
                .create(VisitService.class)
                .joinTelevisit(msg_params), new ResponseCallback<JoinVisitResponseDao>() {
            @Override
            public void onError(int error_code, String server_message) {
                DialogUtils.showAlert(context, getString(Strings.televisit_label), server_message, false, getString(Strings.ok), new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface hud, int which) {
                        hud.dismiss();
                        endSession();
                    }
                });
            }

            @Override
            public void onServerError(int status_code, String server_message, JoinVisitResponseDao serverResponse) {
                // A status of -4 shows the alert with an empty title; every other status uses the
                // visit label.
                String title = status_code == -4 ? "" : getString(Strings.televisit_label);
                DialogUtils.showAlert(context, title, server_message, false, getString(Strings.ok), new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface hud, int which) {
                        hud.dismiss();
                        endSession();
                    }
                });
            }

            @Override
            public void onSuccess(JoinVisitResponseDao serverResponse, String server_message) {
                // A successful call with no body is handled like an error: an alert, then the
                // screen closes.
                if (serverResponse != null) {
                    apiKey = serverResponse.getApi_key();
                    sessionId = serverResponse.getSession_id();
                    sessionToken = serverResponse.getSession_token();
                    startSession(apiKey, sessionId, sessionToken);
                    logEvent("action_join_televisit");
                } else {
                    DialogUtils.showAlert(context, getString(Strings.error_title), server_message, false, getString(Strings.ok), new DialogUtils.ClickListener() {
                        @Override
                        public void onClick(DialogInterface hud, int which) {
                            hud.dismiss();
                            endSession();
                        }
                    });
                }
            }
        });
    }

    /**
     * callState is created before connectSession, so the session callbacks always find it. The
     * connecting text stays visible until onStreamReceived hides it.
     */
    public void startSession(String apiKey, String sessionId, String sessionToken) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        callState = new CallSettings();
        connectingText.setVisibility(View.VISIBLE);
        connectSession();
        startPublishing();
    }

    /**
     * Every exit goes through here. finish runs even if disconnecting throws.
     */
    public void endSession() {
        if (session != null) {
            try {
                disconnectSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        finish();
    }

    /**
     * Errors are swallowed here as well as by the callers, so a failing disconnect never blocks
     * finish.
     */
    private void disconnectSession() {
        try {
            session.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Implementation of the Session.SessionListener methods
     */
    @Override
    public void onConnected(Session session) {
        // Publishes through the session field rather than the parameter, and only if
        // startPublishing has already created the publisher.
        if (publisher != null) this.session.publish(publisher);
    }

    @Override
    public void onDisconnected(Session session) {
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // Once the remote side appears, the patient app loses the end button and the back arrow,
        // and onBackPressed stops asking, so the patient cannot end the call from these controls.
        connectingText.setVisibility(View.GONE);
        if (inputParams.getConnectionType() == AppType.IMSPATINETAPP) {
            endCallButton.setVisibility(View.INVISIBLE);
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
        callState.sessionState = SessionState.RUNNING;
        // Only the first remote stream is subscribed; later streams are ignored while a subscriber
        // exists.
        if (subscriber == null) {
            startSubscribing(stream);
        }
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        // If the remote stream goes away, this side closes too, without sending the end command.
        callState.sessionState = SessionState.PUBLISHED;
        if (subscriber != null) {
            subscriber = null;
            subscriberContainer.removeAllViews();
        }
        showDisconnectedToast();
        endSession();
    }

    @Override
    public void onError(Session session, OpentokError exception) {
        // Any session error shows an error toast and closes the visit.
        logError(exception);
        showErrorToast();
        endSession();
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        // The local stream is now live in the session.
        callState.sessionState = SessionState.PUBLISHED;
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError exception) {
        // A publisher error ends the visit just as a session error does.
        logError(exception);
        showErrorToast();
        endSession();
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        // The remote view is attached only after the subscriber has connected.
        subscriberContainer.addView(subscriber.getView());
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {

    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError exception) {
        // A subscriber error only goes to logError; the visit keeps running.
        logError(exception);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The runtime permission result is passed to permissionHelper, the same object that
        // CameraMicPermissions was built with in initHelpers.
        permissionHelper.b(permissions, grantResults);
    }

    @Override
    public void onSignalReceived(Session session, String s, String s1, Connection conn) {
        conn.equals(this.session.getConnection());
    }
    /* END Using OpenTok web RTC library*/

}
