/*
 * Republishes the televisit visit screen's view ids from the module's generated R class under
 * health.tele.visit, so screen code reads Ids.toolbar and the like instead of the module's R. Each
 * field is assigned in the static initializer rather than at its declaration, so none is a
 * compile-time constant. None can serve as a switch case label, and every value is read when Ids
 * is first initialized.
 */
package health.tele.visit;

import com.ixmedex.telemedicine.R;

/**
 * View ids of the televisit module's visit screen (TeleMedicineActivity), assigned once in the static block.
 */
public final class Ids {
  public static final int audio_button;

  public static final int audio_icon;

  public static final int audio_label;

  public static final int bottom_button_1;

  public static final int bottom_button_2;

  public static final int camera_icon;

  public static final int connecting_text;

  public static final int end_call_button;

  public static final int end_call_icon;

  public static final int loading_layout;

  public static final int publisher_container;

  public static final int subscriber_container;

  public static final int switch_camera_button;

  public static final int toolbar;

  public static final int video_button;

  public static final int video_icon;

  public static final int video_label;

  public static final int waiting_text;

  static {
    // Each field takes the R.id entry of the same name, so a renamed view id must be changed here
    // too or this block stops compiling.
    audio_button = R.id.audio_button;
    audio_icon = R.id.audio_icon;
    audio_label = R.id.audio_label;
    bottom_button_1 = R.id.bottom_button_1;
    bottom_button_2 = R.id.bottom_button_2;
    camera_icon = R.id.camera_icon;
    connecting_text = R.id.connecting_text;
    end_call_button = R.id.end_call_button;
    end_call_icon = R.id.end_call_icon;
    loading_layout = R.id.loading_layout;
    publisher_container = R.id.publisher_container;
    subscriber_container = R.id.subscriber_container;
    switch_camera_button = R.id.switch_camera_button;
    toolbar = R.id.toolbar;
    video_button = R.id.video_button;
    video_icon = R.id.video_icon;
    video_label = R.id.video_label;
    waiting_text = R.id.waiting_text;
  }
}
