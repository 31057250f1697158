package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.DataCallback;
import cps.stats.ErrorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buy links of CPS products: asked from the CPS server once, then kept on the product. */
@RunWith(RobolectricTestRunner.class)
public class LinkTransformTest {

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Set by each test before its request. It is volatile because the server's handler thread
     * reads it.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // the stand-in server has no link call, so a one-answer server plays the CPS server here
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same answer, so the test does not depend on which path LinkTransform
        // calls. Each hit is counted for the asserts.
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Port 0 above lets the system pick a free port, and the base URL is built from the port
        // it got.
        ServiceGenerator.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // ServiceGenerator's base URL is static and outlives the test, so it is reset here and
        // later tests do not reach this stopped server.
        ServiceGenerator.setBaseUrl(null);
    }

    private static Object request(ProductBean product) throws InterruptedException {
        // The callback fills the one slot with either the link or the error. Null means no answer
        // yet.
        final Object[] result = new Object[1];
        LinkTransform.requestProductLink(product, null, 1, null, new DataCallback<ProductLinkBean>() {
            public void onSuccess(ProductLinkBean data) {
                result[0] = data;
            }

            public void onError(ErrorInfo error) {
                result[0] = error;
            }
        });
        // Waits at most 500 × 10 ms = 5 s, running the main looper each turn in case the callback
        // is posted to it.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result[0]);
        return result[0];
    }

    @Test
    public void linkIsAskedOnceThenKeptOnTheProduct() throws Exception {
        answer = "{\"code\":0,\"data\":{\"deeplink\":\"tbopen://item/1\",\"shortUrl\":\"https://s.example/1\"}}";
        ProductBean product = new ProductBean();
        ProductLinkBean link = (ProductLinkBean) request(product);
        assertEquals("tbopen://item/1", link.getDeeplink());
        // The second request gives back the very same object without a second server hit, so the
        // count stays 1.
        assertSame(link, request(product));
        assertEquals(1, requests.get());
    }

    @Test
    public void refusedLinkIsACpsErrorAndNotKept() throws Exception {
        answer = "{\"code\":3102,\"message\":\"live ended\"}";
        ProductBean product = new ProductBean();
        // The server's code 3102 comes back as error code "1003102".
        assertEquals("1003102", ((ErrorInfo) request(product)).code);
        assertNull(product.getProductLinkBean());
        request(product);
        // The refused link was not kept, so the second request asks the server again: 2 hits.
        assertEquals(2, requests.get());
    }
}
