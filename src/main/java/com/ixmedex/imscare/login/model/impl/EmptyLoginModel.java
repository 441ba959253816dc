/*
 * Implements LoginContract with no members and adds no behavior.
 */
package com.ixmedex.imscare.login.model.impl;

import com.ixmedex.imscare.login.model.LoginContract;

public class EmptyLoginModel implements LoginContract {
}
