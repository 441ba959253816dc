/*
 * Publishes several hundred Android resource ids as public static final ints that other code
 * passes wherever an id is expected. Every field is declared blank and gets its value exactly once
 * in the single static block at the end. That block runs when the JVM first initializes the class,
 * so any read of any field sees a filled value. The lettered fields take integer literals, while
 * the named fields copy ids from the generated R.string class. No field changes after
 * initialization, and no method has to be called first.
 */
package com.ixmedex.modules;

/**
 * Holds compiled resource ids as static constants.
 */
public final class ResourceIds
{
    /**
     * The upper series runs from resourceIdUpperA to resourceIdUpperZ, then repeats the letters
     * with suffixes 0 to 6. That makes 208 fields in eight blocks of 26. The static block gives
     * each one a distinct integer literal, and within each block the values rise in declaration
     * order. For example, resourceIdUpperA is 2131886193 and resourceIdUpperZ is 2131886229.
     */
    public static final int resourceIdUpperA;
    public static final int resourceIdUpperB;
    public static final int resourceIdUpperC;
    public static final int resourceIdUpperD;
    public static final int resourceIdUpperE;
    public static final int resourceIdUpperF;
    public static final int resourceIdUpperG;
    public static final int resourceIdUpperH;
    public static final int resourceIdUpperI;
    public static final int resourceIdUpperJ;
    public static final int resourceIdUpperK;
    public static final int resourceIdUpperL;
    public static final int resourceIdUpperM;
    public static final int resourceIdUpperN;
    public static final int resourceIdUpperO;
    public static final int resourceIdUpperP;
    public static final int resourceIdUpperQ;
    public static final int resourceIdUpperR;
    public static final int resourceIdUpperS;
    public static final int resourceIdUpperT;
    public static final int resourceIdUpperU;
    public static final int resourceIdUpperV;
    public static final int resourceIdUpperW;
    public static final int resourceIdUpperX;
    public static final int resourceIdUpperY;
    public static final int resourceIdUpperZ;
    /**
     * resourceIdUpperA0 opens the second upper block, and its value 2131886278 is one above
     * resourceIdLowerZ0 = 2131886277. The two series interleave by value: the lower plain block,
     * then the upper plain block, then the lower 0 block, then the upper 0 block, and so on
     * through suffix 6, ending with the lower 7 block. As a result, all 424 literals form one
     * strictly rising sequence, and no two lettered fields hold the same id.
     */
    public static final int resourceIdUpperA0;
    public static final int resourceIdUpperB0;
    public static final int resourceIdUpperC0;
    public static final int resourceIdUpperD0;
    public static final int resourceIdUpperE0;
    public static final int resourceIdUpperF0;
    public static final int resourceIdUpperG0;
    public static final int resourceIdUpperH0;
    public static final int resourceIdUpperI0;
    public static final int resourceIdUpperJ0;
    public static final int resourceIdUpperK0;
    public static final int resourceIdUpperL0;
    public static final int resourceIdUpperM0;
    public static final int resourceIdUpperN0;
    public static final int resourceIdUpperO0;
    public static final int resourceIdUpperP0;
    public static final int resourceIdUpperQ0;
    public static final int resourceIdUpperR0;
    public static final int resourceIdUpperS0;
    public static final int resourceIdUpperT0;
    public static final int resourceIdUpperU0;
    public static final int resourceIdUpperV0;
    public static final int resourceIdUpperW0;
    public static final int resourceIdUpperX0;
    public static final int resourceIdUpperY0;
    public static final int resourceIdUpperZ0;
    /**
     * The literals are not contiguous. resourceIdUpperO1 is 2131886463 and resourceIdUpperP1 is
     * 2131886501, and no field of either series falls between them. Adding an offset to one
     * field's value therefore does not in general give another field's value.
     */
    public static final int resourceIdUpperA1;
    public static final int resourceIdUpperB1;
    public static final int resourceIdUpperC1;
    public static final int resourceIdUpperD1;
    public static final int resourceIdUpperE1;
    public static final int resourceIdUpperF1;
    public static final int resourceIdUpperG1;
    public static final int resourceIdUpperH1;
    public static final int resourceIdUpperI1;
    public static final int resourceIdUpperJ1;
    public static final int resourceIdUpperK1;
    public static final int resourceIdUpperL1;
    public static final int resourceIdUpperM1;
    public static final int resourceIdUpperN1;
    public static final int resourceIdUpperO1;
    public static final int resourceIdUpperP1;
    public static final int resourceIdUpperQ1;
    public static final int resourceIdUpperR1;
    public static final int resourceIdUpperS1;
    public static final int resourceIdUpperT1;
    public static final int resourceIdUpperU1;
    public static final int resourceIdUpperV1;
    public static final int resourceIdUpperW1;
    public static final int resourceIdUpperX1;
    public static final int resourceIdUpperY1;
    public static final int resourceIdUpperZ1;
    public static final int resourceIdUpperA2;
    public static final int resourceIdUpperB2;
    public static final int resourceIdUpperC2;
    public static final int resourceIdUpperD2;
    public static final int resourceIdUpperE2;
    public static final int resourceIdUpperF2;
    public static final int resourceIdUpperG2;
    public static final int resourceIdUpperH2;
    public static final int resourceIdUpperI2;
    public static final int resourceIdUpperJ2;
    public static final int resourceIdUpperK2;
    public static final int resourceIdUpperL2;
    public static final int resourceIdUpperM2;
    public static final int resourceIdUpperN2;
    public static final int resourceIdUpperO2;
    public static final int resourceIdUpperP2;
    public static final int resourceIdUpperQ2;
    public static final int resourceIdUpperR2;
    public static final int resourceIdUpperS2;
    public static final int resourceIdUpperT2;
    public static final int resourceIdUpperU2;
    public static final int resourceIdUpperV2;
    public static final int resourceIdUpperW2;
    public static final int resourceIdUpperX2;
    public static final int resourceIdUpperY2;
    public static final int resourceIdUpperZ2;
    public static final int resourceIdUpperA3;
    public static final int resourceIdUpperB3;
    public static final int resourceIdUpperC3;
    public static final int resourceIdUpperD3;
    public static final int resourceIdUpperE3;
    public static final int resourceIdUpperF3;
    public static final int resourceIdUpperG3;
    public static final int resourceIdUpperH3;
    public static final int resourceIdUpperI3;
    public static final int resourceIdUpperJ3;
    public static final int resourceIdUpperK3;
    public static final int resourceIdUpperL3;
    public static final int resourceIdUpperM3;
    public static final int resourceIdUpperN3;
    public static final int resourceIdUpperO3;
    public static final int resourceIdUpperP3;
    public static final int resourceIdUpperQ3;
    public static final int resourceIdUpperR3;
    public static final int resourceIdUpperS3;
    public static final int resourceIdUpperT3;
    public static final int resourceIdUpperU3;
    public static final int resourceIdUpperV3;
    public static final int resourceIdUpperW3;
    public static final int resourceIdUpperX3;
    public static final int resourceIdUpperY3;
    public static final int resourceIdUpperZ3;
    public static final int resourceIdUpperA4;
    public static final int resourceIdUpperB4;
    public static final int resourceIdUpperC4;
    public static final int resourceIdUpperD4;
    public static final int resourceIdUpperE4;
    public static final int resourceIdUpperF4;
    public static final int resourceIdUpperG4;
    public static final int resourceIdUpperH4;
    public static final int resourceIdUpperI4;
    public static final int resourceIdUpperJ4;
    public static final int resourceIdUpperK4;
    public static final int resourceIdUpperL4;
    public static final int resourceIdUpperM4;
    public static final int resourceIdUpperN4;
    public static final int resourceIdUpperO4;
    public static final int resourceIdUpperP4;
    public static final int resourceIdUpperQ4;
    public static final int resourceIdUpperR4;
    public static final int resourceIdUpperS4;
    public static final int resourceIdUpperT4;
    public static final int resourceIdUpperU4;
    public static final int resourceIdUpperV4;
    public static final int resourceIdUpperW4;
    public static final int resourceIdUpperX4;
    public static final int resourceIdUpperY4;
    public static final int resourceIdUpperZ4;
    public static final int resourceIdUpperA5;
    public static final int resourceIdUpperB5;
    public static final int resourceIdUpperC5;
    public static final int resourceIdUpperD5;
    public static final int resourceIdUpperE5;
    public static final int resourceIdUpperF5;
    public static final int resourceIdUpperG5;
    public static final int resourceIdUpperH5;
    public static final int resourceIdUpperI5;
    public static final int resourceIdUpperJ5;
    public static final int resourceIdUpperK5;
    public static final int resourceIdUpperL5;
    public static final int resourceIdUpperM5;
    public static final int resourceIdUpperN5;
    public static final int resourceIdUpperO5;
    public static final int resourceIdUpperP5;
    public static final int resourceIdUpperQ5;
    public static final int resourceIdUpperR5;
    public static final int resourceIdUpperS5;
    public static final int resourceIdUpperT5;
    public static final int resourceIdUpperU5;
    public static final int resourceIdUpperV5;
    public static final int resourceIdUpperW5;
    public static final int resourceIdUpperX5;
    public static final int resourceIdUpperY5;
    public static final int resourceIdUpperZ5;
    public static final int resourceIdUpperA6;
    public static final int resourceIdUpperB6;
    public static final int resourceIdUpperC6;
    public static final int resourceIdUpperD6;
    public static final int resourceIdUpperE6;
    public static final int resourceIdUpperF6;
    public static final int resourceIdUpperG6;
    public static final int resourceIdUpperH6;
    public static final int resourceIdUpperI6;
    public static final int resourceIdUpperJ6;
    public static final int resourceIdUpperK6;
    public static final int resourceIdUpperL6;
    public static final int resourceIdUpperM6;
    public static final int resourceIdUpperN6;
    public static final int resourceIdUpperO6;
    public static final int resourceIdUpperP6;
    public static final int resourceIdUpperQ6;
    public static final int resourceIdUpperR6;
    public static final int resourceIdUpperS6;
    public static final int resourceIdUpperT6;
    public static final int resourceIdUpperU6;
    public static final int resourceIdUpperV6;
    public static final int resourceIdUpperW6;
    public static final int resourceIdUpperX6;
    public static final int resourceIdUpperY6;
    public static final int resourceIdUpperZ6;
    /**
     * The lower series uses the same lettering but runs one block further. It ends at
     * resourceIdLowerH7, giving 216 fields against the upper series' 208. resourceIdLowerA =
     * 2131886080 is the smallest literal in the class, and resourceIdLowerH7 = 2131887174 is the
     * largest.
     */
    public static final int resourceIdLowerA;
    public static final int resourceIdLowerB;
    public static final int resourceIdLowerC;
    public static final int resourceIdLowerD;
    public static final int resourceIdLowerE;
    public static final int resourceIdLowerF;
    public static final int resourceIdLowerG;
    public static final int resourceIdLowerH;
    public static final int resourceIdLowerI;
    public static final int resourceIdLowerJ;
    public static final int resourceIdLowerK;
    public static final int resourceIdLowerL;
    public static final int resourceIdLowerM;
    public static final int resourceIdLowerN;
    public static final int resourceIdLowerO;
    public static final int resourceIdLowerP;
    public static final int resourceIdLowerQ;
    public static final int resourceIdLowerR;
    public static final int resourceIdLowerS;
    public static final int resourceIdLowerT;
    public static final int resourceIdLowerU;
    public static final int resourceIdLowerV;
    public static final int resourceIdLowerW;
    public static final int resourceIdLowerX;
    public static final int resourceIdLowerY;
    public static final int resourceIdLowerZ;
    public static final int resourceIdLowerA0;
    public static final int resourceIdLowerB0;
    public static final int resourceIdLowerC0;
    public static final int resourceIdLowerD0;
    public static final int resourceIdLowerE0;
    public static final int resourceIdLowerF0;
    public static final int resourceIdLowerG0;
    public static final int resourceIdLowerH0;
    public static final int resourceIdLowerI0;
    public static final int resourceIdLowerJ0;
    public static final int resourceIdLowerK0;
    public static final int resourceIdLowerL0;
    public static final int resourceIdLowerM0;
    public static final int resourceIdLowerN0;
    public static final int resourceIdLowerO0;
    public static final int resourceIdLowerP0;
    public static final int resourceIdLowerQ0;
    public static final int resourceIdLowerR0;
    public static final int resourceIdLowerS0;
    public static final int resourceIdLowerT0;
    public static final int resourceIdLowerU0;
    public static final int resourceIdLowerV0;
    public static final int resourceIdLowerW0;
    public static final int resourceIdLowerX0;
    public static final int resourceIdLowerY0;
    public static final int resourceIdLowerZ0;
    public static final int resourceIdLowerA1;
    public static final int resourceIdLowerB1;
    public static final int resourceIdLowerC1;
    public static final int resourceIdLowerD1;
    public static final int resourceIdLowerE1;
    public static final int resourceIdLowerF1;
    public static final int resourceIdLowerG1;
    public static final int resourceIdLowerH1;
    public static final int resourceIdLowerI1;
    public static final int resourceIdLowerJ1;
    public static final int resourceIdLowerK1;
    public static final int resourceIdLowerL1;
    public static final int resourceIdLowerM1;
    public static final int resourceIdLowerN1;
    public static final int resourceIdLowerO1;
    public static final int resourceIdLowerP1;
    public static final int resourceIdLowerQ1;
    public static final int resourceIdLowerR1;
    public static final int resourceIdLowerS1;
    public static final int resourceIdLowerT1;
    public static final int resourceIdLowerU1;
    public static final int resourceIdLowerV1;
    public static final int resourceIdLowerW1;
    public static final int resourceIdLowerX1;
    public static final int resourceIdLowerY1;
    public static final int resourceIdLowerZ1;
    public static final int resourceIdLowerA2;
    public static final int resourceIdLowerB2;
    public static final int resourceIdLowerC2;
    public static final int resourceIdLowerD2;
    public static final int resourceIdLowerE2;
    public static final int resourceIdLowerF2;
    public static final int resourceIdLowerG2;
    public static final int resourceIdLowerH2;
    public static final int resourceIdLowerI2;
    public static final int resourceIdLowerJ2;
    public static final int resourceIdLowerK2;
    public static final int resourceIdLowerL2;
    public static final int resourceIdLowerM2;
    public static final int resourceIdLowerN2;
    public static final int resourceIdLowerO2;
    public static final int resourceIdLowerP2;
    public static final int resourceIdLowerQ2;
    public static final int resourceIdLowerR2;
    public static final int resourceIdLowerS2;
    public static final int resourceIdLowerT2;
    public static final int resourceIdLowerU2;
    public static final int resourceIdLowerV2;
    public static final int resourceIdLowerW2;
    public static final int resourceIdLowerX2;
    public static final int resourceIdLowerY2;
    public static final int resourceIdLowerZ2;
    public static final int resourceIdLowerA3;
    public static final int resourceIdLowerB3;
    public static final int resourceIdLowerC3;
    public static final int resourceIdLowerD3;
    public static final int resourceIdLowerE3;
    public static final int resourceIdLowerF3;
    public static final int resourceIdLowerG3;
    public static final int resourceIdLowerH3;
    public static final int resourceIdLowerI3;
    public static final int resourceIdLowerJ3;
    public static final int resourceIdLowerK3;
    public static final int resourceIdLowerL3;
    public static final int resourceIdLowerM3;
    public static final int resourceIdLowerN3;
    public static final int resourceIdLowerO3;
    public static final int resourceIdLowerP3;
    public static final int resourceIdLowerQ3;
    public static final int resourceIdLowerR3;
    public static final int resourceIdLowerS3;
    public static final int resourceIdLowerT3;
    public static final int resourceIdLowerU3;
    public static final int resourceIdLowerV3;
    public static final int resourceIdLowerW3;
    public static final int resourceIdLowerX3;
    public static final int resourceIdLowerY3;
    public static final int resourceIdLowerZ3;
    public static final int resourceIdLowerA4;
    public static final int resourceIdLowerB4;
    public static final int resourceIdLowerC4;
    public static final int resourceIdLowerD4;
    public static final int resourceIdLowerE4;
    public static final int resourceIdLowerF4;
    public static final int resourceIdLowerG4;
    public static final int resourceIdLowerH4;
    public static final int resourceIdLowerI4;
    public static final int resourceIdLowerJ4;
    public static final int resourceIdLowerK4;
    public static final int resourceIdLowerL4;
    public static final int resourceIdLowerM4;
    public static final int resourceIdLowerN4;
    public static final int resourceIdLowerO4;
    public static final int resourceIdLowerP4;
    public static final int resourceIdLowerQ4;
    public static final int resourceIdLowerR4;
    public static final int resourceIdLowerS4;
    public static final int resourceIdLowerT4;
    public static final int resourceIdLowerU4;
    public static final int resourceIdLowerV4;
    public static final int resourceIdLowerW4;
    public static final int resourceIdLowerX4;
    public static final int resourceIdLowerY4;
    public static final int resourceIdLowerZ4;
    public static final int resourceIdLowerA5;
    public static final int resourceIdLowerB5;
    public static final int resourceIdLowerC5;
    public static final int resourceIdLowerD5;
    public static final int resourceIdLowerE5;
    public static final int resourceIdLowerF5;
    public static final int resourceIdLowerG5;
    public static final int resourceIdLowerH5;
    public static final int resourceIdLowerI5;
    public static final int resourceIdLowerJ5;
    public static final int resourceIdLowerK5;
    public static final int resourceIdLowerL5;
    public static final int resourceIdLowerM5;
    public static final int resourceIdLowerN5;
    public static final int resourceIdLowerO5;
    public static final int resourceIdLowerP5;
    public static final int resourceIdLowerQ5;
    public static final int resourceIdLowerR5;
    public static final int resourceIdLowerS5;
    public static final int resourceIdLowerT5;
    public static final int resourceIdLowerU5;
    public static final int resourceIdLowerV5;
    public static final int resourceIdLowerW5;
    public static final int resourceIdLowerX5;
    public static final int resourceIdLowerY5;
    public static final int resourceIdLowerZ5;
    public static final int resourceIdLowerA6;
    public static final int resourceIdLowerB6;
    public static final int resourceIdLowerC6;
    public static final int resourceIdLowerD6;
    public static final int resourceIdLowerE6;
    public static final int resourceIdLowerF6;
    public static final int resourceIdLowerG6;
    public static final int resourceIdLowerH6;
    public static final int resourceIdLowerI6;
    public static final int resourceIdLowerJ6;
    public static final int resourceIdLowerK6;
    public static final int resourceIdLowerL6;
    public static final int resourceIdLowerM6;
    public static final int resourceIdLowerN6;
    public static final int resourceIdLowerO6;
    public static final int resourceIdLowerP6;
    public static final int resourceIdLowerQ6;
    public static final int resourceIdLowerR6;
    public static final int resourceIdLowerS6;
    public static final int resourceIdLowerT6;
    public static final int resourceIdLowerU6;
    public static final int resourceIdLowerV6;
    public static final int resourceIdLowerW6;
    public static final int resourceIdLowerX6;
    public static final int resourceIdLowerY6;
    public static final int resourceIdLowerZ6;
    /**
     * The seventh-suffix block holds only A7 to H7. A lower field added after resourceIdLowerH7
     * would take the name I7 and need its own assignment in the static block. Keeping the single
     * rising sequence means giving it a value above 2131887174.
     */
    public static final int resourceIdLowerA7;
    public static final int resourceIdLowerB7;
    public static final int resourceIdLowerC7;
    public static final int resourceIdLowerD7;
    public static final int resourceIdLowerE7;
    public static final int resourceIdLowerF7;
    public static final int resourceIdLowerG7;
    public static final int resourceIdLowerH7;

