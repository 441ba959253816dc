package com.ixmedex.imscare.login.model.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.imscare.login.api.ThemeApi;
import com.ixmedex.imscare.login.model.BaseView;
import com.ixmedex.imscare.login.model.dao.DmTheme;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.CommandRequest;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.session.SessionPrefs;

import retrofit2.Retrofit;

/**
 * Loads the clinic's portal theme (ThemeApi, command GET_THEME) for the login and post-login
 * models. The colours are kept in SessionPrefs (InitialActivity applies them again on a later
 * start) and in ThemeColors (primary as the orange colour, accent as the black one); the view then
 * gets the primary colour, the logo URL and the login page parameters through
 * onParametersReceived, or onFailure when the theme cannot be loaded.
 */
public abstract class ThemeManager<V extends BaseView> {

    protected void loadPortalTheme(Context context, Retrofit retrofit, V view) {
        ApiRequestHandler<DmTheme> handler = PatientAppApplication.getAppComponent(context).getNetworkClient();
        handler.executeWrapped(retrofit.create(ThemeApi.class).getTheme(new CommandRequest("GET_THEME")),
                new ResponseCallback<DmTheme>() {
                    @Override
                    public void onSuccess(DmTheme theme, String description) {
                        int primary = ThemeColors.getInstance().getOrangeColor();
                        if (!TextUtils.isEmpty(theme.getPrimaryColor())) {
                            SessionPrefs.setPrimaryColor(context, theme.getPrimaryColor());
                            primary = Color.parseColor(theme.getPrimaryColor());
                            ThemeColors.getInstance().setOrangeColor(primary);
                        }
                        if (!TextUtils.isEmpty(theme.getAccentColor())) {
                            SessionPrefs.setAccentColor(context, theme.getAccentColor());
                            ThemeColors.getInstance().setBlackColor(Color.parseColor(theme.getAccentColor()));
                        }
                        SessionPrefs.setLogo(context, theme.getLogo());
                        view.onParametersReceived(primary, theme.getLogo(), theme.getParametersResponseDao());
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        view.onFailure();
                    }

                    @Override
                    public void onServerError(int statusCode, String description, DmTheme data) {
                        view.onFailure();
                    }
                });
    }
}
