/*
 * Marker contract with no methods, implemented by ScreenPresenterImpl.
 */
package com.ixmedex.imscare.login.presenter;

public interface ScreenPresenter {
}
