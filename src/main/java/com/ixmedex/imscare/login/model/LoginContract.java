/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.ixmedex.imscare.login.model;

public interface LoginContract {
}
