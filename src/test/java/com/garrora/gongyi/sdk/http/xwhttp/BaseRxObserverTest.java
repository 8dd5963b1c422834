/*
 * Runs the collection repository's suspend call through runBlocking against three servers. These
 * are the app's usual server, one answering HTTP 200 with an error code, and one answering HTTP
 * 500. It switches the gongyi.server.url system property between calls and relies on the URL being
 * read at request time. The finally block restores the property and stops both servers. failure
 * returns the thrown ResponeThrowable as a value and raises an AssertionError if the call
 * succeeds.
 */
package com.garrora.gongyi.sdk.http.xwhttp;

import static org.junit.Assert.assertEquals;

import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.home.ui.tab.mine.mycollect.MyCollectRepository;
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable;
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponseErrorCode;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRxObserverTest {
    /** A server answering every request with this status and body. */
    private static HttpServer answering(int status, String body) throws Exception {
        // Port 0 asks for a free loopback port, and the actual port is read later from getAddress.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count, because the
            // body contains Chinese text.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        return s;
    }

    private static XwNewResult<?> collections() throws Exception {
        MyCollectRepository repository = new MyCollectRepository();
        // runBlocking drives the suspend function, with the lambda's continuation c passed as its
        // last argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getMyCollectList("1", "10", c));
    }

    private static ResponeThrowable failure() throws Exception {
        try {
            collections();
        } catch (ResponeThrowable e) {
            return e;
        }
        throw new AssertionError("the request did not fail");
    }

    @Test
    public void answersOfTheServerReachTheRepositoryAsResultOrMappedError() throws Exception {
        AppStart.start();
        XwNewResult<?> ok = collections();
        // error_code 0 from the app's own server is the success case.
        assertEquals(0, ok.error_code);

        String api = System.getProperty("gongyi.server.url");
        HttpServer refusing = answering(200, "{\"error_code\":40001,\"error_msg\":\"请先登录\"}");
        HttpServer broken = answering(500, "oops");
        try {
            System.setProperty("gongyi.server.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
            ResponeThrowable e = failure();
            // the converter refuses an error code before the observer sees it: its message stays, the code is unknown
            assertEquals(ResponseErrorCode.UNKNOWN, e.code);
            assertEquals("请先登录", e.getMessage());

            System.setProperty("gongyi.server.url", "http://127.0.0.1:" + broken.getAddress().getPort());
            e = failure();
            // A 500 status maps to HTTP_ERROR with a fixed message; the body text is not used.
            assertEquals(ResponseErrorCode.HTTP_ERROR, e.code);
            assertEquals("网络错误", e.getMessage());
        } finally {
            System.setProperty("gongyi.server.url", api);
            // stop(0) shuts each server down without waiting for open exchanges.
            refusing.stop(0);
            broken.stop(0);
        }
    }
}
