package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.fragment.LoginFragment;

/**
 * LoginFragmentComponent implements this type, and Builder.build returns it.
 */
public interface LoginFragmentComponent2 {

	void inject(LoginFragment loginFragment);

}
