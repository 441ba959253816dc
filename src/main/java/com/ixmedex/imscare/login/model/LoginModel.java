/*
 * Login entry points: one driven by a Bundle, one by a clinic code within an activity, both
 * reporting through LoginCallback.
 */
package com.ixmedex.imscare.login.model;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public interface LoginModel {
  void login(Bundle bundle, LoginCallback listener);

  void signInWithOtherClinic(FragmentActivity context, String strClinicCode, LoginCallback callback);
}
