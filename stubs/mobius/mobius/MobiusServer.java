// Stand-in for the app's Mobius server (ConnectionManager.SERVER_URL): answers its XML calls, images and APKs from a data file.
package mobius;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Start: java -cp target/classes mobius.MobiusServer stubs/mobius/mobius/data.txt 8080
 * Routes on method + division + function, with the id taken from /Mobius/&lt;id&gt;; always HTTP 200, errors in result_code.
 */
public class MobiusServer {
	static final double EPS = 5e-7; // ids and coordinates come with 6 decimals
	static final int GRID = 4; // map markers: the box is cut into GRID x GRID cells

	static class Device { String id, alive, name, type, model, addr, addrEtc, height, apis, services, keyword, desc, discovery, img; double lat, lng; }
	static class Topic { String code, id, name, cat, mode, owner, date, keyword, desc; int users; List<String> devices; }
	static class App { String[] f; List<String> devices; }

	final Map<String, String> users = new HashMap<String, String>();
	final Map<String, String> categories = new HashMap<String, String>();
	final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final Map<String, App> apps = new LinkedHashMap<String, App>();
	final Map<String, String> joins = new HashMap<String, String>(); // user + "\t" + topic -> Y | P
	final Map<String, String> keys = new HashMap<String, String>(); // u_key -> user
	final Set<String> images = new HashSet<String>();
	final Set<String> apks = new HashSet<String>();
	final SecureRandom random = new SecureRandom();
	final HttpServer server;
	String base;

	public MobiusServer(String dataFile, int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.length() == 0 || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = "";
			if (f[0].equals("u")) users.put(f[1], f[2]);
			else if (f[0].equals("c")) categories.put(f[1], f[2]);
			else if (f[0].equals("j")) joins.put(f[1] + "\t" + f[2], f[3]);
			else if (f[0].equals("d")) {
				Device d = new Device();
				d.id = f[1]; d.alive = f[2]; d.name = f[3]; d.type = f[4]; d.model = f[5];
				d.lat = Double.parseDouble(f[6]); d.lng = Double.parseDouble(f[7]);
				d.addr = f[8]; d.addrEtc = f[9]; d.height = f[10]; d.apis = f[11]; d.services = f[12];
				d.keyword = f[13]; d.desc = f[14]; d.discovery = f[15];
				d.img = f[16].equals("Y") ? d.id + "_real.png" : "";
				devices.put(d.id, d);
				images.add(d.type + ".png");
				if (d.img.length() > 0) images.add(d.img);
			} else if (f[0].equals("t")) {
				Topic t = new Topic();
				t.code = f[1]; t.id = f[2]; t.name = f[3]; t.cat = f[4]; t.mode = f[5]; t.owner = f[6];
				t.date = f[7]; t.keyword = f[8]; t.users = Integer.parseInt(f[9]); t.desc = f[10];
				t.devices = split(f[11]);
				topics.put(t.code, t);
			} else if (f[0].equals("a")) {
				App a = new App();
				a.f = f;
				a.devices = split(f[2]);
				apps.put(f[1], a);
				images.add(f[1] + ".png");
				for (int i = 1; i <= Integer.parseInt(f[20]); i++) images.add(f[1] + "_s" + i + ".png");
				if (f[11].startsWith("apk/")) apks.add(f[11].substring(4));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> handle(ex));
	}

