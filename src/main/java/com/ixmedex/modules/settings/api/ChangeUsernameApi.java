package com.ixmedex.modules.settings.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.model.dao.ChangeUsernameRequestDao;

import retrofit2.http.o;

/**
 * Send Request to change username
 */
public interface ChangeUsernameApi {

  /**
   * The server reply is read as a ResponseObject that holds a String.
   */
  @o("/") public rx.c<ResponseObject<String>> changeUsername(
      @retrofit2.http.a ChangeUsernameRequestDao request);


}