    /**
     * Every member is static, so an instance made with this public constructor holds no state of
     * its own. Callers read the fields through the class, for example ResourceIds.photos.
     */
    public ResourceIds() {}

    // Resource ids as assigned by the build

    public static final int progressMessage;
    /**
     * From progressMessage onward, each field copies an id from R.string, so it follows whatever
     * number the resource build assigns. progressMessage and loadingMessage are both set from
     * R.string.progress_message, so the two always hold the same id. phoneNumberMissingMessage and
     * the three telephonyUnavailable fields use unprefixed resources. telephonyNotSupported in the
     * pharmacy group uses R.string.pharmacy_telephony_not_supported instead.
     */
    public static final int phoneNumberMissingMessage;
    public static final int telephonyUnavailableTitle;
    public static final int telephonyUnavailableMessage;
    public static final int telephonyUnavailableButton;
    /**
     * In the photos group, photos is R.string.photos_title, settings is R.string.photos_settings
     * and info is R.string.photos_info. Despite their broad names, all three are photo-screen
     * strings. settingsTitle, declared further down, is the field set from
     * R.string.settings_title.
     */
    public static final int photos;
    public static final int patient_photos;
    public static final int pending_photos;
    public static final int select_images;
    public static final int image_file_suffix;
    public static final int settings;
    public static final int info;
    public static final int photos_info_message;
    public static final int error_file_size_limit;
    public static final int error_no_camera_permission;
    public static final int error_no_storage_permission;
    /**
     * emptyPhotosMessage comes from R.string.photos_empty_pending_message, while noPhotosMessage
     * comes from R.string.photos_no_photos_message. These are two separate resources for two empty
     * states.
     */
    public static final int emptyPhotosMessage;
    /**
     * cancelledMessage sits among the photo fields but is set from
     * R.string.request_cancelled_message, which has no photos_ prefix.
     */
    public static final int cancelledMessage;
    public static final int deleteDialogTitle;
    public static final int deleteDialogMessage;
    public static final int positiveButtonText;
    public static final int negativeButtonText;
    /**
     * noteHint and note_hint differ only in spelling style, yet they hold different ids. noteHint
     * is R.string.photos_pending_note_hint and note_hint is R.string.photos_note_hint.
     */
    public static final int noteHint;
    public static final int noPhotosMessage;
    public static final int noNetworkMessage;
    public static final int note_hint;

