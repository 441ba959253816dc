/*
 * Contract for letting go of a login presenter's resources; LoginPresenter extends it.
 */
package com.ixmedex.imscare.login.presenter;

public interface BaseLoginPresenter {
    public void release();

}
