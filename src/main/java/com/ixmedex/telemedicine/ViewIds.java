/*
 * Gives each view id from R.id a field, so code looks views up through ViewIds. Because the static
 * block sets the fields, they are plain static final ints and not compile-time constants: they
 * cannot label a switch case, and compiling a caller does not copy the number into it. camelCase
 * fields map to the snake_case id of the same words, while snake_case fields use the id name
 * unchanged.
 */
package com.ixmedex.telemedicine;

/**
 * View ids of the video visit screens and their bindings, assigned once in the static block.
 */
public final class ViewIds {
  /**
   * A field differs from its id only in case style. Renaming a field leaves the id alone, but
   * renaming an id in a layout means changing the matching assignment in the static block.
   */
  public static final int audioIcon;

  public static final int audioLabel;

  public static final int audioToggleButton;

  public static final int background;

  public static final int bottomLayout;

  /**
   * Declarations and assignments both follow the ASCII order of field names, where a capital sorts
   * before an underscore, so bottomLayout comes before bottom_bar.
   */
  public static final int bottom_bar;

  public static final int cameraSwitchButton;

  public static final int constraint_four;

  public static final int constraint_one;

  public static final int constraint_three;

  public static final int constraint_two;

  public static final int content;

  public static final int content_layout;

  /**
   * controlsLayout and controls_layout both map to R.id.controls_layout, so either name finds the
   * same view; changing one assignment without the other would split them.
   */
  public static final int controlsLayout;

  public static final int controls_layout;

  public static final int controls_row;

  public static final int delete_icon;

  public static final int desc_container;

  public static final int desc_guideline;

  public static final int desc_two_container;

  public static final int desc_two_guideline;

  public static final int divider;

  public static final int divider_view;

  public static final int endCallButton;

  public static final int endCallIcon;

  public static final int fifth_control;

  public static final int fifth_control_icon;

  public static final int first_control;

  public static final int first_control_icon;

  public static final int first_control_label;

  /**
   * The first_ to fourth_ tile and control fields each map to the id with the same name.
   * findViewById with one of them on a layout that lacks it returns null.
   */
  public static final int first_tile;

  public static final int first_tile_action_holder;

  public static final int first_tile_extra_holder;

  public static final int first_tile_extra_icon;

  public static final int first_tile_frame;

  public static final int first_tile_holder;

  public static final int first_tile_icon;

  public static final int first_tile_image;

  public static final int first_tile_label;

  public static final int first_tile_overlay;

  public static final int first_tile_sub_label;

  public static final int fourth_control;

  public static final int fourth_control_icon;

  public static final int fourth_tile;

  public static final int fourth_tile_frame;

  public static final int fourth_tile_holder;

  public static final int fourth_tile_icon;

  public static final int fourth_tile_image;

  public static final int fourth_tile_indicator;

  public static final int fourth_tile_label;

  public static final int frame_four;

  public static final int frame_one;

  public static final int frame_three;

  public static final int frame_two;

  /**
   * headerImage maps to header_image: each capital becomes an underscore and a lowercase letter.
   */
  public static final int headerImage;

  /**
   * The image_ fields run in alphabetical, not numeric, order, so image_eight comes before
   * image_one; the relative_ and text_ fields follow the same rule.
   */
  public static final int image_eight;

  public static final int image_eleven;

  public static final int image_fifteen;

  public static final int image_five;

  public static final int image_four;

  public static final int image_fourteen;

  public static final int image_nine;

  public static final int image_one;

  public static final int image_seven;

  public static final int image_seventeen;

  public static final int image_six;

  public static final int image_sixteen;

  public static final int image_ten;

  public static final int image_thirteen;

  public static final int image_three;

  public static final int image_twelve;

  public static final int image_two;

  /**
   * input_edit_text follows the image_ fields because n sorts after m.
   */
  public static final int input_edit_text;

  public static final int item_list;

  public static final int linear_one;

  public static final int linear_three;

  public static final int linear_two;

  public static final int localContainer;

  public static final int localInfoLayout;

  public static final int localNameText;

  public static final int localPlatformIcon;

  /**
   * publisherContainer and subscriberContainer map to publisher_container and
   * subscriber_container, two separate ids.
   */
  public static final int publisherContainer;

  public static final int relative_eight;

  public static final int relative_eleven;

  public static final int relative_five;

  public static final int relative_four;

  public static final int relative_main;

  public static final int relative_nine;

  public static final int relative_one;

  public static final int relative_seven;

  public static final int relative_six;

  public static final int relative_ten;

