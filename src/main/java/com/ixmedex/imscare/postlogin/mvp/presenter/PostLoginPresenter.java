/*
 * Presenter contract for the post-login screen. It takes its PostLoginView through handleItem and
 * adds logout and load to the base login presenter calls.
 */
package com.ixmedex.imscare.postlogin.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.imscare.login.presenter.BaseLoginPresenter;
import com.ixmedex.imscare.postlogin.mvp.view.PostLoginView;

public interface PostLoginPresenter extends ItemHandler<PostLoginView>, BaseLoginPresenter {
    void logout();
    void load();
}