    /**
     * alertTitle is R.string.settings_alert_title, whereas alert_title further down is
     * R.string.pay_alert_title. Camel-case and underscore spellings of one name point to separate
     * resources, as they do for errorTitle and error_title.
     */
    public static final int alertTitle;
    /**
     * The names here cross over. cancelLabel is set from R.string.cancel, while the field named
     * cancel is set from R.string.cancel_label. Choose a field by the resource it is assigned, not
     * by matching its name against resource names.
     */
    public static final int cancelLabel;
    public static final int changePasswordTitle;
    public static final int changeUsernameTitle;
    public static final int emptyFieldsMessage;
    /**
     * infoDialogButton and okButtonText are both set from R.string.ok, so they are equal. By
     * contrast, ok is R.string.pay_ok, ok_label is R.string.visit_ok and okLabel is
     * R.string.visit_ok_label.
     */
    public static final int infoDialogButton;
    /**
     * languageChangedKey is R.string.language_switch_key and selectedLanguageKey is
     * R.string.language_key. Both hold resource ids, not text, so code that needs the key string
     * must resolve them through Resources or a Context first.
     */
    public static final int languageChangedKey;
    public static final int languageChangedMessage;
    public static final int languageCodeEnglish;
    public static final int languageCodeSpanish;
    /**
     * listItemFormat is R.string.settings_list_item_format. The style id for settings list items
     * is not here; it lives in ExtraResourceIds as listItemTextAppearance.
     */
    public static final int listItemFormat;
    public static final int loadingMessage;
    public static final int noInternetMessage;
    public static final int noSubscriptionsMessage;
    public static final int notificationPermissionMessage;
    public static final int notificationPermissionTitle;
    public static final int okButtonText;
    public static final int openSettingsLabel;
    public static final int passwordCriteriaMessage;
    /**
     * The six password-strength fields run from too short to very strong, and each maps to its own
     * settings_password_strength_ resource. Nothing in this class decides which of them applies.
     */
    public static final int passwordStrengthTooShort;
    public static final int passwordStrengthVeryWeak;
    public static final int passwordStrengthWeak;
    public static final int passwordStrengthMedium;
    public static final int passwordStrengthStrong;
    public static final int passwordStrengthVeryStrong;
    public static final int selectedLanguageKey;
    public static final int settingsNoticeMessage;
    public static final int settingsTitle;
    /**
     * The three subscription labels map to settings_subscription_label_both, _primary and
     * _secondary. The class holds only the ids, so the caller picks among them.
     */
    public static final int subscriptionLabelBoth;
    public static final int subscriptionLabelPrimary;
    public static final int subscriptionLabelSecondary;
    public static final int subscriptionsTitle;
    public static final int validationErrorMessage;
    /**
     * artCalendarTitle, noCalendarSelected and no_data_found come from art_ resources.
     * no_data_found is R.string.art_no_data_found, which is a different resource from
     * noDataMessage in the prescription group.
     */
    public static final int artCalendarTitle;
    public static final int noCalendarSelected;
    public static final int no_data_found;
    public static final int cancel;
    /**
     * The messaging fields map to msg_ resources, except errorTitle, which is the unprefixed
     * R.string.error_title. The underscore field error_title is a different resource,
     * R.string.visit_error_title.
     */
    public static final int composeTitle;
    public static final int emptyRetryText;
    public static final int errorRetryText;
    public static final int errorTitle;
    public static final int fromLabel;
    public static final int inboxTabTitle;
    public static final int infoTipDescription;
    public static final int infoTipTitle;
    public static final int messageLabel;
    public static final int messagesTitle;
    /**
     * messagesTitleWithTabs and messagesTitleWithoutTabs are set from R.string.msg_info_with_tabs
     * and R.string.msg_info_without_tabs. Neither uses R.string.msg_title, which belongs to
     * messagesTitle.
     */
    public static final int messagesTitleWithTabs;
    public static final int messagesTitleWithoutTabs;
    public static final int newMessageTipDescription;
    public static final int newMessageTipTitle;
    public static final int noMessages;
    public static final int send;
    public static final int sentTabTitle;
    public static final int toLabel;
    /**
     * infoDialogMessage and infoDialogTitle take notif_ resources. The payment group's
     * info_dialog_title and info_dialog_html are separate pay_ resources.
     */
    public static final int infoDialogMessage;
    public static final int infoDialogTitle;
    /**
     * infoPromptDescription and infoPromptTitle map to unprefixed info_prompt_ resources, unlike
     * the notif_ fields around them.
     */
    public static final int infoPromptDescription;
    public static final int infoPromptTitle;
    public static final int noNotificationsMessage;
    public static final int notificationsTitle;
    /**
     * The shot fields come from shots_ resources. dueInDays and dueInOneDay are two plain string
     * resources rather than one plurals resource, so whoever reads them has to choose between the
     * singular and plural wording.
     */
    public static final int dueInDays;
    public static final int dueInOneDay;
    public static final int givenByFormat;
    public static final int mapsAppNotAvailable;
    public static final int noShotHistoryMessage;
    public static final int noUpcomingShotsMessage;
    public static final int officeNameFormat;
    public static final int reactionTypeSText;
    public static final int shotHistoryTitle;
    /**
     * The status fields follow their resources, not their digits. statusOneBadge and
     * statusOneLabel are R.string.shots_status_today_badge and R.string.shots_status_today, while
     * statusZeroBadge and statusZeroLabel are the overdue pair. reactionTypeSText is
     * R.string.shots_reaction_systemic.
     */
    public static final int statusOneBadge;
    public static final int statusOneLabel;
    public static final int statusZeroBadge;
    public static final int statusZeroLabel;
    public static final int upcomingShotsTitle;

    /**
     * The payment fields map to pay_ resources. accept_terms_message, agree_terms_and_conditions,
     * title_terms_and_conditions and terms_and_conditions_html are four separate strings, and the
     * last is R.string.pay_terms_html.
     */
    public static final int accept_terms_message;

    public static final int agree_terms_and_conditions;

    public static final int title_terms_and_conditions;

    public static final int terms_and_conditions_html;

    public static final int alert_title;

    public static final int amount_exceeds_balance_message;

    public static final int confirm_payment_title;

    /**
     * proceed and go_back are the pay_proceed and pay_go_back strings. go_back_label in the visit
     * group is a different resource, R.string.visit_go_back.
     */
    public static final int proceed;

    public static final int go_back;

    public static final int ok;

    /**
     * submit is R.string.pay_submit, while submitLabel in the appointment group is
     * R.string.appt_submit.
     */
    public static final int submit;

    public static final int enter_amount_hint;

    public static final int enter_password_for;

    public static final int error_empty_password;

    public static final int error_invalid_amount;

    public static final int payment_exit_message;

    public static final int please_wait;

    public static final int title_payment;

    public static final int title_payment_status;

    public static final int title_add_card;

    public static final int title_card_added;

    public static final int title_saved_cards;

    public static final int web_view_progress;

    /**
     * Each payment confirmation has its own yes and no strings. Cancelling a payment, cancelling
     * card entry and deleting a card use the pay_cancel_payment_, pay_cancel_add_card_ and
     * pay_delete_card_ resources, so each dialog's buttons are set apart from the others.
     */
    public static final int msg_confirm_cancel_payment;

    public static final int cancel_payment_positive;

    public static final int cancel_payment_negative;

    public static final int msg_confirm_cancel_add_card;

    public static final int cancel_add_card_positive;

    public static final int cancel_add_card_negative;

    public static final int msg_delete_card_confirmation;

    public static final int delete_card_positive;

    public static final int delete_card_negative;

    public static final int msg_delete_card_success;

    /**
     * no_data_saved_cards and saved_cards_empty_message are two separate resources,
     * R.string.pay_no_saved_cards and R.string.pay_saved_cards_empty.
     */
    public static final int no_data_saved_cards;

    public static final int saved_cards_empty_message;

    public static final int saved_cards_error_title;

    public static final int saved_cards_progress;

    /**
     * In the payment info dialog, info_dialog_positive is R.string.pay_info_dialog_add and
     * info_dialog_negative is R.string.pay_info_dialog_close. info_dialog_html is
     * R.string.pay_info_dialog_html.
     */
    public static final int info_dialog_title;

    public static final int info_dialog_html;

    public static final int info_dialog_positive;

    public static final int info_dialog_negative;

    /**
     * billingTitle through openWith are pay_ resources. documentSaveFailed here is
     * R.string.pay_document_save_failed, which differs from documentSaveFailedMessage in the
     * documents group, R.string.documents_save_failed_message.
     */
    public static final int billingTitle;

    public static final int downloading;

    public static final int documentSaveFailed;

    public static final int noAppToOpenFile;

    public static final int openWith;

    public static final int noStatements;

    public static final int refresh;

    public static final int retry;

    /**
     * retryMessage is set from R.string.pay_not_active, not from a resource with retry in its
     * name. retry itself is R.string.pay_retry.
     */
    public static final int retryMessage;

    public static final int promptTitle;

    /**
     * paymentTypeDefaultLabel is R.string.pay_help_with_pay and paymentTypeOtherLabel is
     * R.string.pay_help_without_pay.
     */
    public static final int paymentTypeDefaultLabel;

    public static final int paymentTypeOtherLabel;

    /**
     * cvvHintThreeDigits and cvvHintFourDigits are the pay_cvv_three and pay_cvv_four strings.
     * Nothing here links either one to a card type.
     */
    public static final int cvvHintThreeDigits;

    public static final int cvvHintFourDigits;

    public static final int paymentTitle;

    public static final int paymentProgress;

    /**
     * dialogPositiveButton is declared after the payment fields but is set from
     * R.string.visit_dialog_ok, a visit resource.
     */
    public static final int dialogPositiveButton;

    /**
     * The prescription and pharmacy fields mix two prefixes. Refill, quantity, status and
     * pharmacy-clearing strings come from presc_, while search, filter hint, pharmacy info and
     * telephony strings come from pharmacy_.
     */
    public static final int cancelRefillMessage;

    public static final int cancelRefillTitle;

    public static final int cancellingRefillMessage;

    public static final int clearPharmacyMessage;

    public static final int clearPharmacyTitle;

    /**
     * defaultSig and default_instruction are different resources, R.string.presc_default_sig and
     * R.string.presc_default_instruction.
     */
    public static final int defaultSig;

    public static final int default_instruction;

    public static final int detailLabel;

    /**
     * dialogNegative and dialogPositive are presc_dialog_ strings. dialogTitle, declared next to
     * them, is R.string.pharmacy_call_dialog_title.
     */
    public static final int dialogNegative;

    public static final int dialogPositive;

    public static final int dialogTitle;

    public static final int editQuantityTitle;

    /**
     * emptyRefillCountError and invalidRefillCountError map to two resources,
     * presc_empty_refill_count_error and presc_invalid_refill_count_error.
     */
    public static final int emptyRefillCountError;

    public static final int empty_note;

    public static final int filter_hint_description;

    public static final int filter_hint_title;

    public static final int infoTitle;

    public static final int invalidRefillCountError;

    public static final int linkedInfoFormat;

    /**
     * min_search_length is a string resource, R.string.pharmacy_min_search_length, not a number.
     * Like every field here, it holds that resource's id.
     */
    public static final int min_search_length;

    public static final int namePlaceholder;

    public static final int noDataMessage;

    public static final int no_pharmacy_found;

    /**
     * no_quantity_instruction and quantity_instruction are separate presc_ resources.
     */
    public static final int no_quantity_instruction;

    public static final int pharmacyHint;

    public static final int pharmacySearchTitle;

    /**
     * pharmacyTitle is R.string.pharmacy_choose_title and pharmacy_title is
     * R.string.pharmacy_title. pharmacySearchTitle is a third resource,
     * R.string.pharmacy_search_title.
     */
    public static final int pharmacyTitle;

    public static final int pharmacy_info_message;

    public static final int pharmacy_info_title;

    public static final int pharmacy_title;

    public static final int prescriptionDetailsTitle;

    public static final int prescriptionsTitle;

    public static final int quantityLabel;

    public static final int quantity_instruction;

    /**
     * refillHint and refillHintAlternate are two resources, R.string.presc_refill_hint and
     * R.string.presc_refill_hint_alternate. refillAllowedInfo and refillNotAllowedInfo are
     * likewise a pair.
     */
    public static final int refillAllowedInfo;

