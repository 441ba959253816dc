/*
 * Gathers drawable resource ids from several feature screens into static fields copied from
 * R.drawable at class initialization. As blank finals set in the static block, they are not
 * compile-time constants. They cannot serve as switch case labels or annotation values, and the
 * first read runs the static block.
 */
package com.ixmedex.modules;

/**
 * Drawable ids, assigned once in the static block.
 */
public final class DrawableRes {
  /**
   * Document type icons (IdConstants, DocumentsAdapter): text, PDF, Word and image documents.
   */
  public static final int firstDrawable;

  public static final int secondDrawable;

  public static final int thirdDrawable;

  public static final int fourthDrawable;

  /**
   * Photo item selector and the settings bottom sheet background.
   */
  public static final int selectorPhotoItem;

  public static final int bottomSheetBackground;

  /**
   * infoIcon here is R.drawable.ic_info, a different resource from DrawableIds.infoIcon, which is
   * visit_ic_info.
   */
  public static final int composeIcon;
  public static final int defaultModuleIcon;
  public static final int infoIcon;
  public static final int shotIcon;

  /**
   * Card brand logos, each from the matching pay_card resource.
   */
  public static final int visa;

  public static final int mastercard;

  public static final int maestro;

  public static final int amex;

  public static final int discover;

  public static final int diners;

  public static final int jcb;

  public static final int solo;

  public static final int genericCard;

  /**
   * Five card backgrounds, with fields and resources numbered alike from 1 to 5, kept as separate
   * fields rather than an array.
   */
  public static final int bg_credit_card_1;

  public static final int bg_credit_card_2;

  public static final int bg_credit_card_3;

  public static final int bg_credit_card_4;

  public static final int bg_credit_card_5;

  public static final int divider;

  /**
   * tapTargetIcon is the pay_ic_info drawable, not a resource named after the field.
   */
  public static final int tapTargetIcon;

  /**
   * Payment action icons, each from the pay_ic resource with the same suffix.
   */
  public static final int payIcSelected;

  public static final int payIcAdd;

  public static final int payIcMore;

  public static final int payIcDelete;

  public static final int payIcPay;

  public static final int payIcBack;

  /**
   * Pharmacy filter icon in its plain and applied forms.
   */
  public static final int ic_filter;

  public static final int ic_filter_applied;

  /**
   * infoPromptIcon and the three quantity backgrounds come from the presc resources; the _a and _d
   * fields match the resource suffixes.
   */
  public static final int infoPromptIcon;

  public static final int quantity_background;

  public static final int quantity_background_a;

  public static final int quantity_background_d;

  /**
   * requestAppointmentIcon and grantIndicator are appt_ic_request and appt_ic_grant.
   */
  public static final int requestAppointmentIcon;

  public static final int grantIndicator;

  /**
   * Appointment action icons from the appt_ic resources with the same suffix.
   */
  public static final int apptIcInfo;

  public static final int apptIcBack;

  public static final int apptIcCalendar;

  public static final int apptIcMap;

  public static final int apptIcPhone;

  public static final int apptIcDetails;

  public static final int apptIcView;

  public static final int apptIcCancel;

  /**
   * Visit icons from the visit_ic resources.
   */
  public static final int visitIcForms;

  public static final int visitIcSigned;

  public static final int visitIcVideo;

  public static final int visitIcKeyboard;

  public static final int visitIcSearch;

  static {
    // Each field takes its value once here, so a field declared above without a line in this block
    // fails to compile.
    firstDrawable = R.drawable.ic_doc_text;
    secondDrawable = R.drawable.ic_doc_pdf;
    thirdDrawable = R.drawable.ic_doc_word;
    fourthDrawable = R.drawable.ic_doc_image;
    selectorPhotoItem = R.drawable.selector_photo_item;
    bottomSheetBackground = R.drawable.settings_bottom_sheet_background;
    composeIcon = R.drawable.ic_compose_message;
    defaultModuleIcon = R.drawable.ic_module_default;
    infoIcon = R.drawable.ic_info;
    shotIcon = R.drawable.ic_allergy_shot;
    visa = R.drawable.pay_card_visa;
    mastercard = R.drawable.pay_card_mastercard;
    maestro = R.drawable.pay_card_maestro;
    amex = R.drawable.pay_card_amex;
    discover = R.drawable.pay_card_discover;
    diners = R.drawable.pay_card_diners;
    jcb = R.drawable.pay_card_jcb;
    solo = R.drawable.pay_card_solo;
    genericCard = R.drawable.pay_card_generic;
    bg_credit_card_1 = R.drawable.pay_card_bg_1;
    bg_credit_card_2 = R.drawable.pay_card_bg_2;
    bg_credit_card_3 = R.drawable.pay_card_bg_3;
    bg_credit_card_4 = R.drawable.pay_card_bg_4;
    bg_credit_card_5 = R.drawable.pay_card_bg_5;
    divider = R.drawable.pay_divider;
    tapTargetIcon = R.drawable.pay_ic_info;
    payIcSelected = R.drawable.pay_ic_selected;
    payIcAdd = R.drawable.pay_ic_add;
    payIcMore = R.drawable.pay_ic_more;
    payIcDelete = R.drawable.pay_ic_delete;
    payIcPay = R.drawable.pay_ic_pay;
    payIcBack = R.drawable.pay_ic_back;
    ic_filter = R.drawable.ic_pharmacy_filter;
    ic_filter_applied = R.drawable.ic_pharmacy_filter_applied;
    infoPromptIcon = R.drawable.ic_presc_info;
    quantity_background = R.drawable.presc_quantity_background;
    quantity_background_a = R.drawable.presc_quantity_background_a;
    quantity_background_d = R.drawable.presc_quantity_background_d;
    requestAppointmentIcon = R.drawable.appt_ic_request;
    grantIndicator = R.drawable.appt_ic_grant;
    apptIcInfo = R.drawable.appt_ic_info;
    apptIcBack = R.drawable.appt_ic_back;
    apptIcCalendar = R.drawable.appt_ic_calendar;
    apptIcMap = R.drawable.appt_ic_map;
    apptIcPhone = R.drawable.appt_ic_phone;
    apptIcDetails = R.drawable.appt_ic_details;
    apptIcView = R.drawable.appt_ic_view;
    apptIcCancel = R.drawable.appt_ic_cancel;
    visitIcForms = R.drawable.visit_ic_forms;
    visitIcSigned = R.drawable.visit_ic_signed;
    visitIcVideo = R.drawable.visit_ic_video;
    visitIcKeyboard = R.drawable.visit_ic_keyboard;
    visitIcSearch = R.drawable.visit_ic_search;
  }
}
