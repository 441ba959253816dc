/*
 * Declares a presenter contract, bound to a MessageView through ItemHandler, for showing the forms
 * attached to a recommended appointment.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter;

import android.graphics.Bitmap;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import java.util.ArrayList;
import java.util.HashMap;

public interface RecommendedApptFormsPresenter extends ItemHandler<MessageView> {
    /**
     * Takes the forms list plus two maps keyed by Integer: one holds a Bitmap and the other a
     * Boolean signature flag for each key.
     */
    void showRecommendedForms(RecommendedAppt recommendedAppt, ArrayList<DmForms> formsList, HashMap<Integer, Bitmap> formsBitmapMap, HashMap<Integer, Boolean> formsSignatureMap);
}
