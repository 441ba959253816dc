package health.tele.visit;

import com.ixmedex.telemedicine.R;

/**
 * Drawables of the televisit module's visit screen (TeleMedicineActivity), assigned once in the static block.
 */
public final class Drawables {
  public static final int ic_audio_muted;

  public static final int ic_audio_on;

  public static final int ic_nav_back;

  public static final int ic_video_muted;

  public static final int ic_video_on;

  static {
    ic_audio_muted = R.drawable.ic_mic_off;
    ic_audio_on = R.drawable.ic_mic_on;
    ic_nav_back = R.drawable.ic_nav_back;
    ic_video_muted = R.drawable.ic_video_off;
    ic_video_on = R.drawable.ic_video_on;
  }
}
