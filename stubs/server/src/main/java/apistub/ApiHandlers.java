// API server stand-in: the answer to each qt, computed from the data file and the state the requests change.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ApiHandlers {
	static final int PAGE_SIZE = 20;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** A failed request: the message is shown to the reader of the answer. */
	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final class User {
		int uid;
		String token, userid, platform, nickname, avatarurl, gender;
		final Set<Integer> subscribed = new LinkedHashSet<>();
		final List<Integer> collectedArticles = new ArrayList<>();
		final List<Integer> collectedAccounts = new ArrayList<>();
	}

	/** One request: the decrypted form values and the logged-in user, if any. */
	private final class Req {
		final Map<String, String> p;
		final User user;

		Req(Map<String, String> p) {
			this.p = p;
			User u = null;
			try {
				u = users.get(Integer.parseInt(p.getOrDefault("uid", "")));
			} catch (NumberFormatException e) {
				// not logged in
			}
			user = u != null && u.token.equals(p.get("token")) ? u : null;
		}

		String str(String name) {
			String v = p.get(name);
			if (v == null || v.isEmpty())
				throw new Fail(400, "missing parameter " + name);
			return v;
		}

		String opt(String name) {
			return p.getOrDefault(name, "");
		}

		int num(String name) {
			try {
				return Integer.parseInt(str(name).trim());
			} catch (NumberFormatException e) {
				throw new Fail(400, "bad number " + name);
			}
		}

		int num(String name, int absent) {
			return p.containsKey(name) && !p.get(name).isEmpty() ? num(name) : absent;
		}

		/** The page index a list request sends (page, offset or startindex). */
		int page(String name) {
			int page = num(name, 0);
			if (page < 0)
				throw new Fail(400, "bad page");
			return page;
		}

		User login() {
			if (user == null)
				throw new Fail(300, "login expired");
			return user;
		}
	}

	private final StubFiles files;
	private final JsonObject data;
	private final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
	private final Map<Integer, JsonObject> accounts = new LinkedHashMap<>();
	private final Map<Integer, JsonObject> apps = new LinkedHashMap<>();
	private final Map<Integer, JsonObject> jokes = new LinkedHashMap<>();
	private final Map<Integer, Function<Req, JsonObject>> handlers = new HashMap<>();
	// state
	private final Map<Integer, User> users = new HashMap<>();
	private final List<JsonObject> comments = new ArrayList<>();
	private final List<JsonObject> reports = new ArrayList<>();
	private final List<JsonObject> applies = new ArrayList<>();
	private final Map<String, Integer> hits = new HashMap<>();
	private int nextUid = 10001, nextCommentId = 1, nextUpload = 1;

	ApiHandlers(String dataText, StubFiles files) {
		this.files = files;
		data = JsonParser.parseString(dataText).getAsJsonObject();
		index("articles", "id", articles);
		index("accounts", "wxuserid", accounts);
		index("apps", "id", apps);
		index("jokes", "id", jokes);
		for (JsonObject a : articles.values()) {
			String page = "<html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body>" + s(a, "content") + "</body></html>";
			files.put("page/" + i(a, "id") + ".html", page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
		}
		for (JsonObject app : apps.values()) {
			String url = files.putApk(i(app, "id"), s(app, "pkn"), s(app, "version"));
			app.addProperty("downurl", url);
			app.addProperty("size", String.valueOf(files.size(url)));
		}
		register();
	}

	private void index(String name, String key, Map<Integer, JsonObject> into) {
		for (JsonElement e : data.getAsJsonArray(name))
			into.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
	}

	synchronized String handle(Map<String, String> params) {
		Req req = new Req(params);
		try {
			Function<Req, JsonObject> h = handlers.get(req.num("qt"));
			if (h == null)
				throw new Fail(404, "unknown qt " + params.get("qt"));
			return GSON.toJson(h.apply(req));
		} catch (Fail f) {
			JsonObject o = envelope(false, null, 0);
			o.addProperty("code", f.code);
			o.addProperty("msg", f.getMessage());
			if ("1209".equals(params.get("qt")))
				o.addProperty("description", f.getMessage()); // the login answer carries its message here
			return GSON.toJson(o);
		}
	}

	/** qt 1309: stores the file, answers its URL. */
	synchronized String upload(Map<String, String> query, byte[] body) {
		String ext = query.getOrDefault("extname", "").toLowerCase(Locale.ROOT);
		if (!"1309".equals(query.get("qt")) || !ext.matches("[a-z0-9]{1,5}") || body.length == 0)
			return error("bad upload");
		String type = ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream";
		String url = files.put("upload/" + (nextUpload++) + "." + ext, body, type);
		JsonObject o = envelope(true, null, 0);
		o.addProperty("data", url);
		return GSON.toJson(o);
	}

	static String error(String msg) {
		JsonObject o = envelope(false, null, 0);
		o.addProperty("msg", msg);
		return GSON.toJson(o);
	}

	private static JsonObject envelope(boolean success, JsonElement data, int total) {
		JsonObject o = new JsonObject();
		o.addProperty("success", success);
		if (data != null)
			o.add("data", data);
		o.addProperty("total", total);
		return o;
	}

	private static JsonObject ok(JsonElement data) {
		return envelope(true, data, data instanceof JsonArray ? ((JsonArray) data).size() : 0);
	}

	private static JsonObject done() {
		return envelope(true, null, 0);
	}

	/** One page of a list: total is the whole list's size. */
	private static <T> JsonObject page(List<T> all, int page, int size, Function<T, JsonElement> item) {
		JsonArray arr = new JsonArray();
		for (long n = (long) page * size; n < all.size() && n < (page + 1L) * size; n++)
			arr.add(item.apply(all.get((int) n)));
		return envelope(true, arr, all.size());
	}

	private void register() {
		handlers.put(1001, r -> ok(data.get("channels")));
		handlers.put(1005, r -> {
			int type = r.num("articletype");
			if (type < 1 || type > 4)
				throw new Fail(400, "bad articletype");
			String key = type == 1 ? "hitcount" : type == 2 ? "weekhitcount" : "supportcount";
			List<JsonObject> list = new ArrayList<>(articles.values());
			if (type == 4)
				list.sort(Comparator.comparingInt(a -> -collectors(i(a, "id"))));
			else
				list.sort(Comparator.comparingInt(a -> -i(a, key)));
			return articlePage(list, r.page("page"), r.user);
		});
		handlers.put(1006, r -> {
			User u = r.login();
			return articlePage(newest(a -> u.subscribed.contains(i(a, "wxuserid"))), r.page("page"), u);
		});
		handlers.put(1007, r -> {
			String kw = r.str("keyword");
			return articlePage(newest(a -> s(a, "title").contains(kw) || s(a, "tag").contains(kw)), r.page("offset"), r.user);
		});
		handlers.put(1008, r -> {
			int wx = account(r.num("wxuserid")).get("wxuserid").getAsInt();
			return articlePage(newest(a -> i(a, "wxuserid") == wx), r.page("page"), r.user);
		});
		handlers.put(1009, r -> ok(articleDetail(article(r.num("articleid")), r.user)));
		handlers.put(1010, r -> {
			int id = i(article(r.num("articleid")), "id");
			List<JsonObject> list = comments.stream().filter(c -> i(c, "articleid") == id).collect(Collectors.toList());
			Collections.reverse(list);
			return page(list, r.page("page"), PAGE_SIZE, this::commentItem);
		});
		handlers.put(1016, r -> {
			int id = i(article(r.num("articleid")), "id");
			List<JsonObject> list = comments.stream().filter(c -> i(c, "articleid") == id && i(c, "supportcount") > 0)
					.sorted(Comparator.comparingInt(c -> -i(c, "supportcount"))).collect(Collectors.toList());
			return page(list, r.page("page"), PAGE_SIZE, this::commentItem);
		});
		handlers.put(1011, r -> {
			User u = r.login();
			int articleId = i(article(r.num("articleid")), "id");
			if (i(data.getAsJsonObject("config"), "isallowcomment") == 0)
				throw new Fail(403, "comments are closed");
			String content = java.net.URLDecoder.decode(r.str("content"), StandardCharsets.UTF_8); // the app URL-encodes the text
			int replyId = r.num("replycommentid", 0);
			JsonObject replyTo = null;
			if (replyId != 0) {
				replyTo = comments.stream().filter(c -> i(c, "id") == replyId && i(c, "articleid") == articleId).findFirst()
						.orElseThrow(() -> new Fail(404, "no comment " + replyId));
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", nextCommentId++);
			c.addProperty("articleid", articleId);
			c.addProperty("uid", u.uid);
			c.addProperty("nickname", u.nickname);
			c.addProperty("avatarurl", u.avatarurl);
			c.addProperty("createdate", now());
			c.addProperty("supportcount", 0);
			c.addProperty("content", content);
			c.addProperty("replyuid", replyTo == null ? r.num("replyuid", 0) : i(replyTo, "uid"));
			c.addProperty("replycommentid", replyId);
			comments.add(c);
			return done();
		});
		handlers.put(1012, r -> {
			int type = r.num("type");
			int id = r.num("relationid");
			if (type == 3 ? comment(id) == null : !articles.containsKey(id))
				throw new Fail(404, "no such item " + id);
			JsonObject rep = new JsonObject();
			for (String k : new String[] { "type", "relationid", "class", "content" })
				rep.addProperty(k, r.opt(k));
			rep.addProperty("uid", r.user == null ? 0 : r.user.uid);
			reports.add(rep);
			return done();
		});
		handlers.put(1017, r -> {
			JsonObject a = article(r.num("articleid"));
			int op = r.num("operatetype");
			if (op != 1 && op != 2)
				throw new Fail(400, "bad operatetype");
			a.addProperty("flag", op == 1 ? r.str("types") : "");
			return done();
		});
		handlers.put(1024, r -> page(list("topics"), r.page("page"), PAGE_SIZE, t -> {
			JsonObject o = new JsonObject();
			o.add("id", t.get("topicid"));
			o.add("title", t.get("title"));
			o.add("smallpic", t.get("minpic"));
			return o;
		}));
		handlers.put(1025, r -> {
			int id = r.num("topicid");
			JsonObject t = list("topics").stream().filter(o -> i(o, "topicid") == id).findFirst()
					.orElseThrow(() -> new Fail(404, "no topic " + id));
			JsonObject d = new JsonObject();
			d.add("topicinfo", topicInfo(t));
			JsonArray tags = new JsonArray(), groups = new JsonArray(), flat = new JsonArray();
			for (JsonElement e : t.getAsJsonArray("tags")) {
				JsonObject tag = e.getAsJsonObject(), head = new JsonObject(), group = new JsonObject();
				head.add("tagid", tag.get("tagid"));
				head.add("tagname", tag.get("tagname"));
				tags.add(head);
				group.add("tagid", tag.get("tagid"));
				group.add("tagname", tag.get("tagname"));
				group.add("articleinfo", containers(tag.getAsJsonArray("articles"), r.user));
				groups.add(group);
			}
			flat.addAll(containers(t.getAsJsonArray("articles"), r.user));
			d.add("taglist", tags);
			d.add("adinfo", t.get("ads"));
			d.add("articlelist", i(t, "showtype") == 0 ? flat : groups);
			return ok(d);
		});
		handlers.put(1027, r -> {
			int size = r.num("count", PAGE_SIZE);
			if (size < 1)
				throw new Fail(400, "bad count");
			int page = r.page("page");
			List<JsonObject> list = newest(a -> true);
			JsonObject o = page(list, page, size, a -> typedArticle(a, r.user));
			if (page == 0 && !list("topics").isEmpty()) {
				// the newest special heads the first page
				JsonObject t = list("topics").get(list("topics").size() - 1), item = new JsonObject();
				item.addProperty("type", 2);
				item.add("topicinfo", topicInfo(t));
				JsonArray ids = new JsonArray();
				ids.addAll(t.getAsJsonArray("articles"));
				t.getAsJsonArray("tags").forEach(tag -> ids.addAll(tag.getAsJsonObject().getAsJsonArray("articles")));
				item.add("article", containers(ids, r.user));
				JsonArray arr = new JsonArray();
				arr.add(item);
				arr.addAll(o.getAsJsonArray("data"));
				o.add("data", arr);
			}
			return o;
		});
		handlers.put(1028, r -> {
			String id = r.str("channelid");
			if (list("channels").stream().noneMatch(c -> s(c, "id").equals(id)))
				throw new Fail(404, "no channel " + id);
			return page(newest(a -> s(a, "channelid").equals(id)), r.page("page"), PAGE_SIZE, a -> typedArticle(a, r.user));
		});
		handlers.put(1029, r -> {
			int code = i(city(r.num("channelid")), "code");
			return page(newest(a -> i(a, "citycode") == code), r.page("page"), PAGE_SIZE, a -> typedArticle(a, r.user));
		});
		handlers.put(1030, r -> page(new ArrayList<>(jokes.values()), r.page("page"), PAGE_SIZE, j -> {
			JsonObject item = new JsonObject();
			item.addProperty("type", 1);
			item.add("joke", j);
			return item;
		}));
		handlers.put(1032, r -> page(newest(a -> !s(a, "piclist").isEmpty()), r.page("page"), PAGE_SIZE, a -> typedArticle(a, r.user)));
		handlers.put(1033, r -> {
			int id = r.num("girlid");
			JsonObject girl = list("girls").stream().filter(g -> i(g, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "no girl " + id));
			JsonArray pics = girl.getAsJsonArray("pics"), items = new JsonArray();
			for (int n = 0; n < pics.size(); n++) {
				JsonObject item = new JsonObject();
				item.addProperty("id", id * 100 + n + 1);
				item.addProperty("title", s(girl, "title"));
				item.add("minpic", pics.get(n));
				item.addProperty("minpicsize", "300*450");
				item.add("maxpic", pics.get(n));
				item.addProperty("maxpicsize", "600*900");
				item.addProperty("viewcount", 0);
				item.addProperty("ismainpic", n == 0 ? 1 : 0);
				item.addProperty("sortindex", n + 1);
				items.add(item);
			}
			return ok(items);
		});
		handlers.put(1034, r -> ok(data.get("girlcategories")));
		handlers.put(1102, r -> {
			String kw = r.str("keyword");
			List<JsonObject> list = accounts.values().stream().filter(a -> (s(a, "wxalias") + " " + s(a, "wxaccount") + " " + s(a, "memo")).contains(kw))
					.collect(Collectors.toList());
			return page(list, r.page("offset"), PAGE_SIZE, a -> accountItem(a, r.user));
		});
		handlers.put(1103, r -> {
			int type = r.num("type");
			List<JsonObject> list = new ArrayList<>(accounts.values());
			if (type == 1) {
				int cat = category(r.num("id")).get("categoryid").getAsInt();
				list.removeIf(a -> i(a, "categoryid") != cat);
			} else if (type == 6) {
				String ch = r.str("id");
				list.removeIf(a -> !s(a, "channelid").equals(ch));
			} else if (type >= 2 && type <= 7) {
				String key = new String[] { null, null, "subcount", "publishdate", "dayfollowcount", "weekfollowcount", null, "followcount" }[type];
				list.sort(type == 3 ? Comparator.comparing((JsonObject a) -> s(a, key)).reversed() : Comparator.comparingInt(a -> -count(a, key)));
			} else {
				throw new Fail(400, "bad type");
			}
			return page(list, r.page("page"), PAGE_SIZE, a -> accountItem(a, r.user));
		});
		handlers.put(1104, r -> ok(data.get("categories")));
		handlers.put(1105, r -> {
			List<JsonObject> list = list("weekly");
			Collections.reverse(list);
			return page(list, r.page("page"), PAGE_SIZE, ApiHandlers::weeklyItem);
		});
		handlers.put(1106, r -> {
			JsonArray arr = new JsonArray();
			for (JsonObject cat : list("categories")) {
				JsonObject o = new JsonObject();
				o.add("categoryname", cat.get("name"));
				JsonArray accs = new JsonArray();
				accounts.values().stream().filter(a -> i(a, "categoryid") == i(cat, "categoryid")).forEach(a -> accs.add(accountItem(a, r.user)));
				o.add("accountlist", accs);
				arr.add(o);
			}
			return ok(arr);
		});
		handlers.put(1107, r -> ok(accountDetail(account(r.num("wxuserid")), r.user)));
		handlers.put(1108, r -> {
			JsonArray arr = new JsonArray();
			accounts.values().stream().filter(a -> i(a, "isauth") == 1).forEach(a -> arr.add(accountItem(a, r.user)));
			return ok(arr);
		});
		handlers.put(1110, r -> {
			int id = r.num("specialid");
			List<JsonObject> all = list("weekly");
			JsonObject w = all.stream().filter(o -> i(o, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "no special " + id));
			JsonObject d = weeklyItem(w);
			JsonArray accs = new JsonArray(), previous = new JsonArray();
			for (JsonElement e : w.getAsJsonArray("wxusers"))
				accs.add(accountItem(account(e.getAsInt()), r.user));
			all.stream().filter(o -> i(o, "id") < id).forEach(o -> previous.add(weeklyItem(o)));
			d.add("wxuserlist", accs);
			d.add("previouslist", previous);
			return ok(d);
		});
		handlers.put(1201, r -> {
			User u = r.login();
			List<Integer> ids = new ArrayList<>(u.collectedArticles);
			Collections.reverse(ids);
			return page(ids, r.page("page"), PAGE_SIZE, id -> container(articles.get(id), u));
		});
		handlers.put(1202, r -> {
			User u = r.login();
			List<Integer> ids = new ArrayList<>(u.collectedAccounts);
			Collections.reverse(ids);
			return page(ids, r.page("page"), PAGE_SIZE, id -> accountItem(accounts.get(id), u));
		});
		handlers.put(1203, r -> {
			User u = r.login();
			int id = i(article(r.num("articleid")), "id");
			return result(toggle(u.collectedArticles, id, r.num("operatetype")) ? 1 : 0);
		});
		handlers.put(1204, r -> {
			User u = r.login();
			int id = i(account(r.num("wxuserid")), "wxuserid");
			return result(toggle(u.collectedAccounts, id, r.num("operatetype")) ? 1 : 0);
		});
		handlers.put(1205, r -> {
			if (r.opt("wxaccount").isEmpty() && r.opt("wxalias").isEmpty())
				throw new Fail(400, "missing parameter wxaccount");
			JsonObject o = new JsonObject();
			r.p.forEach((k, v) -> {
				if (!k.equals("qt") && !k.equals("sign") && !k.equals("token"))
					o.addProperty(k, v);
			});
			applies.add(o);
			return done();
		});
		handlers.put(1207, r -> {
			User u = r.login();
			JsonArray arr = new JsonArray();
			u.subscribed.forEach(id -> arr.add(accountItem(accounts.get(id), u)));
			return ok(arr);
		});
		handlers.put(1208, r -> {
			User u = r.login();
			int id = i(account(r.num("wxuserid")), "wxuserid");
			int op = r.num("operatetype");
			if (op != 1 && op != 2)
				throw new Fail(400, "bad operatetype");
			if (op == 1)
				u.subscribed.add(id);
			else
				u.subscribed.remove(id);
			return result(op == 1 ? 1 : 0);
		});
		handlers.put(1209, this::login);
		handlers.put(1210, r -> {
			List<Integer> ids = new ArrayList<>();
			for (String part : r.str("wxuserid").split(",")) {
				try {
					int id = Integer.parseInt(part.trim());
					if (accounts.containsKey(id))
						ids.add(id);
				} catch (NumberFormatException e) {
					throw new Fail(400, "bad wxuserid");
				}
			}
			if (ids.isEmpty())
				throw new Fail(404, "no known wxuserid");
			// each upload counts the follows made from the app
			ids.forEach(id -> accounts.get(id).addProperty("followcount", i(accounts.get(id), "followcount") + 1));
			return done();
		});
		handlers.put(1211, r -> {
			User u = r.login();
			// type 2, replies to me: each row is my comment with one reply to it; else my comments with the one each answers
			boolean replies = r.num("type", 1) == 2;
			List<JsonObject> list = comments.stream().filter(c -> replies ? i(c, "uid") != u.uid && isMine(comment(i(c, "replycommentid")), u)
					: i(c, "uid") == u.uid).collect(Collectors.toList());
			Collections.reverse(list);
			return page(list, r.page("page"), PAGE_SIZE, c -> replies ? replyItem(c) : myCommentItem(c));
		});
		handlers.put(1301, r -> {
			String kw = r.str("keyword");
			int count = r.num("count", 10);
			Set<String> words = new LinkedHashSet<>();
			articles.values().forEach(a -> {
				if (s(a, "tag").contains(kw))
					words.add(s(a, "tag"));
			});
			accounts.values().forEach(a -> {
				if (s(a, "wxalias").contains(kw))
					words.add(s(a, "wxalias"));
			});
			articles.values().forEach(a -> {
				if (s(a, "title").contains(kw))
					words.add(s(a, "title"));
			});
			JsonArray arr = new JsonArray();
			words.stream().limit(Math.max(count, 0)).forEach(w -> {
				JsonObject o = new JsonObject();
				o.addProperty("word", w);
				arr.add(o);
			});
			return ok(arr);
		});
		handlers.put(1302, r -> {
			int type = r.num("type", 0);
			List<JsonObject> list = apps.values().stream().filter(a -> type == 0 || i(a, "type") == type).collect(Collectors.toList());
			return page(list, r.page("startindex"), PAGE_SIZE, this::appItem);
		});
		handlers.put(1303, r -> {
			JsonObject app = app(r.num("appid")), d = new JsonObject();
			for (String k : new String[] { "id", "dnum", "description", "downurl", "size", "icon", "images", "maxsdk", "minsdk", "name", "pkn",
					"tstart", "vcode", "version", "lang", "introduction" })
				d.add(k, app.get(k));
			return ok(d);
		});
		handlers.put(1304, r -> {
			JsonArray block = data.getAsJsonObject("banners").getAsJsonArray(String.valueOf(r.num("bannertype")));
			if (block == null)
				throw new Fail(404, "no banner block " + r.opt("bannertype"));
			return ok(block);
		});
		handlers.put(1305, r -> {
			hits.merge(r.str("id"), 1, Integer::sum);
			return done();
		});
		handlers.put(1306, r -> {
			JsonObject d = new JsonObject();
			d.add("downurl", app(r.num("appid")).get("downurl"));
			return ok(d);
		});
		handlers.put(1307, r -> {
			int type = r.num("type"), id = r.num("relationid");
			if (r.num("operatetype") != 1)
				throw new Fail(400, "bad operatetype");
			JsonObject target = type == 3 ? comment(id) : type == 4 ? jokes.get(id) : type == 1 ? articles.get(id) : null;
			if (target == null)
				throw new Fail(404, "no such item " + id);
			target.addProperty("supportcount", i(target, "supportcount") + 1);
			return done();
		});
		handlers.put(1310, r -> ok(data.get("extraconfig")));
		handlers.put(1311, r -> ok(city(r.num("citycode"))));
		handlers.put(1312, r -> ok(data.get("cities")));
		handlers.put(1314, r -> ok(data.get("config")));
		handlers.put(1315, r -> {
			JsonObject app = app(r.num("appid"));
			app.addProperty("dnum", String.valueOf(Integer.parseInt(s(app, "dnum")) + 1));
			return done();
		});
	}

	private JsonObject login(Req r) {
		String userid = r.str("userid"), platform = r.opt("platform");
		User u = users.values().stream().filter(o -> o.userid.equals(userid) && o.platform.equals(platform)).findFirst().orElse(null);
		if (u == null) {
			u = new User();
			u.uid = nextUid++;
			for (JsonElement e : data.getAsJsonArray("editors")) // an editor's account keeps its own user id
				if (s(e.getAsJsonObject(), "userid").equals(userid) && s(e.getAsJsonObject(), "platform").equals(platform))
					u.uid = i(e.getAsJsonObject(), "uid");
			u.userid = userid;
			u.platform = platform;
			users.put(u.uid, u);
		}
		u.token = UUID.randomUUID().toString().replace("-", "");
		u.nickname = r.opt("nickname").isEmpty() ? "user" + u.uid : r.opt("nickname");
		u.avatarurl = r.opt("avatarurl");
		u.gender = r.opt("gender").isEmpty() ? "3" : r.opt("gender");
		JsonObject d = new JsonObject();
		d.addProperty("token", u.token);
		d.addProperty("uid", u.uid);
		d.addProperty("nickname", u.nickname);
		d.addProperty("avatarurl", u.avatarurl);
		d.addProperty("gender", u.gender);
		JsonObject o = ok(d);
		o.addProperty("description", "");
		return o;
	}

	// ----- lookups (unknown ids fail)

	private JsonObject article(int id) {
		JsonObject a = articles.get(id);
		if (a == null)
			throw new Fail(404, "no article " + id);
		return a;
	}

	private JsonObject account(int id) {
		JsonObject a = accounts.get(id);
		if (a == null)
			throw new Fail(404, "no account " + id);
		return a;
	}

	private JsonObject app(int id) {
		JsonObject a = apps.get(id);
		if (a == null)
			throw new Fail(404, "no app " + id);
		return a;
	}

	private JsonObject category(int id) {
		return list("categories").stream().filter(c -> i(c, "categoryid") == id).findFirst().orElseThrow(() -> new Fail(404, "no category " + id));
	}

	private JsonObject city(int code) {
		return list("cities").stream().filter(c -> i(c, "code") == code).findFirst().orElseThrow(() -> new Fail(404, "no city " + code));
	}

	private JsonObject comment(int id) {
		return comments.stream().filter(c -> i(c, "id") == id).findFirst().orElse(null);
	}

	private List<JsonObject> list(String name) {
		List<JsonObject> list = new ArrayList<>();
		data.getAsJsonArray(name).forEach(e -> list.add(e.getAsJsonObject()));
		return list;
	}

	/** Articles that pass the filter, newest first. */
	private List<JsonObject> newest(Predicate<JsonObject> filter) {
		return articles.values().stream().filter(filter).sorted(Comparator.comparing((JsonObject a) -> s(a, "publishdate")).reversed())
				.collect(Collectors.toList());
	}

	private int collectors(int articleId) {
		return (int) users.values().stream().filter(u -> u.collectedArticles.contains(articleId)).count();
	}

	private int subscribers(int wxuserid) {
		return (int) users.values().stream().filter(u -> u.subscribed.contains(wxuserid)).count();
	}

	private int count(JsonObject account, String key) {
		return i(account, key) + ("subcount".equals(key) ? subscribers(i(account, "wxuserid")) : 0);
	}

	private static boolean toggle(List<Integer> list, int id, int operatetype) {
		if (operatetype == 1) {
			if (!list.contains(id))
				list.add(id);
			return true;
		}
		if (operatetype == 2) {
			list.remove(Integer.valueOf(id));
			return false;
		}
		throw new Fail(400, "bad operatetype");
	}

	private static JsonObject result(int iscollected) {
		JsonObject d = new JsonObject();
		d.addProperty("iscollected", iscollected);
		return ok(d);
	}

	// ----- items in the entities' JSON names

	private JsonObject articlePage(List<JsonObject> list, int page, User u) {
		return page(list, page, PAGE_SIZE, a -> container(a, u));
	}

	private JsonObject articleItem(JsonObject a) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "title", "publishdate", "largepic", "smallpic", "piclist", "dayhitcount", "weekhitcount", "flag",
				"contentmark", "articlemark" })
			o.add(k, a.get(k));
		o.addProperty("hitcount", i(a, "hitcount") + hits.getOrDefault("article" + i(a, "id"), 0));
		o.addProperty("topicid", 0);
		return o;
	}

	private JsonObject container(JsonObject a, User u) {
		JsonObject o = new JsonObject();
		o.add("articleinfo", articleItem(a));
		o.add("accountinfo", accountItem(accounts.get(i(a, "wxuserid")), u));
		o.addProperty("type", 1);
		return o;
	}

	private JsonArray containers(JsonArray ids, User u) {
		JsonArray arr = new JsonArray();
		ids.forEach(e -> arr.add(container(article(e.getAsInt()), u)));
		return arr;
	}

	private JsonObject typedArticle(JsonObject a, User u) {
		JsonObject o = new JsonObject();
		o.addProperty("type", 1);
		o.add("article", container(a, u));
		return o;
	}

	private JsonObject articleDetail(JsonObject a, User u) {
		int id = i(a, "id");
		hits.merge("article" + id, 1, Integer::sum);
		JsonObject o = articleItem(a);
		JsonObject account = accountItem(accounts.get(i(a, "wxuserid")), u);
		for (String k : new String[] { "sourceurl", "originalurl", "content", "tag", "supportcount" })
			o.add(k, a.get(k));
		o.addProperty("commentcount", comments.stream().filter(c -> i(c, "articleid") == id).count());
		o.addProperty("iscomment", i(data.getAsJsonObject("config"), "isallowcomment"));
		o.add("wxuserinfo", account);
		o.add("wxalias", account.get("wxalias"));
		o.add("hasscribe", account.get("hasscribe"));
		JsonArray related = new JsonArray();
		newest(b -> i(b, "wxuserid") == i(a, "wxuserid") && i(b, "id") != id).stream().limit(3).forEach(b -> related.add(articleItem(b)));
		o.add("relatedlist", related);
		return o;
	}

	private JsonObject accountItem(JsonObject a, User u) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "wxuserid", "wxalias", "logourl", "wxaccount", "categoryid", "publishdate", "followcount", "memo", "flag",
				"description", "isauth", "dayfollowcount", "weekfollowcount", "isspider" })
			o.add(k, a.get(k));
		int wx = i(a, "wxuserid");
		o.addProperty("categoryname", s(category(i(a, "categoryid")), "name"));
		o.addProperty("subcount", count(a, "subcount") - (u != null && u.subscribed.contains(wx) ? 1 : 0)); // the app adds its own
		o.addProperty("hasscribe", u != null && u.subscribed.contains(wx) ? 1 : 0);
		newest(b -> i(b, "wxuserid") == wx).stream().findFirst().ifPresent(b -> {
			o.add("latestarticletitle", b.get("title"));
			o.addProperty("latestarticlepublishdate", s(b, "publishdate").replace('-', '/')); // as the app sorts it
		});
		return o;
	}

	private JsonObject accountDetail(JsonObject a, User u) {
		JsonObject o = accountItem(a, u);
		o.add("editorreview", a.get("editorreview"));
		o.add("supportcount", a.get("supportcount"));
		JsonArray ref = new JsonArray();
		a.getAsJsonArray("refwx").forEach(e -> ref.add(accountItem(account(e.getAsInt()), u)));
		o.add("refwxlist", ref);
		return o;
	}

	private static JsonObject topicInfo(JsonObject t) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "topicid", "title", "maxpic", "minpic", "hitcount", "memo", "publishdate", "subtitle", "author", "showtype",
				"isshowtag", "isad" })
			o.add(k, t.get(k));
		return o;
	}

	private static JsonObject weeklyItem(JsonObject w) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "title", "description", "editor", "hitcount", "smallpic", "largepic", "publishdate" })
			o.add(k, w.get(k));
		return o;
	}

	private JsonObject appItem(JsonObject a) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "name", "version", "introduction", "size" })
			o.add(k, a.get(k));
		o.add("thumburl", a.get("icon"));
		o.add("pkgname", a.get("pkn"));
		o.add("downloadurl", a.get("downurl"));
		o.addProperty("isinstall", 0);
		return o;
	}

	private JsonObject commentItem(JsonObject c) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "uid", "id", "nickname", "avatarurl", "createdate", "supportcount", "content" })
			o.add(k, c.get(k));
		return o;
	}

	private JsonObject myCommentItem(JsonObject c) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "articleid", "nickname", "avatarurl", "content" })
			o.add(k, c.get(k));
		o.add("publishdate", c.get("createdate"));
		o.addProperty("supportcount", String.valueOf(i(c, "supportcount")));
		JsonObject replied = comment(i(c, "replycommentid"));
		if (replied != null)
			o.add("replycomment", replied(replied));
		return o;
	}

	private static boolean isMine(JsonObject c, User u) {
		return c != null && i(c, "uid") == u.uid;
	}

	/** A reply to my comment: the row is my comment (the reply's id, so each reply is a row of its own), replycomment the reply. */
	private JsonObject replyItem(JsonObject reply) {
		JsonObject o = myCommentItem(comment(i(reply, "replycommentid")));
		o.add("id", reply.get("id"));
		o.add("replycomment", replied(reply));
		return o;
	}

	private static JsonObject replied(JsonObject c) {
		JsonObject rc = new JsonObject();
		for (String k : new String[] { "nickname", "content", "id", "uid" })
			rc.add(k, c.get(k));
		rc.add("publishdate", c.get("createdate"));
		return rc;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	private static int i(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
