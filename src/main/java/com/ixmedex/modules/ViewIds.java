/*
 * Copies view id resources from this package's R class into named int fields. Every field is a
 * blank static final filled once by the static initializer, so none is a constant expression. The
 * values are read from R when the class initializes on its first field access, and no field can
 * serve as a switch case label. Most fields carry their R.id entry's name, but a few hold an entry
 * under another name, a few share an entry with another field, and many look-alike names read
 * separate entries, so only a field's assignment shows which id it holds.
 */
package com.ixmedex.modules;

/**
 * View ids, assigned once in the static block.
 */
public final class ViewIds {
  /**
   * Like every field in this class, it needs exactly one assignment in the static block; a
   * declaration left unassigned, or assigned twice, fails to compile.
   */
  public static final int tv_label;

  public static final int space_label_value;

  /**
   * labelled_value further down reads this same R.id.tv_value entry, so the two fields always hold
   * one value.
   */
  public static final int tv_value;

  /**
   * Reads R.id.container, an entry separate from fragmentContainer, fragment_container and
   * contentFrame.
   */
  public static final int container;

  /**
   * ivPhoto and iv_photo read separate entries, as do photoImage and photoContainer, so the four
   * ids are not interchangeable.
   */
  public static final int ivPhoto;

  public static final int tvDate;

  /**
   * tvNote, tvNotes, noteText, note_text and noteView read five separate entries.
   */
  public static final int tvNote;

  public static final int rlMain;

  public static final int photoImage;

  /**
   * dateText, date_text, dateView and tvDate read separate entries.
   */
  public static final int dateText;

  public static final int noteText;

  public static final int photoContainer;

  public static final int iv_photo;

  public static final int et_note;

  public static final int tv_camera;

  public static final int tv_gallery;

  public static final int action_add;

  /**
   * action_info, actionInfo, menuInfo and infoMenuItem read four separate entries, so matching on
   * one does not match the others.
   */
  public static final int action_info;

  public static final int evp_PatientPhotosViewPagerFragment;

  public static final int tl_tabs;

  /**
   * actionDelete and action_delete_card read separate entries.
   */
  public static final int actionDelete;

  /**
   * toolbar, info_toolbar and webPageToolbar read separate entries.
   */
  public static final int toolbar;

  /**
   * fragmentContainer and fragment_container differ only in spelling, yet they read separate
   * entries.
   */
  public static final int fragmentContainer;

  public static final int allergyContainer;

  public static final int allergyName;

  public static final int allergyReaction;

  public static final int allergySeverity;

  public static final int conditionDate;

  public static final int conditionLabel;

  public static final int conditionValue;

  public static final int encounterBody;

  public static final int encounterTitle;

  public static final int llContainer;

  public static final int tvDetail;

  public static final int tvDosage;

  public static final int tvFrequency;

  public static final int tvNotes;

  public static final int tvPrescriber;

  public static final int tvReason;

  public static final int tvRoute;

  /**
   * tvStatus, statusText, status_text, status, form_status and pastStatus read separate entries.
   */
  public static final int tvStatus;

  public static final int tvSubtitle;

  /**
   * tvTitle, title, titleText and noteTitle read separate entries; tvSubtitle and subtitleText are
   * likewise separate.
   */
  public static final int tvTitle;

  public static final int immunizationName;

  public static final int immunizationStatus;

  public static final int statusText;

  public static final int fillInstructionsText;

  public static final int medicationDirections;

  public static final int medicationIndications;

  public static final int medicationName;

  public static final int startDateText;

  public static final int moduleIcon;

  public static final int moduleTitle;

  public static final int noteAuthor;

  public static final int noteBody;

  public static final int noteTitle;

  public static final int problemExtra;

  public static final int problemTitle;

  public static final int procedureLabel;

  public static final int procedureValue;

  public static final int error_layout;

  public static final int error_message;

  public static final int footer_text;

  public static final int header_text;

  public static final int overlay_layout;

  public static final int progress_layout;

  /**
   * recycler_view and recyclerView differ only in spelling, yet they read separate entries.
   */
  public static final int recycler_view;

  public static final int vitalsHeader;

  /**
   * Reads R.id.fromDateTV, an entry whose name differs from the field's; tvFromDate further down
   * reads yet another entry.
   */
  public static final int fromDateId;

  /**
   * Reads R.id.toDateTV; tvToDate further down is a separate entry.
   */
  public static final int toDateId;

  /**
   * progress_bar_ccda, progressBar, appointmentProgressBar, form_progress_bar and
   * loadingProgressBar are five separate progress entries.
   */
  public static final int progress_bar_ccda;

  /**
   * web_view_ccda, web_view, webView, terms_web_view, info_web_view, form_page_web_view,
   * webPageWebView and loadingWebView each read their own entry.
   */
  public static final int web_view_ccda;

  public static final int text_contact;

  public static final int text_number;

  public static final int buttonLanguage;

  /**
   * cancelButton and cancel_button read separate entries.
   */
  public static final int cancelButton;

  public static final int confirmPasswordInput;

  public static final int confirmUsernameInput;

  /**
   * contentLayout, layoutContent and content_layout read three separate entries.
   */
  public static final int contentLayout;

  public static final int currentPasswordInput;

  public static final int currentUsernameInput;

  /**
   * description, descriptionText and tv_description read separate entries.
   */
  public static final int description;

  public static final int emailCheckBox;

  public static final int emailLayout;

  public static final int emailOnlyLabel;

  public static final int emailSection;

  /**
   * icon, moduleIcon, cardIcon and actionIcon read separate entries.
   */
  public static final int icon;

  public static final int infoMenuItem;

  public static final int layoutContent;

  /**
   * layoutLoading and loadingLayout read separate entries.
   */
  public static final int layoutLoading;

  public static final int newPasswordInput;

  public static final int newUsernameInput;

  /**
   * passwordInput and password_input read separate entries; currentPasswordInput, newPasswordInput
   * and confirmPasswordInput are three more.
   */
  public static final int passwordInput;

  public static final int passwordStrengthBar;

  public static final int passwordStrengthText;

  public static final int passwordTitleText;

  /**
   * saveButton and btnSave read separate entries.
   */
  public static final int saveButton;

  public static final int smsCheckBox;

  public static final int smsLayout;

  public static final int smsOnlyLabel;

