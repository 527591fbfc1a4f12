// API server stand-in: the files under /files/ (pictures drawn on request, app download files, article pages, uploads).
package apistub;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class StubFiles {
	private final String baseUrl;
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
	private final Map<String, String> types = new ConcurrentHashMap<>();

	StubFiles(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** Stores a file under /files/{path}; returns its URL. */
	String put(String path, byte[] body, String type) {
		bodies.put("/files/" + path, body);
		types.put("/files/" + path, type);
		return baseUrl + "/files/" + path;
	}

	/** An app's download file: a small zip named after the package. Returns its URL. */
	String putApk(int appId, String pkg, String version) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("stand-in.txt"));
			zip.write(("Download file of the API server stand-in: " + pkg + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return put("apk/" + appId + ".apk", out.toByteArray(), "application/vnd.android.package-archive");
	}

	int size(String url) {
		byte[] body = bodies.get(url.substring(baseUrl.length()));
		return body == null ? 0 : body.length;
	}

	void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			byte[] body = bodies.get(path);
			String type = types.get(path);
			if (body == null && path.startsWith("/files/img/") && path.endsWith(".png") && !path.contains("..")) {
				body = bodies.computeIfAbsent(path, StubFiles::picture);
				type = "image/png";
			}
			if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod()) || body == null) {
				ApiStubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			ApiStubServer.send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : body);
		}
	}

	/** A 160x120 picture whose colours follow from its name. */
	private static byte[] picture(String path) {
		int hash = path.hashCode();
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(hash & 0xffffff));
		g.fillRect(0, 0, 160, 120);
		g.setColor(new Color(~hash & 0xffffff));
		g.fillRect(0, 80, 160, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