    public static final int refillHint;

    public static final int refillHintAlternate;

    public static final int refillNotAllowedInfo;

    /**
     * refillNotRequestedMessage and refillRequestedMessage map to
     * presc_refill_not_requested_message and presc_refill_requested_message.
     */
    public static final int refillNotRequestedMessage;

    public static final int refillRequestedMessage;

    public static final int refillStatusTitle;

    public static final int refill_alert_title;

    public static final int refill_blocked_message;

    public static final int refill_not_allowed_message;

    public static final int savingMessage;

    /**
     * statusCode1Text to statusCode4Text map one to one onto R.string.presc_status_code_1 to _4.
     * There is no field for code 0 or 5, so a code outside 1 to 4 has no string in this class.
     */
    public static final int statusCode1Text;

    public static final int statusCode2Text;

    public static final int statusCode3Text;

    public static final int statusCode4Text;

    public static final int telephonyNotSupported;

    /**
     * typeGroupOneText and typeGroupTwoText are R.string.presc_type_group_one and
     * R.string.presc_type_group_two.
     */
    public static final int typeGroupOneText;

    public static final int typeGroupTwoText;

    /**
     * The documents fields use documents_ resources, and documentDownloadMessage is
     * R.string.documents_download_message. Its counterpart in the payment group, downloading, is
     * R.string.pay_downloading.
     */
    public static final int datePrefix;

    public static final int defaultDescription;

    public static final int documentDownloadMessage;

    public static final int documentSaveFailedMessage;

    /**
     * The appointment fields come from appt_ resources. NO is R.string.appt_no and noLabel is
     * R.string.appt_no_label, two different ids. Office is R.string.appt_office_visit, while
     * office_visit in the visit group is R.string.visit_office_visit.
     */
    public static final int NO;

    public static final int Office;

    /**
     * REJOIN, START_VISIT and start_visit_action_text map to appt_rejoin_action,
     * appt_start_visit_button and appt_start_action. START_VISIT and start_visit_action_text are
     * therefore separate resources.
     */
    public static final int REJOIN;

    public static final int START_VISIT;

    public static final int start_visit_action_text;

    /**
     * The klyph_ prefix appears only in these Java names. Their resources are
     * appt_televisit_alert_title, appt_visit_msg, appt_join_provider_msg and
     * appt_forms_skip_alert.
     */
    public static final int klyph_alert_txt;

    public static final int klyph_visit_msg;

    public static final int klyph_join_provider_msg;

    public static final int klyph_Forms_skip_alert_msg;

    public static final int sign_forms;

    public static final int appts_scheduled_eta_info;

    /**
     * currency_val is R.string.appt_currency, and sign_forms above is R.string.appt_sign_forms.
     */
    public static final int currency_val;

    /**
     * map_not_installed is R.string.appt_map_not_installed. mapsAppNotAvailable in the shot group
     * is a different resource, R.string.shots_maps_not_available.
     */
    public static final int map_not_installed;

    public static final int network_connectivity;

    /**
     * unable_telemedicine_afterhours is set from R.string.appt_payment_inactive, policy_message
     * from R.string.appt_payment_title and policy_button_txt from R.string.appt_pay_now. The ids
     * follow those resources, not the field names.
     */
    public static final int unable_telemedicine_afterhours;

    public static final int payment_visit_msg;

    public static final int policy_message;

    public static final int policy_button_txt;

    public static final int payment_cancel;

    /**
     * update_play_service_version is R.string.appt_update_play_services.
     */
    public static final int update_play_service_version;

    /**
     * copayDueFormat and copayPaidFormat are appt_ format strings. The visit group has its own
     * copay_format, due_amount_format and paid_amount_format.
     */
    public static final int copayDueFormat;

    public static final int copayPaidFormat;

    /**
     * nextAvailable and nextAvailableDate are separate resources, R.string.appt_next_available and
     * R.string.appt_next_available_date.
     */
    public static final int nextAvailable;

    public static final int nextAvailableDate;

    public static final int appointmentsTitle;

    public static final int infoHintTitle;

    public static final int infoHintMessage;

    public static final int requestAppointmentHintTitle;

    public static final int requestAppointmentHintMessage;

    public static final int appointmentsLoadError;

    /**
     * The eight emptyState fields cover every combination of the request, past and future parts
     * their names carry, from emptyStateNone to emptyStateRequestPastFuture. Each has its own
     * appt_empty_ resource; for example, emptyStatePastFuture is R.string.appt_empty_past_future.
     */
    public static final int emptyStateFuture;

    public static final int emptyStatePast;

    public static final int emptyStatePastFuture;

    public static final int emptyStateRequest;

    public static final int emptyStateRequestFuture;

    public static final int emptyStateRequestPast;

    public static final int emptyStateRequestPastFuture;

    public static final int emptyStateNone;

    public static final int futureTabTitle;

    public static final int pastTabTitle;

    public static final int requestedTabTitle;

    /**
     * alternateTitle is R.string.appt_alternate_title and appointmentTitle is
     * R.string.appt_request_title. appointmentsTitle above is a different resource,
     * R.string.appt_title.
     */
    public static final int alternateTitle;

    public static final int appointmentTitle;

    /**
     * helpIconMessage, helpTitle and helpMessage are three separate appt_help_ resources.
     * infoMessage is R.string.appt_info_message.
     */
    public static final int helpIconMessage;

    public static final int helpTitle;

    public static final int helpMessage;

    public static final int infoMessage;

    /**
     * The required and invalid messages map one to one onto appt_ resources. For example,
     * reasonRequiredError is R.string.appt_reason_required and subjectRequiredError is
     * R.string.appt_subject_required.
     */
    public static final int interactionRequiredMessage;

    public static final int invalidDateMessage;

    public static final int pastDateTimeMessage;

    public static final int providerRequiredMessage;

    public static final int reasonRequiredError;

    public static final int subjectRequiredError;

    public static final int selectInteractionTitle;

    public static final int selectOfficeTitle;

    public static final int selectProviderTitle;

    public static final int submitLabel;

    public static final int televisitNotGrantedMessage;

    /**
     * unsavedChangesTitle and unsavedChangesMessage are R.string.appt_unsaved_title and
     * R.string.appt_unsaved_message. noteMessage is R.string.appt_note_message.
     */
    public static final int unsavedChangesTitle;

    public static final int unsavedChangesMessage;

    public static final int noteMessage;

    /**
     * endBeforeStart, selectStartDateFirst and selectStartTimeFirst map to appt_end_before_start,
     * appt_select_start_date and appt_select_start_time.
     */
    public static final int endBeforeStart;

    public static final int selectStartDateFirst;

    public static final int selectStartTimeFirst;

    /**
     * invalidPhoneNumber is R.string.appt_invalid_phone, while invalidPhoneError in the visit
     * group is R.string.visit_invalid_phone. The two are separate ids.
     */
    public static final int invalidPhoneNumber;

    public static final int invalidEmailError;

    /**
     * yesLabel is R.string.appt_yes, and televisit below is R.string.appt_televisit.
     */
    public static final int yesLabel;

    public static final int noLabel;

    public static final int televisit;

    /**
     * The visit fields map to visit_ resources. checkInMessage is R.string.visit_check_in_progress
     * and check_in is R.string.visit_check_in, so they are separate ids despite the shared stem.
     */
    public static final int amount_error;

    public static final int auth_error_title;

    public static final int cancel_message;

    public static final int checkInMessage;

    public static final int check_in;

    public static final int checked_in;

    public static final int checked_in_forms;

    /**
     * copay_format, due_amount_format and paid_amount_format map to visit_copay_format,
     * visit_due_format and visit_paid_format.
     */
    public static final int copay_format;

    public static final int due_amount_format;

    public static final int paid_amount_format;

    public static final int error_title;

    public static final int eta_format;

    public static final int forms;

    public static final int go_back_label;

    /**
     * guide_message_supported and guide_message_unsupported are two resources,
     * R.string.visit_guide_supported and R.string.visit_guide_unsupported.
     */
    public static final int guide_message_supported;

    public static final int guide_message_unsupported;

    /**
     * info_title is R.string.visit_info_title, while infoTitle in the prescription group is
     * R.string.presc_info_title.
     */
    public static final int info_title;

    public static final int no_forms;

    public static final int not_verified;

    public static final int verified;

    public static final int office_visit;

    /**
     * The ok names cross over again. ok_label is R.string.visit_ok, while okLabel further down is
     * R.string.visit_ok_label.
     */
    public static final int ok_label;

    public static final int sign_required_title;

    /**
     * todays_visit_title is set from R.string.visit_forms_title. uploadSignMessage is
     * R.string.visit_upload_sign_progress.
     */
    public static final int todays_visit_title;

    public static final int uploadSignMessage;

    /**
     * The multi-choice buttons map as follows: negativeButtonLabel to R.string.visit_multi_cancel,
     * neutralButtonLabel to R.string.visit_multi_clear and positiveButtonLabel to
     * R.string.visit_multi_ok. selectedCountFormat is R.string.visit_selected_count.
     */
    public static final int negativeButtonLabel;

    public static final int neutralButtonLabel;

    public static final int positiveButtonLabel;

    public static final int selectedCountFormat;

    /**
     * formSigned, formSignatureRequired and formOptional are three visit_form_ resources.
     */
    public static final int formSigned;

    public static final int formSignatureRequired;

    public static final int formOptional;

    public static final int birthDateTooOldError;

    public static final int demographicsSavedMessage;

    public static final int discardLabel;

    /**
     * The eight demographic hint fields, from educationHint to sexualOrientationHint, each map to
     * a visit_ hint resource of the same stem.
     */
    public static final int educationHint;

    public static final int employmentHint;

    public static final int ethnicityHint;

    public static final int genderIdentityHint;

    public static final int maritalStatusHint;

    public static final int raceHint;

    public static final int sexHint;

    public static final int sexualOrientationHint;

    /**
     * exitDialogTitle and exitDialogTitleVerified are R.string.visit_exit_title and
     * R.string.visit_exit_title_verified. exitDialogMessage is R.string.visit_exit_message.
     */
    public static final int exitDialogTitle;

    public static final int exitDialogTitleVerified;

    public static final int exitDialogMessage;

    /**
     * Here the names cross over. saveAndExit is set from R.string.visit_verify_and_exit, and
     * saveAndExitVerified from R.string.visit_save_and_exit.
     */
    public static final int saveAndExit;

    public static final int saveAndExitVerified;

    /**
     * futureDateError and invalidDateError are visit_ resources. invalidDateMessage in the
     * appointment group is R.string.appt_invalid_date.
     */
    public static final int futureDateError;

    public static final int invalidDateError;

    /**
     * invalidCellPhoneError, invalidPhoneError, invalidFaxError and invalidZipError map to the
     * visit_invalid_cell_phone, _phone, _fax and _zip resources.
     */
    public static final int invalidCellPhoneError;

    public static final int invalidPhoneError;

    public static final int invalidFaxError;

    public static final int invalidZipError;

    public static final int okLabel;

    public static final int requiredFieldError;

    /**
     * updateButtonLabel is R.string.visit_update. updateDemographicsTitle and
     * verifyDemographicsTitle are R.string.visit_update_demographics and
     * R.string.visit_verify_demographics.
     */
    public static final int updateButtonLabel;

    public static final int updateDemographicsTitle;

    public static final int verifyDemographicsTitle;

