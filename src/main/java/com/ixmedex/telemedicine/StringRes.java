/*
 * Gives the video visit screens' string resource ids short names. Because the static block sets
 * the fields, they are not compile-time constants: they cannot label a switch case or serve as
 * annotation values, and callers read them through this class instead of getting the number copied
 * in when they compile.
 */
package com.ixmedex.telemedicine;

/**
 * Strings of the video visit screens, assigned once in the static block.
 */
public final class StringRes {
  /**
   * appName is the only field without the televisit_ prefix; it maps to app_name.
   */
  public static final int appName;

  public static final int cameraMicPermissionMessage;

  public static final int cameraPermissionMessage;

  public static final int confirmTitle;

  public static final int continueButton;

  public static final int defaultTitle;

  public static final int dismissButton;

  /**
   * The Go and Patient suffixes become _go and _patient, as in televisit_end_call_message_go.
   */
  public static final int endCallMessageGo;

  public static final int endCallMessagePatient;

  public static final int endCallNegativeGo;

  public static final int endCallPositiveGo;

  public static final int errorTitle;

  public static final int exitButton;

  public static final int exitDialogButton;

  public static final int exitDialogMessage;

  public static final int finishedMessage;

  public static final int genericErrorMessage;

  public static final int micPermissionMessage;

  public static final int noButton;

  public static final int okButton;

  public static final int permissionTitle;

  public static final int sessionErrorTitle;

  public static final int settingsButton;

  /**
   * Like every field here, this holds an int id, not text; the text comes from a Context, as in
   * getString(StringRes.timerFormat).
   */
  public static final int timerFormat;

  public static final int visitEndedMessage;

  public static final int waitingMessage;

  public static final int yesButton;

  static {
    // Each blank final field above must be assigned exactly once in this block, or the class does
    // not compile.
    appName = R.string.app_name;
    // Every other field follows one rule: televisit_ plus the field name in snake_case. For
    // example, cameraMicPermissionMessage maps to televisit_camera_mic_permission_message.
    cameraMicPermissionMessage = R.string.televisit_camera_mic_permission_message;
    cameraPermissionMessage = R.string.televisit_camera_permission_message;
    confirmTitle = R.string.televisit_confirm_title;
    continueButton = R.string.televisit_continue_button;
    defaultTitle = R.string.televisit_default_title;
    dismissButton = R.string.televisit_dismiss_button;
    endCallMessageGo = R.string.televisit_end_call_message_go;
    endCallMessagePatient = R.string.televisit_end_call_message_patient;
    endCallNegativeGo = R.string.televisit_end_call_negative_go;
    endCallPositiveGo = R.string.televisit_end_call_positive_go;
    errorTitle = R.string.televisit_error_title;
    exitButton = R.string.televisit_exit_button;
    exitDialogButton = R.string.televisit_exit_dialog_button;
    exitDialogMessage = R.string.televisit_exit_dialog_message;
    finishedMessage = R.string.televisit_finished_message;
    genericErrorMessage = R.string.televisit_generic_error_message;
    micPermissionMessage = R.string.televisit_mic_permission_message;
    // noButton, yesButton, okButton and dismissButton each map to their own id, so changing one
    // text leaves the others alone.
    noButton = R.string.televisit_no_button;
    okButton = R.string.televisit_ok_button;
    permissionTitle = R.string.televisit_permission_title;
    sessionErrorTitle = R.string.televisit_session_error_title;
    settingsButton = R.string.televisit_settings_button;
    timerFormat = R.string.televisit_timer_format;
    visitEndedMessage = R.string.televisit_visit_ended_message;
    waitingMessage = R.string.televisit_waiting_message;
    yesButton = R.string.televisit_yes_button;
  }
}
