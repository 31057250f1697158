/*
 * Maps this module's data-binding layouts to their generated binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local number from 1 to 14. The
 * switch in getDataBinder then picks the binding for that number, but only after checking that the
 * view's tag equals "layout/<layout name>_0". getLayoutId works the other way, from such a tag
 * string back to the resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies returns the library's base-adapters mapper as the single dependency.
 */
package com.smart.system.infostream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.databinding.PrireRaActivityCustomDetailContentBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivityCustomDetailImgTextBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivityDebugMainBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivityDebugNativeAdBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivityDetailBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivitySearchDetailBindingImpl;
import com.smart.system.infostream.databinding.PrireRaActivityWebNativeDetailBindingImpl;
import com.smart.system.infostream.databinding.PrireRaAdlessComboItemBindingImpl;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt3BindingImpl;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt4BindingImpl;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt5BindingImpl;
import com.smart.system.infostream.databinding.PrireRaNativeAdRollViewBindingImpl;
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtImg3BindingImpl;
import com.smart.system.infostream.databinding.PrireRaWeatherActivityHomeWeatherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT = 1;

  private static final int LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT = 2;

  private static final int LAYOUT_SMARTINFOACTIVITYDEBUGMAIN = 3;

  private static final int LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD = 4;

  private static final int LAYOUT_SMARTINFOACTIVITYDETAIL = 5;

  private static final int LAYOUT_SMARTINFOACTIVITYSEARCHDETAIL = 6;

  private static final int LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL = 7;

  private static final int LAYOUT_SMARTINFOADLESSCOMBOITEM = 8;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT3 = 9;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT4 = 10;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT5 = 11;

  private static final int LAYOUT_SMARTINFONATIVEADROLLVIEW = 12;

  private static final int LAYOUT_SMARTINFONATIVEADTXTIMG3 = 13;

  private static final int LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER = 14;

  /**
   * Resource id to local layout number, sized for the 14 entries filled in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. A
    // layout left out here is never bound by this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_custom_detail_content, LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_custom_detail_img_text, LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_debug_main, LAYOUT_SMARTINFOACTIVITYDEBUGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_debug_native_ad, LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_detail, LAYOUT_SMARTINFOACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_search_detail, LAYOUT_SMARTINFOACTIVITYSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_web_native_detail, LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_adless_combo_item, LAYOUT_SMARTINFOADLESSCOMBOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_3, LAYOUT_SMARTINFONATIVEADIMGTXT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_4, LAYOUT_SMARTINFONATIVEADIMGTXT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_5, LAYOUT_SMARTINFONATIVEADIMGTXT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_roll_view, LAYOUT_SMARTINFONATIVEADROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_txt_img_3, LAYOUT_SMARTINFONATIVEADTXTIMG3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_weather_activity_home_weather, LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data-binding library's base-adapters mapper is the only dependency returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1, so an unknown id gives null
    // rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.smart_info_native_ad_roll_view
   * maps to 12. If the view's tag is "layout/smart_info_native_ad_roll_view_0", a new
   * PrireRaNativeAdRollViewBindingImpl is returned; the same id with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means layoutId is not in the table, so the tag check is skipped and the method
    // ends at return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag at all fails here with RuntimeException, before the per-layout
      // tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one string its layout accepts and then either builds
      // the matching binding or throws. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT: {
          // Only the exact tag "layout/<layout name>_0" builds the binding. For
          // smart_info_activity_detail that is "layout/smart_info_activity_detail_0", which gives
          // PrireRaActivityDetailBindingImpl. Any other tag on that layout throws
          // IllegalArgumentException showing the received tag.
          if ("layout/smart_info_activity_custom_detail_content_0".equals(tag)) {
            return new PrireRaActivityCustomDetailContentBindingImpl(bindingComponent, view);
          }
          // The exception message includes the received tag, which shows what string the view
          // actually carried.
          throw new IllegalArgumentException("The tag for smart_info_activity_custom_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT: {
          if ("layout/smart_info_activity_custom_detail_img_text_0".equals(tag)) {
            return new PrireRaActivityCustomDetailImgTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_custom_detail_img_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDEBUGMAIN: {
          if ("layout/smart_info_activity_debug_main_0".equals(tag)) {
            return new PrireRaActivityDebugMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_debug_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD: {
          if ("layout/smart_info_activity_debug_native_ad_0".equals(tag)) {
            return new PrireRaActivityDebugNativeAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_debug_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDETAIL: {
          if ("layout/smart_info_activity_detail_0".equals(tag)) {
            return new PrireRaActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYSEARCHDETAIL: {
          if ("layout/smart_info_activity_search_detail_0".equals(tag)) {
            return new PrireRaActivitySearchDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_search_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL: {
          if ("layout/smart_info_activity_web_native_detail_0".equals(tag)) {
            return new PrireRaActivityWebNativeDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_web_native_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOADLESSCOMBOITEM: {
          if ("layout/smart_info_adless_combo_item_0".equals(tag)) {
            return new PrireRaAdlessComboItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_adless_combo_item is invalid. Received: " + tag);
        }
        // The three img_txt layouts (3, 4 and 5) each have their own local number, tag string and
        // binding class, although their names differ only in the digit.
        case  LAYOUT_SMARTINFONATIVEADIMGTXT3: {
          if ("layout/smart_info_native_ad_img_txt_3_0".equals(tag)) {
            return new PrireRaNativeAdImgTxt3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADIMGTXT4: {
          if ("layout/smart_info_native_ad_img_txt_4_0".equals(tag)) {
            return new PrireRaNativeAdImgTxt4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADIMGTXT5: {
          if ("layout/smart_info_native_ad_img_txt_5_0".equals(tag)) {
            return new PrireRaNativeAdImgTxt5BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADROLLVIEW: {
          if ("layout/smart_info_native_ad_roll_view_0".equals(tag)) {
            return new PrireRaNativeAdRollViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_roll_view is invalid. Received: " + tag);
        }
        // txt_img_3 is a separate layout from img_txt_3 (local number 13 against 9), with its own
        // tag and binding.
        case  LAYOUT_SMARTINFONATIVEADTXTIMG3: {
          if ("layout/smart_info_native_ad_txt_img_3_0".equals(tag)) {
            return new PrireRaNativeAdTxtImg3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_txt_img_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER: {
          if ("layout/smart_info_weather_activity_home_weather_0".equals(tag)) {
            return new PrireRaWeatherActivityHomeWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_weather_activity_home_weather is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP. Every known layout
    // either returns a binding or throws above.
    return null;
  }

  /**
   * Turns a tag string back into its layout resource id. Example:
   * "layout/smart_info_activity_debug_main_0" gives R.layout.smart_info_activity_debug_main. A
   * null tag, or one not in the map such as one ending in "_1", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, because HashMap.get returns null for an
    // unknown key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view variant that reads the first view's tag. A null or empty array returns null before
   * any lookup, and a known layout whose first view has no tag throws RuntimeException. The switch
   * lists no layouts, so every other call ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only views[0] is checked; the tags of the other views are not read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Variable id to name, matching the constants in BR (_all = 0, clickListener = 1). This class
   * and its table are built only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Tag string to layout resource id for the same 14 layouts, the reverse of
   * INTERNAL_LAYOUT_ID_LOOKUP. It is loaded only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key ends in "_0", the only tag form getDataBinder accepts, so any tag accepted there
      // also resolves here.
      sKeys.put("layout/smart_info_activity_custom_detail_content_0", R.layout.smart_info_activity_custom_detail_content);
      sKeys.put("layout/smart_info_activity_custom_detail_img_text_0", R.layout.smart_info_activity_custom_detail_img_text);
      sKeys.put("layout/smart_info_activity_debug_main_0", R.layout.smart_info_activity_debug_main);
      sKeys.put("layout/smart_info_activity_debug_native_ad_0", R.layout.smart_info_activity_debug_native_ad);
      sKeys.put("layout/smart_info_activity_detail_0", R.layout.smart_info_activity_detail);
      sKeys.put("layout/smart_info_activity_search_detail_0", R.layout.smart_info_activity_search_detail);
      sKeys.put("layout/smart_info_activity_web_native_detail_0", R.layout.smart_info_activity_web_native_detail);
      sKeys.put("layout/smart_info_adless_combo_item_0", R.layout.smart_info_adless_combo_item);
      sKeys.put("layout/smart_info_native_ad_img_txt_3_0", R.layout.smart_info_native_ad_img_txt_3);
      sKeys.put("layout/smart_info_native_ad_img_txt_4_0", R.layout.smart_info_native_ad_img_txt_4);
      sKeys.put("layout/smart_info_native_ad_img_txt_5_0", R.layout.smart_info_native_ad_img_txt_5);
      sKeys.put("layout/smart_info_native_ad_roll_view_0", R.layout.smart_info_native_ad_roll_view);
      sKeys.put("layout/smart_info_native_ad_txt_img_3_0", R.layout.smart_info_native_ad_txt_img_3);
      sKeys.put("layout/smart_info_weather_activity_home_weather_0", R.layout.smart_info_weather_activity_home_weather);
    }
  }
}