  public static final int smsSection;

  public static final int spinnerLanguage;

  public static final int submitButton;

  public static final int subscriptionsRecyclerView;

  public static final int switchNotification;

  public static final int textHelp;

  public static final int textLogout;

  public static final int textProfile;

  public static final int textSavedCards;

  public static final int textSubscriptionStatus;

  public static final int viewDivider;

  public static final int optionOne;

  public static final int optionTwo;

  /**
   * The fields declared below without blank lines follow the same rule: one assignment each in the
   * static block.
   */
  public static final int appBar;
  public static final int calendarAppointmentText;
  public static final int calendarContainer;
  public static final int calendarCycleDayText;
  public static final int calendarDateText;
  public static final int calendarDetailsLayout;
  public static final int calendarInstructionText;
  public static final int calendarList;
  public static final int calendarPrescriptionText;
  public static final int calendarSpinner;
  public static final int calendarView;
  public static final int composeButton;
  public static final int cycleSpinner;
  /**
   * day_text, txtDay and pastDay read separate entries, and the month, year and time fields split
   * the same way; for example, month_text, txtMonth, pastMonth and txtUpcomingMonth are four
   * entries.
   */
  public static final int day_text;
  public static final int flagCheckBox;
  public static final int imgColorBar;
  public static final int imgShotIcon;
  public static final int imgUpcomingLeft;
  public static final int imgUpcomingRight;
  /**
   * ivLocation and location read separate entries.
   */
  public static final int ivLocation;
  public static final int ivPhone;
  public static final int menuBack;
  public static final int menuHiddenAction;
  public static final int menuInfo;
  public static final int menuNotificationAction;
  public static final int messageInput;
  public static final int message_text;
  public static final int month_text;
  public static final int notificationDate;
  public static final int notificationList;
  public static final int notificationText;
  public static final int progressBar;
  public static final int recyclerView;
  public static final int rvShotHistory;
  public static final int rvUpcomingShots;
  public static final int scrollTopButton;
  public static final int shotRow;
  public static final int status_image;
  public static final int subjectInput;
  /**
   * tabStrip, appointmentTabStrip, tl_tabs and tabContainer read separate entries.
   */
  public static final int tabStrip;
  public static final int time_text;
  public static final int tvInjectionSite;
  public static final int tvReminderTime;
  public static final int tvShotDate;
  public static final int tvShotDosage;
  public static final int tvShotDose;
  public static final int tvShotTime;
  public static final int txtDay;
  public static final int txtGivenBy;
  public static final int txtMonth;
  public static final int txtOfficeName;
  public static final int txtReaction;
  public static final int txtTime;
  public static final int txtUpcomingAction;
  public static final int txtUpcomingDate;
  public static final int txtUpcomingDetail;
  public static final int txtUpcomingMonth;
  public static final int txtUpcomingRow;
  public static final int txtUpcomingStatus;
  public static final int txtUpcomingYear;
  public static final int txtYear;
  /**
   * viewPager, appointmentViewPager and formPager read separate entries.
   */
  public static final int viewPager;
  public static final int year_text;

  public static final int fragment_container;

  public static final int balance_view;

  /**
   * Reads R.id.tv_value, the same entry as the tv_value field, so the two always compare equal.
   */
  public static final int labelled_value;

  /**
   * amount_input_layout and amount_input read entries separate from amountInput further down.
   */
  public static final int amount_input_layout;

  public static final int amount_input;

  public static final int payment_options_list;

  public static final int terms_checkbox;

  /**
   * pay_button, payButton and payFab read separate entries.
   */
  public static final int pay_button;

  public static final int cardIcon;

  public static final int title;

  public static final int expiryDate;

  public static final int selectedIcon;

  /**
   * Reads R.id.save_card_checkbox, the same entry as save_card_checkbox below, so the two fields
   * hold one value.
   */
  public static final int checkbox;

  public static final int save_card_checkbox;

  public static final int detailText;

  public static final int terms_web_view;

  public static final int password_message;

  public static final int password_input_layout;

  public static final int password_input;

  public static final int web_view;

  public static final int ll_loader;

  public static final int action_done;

  public static final int contentFrame;

  /**
   * swipeRefresh and refreshLayout read separate entries.
   */
  public static final int swipeRefresh;

  public static final int emptyLayout;

  /**
   * Unlike LayoutIds.emptyText, which holds a layout, this field holds R.id.emptyText;
   * emptyStateText and emptyStateView are further separate entries.
   */
  public static final int emptyText;

  public static final int fab;

  public static final int loadingLayout;

  /**
   * cardFrame, cardBackground and cardLayout read separate entries.
   */
  public static final int cardFrame;

  public static final int cardBackground;

  /**
   * selectedLayout, selectedIcon and rb_selected read separate entries.
   */
  public static final int selectedLayout;

  /**
   * Reads R.id.iv_card_menu, the same entry as iv_card_menu, so the two fields hold one value.
   */
  public static final int popupMenu;

  public static final int iv_card_menu;

  /**
   * cardNumber and cardNumberInput read separate entries.
   */
  public static final int cardNumber;

  public static final int deleteIcon;

  public static final int info_toolbar;

  public static final int info_web_view;

  public static final int action_delete_card;

  /**
   * balance, balance_view, balanceLayout and balanceText read separate entries.
   */
  public static final int balance;

  public static final int billAmount;

  public static final int dueDate;

  public static final int status;

  public static final int payFab;

  public static final int actionBack;

  public static final int actionInfo;

  /**
   * Upper-case like a constant, yet assigned in the static block like every field here, so it is
   * read at run time and cannot be a case label.
   */
  public static final int BILLING_UPLOAD_MONTH;

  public static final int BILLING_UPLOAD_YEAR;

  public static final int BILLING_UPLOAD_DATE;

  public static final int BILLING_AMOUNT_DUE;

  public static final int balanceLayout;

  public static final int balanceText;

  public static final int amountInput;

  public static final int paymentTypeSpinner;

  public static final int cardLayout;

  public static final int cardNumberInput;

  public static final int cardTypeText;

  public static final int cardNameInput;

  public static final int monthSpinner;

  public static final int yearSpinner;

  public static final int cvvInput;

  public static final int cvvHelperText;

  public static final int bankLayout;

  public static final int bankNameInput;

