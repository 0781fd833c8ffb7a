/*
 * Tests Http's get, post and getData against a local HTTP server that is started on a free port
 * before each test and stopped after it. The server echoes the request method and query string for
 * /echo and answers 404 for any other path, so a test can read back which method and parameters
 * Http sent.
 */
package com.velvoza.android.framework.utility.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	private HttpServer mServer;
	private String mBase;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and mBase is then built from the port
		// actually bound.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /echo answers with the method and the query; every other path is not found.
		mServer.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery())
					.getBytes(StandardCharsets.UTF_8);
			// A 404 still carries a body, so the null results in otherStatusGivesNull come from
			// the status and not from an empty body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/echo") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		mServer.start();
		mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	@After
	public void stopServer() {
		mServer.stop(0);
	}

	@Test
	public void getAndPostSendParameters() {
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("a", "1");
		param.put("b", "2");
		// LinkedHashMap keeps insertion order, so the query reads a=1&b=2; the echo reads only the
		// URI, so POST passes only if its parameters also arrive as the query.
		assertEquals("GET a=1&b=2", Http.get(mBase + "/echo", param));
		assertEquals("POST a=1&b=2", Http.post(mBase + "/echo", param));
		// With null parameters no query is sent, getQuery() gives null, and the echo reads "GET
		// null".
		assertEquals("GET null", Http.get(mBase + "/echo", null));
	}

	@Test
	public void otherStatusGivesNull() {
		assertNull(Http.get(mBase + "/missing", null));
		assertNull(Http.post(mBase + "/missing", null));
		assertNull(Http.getData(mBase + "/missing"));
	}

	@Test
	public void getDataGivesTheStream() throws Exception {
		// getData returns the response stream for the caller to close, which try-with-resources
		// does here.
		try (InputStream stream = Http.getData(mBase + "/echo?x=1")) {
			assertEquals("GET x=1", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
