/*
 * Maps layout resources to generated data-binding classes for one bound layout, the home weather
 * screen. A layout id is first turned into an internal code through layoutCodes. The view's tag is
 * then checked against the expected tag string, and only a match yields a binding. LayoutIdLookup
 * runs the other way, from tag to layout id, while BrIdLookup turns binding-variable ids into
 * names, and collectDependencies reports the base adapters mapper.
 */
package com.smart.sdk.weather;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.smart.sdk.weather.databinding.WeatherActivityHomeWeatherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for one entry, it maps the weather layout's resource id to code 1, which selects the
   * only real branch of the switch in getDataBinder.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(R.layout.weather_activity_home_weather, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Id 0 gives "_all" and id 1 gives "clickListener", while any other id finds nothing in the
    // SparseArray and gives null.
    return BrIdLookup.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for an absent key, so a layout not registered in layoutCodes fails
    // the id > 0 test and yields null.
    int id = layoutCodes.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  1: {
          // The tag must equal the one registered in LayoutIdLookup, so a view inflated with any
          // other tag throws instead of being bound to the wrong layout.
          if ("layout/weather_activity_home_weather_0".equals(tag)) {
            return new WeatherActivityHomeWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_activity_home_weather is invalid. Received: " + tag);
        }
        default: {
          return null;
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
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // An unknown tag maps to 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so the tag lookup cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutCodes.get(layoutId);
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "clickListener");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);
    static {
      layoutIds.put("layout/weather_activity_home_weather_0",
                    com.smart.sdk.weather.R.layout.weather_activity_home_weather);
    }
  }
}
