/*
 * Checks how Api and ResponseCallback report outcomes by pointing watch.server at different
 * endpoints: the test WatchServer, a throwaway HttpServer with a fixed reply, an unresolvable
 * host, a closed port and a port that never answers. Every outcome that reaches a callback is
 * appended to results: a success as ok plus the entity's error info, a failure as its error
 * string. The tests then assert on that list and on the latest toast.
 */
package com.android.mumu.watch.http;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.entity.UserInfoEntity;
import com.android.mumu.watch.params.GetUserInfoParam;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTestBase {
    /**
     * Filled by callbacks that run on the main looper while the test thread idles it, so no
     * locking is needed.
     */
    private final List<String> results = new ArrayList<>();

    private void getUserInfo(String clientKey) {
        GetUserInfoParam p = new GetUserInfoParam();
        p.setMsgType("GetUserInfo");
        p.setClientKey(clientKey);
        p.setUserId(pref("userId"));
        Api.getInstance().getUserInfo(p, new ResponseCallback<UserInfoEntity>(context, false) {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                results.add("ok " + entity.getErrorInfo());
            }

            @Override
            public void onFailure(String error) {
                // super.onFailure is kept so the default toast still appears, which the tests read
                // with toast().
                super.onFailure(error);
                results.add(error);
            }
        });
    }

    /** Sends a request to the given server and waits up to 20 s for the toast of the given string. */
    private void failsWith(String address, int message) throws Exception {
        // Also affects any later requests in the same test until it is changed again.
        System.setProperty("watch.server", address);
        getUserInfo("k");
        String text = context.getString(message);
        // Twice until's 10 s, leaving room for the connect and read timeouts to run out.
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(toast())) {
            assertTrue(text + " not shown", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Network failures show their toast without calling onFailure, so results stays empty.
        assertTrue(results.isEmpty());
    }

    @Test
    public void errorCodeGoesToOnFailureWithErrorInfo() throws Exception {
        loggedIn();
        // A valid key gives a success first. The stale key then makes the server answer with an
        // error code, which ResponseCallback sends to onFailure with the server's error info as
        // the text.
        getUserInfo(pref("clientKey"));
        until(() -> results.size() == 1);
        getUserInfo("stale");
        until(() -> results.size() == 2);
        assertEquals(Arrays.asList("ok 获取成功", "登录已失效，请重新登录"), results);
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void requestsGoOverHttpsUnlessPointedElsewhere() {
        // Only builds the request, without sending it, and reads the scheme of its URL.
        assertEquals("https", HttpUtils.getInstance().getUserInfo(new GetUserInfoParam()).request().url().scheme());
    }

    /** A server of its own that answers every request with the given status, encoding and body. */
    private String reply(int status, String encoding, byte[] body) throws Exception {
        // Loopback with port 0 picks a free port, and a backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            if (encoding != null) ex.getResponseHeaders().set("Content-Encoding", encoding);
            // A length of -1 tells HttpServer there is no body, while a positive length sends
            // exactly that many bytes.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        System.setProperty("watch.server", "http://127.0.0.1:" + http.getAddress().getPort());
        getUserInfo("k");
        until(() -> results.size() == 1);
        // stop(0) closes the server at once without waiting for open exchanges.
        http.stop(0);
        // remove(0) both returns and clears the single result, so the next reply call starts from
        // an empty list.
        return results.remove(0);
    }

    @Test
    public void errorStatusAndMessagelessFailureGoToOnFailure() throws Exception {
        // A 500 with no body reaches onFailure as the status code and reason phrase.
        assertEquals("500 Internal Server Error", reply(500, null, new byte[0]));
        // A gzip reply cut short fails with an EOFException that has no message
        assertEquals("java.io.EOFException", reply(200, "gzip", new byte[]{0x1f}));
        // When the exception has no message, the toast shows the class name too.
        assertEquals("java.io.EOFException", toast());
    }

    @Test
    public void networkFailuresShowTheirToasts() throws Exception {
        // The .invalid top-level domain is reserved and never resolves, so the lookup fails.
        failsWith("http://no-such-host.invalid:80", R.string.unknownhost);
        // Binding and then closing frees a port that nothing listens on, so the connection is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        failsWith("http://127.0.0.1:" + closed.getLocalPort(), R.string.connecterror);
        // The socket is bound but never accepts. The connection completes through the backlog of
        // 1, but no reply ever comes, so the read times out.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            failsWith("http://127.0.0.1:" + silent.getLocalPort(), R.string.sockettimeout);
        }
    }
}