  public static final int routingNumberInput;

  public static final int accountNumberInput;

  public static final int accountTypeSpinner;

  /**
   * zipInput, zipInputLayout and etZip read separate entries.
   */
  public static final int zipInput;

  public static final int payButton;

  public static final int tabContainer;

  public static final int rb_selected;

  public static final int tv_description;

  public static final int actionClose;

  public static final int action_filter;

  public static final int backMenuItem;

  public static final int clearButton;

  public static final int clearPharmacyButton;

  public static final int clearQuantityButton;

  public static final int consumedMenuItem;

  public static final int date_text;

  public static final int descriptionText;

  public static final int detailsRow;

  public static final int details_layout;

  public static final int dispense_card;

  public static final int documentBadgeIcon;

  public static final int documentDate;

  public static final int documentDescription;

  public static final int documentStatusIcon;

  public static final int documentTypeIcon;

  public static final int documentsList;

  public static final int dosageIcon;

  public static final int dosageLabel;

  public static final int dosage_layout;

  /**
   * dosage_text, tvDosage and tvShotDosage read separate entries.
   */
  public static final int dosage_text;

  public static final int drug_name_text;

  public static final int expand_icon;

  /**
   * faxInput and etFax read separate entries, as do phoneInput and the etCellPhone, etHomePhone
   * and etWorkPhone fields.
   */
  public static final int faxInput;

  public static final int faxInputLayout;

  public static final int filter_container;

  public static final int filter_switch;

  public static final int helpMenuItem;

  public static final int instruction_text;

  public static final int ivDirections;

  public static final int labelText;

  public static final int linkCard;

  public static final int linkText;

  public static final int linkedInfoText;

  public static final int linkedTitleText;

  public static final int llMap;

  public static final int llRowBackground;

  public static final int llSelectionBar;

  public static final int nameInput;

  public static final int nameInputLayout;

  public static final int note_text;

  public static final int optionsMenuItem;

  public static final int patientLabel;

  public static final int patientNameText;

  /**
   * pharmacyField, pharmacy_text, pharmacy_name_text, tvPharmacyName and etPharmacy read separate
   * entries.
   */
  public static final int pharmacyField;

  public static final int pharmacyRow;

  public static final int pharmacy_layout;

  public static final int pharmacy_list;

  public static final int pharmacy_name_text;

  public static final int pharmacy_text;

  public static final int phoneInput;

  public static final int phoneInputLayout;

  public static final int prescriptionName;

  public static final int quantityHint;

  public static final int quantityInput;

  public static final int quantityRow;

  /**
   * quantityText and quantity_text differ only in spelling, yet they read separate entries;
   * quantity_label and quantityHint are further entries.
   */
  public static final int quantityText;

  public static final int quantity_label;

  public static final int quantity_text;

  public static final int refillButton;

  public static final int refillHintText;

  public static final int refillNote;

  public static final int refill_text;

  public static final int result_card;

  public static final int searchButton;

  /**
   * searchInput and search_edit_text read separate entries.
   */
  public static final int searchInput;

  public static final int searchInputLayout;

  public static final int search_edit_text;

  public static final int search_icon;

  public static final int secondaryText;

  public static final int statusContainer;

  public static final int statusLabel;

  public static final int status_text;

  public static final int subtitleText;

  public static final int time_layout;

  public static final int titleText;

  public static final int tvPharmacyAddress;

  public static final int tvPharmacyCity;

  public static final int tvPharmacyName;

  public static final int tvPharmacyPhone;

  public static final int tvPharmacyType;

  public static final int typeContainer;

  public static final int typeLabel;

  public static final int webViewLink;

  public static final int zipInputLayout;

  /**
   * Reads R.id.loading_web_view; this field and the next two take camel-case names for entries
   * spelled with underscores.
   */
  public static final int loadingWebView;

  public static final int loadingProgressBar;

  public static final int loadingMessage;

  public static final int actionIcon;

  /**
   * action_help, helpMenuItem, helpIcon, helpLink and helpText read separate entries.
   */
  public static final int action_help;

  public static final int action_layout;

  public static final int address_layout;

  public static final int alternateLayout;

  public static final int alternateTimeView;

  public static final int appointmentList;

  public static final int appointmentProgressBar;

  public static final int appointmentTabStrip;

  public static final int appointmentViewPager;

  public static final int appointment_form_signature_hint_text;

  public static final int appointment_form_signature_pad;

  public static final int appointment_form_signature_reset_view;

  /**
   * The ten barrier fields are declared in alphabetical rather than numeric order, and each reads
   * the entry of its own name.
   */
  public static final int barrierEight;

  public static final int barrierFive;

  public static final int barrierFour;

  public static final int barrierNine;

  public static final int barrierOne;

  public static final int barrierSeven;

  public static final int barrierSix;

  public static final int barrierTen;

  public static final int barrierThree;

  public static final int barrierTwo;

  public static final int beaconLayout;

  public static final int btnSave;

  public static final int calendar_button;

  public static final int cancel_button;

  public static final int cancel_layout;

  public static final int check_in_button;

  public static final int check_in_time;

  public static final int check_in_time_label;

  public static final int checked_in_layout;

  public static final int clinicNameText;

  public static final int clinicRowLayout;

  public static final int clinicSelectorLayout;

  public static final int content_layout;

  /**
   * copay, copayLayout, copayText, copay_amount_text and copay_layout read five separate entries;
   * copayLayout and copay_layout differ only in spelling.
   */
  public static final int copay;

  public static final int copayLayout;

  public static final int copayText;

  public static final int copay_amount_text;

  public static final int copay_layout;

  public static final int dateView;

  public static final int details_button;

  /**
   * divider and viewDivider read separate entries.
   */
  public static final int divider;

  /**
   * doctor_name and doctor_name_text read separate entries, as do procedure_name and
   * procedure_text.
   */
  public static final int doctor_name;

  public static final int doctor_name_text;

  public static final int documentsButton;

  public static final int edit_cancel_reason;

  /**
   * emailInput and etEmail read separate entries.
   */
  public static final int emailInput;

  public static final int emptyStateView;

  /**
   * endTimeView and end_time read separate entries, as do startTimeView and start_time.
   */
  public static final int endTimeView;

  public static final int end_time;

  public static final int etAka;

  public static final int etBirthDate;

