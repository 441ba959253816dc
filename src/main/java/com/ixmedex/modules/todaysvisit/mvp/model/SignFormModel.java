/*
 * Declares the upload of signed forms for an appointment; the form list is matched by index with
 * the signature and checked maps, and the outcome goes to the SignFormView given to accept.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import android.graphics.Bitmap;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.util.ArrayList;
import java.util.HashMap;

public interface SignFormModel extends ValueConsumer<SignFormView> {
    void uploadSignedForms(RecommendedAppt recommendedAppt, ArrayList<DmForms> formList,
                           HashMap<Integer, Bitmap> signatureList, HashMap<Integer, Boolean> checkedList);
}
