/*
 * Empty view contract held by ScreenPresenterImpl; it declares no operations.
 */
package com.ixmedex.imscare.login.view;

public interface ScreenView {

}
