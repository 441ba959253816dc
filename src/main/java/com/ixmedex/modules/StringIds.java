/*
 * Gives text and related resources fixed names by copying R ids into static fields, so callers use
 * these names instead of the R names behind them. Apart from a few payment entries at the top, the
 * fields fall into three groups by resource prefix: documents, appointments and visit forms. Every
 * value is assigned in the static block, so the fields are not compile-time constants: they are
 * read when the class initializes and can't serve as switch case labels or annotation values.
 * Despite the class name, not every entry is a string.
 */
package com.ixmedex.modules;

public final class StringIds {
  public static final int id;

  public static final int dismissOnBack;

  public static final int labeledSpinnerPrompt;

  public static final int promptSpinnerHint;

  public static final int chooseAnAppToOpenThisFile;

  public static final int doYouWantToDownloadFile;

  public static final int documents;

  public static final int download;

  public static final int helpMenuItemtxt;

  public static final int helpText1;

  public static final int helpTxt;

  public static final int infoDoc;

  public static final int no;

  public static final int noApplicationFound;

  public static final int permissionNeeded;

  public static final int settings;

  public static final int wait;

  public static final int yes;

  public static final int add_to_calendar;

  public static final int add_to_calendar_message;

  public static final int alert_title;

  public static final int appointment_details;

  public static final int appointment_event_title;

  public static final int cancel;

  public static final int cancel_appointment;

  public static final int cancel_appointment_message;

  public static final int copay_due;

  public static final int copay_due_message;

  public static final int delete_lbl;

  public static final int delete_msg;

  public static final int dialog_no;

  public static final int dialog_yes;

  public static final int info_lbl;

  public static final int invalid_date_error;

  public static final int join_visit_message;

  public static final int maps_not_installed;

  public static final int no_internet_connection;

  public static final int no_past_appointments;

  public static final int no_upcoming_appointments;

  public static final int not_now;

  public static final int pay_now;

  public static final int payment_not_configured;

  public static final int rejoin;

  public static final int request_appointment_message;

  public static final int skip;

  public static final int start;

  public static final int start_visit_message;

  public static final int submit;

  public static final int televisit;

  public static final int cancel_message;

  public static final int default_error_message;

  public static final int discard_message;

  public static final int discard_positive;

  public static final int discard_title;

  public static final int forms_title;

  public static final int no_forms_title;

  public static final int help_title;

  public static final int help_message;

  public static final int negative_label;

  public static final int page_indicator_format;

  public static final int submit_message;

  public static final int submit_positive;

  public static final int submit_title;

  public static final int warning_title;

  static {
    // A literal resource id, not taken from R, so it does not follow R when resource ids change.
    id = 2131034125;
    // This is a boolean resource from R.bool, not a string, so read it with getBoolean rather than
    // getString.
    dismissOnBack = R.bool.pay_dismiss_on_back;
    // The two spinner fields hold the payment month and year prompts, which their field names do
    // not show.
    labeledSpinnerPrompt = R.string.pay_month_prompt;
    promptSpinnerHint = R.string.pay_year_prompt;
    // Documents screen texts; several field names differ from their resources, for example helpTxt
    // holds the help prompt title and infoDoc the help prompt text.
    chooseAnAppToOpenThisFile = R.string.documents_choose_app;
    doYouWantToDownloadFile = R.string.documents_download_question;
    documents = R.string.documents_title;
    download = R.string.documents_download;
    helpMenuItemtxt = R.string.documents_help_title;
    helpText1 = R.string.documents_help_text;
    helpTxt = R.string.documents_help_prompt_title;
    infoDoc = R.string.documents_help_prompt_text;
    no = R.string.documents_no;
    noApplicationFound = R.string.documents_no_application;
    permissionNeeded = R.string.documents_permission_needed;
    settings = R.string.documents_settings;
    wait = R.string.documents_wait;
    yes = R.string.documents_yes;
    // Appointment texts, all with the appt_ prefix; delete_lbl and delete_msg point at the delete
    // request text and its message, and pay_now and submit at the button strings.
    add_to_calendar = R.string.appt_add_to_calendar;
    add_to_calendar_message = R.string.appt_add_to_calendar_message;
    alert_title = R.string.appt_alert_title;
    appointment_details = R.string.appt_details;
    appointment_event_title = R.string.appt_event_title;
    cancel = R.string.appt_cancel;
    cancel_appointment = R.string.appt_cancel_appointment;
    cancel_appointment_message = R.string.appt_cancel_appointment_message;
    copay_due = R.string.appt_copay_due;
    copay_due_message = R.string.appt_copay_due_message;
    delete_lbl = R.string.appt_delete_request;
    delete_msg = R.string.appt_delete_request_message;
    dialog_no = R.string.appt_dialog_no;
    dialog_yes = R.string.appt_dialog_yes;
    info_lbl = R.string.appt_info;
    invalid_date_error = R.string.appt_invalid_date_error;
    join_visit_message = R.string.appt_join_visit_message;
    maps_not_installed = R.string.appt_maps_not_installed;
    // These three use shortened resource names, so search by the right-hand side when renaming.
    no_internet_connection = R.string.appt_no_internet;
    no_past_appointments = R.string.appt_no_past;
    no_upcoming_appointments = R.string.appt_no_upcoming;
    not_now = R.string.appt_not_now;
    pay_now = R.string.appt_pay_now_button;
    payment_not_configured = R.string.appt_payment_not_configured;
    rejoin = R.string.appt_rejoin;
    request_appointment_message = R.string.appt_request_message;
    skip = R.string.appt_skip;
    start = R.string.appt_start;
    start_visit_message = R.string.appt_start_visit_message;
    submit = R.string.appt_submit_button;
    televisit = R.string.appt_televisit_title;
    // Visit form texts with the visit_ prefix; most field names are generic, for example
    // negative_label is the visit cancel text and forms_title the sign forms title.
    cancel_message = R.string.visit_forms_cancel_message;
    default_error_message = R.string.visit_default_error;
    discard_message = R.string.visit_discard_message;
    discard_positive = R.string.visit_discard_yes;
    discard_title = R.string.visit_discard_title;
    forms_title = R.string.visit_sign_forms_title;
    no_forms_title = R.string.visit_no_forms_title;
    help_title = R.string.visit_help_title;
    help_message = R.string.visit_help_message;
    negative_label = R.string.visit_cancel;
    page_indicator_format = R.string.visit_page_indicator;
    submit_message = R.string.visit_submit_message;
    submit_positive = R.string.visit_submit_yes;
    submit_title = R.string.visit_submit_title;
    // Adding a field means declaring it above and assigning it here, since a blank static final
    // must be assigned exactly once in the static block or the class won't compile.
    warning_title = R.string.visit_warning_title;
  }
}
