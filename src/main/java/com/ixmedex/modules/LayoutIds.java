/*
 * Copies layout resource ids from this package's R class into named int fields, which other code
 * reads in place of R.layout. Every field is a blank static final filled once by the static
 * initializer, so none is a constant expression. The values are read from R when the class
 * initializes on its first field access, and no field can be a switch case label. Several fields
 * share one layout, and many names differ from the layout they hold, so a field's layout is known
 * only from its assignment in the static block.
 */
package com.ixmedex.modules;

/**
 * Layout ids, assigned once in the static block.
 */
public final class LayoutIds {
  /**
   * Like every field in this class, it needs exactly one assignment in the static block; a
   * declaration with no assignment, or with two, fails to compile.
   */
  public static final int cmp_labelled_text_view;

  public static final int itemPendingPhoto;

  public static final int patientPhotoItem;

  public static final int item_photos_details_pager;

  public static final int fragment_photos_details_pager;

  public static final int dialog_photo_source;

  public static final int activityCcdaDetail;

  public static final int itemAllergy;

  public static final int itemCondition;

  public static final int itemEncounter;

  public static final int itemHealthRecord;

  public static final int itemImmunization;

  public static final int itemMedication;

  public static final int itemHealthModule;

  public static final int itemNote;

  public static final int itemProblem;

  public static final int itemProcedure;

  /**
   * Holds the fragment_record_list layout, whose name differs from the field's.
   */
  public static final int fragment_base_list;

  public static final int fragmentVitals;

  public static final int fragment_ccda;

  public static final int demographics;

  public static final int demographicsTablet;

  public static final int item_communication;

  /**
   * Holds fragment_change_password, while altSettingsLayoutId holds fragment_change_username and
   * adapterLayoutId holds fragment_settings, so none of these three layouts shares its field's
   * name.
   */
  public static final int settingsLayoutId;

  public static final int altSettingsLayoutId;

  public static final int adapterLayoutId;

  /**
   * Upper-case like a constant, yet assigned in the static block like the rest, so it is read at
   * run time and cannot be a case label.
   */
  public static final int SUBSCRIPTIONS_LAYOUT;

  public static final int subscriptionItemLayout;

  public static final int change_language_sheet;

  public static final int custom_language_change;

  /**
   * artCalendarLayout and artCalendarLayoutLegacy hold two separate item layouts, while
   * artCalendarTitle holds the fragment_art_calendar layout.
   */
  public static final int artCalendarLayout;
  public static final int artCalendarLayoutLegacy;
  public static final int artCalendarTitle;
  public static final int composeDialog;
  public static final int fragment_message_list;
  public static final int fragment_message_tabs;
  public static final int item_message;
  public static final int notificationItem;
  public static final int notificationLayout;
  public static final int shot_history_first;
  public static final int shot_history_second;
  public static final int upcoming_shots_first;
  public static final int upcoming_shots_second;

  public static final int activity_openedge;

  /**
   * Holds the fragment_oe_payment layout, and webViewModuleId holds fragment_oe_web_view.
   */
  public static final int paymentPresenterId;

  /**
   * Reads item_payment_option_card, the same layout as paymentOptionCard, so the two fields always
   * hold one value and compare equal.
   */
  public static final int paymentModuleId;

  public static final int paymentOptionAch;

  public static final int paymentOptionCard;

  public static final int paymentOptionSavedCard;

  /**
   * Reads pay_dialog_terms_and_conditions; dialog_enter_password and dialog_info likewise read
   * layouts whose names add a pay_ prefix.
   */
  public static final int dialog_terms_and_conditions;

  public static final int dialog_enter_password;

  public static final int webViewModuleId;

  /**
   * baseRecycler and savedCardListModuleId both read pay_base_recycler and so hold one value;
   * savedCardList reads the different item_saved_card layout.
   */
  public static final int baseRecycler;

  public static final int savedCardListModuleId;

  public static final int savedCardList;

  public static final int dialog_info;

  /**
   * Holds the fragment_billing layout. ViewIds declares a field of the same name that holds a view
   * id; both are plain ints, so passing one where the other belongs compiles, and only the class
   * qualifier tells them apart.
   */
  public static final int emptyText;

  public static final int billingStatementItem;

  /**
   * Holds fragment_billing_payment, while billingStatementItem holds item_billing_statement.
   */
  public static final int paymentListItem;

  public static final int activity_form_list;

  public static final int item_office;

  public static final int fragmentPrescriptionList;

  public static final int itemPrescription;

  public static final int dialogEditQuantity;

