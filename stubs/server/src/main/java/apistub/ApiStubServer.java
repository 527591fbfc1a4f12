// API server stand-in: answers the app's POST /api/act.aspx (encrypted form values, {success, data, total}) and serves the files its data names (GET /files/...), on 127.0.0.1 only.
package apistub;

import com.bradavia.android.weixin.follow.crypt.XxteaCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = a free port); {@link #apiUrl()} is what the app's TEST_HOST setting names.
 */
public final class ApiStubServer {
	/** TeaCryptoHelper.secretKey: the key of every form value. */
	static final String SECRET_KEY = "YOUR_SECRET_KEY";
	/** The key FindApplyIncludeFragment uses for the upload's query and answer. */
	static final String UPLOAD_KEY = "TEA_KEY_PLACEHOLDER";

	private final HttpServer http;
	private final ExecutorService executor;
	private final String baseUrl;
	private final ApiHandlers api;
	private final StubFiles files;
	/** The decrypted form values of each API request, in the order received (tests read it). */
	public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

	private ApiStubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		files = new StubFiles(baseUrl);
		String text;
		try (InputStream in = ApiStubServer.class.getResourceAsStream("data.json")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		api = new ApiHandlers(text.replace("{base}", baseUrl), files);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "apistub");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/api/act.aspx", this::handleApi);
		http.createContext("/files/", files::handle);
	}

	public static ApiStubServer start(int port) throws IOException {
		ApiStubServer server = new ApiStubServer(port);
		server.http.start();
		return server;
	}

	public String baseUrl() {
		return baseUrl;
	}

	public String apiUrl() {
		return baseUrl + "/api/act.aspx";
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		ApiStubServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 0);
		System.out.println(server.baseUrl());
		Thread.currentThread().join();
	}

	private void handleApi(HttpExchange ex) throws IOException {
		try (ex) {
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			String answer;
			try {
				if (query.containsKey("qt")) {
					// the 1309 upload: qt and extname in the query, the file as the body, the answer encrypted
					answer = encrypt(api.upload(decryptAll(query, UPLOAD_KEY), body), UPLOAD_KEY);
				} else {
					Map<String, String> form = decryptAll(parseForm(new String(body, StandardCharsets.UTF_8)), SECRET_KEY);
					received.add(form);
					answer = api.handle(form);
				}
			} catch (IllegalArgumentException e) {
				answer = ApiHandlers.error("bad parameter encoding: " + e.getMessage());
			}
			send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parseForm(String raw) {
		Map<String, String> map = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty())
			return map;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	/** Every value but the clear-text sign: Base64, then XXTEA with the given key, then UTF-8. */
	static Map<String, String> decryptAll(Map<String, String> values, String key) {
		Map<String, String> plain = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : values.entrySet()) {
			plain.put(e.getKey(), "sign".equals(e.getKey()) ? e.getValue() : decrypt(e.getKey(), e.getValue(), key));
		}
		return plain;
	}

	private static String decrypt(String name, String value, String key) {
		if (value.isEmpty())
			return value;
		byte[] bytes;
		try {
			bytes = XxteaCipher.decrypt(Base64.getDecoder().decode(value), key.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			bytes = null;
		}
		if (bytes == null)
			throw new IllegalArgumentException(name);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	static String encrypt(String text, String key) {
		byte[] bytes = XxteaCipher.encrypt(text.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(bytes);
	}
}
