/*
 * Checks HttpUtil.httpPostForm against a local server: whatever host the URL names, the request
 * goes to the server in property mfyc.server with the URL's path and the body unchanged, a 200
 * reply comes back as text, and any other status gives null. Each test gets a fresh server on a
 * free port that records the last path and body and always answers a success envelope.
 */
package com.misano.mfyc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilTest {

	/**
	 * Written on the server's thread while it handles a request; read after httpPostForm returns.
	 */
	private HttpServer server;
	private String path;
	private String body;

	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				path = ex.getRequestURI().getPath();
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				int c;
				while ((c = in.read()) != -1) {
					bytes.write(c);
				}
				body = bytes.toString("UTF-8");
				byte[] reply = "{\"body\":{\"code\":\"000000\"}}".getBytes("UTF-8");
				// Paths ending broken.do get status 500 with the same success body, so only the
				// status can make the result null.
				ex.sendResponseHeaders(path.endsWith("broken.do") ? 500 : 200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		server.start();
		System.setProperty("mfyc.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		// Cleared so later tests don't post to this stopped server.
		System.clearProperty("mfyc.server");
		server.stop(0);
	}

	@Test
	public void postGoesToTheServerSetByMfycServer() {
		String request = RequestBuilder.userIdBody("7");
		// The URL names another host; the recorded path and body show the post reached the local
		// server.
		String reply = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserCenterData.do", request);
		assertEquals("/mfyc/userCenter/getUserCenterData.do", path);
		assertEquals(request, body);
		assertEquals("000000", ResponseParser.parseBaseResponse(reply).code);
	}

	@Test
	public void aReplyOtherThan200IsNull() {
		assertNull(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/broken.do", "{}"));
	}
}
