package com.smart.system.infostream.macroreplace;

import static org.junit.Assert.assertEquals;

import com.smart.system.infostream.entity.InfoStreamMacroBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download link and click id that the ad server answers for a GDT app download. */
@RunWith(RobolectricTestRunner.class)
public class GDTMacroReplaceHelperTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // one answer that leaves out the download link
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"ret\":0,\"data\":{\"clickid\":\"c1\"}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the body's byte count, not its character count.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // close() ends the exchange; without it the client keeps waiting for the response.
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void missingKeyStaysEmpty() {
        // The call returns the parsed bean directly, so it is read straight after.
        InfoStreamMacroBean bean = GDTMacroReplaceHelper.getInfoStreamMacroBean(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/gdt", MacroReplaceBean.obtain(1L));
        assertEquals("c1", bean.getData().getClickId());
        // An absent key gives an empty string, not null.
        assertEquals("", bean.getData().getAppDownloadUrl());
    }
}
