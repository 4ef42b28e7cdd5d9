// Stand-in for the app's backend: the replacement server's state (accounts, SMS codes, cases and their workflow, comments, news, version) and its endpoints.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Backend {
	static final String SUBMITTED = "已提交", BACK = "已回退", ASSIGNED = "已分派", HANDLED = "已处理",
			CHECK_OK = "核查通过", CHECK_FAIL = "核查不通过", RATED = "已评价", FINISHED = "已结案";
	static final List<String> CODE2 = Arrays.asList("核实不通过", "核实通过", ASSIGNED),
			CODE4 = Arrays.asList(HANDLED, CHECK_FAIL, CHECK_OK, RATED, FINISHED),
			HANDLING = Arrays.asList(SUBMITTED, "已受理", "核实通过", ASSIGNED, "处理中", CHECK_FAIL),
			TO_HANDLE = Arrays.asList(ASSIGNED, "处理中", CHECK_FAIL),
			END = Arrays.asList(HANDLED, CHECK_OK, RATED, FINISHED);
	/** String fields of a case, sent as they are ("" until set). */
	static final String[] FIELDS = {"caseTitle", "caseDes", "caseLocation", "status", "caseReportTime", "backReason",
			"caseVerifySituation", "caseResolveSituation", "caseCheckSituation", "verifyTime", "assignedTime", "handleTime",
			"checkTime", "checkfailedTime", "verifyMustTime", "handleMustTime", "handleMustTimeMax", "checkMustTime"};
	static final String[] FLAGS = {"isVerified", "isHandled", "isChecked", "allowDelay"};
	static final int PAGE = 10;
	static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static class User {
		String phone, password, userId, userName = "", name = "", email = "", wxh = "", image = "", integral = "0", token;
		int role = 1;
		String display() { return userName.isEmpty() ? phone : userName; }
	}

	static class Kase {
		int n, browse, evaluate, seq;
		String id, phone, verifier = "", handler = "", checker = "";
		double lat, lng;
		JSONObject f = new JSONObject(true);
		Set<String> praisers = new LinkedHashSet<>();
		TreeMap<Integer, List<String>> pics = new TreeMap<>();
		List<String> feedback = new ArrayList<>();
		LocalDateTime last;
		String s(String k) { return f.getString(k); }
		boolean is(String k) { return "true".equals(f.get(k)); }
	}

	static class Comment { String caseId, phone, content, time; }

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, expiry millis}
	final Map<String, String> lastCodes = new ConcurrentHashMap<>();
	final List<Kase> cases = new ArrayList<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Object> news = new ArrayList<>();
	final Map<String, JSONObject> versions = new LinkedHashMap<>();
	final File dir;
	final String base;
	int seq, userSeq = 1000;
	String cookie;
	final Random rnd = new Random();

	Backend(File dir, String base, JSONObject seed) {
		this.dir = dir;
		this.base = base;
		for (Object o : seed.getJSONArray("users")) {
			JSONObject j = (JSONObject) o;
			User u = addUser(j.getString("phoneNum"), j.getString("password"), j.getIntValue("role"));
			u.userName = j.getString("userName");
			u.name = j.getString("name");
			u.email = j.getString("email");
			u.wxh = j.getString("wxh");
			u.integral = j.getString("integral");
		}
		news.addAll(seed.getJSONArray("news"));
		for (Object o : seed.getJSONArray("versions")) {
			JSONObject j = (JSONObject) o;
			publish(j.getString("appType"), j.getString("versionNum"), j.getString("versionName"), j.getString("versionDes"));
		}
		for (Object o : seed.getJSONArray("cases")) {
			JSONObject j = (JSONObject) o;
			Kase c = newCase(j.getString("phoneNum"));
			c.f.put("caseTitle", j.getString("title"));
			c.f.put("caseDes", j.getString("description"));
			c.f.put("caseLocation", j.getString("location"));
			c.lat = j.getDoubleValue("lat");
			c.lng = j.getDoubleValue("lng");
			log(c, "问题已提交");
		}
	}

	// ---------------------------------------------------------------- helpers

	static String now() { return FMT.format(LocalDateTime.now()); }

	static String later(int days) { return FMT.format(LocalDateTime.now().plusDays(days)); }

	static double dbl(String s) {
		try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
	}

	static int num(String s, int d) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return d; }
	}

	static JSONObject reply(String success, String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put("success", success);
		o.put(key, value);
		o.put("isLogin", "true");
		return o;
	}

	static JSONObject ok(String content) { return reply("true", "content", content); }

	/** A failure readable both as ResultContent (content) and as ResultMsg or list reply (msg). */
	static JSONObject fail(String text) {
		JSONObject o = reply("false", "content", text);
		o.put("msg", text);
		o.put("type", 0);
		return o;
	}

	static JSONObject needLogin() {
		JSONObject o = fail("用户不存在或未登录，请先登录");
		o.put("isLogin", "false");
		return o;
	}

	static JSONObject page(List<?> rows, String pageId) {
		int p = num(pageId, 0), from = Math.min(Math.max(p, 0) * PAGE, rows.size());
		List<?> sub = p < 0 ? rows : rows.subList(from, Math.min(from + PAGE, rows.size()));
		return sub.isEmpty() ? reply("true", "msg", "null") : reply("true", "msg", new JSONArray(new ArrayList<Object>(sub)));
	}

	static int statusCode(String status) {
		return CODE2.contains(status) ? 2 : CODE4.contains(status) ? 4 : 1;
	}

	User user(String phoneOrId) {
		if (phoneOrId == null || phoneOrId.isEmpty()) return null;
		User u = users.get(phoneOrId);
		if (u != null) return u;
		for (User x : users.values()) if (phoneOrId.equals(x.userId)) return x;
		return null;
	}

	User addUser(String phone, String password, int role) {
		User u = new User();
		u.phone = phone;
		u.password = password;
		u.role = role < 1 || role > 3 ? 1 : role;
		u.userId = "u" + (++userSeq);
		users.put(phone, u);
		return u;
	}

	Kase find(String id) {
		for (Kase c : cases) if (c.id.equals(id)) return c;
		return null;
	}

	Kase newCase(String phone) {
		Kase c = new Kase();
		c.n = cases.size() + 1;
		c.id = String.valueOf(c.n);
		c.phone = phone;
		blank(c);
		c.f.put("caseReportTime", now());
		c.f.put("verifyMustTime", later(1));
		c.f.put("status", SUBMITTED);
		cases.add(c);
		return c;
	}

	static void blank(Kase c) {
		for (String k : FIELDS) c.f.put(k, "");
		for (String k : FLAGS) c.f.put(k, "false");
		c.verifier = c.handler = c.checker = "";
	}

	/** Appends "time~text" to the case's timeline; times stay unique and the text loses ~ and |. */
	void log(Kase c, String text) {
		LocalDateTime t = LocalDateTime.now().withNano(0);
		if (c.last != null && !t.isAfter(c.last)) t = c.last.plusSeconds(1);
		c.last = t;
		c.feedback.add(FMT.format(t) + "~" + text.replace('~', '～').replace('|', '｜'));
		c.seq = ++seq;
	}

	String store(ReplacementServer.Upload up) throws Exception {
		String ext = up.name.contains(".") ? up.name.substring(up.name.lastIndexOf('.') + 1).toLowerCase() : "";
		if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
		String name = "p" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + "." + ext;
		Files.write(new File(dir, name).toPath(), up.data);
		return base + "files/" + name;
	}

	List<String> storeAll(List<ReplacementServer.Upload> files) throws Exception {
		List<String> urls = new ArrayList<>();
		for (ReplacementServer.Upload up : files) urls.add(store(up));
		return urls;
	}

	static void setPics(Kase c, int step, List<String> urls) {
		if (urls.isEmpty()) c.pics.remove(step); else c.pics.put(step, urls);
	}

	String name(String phone) {
		User u = users.get(phone);
		return u == null ? "" : u.display();
	}

	JSONObject view(Kase c) {
		JSONObject o = new JSONObject(true);
		o.put("id", c.id);
		o.putAll(c.f);
		User r = users.get(c.phone);
		o.put("caserName", r == null ? c.phone : r.display());
		o.put("caserImgUrl", r == null ? "" : r.image);
		o.put("casePhone", c.phone);
		o.put("caseBrowse", String.valueOf(c.browse));
		o.put("caseComment", String.valueOf(comments.stream().filter(m -> m.caseId.equals(c.id)).count()));
		o.put("casePraise", String.valueOf(c.praisers.size()));
		o.put("praiser", String.join(",", c.praisers));
		List<String> pics = new ArrayList<>();
		c.pics.forEach((step, urls) -> pics.add(step + "|" + String.join("|", urls)));
		o.put("casePic", pics);
		o.put("caseNormalPic", pics);
		o.put("caseLongitude", c.lng);
		o.put("caseLatitude", c.lat);
		o.put("longtitude", c.lng);
		o.put("latitude", c.lat);
		o.put("caseFeedback", String.join("|", c.feedback));
		o.put("evaluate", c.evaluate);
		o.put("handlerName", name(c.handler));
		o.put("verifierName", name(c.verifier));
		return o;
	}

	/** Cases matching the filter, newest first: by last change (worker lists) or by report order. */
	List<JSONObject> list(Predicate<Kase> filter, boolean byChange) {
		return cases.stream().filter(filter)
				.sorted(Comparator.comparingInt((Kase c) -> byChange ? c.seq : c.n).reversed())
				.map(this::view).collect(Collectors.toList());
	}

	JSONObject publish(String appType, String versionNum, String versionName, String versionDes) {
		try {
			byte[] unit = ("Stand-in update package " + versionName + " (" + versionNum + ")\n").getBytes(StandardCharsets.UTF_8);
			byte[] data = new byte[64 * 1024];
			for (int i = 0; i < data.length; i++) data[i] = unit[i % unit.length];
			String name = "update-" + versionNum + "-" + UUID.randomUUID().toString().substring(0, 8) + ".apk";
			Files.write(new File(dir, name).toPath(), data);
			JSONObject v = new JSONObject(true);
			v.put("versionNum", versionNum);
			v.put("versionName", versionName);
			v.put("versionDes", versionDes);
			v.put("versionAddr", base + "files/" + name);
			v.put("md5key", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data))));
			versions.put(appType, v);
			return v.clone();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String takeCookie() {
		String c = cookie;
		cookie = null;
		return c;
	}

	boolean codeOk(String phone, String code) {
		String[] c = codes.get(phone);
		return c != null && c[0].equals(code) && System.currentTimeMillis() < Long.parseLong(c[1]);
	}

	// ---------------------------------------------------------------- endpoints

	JSONObject call(String m, Map<String, String> p, List<ReplacementServer.Upload> files) throws Exception {
		String phone = p.getOrDefault("phoneNum", "");
		User u = user(phone);
		Kase c = find(p.getOrDefault("issueId", ""));
		String now = now();
		switch (m) {
		case "sendAuthCode": {
			if (phone.trim().isEmpty()) return fail("请输入手机号");
			String code = String.format("%06d", rnd.nextInt(1000000));
			codes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
			lastCodes.put(phone, code);
			System.out.println("[stubserver] SMS code for " + phone + ": " + code);
			return ok("验证码已发送");
		}
		case "checkAuthCode":
			return codeOk(phone, p.get("authCode")) ? ok("验证成功") : fail("验证码错误");
		case "rigister": {
			String pwd = p.getOrDefault("password", "");
			if (phone.trim().isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
			if (users.containsKey(phone)) return fail("该手机号已注册");
			User n = addUser(phone, pwd, num(p.get("roleId"), 1));
			n.userName = p.getOrDefault("userName", "");
			n.wxh = p.getOrDefault("wxh", "");
			return ok("注册成功");
		}
		case "login": {
			if (u == null || !u.phone.equals(phone) || !u.password.equals(p.get("password"))) {
				JSONObject o = fail("用户名或密码错误");
				o.put("isLogin", "false");
				return o;
			}
			u.token = u.userId;
			cookie = "egjlogin_" + phone + "=" + u.token + "; Path=/";
			JSONObject o = ok("登录成功");
			o.put("type", u.role);
			return o;
		}
		case "logout":
			if (u != null) u.token = null;
			return ok("退出成功");
		case "oldPassSetPass": {
			if (u == null) return needLogin();
			if (!u.password.equals(p.get("oldPass"))) return fail("原密码错误");
			if (p.getOrDefault("newPass", "").isEmpty()) return fail("新密码不能为空");
			u.password = p.get("newPass");
			return ok("密码修改成功");
		}
		case "phoneSetPass": {
			if (u == null) return fail("该手机号未注册");
			if (!codeOk(phone, p.get("authCode"))) return fail("验证码错误");
			if (p.getOrDefault("newPass", "").isEmpty()) return fail("新密码不能为空");
			u.password = p.get("newPass");
			codes.remove(phone);
			return ok("密码重置成功");
		}
		case "getUserInfo": {
			if (u == null) return needLogin();
			JSONObject i = new JSONObject(true);
			i.put("userId", u.userId);
			i.put("userName", u.userName);
			i.put("name", u.name);
			i.put("userImage", u.image);
			i.put("phoneNum", u.phone);
			i.put("email", u.email);
			i.put("wxh", u.wxh);
			i.put("integral", u.integral);
			return reply("true", "msg", i);
		}
		case "updateUserInfo":
			if (u == null) return needLogin();
			u.userName = p.getOrDefault("userName", u.userName);
			u.wxh = p.getOrDefault("wxh", u.wxh);
			u.email = p.getOrDefault("email", u.email);
			return ok("修改成功");
		case "fileUpload":
			if (u == null) return needLogin();
			if (files.isEmpty()) return fail("没有收到图片");
			u.image = store(files.get(0));
			return ok("上传成功");
		case "news":
			return page(news, p.get("pageId"));
		case "appRenovate": {
			JSONObject v = versions.getOrDefault(p.getOrDefault("appType", "1"), versions.values().iterator().next());
			return reply("true", "msg", v.clone());
		}
		case "issue": {
			if (u == null) return needLogin();
			String id = p.getOrDefault("issueId", "");
			if (id.isEmpty()) {
				c = newCase(u.phone);
			} else {
				if (c == null || !c.phone.equals(u.phone) || !BACK.equals(c.s("status"))) return fail("该案件不能重新提交");
				String reported = c.s("caseReportTime");
				blank(c);
				c.f.put("caseReportTime", reported);
				c.f.put("verifyMustTime", later(1));
				c.f.put("status", SUBMITTED);
				c.pics.clear();
			}
			c.f.put("caseTitle", p.getOrDefault("title", ""));
			c.f.put("caseDes", p.getOrDefault("description", ""));
			c.f.put("caseLocation", p.getOrDefault("location", ""));
			c.lat = dbl(p.getOrDefault("latitude", ""));
			c.lng = dbl(p.getOrDefault("longtitude", ""));
			List<String> urls = new ArrayList<>();
			for (String old : p.getOrDefault("imgOld", "").split("~"))
				if (old.matches("\\w[\\w.-]*") && new File(dir, old).isFile()) urls.add(base + "files/" + old);
			urls.addAll(storeAll(files));
			setPics(c, 1, urls);
			log(c, id.isEmpty() ? "问题已提交" : "问题已重新提交");
			return ok("上报成功");
		}
		case "issueVerify": {
			if (u == null) return needLogin();
			if (u.role != 2) return fail("您没有核实权限");
			if (c == null || !SUBMITTED.equals(c.s("status"))) return fail("案件状态已改变，请刷新");
			String reason = p.getOrDefault("reason", "");
			c.verifier = u.phone;
			c.f.put("isVerified", "true");
			c.f.put("verifyTime", now);
			c.f.put("caseVerifySituation", reason);
			setPics(c, 2, storeAll(files));
			if ("true".equals(p.get("isPass"))) {
				User h = users.values().stream().filter(x -> x.role == 3).findFirst().orElse(null);
				c.handler = h == null ? "" : h.phone;
				c.f.put("assignedTime", now);
				c.f.put("handleMustTime", later(2));
				c.f.put("handleMustTimeMax", later(3));
				c.f.put("allowDelay", "true");
				c.f.put("status", ASSIGNED);
				log(c, "核实通过：" + reason + (h == null ? "" : " 已分派给" + h.display()));
			} else {
				c.f.put("backReason", reason);
				c.f.put("status", BACK);
				log(c, "核实不通过，已回退：" + reason);
			}
			return ok("提交成功");
		}
		case "issueCheckAndHandle": {
			if (u == null) return needLogin();
			if (c == null) return fail("案件不存在");
			String fb = p.getOrDefault("feedback", "");
			if ("handle".equals(p.get("type"))) {
				if (u.role != 3) return fail("您没有处理权限");
				if (!TO_HANDLE.contains(c.s("status")) || !(c.handler.isEmpty() || c.handler.equals(u.phone)))
					return fail("案件状态已改变，请刷新");
				c.handler = u.phone;
				c.f.put("isHandled", "true");
				c.f.put("isChecked", "false");
				c.f.put("allowDelay", "false");
				c.f.put("handleTime", now);
				c.f.put("checkMustTime", later(1));
				c.f.put("caseResolveSituation", fb);
				c.f.put("status", HANDLED);
				setPics(c, 3, storeAll(files));
				log(c, "已处理：" + fb);
				return ok("提交成功");
			}
			if (!"check".equals(p.get("type"))) return fail("未知的操作类型");
			if (u.role != 2) return fail("您没有核查权限");
			if (!c.is("isHandled") || c.is("isChecked")) return fail("案件状态已改变，请刷新");
			c.checker = u.phone;
			c.f.put("isChecked", "true");
			c.f.put("checkTime", now);
			c.f.put("caseCheckSituation", fb);
			setPics(c, 4, storeAll(files));
			if ("true".equals(p.get("isPass"))) {
				boolean rated = RATED.equals(c.s("status"));
				c.f.put("status", rated ? FINISHED : CHECK_OK);
				log(c, "核查通过：" + fb);
				if (rated) log(c, "已结案");
			} else {
				c.f.put("status", CHECK_FAIL);
				c.f.put("isHandled", "false");
				c.f.put("checkfailedTime", now);
				c.f.put("handleMustTime", later(2));
				c.f.put("handleMustTimeMax", later(3));
				c.f.put("allowDelay", "true");
				log(c, "核查不通过，退回处理：" + fb);
			}
			return ok("提交成功");
		}
		case "issueStar": {
			if (u == null) return needLogin();
			if (c == null || !c.phone.equals(u.phone)) return fail("案件不存在");
			String st = c.s("status");
			if (!HANDLED.equals(st) && !CHECK_OK.equals(st)) return fail("当前状态不能评价");
			c.evaluate = Math.max(1, Math.min(5, (int) Math.round(dbl(p.getOrDefault("evaluation", "")))));
			String text = p.getOrDefault("content", "");
			c.f.put("status", CHECK_OK.equals(st) ? FINISHED : RATED);
			log(c, "市民评价：" + c.evaluate + "星" + (text.isEmpty() ? "" : "，" + text));
			if (CHECK_OK.equals(st)) log(c, "已结案");
			return ok("评价成功");
		}
		case "delayClrq": {
			User h = user(p.getOrDefault("clrDhhm", ""));
			Kase d = find(p.getOrDefault("ajId", ""));
			if (h == null) return needLogin();
			if (d == null || !h.phone.equals(d.handler) || d.is("isHandled") || !d.is("allowDelay")) return fail("该案件不能延期");
			for (String k : new String[] {"handleMustTime", "handleMustTimeMax"})
				d.f.put(k, FMT.format(LocalDateTime.parse(d.s(k), FMT).plusDays(1)));
			d.f.put("allowDelay", "false");
			log(d, "处理时限已延期一天");
			JSONObject o = ok("延期成功");
			o.put("clrqMust", d.s("handleMustTime"));
			o.put("clrqMustMax", d.s("handleMustTimeMax"));
			return o;
		}
		case "issueQuery": {
			if (u == null) return needLogin();
			String ph = u.phone;
			Predicate<Kase> f;
			switch (p.getOrDefault("type", "")) {
			case "wait4verify": f = k -> SUBMITTED.equals(k.s("status")); break;
			case "verified": f = k -> ph.equals(k.verifier) && k.is("isVerified"); break;
			case "wait4handle": f = k -> ph.equals(k.handler) && TO_HANDLE.contains(k.s("status")); break;
			case "handled": f = k -> ph.equals(k.handler) && k.is("isHandled"); break;
			case "wait4check": f = k -> k.is("isHandled") && !k.is("isChecked"); break;
			case "checked": f = k -> ph.equals(k.checker) && k.is("isChecked"); break;
			default: return fail("未知的列表类型");
			}
			return page(list(f, true), p.get("pageId"));
		}
		case "query": {
			String t = p.getOrDefault("type", "");
			Predicate<Kase> f;
			if (t.equals("all")) f = k -> !BACK.equals(k.s("status"));
			else if (t.equals("handling")) f = k -> HANDLING.contains(k.s("status"));
			else if (t.equals("end")) f = k -> END.contains(k.s("status"));
			else if (!t.equals("submited") && !t.equals("wait4submit")) return fail("未知的列表类型");
			else if (u == null) return needLogin();
			else f = k -> k.phone.equals(u.phone) && BACK.equals(k.s("status")) == t.equals("wait4submit");
			return page(list(f, false), p.get("pageId"));
		}
		case "search": {
			// dates come as yyyy-MM-dd, or as typed (yyyyMMdd) when the app's "all" range is selected
			String kw = p.getOrDefault("keyword", "").trim(), from = day(p.get("startTime")), to = day(p.get("endTime"));
			int type = num(p.get("type"), 9);
			return page(list(k -> {
				String st = k.s("status"), day = k.s("caseReportTime").substring(0, 10);
				return !BACK.equals(st) && (type != 2 && type != 4 || statusCode(st) == type)
						&& (kw.isEmpty() || (k.s("caseTitle") + "\n" + k.s("caseDes") + "\n" + k.s("caseLocation")).contains(kw))
						&& (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
			}, false), p.get("pageId"));
		}
		case "browseSubmit":
			if (c == null) return fail("案件不存在");
			return ok(String.valueOf(++c.browse));
		case "praiseSubmit": {
			if (u == null) return needLogin();
			if (c == null) return fail("案件不存在");
			boolean added = c.praisers.add(u.phone);
			if (!added) c.praisers.remove(u.phone);
			return ok(added ? "点赞成功" : "已取消点赞");
		}
		case "comment": {
			List<JSONObject> rows = new ArrayList<>();
			for (int i = comments.size() - 1; i >= 0; i--) {
				Comment x = comments.get(i);
				if (!x.caseId.equals(p.getOrDefault("issueId", ""))) continue;
				User a = users.get(x.phone);
				JSONObject o = new JSONObject(true);
				o.put("content", x.content);
				o.put("commentTime", x.time);
				o.put("commentName", a == null ? x.phone : a.display());
				o.put("commentatorImgUrl", a == null ? "" : a.image);
				rows.add(o);
			}
			return page(rows, p.get("pageId"));
		}
		case "commentSubmit": {
			if (u == null) return needLogin();
			if (c == null) return fail("案件不存在");
			String text = p.getOrDefault("content", "").trim();
			if (text.isEmpty()) return fail("评论内容不能为空");
			Comment x = new Comment();
			x.caseId = c.id;
			x.phone = u.phone;
			x.content = text;
			x.time = now;
			comments.add(x);
			return ok("评论成功");
		}
		default:
			return fail("未知的接口：" + m);
		}
	}

	static String day(String d) {
		d = d == null ? "" : d.trim();
		return d.matches("\\d{8}") ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
	}
}