    /**
     * dateLayoutSendFor is R.string.authref_send_for_received. negative_button_text and
     * positive_button_text are authref_ resources, distinct from the photos group's
     * negativeButtonText and positiveButtonText.
     */
    public static final int dateLayoutSendFor;

    /**
     * invalid_to_date maps to the unprefixed R.string.invalid_to_date.
     */
    public static final int invalid_to_date;

    public static final int negative_button_text;

    public static final int positive_button_text;

    /**
     * visitLoadingMessage is R.string.visit_loading_message, which differs from progressMessage
     * and loadingMessage.
     */
    public static final int visitLoadingMessage;

    /**
     * sessionTimeoutWarningTitle and sessionTimeoutWarningMessage map to unprefixed
     * session_timeout_warning_ resources.
     */
    public static final int sessionTimeoutWarningTitle;

    public static final int sessionTimeoutWarningMessage;

    static {
        // This block runs once, when the class is first initialized. Java's definite-assignment
        // rules require it to assign every blank final field exactly once, so a declared field
        // left unassigned, or assigned twice, stops compilation. Because the values arrive here
        // instead of at the declarations, no field is a compile-time constant. None can be a
        // switch case label, and every read from another class goes through this class's
        // initialization.
        resourceIdUpperA = 2131886193;
        resourceIdUpperB = 2131886194;
        resourceIdUpperC = 2131886195;
        resourceIdUpperD = 2131886196;
        resourceIdUpperE = 2131886197;
        resourceIdUpperF = 2131886198;
        resourceIdUpperG = 2131886200;
        resourceIdUpperH = 2131886201;
        resourceIdUpperI = 2131886202;
        resourceIdUpperJ = 2131886203;
        resourceIdUpperK = 2131886206;
        resourceIdUpperL = 2131886207;
        resourceIdUpperM = 2131886208;
        resourceIdUpperN = 2131886214;
        resourceIdUpperO = 2131886215;
        resourceIdUpperP = 2131886216;
        resourceIdUpperQ = 2131886217;
        resourceIdUpperR = 2131886218;
        resourceIdUpperS = 2131886219;
        resourceIdUpperT = 2131886220;
        resourceIdUpperU = 2131886221;
        resourceIdUpperV = 2131886222;
        resourceIdUpperW = 2131886226;
        resourceIdUpperX = 2131886227;
        resourceIdUpperY = 2131886228;
        resourceIdUpperZ = 2131886229;
        // The upper literals jump from resourceIdUpperZ = 2131886229 to resourceIdUpperA0 =
        // 2131886278, a gap of 49. The lower 0 block fills that gap with values from 2131886231 to
        // 2131886277.
        resourceIdUpperA0 = 2131886278;
        resourceIdUpperB0 = 2131886279;
        resourceIdUpperC0 = 2131886281;
        resourceIdUpperD0 = 2131886282;
        resourceIdUpperE0 = 2131886283;
        resourceIdUpperF0 = 2131886284;
        resourceIdUpperG0 = 2131886290;
        resourceIdUpperH0 = 2131886292;
        resourceIdUpperI0 = 2131886293;
        resourceIdUpperJ0 = 2131886297;
        resourceIdUpperK0 = 2131886298;
        resourceIdUpperL0 = 2131886299;
        resourceIdUpperM0 = 2131886323;
        resourceIdUpperN0 = 2131886325;
        resourceIdUpperO0 = 2131886326;
        resourceIdUpperP0 = 2131886330;
        resourceIdUpperQ0 = 2131886331;
        resourceIdUpperR0 = 2131886332;
        resourceIdUpperS0 = 2131886337;
        resourceIdUpperT0 = 2131886340;
        resourceIdUpperU0 = 2131886341;
        resourceIdUpperV0 = 2131886342;
        resourceIdUpperW0 = 2131886348;
        resourceIdUpperX0 = 2131886350;
        resourceIdUpperY0 = 2131886351;
        resourceIdUpperZ0 = 2131886353;
        resourceIdUpperA1 = 2131886403;
        resourceIdUpperB1 = 2131886406;
        resourceIdUpperC1 = 2131886408;
        resourceIdUpperD1 = 2131886411;
        resourceIdUpperE1 = 2131886412;
        resourceIdUpperF1 = 2131886420;
        resourceIdUpperG1 = 2131886423;
        resourceIdUpperH1 = 2131886426;
        resourceIdUpperI1 = 2131886427;
        resourceIdUpperJ1 = 2131886429;
        resourceIdUpperK1 = 2131886448;
        resourceIdUpperL1 = 2131886450;
        resourceIdUpperM1 = 2131886451;
        resourceIdUpperN1 = 2131886452;
        resourceIdUpperO1 = 2131886463;
        // From resourceIdUpperO1 = 2131886463 to resourceIdUpperP1 = 2131886501 is a gap of 38
        // that no literal in either series falls inside.
        resourceIdUpperP1 = 2131886501;
        resourceIdUpperQ1 = 2131886504;
        resourceIdUpperR1 = 2131886511;
        resourceIdUpperS1 = 2131886515;
        resourceIdUpperT1 = 2131886520;
        resourceIdUpperU1 = 2131886524;
        resourceIdUpperV1 = 2131886525;
        resourceIdUpperW1 = 2131886527;
        resourceIdUpperX1 = 2131886528;
        resourceIdUpperY1 = 2131886529;
        resourceIdUpperZ1 = 2131886530;
        resourceIdUpperA2 = 2131886620;
        resourceIdUpperB2 = 2131886621;
        resourceIdUpperC2 = 2131886622;
        resourceIdUpperD2 = 2131886627;
        resourceIdUpperE2 = 2131886628;
        resourceIdUpperF2 = 2131886629;
        resourceIdUpperG2 = 2131886630;
        resourceIdUpperH2 = 2131886632;
        // resourceIdUpperI2 = 2131886688 follows resourceIdUpperH2 = 2131886632 after a gap of 56.
        // This is again a stretch that no field here occupies.
        resourceIdUpperI2 = 2131886688;
        resourceIdUpperJ2 = 2131886703;
        resourceIdUpperK2 = 2131886704;
        resourceIdUpperL2 = 2131886705;
        resourceIdUpperM2 = 2131886706;
        resourceIdUpperN2 = 2131886707;
        resourceIdUpperO2 = 2131886708;
        resourceIdUpperP2 = 2131886709;
        resourceIdUpperQ2 = 2131886710;
        resourceIdUpperR2 = 2131886711;
        resourceIdUpperS2 = 2131886712;
        resourceIdUpperT2 = 2131886713;
        resourceIdUpperU2 = 2131886715;
        resourceIdUpperV2 = 2131886716;
        resourceIdUpperW2 = 2131886718;
        resourceIdUpperX2 = 2131886719;
        resourceIdUpperY2 = 2131886721;
        resourceIdUpperZ2 = 2131886723;
        resourceIdUpperA3 = 2131886807;
        resourceIdUpperB3 = 2131886813;
        resourceIdUpperC3 = 2131886814;
        resourceIdUpperD3 = 2131886815;
        resourceIdUpperE3 = 2131886816;
        resourceIdUpperF3 = 2131886817;
        resourceIdUpperG3 = 2131886818;
        resourceIdUpperH3 = 2131886819;
        resourceIdUpperI3 = 2131886820;
        resourceIdUpperJ3 = 2131886821;
        resourceIdUpperK3 = 2131886823;
        resourceIdUpperL3 = 2131886824;
        resourceIdUpperM3 = 2131886825;
        resourceIdUpperN3 = 2131886826;
        resourceIdUpperO3 = 2131886829;
        resourceIdUpperP3 = 2131886830;
        resourceIdUpperQ3 = 2131886831;
        resourceIdUpperR3 = 2131886832;
        resourceIdUpperS3 = 2131886833;
        resourceIdUpperT3 = 2131886834;
        resourceIdUpperU3 = 2131886835;
        resourceIdUpperV3 = 2131886836;
        resourceIdUpperW3 = 2131886837;
        resourceIdUpperX3 = 2131886839;
        resourceIdUpperY3 = 2131886841;
        resourceIdUpperZ3 = 2131886851;
        // resourceIdUpperA4 = 2131886895 sits two above resourceIdLowerZ4 = 2131886893, keeping
        // the upper and lower blocks in alternating order by value.
        resourceIdUpperA4 = 2131886895;
        resourceIdUpperB4 = 2131886897;
        resourceIdUpperC4 = 2131886899;
        resourceIdUpperD4 = 2131886900;
        resourceIdUpperE4 = 2131886901;
        resourceIdUpperF4 = 2131886902;
        resourceIdUpperG4 = 2131886903;
        resourceIdUpperH4 = 2131886905;
        resourceIdUpperI4 = 2131886909;
        resourceIdUpperJ4 = 2131886912;
        resourceIdUpperK4 = 2131886913;
        resourceIdUpperL4 = 2131886929;
        resourceIdUpperM4 = 2131886932;
        resourceIdUpperN4 = 2131886936;
        resourceIdUpperO4 = 2131886939;
        resourceIdUpperP4 = 2131886940;
        resourceIdUpperQ4 = 2131886941;
        resourceIdUpperR4 = 2131886942;
        resourceIdUpperS4 = 2131886943;
        resourceIdUpperT4 = 2131886944;
        resourceIdUpperU4 = 2131886947;
        resourceIdUpperV4 = 2131886948;
        resourceIdUpperW4 = 2131886951;
        resourceIdUpperX4 = 2131886952;
        resourceIdUpperY4 = 2131886953;
        resourceIdUpperZ4 = 2131886954;
        resourceIdUpperA5 = 2131887009;
        resourceIdUpperB5 = 2131887010;
        resourceIdUpperC5 = 2131887011;
        resourceIdUpperD5 = 2131887013;
        resourceIdUpperE5 = 2131887014;
        resourceIdUpperF5 = 2131887015;
        resourceIdUpperG5 = 2131887018;
        resourceIdUpperH5 = 2131887019;
        resourceIdUpperI5 = 2131887020;
        resourceIdUpperJ5 = 2131887021;
        resourceIdUpperK5 = 2131887022;
        resourceIdUpperL5 = 2131887023;
        resourceIdUpperM5 = 2131887025;
        resourceIdUpperN5 = 2131887027;
        resourceIdUpperO5 = 2131887028;
        resourceIdUpperP5 = 2131887029;
        resourceIdUpperQ5 = 2131887030;
        resourceIdUpperR5 = 2131887032;
        resourceIdUpperS5 = 2131887034;
        resourceIdUpperT5 = 2131887035;
        resourceIdUpperU5 = 2131887036;
        resourceIdUpperV5 = 2131887037;
        resourceIdUpperW5 = 2131887041;
        resourceIdUpperX5 = 2131887044;
        resourceIdUpperY5 = 2131887045;
        resourceIdUpperZ5 = 2131887050;
        // resourceIdUpperA6 = 2131887110 is one above resourceIdLowerZ6 = 2131887109, and
        // resourceIdUpperZ6 = 2131887153 closes the upper series.
        resourceIdUpperA6 = 2131887110;
        resourceIdUpperB6 = 2131887111;
        resourceIdUpperC6 = 2131887113;
        resourceIdUpperD6 = 2131887115;
        resourceIdUpperE6 = 2131887116;
        resourceIdUpperF6 = 2131887119;
        resourceIdUpperG6 = 2131887120;
        resourceIdUpperH6 = 2131887123;
        resourceIdUpperI6 = 2131887124;
        resourceIdUpperJ6 = 2131887128;
        resourceIdUpperK6 = 2131887129;
        resourceIdUpperL6 = 2131887130;
        resourceIdUpperM6 = 2131887131;
        resourceIdUpperN6 = 2131887133;
        resourceIdUpperO6 = 2131887134;
        resourceIdUpperP6 = 2131887135;
        resourceIdUpperQ6 = 2131887136;
        resourceIdUpperR6 = 2131887137;
        resourceIdUpperS6 = 2131887139;
        resourceIdUpperT6 = 2131887141;
        resourceIdUpperU6 = 2131887143;
        resourceIdUpperV6 = 2131887144;
        resourceIdUpperW6 = 2131887146;
        resourceIdUpperX6 = 2131887147;
        resourceIdUpperY6 = 2131887152;
        resourceIdUpperZ6 = 2131887153;
        // The lower series is assigned after the whole upper series, even though its first block
        // holds the smallest values. The order of statements here does not affect the results,
        // because every right-hand side is a literal or an R.string field and none reads another
        // field of this class.
        resourceIdLowerA = 2131886080;
        resourceIdLowerB = 2131886081;
        resourceIdLowerC = 2131886082;
        resourceIdLowerD = 2131886083;
        resourceIdLowerE = 2131886084;
        resourceIdLowerF = 2131886085;
        resourceIdLowerG = 2131886086;
        // resourceIdLowerH = 2131886136 follows resourceIdLowerG = 2131886086, a jump of 50.
        // Within a block, gaps vary widely from a single step upward.
        resourceIdLowerH = 2131886136;
        resourceIdLowerI = 2131886137;
        resourceIdLowerJ = 2131886141;
        resourceIdLowerK = 2131886142;
        resourceIdLowerL = 2131886149;
        resourceIdLowerM = 2131886150;
        resourceIdLowerN = 2131886152;
        resourceIdLowerO = 2131886155;
        resourceIdLowerP = 2131886156;
        resourceIdLowerQ = 2131886157;
        resourceIdLowerR = 2131886158;
        resourceIdLowerS = 2131886159;
        resourceIdLowerT = 2131886160;
        resourceIdLowerU = 2131886167;
        resourceIdLowerV = 2131886179;
        resourceIdLowerW = 2131886184;
        resourceIdLowerX = 2131886187;
        resourceIdLowerY = 2131886191;
        resourceIdLowerZ = 2131886192;
        resourceIdLowerA0 = 2131886231;
        resourceIdLowerB0 = 2131886232;
        resourceIdLowerC0 = 2131886235;
        resourceIdLowerD0 = 2131886238;
        resourceIdLowerE0 = 2131886247;
        resourceIdLowerF0 = 2131886248;
        resourceIdLowerG0 = 2131886249;
        resourceIdLowerH0 = 2131886250;
        resourceIdLowerI0 = 2131886254;
        resourceIdLowerJ0 = 2131886256;
        resourceIdLowerK0 = 2131886257;
        resourceIdLowerL0 = 2131886258;
        resourceIdLowerM0 = 2131886259;
        resourceIdLowerN0 = 2131886260;
        resourceIdLowerO0 = 2131886261;
        resourceIdLowerP0 = 2131886263;
        resourceIdLowerQ0 = 2131886264;
        resourceIdLowerR0 = 2131886265;
        resourceIdLowerS0 = 2131886268;
        resourceIdLowerT0 = 2131886271;
        resourceIdLowerU0 = 2131886272;
        resourceIdLowerV0 = 2131886273;
        resourceIdLowerW0 = 2131886274;
        resourceIdLowerX0 = 2131886275;
        resourceIdLowerY0 = 2131886276;
        resourceIdLowerZ0 = 2131886277;
        resourceIdLowerA1 = 2131886355;
        resourceIdLowerB1 = 2131886357;
        resourceIdLowerC1 = 2131886362;
        resourceIdLowerD1 = 2131886363;
        resourceIdLowerE1 = 2131886364;
        resourceIdLowerF1 = 2131886365;
        resourceIdLowerG1 = 2131886367;
        resourceIdLowerH1 = 2131886368;
        resourceIdLowerI1 = 2131886369;
        resourceIdLowerJ1 = 2131886371;
        resourceIdLowerK1 = 2131886372;
        resourceIdLowerL1 = 2131886374;
        resourceIdLowerM1 = 2131886379;
        resourceIdLowerN1 = 2131886385;
        resourceIdLowerO1 = 2131886386;
        resourceIdLowerP1 = 2131886387;
        resourceIdLowerQ1 = 2131886388;
        resourceIdLowerR1 = 2131886392;
        resourceIdLowerS1 = 2131886394;
        resourceIdLowerT1 = 2131886395;
        resourceIdLowerU1 = 2131886396;
        resourceIdLowerV1 = 2131886397;
        resourceIdLowerW1 = 2131886398;
        resourceIdLowerX1 = 2131886399;
        resourceIdLowerY1 = 2131886400;
        resourceIdLowerZ1 = 2131886402;
        resourceIdLowerA2 = 2131886531;
        resourceIdLowerB2 = 2131886532;
        resourceIdLowerC2 = 2131886533;
        resourceIdLowerD2 = 2131886537;
        resourceIdLowerE2 = 2131886538;
        resourceIdLowerF2 = 2131886539;
        resourceIdLowerG2 = 2131886542;
        resourceIdLowerH2 = 2131886544;
        resourceIdLowerI2 = 2131886545;
        resourceIdLowerJ2 = 2131886549;
        resourceIdLowerK2 = 2131886551;
        resourceIdLowerL2 = 2131886553;
        resourceIdLowerM2 = 2131886554;
        resourceIdLowerN2 = 2131886555;
        resourceIdLowerO2 = 2131886556;
        resourceIdLowerP2 = 2131886557;
        resourceIdLowerQ2 = 2131886558;
        resourceIdLowerR2 = 2131886559;
        resourceIdLowerS2 = 2131886560;
        resourceIdLowerT2 = 2131886561;
        resourceIdLowerU2 = 2131886562;
        resourceIdLowerV2 = 2131886565;
        resourceIdLowerW2 = 2131886567;
        resourceIdLowerX2 = 2131886571;
        resourceIdLowerY2 = 2131886572;
        resourceIdLowerZ2 = 2131886575;
        resourceIdLowerA3 = 2131886726;
        resourceIdLowerB3 = 2131886727;
        resourceIdLowerC3 = 2131886728;
        resourceIdLowerD3 = 2131886729;
        resourceIdLowerE3 = 2131886730;
        resourceIdLowerF3 = 2131886731;
        resourceIdLowerG3 = 2131886732;
        resourceIdLowerH3 = 2131886733;
        resourceIdLowerI3 = 2131886734;
        resourceIdLowerJ3 = 2131886735;
        resourceIdLowerK3 = 2131886737;
        resourceIdLowerL3 = 2131886742;
        resourceIdLowerM3 = 2131886743;
        resourceIdLowerN3 = 2131886747;
        resourceIdLowerO3 = 2131886749;
        resourceIdLowerP3 = 2131886750;
        resourceIdLowerQ3 = 2131886751;
        resourceIdLowerR3 = 2131886752;
        resourceIdLowerS3 = 2131886753;
        resourceIdLowerT3 = 2131886755;
        resourceIdLowerU3 = 2131886756;
        resourceIdLowerV3 = 2131886761;
        resourceIdLowerW3 = 2131886763;
        resourceIdLowerX3 = 2131886764;
        // resourceIdLowerY3 = 2131886801 follows resourceIdLowerX3 = 2131886764 after a gap of 37,
        // and it still lies below the upper 3 block, which starts at 2131886807.
        resourceIdLowerY3 = 2131886801;
        resourceIdLowerZ3 = 2131886802;
        resourceIdLowerA4 = 2131886852;
        resourceIdLowerB4 = 2131886854;
        resourceIdLowerC4 = 2131886855;
        resourceIdLowerD4 = 2131886856;
        resourceIdLowerE4 = 2131886857;
        resourceIdLowerF4 = 2131886858;
        resourceIdLowerG4 = 2131886859;
        resourceIdLowerH4 = 2131886868;
        resourceIdLowerI4 = 2131886869;
        resourceIdLowerJ4 = 2131886870;
        resourceIdLowerK4 = 2131886872;
        resourceIdLowerL4 = 2131886873;
        resourceIdLowerM4 = 2131886876;
        resourceIdLowerN4 = 2131886877;
        resourceIdLowerO4 = 2131886878;
        resourceIdLowerP4 = 2131886879;
        resourceIdLowerQ4 = 2131886882;
        resourceIdLowerR4 = 2131886883;
        resourceIdLowerS4 = 2131886884;
        resourceIdLowerT4 = 2131886886;
        resourceIdLowerU4 = 2131886888;
        resourceIdLowerV4 = 2131886889;
        resourceIdLowerW4 = 2131886890;
        resourceIdLowerX4 = 2131886891;
        resourceIdLowerY4 = 2131886892;
        resourceIdLowerZ4 = 2131886893;
        resourceIdLowerA5 = 2131886955;
        resourceIdLowerB5 = 2131886957;
        resourceIdLowerC5 = 2131886958;
        resourceIdLowerD5 = 2131886959;
        resourceIdLowerE5 = 2131886960;
        resourceIdLowerF5 = 2131886961;
        resourceIdLowerG5 = 2131886962;
        resourceIdLowerH5 = 2131886966;
        resourceIdLowerI5 = 2131886968;
        resourceIdLowerJ5 = 2131886969;
        resourceIdLowerK5 = 2131886971;
        resourceIdLowerL5 = 2131886974;
        resourceIdLowerM5 = 2131886976;
        resourceIdLowerN5 = 2131886977;
        resourceIdLowerO5 = 2131886981;
        resourceIdLowerP5 = 2131886989;
        resourceIdLowerQ5 = 2131886990;
        resourceIdLowerR5 = 2131886991;
        resourceIdLowerS5 = 2131886996;
        // resourceIdLowerT5 = 2131887001 follows resourceIdLowerS5 = 2131886996. The sequence
        // keeps rising here, and the lower 5 block ends one below resourceIdUpperA5 = 2131887009.
        resourceIdLowerT5 = 2131887001;
        resourceIdLowerU5 = 2131887003;
        resourceIdLowerV5 = 2131887004;
        resourceIdLowerW5 = 2131887005;
        resourceIdLowerX5 = 2131887006;
        resourceIdLowerY5 = 2131887007;
        resourceIdLowerZ5 = 2131887008;
        resourceIdLowerA6 = 2131887053;
        resourceIdLowerB6 = 2131887054;
        resourceIdLowerC6 = 2131887060;
        resourceIdLowerD6 = 2131887061;
        resourceIdLowerE6 = 2131887062;
        resourceIdLowerF6 = 2131887063;
        resourceIdLowerG6 = 2131887065;
        resourceIdLowerH6 = 2131887071;
        resourceIdLowerI6 = 2131887072;
        resourceIdLowerJ6 = 2131887075;
        resourceIdLowerK6 = 2131887076;
        resourceIdLowerL6 = 2131887080;
        resourceIdLowerM6 = 2131887081;
        resourceIdLowerN6 = 2131887083;
        resourceIdLowerO6 = 2131887085;
        resourceIdLowerP6 = 2131887086;
        resourceIdLowerQ6 = 2131887089;
        resourceIdLowerR6 = 2131887091;
        resourceIdLowerS6 = 2131887092;
        resourceIdLowerT6 = 2131887096;
        resourceIdLowerU6 = 2131887097;
        resourceIdLowerV6 = 2131887100;
        resourceIdLowerW6 = 2131887103;
        resourceIdLowerX6 = 2131887105;
        resourceIdLowerY6 = 2131887107;
        resourceIdLowerZ6 = 2131887109;
        // resourceIdLowerA7 = 2131887154 is one above resourceIdUpperZ6 = 2131887153, and
        // resourceIdLowerH7 = 2131887174 ends the literal range.
        resourceIdLowerA7 = 2131887154;
        resourceIdLowerB7 = 2131887155;
        resourceIdLowerC7 = 2131887161;
        resourceIdLowerD7 = 2131887165;
        resourceIdLowerE7 = 2131887168;
        resourceIdLowerF7 = 2131887169;
        resourceIdLowerG7 = 2131887170;
        resourceIdLowerH7 = 2131887174;
        // From here, each named field copies an id from the generated R.string class. Its value
        // therefore follows any renumbering the resource build makes, whereas the literals above
        // keep the numbers written in this file.
        progressMessage = R.string.progress_message;
        phoneNumberMissingMessage = R.string.phone_number_missing_message;
        telephonyUnavailableTitle = R.string.telephony_unavailable_title;
        telephonyUnavailableMessage = R.string.telephony_unavailable_message;
        telephonyUnavailableButton = R.string.telephony_unavailable_button;
        photos = R.string.photos_title;
        patient_photos = R.string.photos_tab_patient;
        pending_photos = R.string.photos_tab_pending;
        select_images = R.string.photos_select_images;
        image_file_suffix = R.string.photos_image_file_suffix;
        settings = R.string.photos_settings;
        info = R.string.photos_info;
        photos_info_message = R.string.photos_info_message;
        error_file_size_limit = R.string.photos_error_file_size_limit;
        error_no_camera_permission = R.string.photos_error_no_camera_permission;
        error_no_storage_permission = R.string.photos_error_no_storage_permission;
        emptyPhotosMessage = R.string.photos_empty_pending_message;
        cancelledMessage = R.string.request_cancelled_message;
        deleteDialogTitle = R.string.photos_delete_dialog_title;
        deleteDialogMessage = R.string.photos_delete_dialog_message;
        positiveButtonText = R.string.photos_positive_button;
        negativeButtonText = R.string.photos_negative_button;
        noteHint = R.string.photos_pending_note_hint;
        noPhotosMessage = R.string.photos_no_photos_message;
        noNetworkMessage = R.string.photos_no_network_message;
        note_hint = R.string.photos_note_hint;
        alertTitle = R.string.settings_alert_title;
        // The two names cross over here. cancelLabel reads R.string.cancel, and the field named
        // cancel reads R.string.cancel_label further down.
        cancelLabel = R.string.cancel;
        changePasswordTitle = R.string.settings_change_password;
        changeUsernameTitle = R.string.settings_change_username;
        emptyFieldsMessage = R.string.settings_empty_fields_message;
        // infoDialogButton here and okButtonText below both read R.string.ok. Giving either one a
        // different resource means editing only its own assignment.
        infoDialogButton = R.string.ok;
        languageChangedKey = R.string.language_switch_key;
        languageChangedMessage = R.string.settings_language_changed_message;
        languageCodeEnglish = R.string.settings_language_code_english;
        languageCodeSpanish = R.string.settings_language_code_spanish;
        listItemFormat = R.string.settings_list_item_format;
        // loadingMessage reads the same R.string.progress_message as progressMessage, so the two
        // fields hold one id.
        loadingMessage = R.string.progress_message;
        noInternetMessage = R.string.settings_no_internet_message;
        noSubscriptionsMessage = R.string.settings_no_subscriptions_message;
        notificationPermissionMessage = R.string.settings_notification_permission_message;
        notificationPermissionTitle = R.string.settings_notification_permission_title;
        okButtonText = R.string.ok;
        openSettingsLabel = R.string.settings_open_settings;
        passwordCriteriaMessage = R.string.settings_password_criteria_message;
        passwordStrengthTooShort = R.string.settings_password_strength_too_short;
        passwordStrengthVeryWeak = R.string.settings_password_strength_very_weak;
        passwordStrengthWeak = R.string.settings_password_strength_weak;
        passwordStrengthMedium = R.string.settings_password_strength_medium;
        passwordStrengthStrong = R.string.settings_password_strength_strong;
        passwordStrengthVeryStrong = R.string.settings_password_strength_very_strong;
        selectedLanguageKey = R.string.language_key;
        settingsNoticeMessage = R.string.settings_notice_message;
        settingsTitle = R.string.settings_title;
        subscriptionLabelBoth = R.string.settings_subscription_label_both;
        subscriptionLabelPrimary = R.string.settings_subscription_label_primary;
        subscriptionLabelSecondary = R.string.settings_subscription_label_secondary;
        subscriptionsTitle = R.string.settings_subscriptions;
        validationErrorMessage = R.string.settings_validation_error_message;
        artCalendarTitle = R.string.art_calendar_title;
        noCalendarSelected = R.string.art_no_calendar_selected;
        no_data_found = R.string.art_no_data_found;
        cancel = R.string.cancel_label;
        composeTitle = R.string.msg_compose_title;
        emptyRetryText = R.string.msg_empty_retry;
        errorRetryText = R.string.msg_error_retry;
        // errorTitle reads the unprefixed R.string.error_title, which is separate from the visit
        // resource behind error_title.
        errorTitle = R.string.error_title;
        fromLabel = R.string.msg_from_label;
        inboxTabTitle = R.string.msg_inbox_tab;
        infoTipDescription = R.string.msg_info_tip_description;
        infoTipTitle = R.string.msg_info_tip_title;
        messageLabel = R.string.msg_message_label;
        messagesTitle = R.string.msg_title;
        messagesTitleWithTabs = R.string.msg_info_with_tabs;
        messagesTitleWithoutTabs = R.string.msg_info_without_tabs;
        newMessageTipDescription = R.string.msg_new_message_tip_description;
        newMessageTipTitle = R.string.msg_new_message_tip_title;
        noMessages = R.string.msg_no_messages;
        send = R.string.msg_send;
        sentTabTitle = R.string.msg_sent_tab;
        toLabel = R.string.msg_to_label;
        infoDialogMessage = R.string.notif_info_dialog_message;
        infoDialogTitle = R.string.notif_info_dialog_title;
        infoPromptDescription = R.string.info_prompt_description;
        infoPromptTitle = R.string.info_prompt_title;
        noNotificationsMessage = R.string.notif_no_notifications;
        notificationsTitle = R.string.notif_title;
        dueInDays = R.string.shots_due_in_days;
        dueInOneDay = R.string.shots_due_in_one_day;
        givenByFormat = R.string.shots_given_by;
        mapsAppNotAvailable = R.string.shots_maps_not_available;
        noShotHistoryMessage = R.string.shots_no_history;
        noUpcomingShotsMessage = R.string.shots_no_upcoming;
        officeNameFormat = R.string.shots_office_name;
        reactionTypeSText = R.string.shots_reaction_systemic;
        shotHistoryTitle = R.string.shots_history_title;
        statusOneBadge = R.string.shots_status_today_badge;
        statusOneLabel = R.string.shots_status_today;
        statusZeroBadge = R.string.shots_status_overdue_badge;
        statusZeroLabel = R.string.shots_status_overdue;
        upcomingShotsTitle = R.string.shots_upcoming_title;
        accept_terms_message = R.string.pay_accept_terms_message;
        agree_terms_and_conditions = R.string.pay_agree_terms;
        title_terms_and_conditions = R.string.pay_title_terms;
        terms_and_conditions_html = R.string.pay_terms_html;
        alert_title = R.string.pay_alert_title;
        amount_exceeds_balance_message = R.string.pay_amount_exceeds_balance;
        confirm_payment_title = R.string.pay_confirm_payment_title;
        proceed = R.string.pay_proceed;
        go_back = R.string.pay_go_back;
        // ok reads R.string.pay_ok, so it is not equal to okButtonText or infoDialogButton.
        ok = R.string.pay_ok;
        submit = R.string.pay_submit;
        enter_amount_hint = R.string.pay_enter_amount;
        enter_password_for = R.string.pay_enter_password_for;
        error_empty_password = R.string.pay_error_empty_password;
        error_invalid_amount = R.string.pay_error_invalid_amount;
        payment_exit_message = R.string.pay_exit_message;
        please_wait = R.string.pay_please_wait;
        title_payment = R.string.pay_title_payment;
        title_payment_status = R.string.pay_title_payment_status;
        title_add_card = R.string.pay_title_add_card;
        title_card_added = R.string.pay_title_card_added;
        title_saved_cards = R.string.pay_title_saved_cards;
        web_view_progress = R.string.pay_web_view_progress;
        msg_confirm_cancel_payment = R.string.pay_confirm_cancel_payment;
        cancel_payment_positive = R.string.pay_cancel_payment_yes;
        cancel_payment_negative = R.string.pay_cancel_payment_no;
        msg_confirm_cancel_add_card = R.string.pay_confirm_cancel_add_card;
        cancel_add_card_positive = R.string.pay_cancel_add_card_yes;
        cancel_add_card_negative = R.string.pay_cancel_add_card_no;
        msg_delete_card_confirmation = R.string.pay_delete_card_confirmation;
        delete_card_positive = R.string.pay_delete_card_yes;
        delete_card_negative = R.string.pay_delete_card_no;
        msg_delete_card_success = R.string.pay_delete_card_success;
        no_data_saved_cards = R.string.pay_no_saved_cards;
        saved_cards_empty_message = R.string.pay_saved_cards_empty;
        saved_cards_error_title = R.string.pay_saved_cards_error_title;
        saved_cards_progress = R.string.pay_saved_cards_progress;
        info_dialog_title = R.string.pay_info_dialog_title;
        info_dialog_html = R.string.pay_info_dialog_html;
        info_dialog_positive = R.string.pay_info_dialog_add;
        info_dialog_negative = R.string.pay_info_dialog_close;
        billingTitle = R.string.pay_billing_title;
        downloading = R.string.pay_downloading;
        documentSaveFailed = R.string.pay_document_save_failed;
        noAppToOpenFile = R.string.pay_no_app_to_open;
        openWith = R.string.pay_open_with;
        noStatements = R.string.pay_no_statements;
        refresh = R.string.pay_refresh;
        retry = R.string.pay_retry;
        // retryMessage reads R.string.pay_not_active.
        retryMessage = R.string.pay_not_active;
        promptTitle = R.string.pay_prompt_title;
        paymentTypeDefaultLabel = R.string.pay_help_with_pay;
        paymentTypeOtherLabel = R.string.pay_help_without_pay;
        cvvHintThreeDigits = R.string.pay_cvv_three;
        cvvHintFourDigits = R.string.pay_cvv_four;
        paymentTitle = R.string.pay_payment_title;
        paymentProgress = R.string.pay_payment_progress;
        // dialogPositiveButton is assigned among the payment fields but reads a visit_ resource.
        dialogPositiveButton = R.string.visit_dialog_ok;
        cancelRefillMessage = R.string.presc_cancel_refill_message;
        cancelRefillTitle = R.string.presc_cancel_refill_title;
        cancellingRefillMessage = R.string.presc_cancelling_refill_message;
        clearPharmacyMessage = R.string.presc_clear_pharmacy_message;
        clearPharmacyTitle = R.string.presc_clear_pharmacy_title;
        defaultSig = R.string.presc_default_sig;
        default_instruction = R.string.presc_default_instruction;
        detailLabel = R.string.presc_detail_label;
        dialogNegative = R.string.presc_dialog_negative;
        dialogPositive = R.string.presc_dialog_positive;
        // dialogTitle reads a pharmacy_ resource, while the presc_dialog_ pair around it does not.
        dialogTitle = R.string.pharmacy_call_dialog_title;
        editQuantityTitle = R.string.presc_edit_quantity_title;
        emptyRefillCountError = R.string.presc_empty_refill_count_error;
        empty_note = R.string.presc_empty_note;
        filter_hint_description = R.string.pharmacy_filter_hint_description;
        filter_hint_title = R.string.pharmacy_filter_hint_title;
        infoTitle = R.string.presc_info_title;
        invalidRefillCountError = R.string.presc_invalid_refill_count_error;
        linkedInfoFormat = R.string.presc_linked_info_format;
        min_search_length = R.string.pharmacy_min_search_length;
        namePlaceholder = R.string.presc_name_placeholder;
        noDataMessage = R.string.presc_no_data_message;
        no_pharmacy_found = R.string.pharmacy_none_found;
        no_quantity_instruction = R.string.presc_no_quantity_instruction;
        pharmacyHint = R.string.presc_pharmacy_hint;
        pharmacySearchTitle = R.string.pharmacy_search_title;
        pharmacyTitle = R.string.pharmacy_choose_title;
        pharmacy_info_message = R.string.pharmacy_info_message;
        pharmacy_info_title = R.string.pharmacy_info_title;
        pharmacy_title = R.string.pharmacy_title;
        prescriptionDetailsTitle = R.string.presc_details_title;
        prescriptionsTitle = R.string.presc_title;
        quantityLabel = R.string.presc_quantity_label;
        quantity_instruction = R.string.presc_quantity_instruction;
        refillAllowedInfo = R.string.presc_refill_allowed_info;
        refillHint = R.string.presc_refill_hint;
        refillHintAlternate = R.string.presc_refill_hint_alternate;
        refillNotAllowedInfo = R.string.presc_refill_not_allowed_info;
        refillNotRequestedMessage = R.string.presc_refill_not_requested_message;
        refillRequestedMessage = R.string.presc_refill_requested_message;
        refillStatusTitle = R.string.presc_refill_status_title;
        refill_alert_title = R.string.presc_refill_alert_title;
        refill_blocked_message = R.string.presc_refill_blocked_message;
        refill_not_allowed_message = R.string.presc_refill_not_allowed_message;
        savingMessage = R.string.presc_saving_message;
        statusCode1Text = R.string.presc_status_code_1;
        statusCode2Text = R.string.presc_status_code_2;
        statusCode3Text = R.string.presc_status_code_3;
        statusCode4Text = R.string.presc_status_code_4;
        telephonyNotSupported = R.string.pharmacy_telephony_not_supported;
        typeGroupOneText = R.string.presc_type_group_one;
        typeGroupTwoText = R.string.presc_type_group_two;
        datePrefix = R.string.documents_date_prefix;
        defaultDescription = R.string.documents_default_description;
        documentDownloadMessage = R.string.documents_download_message;
        documentSaveFailedMessage = R.string.documents_save_failed_message;
        // NO and noLabel read R.string.appt_no and R.string.appt_no_label, so they hold different
        // ids.
        NO = R.string.appt_no;
        Office = R.string.appt_office_visit;
        REJOIN = R.string.appt_rejoin_action;
        START_VISIT = R.string.appt_start_visit_button;
        start_visit_action_text = R.string.appt_start_action;
        klyph_alert_txt = R.string.appt_televisit_alert_title;
        klyph_visit_msg = R.string.appt_visit_msg;
        klyph_join_provider_msg = R.string.appt_join_provider_msg;
        klyph_Forms_skip_alert_msg = R.string.appt_forms_skip_alert;
        sign_forms = R.string.appt_sign_forms;
        appts_scheduled_eta_info = R.string.appt_eta_info;
        currency_val = R.string.appt_currency;
        map_not_installed = R.string.appt_map_not_installed;
        network_connectivity = R.string.appt_no_network;
        // unable_telemedicine_afterhours reads R.string.appt_payment_inactive, and policy_message
        // below reads R.string.appt_payment_title.
        unable_telemedicine_afterhours = R.string.appt_payment_inactive;
        payment_visit_msg = R.string.appt_payment_visit_msg;
        policy_message = R.string.appt_payment_title;
        policy_button_txt = R.string.appt_pay_now;
        payment_cancel = R.string.appt_payment_cancel;
        update_play_service_version = R.string.appt_update_play_services;
        copayDueFormat = R.string.appt_copay_due_format;
        copayPaidFormat = R.string.appt_copay_paid_format;
        nextAvailable = R.string.appt_next_available;
        nextAvailableDate = R.string.appt_next_available_date;
        appointmentsTitle = R.string.appt_title;
        infoHintTitle = R.string.appt_info_hint_title;
        infoHintMessage = R.string.appt_info_hint_message;
        requestAppointmentHintTitle = R.string.appt_request_hint_title;
        requestAppointmentHintMessage = R.string.appt_request_hint_message;
        appointmentsLoadError = R.string.appt_load_error;
        emptyStateFuture = R.string.appt_empty_future;
        emptyStatePast = R.string.appt_empty_past;
        emptyStatePastFuture = R.string.appt_empty_past_future;
        emptyStateRequest = R.string.appt_empty_request;
        emptyStateRequestFuture = R.string.appt_empty_request_future;
        emptyStateRequestPast = R.string.appt_empty_request_past;
        emptyStateRequestPastFuture = R.string.appt_empty_request_past_future;
        emptyStateNone = R.string.appt_empty_none;
        futureTabTitle = R.string.appt_tab_future;
        pastTabTitle = R.string.appt_tab_past;
        requestedTabTitle = R.string.appt_tab_requested;
        alternateTitle = R.string.appt_alternate_title;
        appointmentTitle = R.string.appt_request_title;
        helpIconMessage = R.string.appt_help_icon_message;
        helpTitle = R.string.appt_help_title;
        helpMessage = R.string.appt_help_message;
        infoMessage = R.string.appt_info_message;
        interactionRequiredMessage = R.string.appt_interaction_required;
        invalidDateMessage = R.string.appt_invalid_date;
        pastDateTimeMessage = R.string.appt_past_date_time;
        providerRequiredMessage = R.string.appt_provider_required;
        reasonRequiredError = R.string.appt_reason_required;
        subjectRequiredError = R.string.appt_subject_required;
        selectInteractionTitle = R.string.appt_select_interaction;
        selectOfficeTitle = R.string.appt_select_office;
        selectProviderTitle = R.string.appt_select_provider;
        submitLabel = R.string.appt_submit;
        televisitNotGrantedMessage = R.string.appt_televisit_not_granted;
        unsavedChangesTitle = R.string.appt_unsaved_title;
        unsavedChangesMessage = R.string.appt_unsaved_message;
        noteMessage = R.string.appt_note_message;
        endBeforeStart = R.string.appt_end_before_start;
        selectStartDateFirst = R.string.appt_select_start_date;
        selectStartTimeFirst = R.string.appt_select_start_time;
        invalidPhoneNumber = R.string.appt_invalid_phone;
        invalidEmailError = R.string.appt_invalid_email;
        yesLabel = R.string.appt_yes;
        noLabel = R.string.appt_no_label;
        televisit = R.string.appt_televisit;
        amount_error = R.string.visit_amount_error;
        auth_error_title = R.string.visit_auth_error_title;
        cancel_message = R.string.visit_cancel_message;
        checkInMessage = R.string.visit_check_in_progress;
        check_in = R.string.visit_check_in;
        checked_in = R.string.visit_checked_in;
        checked_in_forms = R.string.visit_checked_in_forms;
        copay_format = R.string.visit_copay_format;
        due_amount_format = R.string.visit_due_format;
        paid_amount_format = R.string.visit_paid_format;
        // error_title reads R.string.visit_error_title, not the unprefixed R.string.error_title
        // used by errorTitle.
        error_title = R.string.visit_error_title;
        eta_format = R.string.visit_eta_format;
        forms = R.string.visit_forms;
        go_back_label = R.string.visit_go_back;
        guide_message_supported = R.string.visit_guide_supported;
        guide_message_unsupported = R.string.visit_guide_unsupported;
        info_title = R.string.visit_info_title;
        no_forms = R.string.visit_no_forms;
        not_verified = R.string.visit_not_verified;
        verified = R.string.visit_verified;
        office_visit = R.string.visit_office_visit;
        // ok_label reads R.string.visit_ok, while okLabel further down reads
        // R.string.visit_ok_label.
        ok_label = R.string.visit_ok;
        sign_required_title = R.string.visit_sign_required_title;
        todays_visit_title = R.string.visit_forms_title;
        uploadSignMessage = R.string.visit_upload_sign_progress;
        negativeButtonLabel = R.string.visit_multi_cancel;
        neutralButtonLabel = R.string.visit_multi_clear;
        positiveButtonLabel = R.string.visit_multi_ok;
        selectedCountFormat = R.string.visit_selected_count;
        formSigned = R.string.visit_form_signed;
        formSignatureRequired = R.string.visit_form_signature_required;
        formOptional = R.string.visit_form_optional;
        birthDateTooOldError = R.string.visit_birth_date_too_old;
        demographicsSavedMessage = R.string.visit_demographics_saved;
        discardLabel = R.string.visit_discard;
        educationHint = R.string.visit_education_hint;
        employmentHint = R.string.visit_employment_hint;
        ethnicityHint = R.string.visit_ethnicity_hint;
        genderIdentityHint = R.string.visit_gender_identity_hint;
        maritalStatusHint = R.string.visit_marital_status_hint;
        raceHint = R.string.visit_race_hint;
        sexHint = R.string.visit_sex_hint;
        sexualOrientationHint = R.string.visit_sexual_orientation_hint;
        exitDialogTitle = R.string.visit_exit_title;
        exitDialogTitleVerified = R.string.visit_exit_title_verified;
        exitDialogMessage = R.string.visit_exit_message;
        // saveAndExit reads R.string.visit_verify_and_exit, and saveAndExitVerified on the next
        // line reads R.string.visit_save_and_exit.
        saveAndExit = R.string.visit_verify_and_exit;
        saveAndExitVerified = R.string.visit_save_and_exit;
        futureDateError = R.string.visit_future_date;
        invalidDateError = R.string.visit_invalid_date;
        invalidCellPhoneError = R.string.visit_invalid_cell_phone;
        invalidPhoneError = R.string.visit_invalid_phone;
        invalidFaxError = R.string.visit_invalid_fax;
        invalidZipError = R.string.visit_invalid_zip;
        okLabel = R.string.visit_ok_label;
        requiredFieldError = R.string.visit_required_field;
        updateButtonLabel = R.string.visit_update;
        updateDemographicsTitle = R.string.visit_update_demographics;
        verifyDemographicsTitle = R.string.visit_verify_demographics;
        // dateLayoutSendFor reads R.string.authref_send_for_received. The authref button pair
        // follows, with the unprefixed invalid_to_date between them.
        dateLayoutSendFor = R.string.authref_send_for_received;
        invalid_to_date = R.string.invalid_to_date;
        negative_button_text = R.string.authref_negative_button;
        positive_button_text = R.string.authref_positive_button;
        visitLoadingMessage = R.string.visit_loading_message;
        sessionTimeoutWarningTitle = R.string.session_timeout_warning_title;
        // This is the last assignment. A field declared without a matching assignment in this
        // block would fail compilation, so each new field needs its line here.
        sessionTimeoutWarningMessage = R.string.session_timeout_warning_message;
    }
}
