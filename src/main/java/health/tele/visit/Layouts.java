package health.tele.visit;

import com.ixmedex.telemedicine.R;

/**
 * Layout of the televisit module's visit screen (TeleMedicineActivity), assigned once in the static block.
 */
public final class Layouts {
  public static final int activity_tele_medicine;

  static {
    activity_tele_medicine = R.layout.activity_tele_medicine;
  }
}
