/*
 * Every request goes through open, which rewrites the address with serverUrl and sets both
 * timeouts, and ends in read, which returns the body only for status 200 and always disconnects.
 * The public methods differ only in how the JSON text travels: as a POST body, or URL-encoded
 * after the address for GET and upload. Failures of any kind are logged and become null, so
 * callers treat null as no reply.
 */
package com.misano.mfyc.net;

import com.misano.mfyc.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;

/**
 * Calls to the server. A request body is the JSON text that RequestBuilder makes: POST sends it as
 * the body, GET and upload send it URL-encoded as the query. Every method returns the reply text,
 * or null when there is no reply or the status is not 200.
 * The system property mfyc.server (e.g. http://127.0.0.1:8765) replaces the scheme, host and port
 * of the server's fixed address http://203.0.113.x:8080, and of WeChat's web API
 * https://api.weixin.qq.com, which the WeChat login calls (the stand-in server answers both).
 */
public class HttpUtil {

	/**
	 * Connect and read timeouts in milliseconds, used by every call except httpGetWithTimeout.
	 */
	private static final int TIMEOUT = 15000;

	public static String httpPostForm(String url, String body) {
		try {
			HttpURLConnection conn = open(url, TIMEOUT, TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	public static String httpGet(String url) {
		return httpGetWithTimeout(url, TIMEOUT, TIMEOUT);
	}

	public static String httpGet(String url, String params) {
		try {
			return httpGet(withQuery(url, params));
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	public static String httpGetWithTimeout(String url, int connectTimeout, int readTimeout) {
		try {
			return read(open(url, connectTimeout, readTimeout));
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * POSTs the file's bytes as the body, with the params in the query.
	 */
	public static String uploadFile(String url, String params, String filePath) {
		try {
			HttpURLConnection conn = open(withQuery(url, params), TIMEOUT, TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(filePath);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			out.close();
			return read(conn);
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	static String serverUrl(String url) {
		String server = System.getProperty("mfyc.server");
		// An unset or empty property leaves the address unchanged, so normal runs use the fixed
		// address.
		if (server == null || "".equals(server)) {
			return url;
		}
		// One trailing slash is dropped, so a server value ending in / does not double the slash
		// before the path.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		// Both patterns are anchored at the start, and only one can match a given address.
		// quoteReplacement keeps any $ or \ in the property from being read as a group reference.
		return url.replaceFirst("^http://203\\.0\\.113\\.\\d+:8080", Matcher.quoteReplacement(server))
				.replaceFirst("^https://api\\.weixin\\.qq\\.com", Matcher.quoteReplacement(server));
	}

	private static String withQuery(String url, String params) throws Exception {
		// The whole params text is encoded as one bare query part with no key; & is used when the
		// address already has a query.
		return url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncoder.encode(params, "UTF-8");
	}

	private static HttpURLConnection open(String url, int connectTimeout, int readTimeout) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		try {
			// Non-200 replies are not read at all, so their body is dropped.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// Bytes are collected first and decoded once, so a multi-byte character split across
			// two reads stays intact.
			return bytes.toString("UTF-8");
		} finally {
			// The finally disconnects on every path, including the early null return.
			conn.disconnect();
		}
	}

}
