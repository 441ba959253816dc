/*
 * Resolves which view binding to build for an inflated layout of this module. getDataBinder first
 * turns the framework layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then uses
 * the view's tag string to pick the binding class, so activity_telemedicine_mp maps to three
 * classes by the resource folder named in the tag. getLayoutId does the reverse lookup from tag to
 * layout id through LayoutIdLookup, and convertBrIdToString names binding ids through BrIdLookup.
 */
package com.ixmedex.telemedicine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.telemedicine.databinding.InputListContentBinding;
import com.ixmedex.telemedicine.databinding.TwoTextGuidelineContentBinding;
import com.ixmedex.telemedicine.databinding.TextGuidelineContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which
   * getDataBinder treats as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYTELEMEDICINEMP = 1;

  private static final int LAYOUT_CHATDIALOG = 2;

  private static final int LAYOUT_RECEIVERBUBBLE = 3;

  private static final int LAYOUT_SENDERBUBBLE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_telemedicine_mp, LAYOUT_ACTIVITYTELEMEDICINEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog, LAYOUT_CHATDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receiver_bubble, LAYOUT_RECEIVERBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sender_bubble, LAYOUT_SENDERBUBBLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the androidx base adapters mapper as the single dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all"; any other id yields null from SparseArray.get.
    String tmpBrId = BrIdLookup.brNameById.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not one of the four keys here, and the method falls
    // through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is required because it alone picks among the layout variants below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTELEMEDICINEMP: {
          // The three tags differ only in resource folder; the sw720dp, default and sw600dp
          // variants each get their own binding class, and any other tag throws.
          if("layout-sw720dp/activity_telemedicine_mp_0".equals(tag)) {
            return new com.ixmedex.telemedicine.databinding.LargeLayoutAltBinding(component, view);
          }
          if("layout/activity_telemedicine_mp_0".equals(tag)) {
            return new com.ixmedex.telemedicine.databinding.ActivityTelemedicineMpBindingImpl(component, view);
          }
          if("layout-sw600dp/activity_telemedicine_mp_0".equals(tag)) {
            return new com.ixmedex.telemedicine.databinding.LargeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_telemedicine_mp is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATDIALOG: {
          if("layout/chat_dialog_0".equals(tag)) {
            return new InputListContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVERBUBBLE: {
          if("layout/receiver_bubble_0".equals(tag)) {
            return new TwoTextGuidelineContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for receiver_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDERBUBBLE: {
          if("layout/sender_bubble_0".equals(tag)) {
            return new TextGuidelineContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sender_bubble is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Six tags map to four layout ids; an unknown tag returns 0, the same as a null tag.
    Integer tmpVal = LayoutIdLookup.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; every path in this method
    // otherwise returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(6);

    static {
      layoutIdByName.put("layout-sw720dp/activity_telemedicine_mp_0", R.layout.activity_telemedicine_mp);
      layoutIdByName.put("layout/activity_telemedicine_mp_0", R.layout.activity_telemedicine_mp);
      layoutIdByName.put("layout-sw600dp/activity_telemedicine_mp_0", R.layout.activity_telemedicine_mp);
      layoutIdByName.put("layout/chat_dialog_0", R.layout.chat_dialog);
      layoutIdByName.put("layout/receiver_bubble_0", R.layout.receiver_bubble);
      layoutIdByName.put("layout/sender_bubble_0", R.layout.sender_bubble);
    }
  }
  private static class BrIdLookup {
    static final SparseArray<String> brNameById = new SparseArray<String>(1);

    static {
      brNameById.put(0, "_all");
    }
  }
}