  public static final int relative_thirteen;

  public static final int relative_three;

  public static final int relative_twelve;

  public static final int relative_two;

  public static final int second_control;

  public static final int second_control_icon;

  public static final int second_control_label;

  public static final int second_tile;

  public static final int second_tile_frame;

  public static final int second_tile_holder;

  public static final int second_tile_icon;

  public static final int second_tile_image;

  public static final int second_tile_indicator;

  public static final int second_tile_label;

  public static final int subscriberContainer;

  public static final int subscriberInfoLayout;

  public static final int subscriberNameText;

  public static final int subscriberPlatformIcon;

  /**
   * The digit stays as it is: text2_guideline maps to text2_guideline and sorts before the text_
   * fields because 2 comes before an underscore.
   */
  public static final int text2_guideline;

  public static final int text_desc_two;

  public static final int text_five;

  public static final int text_four;

  public static final int text_one;

  public static final int text_seven;

  public static final int text_six;

  public static final int text_three;

  public static final int text_two;

  public static final int third_control;

  public static final int third_control_icon;

  public static final int third_tile;

  public static final int third_tile_frame;

  public static final int third_tile_holder;

  public static final int third_tile_icon;

  public static final int third_tile_image;

  public static final int third_tile_indicator;

  public static final int third_tile_label;

  /**
   * The thumbnail fields map to thumbnail_container, thumbnail_icon, thumbnail_info_layout and
   * thumbnail_text.
   */
  public static final int thumbnailContainer;

  public static final int thumbnailIcon;

  public static final int thumbnailInfoLayout;

  public static final int thumbnailText;

  public static final int tile_area;

  public static final int timerText;

  public static final int toolbar;

  public static final int videoIcon;

  public static final int videoLabel;

  public static final int videoToggleButton;

  public static final int waitingLayout;

  public static final int waitingText;