  public static final int prescriptionDetailsContainerLayout;

  public static final int prescriptionDetailsLayout;

  public static final int pharmacyFragment;

  public static final int item_pharmacy;

  public static final int pharmacySearchFragment;

  /**
   * A field rather than an accessor, holding the activity_get_pharmacy layout id.
   */
  public static final int getPharmacyActivity;

  public static final int fragmentDocuments;

  public static final int documentItem;

  public static final int frag_web_view;

  /**
   * reportLayout holds item_todays_visit_appt and reportCountResource holds fragment_todays_visit;
   * followUpLayout and followUpCountResource pair item_visit_form with fragment_visit_forms in the
   * same way.
   */
  public static final int reportLayout;

  public static final int reportCountResource;

  public static final int followUpLayout;

  public static final int followUpCountResource;

  /**
   * Holds fragment_sign_forms; formPage below holds item_form_page.
   */
  public static final int visitFormsResource;

  public static final int formPage;

  /**
   * Holds the fragment_verify_demographics layout.
   */
  public static final int summaryResource;

  /**
   * spinnerItem, multiSelectDialogTitle and multiSelectItem read layouts carrying a visit_ prefix
   * that the field names lack.
   */
  public static final int spinnerItem;

  public static final int multiSelectDialogTitle;

  public static final int multiSelectItem;

  public static final int fragment_appointment;

  public static final int appointment_list;

  public static final int item_future_appointment;

  public static final int item_past_appointment;

  public static final int item_requested_appointment;

  public static final int book_appointment;

  public static final int book_appointment_tablet;

  public static final int dialog_cancel_reason;

  /**
   * listItem, radioItem and csv_spinner_item all read csv_spinner_item and so hold one value;
   * giving one of them a separate layout means changing only its own assignment.
   */
  public static final int listItem;

  public static final int radioItem;

  public static final int csv_spinner_item;

  public static final int dialog_appointment_detail;

  /**
   * Holds the same layout as item_authorization_list; authorizeList matches view_authorize_list,
   * and dateLayout matches view_date_layout, in the same way.
   */
  public static final int authRefList;

  public static final int auth_ref_filter_fragment;

  public static final int auth_ref_listing_fragment;

  public static final int authorizeList;

  public static final int dateLayout;

  public static final int dialog_procedure_detail;

  public static final int forms_bottom_sheet_dialog;

  public static final int fragment_new_forms;

  public static final int item_authorization_list;

  public static final int view_authorize_list;

  public static final int view_date_layout;

  public static final int view_pager_general;

