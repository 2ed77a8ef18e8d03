// Stand-in for the app's HTTP API server: answers every path the app's models call, on loopback, with data held in
// memory and seeded from seed.json; replies are {"Code":0,"Msg":…,"Data":…} with the keys the beans read.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public class ApiServer {
	/** Paths whose model sends a Token: a missing or unknown one gets Code 2. */
	private static final String AUTH = ",discount/addys,discount/getpagedlistthisys,discount/getinfothisys,discount/cancel,"
			+ "order/addys,order/oveys,order/getpagedlistorderys,order/getinfodiscountys,order/cancelys,pre/addys,pre/editys,"
			+ "user/getuserinfothisys,user/getuserinfoys,user/editys,up/imgbase64,sys/getmsg,sys/getmsgnotpushcount,"
			+ "sys/readmsg,sys/suggest,complaint/getpagedlistthisys,complaint/add,complaint/getpagedlistinfopageys,complaint/addtalk,";
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final JsonObject db;
	private final HttpServer server;

	private static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private ApiServer(int port) throws IOException {
		InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json");
		try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(r).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server with a fresh copy of the seed; port 0 takes any free port. */
	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API server: " + s.baseUrl());
		for (JsonObject u : s.all("Users", null)) {
			if (u.has("Pwd")) {
				System.out.println("Login: " + str(u, "UserName") + " / " + str(u, "Pwd"));
			}
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
		String type = "application/json;charset=utf-8";
		int status = 200;
		byte[] out;
		if (path.toLowerCase(Locale.ROOT).startsWith("file/img/")) {
			JsonElement img = db.getAsJsonObject("Images").get(path.substring(9));
			out = img == null ? new byte[0] : Base64.getMimeDecoder().decode(img.getAsString());
			status = img == null ? 404 : 200;
			type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
		} else {
			JsonObject env = new JsonObject();
			try {
				Map<String, String> p = new HashMap<String, String>();
				parse(p, ex.getRequestURI().getRawQuery());
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = ex.getRequestBody().read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				parse(p, new String(body.toByteArray(), StandardCharsets.UTF_8));
				JsonElement data = gson.toJsonTree(api(path.toLowerCase(Locale.ROOT), p));
				env.addProperty("Code", 0);
				env.addProperty("Msg", "成功");
				env.add("Data", data);
			} catch (RuntimeException e) {
				int code = e instanceof Fail ? ((Fail) e).code : 500;
				env.addProperty("Code", code);
				env.addProperty("Msg", e instanceof Fail ? e.getMessage() : "服务器错误: " + e);
				status = code == 404 ? 404 : 200;
			}
			out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Form/query pairs; keys lower-cased and without a leading "data." (joined by '&'). */
	private static void parse(Map<String, String> p, String s) {
		if (s == null) {
			return;
		}
		try {
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					String k = URLDecoder.decode(kv.substring(0, i), "UTF-8").toLowerCase(Locale.ROOT);
					p.put(k.startsWith("data.") ? k.substring(5) : k, URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object api(String path, Map<String, String> p) {
		JsonObject me = null;
		if (AUTH.contains("," + path + ",")) {
			Integer id = tokens.get(p.get("token"));
			if (id == null) {
				throw new Fail(2, "登录已失效，请重新登录");
			}
			me = get("Users", id);
		}
		final int my = me == null ? 0 : num(me, "Id");
		switch (path) {
		case "user/loginys": {
			final String name = p.get("username"), pwd = p.get("pwd");
			if (empty(name) || empty(pwd)) {
				throw new Fail(1002, "请输入用户名，密码等信息");
			}
			List<JsonObject> us = all("Users", u -> name.equals(str(u, "UserName")) && pwd.equals(str(u, "Pwd")));
			if (us.isEmpty()) {
				throw new Fail(1001, "用户名或密码错误");
			}
			JsonObject u = us.get(0), d = new JsonObject();
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, num(u, "Id"));
			for (String k : new String[] { "UserName", "OpenId", "Nickname", "ImgId", "AreaId2", "AreaName2" }) {
				d.add(k, u.get(k));
			}
			d.addProperty("UserId", str(u, "Id"));
			d.addProperty("Token", token);
			return d;
		}
		case "user/getuserinfothisys":
			return ys(me);
		case "user/getuserinfoys":
			return ys(get("Users", pint(p, "id")));
		case "user/editys":
			for (String k : new String[] { "ImgId", "Email", "Phone", "Npwd" }) {
				String v = p.get(k.toLowerCase(Locale.ROOT));
				if (!empty(v)) {
					me.addProperty(k.equals("Npwd") ? "Pwd" : k, v);
				}
			}
			return null;
		case "up/imgbase64": {
			String b = p.get("base64");
			if (empty(b)) {
				throw new Fail(3, "没有图片数据");
			}
			Base64.getMimeDecoder().decode(b);
			JsonObject imgs = db.getAsJsonObject("Images");
			String id = "up" + (imgs.size() + 1);
			imgs.addProperty(id, b);
			return id;
		}
		case "hospital/getinfo": {
			final JsonObject h = get("Hospitals", pint(p, "id")).deepCopy();
			JsonArray docs = new JsonArray();
			int orders = 0, praise = 0;
			for (JsonObject u : all("Users", u -> num(u, "HospitalId") == num(h, "Id"))) {
				JsonObject y = ys(u);
				docs.add(y);
				orders += num(y, "OrderSum");
				praise += num(y, "Praise");
			}
			h.add("ViewUserInfoYs", docs);
			h.addProperty("OrderSum", orders);
			h.addProperty("Praise", praise);
			return h;
		}
		case "rank/getrankhospital": {
			final int id = pint(p, "id");
			return page(all("Ranks", r -> num(get("Users", num(orderOf(r), "YsId")), "HospitalId") == id), p, this::rank);
		}
		case "rank/getrankuser": {
			final int id = pint(p, "id");
			return page(all("Ranks", r -> num(orderOf(r), "YsId") == id), p, this::rank);
		}
		case "sys/getcustomservice":
			return db.get("CustomService");
		case "sys/getactivityadvert":
			return db.get("Adverts");
		case "sys/getactivity":
			return page(all("Events", null), p, null);
		case "sys/getmsg":
			return page(all("Msgs", m -> num(m, "UserId") == my), p, null);
		case "sys/getmsgnotpushcount":
			return all("Msgs", m -> num(m, "UserId") == my && !m.get("IsPush").getAsBoolean()).size();
		case "sys/readmsg":
			get("Msgs", pint(p, "id")).addProperty("IsPush", true);
			return null;
		case "sys/suggest":
			add("Suggests", obj("UserId", my, "Content", p.get("content"), "CheckDateStr", now()));
			return null;
		case "area/getgroup": {
			final String pid = p.get("pid");
			return all("Areas", a -> str(a, "ParentId").equals(pid));
		}
		case "discount/getclass":
			return all("Classes", c -> num(c, "Lvl") == 1);
		case "discount/getclasstype": {
			final int pid = pint(p, "pid");
			return all("Classes", c -> num(c, "Pid") == pid);
		}
		case "discount/getpagedlistys": {
			final String area = p.get("areaid");
			final int cid = pint(p, "discountclassid");
			return page(all("Discounts", d -> d.has("BrId") && num(d, "StateId") == 15
					&& (empty(area) || area.equals(str(d, "AreaId")) || area.equals(str(d, "AreaId2")))
					&& (cid == 0 || num(d, "ClassId") == cid || num(get("Classes", num(d, "ClassId")), "Pid") == cid)),
					p, this::disc);
		}
		case "discount/getpagedlistthisys":
			return page(all("Discounts", d -> num(d, "YsId") == my), p, this::disc);
		case "discount/getinfothisys":
			return disc(get("Discounts", pint(p, "id")));
		case "discount/addys":
			get("Classes", pint(p, "discountclassid"));
			return num(add("Discounts", obj("YsId", my, "ClassId", pint(p, "discountclassid"), "Price", pint(p, "price"),
					"Allowance", pint(p, "allowance"), "Num", pint(p, "num"), "BodyContent", p.get("bodycontent"),
					"StateId", 15, "AddDateTimeStr", now(), "EndDateStr", p.get("enddate"), "Lat", dbl(p, "lat"),
					"Lng", dbl(p, "lng"))), "Id");
		case "discount/cancel":
			get("Discounts", pint(p, "id")).addProperty("StateId", 17);
			return null;
		case "order/addys": {
			JsonObject d = get("Discounts", pint(p, "goodid"));
			if (!d.has("BrId") || num(d, "StateId") != 15) {
				throw new Fail(3, "该需求已被接单");
			}
			d.addProperty("StateId", 16);
			String pre = p.get("predatetime");
			add("Orders", obj("DiscountId", num(d, "Id"), "BrId", num(d, "BrId"), "YsId", my, "StateId", empty(pre) ? 9 : 10,
					"PreDateTimeStr", empty(pre) ? "" : pre, "CheckDateStr", now(), "FinishtDateStr", ""));
			return str(get("Patients", num(d, "BrId")), "OpenId");
		}
		case "order/getdiscountorderpageys": {
			final int id = pint(p, "discountid");
			return page(all("Orders", o -> num(o, "DiscountId") == id && num(o, "StateId") != 6), p, this::order);
		}
		case "order/getpagedlistorderys":
			return page(all("Orders", o -> num(o, "YsId") == my && get("Discounts", num(o, "DiscountId")).has("BrId")), p,
					this::order);
		case "order/getinfodiscountys":
			return order(get("Orders", pint(p, "id")));
		case "order/oveys": {
			JsonObject o = get("Orders", pint(p, "orderid"));
			o.addProperty("StateId", 12);
			o.addProperty("FinishtDateStr", now());
			return null;
		}
		case "order/cancelys":
			get("Orders", pint(p, "orderid")).addProperty("StateId", 6);
			return null;
		case "pre/addys":
		case "pre/editys": {
			JsonObject o = get("Orders", pint(p, "orderid"));
			o.addProperty("PreDateTimeStr", p.get("predatetime"));
			o.addProperty("StateId", 10);
			return null;
		}
		case "complaint/getpagedlistthisys":
			return page(all("Complaints", c -> num(orderOf(c), "YsId") == my), p, this::complaint);
		case "complaint/add": {
			if (empty(p.get("context"))) {
				throw new Fail(3, "请输入投诉内容");
			}
			JsonObject c = add("Complaints", obj("OrderId", num(get("Orders", pint(p, "orderid")), "Id"),
					"Context", p.get("context"), "CheckDateStr", now(), "StateId", 13, "ComplaintType", true));
			add("Talks", obj("Pid", num(c, "Id"), "Context", p.get("context"), "CheckDateStr", now(), "XtUserId", my,
					"XtUserName", str(me, "Name")));
			return num(c, "Id");
		}
		case "complaint/getpagedlistinfopageys": {
			final int id = pint(p, "complaintid");
			return page(all("Talks", t -> num(t, "Pid") == id), p, null);
		}
		case "complaint/addtalk":
			return num(add("Talks", obj("Pid", num(get("Complaints", pint(p, "complaintid")), "Id"), "Context",
					p.get("context"), "CheckDateStr", now(), "XtUserId", my, "XtUserName", str(me, "Name"))), "Id");
		default:
			throw new Fail(404, "没有这个接口: " + path);
		}
	}

	// ---- views: stored rows plus the nested and derived fields the beans read ----

	/** A doctor: Rank (rounded mean), RankSum, Praise (ranks of 4 or 5), OrderSum (completed orders), hospital. */
	private JsonObject ys(JsonObject u) {
		final int id = num(u, "Id");
		JsonObject v = u.deepCopy(), h = get("Hospitals", num(u, "HospitalId"));
		v.remove("Pwd");
		int sum = 0, praise = 0;
		List<JsonObject> rk = all("Ranks", r -> num(orderOf(r), "YsId") == id);
		for (JsonObject r : rk) {
			sum += num(r, "Rank");
			praise += num(r, "Rank") >= 4 ? 1 : 0;
		}
		v.addProperty("Rank", rk.isEmpty() ? 0 : Math.round((float) sum / rk.size()));
		v.addProperty("RankSum", rk.size());
		v.addProperty("Praise", praise);
		v.addProperty("OrderSum", all("Orders", o -> num(o, "YsId") == id && num(o, "StateId") == 12).size());
		v.addProperty("HospitalName", str(h, "HospitalName"));
		v.add("ViewHospital", h);
		return v;
	}

	/** A patient's need (BrId) or a doctor's project (YsId); a project's OrderNum counts its orders not cancelled. */
	private JsonObject disc(JsonObject d) {
		final int id = num(d, "Id");
		int price = num(d, "Price");
		JsonObject v = d.deepCopy();
		v.addProperty("PriceYuan", price / 100);
		v.addProperty("StateName", state(num(d, "StateId")));
		v.add("ViewDiscountClass", get("Classes", num(d, "ClassId")));
		if (d.has("BrId")) {
			v.add("ViewUserInfoBr", get("Patients", num(d, "BrId")));
		}
		if (d.has("YsId")) {
			JsonObject y = ys(get("Users", num(d, "YsId")));
			v.add("ViewUserInfoYs", y);
			v.add("ViewHospital", y.get("ViewHospital"));
			v.add("ImgId", y.get("ImgId"));
			v.add("Rank", y.get("Rank"));
			v.addProperty("RealPrice", price + num(d, "Allowance"));
			v.addProperty("SumNum", num(d, "Num"));
			v.addProperty("OrderNum", all("Orders", o -> num(o, "DiscountId") == id && num(o, "StateId") != 6).size());
		}
		return v;
	}

	private JsonObject order(JsonObject o) {
		final int id = num(o, "Id");
		JsonObject v = o.deepCopy(), d = disc(get("Discounts", num(o, "DiscountId")));
		int fee = num(d, "Price");
		v.addProperty("StateName", state(num(o, "StateId")));
		v.add("ViewDiscount", d);
		v.add("ViewUserInfoBr", get("Patients", num(o, "BrId")));
		v.addProperty("Body", str(d.getAsJsonObject("ViewDiscountClass"), "ClassName"));
		v.add("BodyContent", d.get("BodyContent"));
		v.add("EndDateStr", d.get("EndDateStr"));
		v.addProperty("TotalFee", fee);
		v.addProperty("TotalFeeYuan", fee / 100);
		v.addProperty("GuidedPrice", fee + num(d, "Allowance"));
		List<JsonObject> cs = all("Complaints", c -> num(c, "OrderId") == id);
		JsonObject c = cs.isEmpty() ? new JsonObject() : cs.get(cs.size() - 1);
		v.addProperty("ComplaintId", num(c, "Id"));
		v.addProperty("ComplaintStateId", num(c, "StateId"));
		v.addProperty("ComplaintStateName", cs.isEmpty() ? "" : state(num(c, "StateId")));
		return v;
	}

	private JsonObject complaint(JsonObject c) {
		JsonObject o = orderOf(c), v = c.deepCopy();
		v.addProperty("StateName", state(num(c, "StateId")));
		v.add("ViewOrder", order(o));
		v.add("ViewUserInfoBr", get("Patients", num(o, "BrId")));
		v.add("ViewHospital", get("Hospitals", num(get("Users", num(o, "YsId")), "HospitalId")));
		return v;
	}

	private JsonObject rank(JsonObject r) {
		JsonObject o = orderOf(r), v = r.deepCopy();
		v.addProperty("UserInfoYsId", num(o, "YsId"));
		v.addProperty("UserInfoBrId", num(o, "BrId"));
		v.add("ViewOrder", order(o));
		v.add("ViewUserInfoBr", get("Patients", num(o, "BrId")));
		v.add("ViewUserInfoYs", ys(get("Users", num(o, "YsId"))));
		return v;
	}

	// ---- helpers ----

	/** One page (Page from 1, Rows default 10), newest rows first. */
	private JsonObject page(List<JsonObject> rows, Map<String, String> p, Function<JsonObject, JsonObject> view) {
		Collections.reverse(rows);
		int size = pint(p, "rows") > 0 ? pint(p, "rows") : 10, from = (Math.max(1, pint(p, "page")) - 1) * size;
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++) {
			list.add(view == null ? rows.get(i) : view.apply(rows.get(i)));
		}
		JsonObject d = new JsonObject();
		d.addProperty("PagedCount", (rows.size() + size - 1) / size);
		d.addProperty("TotalItemCount", rows.size());
		d.add("PagedList", list);
		return d;
	}

	private List<JsonObject> all(String table, Predicate<JsonObject> f) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(table)) {
			if (f == null || f.test(e.getAsJsonObject())) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private JsonObject get(String table, final int id) {
		List<JsonObject> l = all(table, o -> num(o, "Id") == id);
		if (l.isEmpty()) {
			throw new Fail(3, "记录不存在: " + table + " " + id);
		}
		return l.get(0);
	}

	private JsonObject orderOf(JsonObject x) {
		return get("Orders", num(x, "OrderId"));
	}

	private JsonObject add(String table, JsonObject o) {
		int max = 0;
		for (JsonObject x : all(table, null)) {
			max = Math.max(max, num(x, "Id"));
		}
		o.addProperty("Id", max + 1);
		db.getAsJsonArray(table).add(o);
		return o;
	}

	private JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	private String state(int id) {
		return str(db.getAsJsonObject("States"), String.valueOf(id));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty() || s.equals("null");
	}

	private static int num(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int pint(Map<String, String> p, String k) {
		try {
			return Integer.parseInt(p.get(k).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static double dbl(Map<String, String> p, String k) {
		try {
			return Double.parseDouble(p.get(k).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
