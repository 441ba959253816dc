/*
 * Holds a Context and builds a new DialogHelper2 around it on every provideUtils call.
 */
package com.ixmedex.modules.dagger.modules;

import android.content.Context;

import com.ixmedex.commonutils.utils.DialogHelper2;

public class UtilsModule {
    private Context context;

    public UtilsModule(Context context) {
        this.context = context;
    }

    DialogHelper2 provideUtils(){
        return new DialogHelper2(context);
    }
}
