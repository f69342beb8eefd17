/*
 * Stand-in for the app's server (the http://203.0.113.x:8080 host behind /mfyc/... and /app/...), which
 * can't be had. A small in-memory server on the JDK's com.sun.net.httpserver for tests and the launcher,
 * seeded from seed.json beside this file. It reads the {"body":{...}} requests that net.RequestBuilder
 * builds (as a raw body or query, a form or query field holding it, or plain fields; an upload's file
 * comes as the raw body, with its fields in the query, or as a multipart part) and answers in the
 * envelope net.ResponseParser reads: {"body":{"code":"000000","message","result"}}.
 * Paths are told apart by their last two segments, so /app/... and /mfyc/... reach the same handler.
 */
package com.misano.mfyc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
	/**
	 * Milliseconds in one day; plan ends, coupon expiry and maturity dates are whole multiples of
	 * it after a start time, e.g. a 30-day plan ends 30 * 86400000 ms after it starts.
	 */
	private static final long DAY = 86400000L;
	/**
	 * The body-profile request fields that saveTest.do copies onto the user record when they are
	 * sent non-empty; saveTest stores each under a camel-case name.
	 */
	private static final String[] PROFILE = {"height", "weight", "bar_size", "brassiere", "yaobu", "tunbu",
			"jianbu", "neck", "buttocks", "shank", "thigh", "size", "habitus", "bust", "waistline", "hipline",
			"shoulder", "age_group", "occupation", "style", "wish_style", "avoid_colour", "avoid_pic",
			"avoid_tec", "birthday", "status", "wish"};

	private final HttpServer http;
	private final ExecutorService pool;
	/**
	 * Base address with the bound port; it is put in front of every image, upload, download and
	 * notify URL the server hands out.
	 */
	private final String url;
	/**
	 * Seed data kept live: setVersion changes it in place, getSysRecords.do stamps its messages,
	 * and menus, subjects, periodicals, coupons and the day's picks are read from it on every
	 * request.
	 */
	private final JSONObject seed;
	private final Random random = new Random();
	/**
	 * Users by id, in creation order with the seeded users first; each record holds its password,
	 * log-in flag, plan, trial flag and profile fields, and is the same object that user()
	 * returns.
	 */
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/**
	 * The catalogue by id, in seed order; post() counts down an item's stock for every piece it
	 * places.
	 */
	private final Map<String, JSONObject> fashions = new LinkedHashMap<String, JSONObject>();
	/**
	 * Last code sent to each phone number; a newer sendSms.do replaces the older code, and a code
	 * is not cleared after use, so one code can serve several of register, password reset and
	 * number binding.
	 */
	private final Map<String, String> sms = new HashMap<String, String>();
	/**
	 * Image bytes by path: uploads kept by store() and the PNGs that image() draws the first time
	 * a path is asked for.
	 */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/**
	 * Collected periodicals as "userId:periodicalId" keys, so collecting the same one twice keeps
	 * a single key.
	 */
	private final Set<String> collects = new HashSet<String>();
	/**
	 * Address records, tied to their owner by the usreId field; add, delete and updateDefault keep
	 * exactly one default ("Y") per owner who has any.
	 */
	private final List<JSONObject> addresses = new ArrayList<JSONObject>();
	/**
	 * Wardrobe entries of all users; an entry's trash flag moves it between the wardrobe and trash
	 * lists, and its tab ("yh" from addWardrobe.do, "jjfj" from newUser) picks the wardrobe list
	 * it shows in.
	 */
	private final List<JSONObject> wardrobe = new ArrayList<JSONObject>();
	/**
	 * Magic-bag deliveries in the order they were placed, so a user's last match is their latest
	 * delivery.
	 */
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	/**
	 * Plan purchases made by confirmPayV2.do; only setPaid ever marks one paid.
	 */
	private final List<JSONObject> payOrders = new ArrayList<JSONObject>();
	/**
	 * Coupons taken by users, one record per user and couponId.
	 */
	private final List<JSONObject> coupons = new ArrayList<JSONObject>();
	/**
	 * Mirror-show records, one per user and delivery; imageurls holds the photo URLs joined with
	 * ";".
	 */
	private final List<JSONObject> shows = new ArrayList<JSONObject>();
	/**
	 * Magic-value entries; a user's total, level and daily records are all worked out from these
	 * on each request, so nothing else stores magic value.
	 */
	private final List<JSONObject> log = new ArrayList<JSONObject>();
	/**
	 * Messages the server writes itself (one per placed delivery); getSysRecords.do lists them
	 * newest first after the seeded messages.
	 */
	private final List<JSONObject> mails = new ArrayList<JSONObject>();
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();
	/**
	 * Counter behind id(): users, entries, orders, uploads and plans all draw from it, so the ids
	 * it makes are unique across kinds and start at 2000.
	 */
	private int nextId = 2000;

	/** A refusal: answered as the envelope with this code, message and (optional) result. */
	private static class Fail extends Exception {
		final String code;
		/**
		 * Sent as the envelope's result when not null, e.g. the list of sold-out pieces from
		 * post(); null leaves result out of the reply.
		 */
		final Object result;

		Fail(String code, String message) {
			this(code, message, null);
		}

		Fail(String code, String message, Object result) {
			super(message);
			this.code = code;
			this.result = result;
		}
	}

	/** Starts a server on a free loopback port (127.0.0.1). */
	public static StandInServer start() {
		// Failures to bind the port or read the seed come out as a RuntimeException, so callers
		// need no throws clause.
		try {
			return new StandInServer();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private StandInServer() throws Exception {
		// Port 0 lets the system choose a free port; a backlog of 0 means the system default.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// The port is read back after binding so the URL names the real one.
		url = "http://127.0.0.1:" + http.getAddress().getPort();
		// The seed is parsed only once the URL is known, since every "@/" in it is rewritten to
		// this server's own address first.
		seed = new JSONObject(readSeed().replace("@/", url + "/"));
		// Each fashion gets a main image and two more named after its id, e.g. id 7 gets f7, f7a
		// and f7b; image() draws them when they are first fetched.
		for (JSONObject f : list(seed.getJSONArray("fashions"))) {
			f.put("mainImage", img("f" + f.getString("id")));
			f.put("images", img("f" + f.getString("id") + "a") + "," + img("f" + f.getString("id") + "b"));
			fashions.put(f.getString("id"), f);
		}
		// Subjects, periodicals and menus get a main image named by the list's first letter and
		// the id (s3, p3, m3), which is reused as the share image.
		for (String k : new String[]{"subjects", "periodicals", "menus"}) {
			for (JSONObject o : list(seed.getJSONArray(k))) {
				o.put("mainImage", img(k.substring(0, 1) + o.getString("id"))).put("shareImage", o.getString("mainImage"));
			}
		}
		// Seeded users go through newUser like sign-ups, so they also get the recommended
		// wardrobe, the red dot and the sign-up magic value.
		for (JSONObject u : list(seed.getJSONArray("users"))) {
			newUser(u.getString("id"), u.getString("usertel"), u.getString("pwd"), u.getString("nickname"));
		}
		// Daemon threads, so a server left running does not keep the JVM alive; exchanges run in
		// parallel but answer() runs under the server's lock.
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(pool);
		// A single context for "/" receives every path; serve() sorts them out.
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				serve(ex);
			}
		});
		http.start();
	}

	/** "http://127.0.0.1:PORT", the value for the mfyc.server setting. */
	public String url() {
		return url;
	}

	public void stop() {
		// Stops at once without waiting for exchanges in progress, then interrupts the pool's
		// threads.
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS code the server "sent" to this phone number, or null. */
	public synchronized String lastSmsCode(String tel) {
		// Takes the same lock as request handling, so it sees the code the latest sendSms.do
		// stored.
		return sms.get(tel);
	}

	/** The live record of a user (id, usertel, nickname, redDot "1"/"0", plan, ...); changes stick. */
	public synchronized JSONObject user(String userId) {
		// Null for an unknown id.
		return users.get(userId);
	}

	/** The live record of a magic-bag delivery (state, deduction, wornImages, ...); changes stick. */
	public synchronized JSONObject order(String expressId) {
		// The first delivery with that expressId, or null.
		return find(orders, "expressId", expressId);
	}

	/** The live records of the user's magic-bag deliveries, oldest first. */
	public synchronized List<JSONObject> orders(String userId) {
		return mine(orders, "userId", userId);
	}

	/**
	 * Marks the user's last plan order paid (as the pay provider's notice would) and starts its plan, or
	 * with false takes the paid plan away. Nothing else ever pays.
	 */
	public synchronized void setPaid(String userId, boolean paid) {
		try {
			// An unknown user leaves u null, and the call then ends in a RuntimeException rather
			// than doing nothing.
			JSONObject u = users.get(userId);
			JSONObject order = null;
			// The loop keeps the last match, so the most recent plan order of the user is the one
			// marked.
			for (JSONObject o : mine(payOrders, "userId", userId)) {
				order = o;
			}
			if (order != null) {
				order.put("paid", paid);
			}
			if (!paid) {
				// Only a paid plan is taken away; a trial plan ("mini") stays.
				if (u.optJSONObject("plan") != null && "paid".equals(u.getJSONObject("plan").optString("kind"))) {
					u.remove("plan");
				}
				return;
			}
			// The plan follows the order's menu, or the first seeded menu when there is no order
			// or its menu id is unknown.
			JSONObject menu = order == null ? null : find(list(seed.getJSONArray("menus")), "id", order.getString("menuId"));
			if (menu == null) {
				menu = seed.getJSONArray("menus").getJSONObject(0);
			}
			// Days come from the order's buyDays, else the menu's days, else 30; dbl takes the
			// first number in the text, so "90 days" gives 90.
			int days = (int) dbl(order == null ? "" : order.optString("buyDays"), dbl(menu.getString("days"), 30));
			// A new plan starts now with no deliveries used and replaces any earlier plan, trial
			// included.
			u.put("plan", plan("paid", menu.getString("id"), menu.getString("name"), days, menu.getString("frequency")));
			// Each purchase adds 20 to the user's magic value.
			magic(userId, 20, "购买" + menu.getString("name"), "");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The feedback texts that addFeedback.do took, oldest first. */
	public synchronized List<String> feedbackTexts() {
		List<String> l = new ArrayList<String>();
		for (JSONObject f : feedback) {
			l.add(f.optString("content"));
		}
		return l;
	}

	/** The version that /mfyc/upload/mfycAndroid.json announces, and whether the update is forced. */
	public synchronized void setVersion(int versionCode, String versionName, boolean must) {
		try {
			// The change goes into the live seed, so the next mfycAndroid.json request reports it.
			seed.getJSONObject("version").put("version", versionCode).put("versionName", versionName).put("must", must);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String readSeed() throws Exception {
		InputStream in = StandInServer.class.getResourceAsStream("seed.json");
		// The classpath copy beside this class is tried first, then the file under the working
		// directory.
		if (in == null) {
			in = new FileInputStream(new File(System.getProperty("user.dir"),
					"stubs/server/com/misano/mfyc/server/seed.json"));
		}
		try {
			// Decoded as UTF-8 whatever the platform charset is.
			return new String(readAll(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String type = "application/json; charset=utf-8";
			int status = 200;
			byte[] out;
			// Images, pages and APK downloads are answered before any request parsing, so they
			// need no fields.
			if (path.startsWith("/img/")) {
				out = image(path);
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
			} else if (path.startsWith("/page/")) {
				// Any /page/ path gets a small HTML page showing the rest of the path.
				out = ("<html><body><h1>魔法衣橱</h1><p>" + path.substring(6) + "</p></body></html>").getBytes("UTF-8");
				type = "text/html; charset=utf-8";
			} else if (path.endsWith(".apk")) {
				out = "stand-in apk".getBytes("UTF-8");
				type = "application/vnd.android.package-archive";
			} else {
				String[] seg = path.split("/");
				// Keys on the last two path segments, e.g. /mfyc/userCenter/login.do and
				// /app/userCenter/login.do both give "userCenter/login.do"; a bare "/" is its own
				// key.
				String key = seg.length < 2 ? path : seg[seg.length - 2] + "/" + seg[seg.length - 1];
				// The request is read outside the lock, so a slow upload does not hold up other
				// requests.
				JSONObject b = request(ex);
				JSONObject reply;
				// answer() and all the state it touches run under the server's own monitor, the
				// same one the public accessors take, so requests are handled one at a time.
				synchronized (this) {
					try {
						// The user is the one named by the request's userId; a missing or unknown
						// id gives null, and paths that call need() refuse it.
						reply = answer(key, b, users.get(s(b, "userId")));
					} catch (Fail f) {
						// A Fail is an ordinary reply: status 200 with its code and message in the
						// envelope.
						reply = envelope(f.code, f.getMessage(), f.result);
					}
				}
				// A key answer() does not know returns null and is answered 404 in the same
				// envelope.
				if (reply == null) {
					status = 404;
					reply = envelope("404", "no such path: " + path, null);
				}
				out = reply.toString().getBytes("UTF-8");
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
				// the reply has started already
			}
		} finally {
			// Closing the exchange ends the reply and frees the connection whichever way the
			// handling ended.
			ex.close();
		}
	}

	// ---- requests ----

	/** Collects the request's fields: query, then body (JSON, form fields or multipart parts). */
	private JSONObject request(HttpExchange ex) throws Exception {
		// Query fields are put in first, so a body field of the same name overwrites them.
		JSONObject b = new JSONObject();
		String q = ex.getRequestURI().getRawQuery();
		if (q != null) {
			fields(q, b);
		}
		byte[] raw = readAll(ex.getRequestBody());
		// String.valueOf turns a missing header into "null", which fails every check below, so
		// such a body is judged by its content alone.
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.startsWith("multipart/")) {
			// The boundary is the text after "boundary=", with any quotes dropped.
			multipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), b);
		} else {
			String text = new String(raw, "UTF-8").trim();
			// A body that begins with "{" is read as the JSON request whatever its content type
			// says.
			if (text.startsWith("{")) {
				merge(text, b);
			} else if (ct.contains("urlencoded") && text.contains("=") && text.indexOf(0) < 0) {
				fields(text, b);
			} else if (raw.length > 0) {
				// Any other non-empty body is an uploaded file's raw bytes, kept as a byte array
				// under "__file" for store().
				b.put("__file", raw);
			}
		}
		return b;
	}

	private void fields(String q, JSONObject b) throws Exception {
		// A query or body that decodes as a whole to JSON (the URL-encoded {"body":{...}}) is
		// merged as one object; anything else is split into name=value pairs.
		if (URLDecoder.decode(q, "UTF-8").trim().startsWith("{")) {
			merge(URLDecoder.decode(q, "UTF-8"), b);
			return;
		}
		// Names and values are decoded only after splitting, so an encoded "&" or "=" inside a
		// value survives.
		for (String pair : q.split("&")) {
			int i = pair.indexOf('=');
			// A pair without "=" becomes a field with an empty value.
			field(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
					i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"), b);
		}
	}

	/**
	 * A field whose value is JSON, e.g. json={"body":{...}}, is merged into the fields rather than
	 * kept under its own name.
	 */
	private void field(String k, String v, JSONObject b) throws Exception {
		if (v.trim().startsWith("{")) {
			merge(v, b);
		} else {
			b.put(k, v);
		}
	}

	/** Reads {"body":{...}} (or a flat object), forgiving a trailing comma and empty unquoted values. */
	private void merge(String text, JSONObject b) throws Exception {
		// E.g. {"a":,"b":1,} becomes {"a":"","b":1}: the first replacement drops the comma before
		// "}", the second fills the empty value.
		text = text.replaceAll(",\\s*}", "}").replaceAll(":\\s*(?=[,}])", ":\"\"");
		JSONObject o = new JSONObject(text);
		// Fields under "body" are taken when present, else the object's top-level fields; nested
		// values keep their JSON type.
		JSONObject in = o.optJSONObject("body") != null ? o.optJSONObject("body") : o;
		for (Iterator<String> it = in.keys(); it.hasNext(); ) {
			String k = it.next();
			b.put(k, in.get(k));
		}
	}

	private void multipart(byte[] raw, String boundary, JSONObject b) throws Exception {
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		// Decoded as ISO-8859-1 so every byte maps to one char, and file bytes come back unchanged
		// when turned into bytes with the same charset.
		for (String part : new String(raw, "ISO-8859-1").split(Pattern.quote("--" + boundary))) {
			// Parts with no blank line ending their headers, such as the preamble and the closing
			// "--", are skipped.
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) {
				continue;
			}
			String head = part.substring(0, h);
			String data = part.substring(h + 4);
			// The CRLF before the next boundary belongs to the delimiter, not to the data.
			if (data.endsWith("\r\n")) {
				data = data.substring(0, data.length() - 2);
			}
			Matcher m = name.matcher(head);
			// A part with a filename is the upload; with several, the last one is kept.
			if (head.contains("filename=")) {
				b.put("__file", data.getBytes("ISO-8859-1"));
			} else {
				// Text fields are re-decoded from their raw bytes as UTF-8; a part without a name
				// is kept under an empty name.
				field(m.find() ? m.group(1) : "", new String(data.getBytes("ISO-8859-1"), "UTF-8"), b);
			}
		}
	}

	// ---- the paths ----

	private JSONObject answer(String key, JSONObject b, JSONObject u) throws Exception {
		// uid is "" for a guest, which matches no record owned by a user, so per-user lists come
		// out empty.
		String uid = u == null ? "" : u.getString("id");
		JSONObject x;
		// A scratch list that each case fills as it needs.
		List<JSONObject> l = new ArrayList<JSONObject>();
		switch (key) {
		// account
		case "userCenter/sendSms.do":
			if (s(b, "userTel").length() == 0) {
				throw new Fail("100010", "请输入手机号");
			}
			// A six-digit code from 100000 to 999999; it goes back in the reply as well as into
			// sms for checkCode.
			String code = String.valueOf(100000 + random.nextInt(900000));
			sms.put(s(b, "userTel"), code);
			return ok(code);
		case "userCenter/register.do":
			// The code is checked before the duplicate-number test, so a wrong code is reported
			// even for a number already taken.
			checkCode(s(b, "userTel"), s(b, "verifyCode"));
			if (byTel(s(b, "userTel")) != null) {
				throw new Fail("100012", "该手机号已注册");
			}
			// A registered user starts with the phone number as nickname and is logged in at once.
			return ok(newUser(null, s(b, "userTel"), s(b, "userPwd"), s(b, "userTel")).put("online", true).getString("id"));
		case "userCenter/register2.do":
			if (s(b, "userTel").length() == 0) {
				throw new Fail("100010", "请输入手机号");
			}
			x = byTel(s(b, "userTel"));
			// No code is checked here: a known number answers its existing user, a new one gets a
			// user with an empty password, whom login.do then refuses.
			return ok((x != null ? x : newUser(null, s(b, "userTel"), "", s(b, "userTel"))).getString("id"));
		case "userCenter/login.do":
			x = byTel(s(b, "userTel"));
			// A user with an empty password, such as one from register2.do or a third-party
			// sign-in, can never log in this way.
			if (x == null || x.getString("pwd").length() == 0 || !x.getString("pwd").equals(s(b, "userPwd"))) {
				throw new Fail("100013", "手机号或密码错误");
			}
			return ok(x.put("online", true).getString("id"));
		// An unknown number is refused before the code is checked; a reset also logs the user in.
		case "userCenter/fogetPwd.do":
			x = byTel(s(b, "userTel"));
			if (x == null) {
				throw new Fail("100014", "该手机号未注册");
			}
			checkCode(s(b, "userTel"), s(b, "verifyCode"));
			x.put("pwd", s(b, "userPwd")).put("online", true);
			return ok(x.getString("id"));
		case "userCenter/thirdRegister.do":
			if (s(b, "thirdAccount").length() == 0) {
				throw new Fail("100015", "授权信息为空");
			}
			// The third-party identity is type and account joined by ":", e.g. type 1 and account
			// abc give "1:abc", so the same pair always signs in the same user.
			String third = s(b, "thirdAccountType") + ":" + s(b, "thirdAccount");
			x = find(new ArrayList<JSONObject>(users.values()), "third", third);
			if (x == null) {
				// A first sign-in makes a user without phone or password; the picture is taken
				// only when it starts with "http", else the default avatar stays.
				x = newUser(null, "", "", s(b, "nickName")).put("third", third).put("birthday", s(b, "birthday"));
				if (s(b, "userPic").startsWith("http")) {
					x.put("userpic", s(b, "userPic"));
				}
			}
			return ok(x.put("online", true).getString("id"));
		case "userCenter/logout.do":
			// the session ends: "online" is set by the log-ins above
			need(u).put("online", false);
			return ok("");
		// WeChat's web API (api.weixin.qq.com, which HttpUtil sends here under mfyc.server): the sign-in
		// code that WXAPIFactory.signInAs handed out gives a token, the token the user's profile
		case "oauth2/access_token":
			// This reply and the profile below are bare objects without the envelope; the openid
			// is built from the code, so the same code always gives the same WeChat user.
			if (s(b, "code").length() == 0) {
				return obj("errcode", 40029, "errmsg", "invalid code");
			}
			return obj("access_token", "wx-token-" + s(b, "code"), "expires_in", 7200, "refresh_token", "",
					"openid", "wx-" + s(b, "code"), "scope", "snsapi_userinfo");
		case "sns/userinfo":
			if (!s(b, "access_token").startsWith("wx-token-")) {
				return obj("errcode", 40001, "errmsg", "invalid credential");
			}
			// Drops the 9-character "wx-token-" prefix to get the code back, e.g. token
			// wx-token-abc gives nickname and union id built from abc.
			String wx = s(b, "access_token").substring(9);
			return obj("openid", s(b, "openid"), "unionid", "wx-union-" + wx, "nickname", "微信用户" + wx,
					"headimgurl", img("wx" + wx));
		case "userCenter/bindTel.do":
			need(u);
			checkCode(s(b, "bindTel"), s(b, "verifyCode"));
			// A number held by another user is refused; binding the user's own number again
			// passes.
			if (byTel(s(b, "bindTel")) != null && byTel(s(b, "bindTel")) != u) {
				throw new Fail("100012", "该手机号已注册");
			}
			u.put("usertel", s(b, "bindTel"));
			return ok("");
		case "userCenter/updateNickName.do":
			need(u).put("nickname", s(b, "nickName"));
			return ok("");
		case "userCenter/updateUserpic.do":
			// store() refuses a request without an uploaded file, and the old picture then stays.
			need(u).put("userpic", store(b));
			return ok(u.getString("userpic"));
		case "userCenter/getUserCenterData.do":
			return ok(center(need(u)));
		case "userCenter/addFeedback.do":
			need(u);
			feedback.add(obj("userId", uid, "content", s(b, "content"), "createTime", time(now())));
			return ok("");
		// addresses
		case "userCenter/getUserAddress.do":
			need(u);
			return ok(arr(mine(addresses, "usreId", uid)));
		case "userCenter/addAddress.do":
			need(u);
			// The first address a user adds becomes the default; later ones are added as "N".
			x = obj("id", id(), "usreId", uid, "addresstitle", "", "postcode", "",
					"isdefault", mine(addresses, "usreId", uid).isEmpty() ? "Y" : "N");
			addresses.add(fillAddress(x, b));
			return ok(x.getString("id"));
		case "userCenter/updateAddress.do":
			// Found by addressId alone; fields sent empty keep their old values.
			fillAddress(address(b), b);
			return ok("");
		case "userCenter/delAddress.do":
			x = address(b);
			// When the default is deleted, the owner's first remaining address becomes the
			// default.
			addresses.remove(x);
			l = mine(addresses, "usreId", x.getString("usreId"));
			if ("Y".equals(x.getString("isdefault")) && !l.isEmpty()) {
				l.get(0).put("isdefault", "Y");
			}
			return ok("");
		case "userCenter/updateDefaultAddress.do":
			x = address(b);
			// Exactly one of the owner's addresses ends up as the default.
			for (JSONObject a : mine(addresses, "usreId", x.getString("usreId"))) {
				a.put("isdefault", a == x ? "Y" : "N");
			}
			return ok("");
		// journal and collections
		case "userCenter/getUserCollects.do":
			need(u);
			// Collected periodicals come out in seed order, not in the order they were collected.
			for (JSONObject p : list(seed.getJSONArray("periodicals"))) {
				if (collects.contains(uid + ":" + p.getString("id"))) {
					l.add(periodical(p));
				}
			}
			return ok(obj("totalCount", l.size(), "dataList", page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "userCenter/addCollects.do":
			need(u);
			// periodical(b) fails with the not-found code for an unknown id, so only existing
			// periodicals are collected.
			collects.add(uid + ":" + periodical(b).getString("id"));
			return ok("");
		case "userCenter/delCollects.do":
			need(u);
			// Removing reads only periodcalId; an id that was not collected is ignored.
			collects.remove(uid + ":" + s(b, "periodcalId"));
			return ok("");
		case "userCenter/getPeriodicalDetail.do":
			x = periodical(b);
			// Each fashion's collects is how many wardrobe entries of all users hold it, trash
			// included.
			for (String id : strings(x.getJSONArray("fashions"))) {
				JSONObject f = fashions.get(id);
				l.add(obj("collects", count(wardrobe, "fashion_id", id), "id", id, "mainImage", f.get("mainImage"),
						"name", f.get("name"), "styleNumber", f.get("styleNumber")));
			}
			// periodical(x) on a seeded record gives its display copy, with isshow "Y".
			return ok(obj("isCollected", collects.contains(uid + ":" + x.getString("id")) ? "Y" : "N",
					"periodical", periodical(x), "fashions", l));
		// messages, sharing, magic value
		case "userCenter/getSysRecords.do":
			// The seeded messages are stamped in place with the asking user's id before being
			// listed; the server's own mails follow, newest first.
			for (JSONObject m : list(seed.getJSONArray("messages"))) {
				l.add(m.put("userId", uid));
			}
			l.addAll(reversed(mine(mails, "userId", uid)));
			return ok(obj("totalCount", l.size(), "dataList", page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "userCenter/addShareRecord.do":
			// Every share adds 2 magic value; nothing limits how many shares count.
			magic(need(u).getString("id"), 2, "分享到" + s(b, "platform"), s(b, "mirrorId"));
			return ok("");
		case "userCenter/magicPageData.do":
			need(u);
			int total = magicTotal(uid);
			// Levels change at 50, 200 and 500: e.g. total 120 gives next 200, add 80, level LV2
			// and nextGrade LV3; at 500 or more next equals total, so add is 0 and nextGrade is
			// LV4.
			int next = total < 50 ? 50 : total < 200 ? 200 : total < 500 ? 500 : total;
			// add: the value still needed for the next level, which nextGrade names
			return ok(obj("totalMagicValue", total, "magicLeavel", level(total), "add", next - total,
					"nextGrade", level(next)));
		case "userCenter/getMagicRecords.do":
			// Each entry is copied before its createTime is replaced, so the log keeps the
			// formatted time that getDailyRecord.do matches on.
			for (JSONObject e : reversed(mine(log, "userId", need(u).getString("id")))) {
				// the record list reads its time as epoch milliseconds
				l.add(new JSONObject(e.toString()).put("createTime", String.valueOf(e.getLong("ms"))));
			}
			return ok(obj("totalCount ", l.size(), "totalCount", l.size(),
					"dataList", page(l, s(b, "pageNo"), s(b, "pageSize"))));
		// items
		case "fashionSquare/getStartImage.do":
			return ok(seed.getJSONArray("startImages"));
		case "common/getSysConfig.do":
			// An unknown configKey is refused rather than answered empty.
			if (!seed.getJSONObject("config").has(s(b, "configKey"))) {
				throw new Fail("50001", "没有该配置");
			}
			return ok(obj("configdesc", s(b, "configKey"), "configvalue", seed.getJSONObject("config").getString(s(b, "configKey"))));
		case "fashionSquare/fashionSquareAllData.do":
		case "fashionSquare/fashionSquareNewData.do":
		case "fashionSquare/fashionSearch.do":
			for (JSONObject f : fashions.values()) {
				String type = s(b, "type");
				// All filters must pass: type empty, "全部" or equal; size equal to one whole entry
				// of the comma list, so "M" matches "S,M,L" but not "XM"; style equal; and search
				// found in name, type and description joined, where an empty search always
				// matches.
				if ((type.length() == 0 || "全部".equals(type) || type.equals(f.getString("type")))
						&& (s(b, "size").length() == 0 || ("," + f.getString("size") + ",").contains("," + s(b, "size") + ","))
						&& (s(b, "style").length() == 0 || s(b, "style").equals(f.optString("style")))
						&& (f.getString("name") + f.getString("type") + f.getString("description")).contains(s(b, "search"))) {
					l.add(item(f));
				}
			}
			// The new-items list is the same filter with the last seeded items first.
			if (key.endsWith("NewData.do")) {
				l = reversed(l);
			}
			return ok(obj("total", l.size(), "dataList", page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "fashionSquare/fashionRecommendData.do":
			for (JSONObject f : fashions.values()) {
				l.add(item(f));
			}
			return ok(arr(page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "fashionSquare/fashionDetail.do":
			// For a guest uid is "", so selectSize comes back empty.
			return ok(detail(fashion(s(b, "fashionId")), uid));
		case "fashion/todayRecommend.do":
			JSONObject today = seed.getJSONObject("today");
			// The subject shown is the one the seed's today entry names.
			JSONObject subject = find(list(seed.getJSONArray("subjects")), "id", today.getString("subject"));
			return ok(obj("fashions", brief(strings(today.getJSONArray("fashions"))),
					"subject", obj("id", subject.get("id"), "mainImage", subject.get("mainImage"), "title", subject.get("title")),
					"subjectFashion", brief(strings(subject.getJSONArray("fashions")))));
		case "fashion/miniFashionRec.do":
			for (JSONObject f : fashions.values()) {
				// Only items with stock are offered, each in its first listed size.
				if (f.getInt("stock") > 0) {
					l.add(obj("fashion_id", f.get("id"), "fashion_size", f.getString("size").split(",")[0],
							"fashion_color", f.get("color"), "count", f.get("stock"), "main_image", f.get("mainImage"),
							"name", f.get("name"), "styleNumber", f.get("styleNumber")));
				}
			}
			return ok(arr(l));
		// wardrobe and trash
		case "fashionSquare/addWardrobe.do":
			need(u);
			JSONObject f = fashion(s(b, "fashionId"));
			// The same fashion and size already in the wardrobe returns that entry's id; a trashed
			// entry does not count, so re-adding one makes a fresh entry.
			for (JSONObject e : mine(wardrobe, "userId", uid)) {
				if (!e.getBoolean("trash") && e.getString("fashion_id").equals(f.getString("id"))
						&& e.getString("fashion_size").equals(s(b, "size"))) {
					return ok(e.getString("id"));
				}
			}
			// Tab "yh" is the one myWardrobeData.do lists when no tab is sent.
			return ok(addWardrobe(uid, f, s(b, "color"), s(b, "size"), "yh").getString("id"));
		case "fashionSquare/removeWardrobe.do":
			// Without a size every entry of that fashion goes, trash included; mine() returns a
			// new list, so removing from wardrobe inside the loop leaves the iteration
			// undisturbed.
			for (JSONObject e : mine(wardrobe, "userId", need(u).getString("id"))) {
				if (e.getString("fashion_id").equals(s(b, "fashionId"))
						&& (s(b, "size").length() == 0 || e.getString("fashion_size").equals(s(b, "size")))) {
					wardrobe.remove(e);
				}
			}
			return ok("");
		case "fashionSquare/cleanWardrobe.do":
			// Every entry is moved to the trash, not deleted.
			for (JSONObject e : mine(wardrobe, "userId", need(u).getString("id"))) {
				e.put("trash", true);
			}
			return ok("");
		case "fashion/myWardrobeData.do":
		case "fashion/myTrashData.do":
			for (JSONObject e : mine(wardrobe, "userId", need(u).getString("id"))) {
				// The trash lists every trashed entry whatever its tab; the wardrobe lists
				// untrashed entries of the requested tab, "yh" when none is sent.
				boolean trash = key.endsWith("TrashData.do");
				if (e.getBoolean("trash") == trash && (trash || e.getString("tab").equals(s(b, "tab").length() == 0 ? "yh" : s(b, "tab")))) {
					l.add(e);
				}
			}
			return ok(groups(l));
		case "fashion/batchDelWardrobe.do":
		case "fashion/restoreWardrobe.do":
		case "fashion/delTrash.do":
			// The ids are a comma list and unknown ids are skipped; batchDel moves entries to the
			// trash, restore moves them back, delTrash deletes them.
			for (String id : s(b, "wardrobeIds").split(",")) {
				x = find(wardrobe, "id", id.trim());
				if (x != null && key.endsWith("delTrash.do")) {
					wardrobe.remove(x);
				} else if (x != null) {
					x.put("trash", key.endsWith("batchDelWardrobe.do"));
				}
			}
			return ok("");
		case "fashion/getRedDotState.do":
			// "1" after newUser placed recommended items, until clearRedDotState.do sets "0".
			return ok(need(u).getString("redDot"));
		case "fashion/clearRedDotState.do":
			need(u).put("redDot", "0");
			return ok("");
		case "fashionSquare/saveTestResult.do":
			// a guest's test is worked out and answered, not kept
			return ok(saveTest(u == null ? new JSONObject() : u, b));
		// topics
		case "subject/getSubjectList.do":
			for (JSONObject t : list(seed.getJSONArray("subjects"))) {
				l.add(obj("id", t.get("id"), "title", t.get("title"), "mainImage", t.get("mainImage")));
			}
			return ok(arr(page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "subject/getSubjectDetail.do":
			x = find(list(seed.getJSONArray("subjects")), "id", s(b, "subjectId"));
			if (x == null) {
				throw new Fail("20001", "专题不存在");
			}
			for (String id : strings(x.getJSONArray("fashions"))) {
				JSONObject g = fashions.get(id);
				// fashion_images puts the main image before the two extra images, all
				// comma-joined.
				l.add(obj("depict", g.get("description"), "fashion_id", id, "size", g.get("size"), "subject_id", x.get("id"),
						"fashion_images", g.getString("mainImage") + "," + g.getString("images")));
			}
			return ok(obj("subject", obj("depict", x.get("depict"), "id", x.get("id"), "mainImage", x.get("mainImage"),
					"title", x.get("title"), "shareImage", x.get("shareImage")), "fashions", l));
		// wallet
		case "coupon/myCoupons.do":
			return ok(arr(mine(coupons, "userId", need(u).getString("id"))));
		case "coupon/receiveQdCoupon.do":
			need(u);
			// A code is valid when a seeded coupon has it; each user may take a coupon once
			// (checked by couponId), while different users may all use the same code.
			x = find(list(seed.getJSONArray("coupons")), "code", s(b, "code"));
			if (x == null) {
				throw new Fail("80001", "兑换码无效");
			}
			for (JSONObject c : mine(coupons, "userId", uid)) {
				if (c.getString("couponId").equals(x.getString("couponId"))) {
					throw new Fail("80002", "您已领取过该优惠券");
				}
			}
			// Expiry is now plus the coupon's days; both times are epoch-ms text.
			coupons.add(obj("id", id(), "userId", uid, "couponId", x.get("couponId"), "code", x.get("code"),
					"couponType", x.get("couponType"), "name", x.get("name"), "price", x.get("price"),
					"receiveTime", String.valueOf(now()), "expireTime", String.valueOf(now() + x.getInt("days") * DAY)));
			return ok("");
		case "magicBag/buyPageData.do":
			need(u);
			// An unknown or missing menu falls back to the first menu here, where confirmPayV2.do
			// refuses it.
			x = menu(s(b, "menuId"), false);
			// Price scales with the days bought: e.g. a 30-day menu at 300 bought for 45 days
			// gives 300 * 45 / 30 = 450.
			double days = dbl(s(b, "buyDays"), dbl(x.getString("days"), 30));
			return ok(obj("price", money(dbl(x.getString("price"), 0) * days / dbl(x.getString("days"), 30)),
					"matureDate", day(now() + (long) days * DAY), "ratio", "0.1", "totalMagicValue", magicTotal(uid),
					"menus", seed.getJSONArray("menus")));
		case "magicBag/isFirstBuy.do":
			need(u);
			// First buy means no paid plan order yet; unpaid orders do not count.
			for (JSONObject o : mine(payOrders, "userId", uid)) {
				if (o.getBoolean("paid")) {
					return ok("false");
				}
			}
			return ok("true");
		case "magicBag/confirmPayV2.do":
			need(u);
			// The order is only recorded, unpaid; when price holds no number the menu's full price
			// is charged.
			x = menu(s(b, "menuId"), true);
			// the app sends the price it shows, the coupon already taken off
			double price = dbl(s(b, "price"), dbl(x.getString("price"), 0));
			x = obj("out_trade_no", "MF" + id(), "userId", uid, "menuId", x.get("id"), "orderName", x.get("name"),
					"buyDays", s(b, "buyDays"), "payWay", s(b, "payWay"), "price", money(price), "paid", false,
					"notifyUrl", url + "/app/pay/notify.do");
			payOrders.add(x);
			return ok(obj("out_trade_no", x.get("out_trade_no"), "price", x.get("price"), "orderName", x.get("orderName"),
					"notifyUrl", x.get("notifyUrl")));
		case "pay/weixinPayRequest.do":
			// The prepay id is "wx" followed by the order number; a number unknown to payOrders is
			// refused.
			x = find(payOrders, "out_trade_no", s(b, "out_trade_no"));
			if (x == null) {
				throw new Fail("80010", "订单不存在");
			}
			return ok(obj("api_key", "stand-in-key", "appid", "wx-stand-in", "mch_id", "1000000001",
					"prepay_id", "wx" + x.get("out_trade_no"), "result_code", "SUCCESS", "return_code", "SUCCESS",
					"return_msg", "OK"));
		// magic bag
		case "magicBag/isBuyMagicPakage.do":
			x = need(u).optJSONObject("plan");
			// Only a paid plan answers "Y"; a trial plan answers "N".
			return ok(x != null && "paid".equals(x.getString("kind")) ? "Y" : "N");
		case "magicBag/isApplyMiniMagicPakage.do":
			return ok(need(u).optBoolean("mini") ? "Y" : "N");
		case "magicBag/applyMiniMagicPackage.do":
			need(u);
			x = u.optJSONObject("plan");
			// The trial flag is checked first, so a second application is refused even after the
			// trial plan has ended.
			if (u.optBoolean("mini")) {
				// the trial is given once per user
				throw new Fail("90002", "您已申请过体验魔法包");
			}
			u.put("mini", true);
			// A paid plan is kept and no trial plan is set, yet the flag above was set, so the
			// user's one trial is still used up.
			if (x == null || !"paid".equals(x.getString("kind"))) {
				JSONObject mini = seed.getJSONObject("mini");
				u.put("plan", plan("mini", "0", mini.getString("name"), mini.getInt("days"), mini.getString("frequency")));
			}
			return ok("");
		case "magicBagV2/serviceCondition.do":
			return ok(condition(need(u)));
		case "magicBagV2/confirmPost2.do":
			need(u);
			for (String id : s(b, "wardrobeIds").split(",")) {
				// Only the caller's own entries are taken and unknown ids are skipped; an empty
				// result makes post() refuse the delivery.
				x = find(mine(wardrobe, "userId", uid), "id", id.trim());
				if (x != null) {
					l.add(x);
				}
			}
			// post() refuses before changing anything, so on a refusal the entries keep their
			// state and no stock is taken.
			x = post(u, b, l, "90008");
			for (JSONObject e : l) {
				e.put("state", "已预订");
			}
			return ok(x.getString("expressId"));
		case "magicBagV2/confirmPost3.do":
			need(u);
			String text = s(b, "fashions");
			// fashions may be a JSON array of objects or of strings, or a plain comma list.
			JSONArray picks = text.startsWith("[") ? new JSONArray(text) : new JSONArray(Arrays.asList(text.split(",")));
			for (int i = 0; i < picks.length(); i++) {
				JSONObject o = picks.optJSONObject(i);
				// Objects may name the id as fashionId, fashion_id or id and the size as size,
				// fashionSize or fashion_size; strings are split on ":" after ": " is appended, so
				// "12:M" gives id 12 and size M and "12" alone gives a blank size.
				String[] p = o != null ? new String[]{o.optString("fashionId", o.optString("fashion_id", o.optString("id"))),
						o.optString("size", o.optString("fashionSize", o.optString("fashion_size")))} : (picks.getString(i) + ": ").split(":");
				// Four or more pieces, e.g. "12:red:M" (12, red, M and a blank), take the first as
				// id and the third as size.
				if (o == null && p.length > 3) {
					p = new String[]{p[0], p[2]};
				}
				// Picks with a blank id are dropped.
				if (p[0].trim().length() > 0) {
					l.add(obj("fashion_id", p[0].trim(), "fashion_size", p[1].trim(), "fashion_color", ""));
				}
			}
			// A sold-out refusal here carries a different code than in confirmPost2.do.
			return ok(post(u, b, l, "300001").getString("expressId"));
		case "magicBagV2/magicRecords.do":
			// Newest delivery first.
			return ok(arr(reversed(mine(orders, "userId", need(u).getString("id")))));
		case "magicBag/getMagicHistoryList.do":
			for (JSONObject o : reversed(mine(orders, "userId", need(u).getString("id")))) {
				l.add(obj("isAllAsses", o.get("isAllAsses"), "fashions", o.get("fashions"), "magicExpress",
						obj("id", o.get("expressId"), "startDate", o.get("startDate"), "useDays", o.get("useDays"),
								"address", o.get("address"))));
			}
			return ok(arr(page(l, s(b, "pageNo"), s(b, "pageSize"))));
		case "magicBag/getEvaluateList.do":
			return ok(expressOrder(b).getJSONArray("fashions"));
		case "magicBag/evaluate.do":
			x = expressOrder(b);
			boolean all = true;
			// Up to three grades are matched to items by fashionOneId, fashionTwoId and
			// fashionThreeId; isAllAsses becomes "Y" only when every item of the delivery has a
			// grade.
			for (JSONObject g : list(x.getJSONArray("fashions"))) {
				for (String n : new String[]{"One", "Two", "Three"}) {
					if (g.getString("fashion_id").equals(s(b, "fashion" + n + "Id"))) {
						g.put("grade", s(b, "grade" + n)).put("user_message", s(b, "message" + n));
					}
				}
				all &= g.getString("grade").length() > 0;
			}
			x.put("isAllAsses", all ? "Y" : "N");
			// Every call adds 5 magic value to the delivery's owner, also when the same delivery
			// is graded again.
			magic(x.getString("userId"), 5, "评价魔法包", x.getString("expressId"));
			return ok("");
		case "magicBag/wornConfirm.do":
			x = expressOrder(b);
			return ok(obj("deduction", x.get("deduction"), "isConfirm", x.get("isConfirm"), "wornImages", x.get("wornImages")));
		case "magicBagV2/confirmWorn.do":
			// Marks the worn pieces confirmed and notes it in the delivery's details.
			x = expressOrder(b).put("isConfirm", "Y");
			x.getJSONArray("details").put(time(now()) + " 异常服装已确认");
			return ok("");
		case "magicBagV2/confirmReturn.do":
			x = find(orders, "expressId", s(b, "expressId"));
			// Without a known expressId, the caller's first delivery whose state is not "已归还" is
			// used; with neither, the request is refused.
			for (JSONObject o : mine(orders, "userId", uid)) {
				x = x == null && !"已归还".equals(o.getString("state")) ? o : x;
			}
			if (x == null) {
				throw new Fail("90010", "没有需要归还的魔法包");
			}
			x.put("state", "待取件").put("pickTime", s(b, "pickTime"));
			x.getJSONArray("details").put(time(now()) + " 已预约取件 " + s(b, "pickTime"));
			return ok("");
		// mirror show
		case "magicBag/selectUserMirrorShow.do":
			return ok(arr(page(reversed(mine(shows, "userId", need(u).getString("id"))), s(b, "pageNo"), s(b, "pageSize"))));
		case "magicBag/saveMirrorShow.do":
			need(u);
			// store() refuses a request without a file before anything is recorded.
			String pic = store(b);
			// One show per user and delivery: a further photo for the same expressId is appended
			// to its imageurls after ";".
			x = find(mine(shows, "userId", uid), "expressId", s(b, "expressId"));
			if (x == null) {
				shows.add(x = obj("id", id(), "userId", uid, "magicId", s(b, "magicPackageId"), "expressId", s(b, "expressId"),
						"createTime", String.valueOf(now()), "imageurls", pic));
			} else {
				x.put("imageurls", x.getString("imageurls") + ";" + pic);
			}
			return ok(obj("imageUrl", pic, "mirrorShowId", x.get("id")));
		case "magicBag/delMirrorShow.do":
			// Iterates a copy so emptied shows can be removed inside the loop; the URL is taken
			// out of every show holding it, and a show left without photos is deleted.
			for (JSONObject m : new ArrayList<JSONObject>(shows)) {
				List<String> urls = new ArrayList<String>(Arrays.asList(m.getString("imageurls").split(";")));
				if (urls.remove(s(b, "imageurl"))) {
					x = m.put("imageurls", join(urls, ";"));
					if (urls.isEmpty()) {
						shows.remove(m);
					}
				}
			}
			return ok("");
		case "magicBag/getDailyRecord.do":
			String date = s(b, "date");
			try {
				// The date is normalised to yyyy-MM-dd, e.g. a one-digit month or day gets its
				// leading zero, so it matches the start of the log's createTime.
				date = day(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
			} catch (Exception e) {
				// compared as given
			}
			JSONArray lines = new JSONArray();
			for (JSONObject e : mine(log, "userId", need(u).getString("id"))) {
				if (e.getString("createTime").startsWith(date)) {
					// Each line is the HH:mm part of the time (characters 11 to 16), the content
					// and "+value".
					lines.put(e.getString("createTime").substring(11, 16) + " " + e.get("content") + " +" + e.get("magicvalue"));
				}
			}
			return ok(lines);
		case "magicBag/magicDailyRecord.do":
			JSONArray dates = new JSONArray();
			Set<String> seen = new HashSet<String>();
			for (JSONObject e : mine(log, "userId", need(u).getString("id"))) {
				dates.put(String.valueOf(e.getLong("ms")));
				seen.add(e.getString("createTime").substring(0, 10));
			}
			// count is the number of log entries and days the number of distinct calendar days
			// among them; dates lists each entry's epoch ms.
			return ok(obj("count", String.valueOf(dates.length()), "days", String.valueOf(seen.size()), "dates", dates));
		case "upload/mfycAndroid.json":
			JSONObject v = seed.getJSONObject("version");
			// Answered bare, without the envelope; the download URL points at this server's .apk
			// path.
			return obj("version", v.getInt("version"), "must", v.optBoolean("must"), "url", url + "/mfyc/upload/mfyc.apk",
					"versionName", v.get("versionName"), "description", v.get("description"));
		default:
			// Unknown keys give null, which serve() answers with 404.
			return null;
		}
	}

	// ---- state ----

	private JSONObject newUser(String id, String tel, String pwd, String nickname) throws Exception {
		// A null id draws a fresh one; seeded users keep their seed ids.
		id = id == null ? id() : id;
		// id and userId hold the same value; username starts as the phone number, and every user
		// starts with the default avatar and the red dot off.
		JSONObject u = obj("id", id, "userId", id, "usertel", tel, "username", tel, "nickname", nickname,
				"userpic", img("avatar"), "pwd", pwd, "redDot", "0");
		users.put(id, u);
		// Each recommended fashion goes into the wardrobe under tab "jjfj" in its colour and first
		// size, and the red dot turns on when any was added.
		for (String fid : strings(seed.getJSONArray("recommend"))) {
			JSONObject f = fashions.get(fid);
			addWardrobe(id, f, f.getString("color"), f.getString("size").split(",")[0], "jjfj");
			u.put("redDot", "1");
		}
		// Every new user starts with 10 magic value, which is level LV1.
		magic(id, 10, "注册奖励", "");
		return u;
	}

	/**
	 * New entries start out of the trash with an empty state; confirmPost2.do sets the state
	 * later.
	 */
	private JSONObject addWardrobe(String uid, JSONObject f, String color, String size, String tab) throws Exception {
		JSONObject e = obj("id", id(), "userId", uid, "fashion_id", f.get("id"), "fashion_color", color,
				"fashion_size", size, "tab", tab, "trash", false, "state", "");
		wardrobe.add(e);
		return e;
	}

	/**
	 * used counts the deliveries placed on the plan; start is epoch ms at creation; magicPackageId
	 * is fresh for every plan.
	 */
	private JSONObject plan(String kind, String menuId, String name, int days, String count) throws Exception {
		return obj("kind", kind, "magicPackageId", id(), "menuId", menuId, "menuName", name, "totalDays", days,
				"magicCount", count, "used", 0, "start", now());
	}

	/** The plan as serviceCondition.do reports it (zeros when there is none). */
	private JSONObject condition(JSONObject u) throws Exception {
		// Without a plan every figure is zero and fashionCount stays "3".
		JSONObject p = u.optJSONObject("plan");
		if (p == null) {
			return obj("magicPackageId", "", "totalDays", "0", "frequency", "0", "useDays", "0", "surplusDays", "0",
					"magicCount", "0", "surplusCount", "0", "startDate", "", "matureDate", "", "menuName", "",
					"state", "未开通", "fashionCount", "3");
		}
		int total = p.getInt("totalDays");
		// Days used are whole days since start, capped at the total: e.g. a 30-day plan started 45
		// days ago gives useDays 30, surplusDays 0 and state "已到期".
		int use = (int) Math.min(total, (now() - p.getLong("start")) / DAY);
		// magicCount is text whose first number is the delivery allowance, e.g. "4" gives 4, and
		// surplusCount is that minus used, never below 0.
		int count = (int) dbl(p.getString("magicCount"), 0);
		return obj("magicPackageId", p.get("magicPackageId"), "totalDays", String.valueOf(total),
				"frequency", p.get("magicCount"), "useDays", String.valueOf(use), "surplusDays", String.valueOf(total - use),
				"magicCount", p.get("magicCount"), "surplusCount", String.valueOf(Math.max(0, count - p.getInt("used"))),
				"startDate", day(p.getLong("start")), "matureDate", day(p.getLong("start") + total * DAY),
				"menuName", p.get("menuName"), "state", total > use ? "服务中" : "已到期", "fashionCount", "3");
	}

	private JSONObject center(JSONObject u) throws Exception {
		String uid = u.getString("id");
		JSONObject c = condition(u);
		JSONObject last = null;
		// The loop keeps the last match, the user's latest delivery, whose state and expressId are
		// reported.
		for (JSONObject o : mine(orders, "userId", uid)) {
			last = o;
		}
		String address = "";
		// The default address is province, city, area and street joined with no separators.
		for (JSONObject a : mine(addresses, "usreId", uid)) {
			if ("Y".equals(a.getString("isdefault"))) {
				address = a.optString("province") + a.optString("city") + a.optString("area") + a.optString("address");
			}
		}
		// A copy is made through its JSON text, so removing the password, third-party id, flags
		// and plan leaves the stored user unchanged.
		JSONObject pub = new JSONObject(u.toString());
		for (String k : new String[]{"pwd", "third", "redDot", "mini", "plan"}) {
			pub.remove(k);
		}
		int total = magicTotal(uid);
		return obj("address", address, "magic", String.valueOf(total), "magicLeavel", level(total),
				"state", last == null ? "" : last.get("state"), "expressId", last == null ? "" : last.get("expressId"),
				"surplusDays", c.get("surplusDays"), "surplusCount", c.get("surplusCount"), "startDate", millis(u, 0),
				"matureDate", millis(u, 1), "menuName", c.get("menuName"), "fashionCount", "3", "user", pub);
	}

	/** The plan's start (0) or end (1) in ms, as the wallet reads them; "" without a plan. */
	private static String millis(JSONObject u, int end) throws Exception {
		JSONObject p = u.optJSONObject("plan");
		// The end adds the plan's days, e.g. 30 days gives start + 30 * DAY.
		return p == null ? "" : String.valueOf(p.getLong("start") + end * p.getInt("totalDays") * DAY);
	}

	/**
	 * Places a delivery of the picked items ({fashion_id, fashion_size, fashion_color}) on the user's plan;
	 * refuses sold-out pieces with soldOutCode and the list of them ({fashionId, fashionSize}).
	 */
	private JSONObject post(JSONObject u, JSONObject b, List<JSONObject> picks, String soldOutCode) throws Exception {
		JSONObject c = condition(u);
		// Refused without a plan, or when its deliveries or days are used up, which condition()
		// reports as "0".
		if (u.optJSONObject("plan") == null || "0".equals(c.getString("surplusCount")) || "0".equals(c.getString("surplusDays"))) {
			throw new Fail("90001", "您还没有可用的魔法包");
		}
		if (picks.isEmpty()) {
			throw new Fail("90004", "请选择服装");
		}
		JSONArray soldOut = new JSONArray();
		// Every pick is checked before any stock changes, so a refusal lists all sold-out pieces
		// at once and leaves stock as it was.
		for (JSONObject p : picks) {
			JSONObject f = fashions.get(p.getString("fashion_id"));
			// An unknown fashion counts as sold out.
			if (f == null || f.getInt("stock") <= 0) {
				soldOut.put(obj("fashionId", p.get("fashion_id"), "fashionSize", p.get("fashion_size")));
			}
		}
		if (soldOut.length() > 0) {
			throw new Fail(soldOutCode, "您选的服装已被借光了", soldOut);
		}
		JSONArray items = new JSONArray();
		for (JSONObject p : picks) {
			JSONObject f = fashions.get(p.getString("fashion_id"));
			// Each pick takes one from the item's stock whatever its size, since stock is kept per
			// item.
			f.put("stock", f.getInt("stock") - 1);
			items.put(obj("fashion_id", f.get("id"), "name", f.get("name"), "style_number", f.get("styleNumber"),
					"main_image", f.get("mainImage"), "size", p.get("fashion_size"), "grade", "", "user_message", ""));
		}
		JSONObject plan = u.getJSONObject("plan");
		// One delivery uses one of the plan's deliveries however many items it holds.
		plan.put("used", plan.getInt("used") + 1);
		JSONObject o = obj("expressId", id(), "userId", u.get("id"), "magicPackageId", plan.get("magicPackageId"),
				"startDate", String.valueOf(now()), "setpostTime", s(b, "postTime"), "address", s(b, "address"),
				"linkman", s(b, "linkMan"), "linktel", s(b, "linkTel"), "state", "待发货", "isWarn", "N",
				"isAllAsses", "N", "isConfirm", "N", "deduction", "0", "useDays", "0", "fashions", items,
				"wornImages", new JSONArray(), "details", new JSONArray().put(time(now()) + " 订单已提交"));
		orders.add(o);
		// Also writes a message to the user pointing at the new delivery.
		mails.add(obj("id", id(), "userId", u.get("id"), "title", "魔法包已提交", "message", "您的魔法包 " + o.get("expressId")
				+ " 已提交，我们会尽快发货。", "opentype", "魔法包", "param", o.get("expressId"), "createdate", String.valueOf(now())));
		return o;
	}

	private JSONObject saveTest(JSONObject u, JSONObject b) throws Exception {
		for (String k : PROFILE) {
			if (s(b, k).length() > 0) {
				// Camel-cases the key, each "_x" becoming "X", e.g. bar_size becomes barSize;
				// names without "_" keep their spelling.
				Matcher m = Pattern.compile("_(\\w)").matcher(k);
				StringBuffer camel = new StringBuffer();
				while (m.find()) {
					m.appendReplacement(camel, m.group(1).toUpperCase());
				}
				u.put(m.appendTail(camel).toString(), s(b, k));
			}
		}
		// A missing height or weight counts as 160 or 50; w is the weight above 50.
		double h = dbl(u.optString("height"), 160);
		double w = dbl(u.optString("weight"), 50) - 50;
		// Each girth the user did not give is estimated: e.g. height 160 and weight 60 give w 10,
		// bust round(84.8 + 4) = 89, waist round(60.8 + 5) = 66 and hip round(88 + 4) = 92.
		String a = u.optString("bust").length() > 0 ? u.optString("bust") : String.valueOf(Math.round(h * 0.53 + w * 0.4));
		String bb = u.optString("waistline").length() > 0 ? u.optString("waistline") : String.valueOf(Math.round(h * 0.38 + w * 0.5));
		String c = u.optString("hipline").length() > 0 ? u.optString("hipline") : String.valueOf(Math.round(h * 0.55 + w * 0.4));
		// Kept as "bust;waist;hip" on the user; for a guest the fresh object is dropped after the
		// reply.
		u.put("testResult", a + ";" + bb + ";" + c);
		return obj("A", a, "B", bb, "C", c);
	}

	private JSONObject detail(JSONObject f, String uid) throws Exception {
		StringBuilder selected = new StringBuilder();
		// selectSize lists the sizes the user holds outside the trash, each followed by a comma,
		// e.g. "S,M,".
		for (JSONObject e : mine(wardrobe, "userId", uid)) {
			if (e.getString("fashion_id").equals(f.getString("id")) && !e.getBoolean("trash")) {
				selected.append(e.getString("fashion_size")).append(',');
			}
		}
		JSONArray stock = new JSONArray();
		JSONArray table = new JSONArray();
		String[] sizes = f.getString("size").split(",");
		for (int i = 0; i < sizes.length; i++) {
			// Every size is offered while the item has any stock, since stock is kept per item.
			if (f.getInt("stock") > 0) {
				stock.put(sizes[i]);
			}
			// Size-table rows are made from the size's index: e.g. the second size (i = 1) gets
			// bust 88, waistline 70 and hipline 94, and every row shows the item's whole stock.
			table.put(obj("id", f.get("id") + "-" + i, "fashionId", f.get("id"), "size", sizes[i], "number", f.get("stock"),
					"bust", 84 + 4 * i, "waistline", 66 + 4 * i, "hipline", 90 + 4 * i, "shoulderWidth", 37 + i,
					"length", 60 + 2 * i, "sleeveLength", 58 + i, "skirtLength", 50 + 2 * i, "outseam", 98 + 2 * i,
					"armWidth", 30 + i, "elbow", 24 + i, "belly", 80 + 4 * i, "hangle", 96 + 4 * i));
		}
		List<JSONObject> assort = new ArrayList<JSONObject>();
		for (JSONObject g : fashions.values()) {
			// Matching items are all other items for a different body part.
			if (g != f && !g.getString("part").equals(f.getString("part"))) {
				assort.add(obj("id", g.get("id"), "mainImage", g.get("mainImage")));
			}
		}
		return obj("id", f.get("id"), "name", f.get("name"), "color", f.get("color"), "description", f.get("description"),
				"images", f.get("images"), "mainImage", f.get("mainImage"), "isSale", "Y", "selectSize", selected.toString(),
				"size", f.get("size"), "styleNumber", f.get("styleNumber"), "type", f.get("type"),
				"isForpayuser", f.get("isForpayuser"), "stockSizes", stock, "assortFashions", assort, "fashionSize", table);
	}

	/** The wardrobe reply: items by body part (qs whole, sbs upper, xbs lower) and all of them in list. */
	private JSONObject groups(List<JSONObject> entries) throws Exception {
		JSONObject g = obj("qs", new JSONArray(), "sbs", new JSONArray(), "xbs", new JSONArray(), "list", new JSONArray());
		for (JSONObject e : entries) {
			JSONObject f = fashions.get(e.getString("fashion_id"));
			JSONObject w = obj("id", e.get("id"), "fashion_id", f.get("id"), "main_image", f.get("mainImage"),
					"name", f.get("name"), "counts", f.get("stock"), "is_forpayuser", f.get("isForpayuser"),
					"fashion_color", e.get("fashion_color"), "fashion_size", e.get("fashion_size"), "state", e.get("state"));
			// A part other than "qs" gets an "s" added, so "sb" goes to sbs and "xb" to xbs; every
			// entry also goes into list.
			g.getJSONArray("qs".equals(f.getString("part")) ? "qs" : f.getString("part") + "s").put(w);
			g.getJSONArray("list").put(w);
		}
		return g;
	}

	private JSONObject item(JSONObject f) throws Exception {
		return obj("id", f.get("id"), "name", f.get("name"), "mainImage", f.get("mainImage"), "styleNumber", f.get("styleNumber"),
				"type", f.get("type"), "size", f.get("size"), "price", f.get("price"), "description", f.get("description"),
				"collects", count(wardrobe, "fashion_id", f.getString("id")), "state", f.getInt("stock") > 0 ? "" : "已借光");
	}

	private List<JSONObject> brief(List<String> ids) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject f = fashions.get(id);
			l.add(obj("fashion_id", id, "main_image", f.get("mainImage"), "name", f.get("name"), "price", f.get("price"),
					"size", f.get("size")));
		}
		return l;
	}

	private JSONObject periodical(JSONObject p) throws Exception {
		if (!p.has("title")) {
			// A request has no title: its id is periodcalId and periodicalId joined, e.g. 5 and
			// empty give 5, and the seed record itself is returned; a seeded record gets the
			// display copy below.
			p = find(list(seed.getJSONArray("periodicals")), "id", s(p, "periodcalId") + s(p, "periodicalId"));
			if (p == null) {
				throw new Fail("30001", "期刊不存在");
			}
			return p;
		}
		return obj("id", p.get("id"), "title", p.get("title"), "lead", p.get("lead"), "content", p.get("content"),
				"mainImage", p.get("mainImage"), "createDate", p.get("createDate"), "createUser", p.get("createUser"),
				"isshow", "Y");
	}

	private JSONObject fillAddress(JSONObject a, JSONObject b) throws Exception {
		String[][] keys = {{"linkman", "linkMan"}, {"tel", "tel"}, {"province", "province"}, {"city", "city"},
				{"area", "area"}, {"address", "address"}};
		for (String[] k : keys) {
			// A field is written when the request sends it non-empty or the record lacks it, so a
			// new address gets every field (empty if unsent) and an update keeps fields sent
			// empty.
			if (s(b, k[1]).length() > 0 || !a.has(k[0])) {
				a.put(k[0], s(b, k[1]));
			}
		}
		return a;
	}

	private JSONObject address(JSONObject b) throws Exception {
		JSONObject a = find(addresses, "id", s(b, "addressId"));
		if (a == null) {
			throw new Fail("40001", "地址不存在");
		}
		return a;
	}

	private JSONObject expressOrder(JSONObject b) throws Exception {
		JSONObject o = find(orders, "expressId", s(b, "expressId"));
		if (o == null) {
			throw new Fail("90010", "魔法包不存在");
		}
		return o;
	}

	private JSONObject fashion(String id) throws Fail {
		if (!fashions.containsKey(id)) {
			throw new Fail("60001", "服装不存在");
		}
		return fashions.get(id);
	}

	private JSONObject menu(String id, boolean required) throws Exception {
		JSONObject m = find(list(seed.getJSONArray("menus")), "id", id);
		if (m == null && required) {
			throw new Fail("80011", "请选择魔法包");
		}
		return m != null ? m : seed.getJSONArray("menus").getJSONObject(0);
	}

	private JSONObject byTel(String tel) throws Exception {
		// An empty number never matches, so users without a phone, such as third-party sign-ins,
		// are not found by "".
		return tel.length() == 0 ? null : find(new ArrayList<JSONObject>(users.values()), "usertel", tel);
	}

	private void checkCode(String tel, String code) throws Fail {
		// A number with no code sent always fails; a correct code stays valid after use.
		if (sms.get(tel) == null || !sms.get(tel).equals(code)) {
			throw new Fail("100011", "验证码错误");
		}
	}

	private static JSONObject need(JSONObject u) throws Fail {
		if (u == null) {
			throw new Fail("100002", "用户不存在");
		}
		return u;
	}

	private String store(JSONObject b) throws Exception {
		if (!(b.opt("__file") instanceof byte[])) {
			throw new Fail("70002", "没有上传文件");
		}
		// Uploads are saved under a .jpg name whatever their format, so serve() labels them
		// image/jpeg.
		String path = "/img/up" + id() + ".jpg";
		files.put(path, (byte[]) b.opt("__file"));
		return url + path;
	}

	private void magic(String uid, int value, String content, String number) throws Exception {
		// Each entry keeps the time both formatted, for matching by day, and in ms, for the record
		// lists.
		long t = now();
		log.add(obj("id", id(), "userId", uid, "content", content, "magicvalue", value, "number", number,
				"createTime", time(t), "ms", t));
	}

	private int magicTotal(String uid) throws Exception {
		int total = 0;
		for (JSONObject e : mine(log, "userId", uid)) {
			total += e.getInt("magicvalue");
		}
		return total;
	}

	private static String level(int total) {
		return total < 50 ? "LV1" : total < 200 ? "LV2" : total < 500 ? "LV3" : "LV4";
	}

	/** A stored upload, or a small solid PNG whose colour comes from the name. */
	private synchronized byte[] image(String path) throws Exception {
		// An unknown path gets a 48x48 solid PNG, drawn once and kept; the hue is the low 8 bits
		// of the path's hash, so the same name always gets the same colour.
		if (!files.containsKey(path)) {
			BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			Graphics g = im.getGraphics();
			g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f)));
			g.fillRect(0, 0, 48, 48);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(im, "png", out);
			files.put(path, out.toByteArray());
		}
		return files.get(path);
	}

	// ---- small helpers ----

	private String img(String name) {
		return url + "/img/" + name + ".png";
	}

	/**
	 * Synchronized on its own, so ids stay unique when called outside answer()'s lock, as in the
	 * constructor.
	 */
	private synchronized String id() {
		return String.valueOf(nextId++);
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * A new formatter on each call, since SimpleDateFormat is not thread-safe; days and times use
	 * the JVM's default time zone.
	 */
	private static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(ms);
	}

	private static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
	}

	/**
	 * Whole amounts print without decimals, others with two: 450.0 gives "450" and 12.5 gives
	 * "12.50".
	 */
	private static String money(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
	}

	/** The first number in the text, or def. */
	private static double dbl(String text, double def) {
		// E.g. "about 45 days" gives 45 and "1.5" gives 1.5; no sign is read, so "-3" gives 3.
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text == null ? "" : text);
		return m.find() ? Double.parseDouble(m.group()) : def;
	}

	/** A request field as text; "null" (as the app writes a missing value) reads as "". */
	private static String s(JSONObject b, String k) {
		// A missing key reads as "" and a non-string value as its text, e.g. 3 as "3"; surrounding
		// spaces are trimmed.
		String v = b.optString(k, "").trim();
		return "null".equals(v) ? "" : v;
	}

	private static JSONObject ok(Object result) throws Exception {
		return envelope("000000", "成功", result);
	}

	private static JSONObject envelope(String code, String message, Object result) throws Exception {
		JSONObject body = obj("code", code, "message", message);
		// A null result is left out of the reply.
		if (result != null) {
			body.put("result", result);
		}
		return obj("body", body);
	}

	@SuppressWarnings("unchecked")
	private static JSONObject obj(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			// Arguments are name, value pairs in turn; a List value is turned into a JSONArray, so
			// lists of records can be passed as they are.
			o.put((String) kv[i], kv[i + 1] instanceof List ? arr((List<JSONObject>) kv[i + 1]) : kv[i + 1]);
		}
		return o;
	}

	private static JSONArray arr(List<JSONObject> l) {
		JSONArray a = new JSONArray();
		for (JSONObject o : l) {
			a.put(o);
		}
		return a;
	}

	private static List<JSONObject> list(JSONArray a) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	private static List<String> strings(JSONArray a) throws Exception {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getString(i));
		}
		return l;
	}

	/**
	 * Compares the field's text, so a record without the field matches only an empty value;
	 * matches keep list order and are the records themselves.
	 */
	private static List<JSONObject> mine(List<JSONObject> l, String key, String value) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject o : l) {
			if (value.equals(o.optString(key))) {
				r.add(o);
			}
		}
		return r;
	}

	/**
	 * The first match in list order, or null.
	 */
	private static JSONObject find(List<JSONObject> l, String key, String value) {
		List<JSONObject> r = mine(l, key, value);
		return r.isEmpty() ? null : r.get(0);
	}

	private static int count(List<JSONObject> l, String key, String value) {
		return mine(l, key, value).size();
	}

	private static List<JSONObject> reversed(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>(l);
		Collections.reverse(r);
		return r;
	}

	/** Page pageNo (from 1) of pageSize items; no size means all. */
	private static List<JSONObject> page(List<JSONObject> l, String pageNo, String pageSize) {
		// A pageSize without a number, or 0, returns the whole list; e.g. 25 items with size 10
		// give items 21 to 25 on page 3 and an empty list on page 4.
		int size = (int) dbl(pageSize, 0);
		if (size <= 0) {
			return l;
		}
		// A missing pageNo counts as 1 and pageNo 0 gives the first page, since from is clamped at
		// 0.
		int from = Math.max(0, ((int) dbl(pageNo, 1) - 1) * size);
		// The page is a view of the list, not a copy.
		return from >= l.size() ? new ArrayList<JSONObject>() : l.subList(from, Math.min(l.size(), from + size));
	}

	private static String join(List<String> l, String sep) {
		StringBuilder sb = new StringBuilder();
		for (String s : l) {
			sb.append(sb.length() > 0 ? sep : "").append(s);
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Reads to the end of the stream; the stream is not closed here.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