  static {
    // The block runs once, when ViewIds is first used. It sets every field before any other class
    // can read one, because reading a static field starts the class's initialization.
    audioIcon = R.id.audio_icon;
    audioLabel = R.id.audio_label;
    audioToggleButton = R.id.audio_toggle_button;
    background = R.id.background;
    bottomLayout = R.id.bottom_layout;
    bottom_bar = R.id.bottom_bar;
    cameraSwitchButton = R.id.camera_switch_button;
    constraint_four = R.id.constraint_four;
    constraint_one = R.id.constraint_one;
    constraint_three = R.id.constraint_three;
    constraint_two = R.id.constraint_two;
    content = R.id.content;
    content_layout = R.id.content_layout;
    // Both aliases for controls_layout are set here, one after the other; a new alias needs its
    // own line, since a blank final must be assigned.
    controlsLayout = R.id.controls_layout;
    controls_layout = R.id.controls_layout;
    controls_row = R.id.controls_row;
    delete_icon = R.id.delete_icon;
    desc_container = R.id.desc_container;
    desc_guideline = R.id.desc_guideline;
    desc_two_container = R.id.desc_two_container;
    desc_two_guideline = R.id.desc_two_guideline;
    divider = R.id.divider;
    divider_view = R.id.divider_view;
    endCallButton = R.id.end_call_button;
    endCallIcon = R.id.end_call_icon;
    fifth_control = R.id.fifth_control;
    fifth_control_icon = R.id.fifth_control_icon;
    first_control = R.id.first_control;
    first_control_icon = R.id.first_control_icon;
    first_control_label = R.id.first_control_label;
    first_tile = R.id.first_tile;
    first_tile_action_holder = R.id.first_tile_action_holder;
    first_tile_extra_holder = R.id.first_tile_extra_holder;
    first_tile_extra_icon = R.id.first_tile_extra_icon;
    first_tile_frame = R.id.first_tile_frame;
    first_tile_holder = R.id.first_tile_holder;
    first_tile_icon = R.id.first_tile_icon;
    first_tile_image = R.id.first_tile_image;
    first_tile_label = R.id.first_tile_label;
    first_tile_overlay = R.id.first_tile_overlay;
    first_tile_sub_label = R.id.first_tile_sub_label;
    fourth_control = R.id.fourth_control;
    fourth_control_icon = R.id.fourth_control_icon;
    fourth_tile = R.id.fourth_tile;
    fourth_tile_frame = R.id.fourth_tile_frame;
    fourth_tile_holder = R.id.fourth_tile_holder;
    fourth_tile_icon = R.id.fourth_tile_icon;
    fourth_tile_image = R.id.fourth_tile_image;
    fourth_tile_indicator = R.id.fourth_tile_indicator;
    fourth_tile_label = R.id.fourth_tile_label;
    frame_four = R.id.frame_four;
    frame_one = R.id.frame_one;
    frame_three = R.id.frame_three;
    frame_two = R.id.frame_two;
    // The single camelCase-to-snake_case rule covers this and every other camelCase field in the
    // block.
    headerImage = R.id.header_image;
    image_eight = R.id.image_eight;
    image_eleven = R.id.image_eleven;
    image_fifteen = R.id.image_fifteen;
    image_five = R.id.image_five;
    image_four = R.id.image_four;
    image_fourteen = R.id.image_fourteen;
    image_nine = R.id.image_nine;
    image_one = R.id.image_one;
    image_seven = R.id.image_seven;
    image_seventeen = R.id.image_seventeen;
    image_six = R.id.image_six;
    image_sixteen = R.id.image_sixteen;
    image_ten = R.id.image_ten;
    image_thirteen = R.id.image_thirteen;
    image_three = R.id.image_three;
    image_twelve = R.id.image_twelve;
    image_two = R.id.image_two;
    input_edit_text = R.id.input_edit_text;
    item_list = R.id.item_list;
    linear_one = R.id.linear_one;
    linear_three = R.id.linear_three;
    linear_two = R.id.linear_two;
    localContainer = R.id.local_container;
    localInfoLayout = R.id.local_info_layout;
    localNameText = R.id.local_name_text;
    localPlatformIcon = R.id.local_platform_icon;
    publisherContainer = R.id.publisher_container;
    relative_eight = R.id.relative_eight;
    relative_eleven = R.id.relative_eleven;
    relative_five = R.id.relative_five;
    relative_four = R.id.relative_four;
    relative_main = R.id.relative_main;
    relative_nine = R.id.relative_nine;
    relative_one = R.id.relative_one;
    relative_seven = R.id.relative_seven;
    relative_six = R.id.relative_six;
    relative_ten = R.id.relative_ten;
    relative_thirteen = R.id.relative_thirteen;
    relative_three = R.id.relative_three;
    relative_twelve = R.id.relative_twelve;
    relative_two = R.id.relative_two;
    second_control = R.id.second_control;
    second_control_icon = R.id.second_control_icon;
    second_control_label = R.id.second_control_label;
    second_tile = R.id.second_tile;
    second_tile_frame = R.id.second_tile_frame;
    second_tile_holder = R.id.second_tile_holder;
    second_tile_icon = R.id.second_tile_icon;
    second_tile_image = R.id.second_tile_image;
    second_tile_indicator = R.id.second_tile_indicator;
    second_tile_label = R.id.second_tile_label;
    subscriberContainer = R.id.subscriber_container;
    subscriberInfoLayout = R.id.subscriber_info_layout;
    subscriberNameText = R.id.subscriber_name_text;
    subscriberPlatformIcon = R.id.subscriber_platform_icon;
    // The id keeps the field's digit unchanged.
    text2_guideline = R.id.text2_guideline;
    text_desc_two = R.id.text_desc_two;
    text_five = R.id.text_five;
    text_four = R.id.text_four;
    text_one = R.id.text_one;
    text_seven = R.id.text_seven;
    text_six = R.id.text_six;
    text_three = R.id.text_three;
    text_two = R.id.text_two;
    third_control = R.id.third_control;
    third_control_icon = R.id.third_control_icon;
    third_tile = R.id.third_tile;
    third_tile_frame = R.id.third_tile_frame;
    third_tile_holder = R.id.third_tile_holder;
    third_tile_icon = R.id.third_tile_icon;
    third_tile_image = R.id.third_tile_image;
    third_tile_indicator = R.id.third_tile_indicator;
    third_tile_label = R.id.third_tile_label;
    thumbnailContainer = R.id.thumbnail_container;
    thumbnailIcon = R.id.thumbnail_icon;
    thumbnailInfoLayout = R.id.thumbnail_info_layout;
    thumbnailText = R.id.thumbnail_text;
    tile_area = R.id.tile_area;
    timerText = R.id.timer_text;
    toolbar = R.id.toolbar;
    videoIcon = R.id.video_icon;
    videoLabel = R.id.video_label;
    // videoToggleButton maps to video_toggle_button, matching audioToggleButton's
    // audio_toggle_button.
    videoToggleButton = R.id.video_toggle_button;
    waitingLayout = R.id.waiting_layout;
    waitingText = R.id.waiting_text;
  }
}