  public static final int etCellPhone;

  public static final int etCity;

  public static final int etEmail;

  public static final int etFax;

  public static final int etFirstName;

  public static final int etHomePhone;

  public static final int etLastName;

  public static final int etMiddleName;

  public static final int etPharmacy;

  public static final int etState;

  public static final int etStreet;

  public static final int etWorkPhone;

  public static final int etZip;

  /**
   * eta and eta_text read separate entries.
   */
  public static final int eta;

  public static final int eta_text;

  public static final int follow_up_recycler_view;

  public static final int footerLayout;

  public static final int formPager;

  public static final int form_icon;

  public static final int form_name;

  public static final int form_page_title;

  public static final int form_page_web_view;

  public static final int form_progress_bar;

  public static final int form_signed_icon;

  public static final int form_status;

  public static final int forms_button;

  public static final int forms_icon;

  public static final int forms_label;

  public static final int header_layout;

  public static final int helpIcon;

  public static final int helpLink;

  public static final int helpText;

  public static final int hiddenBadge;

  public static final int info_icon;

  public static final int interactionDescView;

  public static final int interactionExtraView;

  public static final int interactionLabelView;

  public static final int interactionLayout;

  public static final int interactionSectionLayout;

  public static final int interactionType;

  /**
   * itemCheckBox, selectAllCheckBox, flagCheckBox, emailCheckBox and smsCheckBox each read their
   * own entry, while the checkbox field shares the save_card_checkbox entry.
   */
  public static final int itemCheckBox;

  public static final int itemLabel;

  public static final int ivKeyboard;

  public static final int ivPharmacySearch;

  public static final int join_layout;

  public static final int llLegacyFirst;

  public static final int llLegacySecond;

  public static final int location;

  public static final int locationWarningText;

  public static final int map_button;

  public static final int msMoreEthnicity;

  public static final int msMoreRace;

  public static final int nextButton;

  public static final int no_duration;

  public static final int noteView;

  public static final int officeLayout;

  /**
   * officeNameView, office_name_text and txtOfficeName read separate entries.
   */
  public static final int officeNameView;

  public static final int office_name_text;

  /**
   * paidText and paid_text differ only in spelling, yet they read separate entries.
   */
  public static final int paidText;

  public static final int paid_amount_layout;

  public static final int paid_text;

  public static final int pastDay;

  public static final int pastDoctor;

  public static final int pastMonth;

  public static final int pastOffice;

  public static final int pastProcedure;

  public static final int pastStatus;

  public static final int pastTime;

  public static final int pastYear;

  public static final int pending_action_button;

  public static final int phone_button;

  public static final int pre_check_in_layout;

  public static final int preferredDate;

  public static final int preferredTime;

  public static final int preferredToTime;

  public static final int previousButton;

  public static final int primaryRadio;

  public static final int procedure_name;

  public static final int procedure_text;

  public static final int providerLayout;

  public static final int providerNameView;

  public static final int providerSectionLayout;

  public static final int radioButton;

  public static final int reasonInput;

  public static final int requestAppointmentButton;

  public static final int requestedAvailability;

  public static final int requestedDoctor;

  public static final int requestedOffice;

  /**
   * rootForm and rootLayout read separate entries.
   */
  public static final int rootForm;

  public static final int scanHintText;

  public static final int secondDate;

  public static final int secondDateLayout;

  public static final int secondTime;

  public static final int selectAllCheckBox;

  public static final int selectButton;

  public static final int selectedCountText;

  public static final int signed_icon;

  public static final int spEducation;

  public static final int spEmployment;

  /**
   * spEthnicity and msMoreEthnicity read separate entries, as do spRace and msMoreRace.
   */
  public static final int spEthnicity;

  public static final int spGenderIdentity;

  public static final int spMaritalStatus;

  public static final int spRace;

  public static final int spSex;

  public static final int spSexualOrientation;

  public static final int startTimeView;

  public static final int start_time;

  public static final int start_visit_button;

  public static final int start_visit_layout;

  public static final int start_visit_text;

  /**
   * statusIcon and status_icon read separate entries, as do televisitLayout and televisit_layout
   * below.
   */
  public static final int statusIcon;

  public static final int status_icon;

  public static final int televisitLayout;

  public static final int televisitSwitch;

  public static final int televisit_container;

  public static final int televisit_layout;

  public static final int thirdDate;

  public static final int thirdDateLayout;

  public static final int thirdTime;

  public static final int tv_top_value;

  public static final int typeRadioGroup;

  public static final int unconfirmed_layout;

  public static final int verification;

  public static final int videoconferencing_icon_view;

  public static final int view_button;

  public static final int view_guide;

  public static final int visitDetailsLayout;

  public static final int webView;

  public static final int addButton;

  public static final int authorefStatusView;

  public static final int edtReqType;

  public static final int edtStatus;

  public static final int emptyStateText;

  public static final int firstLabel;

  public static final int fourthLabel;

  public static final int referralDoctorView;

  public static final int referralLocationView;

  public static final int referralSpecialtyView;

  public static final int referralTypeView;

  public static final int refreshLayout;

  public static final int rootLayout;

  public static final int secondLabel;

  public static final int thirdLabel;

  /**
   * tvFromDate and tvToDate read their own entries, not the fromDateTV and toDateTV entries behind
   * fromDateId and toDateId.
   */
  public static final int tvFromDate;

  public static final int tvToDate;

  public static final int webPageToolbar;

  public static final int webPageWebView;

