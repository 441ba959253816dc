/*
 * Turns each DMDocuments record into one list row, with a type icon chosen from the doc_type text,
 * a description with a fallback string, a prefixed and reformatted transaction date, and a
 * background that tells unread rows from read ones. createViewHolder wraps a row view in a
 * DocumentViewHolder, which looks up its child views once. bindItem then only sets values on those
 * views for the record at a position.
 */
package com.ixmedex.modules.documents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.documents.datamodels.DMDocuments;
import com.ixmedex.modules.utils.IdConstants;

import java.util.ArrayList;

public class DocumentsAdapter extends BaseRecyclerAdapter<DocumentsAdapter.DocumentViewHolder,
  DMDocuments> {

  public DocumentsAdapter(Context context, int layoutId, ArrayList<DMDocuments> list,
                          IndexedCallback listener) throws InvalidResourceIdException {
    super(context, layoutId, list, listener);
  }

  @Override
  public DocumentViewHolder createViewHolder(View view) {
    return new DocumentViewHolder(view);
  }

  @Override
  public void bindItem(DocumentViewHolder holder, int iPosition,
                                DMDocuments dmDocuments) {

    // Switching on a null String throws NullPointerException, so a null doc_type is checked first
    // and gets the same icon as an unrecognized type.
    if (dmDocuments.getDoc_type() != null) {
      switch (dmDocuments.getDoc_type()) {

        // Matching is exact and case-sensitive, so "PDF document" does not match "PDF Document"
        // and falls through to the default icon.
        case "Text Document": {
          holder.typeIcon.setImageResource(IdConstants.firstResId);
          break;
        }
        case "PDF Document": {
          holder.typeIcon.setImageResource(IdConstants.secondResId);
          break;
        }
        case "Word Document": {
          holder.typeIcon.setImageResource(IdConstants.thirdResId);
          break;
        }
        case "Image": {
          holder.typeIcon.setImageResource(IdConstants.fourthResId);
          break;
        }
        case "Media": {
          holder.typeIcon.setImageResource(IdConstants.firstResIdAlias);
          break;
        }
        default: {
          holder.typeIcon.setImageResource(IdConstants.secondResIdAlias);
        }
      }
    } else {
      holder.typeIcon.setImageResource(IdConstants.secondResIdAlias);
    }

    String description = dmDocuments.getDescription();
    // Null and empty descriptions both show the default description resource.
    if (description != null && !TextUtils.isEmpty(description)) {
      holder.descriptionText.setText(description);
    } else {
      holder.descriptionText.setText(
        getContext().getString(ResourceIds.defaultDescription));
    }

    String tranDate = dmDocuments.getTran_date();
    StringBuilder stringBuilder = new StringBuilder(
      getContext().getString(ResourceIds.datePrefix));
    // Format the transaction date
    String formattedDate = "";
    // If reformatting throws, for example on a null or malformed date, the stack trace is printed
    // and formattedDate stays empty, so the row shows only the prefix. The two patterns give the
    // expected input form and the displayed form.
    try {
      formattedDate = DateFormatUtils.reformatDate(tranDate, "yyyy-MM-dd", "dd MMM, yyyy");
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    stringBuilder.append(formattedDate);
    holder.dateText.setText(stringBuilder.toString());
    String is_read = dmDocuments.getIs_read();
    // Only an is_read of "N" or "n" marks a row unread, and null, empty or any other value counts
    // as read. Both branches set a background, so a reused row view never keeps the previous
    // record's colour.
    if (!TextUtils.isEmpty(is_read) && is_read.equalsIgnoreCase("N")) {//unread
      holder.getItemView().setBackgroundResource(ColorIds.unreadItemBackground);
    } else {//read
      holder.getItemView().setBackgroundResource(ColorIds.readItemBackground);
    }

  }


  /**
   * Caches the row's child views, found by id once in the constructor, so binding does no view
   * lookups.
   */
  static class DocumentViewHolder extends BaseViewHolder {

    private ImageView typeIcon;
    private ImageView statusIcon;
    private ImageView badgeIcon;
    private TextView descriptionText;
    private TextView dateText;

    public DocumentViewHolder(View rootView) {
      super(rootView);
      typeIcon = rootView.findViewById(ViewIds.documentTypeIcon);
      statusIcon = rootView.findViewById(ViewIds.documentStatusIcon);
      descriptionText = rootView.findViewById(ViewIds.documentDescription);
      dateText = rootView.findViewById(ViewIds.documentDate);
      badgeIcon = rootView.findViewById(ViewIds.documentBadgeIcon);
    }
  }
}