	/** Starts serving; returns the base URL, e.g. http://127.0.0.1:8080 */
	public String start() {
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The u_key issued to the user by the last login, or null. */
	public synchronized String uKey(String user) {
		for (Map.Entry<String, String> e : keys.entrySet()) if (e.getValue().equals(user)) return e.getKey();
		return null;
	}

	/** The recorded join of the user to the topic: Y, P, or null. */
	public synchronized String joinState(String user, String topic) {
		return joins.get(user + "\t" + topic);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new MobiusServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080).start());
	}

	static List<String> split(String s) {
		return s.length() == 0 ? new ArrayList<String>() : Arrays.asList(s.split(","));
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			String type;
			if (path.startsWith("/img/") && images.contains(path.substring(5))) {
				body = png(path.substring(5));
				type = "image/png";
			} else if (path.startsWith("/apk/") && apks.contains(path.substring(5))) {
				// The body is 64 copies of one text line, not an installable Android package, so a
				// download of it cannot be installed.
				body = ("stand-in apk " + path.substring(5) + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
				type = "application/vnd.android.package-archive";
			} else if (path.equals("/Mobius") || path.startsWith("/Mobius/")) {
				Map<String, String> q = new HashMap<String, String>();
				String raw = ex.getRequestURI().getRawQuery();
				if (raw != null) for (String p : raw.split("&")) {
					int i = p.indexOf('=');
					if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
				}
				String id = path.length() > 8 ? path.substring(8) : "";
				body = answer(ex.getRequestMethod() + " " + q.get("division") + " " + q.get("function"), id, q, ex).getBytes(StandardCharsets.UTF_8);
				type = "text/xml; charset=UTF-8";
			} else {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		} finally {
			ex.close();
		}
	}

	static byte[] png(String name) throws IOException {
		// Every image is a 16x16 square of one colour taken from the low 24 bits of the name's
		// hash, not the picture the name refers to.
		BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) im.setRGB(x, y, name.hashCode() & 0xffffff);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		return out.toByteArray();
	}

	synchronized String answer(String route, String id, Map<String, String> q, HttpExchange ex) {
		String user = keys.get(header(ex, "u_key"));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mobius>");
		if (route.equals("PUT user login")) {
			String uid = header(ex, "user_id");
			if (!users.containsKey(uid) || !users.get(uid).equals(header(ex, "password"))) return error(601, "unknown user or wrong password");
			keys.values().remove(uid);
			String key = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
			keys.put(key, uid);
			head(sb, 200, "OK", -1);
			tag(sb, "u_key", key);
		} else if (route.equals("PUT user logout")) {
			keys.remove(header(ex, "u_key"));
			head(sb, 200, "OK", -1);
		} else if (route.equals("GET searchDevice searchText")) {
			String text = new String(Base64.getMimeDecoder().decode(header(ex, "search_text")), StandardCharsets.UTF_8).toLowerCase();
			List<Device> list = new ArrayList<Device>();
			for (Device d : devices.values())
				if (alive(d, q) && (d.id + "\n" + d.name + "\n" + d.addr + "\n" + d.keyword).toLowerCase().contains(text)) list.add(d);
			deviceList(sb, list, q);
		} else if (route.equals("GET searchTopic searchText")) {
			String text = new String(Base64.getMimeDecoder().decode(header(ex, "search_text")), StandardCharsets.UTF_8).toLowerCase();
			List<Topic> list = new ArrayList<Topic>();
			for (Topic t : topics.values())
				if ((t.code + "\n" + t.id + "\n" + t.name + "\n" + t.keyword).toLowerCase().contains(text)) list.add(t);
			topicList(sb, list, q, user);
		} else if (route.equals("GET searchTopic category")) {
			if (!categories.containsKey(id)) return error(404, "no such category");
			List<Topic> list = new ArrayList<Topic>();
			for (Topic t : topics.values()) if (t.cat.equals(id)) list.add(t);
			topicList(sb, list, q, user);
		} else if (route.equals("GET topic device")) {
			Topic t = topics.get(id);
			if (t == null) return error(404, "no such topic");
			List<Device> list = new ArrayList<Device>();
			for (String d : t.devices) if (alive(devices.get(d), q)) list.add(devices.get(d));
			deviceList(sb, list, q);
		} else if (route.equals("GET topic info")) {
			Topic t = topics.get(id);
			if (t == null) return error(404, "no such topic");
			head(sb, 200, "OK", 1);
			sb.append("<topic>");
			tag(sb, "topic_code", t.code);
			tag(sb, "topic_name", t.name);
			tag(sb, "topic_category_name", categories.get(t.cat));
			tag(sb, "t_category_id", t.cat);
			tag(sb, "topic_mode", t.mode);
			tag(sb, "topic_join_yn", joinYn(user, t));
			tag(sb, "owner_id", t.owner);
			tag(sb, "description", t.desc);
			tag(sb, "keyword", t.keyword);
			tag(sb, "regi_date", t.date);
			tag(sb, "topic_user_count", "" + userCount(t));
			tag(sb, "topic_device_count", "" + t.devices.size());
			sb.append("</topic>");
		} else if (route.equals("POST topic signUser")) {
			Topic t = topics.get(id);
			if (t == null) return error(404, "no such topic");
			if (user == null) return error(403, "login required");
			if (!joins.containsKey(user + "\t" + t.code)) joins.put(user + "\t" + t.code, t.mode.equals("private") ? "P" : "Y");
			head(sb, 200, "OK", -1);
		} else if (route.equals("GET device info")) {
			Device d = devices.get(id);
			if (d == null) return error(404, "no such device");
			head(sb, 200, "OK", 1);
			device(sb, d, q, true);
		} else if (route.equals("GET device app")) {
			if (!devices.containsKey(id)) return error(404, "no such device");
			List<App> list = new ArrayList<App>();
			for (App a : apps.values())
				if (a.devices.contains(id) && (q.get("os_type") == null || a.f[3].equals(q.get("os_type")))) list.add(a);
			head(sb, 200, "OK", list.size());
			for (App a : page(list, q)) app(sb, a, false);
		} else if (route.equals("GET app info")) {
			App a = apps.get(id);
			if (a == null) return error(404, "no such app");
			head(sb, 200, "OK", 1);
			app(sb, a, true);
		} else if (route.equals("GET searchDevice location_collection")) {
			double[] b = box(q);
			Map<Integer, List<Device>> cells = new TreeMap<Integer, List<Device>>();
			for (Device d : inBox(b, q)) {
				int r = b[1] > b[0] ? Math.min(GRID - 1, (int) ((b[1] - d.lat) / (b[1] - b[0]) * GRID)) : 0;
				int c = b[3] > b[2] ? Math.min(GRID - 1, (int) ((d.lng - b[2]) / (b[3] - b[2]) * GRID)) : 0;
				cells.computeIfAbsent(r * GRID + c, k -> new ArrayList<Device>()).add(d);
			}
			head(sb, 200, "OK", cells.size());
			for (List<Device> cell : cells.values()) collection(sb, cell);
		} else if (route.equals("GET searchDevice location_list")) {
			deviceList(sb, inBox(box(q), q), q);
		} else {
			return error(400, "unknown request " + route);
		}
		return sb.append("</mobius>").toString();
	}

	static String header(HttpExchange ex, String name) {
		String v = ex.getRequestHeaders().getFirst(name);
		return v == null ? "" : v;
	}

	static String error(int code, String msg) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mobius>");
		head(sb, code, msg, -1);
		return sb.append("</mobius>").toString();
	}

	static void head(StringBuilder sb, int code, String msg, int total) {
		tag(sb, "result_code", "" + code);
		tag(sb, "result_msg", msg);
		if (total >= 0) tag(sb, "total_list_count", "" + total);
	}

	static void tag(StringBuilder sb, String name, String value) {
		sb.append('<').append(name).append('>');
		sb.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		sb.append("</").append(name).append(">\n");
	}

	static String fmt(double v) {
		return String.format(java.util.Locale.US, "%.6f", v);
	}

	/** A URL on this server (or an absolute one) the way the app decodes it: Base64 of the URL-encoded URL. */
	String url(String path) {
		if (path.length() == 0) return "";
		String u = path.contains("://") ? path : base + "/" + path;
		return Base64.getEncoder().encodeToString(URLEncoder.encode(u, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
	}

	static <T> List<T> page(List<T> list, Map<String, String> q) {
		int start = q.containsKey("start_index") ? Integer.parseInt(q.get("start_index")) : 1;
		int count = q.containsKey("count_per_page") ? Integer.parseInt(q.get("count_per_page")) : 24;
		return list.subList(Math.min(list.size(), Math.max(0, start - 1)), Math.min(list.size(), Math.max(0, start - 1 + count)));
	}

	static boolean alive(Device d, Map<String, String> q) {
		return !"1".equals(q.get("alive")) || d.alive.equals("1");
	}

	/** loc=LAT,LNG, or null */
	static double[] point(String s) {
		if (s == null) return null;
		String[] p = s.split(",");
		return new double[] { Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()) };
	}

	/** ir_lt / ir_rb normalised to { minLat, maxLat, minLng, maxLng } */
	static double[] box(Map<String, String> q) {
		double[] a = point(q.get("ir_lt")), b = point(q.get("ir_rb"));
		return new double[] { Math.min(a[0], b[0]), Math.max(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[1], b[1]) };
	}

	List<Device> inBox(double[] b, Map<String, String> q) {
		List<Device> list = new ArrayList<Device>();
		for (Device d : devices.values())
			if (alive(d, q) && d.lat >= b[0] - EPS && d.lat <= b[1] + EPS && d.lng >= b[2] - EPS && d.lng <= b[3] + EPS) list.add(d);
		return list;
	}

	/** metres between two points */
	static double distance(double[] loc, Device d) {
		double dLat = Math.toRadians(d.lat - loc[0]), dLng = Math.toRadians(d.lng - loc[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(loc[0])) * Math.cos(Math.toRadians(d.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	/** A page of devices, nearest to loc first when loc is given. */
	void deviceList(StringBuilder sb, List<Device> list, Map<String, String> q) {
		double[] loc = point(q.get("loc"));
		if (loc != null) list.sort(Comparator.comparingDouble(d -> distance(loc, d)));
		head(sb, 200, "OK", list.size());
		for (Device d : page(list, q)) device(sb, d, q, false);
	}

	void device(StringBuilder sb, Device d, Map<String, String> q, boolean full) {
		double[] loc = point(q.get("loc"));
		sb.append("<device>");
		tag(sb, "alive", d.alive);
		tag(sb, "device_id", d.id);
		tag(sb, "device_name", d.name);
		tag(sb, "device_type", d.type);
		tag(sb, "device_model_name", d.model);
		tag(sb, "device_icon", url("img/" + d.type + ".png"));
		tag(sb, "lat", fmt(d.lat));
		tag(sb, "lng", fmt(d.lng));
		tag(sb, "addr", d.addr);
		tag(sb, "distance", loc == null ? "" : Math.round(distance(loc, d)) + "m");
		tag(sb, "discovery_yn", d.discovery);
		if (full) {
			tag(sb, "addr_etc", d.addrEtc);
			tag(sb, "device_img_link", d.img.length() == 0 ? "" : url("img/" + d.img));
			tag(sb, "height", d.height);
			tag(sb, "device_apis", d.apis);
			tag(sb, "device_services", d.services);
			tag(sb, "keyword", d.keyword);
			tag(sb, "description", d.desc);
		}
		sb.append("</device>\n");
	}

	/** One map marker: the cell's devices, their bounding box as base_lt (north, west) / base_rb (south, east). */
	void collection(StringBuilder sb, List<Device> cell) {
		double n = -90, s = 90, w = 180, e = -180, lat = 0, lng = 0;
		for (Device d : cell) {
			n = Math.max(n, d.lat); s = Math.min(s, d.lat); w = Math.min(w, d.lng); e = Math.max(e, d.lng);
			lat += d.lat / cell.size(); lng += d.lng / cell.size();
		}
		Device d = cell.get(0);
		sb.append("<device_collection>");
		tag(sb, "base_lt", fmt(n) + "," + fmt(w));
		tag(sb, "base_rb", fmt(s) + "," + fmt(e));
		tag(sb, "device_count", "" + cell.size());
		tag(sb, "device_id", d.id);
		tag(sb, "device_name", d.name);
		tag(sb, "device_type", d.type);
		tag(sb, "device_model_name", d.model);
		tag(sb, "alive", d.alive);
		tag(sb, "device_icon", url("img/" + d.type + ".png"));
		tag(sb, "lat", fmt(cell.size() == 1 ? d.lat : lat));
		tag(sb, "lng", fmt(cell.size() == 1 ? d.lng : lng));
		sb.append("</device_collection>\n");
	}

	String joinYn(String user, Topic t) {
		String s = user == null ? null : joins.get(user + "\t" + t.code);
		return s == null ? "N" : s;
	}

	int userCount(Topic t) {
		int n = t.users;
		for (String k : joins.keySet()) if (k.endsWith("\t" + t.code)) n++;
		return n;
	}

	void topicList(StringBuilder sb, List<Topic> list, Map<String, String> q, String user) {
		head(sb, 200, "OK", list.size());
		for (Topic t : page(list, q)) {
			sb.append("<topic>");
			tag(sb, "topic_code", t.code);
			tag(sb, "topic_id", t.id);
			tag(sb, "topic_name", t.name);
			tag(sb, "topic_category", t.cat);
			tag(sb, "topic_category_name", categories.get(t.cat));
			tag(sb, "topic_mode", t.mode);
			tag(sb, "topic_join_yn", joinYn(user, t));
			tag(sb, "topic_user_count", "" + userCount(t));
			tag(sb, "topic_device_count", "" + t.devices.size());
			sb.append("</topic>\n");
		}
	}

	// a.f: a id devices os name price ranking download_count package version scheme url store_type store_name
	//      category file_size update_date producer valid_device valid_smart_device screenshots description
	void app(StringBuilder sb, App a, boolean full) {
		String[] f = a.f;
		sb.append("<app>");
		tag(sb, "app_id", f[1]);
		tag(sb, "app_icon_image", url("img/" + f[1] + ".png"));
		tag(sb, "app_name", f[4]);
		tag(sb, "app_price", f[5]);
		tag(sb, "app_ranking", f[6]);
		tag(sb, "app_download_count", f[7]);
		tag(sb, "app_package_name", f[8]);
		tag(sb, "app_version", f[9]);
		tag(sb, "app_custom_scheme", f[10]);
		tag(sb, "app_download_url", url(f[11]));
		tag(sb, "store_type", f[12]);
		tag(sb, "store_name", f[13]);
		if (full) {
			tag(sb, "app_category", f[14]);
			tag(sb, "app_file_size", f[15]);
			tag(sb, "app_update_date", f[16]);
			tag(sb, "app_producer_name", f[17]);
			tag(sb, "app_valid_device", f[18]);
			tag(sb, "app_valid_smart_device", f[19]);
			for (int i = 1; i <= 3; i++) tag(sb, "screenshot_image" + i, i <= Integer.parseInt(f[20]) ? url("img/" + f[1] + "_s" + i + ".png") : "");
			tag(sb, "app_description", f[21]);
		}
		sb.append("</app>\n");
	}
}