  static {
    // Each line copies the current value of one R.id field into a blank final declared above.
    // Order among the lines does not matter, since none reads another field of this class, and the
    // block runs once, at class initialization.
    tv_label = R.id.tv_label;
    space_label_value = R.id.space_label_value;
    tv_value = R.id.tv_value;
    container = R.id.container;
    ivPhoto = R.id.ivPhoto;
    tvDate = R.id.tvDate;
    tvNote = R.id.tvNote;
    rlMain = R.id.rlMain;
    photoImage = R.id.photoImage;
    dateText = R.id.dateText;
    noteText = R.id.noteText;
    photoContainer = R.id.photoContainer;
    iv_photo = R.id.iv_photo;
    et_note = R.id.et_note;
    tv_camera = R.id.tv_camera;
    tv_gallery = R.id.tv_gallery;
    action_add = R.id.action_add;
    action_info = R.id.action_info;
    evp_PatientPhotosViewPagerFragment = R.id.evp_PatientPhotosViewPagerFragment;
    tl_tabs = R.id.tl_tabs;
    actionDelete = R.id.actionDelete;
    toolbar = R.id.toolbar;
    fragmentContainer = R.id.fragmentContainer;
    allergyContainer = R.id.allergyContainer;
    allergyName = R.id.allergyName;
    allergyReaction = R.id.allergyReaction;
    allergySeverity = R.id.allergySeverity;
    conditionDate = R.id.conditionDate;
    conditionLabel = R.id.conditionLabel;
    conditionValue = R.id.conditionValue;
    encounterBody = R.id.encounterBody;
    encounterTitle = R.id.encounterTitle;
    llContainer = R.id.llContainer;
    tvDetail = R.id.tvDetail;
    tvDosage = R.id.tvDosage;
    tvFrequency = R.id.tvFrequency;
    tvNotes = R.id.tvNotes;
    tvPrescriber = R.id.tvPrescriber;
    tvReason = R.id.tvReason;
    tvRoute = R.id.tvRoute;
    tvStatus = R.id.tvStatus;
    tvSubtitle = R.id.tvSubtitle;
    tvTitle = R.id.tvTitle;
    immunizationName = R.id.immunizationName;
    immunizationStatus = R.id.immunizationStatus;
    statusText = R.id.statusText;
    fillInstructionsText = R.id.fillInstructionsText;
    medicationDirections = R.id.medicationDirections;
    medicationIndications = R.id.medicationIndications;
    medicationName = R.id.medicationName;
    startDateText = R.id.startDateText;
    moduleIcon = R.id.moduleIcon;
    moduleTitle = R.id.moduleTitle;
    noteAuthor = R.id.noteAuthor;
    noteBody = R.id.noteBody;
    noteTitle = R.id.noteTitle;
    problemExtra = R.id.problemExtra;
    problemTitle = R.id.problemTitle;
    procedureLabel = R.id.procedureLabel;
    procedureValue = R.id.procedureValue;
    error_layout = R.id.error_layout;
    error_message = R.id.error_message;
    footer_text = R.id.footer_text;
    header_text = R.id.header_text;
    overlay_layout = R.id.overlay_layout;
    progress_layout = R.id.progress_layout;
    recycler_view = R.id.recycler_view;
    vitalsHeader = R.id.vitalsHeader;
    fromDateId = R.id.fromDateTV;
    toDateId = R.id.toDateTV;
    progress_bar_ccda = R.id.progress_bar_ccda;
    web_view_ccda = R.id.web_view_ccda;
    text_contact = R.id.text_contact;
    text_number = R.id.text_number;
    buttonLanguage = R.id.buttonLanguage;
    cancelButton = R.id.cancelButton;
    confirmPasswordInput = R.id.confirmPasswordInput;
    confirmUsernameInput = R.id.confirmUsernameInput;
    contentLayout = R.id.contentLayout;
    currentPasswordInput = R.id.currentPasswordInput;
    currentUsernameInput = R.id.currentUsernameInput;
    description = R.id.description;
    emailCheckBox = R.id.emailCheckBox;
    emailLayout = R.id.emailLayout;
    emailOnlyLabel = R.id.emailOnlyLabel;
    emailSection = R.id.emailSection;
    icon = R.id.icon;
    infoMenuItem = R.id.infoMenuItem;
    layoutContent = R.id.layoutContent;
    layoutLoading = R.id.layoutLoading;
    newPasswordInput = R.id.newPasswordInput;
    newUsernameInput = R.id.newUsernameInput;
    passwordInput = R.id.passwordInput;
    passwordStrengthBar = R.id.passwordStrengthBar;
    passwordStrengthText = R.id.passwordStrengthText;
    passwordTitleText = R.id.passwordTitleText;
    saveButton = R.id.saveButton;
    smsCheckBox = R.id.smsCheckBox;
    smsLayout = R.id.smsLayout;
    smsOnlyLabel = R.id.smsOnlyLabel;
    smsSection = R.id.smsSection;
    spinnerLanguage = R.id.spinnerLanguage;
    submitButton = R.id.submitButton;
    subscriptionsRecyclerView = R.id.subscriptionsRecyclerView;
    switchNotification = R.id.switchNotification;
    textHelp = R.id.textHelp;
    textLogout = R.id.textLogout;
    textProfile = R.id.textProfile;
    textSavedCards = R.id.textSavedCards;
    textSubscriptionStatus = R.id.textSubscriptionStatus;
    viewDivider = R.id.viewDivider;
    optionOne = R.id.optionOne;
    optionTwo = R.id.optionTwo;
    appBar = R.id.appBar;
    calendarAppointmentText = R.id.calendarAppointmentText;
    calendarContainer = R.id.calendarContainer;
    calendarCycleDayText = R.id.calendarCycleDayText;
    calendarDateText = R.id.calendarDateText;
    calendarDetailsLayout = R.id.calendarDetailsLayout;
    calendarInstructionText = R.id.calendarInstructionText;
    calendarList = R.id.calendarList;
    calendarPrescriptionText = R.id.calendarPrescriptionText;
    calendarSpinner = R.id.calendarSpinner;
    calendarView = R.id.calendarView;
    composeButton = R.id.composeButton;
    cycleSpinner = R.id.cycleSpinner;
    day_text = R.id.day_text;
    flagCheckBox = R.id.flagCheckBox;
    imgColorBar = R.id.imgColorBar;
    imgShotIcon = R.id.imgShotIcon;
    imgUpcomingLeft = R.id.imgUpcomingLeft;
    imgUpcomingRight = R.id.imgUpcomingRight;
    ivLocation = R.id.ivLocation;
    ivPhone = R.id.ivPhone;
    menuBack = R.id.menuBack;
    menuHiddenAction = R.id.menuHiddenAction;
    menuInfo = R.id.menuInfo;
    menuNotificationAction = R.id.menuNotificationAction;
    messageInput = R.id.messageInput;
    message_text = R.id.message_text;
    month_text = R.id.month_text;
    notificationDate = R.id.notificationDate;
    notificationList = R.id.notificationList;
    notificationText = R.id.notificationText;
    progressBar = R.id.progressBar;
    recyclerView = R.id.recyclerView;
    rvShotHistory = R.id.rvShotHistory;
    rvUpcomingShots = R.id.rvUpcomingShots;
    scrollTopButton = R.id.scrollTopButton;
    shotRow = R.id.shotRow;
    status_image = R.id.status_image;
    subjectInput = R.id.subjectInput;
    tabStrip = R.id.tabStrip;
    time_text = R.id.time_text;
    tvInjectionSite = R.id.tvInjectionSite;
    tvReminderTime = R.id.tvReminderTime;
    tvShotDate = R.id.tvShotDate;
    tvShotDosage = R.id.tvShotDosage;
    tvShotDose = R.id.tvShotDose;
    tvShotTime = R.id.tvShotTime;
    txtDay = R.id.txtDay;
    txtGivenBy = R.id.txtGivenBy;
    txtMonth = R.id.txtMonth;
    txtOfficeName = R.id.txtOfficeName;
    txtReaction = R.id.txtReaction;
    txtTime = R.id.txtTime;
    txtUpcomingAction = R.id.txtUpcomingAction;
    txtUpcomingDate = R.id.txtUpcomingDate;
    txtUpcomingDetail = R.id.txtUpcomingDetail;
    txtUpcomingMonth = R.id.txtUpcomingMonth;
    txtUpcomingRow = R.id.txtUpcomingRow;
    txtUpcomingStatus = R.id.txtUpcomingStatus;
    txtUpcomingYear = R.id.txtUpcomingYear;
    txtYear = R.id.txtYear;
    viewPager = R.id.viewPager;
    year_text = R.id.year_text;
    fragment_container = R.id.fragment_container;
    balance_view = R.id.balance_view;
    labelled_value = R.id.tv_value;
    amount_input_layout = R.id.amount_input_layout;
    amount_input = R.id.amount_input;
    payment_options_list = R.id.payment_options_list;
    terms_checkbox = R.id.terms_checkbox;
    pay_button = R.id.pay_button;
    cardIcon = R.id.cardIcon;
    title = R.id.title;
    expiryDate = R.id.expiryDate;
    selectedIcon = R.id.selectedIcon;
    checkbox = R.id.save_card_checkbox;
    save_card_checkbox = R.id.save_card_checkbox;
    detailText = R.id.detailText;
    terms_web_view = R.id.terms_web_view;
    password_message = R.id.password_message;
    password_input_layout = R.id.password_input_layout;
    password_input = R.id.password_input;
    web_view = R.id.web_view;
    ll_loader = R.id.ll_loader;
    action_done = R.id.action_done;
    contentFrame = R.id.contentFrame;
    swipeRefresh = R.id.swipeRefresh;
    emptyLayout = R.id.emptyLayout;
    emptyText = R.id.emptyText;
    fab = R.id.fab;
    loadingLayout = R.id.loadingLayout;
    cardFrame = R.id.cardFrame;
    cardBackground = R.id.cardBackground;
    selectedLayout = R.id.selectedLayout;
    popupMenu = R.id.iv_card_menu;
    iv_card_menu = R.id.iv_card_menu;
    cardNumber = R.id.cardNumber;
    deleteIcon = R.id.deleteIcon;
    info_toolbar = R.id.info_toolbar;
    info_web_view = R.id.info_web_view;
    action_delete_card = R.id.action_delete_card;
    balance = R.id.balance;
    billAmount = R.id.billAmount;
    dueDate = R.id.dueDate;
    status = R.id.status;
    payFab = R.id.payFab;
    actionBack = R.id.actionBack;
    actionInfo = R.id.actionInfo;
    BILLING_UPLOAD_MONTH = R.id.BILLING_UPLOAD_MONTH;
    BILLING_UPLOAD_YEAR = R.id.BILLING_UPLOAD_YEAR;
    BILLING_UPLOAD_DATE = R.id.BILLING_UPLOAD_DATE;
    BILLING_AMOUNT_DUE = R.id.BILLING_AMOUNT_DUE;
    balanceLayout = R.id.balanceLayout;
    balanceText = R.id.balanceText;
    amountInput = R.id.amountInput;
    paymentTypeSpinner = R.id.paymentTypeSpinner;
    cardLayout = R.id.cardLayout;
    cardNumberInput = R.id.cardNumberInput;
    cardTypeText = R.id.cardTypeText;
    cardNameInput = R.id.cardNameInput;
    monthSpinner = R.id.monthSpinner;
    yearSpinner = R.id.yearSpinner;
    cvvInput = R.id.cvvInput;
    cvvHelperText = R.id.cvvHelperText;
    bankLayout = R.id.bankLayout;
    bankNameInput = R.id.bankNameInput;
    routingNumberInput = R.id.routingNumberInput;
    accountNumberInput = R.id.accountNumberInput;
    accountTypeSpinner = R.id.accountTypeSpinner;
    zipInput = R.id.zipInput;
    payButton = R.id.payButton;
    tabContainer = R.id.tabContainer;
    rb_selected = R.id.rb_selected;
    tv_description = R.id.tv_description;
    actionClose = R.id.actionClose;
    action_filter = R.id.action_filter;
    backMenuItem = R.id.backMenuItem;
    clearButton = R.id.clearButton;
    clearPharmacyButton = R.id.clearPharmacyButton;
    clearQuantityButton = R.id.clearQuantityButton;
    consumedMenuItem = R.id.consumedMenuItem;
    date_text = R.id.date_text;
    descriptionText = R.id.descriptionText;
    detailsRow = R.id.detailsRow;
    details_layout = R.id.details_layout;
    dispense_card = R.id.dispense_card;
    documentBadgeIcon = R.id.documentBadgeIcon;
    documentDate = R.id.documentDate;
    documentDescription = R.id.documentDescription;
    documentStatusIcon = R.id.documentStatusIcon;
    documentTypeIcon = R.id.documentTypeIcon;
    documentsList = R.id.documentsList;
    dosageIcon = R.id.dosageIcon;
    dosageLabel = R.id.dosageLabel;
    dosage_layout = R.id.dosage_layout;
    dosage_text = R.id.dosage_text;
    drug_name_text = R.id.drug_name_text;
    expand_icon = R.id.expand_icon;
    faxInput = R.id.faxInput;
    faxInputLayout = R.id.faxInputLayout;
    filter_container = R.id.filter_container;
    filter_switch = R.id.filter_switch;
    helpMenuItem = R.id.helpMenuItem;
    instruction_text = R.id.instruction_text;
    ivDirections = R.id.ivDirections;
    labelText = R.id.labelText;
    linkCard = R.id.linkCard;
    linkText = R.id.linkText;
    linkedInfoText = R.id.linkedInfoText;
    linkedTitleText = R.id.linkedTitleText;
    llMap = R.id.llMap;
    llRowBackground = R.id.llRowBackground;
    llSelectionBar = R.id.llSelectionBar;
    nameInput = R.id.nameInput;
    nameInputLayout = R.id.nameInputLayout;
    note_text = R.id.note_text;
    optionsMenuItem = R.id.optionsMenuItem;
    patientLabel = R.id.patientLabel;
    patientNameText = R.id.patientNameText;
    pharmacyField = R.id.pharmacyField;
    pharmacyRow = R.id.pharmacyRow;
    pharmacy_layout = R.id.pharmacy_layout;
    pharmacy_list = R.id.pharmacy_list;
    pharmacy_name_text = R.id.pharmacy_name_text;
    pharmacy_text = R.id.pharmacy_text;
    phoneInput = R.id.phoneInput;
    phoneInputLayout = R.id.phoneInputLayout;
    prescriptionName = R.id.prescriptionName;
    quantityHint = R.id.quantityHint;
    quantityInput = R.id.quantityInput;
    quantityRow = R.id.quantityRow;
    quantityText = R.id.quantityText;
    quantity_label = R.id.quantity_label;
    quantity_text = R.id.quantity_text;
    refillButton = R.id.refillButton;
    refillHintText = R.id.refillHintText;
    refillNote = R.id.refillNote;
    refill_text = R.id.refill_text;
    result_card = R.id.result_card;
    searchButton = R.id.searchButton;
    searchInput = R.id.searchInput;
    searchInputLayout = R.id.searchInputLayout;
    search_edit_text = R.id.search_edit_text;
    search_icon = R.id.search_icon;
    secondaryText = R.id.secondaryText;
    statusContainer = R.id.statusContainer;
    statusLabel = R.id.statusLabel;
    status_text = R.id.status_text;
    subtitleText = R.id.subtitleText;
    time_layout = R.id.time_layout;
    titleText = R.id.titleText;
    tvPharmacyAddress = R.id.tvPharmacyAddress;
    tvPharmacyCity = R.id.tvPharmacyCity;
    tvPharmacyName = R.id.tvPharmacyName;
    tvPharmacyPhone = R.id.tvPharmacyPhone;
    tvPharmacyType = R.id.tvPharmacyType;
    typeContainer = R.id.typeContainer;
    typeLabel = R.id.typeLabel;
    webViewLink = R.id.webViewLink;
    zipInputLayout = R.id.zipInputLayout;
    loadingWebView = R.id.loading_web_view;
    loadingProgressBar = R.id.loading_progress_bar;
    loadingMessage = R.id.loading_message;
    actionIcon = R.id.actionIcon;
    action_help = R.id.action_help;
    action_layout = R.id.action_layout;
    address_layout = R.id.address_layout;
    alternateLayout = R.id.alternateLayout;
    alternateTimeView = R.id.alternateTimeView;
    appointmentList = R.id.appointmentList;
    appointmentProgressBar = R.id.appointmentProgressBar;
    appointmentTabStrip = R.id.appointmentTabStrip;
    appointmentViewPager = R.id.appointmentViewPager;
    appointment_form_signature_hint_text = R.id.appointment_form_signature_hint_text;
    appointment_form_signature_pad = R.id.appointment_form_signature_pad;
    appointment_form_signature_reset_view = R.id.appointment_form_signature_reset_view;
    barrierEight = R.id.barrierEight;
    barrierFive = R.id.barrierFive;
    barrierFour = R.id.barrierFour;
    barrierNine = R.id.barrierNine;
    barrierOne = R.id.barrierOne;
    barrierSeven = R.id.barrierSeven;
    barrierSix = R.id.barrierSix;
    barrierTen = R.id.barrierTen;
    barrierThree = R.id.barrierThree;
    barrierTwo = R.id.barrierTwo;
    beaconLayout = R.id.beaconLayout;
    btnSave = R.id.btnSave;
    calendar_button = R.id.calendar_button;
    cancel_button = R.id.cancel_button;
    cancel_layout = R.id.cancel_layout;
    check_in_button = R.id.check_in_button;
    check_in_time = R.id.check_in_time;
    check_in_time_label = R.id.check_in_time_label;
    checked_in_layout = R.id.checked_in_layout;
    clinicNameText = R.id.clinicNameText;
    clinicRowLayout = R.id.clinicRowLayout;
    clinicSelectorLayout = R.id.clinicSelectorLayout;
    content_layout = R.id.content_layout;
    copay = R.id.copay;
    copayLayout = R.id.copayLayout;
    copayText = R.id.copayText;
    copay_amount_text = R.id.copay_amount_text;
    copay_layout = R.id.copay_layout;
    dateView = R.id.dateView;
    details_button = R.id.details_button;
    divider = R.id.divider;
    doctor_name = R.id.doctor_name;
    doctor_name_text = R.id.doctor_name_text;
    documentsButton = R.id.documentsButton;
    edit_cancel_reason = R.id.edit_cancel_reason;
    emailInput = R.id.emailInput;
    emptyStateView = R.id.emptyStateView;
    endTimeView = R.id.endTimeView;
    end_time = R.id.end_time;
    etAka = R.id.etAka;
    etBirthDate = R.id.etBirthDate;
    etCellPhone = R.id.etCellPhone;
    etCity = R.id.etCity;
    etEmail = R.id.etEmail;
    etFax = R.id.etFax;
    etFirstName = R.id.etFirstName;
    etHomePhone = R.id.etHomePhone;
    etLastName = R.id.etLastName;
    etMiddleName = R.id.etMiddleName;
    etPharmacy = R.id.etPharmacy;
    etState = R.id.etState;
    etStreet = R.id.etStreet;
    etWorkPhone = R.id.etWorkPhone;
    etZip = R.id.etZip;
    eta = R.id.eta;
    eta_text = R.id.eta_text;
    follow_up_recycler_view = R.id.follow_up_recycler_view;
    footerLayout = R.id.footerLayout;
    formPager = R.id.formPager;
    form_icon = R.id.form_icon;
    form_name = R.id.form_name;
    form_page_title = R.id.form_page_title;
    form_page_web_view = R.id.form_page_web_view;
    form_progress_bar = R.id.form_progress_bar;
    form_signed_icon = R.id.form_signed_icon;
    form_status = R.id.form_status;
    forms_button = R.id.forms_button;
    forms_icon = R.id.forms_icon;
    forms_label = R.id.forms_label;
    header_layout = R.id.header_layout;
    helpIcon = R.id.helpIcon;
    helpLink = R.id.helpLink;
    helpText = R.id.helpText;
    hiddenBadge = R.id.hiddenBadge;
    info_icon = R.id.info_icon;
    interactionDescView = R.id.interactionDescView;
    interactionExtraView = R.id.interactionExtraView;
    interactionLabelView = R.id.interactionLabelView;
    interactionLayout = R.id.interactionLayout;
    interactionSectionLayout = R.id.interactionSectionLayout;
    interactionType = R.id.interactionType;
    itemCheckBox = R.id.itemCheckBox;
    itemLabel = R.id.itemLabel;
    ivKeyboard = R.id.ivKeyboard;
    ivPharmacySearch = R.id.ivPharmacySearch;
    join_layout = R.id.join_layout;
    llLegacyFirst = R.id.llLegacyFirst;
    llLegacySecond = R.id.llLegacySecond;
    location = R.id.location;
    locationWarningText = R.id.locationWarningText;
    map_button = R.id.map_button;
    msMoreEthnicity = R.id.msMoreEthnicity;
    msMoreRace = R.id.msMoreRace;
    nextButton = R.id.nextButton;
    no_duration = R.id.no_duration;
    noteView = R.id.noteView;
    officeLayout = R.id.officeLayout;
    officeNameView = R.id.officeNameView;
    office_name_text = R.id.office_name_text;
    paidText = R.id.paidText;
    paid_amount_layout = R.id.paid_amount_layout;
    paid_text = R.id.paid_text;
    pastDay = R.id.pastDay;
    pastDoctor = R.id.pastDoctor;
    pastMonth = R.id.pastMonth;
    pastOffice = R.id.pastOffice;
    pastProcedure = R.id.pastProcedure;
    pastStatus = R.id.pastStatus;
    pastTime = R.id.pastTime;
    pastYear = R.id.pastYear;
    pending_action_button = R.id.pending_action_button;
    phone_button = R.id.phone_button;
    pre_check_in_layout = R.id.pre_check_in_layout;
    preferredDate = R.id.preferredDate;
    preferredTime = R.id.preferredTime;
    preferredToTime = R.id.preferredToTime;
    previousButton = R.id.previousButton;
    primaryRadio = R.id.primaryRadio;
    procedure_name = R.id.procedure_name;
    procedure_text = R.id.procedure_text;
    providerLayout = R.id.providerLayout;
    providerNameView = R.id.providerNameView;
    providerSectionLayout = R.id.providerSectionLayout;
    radioButton = R.id.radioButton;
    reasonInput = R.id.reasonInput;
    requestAppointmentButton = R.id.requestAppointmentButton;
    requestedAvailability = R.id.requestedAvailability;
    requestedDoctor = R.id.requestedDoctor;
    requestedOffice = R.id.requestedOffice;
    rootForm = R.id.rootForm;
    scanHintText = R.id.scanHintText;
    secondDate = R.id.secondDate;
    secondDateLayout = R.id.secondDateLayout;
    secondTime = R.id.secondTime;
    selectAllCheckBox = R.id.selectAllCheckBox;
    selectButton = R.id.selectButton;
    selectedCountText = R.id.selectedCountText;
    signed_icon = R.id.signed_icon;
    spEducation = R.id.spEducation;
    spEmployment = R.id.spEmployment;
    spEthnicity = R.id.spEthnicity;
    spGenderIdentity = R.id.spGenderIdentity;
    spMaritalStatus = R.id.spMaritalStatus;
    spRace = R.id.spRace;
    spSex = R.id.spSex;
    spSexualOrientation = R.id.spSexualOrientation;
    startTimeView = R.id.startTimeView;
    start_time = R.id.start_time;
    start_visit_button = R.id.start_visit_button;
    start_visit_layout = R.id.start_visit_layout;
    start_visit_text = R.id.start_visit_text;
    statusIcon = R.id.statusIcon;
    status_icon = R.id.status_icon;
    televisitLayout = R.id.televisitLayout;
    televisitSwitch = R.id.televisitSwitch;
    televisit_container = R.id.televisit_container;
    televisit_layout = R.id.televisit_layout;
    thirdDate = R.id.thirdDate;
    thirdDateLayout = R.id.thirdDateLayout;
    thirdTime = R.id.thirdTime;
    tv_top_value = R.id.tv_top_value;
    typeRadioGroup = R.id.typeRadioGroup;
    unconfirmed_layout = R.id.unconfirmed_layout;
    verification = R.id.verification;
    videoconferencing_icon_view = R.id.videoconferencing_icon_view;
    view_button = R.id.view_button;
    view_guide = R.id.view_guide;
    visitDetailsLayout = R.id.visitDetailsLayout;
    webView = R.id.webView;
    addButton = R.id.addButton;
    authorefStatusView = R.id.authorefStatusView;
    edtReqType = R.id.edtReqType;
    edtStatus = R.id.edtStatus;
    emptyStateText = R.id.emptyStateText;
    firstLabel = R.id.firstLabel;
    fourthLabel = R.id.fourthLabel;
    referralDoctorView = R.id.referralDoctorView;
    referralLocationView = R.id.referralLocationView;
    referralSpecialtyView = R.id.referralSpecialtyView;
    referralTypeView = R.id.referralTypeView;
    refreshLayout = R.id.refreshLayout;
    rootLayout = R.id.rootLayout;
    secondLabel = R.id.secondLabel;
    thirdLabel = R.id.thirdLabel;
    tvFromDate = R.id.tvFromDate;
    tvToDate = R.id.tvToDate;
    webPageToolbar = R.id.webPageToolbar;
    webPageWebView = R.id.webPageWebView;
  }
}
