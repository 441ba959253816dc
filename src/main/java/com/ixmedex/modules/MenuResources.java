/*
 * Copies menu resource ids from this package's R class into named int fields. Each is a blank
 * static final assigned once in the static block, so the values are read at class initialization
 * and are not constant expressions usable as case labels.
 */
package com.ixmedex.modules;

/**
 * Menu ids, assigned once in the static block.
 */
public final class MenuResources {
  public static final int menu_patient_photos;

  public static final int selectionActions;

  public static final int subscriptionsMenu;

  public static final int messages;
  public static final int notificationMenu;
  public static final int shotScheduleMenu;

  /**
   * menu_done and the next three fields read menus with a pay_ prefix.
   */
  public static final int menu_done;

  public static final int menu_saved_cards;

  public static final int menu_saved_card_item;

  public static final int billingMenu;

  public static final int prescriptionList;

  /**
   * Holds menu_prescription_details_container; prescriptionDetails holds the separate
   * menu_prescription_details.
   */
  public static final int prescriptionDetailsMenu;

  public static final int prescriptionDetails;

  public static final int menu_pharmacy;

  public static final int documentsMenu;

  /**
   * Holds visit_menu_forms_list, while todaysVisitMenu holds visit_menu_todays_visit and
   * forms_menu holds visit_menu_sign_forms, so similar names map to different menus.
   */
  public static final int todays_visit_menu;

  public static final int todaysVisitMenu;

  public static final int forms_menu;

  public static final int appointmentMenu;

  static {
    menu_patient_photos = R.menu.menu_patient_photos;
    selectionActions = R.menu.selection_actions;
    subscriptionsMenu = R.menu.menu_subscriptions;
    messages = R.menu.menu_messages;
    notificationMenu = R.menu.menu_notifications;
    shotScheduleMenu = R.menu.menu_shot_schedule;
    menu_done = R.menu.pay_menu_done;
    menu_saved_cards = R.menu.pay_menu_saved_cards;
    menu_saved_card_item = R.menu.pay_menu_saved_card_item;
    billingMenu = R.menu.pay_menu_billing;
    prescriptionList = R.menu.menu_prescription_list;
    prescriptionDetailsMenu = R.menu.menu_prescription_details_container;
    prescriptionDetails = R.menu.menu_prescription_details;
    menu_pharmacy = R.menu.menu_pharmacy;
    documentsMenu = R.menu.menu_documents;
    todays_visit_menu = R.menu.visit_menu_forms_list;
    todaysVisitMenu = R.menu.visit_menu_todays_visit;
    forms_menu = R.menu.visit_menu_sign_forms;
    appointmentMenu = R.menu.appt_menu;
  }
}
