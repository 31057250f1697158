package com.smart.sdk.zhitouadvertise.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.sdk.zhitouadvertise.JJZhitouAdConfig;
import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.sdk.zhitouadvertise.core.common.ServerEnvironment;
import com.smart.sdk.zhitouadvertise.storage.UrlConstants;

import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Request urls of the zhitou SDK: server by environment, common params, empty values left out. */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @After
    public void tearDown() {
        // The environment flag is static, so it is reset for the tests that follow.
        ServerEnvironment.setTestEnvironment(false);
    }

    @Test
    public void urlCarriesChannelAndOnlyFilledParams() {
        JJZhitouAdSDK.setConfig(new JJZhitouAdConfig.Builder().setChannel("huawei store").build());
        String url = UrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), "ad/splash?", Arrays.asList(
                new BasicNameValuePair("id", "7"), new BasicNameValuePair("tag", "")));
        assertTrue(url, url.startsWith(UrlConstants.serverUrl + "ad/splash?"));
        // The space in the channel is form-encoded as '+'.
        assertTrue(url, url.contains("ch=huawei+store"));
        // The given params come after the common ones and the empty tag is left out, so id is
        // last.
        assertTrue(url, url.endsWith("&id=7"));
        assertFalse(url, url.contains("tag="));

        ServerEnvironment.setTestEnvironment(true);
        // A null param list is accepted.
        url = UrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), "ad/applist?", null);
        assertTrue(url, url.startsWith(UrlConstants.testServerUrl + "ad/applist?"));
    }
}
