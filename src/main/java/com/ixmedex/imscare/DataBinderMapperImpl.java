/*
 * Maps layouts and binding ids to data-binding classes for this module, and points the data
 * binding library at three other mappers for everything it does not handle itself. Its own layout
 * tables are empty, so layout lookups here yield null or 0, and real bindings come from the
 * dependency mappers. Only the binding-id name table has entries.
 */
package com.ixmedex.imscare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The framework consults these mappers in addition to this one when resolving a layout.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmedex.modules.DataBinderMapperImpl());
    result.add(new com.ixmedex.telemedicine.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, and with the table empty that is every key.
    // The branch is therefore skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose root has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which callers treat as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 8.
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(9);

    static {
      // Id 0 is the name used for a change to every property of a binding.
      brIds.put(0, "_all");
      brIds.put(1, "dataModel");
      brIds.put(2, "model");
      brIds.put(3, "otherProcedure");
      brIds.put(4, "primaryProcedure");
      brIds.put(5, "procedureCount");
      brIds.put(6, "secondaryProcedure");
      brIds.put(7, "tertiaryProcedure");
      brIds.put(8, "visibility");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
