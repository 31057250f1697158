package com.smart.sdk.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.sdk.weather.WeatherSdkConfig;
import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.FnRunnable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather SDK's config and the current weather of a city, from the weather server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoModelTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 3000 times at 10 ms, about 30 s, within the 60 s timeout; it does not assert, so
     * each caller checks the answer itself.
     */
    private static void waitFor(Object[] answer) throws InterruptedException {
        for (int i = 0; i < 3000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 60000)
    public void theSignedRequestGivesTheAskedCitysWeather() throws Exception {
        WeatherSdk.init(RuntimeEnvironment.getApplication(),
                new WeatherSdkConfig.Builder().setAppName("test").setSmartLibsChannel("test").build());
        final Object[] config = new Object[1];
        // The config comes first because its secret signs the weather request.
        ConfigManager2.getConfigInfoModel().loadConfigInfo(WeatherSdk.getContext(), true, true, new ConfigManager.ConfigCallback() {
            @Override
            public void onResult(ConfigInfoBean bean, int code) {
                config[0] = bean;
            }
        });
        waitFor(config);
        assertNotNull("the signing secret from config/base.do", ConfigManager2.getConfigInfo().getSecret());

        LocationBean shanghai = new LocationBean(true);
        shanghai.setDistrict("黄浦区");
        shanghai.setCode("310101");
        final Object[] weather = new Object[1];
        ConfigManager2.getWeatherInfoModel().requestWeather(shanghai, true, new FnRunnable<WeatherBean>() {
            @Override
            public void call(WeatherBean w) {
                // A null answer is stored as "failed" so waiting stops at once; the cast below
                // then fails the test instead of a 30 s wait.
                weather[0] = w == null ? "failed" : w;
            }
        });
        waitFor(weather);
        WeatherBean w = (WeatherBean) weather[0];
        assertEquals("上海市", w.getAreaInfo().getCity());
        assertEquals("9", w.getCurrent().getTemperature());
        assertEquals("多云", w.getCurrent().getWeather());
    }

    @Test(timeout = 60000)
    public void aListenerThatStopsListeningDoesNotKeepTheNextFromTheWeather() throws Exception {
        WeatherSdk.init(RuntimeEnvironment.getApplication(),
                new WeatherSdkConfig.Builder().setAppName("test").setSmartLibsChannel("test").build());
        final WeatherInfoModel model = ConfigManager2.getWeatherInfoModel();
        final Object[] heard = new Object[1];
        // Both listeners share one key; the first removes itself while being notified, and the
        // second must still be called.
        model.addListener("current_location", new WeatherInfoModel.OnWeatherChangedListener() {
            @Override
            public void onWeatherChanged(WeatherBean weather) {
                model.removeListener("current_location", this); // e.g. a widget closed meanwhile
            }
        });
        model.addListener("current_location", new WeatherInfoModel.OnWeatherChangedListener() {
            @Override
            public void onWeatherChanged(WeatherBean weather) {
                heard[0] = weather;
            }
        });
        LocationBean here = new LocationBean(true);
        here.setDistrict("黄浦区");
        here.setCode("310101");
        // No callback: the answer is seen only through the listeners.
        model.requestWeather(here, true, null);
        waitFor(heard);
        assertNotNull("the second widget gets the weather", heard[0]);
    }
}
