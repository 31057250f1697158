package com.smart.sdk.zhitouadvertise.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import log.AdLog;
import com.smart.sdk.zhitouadvertise.net.service.SplashAdService;
import com.smart.sdk.zhitouadvertise.util.IntentResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks which packages from the configured list are installed on this device and posts the result
 * together with the host package name.
 */
public class AppListReporter {

  /**
   * Holds the application context, so the singleton does not keep an Activity alive.
   */
  private Context appContext;
  private static AppListReporter instance;

  public AppListReporter(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Only the context from the first call is used; later calls return the same instance.
   */
  public synchronized static AppListReporter getInstance(Context context) {
    if (instance == null) {
      instance = new AppListReporter(context);
    }
    return instance;
  }

  public void reportInstalledApps() throws NetException {
    List<String> needAppList = new ArrayList<>();
    // With no configured list, an empty "installed" array is still posted.
    if (JJZhitouAdSDK.getConfig().getZhitouAdNeedAppList() != null) {
      for (String appname : JJZhitouAdSDK.getConfig().getZhitouAdNeedAppList()) {
        AdLog.i("InternetManager", "post ad....appname=" + appname);
        PackageInfo info = null;
        // A lookup failure only means the package is left out; it never stops the loop.
        try {
          info = appContext.getPackageManager().getPackageInfo(appname, 0);
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (info != null) {
          needAppList.add(appname);
        }
      }
    }

    // The body has the form {"pkg": host package, "installed": [names found]}.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("pkg", IntentResolver.getPackageName(appContext));
      JSONArray array = new JSONArray();
      for (String appname : needAppList) {
        array.put(appname);
      }
      AdLog.i("InternetManager", "post ad...." + array.toString());
      jsonObject.put("installed", array);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AdLog.i("InternetManager", "post ad...." + jsonObject.toString());
    SplashAdService spService = new SplashAdService(appContext.getApplicationContext());
    spService.execute(jsonObject.toString());
  }

}
