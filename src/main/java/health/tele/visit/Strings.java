/*
 * Republishes the visit screen's string resource ids from the telemedicine module's R class under
 * shorter names, so screen code reads Strings.ok and the like. Because the fields are assigned in
 * the static initializer, none is a compile-time constant.
 */
package health.tele.visit;

import com.ixmedex.telemedicine.R;

/**
 * Strings of the televisit module's visit screen (TeleMedicineActivity), assigned once in the static block.
 */
public final class Strings {
  public static final int call_ended;

  public static final int call_error;

  public static final int default_title;

  public static final int end_call_message_go;

  public static final int end_call_message_patient;

  public static final int end_call_title;

  public static final int error_title;

  public static final int go_cancel;

  public static final int go_confirm;

  public static final int ok;

  public static final int patient_cancel;

  public static final int televisit_label;

  static {
    // Names do not always follow the resource: call_ended reads televisit_visit_ended_message, ok
    // reads televisit_ok_button, and go_confirm and go_cancel read the positive and negative
    // end-call buttons.
    call_ended = R.string.televisit_visit_ended_message;
    call_error = R.string.televisit_call_error;
    default_title = R.string.televisit_default_title;
    end_call_message_go = R.string.televisit_end_call_message_go;
    end_call_message_patient = R.string.televisit_end_call_message_patient;
    end_call_title = R.string.televisit_end_call_title;
    error_title = R.string.televisit_error_title;
    go_cancel = R.string.televisit_end_call_negative_go;
    go_confirm = R.string.televisit_end_call_positive_go;
    ok = R.string.televisit_ok_button;
    patient_cancel = R.string.televisit_patient_cancel;
    televisit_label = R.string.televisit_label;
  }
}
