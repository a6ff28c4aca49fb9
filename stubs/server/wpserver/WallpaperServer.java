// Stand-in for the wallpaper server at http://wpapp.example/, for the tests and the start driver.
// A small HTTP server on 127.0.0.1 whose replies are computed from stubs/server/albums.json (albums
// by app id; image_count is the number of image ids unless an album gives its own). start() points
// Java's http.proxyHost/http.proxyPort at it, so the app's URLs reach it as they are written.
package wpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperServer {

	/** Each request's URL, in order, with its User-Agent: "URL UA". */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server;

	public static synchronized void start() throws IOException, JSONException {
		if(server != null)
			return;
		JSONObject data = new JSONObject(new String(
				Files.readAllBytes(Paths.get("stubs/server/albums.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> handle(exchange, data));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange, JSONObject data) throws IOException {
		requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for(String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		byte body[];
		int status = 200;
		try {
			switch(exchange.getRequestURI().getPath()) {
				case "/albumlist.php":
					body = albumList(data.optJSONArray(String.valueOf(query.get("id"))), query)
							.toString().getBytes(StandardCharsets.UTF_8);
					break;
				case "/image.php":
					body = image(Integer.parseInt(query.get("id")), query.get("size"));
					break;
				case "/icon.php":
					body = image(raw.hashCode(), "icon");
					break;
				default:
					status = 404;
					body = new byte[0];
			}
		} catch (JSONException | RuntimeException e) {
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * {"categories":[{"name":...}]} with categories=1, else {"albums":[...]}, of one category when
	 * category=NAME is given. An unknown app id or category gives an empty list.
	 */
	private static JSONObject albumList(JSONArray albums, Map<String, String> query) throws JSONException {
		if(albums == null)
			albums = new JSONArray();
		JSONArray list = new JSONArray();
		if("1".equals(query.get("categories"))) {
			Set<String> names = new LinkedHashSet<>();
			for(int i = 0; i < albums.length(); i++)
				names.add(albums.getJSONObject(i).getString("category"));
			for(String name : names)
				list.put(new JSONObject().put("name", name));
			return new JSONObject().put("categories", list);
		}
		String category = query.get("category");
		for(int i = 0; i < albums.length(); i++) {
			JSONObject album = new JSONObject(albums.getJSONObject(i).toString());
			if(category != null && !category.equals(album.getString("category")))
				continue;
			album.put("image_count", album.optInt("image_count", album.getJSONArray("image_ids").length()));
			list.put(album);
		}
		return new JSONObject().put("albums", list);
	}

	/**
	 * A PNG of one colour, taken from the id: 120x200 for "normal", 48x48 for any other size.
	 */
	public static byte[] image(int id, String size) throws IOException {
		boolean normal = "normal".equals(size);
		BufferedImage picture = new BufferedImage(normal ? 120 : 48, normal ? 200 : 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((id * 0.137f) % 1f, 0.7f, 0.9f);
		for(int y = 0; y < picture.getHeight(); y++)
			for(int x = 0; x < picture.getWidth(); x++)
				picture.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", out);
		return out.toByteArray();
	}
}
