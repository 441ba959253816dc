/*
 * Maps this module's layouts to their data binding classes for androidx data binding. A layout
 * resource id is first turned into a local constant from 1 to 14 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag, which must read "layout/<name>_0", then confirms
 * the layout before the matching binding is built. getLayoutId runs the other way, from tag to
 * layout id, through LayoutTagLookup, and convertBrIdToString names variable ids through
 * BrIdNameLookup. Unlisted layouts and ids give 0 or null, leaving them to the mappers from
 * collectDependencies. The lookup table, the switch and LayoutTagLookup must list the same 14
 * layouts for both directions to agree.
 */
package com.ixmedex.modules;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.databinding.AuthRefListContentBinding;
import com.ixmedex.modules.databinding.AuthorizeListBinding;
import com.ixmedex.modules.databinding.DateLayoutBinding;
import com.ixmedex.modules.databinding.FormScrollBindingImpl;
import com.ixmedex.modules.databinding.FutureAppointmentBinding;
import com.ixmedex.modules.databinding.LoadingWebLayoutBinding;
import com.ixmedex.modules.databinding.ProcedureItemBinding;
import com.ixmedex.modules.databinding.RadioChoiceBindingImpl;
import com.ixmedex.modules.databinding.RadioGroupBindingImpl;
import com.ixmedex.modules.databinding.RadioItemBindingImpl;
import com.ixmedex.modules.databinding.RecyclerListBindingImpl;
import com.ixmedex.modules.databinding.TabbedPagerBindingImpl;
import com.ixmedex.modules.databinding.WebPageBinding;
import com.ixmedex.modules.databinding.ToolbarWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants must be positive and distinct, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as a layout this class does not handle.
   */
  private static final int LAYOUT_AUTHREFFILTERFRAGMENT = 1;

  private static final int LAYOUT_AUTHREFLISTINGFRAGMENT = 2;

  private static final int LAYOUT_CHANGELANGUAGESHEET = 3;

  private static final int LAYOUT_CSVSPINNERITEM = 4;

  private static final int LAYOUT_CUSTOMLANGUAGECHANGE = 5;

  private static final int LAYOUT_DIALOGAPPOINTMENTDETAIL = 6;

  private static final int LAYOUT_DIALOGPROCEDUREDETAIL = 7;

  private static final int LAYOUT_FORMSBOTTOMSHEETDIALOG = 8;

  private static final int LAYOUT_FRAGWEBVIEW = 9;

  private static final int LAYOUT_FRAGMENTNEWFORMS = 10;

  private static final int LAYOUT_ITEMAUTHORIZATIONLIST = 11;

  private static final int LAYOUT_VIEWAUTHORIZELIST = 12;

  private static final int LAYOUT_VIEWDATELAYOUT = 13;

  private static final int LAYOUT_VIEWPAGERGENERAL = 14;

  /**
   * Capacity 14 matches the number of layouts; it is only an initial size and grows if more
   * entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are the real layout resource ids, values the local constants; LayoutIds.frag_web_view,
    // for example, maps to 9.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.auth_ref_filter_fragment, LAYOUT_AUTHREFFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.auth_ref_listing_fragment, LAYOUT_AUTHREFLISTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.change_language_sheet, LAYOUT_CHANGELANGUAGESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.csv_spinner_item, LAYOUT_CSVSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.custom_language_change, LAYOUT_CUSTOMLANGUAGECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_appointment_detail, LAYOUT_DIALOGAPPOINTMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_procedure_detail, LAYOUT_DIALOGPROCEDUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.forms_bottom_sheet_dialog, LAYOUT_FORMSBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.frag_web_view, LAYOUT_FRAGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_new_forms, LAYOUT_FRAGMENTNEWFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_authorization_list, LAYOUT_ITEMAUTHORIZATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_authorize_list, LAYOUT_VIEWAUTHORIZELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_date_layout, LAYOUT_VIEWDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_pager_general, LAYOUT_VIEWPAGERGENERAL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Data binding also consults these two mappers, the base adapters one and the telemedicine
    // module's, for layouts and ids this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmedex.telemedicine.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 8, since SparseArray.get gives null for a missing key.
    return BrIdNameLookup.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag can't be matched to its layout, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 14 has a case, and each case either returns a binding or throws,
      // so the final null is reached only for layouts outside the table.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHREFFILTERFRAGMENT: {
          // Each case compares the tag with one exact string, suffix included; a mismatch throws
          // IllegalArgumentException naming the layout and the received tag instead of trying
          // another case.
          if ("layout/auth_ref_filter_fragment_0".equals(tag)) {
            return new FormScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_ref_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHREFLISTINGFRAGMENT: {
          if ("layout/auth_ref_listing_fragment_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_ref_listing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELANGUAGESHEET: {
          if ("layout/change_language_sheet_0".equals(tag)) {
            return new RadioGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CSVSPINNERITEM: {
          if ("layout/csv_spinner_item_0".equals(tag)) {
            return new RadioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csv_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLANGUAGECHANGE: {
          if ("layout/custom_language_change_0".equals(tag)) {
            return new RadioChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_language_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPOINTMENTDETAIL: {
          if ("layout/dialog_appointment_detail_0".equals(tag)) {
            return new FutureAppointmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_appointment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROCEDUREDETAIL: {
          if ("layout/dialog_procedure_detail_0".equals(tag)) {
            return new ProcedureItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_procedure_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSBOTTOMSHEETDIALOG: {
          if ("layout/forms_bottom_sheet_dialog_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forms_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWEBVIEW: {
          // Worked example: LayoutIds.frag_web_view looks up to 9, this case is chosen, and the
          // tag "layout/frag_web_view_0" produces a LoadingWebLayoutBinding.
          if ("layout/frag_web_view_0".equals(tag)) {
            return new LoadingWebLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFORMS: {
          if ("layout/fragment_new_forms_0".equals(tag)) {
            return new ToolbarWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_forms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHORIZATIONLIST: {
          if ("layout/item_authorization_list_0".equals(tag)) {
            return new AuthRefListContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_authorization_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTHORIZELIST: {
          if ("layout/view_authorize_list_0".equals(tag)) {
            // Bindings are paired by this switch, not by name: view_authorize_list builds
            // DateLayoutBinding, and view_date_layout below builds AuthorizeListBinding.
            return new DateLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_authorize_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDATELAYOUT: {
          if ("layout/view_date_layout_0".equals(tag)) {
            return new AuthorizeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_date_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERGENERAL: {
          if ("layout/view_pager_general_0".equals(tag)) {
            return new TabbedPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_general is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from LayoutTagLookup, gives 0, the same not-found value the
    // layout lookup uses.
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, so an unknown tag can't raise
    // NullPointerException here.
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This variant is for layouts with several root views; a null or empty array gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for this module's layouts; even when the
      // tag is present the method returns null, so none of these layouts is bound through this
      // variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * As a nested holder class, the tag map is built on the first call to getLayoutId, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class LayoutTagLookup {
    /**
     * Keys must equal the strings compared in getDataBinder, so a layout found by tag here also
     * passes the tag check there.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(14);

    static {

      layoutIdByTag.put("layout/auth_ref_filter_fragment_0", LayoutIds.auth_ref_filter_fragment);

      layoutIdByTag.put("layout/auth_ref_listing_fragment_0", LayoutIds.auth_ref_listing_fragment);

      layoutIdByTag.put("layout/change_language_sheet_0", LayoutIds.change_language_sheet);

      layoutIdByTag.put("layout/csv_spinner_item_0", LayoutIds.csv_spinner_item);

      layoutIdByTag.put("layout/custom_language_change_0", LayoutIds.custom_language_change);

      layoutIdByTag.put("layout/dialog_appointment_detail_0", LayoutIds.dialog_appointment_detail);

      layoutIdByTag.put("layout/dialog_procedure_detail_0", LayoutIds.dialog_procedure_detail);

      layoutIdByTag.put("layout/forms_bottom_sheet_dialog_0", LayoutIds.forms_bottom_sheet_dialog);

      layoutIdByTag.put("layout/frag_web_view_0", LayoutIds.frag_web_view);

      layoutIdByTag.put("layout/fragment_new_forms_0", LayoutIds.fragment_new_forms);

      layoutIdByTag.put("layout/item_authorization_list_0", LayoutIds.item_authorization_list);

      layoutIdByTag.put("layout/view_authorize_list_0", LayoutIds.view_authorize_list);

      layoutIdByTag.put("layout/view_date_layout_0", LayoutIds.view_date_layout);

      layoutIdByTag.put("layout/view_pager_general_0", LayoutIds.view_pager_general);
    }
  }

  private static class BrIdNameLookup {
    /**
     * Id 0, "_all", stands for every variable at once; ids 1 to 8 each name one binding variable.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "dataModel");
      brIdNames.put(2, "model");
      brIdNames.put(3, "otherProcedure");
      brIdNames.put(4, "primaryProcedure");
      brIdNames.put(5, "procedureCount");
      brIdNames.put(6, "secondaryProcedure");
      brIdNames.put(7, "tertiaryProcedure");
      brIdNames.put(8, "visibility");
    }
  }
}
