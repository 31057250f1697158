/*
 * Routes data binding requests for three layouts to their generated binding classes. A layout
 * resource id is first turned into a local code through layoutCodes. The view's tag is then
 * checked against the expected "layout/<name>_0" string before the binding is built. getLayoutId
 * does the reverse lookup from tag to resource id, and convertBrIdToString turns a binding field
 * id into its name. collectDependencies returns the mappers of two other modules.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivityAboutBindingImpl;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivitySettingBindingImpl;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoFragmentHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_INFOACTIVITYABOUT = 1;

  private static final int LAYOUT_INFOACTIVITYSETTING = 2;

  private static final int LAYOUT_INFOFRAGMENTHOME = 3;

  /**
   * Maps each layout resource id to a local code from 1 to 3; a missing key reads as 0, which is
   * why 0 is never used as a code.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_activity_about, LAYOUT_INFOACTIVITYABOUT);
    layoutCodes.put(com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_activity_setting, LAYOUT_INFOACTIVITYSETTING);
    layoutCodes.put(com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_fragment_home, LAYOUT_INFOFRAGMENTHOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.smart.sdk.weather.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 from the SparseIntArray, skips the block below and ends in a
    // null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a tag; a missing tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INFOACTIVITYABOUT: {
          // The tag must equal this string exactly; any other value raises an
          // IllegalArgumentException that names the tag received.
          if ("layout/info_activity_about_0".equals(tag)) {
            return new InfoActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOACTIVITYSETTING: {
          if ("layout/info_activity_setting_0".equals(tag)) {
            return new InfoActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOFRAGMENTHOME: {
          if ("layout/info_fragment_home_0".equals(tag)) {
            return new InfoFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_fragment_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and 1 gives "clickListener"; any other id gives null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, so 0 means no layout here; for example
    // "layout/info_fragment_home_0" maps to the info_fragment_home resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the first view's tag is
    // checked, and no layout code has a case in the switch, so the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/info_activity_about_0", com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_activity_about);
      sKeys.put("layout/info_activity_setting_0", com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_activity_setting);
      sKeys.put("layout/info_fragment_home_0", com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.layout.info_fragment_home);
    }
  }
}
