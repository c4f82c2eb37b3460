/*
 * Turns an inflated view's layout resource id into the matching generated binding class for the
 * twelve layouts listed here. A layout id is first converted through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small local constant. The switch in getDataBinder picks a case by that constant, and the
 * view's tag string must then match the expected tag before the binding is built. getLayoutId runs
 * the other way, from tag string back to layout id, and convertBrIdToString turns BR ids back into
 * names. The lookup tables are static and filled once, so they must stay in step with each other
 * and with BR.
 */
package org.sylavex.snookercounterpro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.sylavex.snookercounterpro.databinding.ActivityMatchStatsBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentAccessToPremiumDialogBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentAppNewsBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentAppNewsPreviewBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentCameraPreviewHelpDialogBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentMainSettingsBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentMatchDrawerBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentOverlayCameraViewBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentPhotoListBindingImpl;
import org.sylavex.snookercounterpro.databinding.FragmentTakePhotoBindingImpl;
import org.sylavex.snookercounterpro.databinding.ItemViewAppNewsBindingImpl;
import org.sylavex.snookercounterpro.databinding.ViewItemPhotoListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYMATCHSTATS = 1;

  private static final int LAYOUT_FRAGMENTACCESSTOPREMIUMDIALOG = 2;

  private static final int LAYOUT_FRAGMENTAPPNEWS = 3;

  private static final int LAYOUT_FRAGMENTAPPNEWSPREVIEW = 4;

  private static final int LAYOUT_FRAGMENTCAMERAPREVIEWHELPDIALOG = 5;

  private static final int LAYOUT_FRAGMENTMAINSETTINGS = 6;

  private static final int LAYOUT_FRAGMENTMATCHDRAWER = 7;

  private static final int LAYOUT_FRAGMENTOVERLAYCAMERAVIEW = 8;

  private static final int LAYOUT_FRAGMENTPHOTOLIST = 9;

  private static final int LAYOUT_FRAGMENTTAKEPHOTO = 10;

  private static final int LAYOUT_ITEMVIEWAPPNEWS = 11;

  private static final int LAYOUT_VIEWITEMPHOTOLIST = 12;

  /**
   * Maps R.layout ids to the LAYOUT_ constants used by the switch; the initial capacity of 12
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_stats, LAYOUT_ACTIVITYMATCHSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_to_premium_dialog, LAYOUT_FRAGMENTACCESSTOPREMIUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_news, LAYOUT_FRAGMENTAPPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_news_preview, LAYOUT_FRAGMENTAPPNEWSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_preview_help_dialog, LAYOUT_FRAGMENTCAMERAPREVIEWHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings, LAYOUT_FRAGMENTMAINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_drawer, LAYOUT_FRAGMENTMATCHDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overlay_camera_view, LAYOUT_FRAGMENTOVERLAYCAMERAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_list, LAYOUT_FRAGMENTPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_photo, LAYOUT_FRAGMENTTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_app_news, LAYOUT_ITEMVIEWAPPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_photo_list, LAYOUT_VIEWITEMPHOTOLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module or an unlisted layout yields 0 here, and the method then
    // returns null at the end; for example, R.layout.fragment_photo_list yields 9 and reaches the
    // LAYOUT_FRAGMENTPHOTOLIST case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the tag is required to pick the binding, so an untagged view is an
      // error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMATCHSTATS: {
          // Each case accepts only the exact _0 tag string, so a view tagged for a different
          // layout throws IllegalArgumentException carrying the received tag instead of binding
          // the wrong class.
          if ("layout/activity_match_stats_0".equals(tag)) {
            return new ActivityMatchStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSTOPREMIUMDIALOG: {
          if ("layout/fragment_access_to_premium_dialog_0".equals(tag)) {
            return new FragmentAccessToPremiumDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_to_premium_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPNEWS: {
          if ("layout/fragment_app_news_0".equals(tag)) {
            return new FragmentAppNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPNEWSPREVIEW: {
          if ("layout/fragment_app_news_preview_0".equals(tag)) {
            return new FragmentAppNewsPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_news_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPREVIEWHELPDIALOG: {
          if ("layout/fragment_camera_preview_help_dialog_0".equals(tag)) {
            return new FragmentCameraPreviewHelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_preview_help_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSETTINGS: {
          if ("layout/fragment_main_settings_0".equals(tag)) {
            return new FragmentMainSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHDRAWER: {
          if ("layout/fragment_match_drawer_0".equals(tag)) {
            return new FragmentMatchDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERLAYCAMERAVIEW: {
          if ("layout/fragment_overlay_camera_view_0".equals(tag)) {
            return new FragmentOverlayCameraViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overlay_camera_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOLIST: {
          if ("layout/fragment_photo_list_0".equals(tag)) {
            return new FragmentPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKEPHOTO: {
          if ("layout/fragment_take_photo_0".equals(tag)) {
            return new FragmentTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWAPPNEWS: {
          if ("layout/item_view_app_news_0".equals(tag)) {
            return new ItemViewAppNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_app_news is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPHOTOLIST: {
          if ("layout/view_item_photo_list_0".equals(tag)) {
            return new ViewItemPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_photo_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since every local code from 1 to
    // 12 has a case.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a recognized layout with a tagged first view falls through to
      // null here; the single-view overload above is the one that builds bindings.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, using the same tag format that the
   * getDataBinder cases compare against.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null tag and an unknown tag both give 0; testing tmpVal first avoids unboxing a null
    // Integer, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 give null, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call returns a new list holding one new instance of the data binding library's base
    // adapters mapper, so the framework can also consult that mapper for ids this one does not
    // know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access to InnerBrLookup, not when
   * DataBinderMapperImpl loads. Its keys must equal the BR constants; for example, 2 maps to stats
   * just as BR.stats is 2.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "news");
      sKeys.put(2, "stats");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Also built lazily, on first use by getLayoutId. Each key is the same string a getDataBinder
   * case tests, so adding a layout means updating this table, INTERNAL_LAYOUT_ID_LOOKUP, a LAYOUT_
   * constant and a switch case together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_match_stats_0", org.sylavex.snookercounterpro.R.layout.activity_match_stats);
      sKeys.put("layout/fragment_access_to_premium_dialog_0", org.sylavex.snookercounterpro.R.layout.fragment_access_to_premium_dialog);
      sKeys.put("layout/fragment_app_news_0", org.sylavex.snookercounterpro.R.layout.fragment_app_news);
      sKeys.put("layout/fragment_app_news_preview_0", org.sylavex.snookercounterpro.R.layout.fragment_app_news_preview);
      sKeys.put("layout/fragment_camera_preview_help_dialog_0", org.sylavex.snookercounterpro.R.layout.fragment_camera_preview_help_dialog);
      sKeys.put("layout/fragment_main_settings_0", org.sylavex.snookercounterpro.R.layout.fragment_main_settings);
      sKeys.put("layout/fragment_match_drawer_0", org.sylavex.snookercounterpro.R.layout.fragment_match_drawer);
      sKeys.put("layout/fragment_overlay_camera_view_0", org.sylavex.snookercounterpro.R.layout.fragment_overlay_camera_view);
      sKeys.put("layout/fragment_photo_list_0", org.sylavex.snookercounterpro.R.layout.fragment_photo_list);
      sKeys.put("layout/fragment_take_photo_0", org.sylavex.snookercounterpro.R.layout.fragment_take_photo);
      sKeys.put("layout/item_view_app_news_0", org.sylavex.snookercounterpro.R.layout.item_view_app_news);
      sKeys.put("layout/view_item_photo_list_0", org.sylavex.snookercounterpro.R.layout.view_item_photo_list);
    }
  }
}
