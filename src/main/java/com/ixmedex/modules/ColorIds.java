/*
 * Collects color resource ids from several feature screens under one class, with each field copied
 * from R.color in the static block. Because the fields are blank finals set at class
 * initialization, they are not compile-time constants. They cannot appear as switch case labels,
 * and the first read of any field runs the static block.
 */
package com.ixmedex.modules;

/**
 * Color ids, assigned once in the static block.
 */
public final class ColorIds {
  public static final int labelled_label_color;

  public static final int labelled_value_color;

  /**
   * The six strength colors map to the settings_strength resources, in the same order from too
   * short to very strong.
   */
  public static final int strengthTooShort;

  public static final int strengthVeryWeak;

  public static final int strengthWeak;

  public static final int strengthMedium;

  public static final int strengthStrong;

  public static final int strengthVeryStrong;

  /**
   * Shots, art, message and notification colors. The field names do not follow the resource names;
   * for example, eventDotColor is R.color.art_event_dot.
   */
  public static final int dueColor;
  public static final int eventDotColor;
  public static final int instructionDotColor;
  public static final int prescriptionDotColor;
  public static final int message_read_background;
  public static final int message_unread_background;
  public static final int openedBackground;
  public static final int unopenedBackground;
  /**
   * statusOneColor holds shots_status_today and statusZeroColor holds shots_status_overdue.
   */
  public static final int statusOneColor;
  public static final int statusZeroColor;

  /**
   * Despite their generic names, accent and background hold the payment screen's pay_accent and
   * pay_background, not app-wide theme colors.
   */
  public static final int accent;

  public static final int background;

  public static final int credit_balance;

  public static final int default_balance;

  public static final int saved_cards_background;

  public static final int spinnerText;

  public static final int spinnerTextDisabled;

  public static final int payCardText;

  /**
   * Prescription dialog colors from the presc resources, followed by the pharmacy row background.
   */
  public static final int dialogTitle;

  public static final int linkColor;

  public static final int quantity_text_color;

  public static final int rowBackground;

  /**
   * Document list backgrounds for read and unread items.
   */
  public static final int readItemBackground;

  public static final int unreadItemBackground;

  /**
   * Appointment colors, all from the appt resources.
   */
  public static final int bluelight;

  public static final int green;

  public static final int skyBlue;

  public static final int colorEnabled;

  public static final int colorDisabled;

  public static final int apptLink;

  public static final int apptDivider;

  /**
   * Colors from the visit resources.
   */
  public static final int button_enabled;

  public static final int clinicSelectorBackground;

  public static final int disabled_button_text;

  public static final int enabled_button_text;

  public static final int itemBackground;

  public static final int itemTextColor;

  public static final int televisitLink;

  /**
   * Active and inactive colors from the authref resources.
   */
  public static final int colorActive;

  public static final int colorInactive;

  static {
    // Every field must be assigned exactly once here or the class does not compile, so adding a
    // color means declaring the field and adding its line in this block.
    labelled_label_color = R.color.labelled_label_color;
    labelled_value_color = R.color.labelled_value_color;
    strengthTooShort = R.color.settings_strength_too_short;
    strengthVeryWeak = R.color.settings_strength_very_weak;
    strengthWeak = R.color.settings_strength_weak;
    strengthMedium = R.color.settings_strength_medium;
    strengthStrong = R.color.settings_strength_strong;
    strengthVeryStrong = R.color.settings_strength_very_strong;
    dueColor = R.color.shots_due;
    eventDotColor = R.color.art_event_dot;
    instructionDotColor = R.color.art_instruction_dot;
    prescriptionDotColor = R.color.art_prescription_dot;
    message_read_background = R.color.msg_read_background;
    message_unread_background = R.color.msg_unread_background;
    openedBackground = R.color.notif_opened_background;
    unopenedBackground = R.color.notif_unopened_background;
    statusOneColor = R.color.shots_status_today;
    statusZeroColor = R.color.shots_status_overdue;
    accent = R.color.pay_accent;
    background = R.color.pay_background;
    credit_balance = R.color.pay_credit_balance;
    default_balance = R.color.pay_default_balance;
    saved_cards_background = R.color.pay_saved_cards_background;
    spinnerText = R.color.pay_spinner_text;
    spinnerTextDisabled = R.color.pay_spinner_text_disabled;
    payCardText = R.color.pay_card_text;
    dialogTitle = R.color.presc_dialog_title;
    linkColor = R.color.presc_link;
    quantity_text_color = R.color.presc_quantity_text;
    rowBackground = R.color.pharmacy_row_background;
    readItemBackground = R.color.documents_read_background;
    unreadItemBackground = R.color.documents_unread_background;
    bluelight = R.color.appt_blue_light;
    green = R.color.appt_green;
    skyBlue = R.color.appt_sky_blue;
    colorEnabled = R.color.appt_enabled;
    colorDisabled = R.color.appt_disabled;
    apptLink = R.color.appt_link;
    apptDivider = R.color.appt_divider;
    button_enabled = R.color.visit_button_enabled;
    clinicSelectorBackground = R.color.visit_clinic_selector_background;
    disabled_button_text = R.color.visit_disabled_button_text;
    enabled_button_text = R.color.visit_enabled_button_text;
    itemBackground = R.color.visit_item_background;
    itemTextColor = R.color.visit_item_text;
    televisitLink = R.color.visit_televisit_link;
    colorActive = R.color.authref_active;
    colorInactive = R.color.authref_inactive;
  }
}