  static {
    // Each line copies the current value of one R.layout field into a blank final declared above.
    // Order among the lines does not matter, since none reads another field of this class, and the
    // block runs once, at class initialization.
    cmp_labelled_text_view = R.layout.cmp_labelled_text_view;
    itemPendingPhoto = R.layout.item_pending_photo;
    patientPhotoItem = R.layout.patient_photo_item;
    item_photos_details_pager = R.layout.item_photos_details_pager;
    fragment_photos_details_pager = R.layout.fragment_photos_details_pager;
    dialog_photo_source = R.layout.dialog_photo_source;
    activityCcdaDetail = R.layout.activity_ccda_detail;
    itemAllergy = R.layout.item_allergy;
    itemCondition = R.layout.item_condition;
    itemEncounter = R.layout.item_encounter;
    itemHealthRecord = R.layout.item_health_record;
    itemImmunization = R.layout.item_immunization;
    itemMedication = R.layout.item_medication;
    itemHealthModule = R.layout.item_health_module;
    itemNote = R.layout.item_note;
    itemProblem = R.layout.item_problem;
    itemProcedure = R.layout.item_procedure;
    fragment_base_list = R.layout.fragment_record_list;
    fragmentVitals = R.layout.fragment_vitals;
    fragment_ccda = R.layout.fragment_ccda;
    demographics = R.layout.demographics;
    demographicsTablet = R.layout.demographics_tablet;
    item_communication = R.layout.item_communication;
    settingsLayoutId = R.layout.fragment_change_password;
    altSettingsLayoutId = R.layout.fragment_change_username;
    adapterLayoutId = R.layout.fragment_settings;
    SUBSCRIPTIONS_LAYOUT = R.layout.fragment_subscriptions;
    subscriptionItemLayout = R.layout.item_subscription;
    change_language_sheet = R.layout.change_language_sheet;
    custom_language_change = R.layout.custom_language_change;
    artCalendarLayout = R.layout.item_art_calendar;
    artCalendarLayoutLegacy = R.layout.item_art_calendar_legacy;
    artCalendarTitle = R.layout.fragment_art_calendar;
    composeDialog = R.layout.dialog_compose_message;
    fragment_message_list = R.layout.fragment_message_list;
    fragment_message_tabs = R.layout.fragment_message_tabs;
    item_message = R.layout.item_message;
    notificationItem = R.layout.item_notification;
    notificationLayout = R.layout.fragment_notifications;
    shot_history_first = R.layout.shot_history_first;
    shot_history_second = R.layout.shot_history_second;
    upcoming_shots_first = R.layout.upcoming_shots_first;
    upcoming_shots_second = R.layout.upcoming_shots_second;
    activity_openedge = R.layout.activity_openedge;
    paymentPresenterId = R.layout.fragment_oe_payment;
    paymentModuleId = R.layout.item_payment_option_card;
    paymentOptionAch = R.layout.item_payment_option_ach;
    paymentOptionCard = R.layout.item_payment_option_card;
    paymentOptionSavedCard = R.layout.item_payment_option_saved_card;
    dialog_terms_and_conditions = R.layout.pay_dialog_terms_and_conditions;
    dialog_enter_password = R.layout.pay_dialog_enter_password;
    webViewModuleId = R.layout.fragment_oe_web_view;
    baseRecycler = R.layout.pay_base_recycler;
    savedCardListModuleId = R.layout.pay_base_recycler;
    savedCardList = R.layout.item_saved_card;
    dialog_info = R.layout.pay_dialog_info;
    emptyText = R.layout.fragment_billing;
    billingStatementItem = R.layout.item_billing_statement;
    paymentListItem = R.layout.fragment_billing_payment;
    activity_form_list = R.layout.activity_form_list;
    item_office = R.layout.item_office;
    fragmentPrescriptionList = R.layout.fragment_prescription_list;
    itemPrescription = R.layout.item_prescription;
    dialogEditQuantity = R.layout.dialog_edit_quantity;
    prescriptionDetailsContainerLayout = R.layout.prescription_details_container;
    prescriptionDetailsLayout = R.layout.prescription_details;
    pharmacyFragment = R.layout.fragment_pharmacy;
    item_pharmacy = R.layout.item_pharmacy;
    pharmacySearchFragment = R.layout.fragment_pharmacy_search;
    getPharmacyActivity = R.layout.activity_get_pharmacy;
    fragmentDocuments = R.layout.fragment_documents;
    documentItem = R.layout.item_document;
    frag_web_view = R.layout.frag_web_view;
    reportLayout = R.layout.item_todays_visit_appt;
    reportCountResource = R.layout.fragment_todays_visit;
    followUpLayout = R.layout.item_visit_form;
    followUpCountResource = R.layout.fragment_visit_forms;
    visitFormsResource = R.layout.fragment_sign_forms;
    formPage = R.layout.item_form_page;
    summaryResource = R.layout.fragment_verify_demographics;
    spinnerItem = R.layout.visit_spinner_item;
    multiSelectDialogTitle = R.layout.visit_multi_select_title;
    multiSelectItem = R.layout.visit_multi_select_item;
    fragment_appointment = R.layout.fragment_appointment;
    appointment_list = R.layout.appointment_list;
    item_future_appointment = R.layout.item_future_appointment;
    item_past_appointment = R.layout.item_past_appointment;
    item_requested_appointment = R.layout.item_requested_appointment;
    book_appointment = R.layout.book_appointment;
    book_appointment_tablet = R.layout.book_appointment_tablet;
    dialog_cancel_reason = R.layout.dialog_cancel_reason;
    listItem = R.layout.csv_spinner_item;
    radioItem = R.layout.csv_spinner_item;
    csv_spinner_item = R.layout.csv_spinner_item;
    dialog_appointment_detail = R.layout.dialog_appointment_detail;
    authRefList = R.layout.item_authorization_list;
    auth_ref_filter_fragment = R.layout.auth_ref_filter_fragment;
    auth_ref_listing_fragment = R.layout.auth_ref_listing_fragment;
    authorizeList = R.layout.view_authorize_list;
    dateLayout = R.layout.view_date_layout;
    dialog_procedure_detail = R.layout.dialog_procedure_detail;
    forms_bottom_sheet_dialog = R.layout.forms_bottom_sheet_dialog;
    fragment_new_forms = R.layout.fragment_new_forms;
    item_authorization_list = R.layout.item_authorization_list;
    view_authorize_list = R.layout.view_authorize_list;
    view_date_layout = R.layout.view_date_layout;
    view_pager_general = R.layout.view_pager_general;
  }
}
