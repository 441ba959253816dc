package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.fragment.LoginFragment;

/**
 * LoginFragmentComponentImpl implements this type, and Builder.build returns it.
 */
public interface LoginFragmentComponent {

	void inject(LoginFragment loginFragment);

}
