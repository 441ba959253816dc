/*
 * Contract for starting authentication with a token from a host activity, and for resuming a
 * session from saved arguments.
 */
package com.ixmedex.imscare.login.presenter;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public interface AuthPresenter {
    public void authenticate(FragmentActivity context,String token);
    public void restoreSession(Bundle params);
}
