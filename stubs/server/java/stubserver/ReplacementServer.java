// Stand-in for the app's backend: the replacement server's HTTP side (routing, request bodies, files, guide page), its start and the hooks tests use.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /butler/app?method=name&k=v... (every endpoint, see Backend), /butler/xtjs (guide page) and
 * /butler/files/name (uploaded photos and the update file) on 127.0.0.1.
 */
public class ReplacementServer {
	static final String PROP = "src/main/assets/butler.prop", DATA = "stubs/server/data/";
	static final String SEED = "stubserver-seed.json", GUIDE = "stubserver-xtjs.html";

	/** One uploaded file: the client's file name and its bytes. */
	static final class Upload {
		final String name;
		final byte[] data;
		Upload(String name, byte[] data) { this.name = name; this.data = data; }
	}

	private static HttpServer server;
	private static volatile Backend backend;
	private static File dir;
	/** The request lines of the app's calls (method and URI, as an access log keeps them), since the last reset. */
	private static final List<String> accessLog = Collections.synchronizedList(new ArrayList<String>());

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : propPort());
		System.out.println("[stubserver] listening on http://127.0.0.1:" + port + "/butler/ (files in " + dir + ")");
		Thread.currentThread().join();
	}

	/** Starts the server at the port of serverUrl in butler.prop (18080 without the file). */
	public static int start() { return start(propPort()); }

	/** Starts the server once per JVM; later calls return the port it already listens on. */
	public static synchronized int start(int port) {
		if (server != null) return server.getAddress().getPort();
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
			s.createContext("/", ReplacementServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stubserver");
				t.setDaemon(true);
				return t;
			}));
			dir = Files.createTempDirectory("stubserver").toFile();
			server = s;
			try {
				reset();
			} catch (RuntimeException e) {
				server = null;
				throw e;
			}
			// started from a daemon thread, the server's dispatcher is a daemon too: it never keeps a test JVM alive
			Thread starter = new Thread(s::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			return s.getAddress().getPort();
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("replacement server can't listen on port " + port, e);
		}
	}

	/** Test hook: back to the seed data (accounts, news, version; no comments, no cases but the seeded ones). */
	public static synchronized void reset() {
		byte[] seed = resource(SEED);
		backend = new Backend(dir, "http://127.0.0.1:" + server.getAddress().getPort() + "/butler/", JSON.parseObject(new String(seed, StandardCharsets.UTF_8)));
		accessLog.clear();
	}

	/** Test hook: the request lines logged since the last reset, oldest first. */
	public static List<String> accessLog() {
		synchronized (accessLog) {
			return new ArrayList<String>(accessLog);
		}
	}

	/** Test hook: the last SMS code "sent" to the phone, or null. */
	public static String lastSmsCode(String phone) {
		return backend == null ? null : backend.lastCodes.get(phone);
	}

	/**
	 * Test hook: publishes a version for appType "1" with a new update file; returns the record that
	 * appRenovate sends (versionNum, versionName, versionDes, versionAddr, md5key).
	 */
	public static JSONObject publishVersion(String versionNum, String versionName, String versionDes) {
		Backend b = backend;
		synchronized (b) {
			return b.publish("1", versionNum, versionName, versionDes);
		}
	}

	static int propPort() {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(PROP)) {
			p.load(in);
			int port = new URI(p.getProperty("serverUrl", "").trim()).getPort();
			return port > 0 ? port : 80;
		} catch (Exception e) {
			return 18080;
		}
	}

	/** A data file from the class path (stubs/server/data is a resource dir), else from the source tree. */
	static byte[] resource(String name) {
		try (InputStream in = ReplacementServer.class.getResourceAsStream("/" + name)) {
			return in != null ? in.readAllBytes() : Files.readAllBytes(new File(DATA + name).toPath());
		} catch (IOException e) {
			throw new IllegalStateException("missing data file " + name, e);
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/butler/files/")) {
				String name = path.substring(14);
				File f = new File(dir, name);
				if (name.matches("\\w[\\w.-]*") && f.isFile()) send(ex, 200, type(name), Files.readAllBytes(f.toPath()));
				else send(ex, 404, "text/plain", "not found".getBytes());
			} else if (path.equals("/butler/xtjs") || path.equals("/butler/xtjs/")) {
				send(ex, 200, "text/html; charset=UTF-8", resource(GUIDE));
			} else if (path.startsWith("/butler/app")) {
				api(ex, path);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 200, "application/json;charset=UTF-8", Backend.fail("服务器内部异常").toJSONString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/**
	 * The endpoint is the value of the query's first k=v token, or the bare token; without a query it is
	 * the first &-piece of the last path segment. The other tokens, an urlencoded body and the text parts
	 * of a multipart body are the parameters; every multipart part with a file name is an uploaded file.
	 */
	static void api(HttpExchange ex, String path) throws Exception {
		accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
		String q = ex.getRequestURI().getRawQuery();
		String[] tokens = (q != null ? q : path.substring(path.lastIndexOf('/') + 1)).split("&");
		int eq = tokens[0].indexOf('=');
		String method = decode(eq >= 0 ? tokens[0].substring(eq + 1) : tokens[0]);
		Map<String, String> params = new HashMap<>();
		form(Arrays.copyOfRange(tokens, 1, tokens.length), params);
		List<Upload> files = new ArrayList<>();
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, params, files);
		else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8).split("&"), params);
		Backend b = backend;
		JSONObject reply;
		String cookie;
		synchronized (b) {
			reply = b.call(method, params, files);
			cookie = b.takeCookie();
		}
		if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", cookie);
		// the app takes any reply holding "error:" for a network failure
		String json = reply.toJSONString().replace("error:", "error：");
		send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	static void form(String[] tokens, Map<String, String> params) {
		for (String t : tokens) {
			if (t.isEmpty()) continue;
			int eq = t.indexOf('=');
			params.put(decode(eq >= 0 ? t.substring(0, eq) : t), eq >= 0 ? decode(t.substring(eq + 1)) : "");
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s; // a raw value with a stray '%'
		}
	}

	static void multipart(byte[] b, String ct, Map<String, String> params, List<Upload> files) {
		Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
		if (!bm.find()) return;
		byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length, next = indexOf(b, delim, start);
			if (next < 0) break;
			int headEnd = indexOf(b, "\r\n\r\n".getBytes(), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next >= headEnd + 6 && b[next - 2] == '\r' && b[next - 1] == '\n' ? next - 2 : next;
				byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(end, headEnd + 4));
				String name = attr(head, "name"), fileName = attr(head, "filename");
				Matcher cs = Pattern.compile("(?i)charset=\"?([\\w-]+)").matcher(head);
				if (fileName != null) {
					if (data.length > 0) files.add(new Upload(fileName, data));
				} else if (name != null) {
					params.put(name, new String(data, cs.find() ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(head);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	static int indexOf(byte[] b, byte[] what, int from) {
		outer:
		for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}

	static String type(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
		case "jpg": case "jpeg": return "image/jpeg";
		case "png": case "gif": case "bmp": case "webp": return "image/" + ext;
		case "apk": return "application/vnd.android.package-archive";
		default: return "application/octet-stream";
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, data.length == 0 || head ? -1 : data.length);
		if (!head) ex.getResponseBody().write(data);
	}
}
