/*
 * Checks HttpHelper.fetch in two cases. Against a local MockWebServer it posts the form body to
 * the url and returns the reply body as text. When the connection fails it returns an empty
 * string.
 */
package com.peltemex.utils;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;

public class HttpHelperTest {

    @Test
    public void fetchPostsTheBodyAndReturnsTheReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("saved"));
            // FormBody url-encodes the pairs in insertion order, giving id=7&type=wall.
            FormBody body = new FormBody.Builder().add("id", "7").add("type", "wall").build();

            assertEquals("saved", HttpHelper.fetch(server.url("/api").toString(), body));
            assertEquals("id=7&type=wall", server.takeRequest().getBody().readUtf8());
        }
    }

    @Test
    public void fetchGivesEmptyTextWhenNothingListens() throws Exception {
        int port;
        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so fetch cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("", HttpHelper.fetch("http://127.0.0.1:" + port + "/",
                new FormBody.Builder().add("id", "7").build()));
    }
}
