// Stand-in for the app's REST server (not served, not here): a plain JDK HTTP server on 127.0.0.1 at
// a free port. It answers the calls of network/api/Api.java in the BaseResult shape {code, msg, data}
// with the codes of network/HttpStatusCode (200 success, 400 refused, 401 not signed in or stale
// token, 500 server error), keeps what the app sends in memory and computes every answer from that
// and from seed.json (cities, job types, terms, companies, positions). Start it with
// BackendServer.start(), which returns its base URL; the system property zhitong.baseUrl points the
// app's requests at it (network/RetrofitClient). The one-key login, IM, push and pay services are
// not rebuilt here.
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The system property that network/RetrofitClient reads. */
    public static final String BASE_URL_PROPERTY = "zhitong.baseUrl";

    static final int OK = 200, FAILED = 400, AUTH = 401, ERROR = 500;
    static final int ANY = 0, PER = 1, COM = 2;
    /** A job's deadline where none is given: 30 days on, the job form's first choice. */
    static final long DEADLINE = 30L * 24 * 3600 * 1000;
    static final String[] SECTIONS = {"educationInfo", "workInfo", "projectInfo", "skillInfo",
            "trainInfo", "certificate", "accessory"};

    static BackendServer running;

    final HttpServer http;
    final String baseUrl;
    final JSONObject seed;
    final List<Route> routes = new ArrayList<>();
    final Random random = new Random();
    int nextId = 5000;

    final Map<String, JSONObject> persons = new LinkedHashMap<>();   // by mobile
    final Map<String, JSONObject> companies = new LinkedHashMap<>(); // by user name
    final Map<String, JSONObject> sessions = new HashMap<>();        // token -> account
    final Set<String> replaced = new LinkedHashSet<>();             // tokens a later sign-in made stale
    final Map<String, String> smsCodes = new HashMap<>();            // mobile -> code sent
    final Map<String, String> imageCodes = new HashMap<>();          // device (uuid cookie) -> image code drawn
    String lastImageCode;
    final Map<String, Integer> wrongPasswords = new HashMap<>();     // company user name -> wrong passwords in a row
    final Map<Integer, JSONObject> resumes = new LinkedHashMap<>();
    final Map<Integer, JSONObject> positions = new LinkedHashMap<>();
    final List<JSONObject> applies = new ArrayList<>();
    final List<JSONObject> invites = new ArrayList<>();
    final List<JSONObject> conversations = new ArrayList<>();
    final List<JSONObject> views = new ArrayList<>(); // who saw what: a company a resume ("resume"), a person a position ("pos")
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, String> orderTokens = new HashMap<>(); // token of a service list -> its type
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> received = new ArrayList<>();

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:40123/ . */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new BackendServer();
        }
        return running.baseUrl;
    }

    /** Stops the server; the next start() begins with the seed data alone. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The SMS code last sent to a mobile: what the user reads on the phone. */
    public static String smsCode(String mobile) {
        BackendServer s = running;
        if (s == null) return null;
        synchronized (s) {
            return s.smsCodes.get(mobile);
        }
    }

    /** The code drawn in the image code last served: what the user reads on the picture. */
    public static String imageCode() {
        BackendServer s = running;
        if (s == null) return null;
        synchronized (s) {
            return s.lastImageCode;
        }
    }

    /** The calls received so far, as "METHOD path body". */
    public static List<String> received() {
        BackendServer s = running;
        if (s == null) return new ArrayList<>();
        synchronized (s) {
            return new ArrayList<>(s.received);
        }
    }

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        for (Object o : seed.getJSONArray("companies")) {
            JSONObject c = (JSONObject) o;
            companies.put(c.getString("username"), c);
            nextId = Math.max(nextId, Math.max(c.getIntValue("comId"), c.getIntValue("comUserId")) + 1);
        }
        for (Object o : seed.getJSONArray("positions")) {
            JSONObject p = (JSONObject) o;
            p.put("posNum", p.getIntValue("posId"));
            p.put("posStatus", 1);
            p.put("createDate", System.currentTimeMillis());
            p.put("refreshDate", System.currentTimeMillis());
            p.put("endDate", System.currentTimeMillis() + DEADLINE);
            positions.put(p.getIntValue("posId"), p);
            nextId = Math.max(nextId, p.getIntValue("posId") + 1);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        // one thread per exchange: a request whose body is slow to come holds up no other
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- the calls

    void routes() {
        // each part's calls, matched before the shared ones below
        LoginRoutes.add(this);
        FairRoutes.add(this);
        PositionRoutes.add(this);
        MineRoutes.add(this);
        ComMineRoutes.add(this);
        NoticeRoutes.add(this);
        TalentRoutes.add(this);

        // dictionaries and places
        on("GET", "dictionary/city", ANY, r -> obj("cityList", seed.get("cities")));
        on("GET", "dictionary/cityNew", ANY, r -> obj("cityList", PositionRoutes.withWholeCities(seed.getJSONArray("cities"))));
        on("GET", "dictionary/hotCity", ANY, r -> obj("siteList", hotCities()));
        on("GET", "dictionary/otherData", ANY, r -> seed.get("otherData"));
        on("GET", "dictionary/jobNew", ANY, r -> obj("jobList", seed.get("jobTypes")));
        on("GET", "dictionary/industry", ANY, r -> seed.get("industries"));
        on("GET", "dictionary/industryArea", ANY, r -> obj("industryAreaList", seed.get("industryAreas")));
        on("GET", "dictionary/sensitive", ANY, r -> seed.get("sensitive"));
        on("GET", "dictionary/skill", ANY, r -> obj("skillList", seed.get("skills")).toJSONString());
        on("GET", "gps/city", ANY, r -> nearestCity(r.d("lat"), r.d("lng")));
        on("GET", "gps/fullAddr", ANY, r -> nearestCity(r.d("lat"), r.d("lng")));
        on("GET", "app/versionCode", ANY, this::version);
        on("GET", "association/posNameAndType", ANY, r -> {
            JSONArray a = new JSONArray();
            for (Object t : jobTypesNamed(r.s("keyword"))) {
                JSONObject j = (JSONObject) t;
                a.add(obj("posName", j.get("name"), "posTypeStr", j.get("name"), "posType", j.get("id")));
            }
            return obj("posNameAndTypeList", a);
        });
        on("GET", "association/posType", ANY, r -> jobTypesNamed(r.s("posTypeName")));

        // behaviour logs: kept in the received list
        on("GET", "log/behavior", ANY, r -> "logged");
        on("GET", "logBehavior", ANY, r -> "logged");
        on("POST", "logBehavior", ANY, r -> "logged");
        on("GET", "log/tracking", ANY, r -> "logged");

        // SMS codes
        on("GET", "verify/dynamic/login", ANY, r -> sendSms(r.s("mobile")));
        on("GET", "verify/dynamic/reg", ANY, r -> sendSms(r.s("mobile")));
        on("GET", "verify/dynamic", ANY, r -> {
            // the sign-up and forgotten-password screens send the code typed from the image code; a signed-in change of mobile none
            if (("register".equals(r.s("verifyType")) || "forget".equals(r.s("verifyType"))) && !imageTyped(r, r.s("imgCaptcha"))) {
                fail(FAILED, "图片验证码错误");
            }
            return sendSms(r.s("mobile"));
        });
        on("GET", "verify/dynamic/forget", ANY, r -> sendSms(r.s("mobile")));
        on("GET", "per/dynamic/mobileActivation", PER, r -> sendSms(r.s("mobile")));

        // person sign-up and sign-in
        on("POST", "session/per/dynamic", ANY, this::dynamicLogin);
        on("POST", "session/per/account", ANY, this::accountLogin);
        on("POST", "session/per/flash", ANY, r -> fail(FAILED, "一键登录不可用，请使用验证码登录"));
        on("POST", "session/per/token", PER, r -> personLogin(r.per, r.token));
        on("DELETE", "session/per", PER, r -> signOut(r));
        on("DELETE", "per", PER, r -> {
            persons.remove(r.per.getString("mobile"));
            return signOut(r);
        });
        on("GET", "per/verify/mobile", ANY, r -> {
            if (persons.containsKey(r.s("mobile"))) fail(FAILED, "该手机号已注册");
            return "ok";
        });
        on("PUT", "per/mobile", PER, r -> {
            String mobile = r.s("mobile");
            checkSms(mobile, r.s("validCode"));
            if (persons.containsKey(mobile)) fail(FAILED, "该手机号已注册");
            persons.remove(r.per.getString("mobile"));
            r.per.put("mobile", mobile);
            persons.put(mobile, r.per);
            return "ok";
        });
        on("GET", "per/password", PER, r -> obj("hasDefaultPwd", r.per.getString("password") == null));
        on("PUT", "per/password", PER, r -> {
            String old = r.per.getString("password");
            if (old != null && !old.equals(r.s("oldPassword"))) fail(FAILED, "原密码错误");
            r.per.put("password", need(r.s("newPassword"), "请输入新密码"));
            return "ok";
        });
        on("GET", "per/logo/", PER, r -> obj("photoUrl", r.per.getString("photoUrl")));

        // forgotten person password: account, then the SMS code, then the new password
        on("GET", "forget/per/step1", ANY, r -> {
            if (!imageTyped(r, r.s("captcha"))) fail(FAILED, "图片验证码错误");
            JSONObject per = personByAccount(r.s("account"));
            if (per == null) fail(FAILED, "该账号不存在");
            String find = UUID.randomUUID().toString().replace("-", "");
            per.put("findToken", find);
            per.put("findVerified", false);
            return obj("findUserToken", find, "mobile", per.get("mobile"), "account", r.s("account"),
                    "perUserId", String.valueOf(per.get("perUserId")), "emailFind", false);
        });
        on("POST", "forget/per/verifyUsername", ANY, r -> {
            JSONObject per = personByAccount(r.s("account"));
            if (per == null) fail(FAILED, "该账号不存在");
            return obj("mobile", per.get("mobile"), "account", r.s("account"));
        });
        on("PUT", "forget/per/step2", ANY, r -> {
            JSONObject per = personByFindToken(r.s("mobile", "findToken", "findUserToken"));
            checkSms(per.getString("mobile"), r.s("verifyCode", "validCode", "smsCode"));
            per.put("findVerified", true);
            return "ok";
        });
        on("PUT", "forget/per/step3", ANY, r -> {
            JSONObject per = personByFindToken(r.s("findToken", "findUserToken"));
            if (!per.getBooleanValue("findVerified")) fail(FAILED, "请先验证手机");
            String pwd = need(r.s("password"), "请输入新密码");
            if (r.s("confirmPassword") != null && !pwd.equals(r.s("confirmPassword"))) fail(FAILED, "两次输入的密码不一致");
            per.put("password", pwd);
            per.remove("findToken");
            return "ok";
        });
        on("POST", "forget/per/password", ANY, r -> {
            JSONObject per = personByFindToken(r.s("findUserToken"));
            checkSms(per.getString("mobile"), r.s("validCode"));
            per.put("password", need(r.s("newPwd"), "请输入新密码"));
            per.remove("findToken");
            return "ok";
        });
        on("GET", "verify/password", ANY, r -> {
            JSONObject c = r.com != null ? r.com : r.per;
            return c != null && r.s("oldPwd") != null && r.s("oldPwd").equals(c.getString("password"));
        });

        // company sign-up and sign-in
        on("GET", "verify/com/comName", ANY, r -> free("comName", r.s("comName"), "该企业名称已注册"));
        on("GET", "verify/com/username", ANY, r -> free("username", r.s("username"), "该用户名已被使用"));
        on("GET", "verify/com/email", ANY, r -> free("email", r.s("email"), "该邮箱已被使用"));
        on("GET", "verify/com/comShortName", ANY, r -> free("shortName", r.s("shortName"), "该简称已被使用"));
        on("GET", "verify/com/user/exist", ANY, r -> { // the forgotten-password screen: the user with this mobile
            JSONObject c = companies.get(r.s("userName"));
            return c != null && c.getString("mobile") != null && c.getString("mobile").equals(r.s("mobile")) ? "ok" : fail(FAILED, "用户名与手机号不匹配");
        });
        on("GET", "verify/email/activate", ANY, r -> "ok");
        on("POST", "com", ANY, this::registerCompany);
        on("POST", "session/com", ANY, this::companyLogin);
        on("POST", "session/com/token", COM, r -> companyLoginResult(r.com, r.token));
        on("DELETE", "session/com", COM, r -> signOut(r));
        on("DELETE", "com/account", COM, r -> {
            companies.remove(r.com.getString("username"));
            return signOut(r);
        });
        on("PUT", "com/password", COM, r -> {
            // the settings screen sends originalPassword, then the new one as password and passwordConfirm
            if (!r.com.getString("password").equals(r.s("originalPassword", "oldPassword", "oldPwd")))
                fail(FAILED, "原密码错误");
            String pwd = need(r.s("password", "newPassword", "newPwd"), "请输入新密码");
            if (r.s("passwordConfirm") != null && !pwd.equals(r.s("passwordConfirm"))) fail(FAILED, "两次输入的密码不一致");
            r.com.put("password", pwd);
            return "ok";
        });
        on("GET", "com", COM, r -> companyInfo(r.com));
        on("PUT", "com", COM, r -> {
            JSONObject b = r.json();
            b.remove("comId");
            if (b.get("taoLabel") instanceof String) { // sent joined by commas; kept as the list that reads give
                JSONArray labels = new JSONArray();
                for (String l : b.getString("taoLabel").split(",")) if (!l.isEmpty()) labels.add(l);
                b.put("taoLabel", labels);
            }
            r.com.putAll(b);
            ComMineRoutes.typedAddress(r.com);
            return "ok";
        });
        on("GET", "com/user/info", COM, r -> companyUser(r.com));
        on("PUT", "com/user/info", COM, r -> {
            JSONObject b = r.json();
            if (b.containsKey("nickname")) r.com.put("nickName", b.get("nickname"));
            if (b.containsKey("contactPhone")) r.com.put("phone", b.get("contactPhone"));
            for (String k : new String[]{"mobile", "email"}) if (b.containsKey(k)) r.com.put(k, b.get(k));
            if (b.get("emailActivation") != null) r.com.put("email", b.get("emailActivation")); // the contact screen sends the (new) e-mail under this name
            return "ok";
        });
        on("GET", "corp/{comId}", ANY, r -> companyDetail(r));
        on("GET", "corp/{comId}/pos", ANY, r -> companyPositions(r));

        // positions, company side
        on("GET", "verify/posSave", COM, r -> obj("type", "0"));
        on("POST", "com/pos", COM, this::savePosition);
        on("GET", "com/pos", COM, this::companyPositionList);
        on("GET", "com/pos/sortPos", COM, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : positionsOf(r.com)) a.add(obj("posId", p.get("posId"), "posName", p.get("posName")));
            return a;
        });
        // the job types guessed from a job name (before com/pos/{posId}): those whose name it holds or that hold it
        on("GET", "com/pos/posNameType", COM, r -> {
            JSONArray a = new JSONArray();
            String name = r.s("posName") == null ? "" : r.s("posName");
            for (Object t : jobTypesNamed("")) {
                JSONObject j = (JSONObject) t;
                if (a.size() < r.i("guessNum") && (contains(name, j.getString("name")) || contains(j.getString("name"), name))) {
                    a.add(obj("posType", j.get("id"), "posTypeName", j.get("name")));
                }
            }
            return a;
        });
        on("GET", "com/pos/{posId}", COM, r -> positionDetail(ownPosition(r, r.i("posId"))));
        on("PUT", "com/pos/end", COM, r -> setStatus(r, 2)); // before com/pos/{posId}, which would take it
        on("PUT", "com/pos/{posId}", COM, r -> {
            JSONObject p = ownPosition(r, r.i("posId"));
            fillPosition(p, r.json());
            return "ok";
        });
        on("DELETE", "com/pos/{posIds}", COM, r -> {
            for (int id : r.ids("posIds")) positions.remove(ownPosition(r, id).getIntValue("posId"));
            return "ok";
        });
        on("POST", "com/pos/restart", COM, r -> {
            setStatus(r, 1);
            return obj("succPosIds", statusIds(r));
        });
        on("GET", "com/pos/{posId}/contact", COM, r -> {
            JSONObject p = ownPosition(r, r.i("posId"));
            return obj("contactPerson", p.get("contactPerson"), "contactPhone", p.get("contactPhone"), "mobile", p.get("mobile"));
        });

        // positions, person side
        on("GET", "search/pos/net", ANY, r -> searchPositions(r, false));
        on("GET", "per/pos/recommend/{sortBy}", PER, r -> searchPositions(r, true));
        on("GET", "per/pos/recommend", PER, this::recommendPositions);
        on("GET", "pos/Num-{posNum}", ANY, this::jobDetail);
        on("GET", "pos/associate", ANY, r -> {
            JSONArray hot = new JSONArray();
            for (Object t : jobTypesNamed(r.s("word") == null ? "" : r.s("word"))) hot.add(((JSONObject) t).getString("name"));
            List<Object> history = r.per == null ? new ArrayList<>() : new ArrayList<>(settingsOf(r.per, "history").keySet());
            java.util.Collections.reverse(history);
            return obj("hotWords", hot, "historyWords", r.s("word") == null && !history.isEmpty() ? new JSONArray(history) : null);
        });
        on("POST", "per/pos/favorite", PER, r -> {
            int posId = position(r.i("posId")).getIntValue("posId");
            if (favorites(r.per).add(posId)) favoriteTimes(r.per).put(posId, System.currentTimeMillis());
            return String.valueOf(posId);
        });
        on("DELETE", "per/pos/favorite/all", PER, r -> {
            favorites(r.per).clear();
            return "ok";
        });
        on("DELETE", "per/pos/favorite/{posId}", PER, r -> {
            if (!favorites(r.per).remove(r.i("posId"))) fail(FAILED, "该职位未收藏");
            return "ok";
        });
        on("GET", "per/pos/favorite", PER, this::favoriteList);
        on("POST", "per/pos/apply", PER, r -> apply(r, r.i("posId"), r.i("resumeId")));
        on("POST", "per/pos/batchApply", PER, r -> {
            int n = 0;
            for (String id : r.s("posIdList").split(",")) {
                if (!id.trim().isEmpty() && findApply(r.per, Integer.parseInt(id.trim())) == null) {
                    apply(r, Integer.parseInt(id.trim()), r.i("resumeId"));
                    n++;
                }
            }
            return "已投递" + n + "个职位";
        });
        on("GET", "per/pos/apply", PER, this::applyList);

        // resumes, person side
        on("GET", "per/resume", PER, r -> resumeList(r.per));
        on("POST", "per/resume/basicInfo", PER, r -> {
            JSONObject res = defaultResume(r.per);
            if (res == null || res.getJSONObject("basicInfo") != null) res = newResume(r.per);
            saveBasic(r.per, res, r.json());
            return resumeResult(res, "basicInfo", res.get("basicInfo"));
        });
        on("PUT", "per/resume/basicInfo", PER, r -> {
            JSONObject res = ownResume(r, r.i("resumeId"));
            saveBasic(r.per, res, r.json());
            return resumeResult(res, "basicInfo", res.get("basicInfo"));
        });
        on("GET", "per/resume/{resumeId}/basicInfo", PER, r -> {
            JSONObject res = ownResume(r, r.i("resumeId"));
            return resumeResult(res, "basicInfo", res.get("basicInfo"));
        });
        on("GET", "per/resume/{resumeId}/intentInfo", PER, r -> {
            JSONObject res = ownResume(r, r.i("resumeId"));
            return resumeResult(res, "intentInfo", firstIntent(res));
        });
        on("POST", "per/resume/{resumeId}/intentInfo", PER, r -> saveIntent(r, null));
        on("PUT", "per/resume/{resumeId}/intentInfo", PER, r -> saveIntent(r, null));
        on("GET", "per/resume/{resumeId}/intentInfoV2", PER, r -> obj("intentInfo", ownResume(r, r.i("resumeId")).getJSONArray("intents")));
        on("POST", "per/resume/{resumeId}/intentInfoV2", PER, r -> saveIntent(r, 0));
        on("PUT", "per/resume/{resumeId}/intentInfoV2/{intentId}", PER, r -> saveIntent(r, r.i("intentId")));
        on("DELETE", "per/resume/{resumeId}/intentInfoV2/{intentId}", PER, r -> {
            removeItem(ownResume(r, r.i("resumeId")).getJSONArray("intents"), r.i("intentId"));
            return "ok";
        });
        for (String section : SECTIONS) {
            on("GET", "per/resume/{resumeId}/" + section, PER, r -> {
                JSONObject res = ownResume(r, r.i("resumeId"));
                return resumeResult(res, key(section), res.getJSONArray(section));
            });
            on("POST", "per/resume/{resumeId}/" + section, PER, r -> saveSection(r, section, 0));
            on("PUT", "per/resume/{resumeId}/" + section + "/{itemId}", PER, r -> saveSection(r, section, r.i("itemId")));
            on("DELETE", "per/resume/{resumeId}/" + section + "/{itemId}", PER, r -> {
                JSONObject res = ownResume(r, r.i("resumeId"));
                removeItem(res.getJSONArray(section), r.i("itemId"));
                return resumeResult(res, key(section), null);
            });
        }
        on("GET", "per/resume/{resumeId}", PER, r -> resumeDetail(ownResume(r, r.i("resumeId"))));
        on("PUT", "per/resume/{resumeId}/resumeName", PER, r -> {
            ownResume(r, r.i("resumeId")).put("resumeName", need(r.s("resumeName"), "请输入简历名称"));
            return "ok";
        });
        on("PUT", "per/resume/{resumeId}/default", PER, r -> {
            r.per.put("defaultId", ownResume(r, r.i("resumeId")).getIntValue("id"));
            return "ok";
        });
        on("GET", "per/resume/{resumeId}/checkindate", PER, r -> obj("checkindate", ownResume(r, r.i("resumeId")).getIntValue("checkindate")));
        on("PUT", "per/resume/{resumeId}/checkindate", PER, r -> {
            JSONObject res = ownResume(r, r.i("resumeId"));
            res.put("checkindate", r.i("checkindate"));
            return obj("checkindate", res.get("checkindate"));
        });
        on("POST", "per/photo", PER, r -> {
            String url = storeFirstFile(r);
            r.per.put("photoUrl", url);
            JSONObject res = resumes.get(r.i("resumeId"));
            if (res != null && res.getJSONObject("basicInfo") != null) res.getJSONObject("basicInfo").put("photoUrl", url);
            return obj("photoUrl", url);
        });

        // settings saved and read back
        setting("per/jobState", PER, "jobState", "jobState");
        setting("per/publicSetting", PER, "publicSettings", "publicSettings");
        setting("per/permitRecommand", PER, "resRecommend", "permitRecommand");
        on("GET", "per/msgSetting", PER, r -> settingsOf(r.per, "msgSetting"));
        on("PUT", "per/msgSetting", PER, r -> {
            JSONObject s = settingsOf(r.per, "msgSetting");
            for (Map.Entry<String, String> e : r.q.entrySet()) s.put(e.getKey(), e.getValue().matches("-?\\d+") ? number(e.getValue()) : e.getValue());
            return s;
        });
        on("GET", "per/showJobStateFlag", PER, r -> obj("changeJobState", false));
        on("GET", "com/setting", COM, r -> settingsOf(r.com, "setting"));
        on("PUT", "com/setting", COM, r -> {
            settingsOf(r.com, "setting").putAll(r.json());
            return "ok";
        });

        // uploads
        on("POST", "upload/{type}/up_file", ANY, r -> {
            String url = storeFirstFile(r);
            String name = url.substring(url.lastIndexOf('/') + 1);
            return obj("fileUrl", url, "path", "files/" + name, "filename", name);
        });
        on("POST", "upload/{type}/up_json", ANY, r -> obj("fileUrl", storeFirstFile(r)));
        on("POST", "com/extra/licence", COM, r -> {
            String url = storeFirstFile(r);
            r.com.put("businessLicence", url);
            return url;
        });

        // delivered resumes and talents, company side
        on("GET", "com/resume/receive", COM, this::receivedResumes);
        on("POST", "com/resume/state", COM, this::dealResumes);
        on("GET", "com/resume/recommand", COM, r -> TalentRoutes.recommended(this, r));
        on("GET", "search/resume", COM, r -> talents(r, r.s("keyword")));
        on("GET", "com/resume/viewCheck", COM, r -> {
            JSONArray ids = new JSONArray();
            for (int id : r.ids("resumeIds")) if (resumes.containsKey(id)) ids.add(id);
            return obj("freeResume", true, "needPointRes", 0, "resumeIds", ids);
        });

        // company's collected resumes
        on("POST", "com/resume/favorite", COM, r -> {
            JSONArray succ = new JSONArray(), failed = new JSONArray();
            List<Integer> ids = idsOf(r.json(), "sourceIds", "resumeIds"), posIds = idsOf(r.json(), "posIds"); // a position for each resume
            for (int k = 0; k < ids.size(); k++) {
                int sourceId = ids.get(k);
                JSONObject res = resumeBySource(r.com, sourceId);
                if (res == null) {
                    failed.add(sourceId);
                } else {
                    collectedBy(r.com).add(res.getIntValue("id"));
                    if (k < posIds.size()) settingsOf(r.com, "collectedFor").put(res.getString("id"), posIds.get(k));
                    succ.add(sourceId);
                }
            }
            return obj("succResIds", succ, "failResIds", failed);
        });
        on("DELETE", "com/resume/favorite/{ids}", COM, r -> {
            JSONArray succ = new JSONArray(), failed = new JSONArray();
            for (int id : r.ids("ids")) {
                JSONObject res = resumeBySource(r.com, id);
                (res != null && collectedBy(r.com).remove(res.getIntValue("id")) ? succ : failed).add(id);
            }
            return obj("succSourceIdList", succ, "failSourceIdList", failed);
        });
        on("GET", "com/resume/favorite", COM, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int id : collectedBy(r.com)) if (resumes.containsKey(id)) rows.add(TalentRoutes.collected(this, r.com, resumes.get(id)));
            return obj("resumeList", page(rows, r, 20));
        });
        on("GET", "com/resume/{resumeIds}", COM, this::resumeForCompany); // after com/resume/favorite, which it would take
        on("POST", "com/resume/contact", COM, r -> {
            JSONArray list = new JSONArray(), failed = new JSONArray();
            for (int id : idsOf(r.json(), "resumeIds", "resumeId", "sourceIds")) {
                JSONObject res = resumeBySource(r.com, id);
                if (res == null || res.getJSONObject("basicInfo") == null) continue;
                if (!TalentRoutes.buy(this, r.com, res)) {
                    failed.add(obj("errorMsg", "简历下载点数不足，请先购买"));
                    continue;
                }
                JSONObject b = res.getJSONObject("basicInfo");
                list.add(obj("resumeId", res.get("id"), "perUserId", res.get("perUserId"), "perUserName", b.get("userName"),
                        "mobile", b.get("mobile"), "email", b.get("email")));
            }
            return obj("resumeContactList", list, "failResIdMap", failed);
        });
        on("POST", "com/interview/mark", COM, r -> {
            JSONArray succ = new JSONArray();
            Object body = r.body;
            for (Object o : body instanceof JSONArray ? (JSONArray) body : new JSONArray(Arrays.asList(r.json()))) {
                JSONObject m = (JSONObject) o;
                for (JSONObject i : invites) {
                    if (i.getIntValue("resumeId") == m.getIntValue("resumeId") && String.valueOf(r.com.get("comId")).equals(i.getString("comId"))) {
                        i.put("interviewMark", m.getIntValue("dealType")); // the app sends the mark as dealType
                        succ.add(m.getIntValue("resumeId"));
                    }
                }
            }
            return obj("succSourceIdList", succ, "failSourceIdList", new JSONArray());
        });
        on("GET", "com/notice", COM, r -> {
            int waiting = 0, unread = 0, invited = 0;
            for (JSONObject a : applies) {
                if (a.getIntValue("comId") != r.com.getIntValue("comId")) continue;
                if (a.getIntValue("dealType") == 0) waiting++;
                if (!a.getBooleanValue("read")) unread++;
            }
            for (JSONObject i : invites) if (String.valueOf(r.com.get("comId")).equals(i.getString("comId"))) invited++;
            return obj("res_wait_option", waiting, "res_wait_option_unread", unread, "res_invite", invited,
                    "havaNewFlag", unread > 0 ? 1 : 0, "pos_refresh_today", ComMineRoutes.refreshedToday(this, r.com));
        });
        on("GET", "com/remanentPoint", COM, r -> obj("pointRes", TalentRoutes.points(this, r.com), "pointChat", ComMineRoutes.chatPoints(this, r.com),
                "piontPos", ComMineRoutes.refreshPoints(this, r.com),
                "freePointPos", 20 - positionsOf(r.com).size(), "isVip", false, "memberTypeStr", "普通会员",
                "emailActivation", 1, "licenceCheckStat", r.com.get("businessLicence") == null ? 0 : 1));
        on("GET", "com/subAccount", COM, r -> obj("comUserList", new JSONArray(Arrays.asList(obj("id", r.com.get("comUserId"),
                "comId", r.com.get("comId"), "username", r.com.get("username"), "nickname", r.com.get("nickName"), "roleType", 1))),
                "canSetPosition", 1));
        on("GET", "com/dept", COM, r -> new JSONArray());

        // bought services: the list hands out an order token; an order stays unpaid (orderStatus 0) as no pay
        // service is here to confirm it
        on("GET", "com/services", COM, r -> {
            JSONArray items = seed.getJSONObject("services").getJSONArray(r.s("serviceType"));
            if (items == null) fail(FAILED, "没有该类服务");
            String token = UUID.randomUUID().toString();
            orderTokens.put(token, r.s("serviceType"));
            return obj("areaType", 0, "token", token, "comServiceItemList", items);
        });
        on("POST", "com/services/orders", COM, r -> {
            String type = orderTokens.remove(r.s("token"));
            JSONObject item = null;
            for (Object o : type == null ? new JSONArray() : seed.getJSONObject("services").getJSONArray(type)) {
                if (((JSONObject) o).getIntValue("serviceId") == r.i("serviceId")) item = (JSONObject) o;
            }
            if (item == null) fail(FAILED, "订单已失效，请重新选择服务");
            JSONObject order = obj("orderNo", "SO" + (nextId++), "comId", r.com.get("comId"), "comUserId",
                    r.com.get("comUserId"), "comName", r.com.get("comName"), "serviceType", type, "serviceNum",
                    item.get("serviceNum"), "productName", item.getString("serviceNum") + "个点 " + item.getString("description"),
                    "totalFee", item.get("realFee"), "orderStatus", 0, "createDate", System.currentTimeMillis());
            orders.add(order);
            return obj("orderNo", order.get("orderNo"));
        });
        on("GET", "com/services/orders/pay", COM, r -> {
            JSONObject order = ownOrder(r, r.s("outTradeNo"));
            // The answer is a bare query string of the order's own fields, with no app_id, method,
            // biz_content or sign, unlike the signed order string that Alipay's app payment takes
            // from a merchant server.
            return "out_trade_no=" + order.get("orderNo") + "&subject=" + r.s("subject") + "&total_amount="
                    + r.s("totalAmount") + "&product_code=" + r.s("pname");
        });
        on("GET", "com/services/orders/{orderNo}", COM, r -> {
            JSONObject order = ownOrder(r, r.s("orderNo"));
            order.put("payWay", r.s("payWay"));
            return obj("order", order);
        });
        on("GET", "com/services/orders", COM, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : orders) {
                if (o.get("comId").equals(r.com.get("comId")) && o.getIntValue("orderStatus") == r.i("orderStatus")) rows.add(o);
            }
            return obj("orderList", page(rows, r, 20));
        });

        // person's followed and shielded companies, search of companies
        on("POST", "per/com/follow", PER, r -> {
            JSONObject c = companyById(r.i("comId"));
            settingsOf(r.per, "follows").put(String.valueOf(c.get("comId")), System.currentTimeMillis());
            return obj("followId", c.get("comId"));
        });
        on("DELETE", "per/com/follow/{followId}", PER, r -> {
            if (settingsOf(r.per, "follows").remove(r.s("followId")) == null) fail(FAILED, "未关注该企业");
            return "ok";
        });
        on("GET", "per/com/follow", PER, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, Object> e : settingsOf(r.per, "follows").entrySet()) {
                JSONObject c = companyById(Integer.parseInt(e.getKey()));
                rows.add(obj("id", e.getKey(), "comId", e.getKey(), "comName", c.get("comName"), "comShortName", c.get("shortName"),
                        "createDate", e.getValue(), "location", cityName(c.getIntValue("location")), "posCount", positionsOf(c).size(),
                        "industry", termName(c.getIntValue("industry"))));
            }
            return obj("perFollowComList", page(rows, r, 20).get("rows"));
        });
        on("POST", "per/com/shield", PER, r -> {
            // filterComId holds the picked companies as a JSON array of {id, name}.
            for (Object o : JSON.parseArray(need(r.s("filterComId"), "请选择企业"))) {
                JSONObject c = companyById(((JSONObject) o).getIntValue("id"));
                settingsOf(r.per, "shields").put(String.valueOf(c.get("comId")), c.get("comName"));
            }
            return "ok";
        });
        on("DELETE", "per/com/shield/{filterComId}", PER, r -> {
            if (settingsOf(r.per, "shields").remove(r.s("filterComId")) == null) fail(FAILED, "未屏蔽该企业");
            return "ok";
        });
        on("GET", "per/com/shield", PER, r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, Object> e : settingsOf(r.per, "shields").entrySet()) a.add(obj("id", e.getKey(), "name", e.getValue()));
            return obj("filterComList", a, "sum", a.size());
        });
        on("GET", "per/shield/search", PER, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : companies.values()) {
                if (contains(c.getString("comName"), need(r.s("comKey"), "请输入企业名称"))) a.add(obj("id", String.valueOf(c.get("comId")), "name", c.get("comName")));
            }
            return obj("comList", a, "sum", a.size());
        });
        on("GET", "search/com", ANY, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : companies.values()) {
                String k = r.s("keyword");
                if (k != null && !k.isEmpty() && !contains(c.getString("comName"), k)) continue;
                int open = 0;
                for (JSONObject p : positionsOf(c)) if (p.getIntValue("posStatus") == 1) open++;
                rows.add(obj("comId", c.get("comId"), "comName", c.get("comName"), "comNetPosCount", open,
                        "addressStr", c.get("address"), "industryStr", termName(c.getIntValue("industry")),
                        "propertyStr", named("comType", c.getIntValue("property")),
                        "employeeNumber", named("comScale", c.getIntValue("employeeNumber")), "taoLabel", c.get("taoLabel")));
            }
            return obj("comItems", page(rows, r, 20).get("rows"));
        });
        on("GET", "per/infoCount", PER, r -> {
            int applied = 0;
            for (JSONObject a : applies) if (a.getIntValue("perUserId") == r.per.getIntValue("perUserId")) applied++;
            return obj("posApplyCount", applied, "favoritePosCount", favorites(r.per).size(),
                    "followComCount", settingsOf(r.per, "follows").size(), "attachResumeCount", 0, "assessmentCount", 0);
        });
        on("POST", "per/feedback", PER, r -> "感谢您的反馈");
        on("POST", "com/feedback", COM, r -> "感谢您的反馈");

        // search history and word suggestions
        on("GET", "search/pos/history", PER, r -> {
            List<Object> h = new ArrayList<>(settingsOf(r.per, "history").keySet());
            java.util.Collections.reverse(h);
            return new JSONArray(h.subList(0, Math.min(h.size(), r.i("maxNum") > 0 ? r.i("maxNum") : 10)));
        });
        on("DELETE", "search/pos/history", PER, r -> {
            settingsOf(r.per, "history").clear();
            return obj("status", true).toJSONString();
        });
        on("DELETE", "search/pos/history/words", PER, r -> {
            for (Object w : r.json().getJSONArray("words") == null ? new JSONArray() : r.json().getJSONArray("words")) settingsOf(r.per, "history").remove(String.valueOf(w));
            return obj("status", true).toJSONString();
        });
        on("GET", "association/{type}", ANY, this::association);
        on("GET", "dictionary/association/{type}", ANY, r -> JSON.toJSONString(association(r)));
        on("GET", "seo/similar/pos/{type}", ANY, r -> {
            JSONObject p = null;
            for (JSONObject x : positions.values()) if (x.getString("posNum").equals(r.s("posNo"))) p = x;
            JSONArray a = new JSONArray();
            if (p != null) {
                for (JSONObject x : positions.values()) {
                    if (x != p && x.getIntValue("posStatus") == 1 && matchesType(x, new LinkedHashSet<>(ints(p.get("posTypeList"))))) a.add(jobItem(x, r.per));
                }
            }
            return obj("similarPos", a);
        });
        on("GET", "pos/{posId}/contact", ANY, r -> {
            JSONObject p = position(r.i("posId"));
            return obj("loginStatu", r.per != null, "contact", obj("contactPerson", p.get("contactPerson"),
                    "contactPhone", p.get("contactPhone"), "hideEmail", false, "hideMobile", false, "hidePhone", false));
        });

        // chat: conversations between a person and a company user, their messages, reply templates
        on("POST", "verify/chatPoint", COM, r -> obj("toBuyChatPoint", 0, "toBuyUserIds", new JSONArray()));
        on("POST", "com/chat/conversation", COM, r -> NoticeRoutes.startChats(this, r));
        on("POST", "per/chat/message", PER, this::chatMessage);
        on("POST", "com/chat/message", COM, this::chatMessage);
        on("GET", "com/chat/message", COM, r -> ownConversation(r, r.s("conversationId")).getJSONArray("messages"));
        for (String side : new String[]{"per", "com"}) {
            int who = side.equals("per") ? PER : COM;
            on("GET", side + "/chat/conversation/{id}", who, r -> conversationView(ownConversation(r, r.s("id")), true));
            on("PUT", side + "/chat/conversation/{id}/top", who, r -> {
                ownConversation(r, r.s("id")).put("topFlag", "true".equals(r.s("topFlag")) || "1".equals(r.s("topFlag")));
                return "ok";
            });
            on("DELETE", side + "/chat/conversation/{id}", who, r -> {
                conversations.remove(ownConversation(r, r.s("id")));
                return "ok";
            });
            on("GET", side + "/chat/replyTemplate", who, r -> settingsOf(r.account(), "templates").values());
            on("POST", side + "/chat/replyTemplate", who, r -> {
                JSONObject t = obj("id", nextId++, "content", need(r.s("content"), "请输入内容"), "sortNum", 0);
                settingsOf(r.account(), "templates").put(t.getString("id"), t);
                return "ok";
            });
            on("PUT", side + "/chat/replyTemplate/{templateId}", who, r -> {
                JSONObject t = settingsOf(r.account(), "templates").getJSONObject(r.s("templateId"));
                if (t == null) fail(FAILED, "常用语不存在");
                t.put("content", need(r.s("content"), "请输入内容"));
                return "ok";
            });
            on("DELETE", side + "/chat/replyTemplate/{templateId}", who, r -> {
                if (settingsOf(r.account(), "templates").remove(r.s("templateId")) == null) fail(FAILED, "常用语不存在");
                return "ok";
            });
        }

        // interviews
        on("GET", "com/interview/checkInviteType", COM, r -> obj("freeResume", true, "needPointRes", 0, "inBlackListFlag", false));
        on("POST", "com/interview/{inviteType}/{modType}", COM, this::invite);
        on("GET", "com/interview", COM, this::companyInterviews);
        on("GET", "per/invite", PER, r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject i : invites) if (i.getIntValue("perUserId") == r.per.getIntValue("perUserId")) mine.add(NoticeRoutes.describeInvite(this, i));
            return obj("perInviteList", page(mine, r, 20).get("rows"), "total", mine.size());
        });
        on("GET", "per/invite/{id}", PER, r -> {
            JSONObject i = ownInvite(r);
            i.put("isRead", 1);
            return NoticeRoutes.describeInvite(this, i);
        });
        on("DELETE", "per/invite/{id}", PER, r -> {
            invites.remove(ownInvite(r));
            return "ok";
        });
        on("POST", "per/chat/interview/{id}/accept/{accept}", PER, r -> {
            ownInvite(r).put("acceptType", r.i("accept"));
            return "ok";
        });
        on("GET", "notice/interview/{cityEn}", PER, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject i : invites) {
                if (i.getIntValue("perUserId") == r.per.getIntValue("perUserId") && i.getIntValue("isRead") == 0) a.add(i);
            }
            return obj("interviewNotice", a);
        });
        on("GET", "per/noticeAmount", PER, r -> {
            int unread = 0;
            for (JSONObject i : invites) {
                if (i.getIntValue("perUserId") == r.per.getIntValue("perUserId") && i.getIntValue("isRead") == 0) unread++;
            }
            return obj("inviteUnreadCount", unread, "msgUnreadCount", 0, "viewUnreadCount", 0);
        });
    }

    // ---------------------------------------------------------------- accounts

    Object sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) fail(FAILED, "请输入正确的手机号码");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return obj("mobile", mobile, "second", 60);
    }

    /** Whether the code typed is the image code last drawn for the device (its uuid cookie); that code is used up either way. */
    boolean imageTyped(Req r, String typed) {
        String drawn = imageCodes.remove(String.valueOf(r.cookies.get("uuid")));
        return drawn != null && typed != null && drawn.equalsIgnoreCase(typed.trim());
    }

    void checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) fail(FAILED, "验证码错误");
        smsCodes.remove(mobile);
    }

    Object dynamicLogin(Req r) {
        String mobile = r.s("mobile");
        checkSms(mobile, r.s("dynamicCode"));
        JSONObject per = persons.get(mobile);
        if (per == null) {
            per = obj("perUserId", nextId++, "mobile", mobile, "kind", "per");
            persons.put(mobile, per);
            newResume(per);
        }
        return personLogin(per, newToken(per));
    }

    JSONObject personByAccount(String account) {
        if (account == null) return null;
        for (JSONObject per : persons.values()) {
            if (account.equals(per.getString("mobile")) || account.equals(per.getString("email"))) return per;
        }
        return null;
    }

    JSONObject personByFindToken(String token) {
        for (JSONObject per : persons.values()) {
            if (token != null && token.equals(per.getString("findToken"))) return per;
        }
        return fail(FAILED, "找回密码已过期，请重新开始");
    }

    Object accountLogin(Req r) {
        JSONObject per = personByAccount(r.s("userAccount", "account", "username", "userName", "mobile"));
        String password = r.s("userPassword", "password");
        if (per == null || per.getString("password") == null || !per.getString("password").equals(password)) {
            return fail(FAILED, "账号或密码错误");
        }
        return personLogin(per, newToken(per));
    }

    JSONObject personLogin(JSONObject per, String token) {
        JSONObject res = defaultResume(per);
        JSONObject basic = res == null ? null : res.getJSONObject("basicInfo");
        JSONObject l = obj("token", token, "perToken", token, "perUserId", per.get("perUserId"),
                "mobile", per.get("mobile"), "email", per.get("email"), "photoUrl", per.get("photoUrl"),
                "perResumeId", res == null ? 0 : res.get("id"), "defaultId", res == null ? 0 : res.get("id"),
                "perUserName", basic == null ? null : basic.get("userName"),
                "gender", basic == null ? null : basic.get("gender"),
                "easemobName", "per_" + per.get("perUserId"), "easemobWord", imWord(per),
                "isLoginFlag", true, "isMobileActivated", true, "pass", basic == null ? 0 : 1);
        l.put("isBasicComplete", basic != null);
        l.put("isEducationComplete", res != null && !res.getJSONArray("educationInfo").isEmpty());
        l.put("isWorkComplete", res != null && (!res.getJSONArray("workInfo").isEmpty()
                || basic != null && basic.getIntValue("jobyearType") == 0));
        l.put("isIntentInComplete", res != null && !res.getJSONArray("intents").isEmpty());
        return l;
    }

    Object registerCompany(Req r) {
        String comName = need(r.s("comName"), "请输入企业名称");
        String username = need(r.s("username", "userName"), "请输入用户名");
        String password = need(r.s("password", "passWord"), "请输入密码");
        free("comName", comName, "该企业名称已注册");
        free("username", username, "该用户名已被使用");
        checkSms(r.s("mobile"), r.s("captcha"));
        JSONObject c = obj("comId", nextId++, "comUserId", nextId++, "comName", comName, "username", username,
                "password", password, "email", r.s("email"), "nickName", r.s("nickName", "contactPerson"),
                "mobile", r.s("mobile"), "location", r.i("location"), "kind", "com");
        companies.put(username, c);
        return obj("comId", c.get("comId"), "comUserId", c.get("comUserId"));
    }

    Object companyLogin(Req r) {
        String username = r.s("username", "userName", "account");
        JSONObject c = companies.get(username);
        // from the third wrong password in a row on, a sign-in needs the image code (vid) at the address given (code 402)
        int wrong = wrongPasswords.getOrDefault(String.valueOf(username), 0);
        JSONObject captcha = obj("showCaptcha", true, "url", "verify/image");
        if (wrong >= 3 && !imageTyped(r, r.s("vid"))) throw new Fail(402, "请输入图片验证码", captcha);
        if (c == null || !c.getString("password").equals(r.s("password", "passWord"))) {
            wrongPasswords.put(String.valueOf(username), wrong + 1);
            if (wrong + 1 >= 3) throw new Fail(402, "用户名或密码错误", captcha);
            return fail(FAILED, "用户名或密码错误");
        }
        wrongPasswords.remove(username);
        return companyLoginResult(c, newToken(c));
    }

    JSONObject companyLoginResult(JSONObject c, String token) {
        return obj("token", token, "comId", c.get("comId"), "comUserId", c.get("comUserId"),
                "comName", c.get("comName"), "mobile", c.get("mobile"), "email", c.get("email"),
                "easemobName", "com_" + c.get("comUserId"), "easemobWord", imWord(c),
                "isLoginFlag", true, "transitionFlag", true);
    }

    String newToken(JSONObject account) {
        // A new sign-in makes the account's earlier tokens stale: a call with one is told so (data -2).
        sessions.forEach((t, a) -> {
            if (a == account) replaced.add(t);
        });
        sessions.values().removeIf(a -> a == account);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    Object signOut(Req r) {
        sessions.remove(r.token);
        return "ok";
    }

    Object free(String field, String value, String taken) {
        if (value == null || value.isEmpty()) fail(FAILED, "请输入内容");
        for (JSONObject c : companies.values()) {
            if (value.equalsIgnoreCase(c.getString(field))) fail(FAILED, taken);
        }
        return "ok";
    }

    JSONObject companyInfo(JSONObject c) {
        JSONObject info = obj("id", c.get("comId"), "comName", c.get("comName"), "shortName", c.get("shortName"),
                "location", c.get("location"), "locationStr", cityName(c.getIntValue("location")),
                "industry", c.get("industry"), "property", c.get("property"),
                "employeeNumber", c.get("employeeNumber"), "companyIntroduction", c.get("companyIntroduction"),
                "homePage", c.get("homePage"), "businessLicence", c.get("businessLicence"),
                "taoLabels", c.containsKey("taoLabel") ? c.get("taoLabel") : new JSONArray(), "emailActivation", 1, "industryStr", termName(c.getIntValue("industry")),
                "propertyStr", named("comType", c.getIntValue("property")), "employeeNumberStr", named("comScale", c.getIntValue("employeeNumber")));
        JSONObject contact = obj("contactPerson", c.getString("contactPerson") != null ? c.get("contactPerson") : c.get("nickName"),
                "contactPhone", c.get("contactPhone"), "mobile", c.get("mobile"), "email", c.get("email"),
                "emailList", c.get("emailList"), "lat", c.get("lat"), "lng", c.get("lng"), "addressVo", c.containsKey("addressVo")
                        ? c.get("addressVo") : obj("code", c.get("location"), "addr", c.get("address"), "address", c.get("address")));
        return obj("comInfo", info, "contact", contact, "logoUri", c.get("logoUrl"), "isVIP", false,
                "validEmailFlag", c.get("email") != null);
    }

    JSONObject companyUser(JSONObject c) {
        return obj("comUserId", c.get("comUserId"), "comId", c.get("comId"), "userName", c.get("username"),
                "nickname", c.get("nickName"), "mobile", c.get("mobile"), "email", c.get("email"),
                "contactPhone", c.get("phone"), "mobileActivation", 1, "emailActivation", c.get("email"));
    }

    JSONObject ownOrder(Req r, String orderNo) {
        for (JSONObject o : orders) {
            if (o.getString("orderNo").equals(orderNo) && o.get("comId").equals(r.com.get("comId"))) return o;
        }
        return fail(FAILED, "订单不存在");
    }

    JSONObject companyById(int comId) {
        for (JSONObject c : companies.values()) if (c.getIntValue("comId") == comId) return c;
        return fail(FAILED, "企业不存在");
    }

    Object companyDetail(Req r) {
        JSONObject c = companyById(r.i("comId"));
        JSONObject d = obj("comId", c.get("comId"), "comName", c.get("comName"), "industry", c.get("industry"),
                "location", c.get("location"), "address", c.get("address"), "homePage", c.get("homePage"),
                "email", c.get("email"), "companyIntroduction", c.get("companyIntroduction"),
                "employeeNumber", c.get("employeeNumber"), "taoLabel", c.get("taoLabel"),
                "photoList", c.containsKey("photoList") ? c.get("photoList") : new JSONArray());
        PositionRoutes.describeCompany(this, c, d);
        int open = 0;
        for (JSONObject p : positionsOf(c)) if (p.getIntValue("posStatus") == 1) open++;
        return obj("comDetail", d, "loginStatu", r.per != null, "comNetPosCount", open, "logoUrl", c.get("logoUrl"),
                "prodName", c.get("prodName"));
    }

    Object companyPositions(Req r) {
        JSONObject c = companyById(r.i("comId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : positionsOf(c)) if (p.getIntValue("posStatus") == 1) rows.add(jobItem(p, null));
        JSONObject pg = page(rows, r, 20);
        return obj("netData", pg.get("rows"), "netTotal", rows.size(), "comNetPosCount", rows.size(),
                "netPageSize", pg.get("pageSize"), "netTotalPage", pg.get("pageCount"), "type", "net");
    }

    // ---------------------------------------------------------------- positions

    Object savePosition(Req r) {
        JSONObject b = r.json();
        need(b.getString("posName"), "请输入职位名称");
        int id = nextId++;
        JSONObject p = obj("posId", id, "posNum", id, "comId", r.com.get("comId"), "posStatus", 1,
                "createDate", System.currentTimeMillis(), "refreshDate", System.currentTimeMillis(),
                "endDate", System.currentTimeMillis() + DEADLINE); // the app's endDate, where it sends one, replaces it
        fillPosition(p, b);
        positions.put(id, p);
        return obj("succPosIds", new JSONArray(Arrays.asList(id)), "failMessages", new JSONArray(), "workingTime", true);
    }

    void fillPosition(JSONObject p, JSONObject b) {
        for (String k : new String[]{"posName", "description", "contactPerson", "contactPhone", "mobile",
                "property", "recruitmentNumber", "reqDegree", "reqWorkYear", "salaryType", "endDate",
                "taoLabelList", "emailList", "lat", "lng", "departmentId", "addressVo"}) {
            if (b.containsKey(k)) p.put(k, b.get(k));
        }
        if (b.containsKey("minSalary") || b.containsKey("salary")) p.put("minSalary", b.getIntValue(b.containsKey("minSalary") ? "minSalary" : "salary"));
        if (b.containsKey("maxSalary")) p.put("maxSalary", b.getIntValue("maxSalary"));
        if (b.containsKey("posTypeList")) p.put("posTypeList", ints(b.get("posTypeList")));
        if (b.containsKey("workLocationList")) p.put("workLocationList", ints(b.get("workLocationList")));
    }

    List<JSONObject> positionsOf(JSONObject com) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : positions.values()) if (p.getIntValue("comId") == com.getIntValue("comId")) l.add(p);
        return l;
    }

    JSONObject position(int posId) {
        JSONObject p = positions.get(posId);
        return p != null ? p : fail(FAILED, "职位不存在");
    }

    JSONObject ownPosition(Req r, int posId) {
        JSONObject p = position(posId);
        if (p.getIntValue("comId") != r.com.getIntValue("comId")) fail(FAILED, "职位不存在");
        return p;
    }

    Object setStatus(Req r, int status) {
        for (int id : statusIds(r)) ownPosition(r, id).put("posStatus", status);
        return "ok";
    }

    /** The positions a status change names: {posIds: [...]} or a bare list (republishing). */
    static List<Integer> statusIds(Req r) {
        return r.body instanceof JSONArray ? ints(r.body) : idsOf(r.json(), "posIds", "posIdList", "posId");
    }

    Object companyPositionList(Req r) {
        // listType 1, "ongoing" (or none): positions open for applications; any other: the ended ones.
        String listType = r.s("listType");
        boolean open = listType == null || listType.isEmpty() || "1".equals(listType) || "0".equals(listType) || "ongoing".equals(listType);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : positionsOf(r.com)) {
            // "wait" (under review) stays empty: positions here are published without a review.
            if ((p.getIntValue("posStatus") == 1) == open && !"wait".equals(listType)) rows.add(manageItem(p));
        }
        return obj("listType", listType, "posPage", page(rows, r, r.i("pageSize") < 0 ? Math.max(1, rows.size()) : 20)); // pageSize -1: all
    }

    JSONObject manageItem(JSONObject p) {
        int waiting = 0, total = 0;
        for (JSONObject a : applies) {
            if (a.getIntValue("posId") == p.getIntValue("posId")) {
                total++;
                if (a.getIntValue("dealType") == 0) waiting++;
            }
        }
        JSONObject m = obj("posId", p.get("posId"), "posNum", p.get("posNum"), "posName", p.get("posName"),
                "salaryStr", salaryStr(p), "reqDegree", p.get("reqDegree"), "reqDegreeStr", named("degree", p.getIntValue("reqDegree")),
                "reqWorkYear", p.get("reqWorkYear"), "reqWorkYearStr", named("workyear", p.getIntValue("reqWorkYear")),
                "createDate", p.get("createDate"), "updateDate", p.get("refreshDate"), "refreshDate", p.get("refreshDate"),
                "posStatus", p.get("posStatus"), "posStatusStr", p.getIntValue("posStatus") == 1 ? "招聘中" : "已结束",
                "recruitmentNumber", p.get("recruitmentNumber"), "workLocationList", p.get("workLocationList"),
                "workLocationListStr", locations(p), "reqWorkLocationCityAddr", locations(p),
                "waitDealResumeCount", waiting, "viewCount", total);
        return m;
    }

    JSONObject positionDetail(JSONObject p) {
        JSONObject d = new JSONObject(new LinkedHashMap<>(p));
        d.put("salaryStr", salaryStr(p));
        d.put("posTypeListStr", jobTypeNames(p));
        d.put("workLocationListStr", locations(p));
        d.put("reqDegreeStr", named("degree", p.getIntValue("reqDegree")));
        d.put("reqWorkYearStr", named("workyear", p.getIntValue("reqWorkYear")));
        d.put("posStatusStr", p.getIntValue("posStatus") == 1 ? "招聘中" : "已结束");
        PositionRoutes.describePosition(this, d);
        return d;
    }

    /** A position as the person's lists show it (RecommendJobItem, NetDataBean, CollectPosItem). */
    JSONObject jobItem(JSONObject p, JSONObject per) {
        JSONObject c = companyById(p.getIntValue("comId"));
        String salary = salaryStr(p);
        String where = locations(p);
        JSONObject j = obj("posId", String.valueOf(p.get("posId")), "posNum", String.valueOf(p.get("posNum")),
                "posNo", String.valueOf(p.get("posNum")), "posName", p.get("posName"), "comId", c.get("comId"),
                "comName", c.get("comName"), "comShortName", c.get("shortName"), "salary", p.getIntValue("minSalary"),
                "salaryStr", salary, "reqDegree", p.get("reqDegree"), "reqDegreeStr", named("degree", p.getIntValue("reqDegree")),
                "degreeStr", named("degree", p.getIntValue("reqDegree")),
                "reqWorkYear", p.get("reqWorkYear"), "reqWorkYearStr", named("workyear", p.getIntValue("reqWorkYear")),
                "workYearStr", named("workyear", p.getIntValue("reqWorkYear")),
                "workLocationStr", where, "workLocationStr3", where, "workLocationStrNew", where,
                "reqWorkLocationCityAddr", where, "city", where, "jobLocationStr", where,
                "posType", first(p.getJSONArray("posTypeList")), "freDate", p.get("refreshDate"),
                "freDateStr", date(p.getLongValue("refreshDate")), "createDate", p.get("createDate"),
                "taolabels", p.get("taoLabelList"), "complexLabelList", p.get("taoLabelList"),
                "industryStr", termName(c.getIntValue("industry")), "comIndustryStr", termName(c.getIntValue("industry")),
                "employeeNumberStr", named("comScale", c.getIntValue("employeeNumber")),
                "comPropertyStr", named("comType", c.getIntValue("property")), "contactPerson", p.get("contactPerson"),
                "lat", p.get("lat"), "lng", p.get("lng"), "posStatus", p.get("posStatus"));
        if (per != null) {
            j.put("isApplyPos", findApply(per, p.getIntValue("posId")) != null);
            j.put("perApply", findApply(per, p.getIntValue("posId")) != null);
        }
        return j;
    }

    Object searchPositions(Req r, boolean byIntent) {
        String keyword = r.s("keyword");
        if (keyword != null && !keyword.isEmpty() && r.per != null) {
            settingsOf(r.per, "history").remove(keyword);
            settingsOf(r.per, "history").put(keyword, System.currentTimeMillis());
        }
        Set<Integer> types = new LinkedHashSet<>(ints(r.s("posTypeList")));
        Set<Integer> places = new LinkedHashSet<>(ints(r.s("locationList")));
        places.addAll(industryAreaTowns(r.s("industryAreaList")));
        if (byIntent && types.isEmpty() && places.isEmpty() && r.per != null) {
            JSONObject intent = firstIntent(defaultResume(r.per));
            if (intent != null) {
                types.addAll(ints(intent.get("jobCode")));
                places.addAll(ints(intent.get("jobLocation")));
            }
        }
        Integer minSalary = r.q.containsKey("salary") ? r.i("salary") : null;
        Integer maxSalary = r.q.containsKey("maxSalary") ? r.i("maxSalary") : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : positions.values()) {
            if (p.getIntValue("posStatus") != 1) continue;
            JSONObject c = companyById(p.getIntValue("comId"));
            if (keyword != null && !keyword.isEmpty() && !contains(p.getString("posName"), keyword)
                    && !contains(c.getString("comName"), keyword) && !contains(p.getString("description"), keyword)
                    && !contains(jobTypeNames(p), keyword)) continue;
            if (!types.isEmpty() && !matchesType(p, types)) continue;
            if (!places.isEmpty() && !matchesPlace(p, places)) continue;
            // A salary filter keeps positions whose range overlaps the wanted one.
            if (minSalary != null && p.getIntValue("maxSalary") > 0 && p.getIntValue("maxSalary") < minSalary) continue;
            if (maxSalary != null && p.getIntValue("minSalary") > maxSalary) continue;
            if (!PositionRoutes.keeps(this, r, p)) continue;
            rows.add(jobItem(p, r.per));
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("freDate"), a.getLongValue("freDate")));
        PositionRoutes.sortByDistance(r, rows);
        JSONObject pg = page(rows, r, 20);
        return obj("posItems", pg.get("rows"), "posList", pg.get("rows"), "pageCount", pg.get("pageCount"),
                "pageSize", pg.get("pageSize"), "totalCount", rows.size(), "total", rows.size());
    }

    Object recommendPositions(Req r) {
        JSONObject found = (JSONObject) searchPositions(r, true);
        return obj("posList", found.get("posList"), "totalCount", found.get("totalCount"), "acceptPosRecommend", true);
    }

    boolean matchesType(JSONObject p, Set<Integer> wanted) {
        for (int t : ints(p.get("posTypeList"))) {
            for (int w : wanted) {
                // A wanted group code also matches the types under it (1000 takes 1010 and 1011).
                if (t == w || (w % 100 == 0 && t / 100 == w / 100) || (w % 1000 == 0 && t / 1000 == w / 1000)) return true;
            }
        }
        return false;
    }

    boolean matchesPlace(JSONObject p, Set<Integer> wanted) {
        for (int l : ints(p.get("workLocationList"))) {
            for (int w : wanted) {
                if (l == w || (w % 10000 == 0 && l / 10000 == w / 10000) || (w % 1000000 == 0 && l / 1000000 == w / 1000000)) return true;
            }
        }
        return false;
    }

    Object jobDetail(Req r) {
        JSONObject p = null;
        for (JSONObject x : positions.values()) if (x.getIntValue("posNum") == r.i("posNum")) p = x;
        if (p == null) return fail(FAILED, "职位不存在");
        JSONObject c = companyById(p.getIntValue("comId"));
        JSONObject d = jobItem(p, r.per);
        if (r.per != null) views.add(obj("kind", "pos", "comId", p.get("comId"), "posId", p.get("posId"), "perUserId", r.per.get("perUserId"), "time", System.currentTimeMillis()));
        d.put("posId", p.get("posId"));
        d.put("posNum", p.get("posNum"));
        d.put("description", p.get("description"));
        d.put("recruitmentNumber", p.get("recruitmentNumber"));
        d.put("posTypeStr", jobTypeNames(p));
        d.put("posTypeListStr", jobTypeNames(p));
        d.put("cityName", locations(p));
        d.put("address", c.get("address"));
        d.put("propertyStr", named("jobType", p.getIntValue("property")));
        d.put("taoLableList", p.get("taoLabelList"));
        boolean collected = r.per != null && favorites(r.per).contains(p.getIntValue("posId"));
        d.put("collectionStatus", collected);
        return obj("posDetail", d, "posNum", String.valueOf(p.get("posNum")), "loginStatu", r.per != null,
                "collectionStatus", collected, "applyPos", r.per != null && findApply(r.per, p.getIntValue("posId")) != null,
                "chatPos", NoticeRoutes.chatted(this, r.per, p.getIntValue("posId")), "reservePos", r.per != null && FairRoutes.reservedPosition(r.per, p.getIntValue("posId")));
    }

    @SuppressWarnings("unchecked")
    Set<Integer> favorites(JSONObject per) {
        Object f = per.get("favorites");
        if (f == null) {
            f = new LinkedHashSet<Integer>();
            per.put("favorites", f);
        }
        return (Set<Integer>) f;
    }

    /** When each of the person's favourites was added. */
    @SuppressWarnings("unchecked")
    Map<Integer, Long> favoriteTimes(JSONObject per) {
        Object f = per.get("favoriteTimes");
        if (f == null) {
            f = new HashMap<Integer, Long>();
            per.put("favoriteTimes", f);
        }
        return (Map<Integer, Long>) f;
    }

    Object favoriteList(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (int posId : favorites(r.per)) {
            JSONObject p = positions.get(posId);
            if (p == null) continue;
            JSONObject j = jobItem(p, r.per);
            j.put("favoriteId", String.valueOf(posId));
            j.put("creTimeStr", date(favoriteTimes(r.per).get(posId)));
            rows.add(j);
        }
        JSONArray pageRows = page(rows, r, 20).getJSONArray("rows");
        // A page past the last is refused (400): the app reads that as "no more", an empty list as a failed page.
        if (pageRows.isEmpty()) return fail(FAILED, "暂无收藏职位");
        return obj("favoriteList", pageRows, "total", rows.size());
    }

    // ---------------------------------------------------------------- delivering and interviews

    JSONObject findApply(JSONObject per, int posId) {
        for (JSONObject a : applies) {
            if (a.getIntValue("perUserId") == per.getIntValue("perUserId") && a.getIntValue("posId") == posId) return a;
        }
        return null;
    }

    Object apply(Req r, int posId, int resumeId) {
        JSONObject p = position(posId);
        if (p.getIntValue("posStatus") != 1) fail(FAILED, "该职位已停止招聘");
        JSONObject res = resumeId != 0 ? ownResume(r, resumeId) : defaultResume(r.per);
        // the refusal's data is the code that the job detail screen switches on
        if (res == null || res.getJSONObject("basicInfo") == null) throw new Fail(FAILED, "请先完善简历", "apply_failure_non");
        if (findApply(r.per, posId) != null) throw new Fail(FAILED, "您已投递过该职位", "apply_warn_twice");
        applies.add(obj("id", nextId++, "sourceId", nextId - 1, "posId", posId, "perUserId", r.per.get("perUserId"),
                "resumeId", res.get("id"), "comId", p.get("comId"), "creTime", System.currentTimeMillis(), "dealType", 0));
        return "投递成功";
    }

    Object applyList(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        int type = r.i("type"); // 0 delivered, 1 viewed, 2 invited, 3 unsuitable
        for (JSONObject a : applies) {
            if (a.getIntValue("perUserId") != r.per.getIntValue("perUserId")) continue;
            if (type == 1 && !a.getBooleanValue("read") || (type == 2 || type == 3) && a.getIntValue("dealType") != type) continue;
            JSONObject p = positions.get(a.getIntValue("posId"));
            if (p == null) continue;
            JSONObject j = jobItem(p, r.per);
            j.put("id", String.valueOf(a.get("id")));
            j.put("creTime", a.get("creTime"));
            j.put("replyStatus", a.get("dealType"));
            j.put("urgentFlag", p.getIntValue("urgent") == 1);
            j.put("resumeName", resumes.get(a.getIntValue("resumeId")).get("resumeName"));
            rows.add(j);
        }
        JSONObject pg = page(rows, r, 20);
        // past the last page the server refuses: that ends the records list's loading more (RecordItemPresenter)
        if (r.i("pn") > 1 && pg.getJSONArray("rows").isEmpty()) throw new Fail(FAILED, "没有更多了", obj("allApplyTotal", rows.size()));
        return obj("applyList", pg.get("rows"), "allApplyTotal", rows.size(), "typeTotalCount", rows.size(),
                "typeTotalPage", pg.get("pageCount"));
    }

    /** A person's resume as the company's lists show it (TalentsItem, InterviewManageListItem). */
    JSONObject talentItem(JSONObject res) {
        JSONObject b = res.getJSONObject("basicInfo");
        JSONObject intent = firstIntent(res);
        JSONArray work = res.getJSONArray("workInfo");
        JSONArray edu = res.getJSONArray("educationInfo");
        JSONObject w = work.isEmpty() ? null : work.getJSONObject(work.size() - 1);
        JSONObject e = edu.isEmpty() ? null : edu.getJSONObject(edu.size() - 1);
        return obj("resumeId", res.get("id"), "sourceId", res.get("id"), "perUserId", res.get("perUserId"), "resumeName", res.get("resumeName"),
                "userName", b == null ? null : b.get("userName"), "gender", b == null ? 0 : number(b.getString("gender")),
                "birthday", b == null ? 0 : b.get("birthday"), "location", b == null ? 0 : b.get("location"),
                "locationStr", b == null ? null : cityName(b.getIntValue("location")),
                "jobyearType", b == null ? 0 : b.get("jobyearType"),
                "jobyearTypeStr", b == null ? null : named("workyear", b.getIntValue("jobyearType")),
                "degreeStr", e == null ? null : named("degree", e.getIntValue("degree")),
                "jobCodeStr", intent == null ? null : jobTypeNames(intent.get("jobCode")),
                "jobLocationStr", intent == null ? null : placeNames(intent.get("jobLocation")),
                "salaryStr", intent == null ? null : named("salary", intent.getIntValue("salary")),
                "keywords", intent == null ? null : intent.get("keywords"),
                // the last work and school as the cards show them, empty where the resume has none (they are read without null checks)
                "lastComName", text(w, "comName"), "lastPosName", text(w, "jobName"), "lastJobDesc", text(w, "description"),
                "lastWorkBegin", text(w, "begin"), "lastWorkEnd", text(w, "end"),
                "lastSchoolName", text(e, "schoolName"), "lastSpeciality", text(e, "speciality"),
                "lastEducationBegin", text(e, "begin"), "lastEducationEnd", text(e, "end"),
                "age", b == null ? 0 : b.get("age"), "lastOnlineDate", TalentRoutes.lastOnline(this, res),
                "freDate", res.get("freDate"), "perUserPhotoUrl", b == null ? null : b.get("photoUrl"),
                "permitViewFlag", true, "freeResume", true);
    }

    Object receivedResumes(Req r) {
        int posId = r.i("posId");
        String dealType = r.s("dealType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : applies) {
            if (a.getIntValue("comId") != r.com.getIntValue("comId")) continue;
            if (posId != 0 && a.getIntValue("posId") != posId) continue;
            // dealType -1: every state
            if (dealType != null && !dealType.isEmpty() && !"-1".equals(dealType) && !dealType.equals(a.getString("dealType"))) continue;
            if (!PositionRoutes.inPlaces(this, resumes.get(a.getIntValue("resumeId")), r.s("locationArr"))) continue;
            JSONObject t = talentItem(resumes.get(a.getIntValue("resumeId")));
            t.put("sourceId", a.get("sourceId"));
            t.put("posId", a.get("posId"));
            t.put("posName", positions.containsKey(a.getIntValue("posId")) ? positions.get(a.getIntValue("posId")).get("posName") : null);
            t.put("applyDate", a.get("creTime"));
            t.put("createDate", a.get("creTime"));
            t.put("dealType", a.get("dealType"));
            t.put("readFlag", a.getBooleanValue("read"));
            rows.add(t);
        }
        Collections.reverse(rows); // latest deliveries first
        return obj("resumeList", page(rows, r, 20), "succSourceIdList", new JSONArray(), "failSourceIdList", new JSONArray());
    }

    Object dealResumes(Req r) {
        JSONArray succ = new JSONArray(), failed = new JSONArray();
        Object body = r.body;
        JSONArray list = body instanceof JSONArray ? (JSONArray) body
                : r.json().getJSONArray("list") != null ? r.json().getJSONArray("list") : new JSONArray(Arrays.asList(r.json()));
        for (Object o : list) {
            JSONObject d = (JSONObject) o;
            JSONObject a = null;
            for (JSONObject x : applies) {
                if (x.getIntValue("comId") == r.com.getIntValue("comId") && x.getIntValue("sourceId") == d.getIntValue("sourceId")) a = x;
            }
            if (a == null) {
                failed.add(d.getIntValue("sourceId"));
            } else {
                a.put("dealType", d.getIntValue("dealType"));
                succ.add(d.getIntValue("sourceId"));
            }
        }
        return obj("succSourceIdList", succ, "failSourceIdList", failed);
    }

    Object talents(Req r, String keyword) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject res : resumes.values()) {
            if (res.getJSONObject("basicInfo") == null) continue;
            JSONObject t = talentItem(res);
            if (keyword != null && !keyword.isEmpty() && !contains(t.toJSONString(), keyword)) continue;
            if (!inDegreeRange(r, res) || !TalentRoutes.searched(this, r, res)) continue;
            rows.add(t);
        }
        Collections.reverse(rows); // newest resumes first
        if (r.i("sortBy") == 9) rows.sort((a, b) -> Long.compare(b.getLongValue("freDate"), a.getLongValue("freDate"))); // by time
        JSONArray viewed = new JSONArray();
        viewed.addAll(viewedBy(r.com));
        return obj("resumePage", page(rows, r, 20), "viewedResumeIds", viewed);
    }

    /** The search screen's degree filter (degreeFrom..degreeTo) against the resume's last education. */
    boolean inDegreeRange(Req r, JSONObject res) {
        JSONArray edu = res.getJSONArray("educationInfo");
        int degree = edu.isEmpty() ? 0 : edu.getJSONObject(edu.size() - 1).getIntValue("degree");
        return (r.s("degreeFrom") == null || degree >= r.i("degreeFrom")) && (r.s("degreeTo") == null || degree <= r.i("degreeTo"));
    }

    @SuppressWarnings("unchecked")
    Set<Integer> viewedBy(JSONObject com) {
        Object v = com.get("viewed");
        if (v == null) {
            v = new LinkedHashSet<Integer>();
            com.put("viewed", v);
        }
        return (Set<Integer>) v;
    }

    Object resumeForCompany(Req r) {
        int id = r.ids("resumeIds").get(0);
        JSONObject res = resumes.get(id);
        if (res == null || res.getJSONObject("basicInfo") == null) return fail(FAILED, "简历不存在");
        viewedBy(r.com).add(id);
        views.add(obj("kind", "resume", "comId", r.com.get("comId"), "resumeId", id, "perUserId", res.get("perUserId"), "time", System.currentTimeMillis()));
        int dealType = 0;
        for (JSONObject a : applies) {
            if (a.getIntValue("resumeId") == id && a.getIntValue("comId") == r.com.getIntValue("comId")) {
                a.put("read", true);
                dealType = a.getIntValue("dealType");
            }
        }
        JSONObject detail = (JSONObject) resumeDetail(res).get("resumeDetail");
        // A delivered resume's contact shows once the company has dealt with it.
        JSONObject vo = obj("cnVo", detail, "resumeId", id, "sourceId", r.i("sourceIds"), "modType", r.s("modType"),
                "userName", res.getJSONObject("basicInfo").get("userName"), "posId", r.i("posIds"),
                "freeResume", TalentRoutes.free(this, r.com, id), "loginFlag", true, "showRealMobile", 1, "dealType", dealType,
                "buyFlag", dealType == 0 && !settingsOf(r.com, "bought").containsKey(String.valueOf(id)) ? 0 : 1, "favoriteFlag", collectedBy(r.com).contains(id));
        return obj("resumeViewVo", vo);
    }

    Object invite(Req r) {
        JSONArray succ = new JSONArray(), failed = new JSONArray(), users = new JSONArray();
        Object body = r.body;
        JSONArray list = body instanceof JSONArray ? (JSONArray) body : new JSONArray(Arrays.asList(r.json()));
        for (Object o : list) {
            JSONObject q = (JSONObject) o;
            JSONObject res = resumes.get(q.getIntValue("resumeId"));
            if (res == null) {
                failed.add(q.getIntValue("resumeId"));
                continue;
            }
            JSONObject p = positions.get(q.getIntValue("posId"));
            String posName = p != null ? p.getString("posName") : q.getString("posName");
            long start = q.getLongValue("start");
            JSONObject i = obj("id", String.valueOf(nextId++), "comId", String.valueOf(r.com.get("comId")),
                    "comName", r.com.get("comName"), "comShortName", r.com.get("shortName"),
                    "perUserId", String.valueOf(res.get("perUserId")), "resumeId", res.get("id"),
                    "posId", String.valueOf(q.getIntValue("posId")), "posName", posName,
                    "posNum", p == null ? null : String.valueOf(p.get("posNum")), "salaryStr", p == null ? q.get("posSalary") : salaryStr(p),
                    "inviteTime", start == 0 ? null : time(start), "startInterviewDate", start,
                    "inviteAddress", q.get("interviewAddress"), "interviewAddress", q.get("interviewAddress"), "locationStr", q.get("interviewAddress"),
                    "contactPerson", q.get("contactPerson"), "contactPhone", q.get("contactPhone"),
                    "contactMobil", q.get("contactMobile"), "remark", q.getString("interviewNote") != null ? q.get("interviewNote") : q.get("content"),
                    "inviteType", r.i("inviteType"), "creTime", System.currentTimeMillis(), "isRead", 0, "acceptType", 0,
                    "perUserName", res.getJSONObject("basicInfo") == null ? null : res.getJSONObject("basicInfo").get("userName"));
            i.put("perInviteLogId", i.get("id"));
            invites.add(i);
            for (JSONObject a : applies) if (a.getIntValue("resumeId") == res.getIntValue("id") && a.getIntValue("posId") == q.getIntValue("posId")) a.put("dealType", 2); // 2: invited (3 is unsuitable)
            succ.add(res.get("id"));
            users.add(res.get("perUserId"));
        }
        return obj("succResumeIdList", succ, "failResumeIdList", failed, "perUserIdList", users);
    }

    Object companyInterviews(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        // the interview days asked for, from and to (either may be empty), compared as yyyyMMdd
        String from = String.valueOf(r.s("startInterviewDate")).replaceAll("\\D", ""), to = String.valueOf(r.s("endInterviewDate")).replaceAll("\\D", "");
        for (JSONObject i : invites) {
            if (!String.valueOf(r.com.get("comId")).equals(i.getString("comId"))) continue;
            String day = date(i.getLongValue("startInterviewDate")).replaceAll("\\D", "");
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            JSONObject t = talentItem(resumes.get(i.getIntValue("resumeId")));
            for (String k : new String[]{"posId", "posName", "startInterviewDate", "interviewAddress", "contactPerson",
                    "contactPhone", "salaryStr"}) t.put(k, i.get(k));
            t.put("interviewMark", i.getIntValue("interviewMark"));
            t.put("interviewMarkStr", INTERVIEW_MARKS[i.getIntValue("interviewMark")]);
            rows.add(t);
        }
        return obj("resumeList", page(rows, r, 20));
    }

    /** A company's interview results, by the mark it gives (0: none yet). */
    static final String[] INTERVIEW_MARKS = {null, "合适", "已入职", "待审核", "TA不来了", "拒绝应聘", "不合适"};

    JSONObject ownInvite(Req r) {
        for (JSONObject i : invites) {
            if (i.getString("id").equals(r.s("id")) && i.getIntValue("perUserId") == r.per.getIntValue("perUserId")) return i;
        }
        return fail(FAILED, "面试邀请不存在");
    }

    @SuppressWarnings("unchecked")
    Set<Integer> collectedBy(JSONObject com) {
        Object v = com.get("collected");
        if (v == null) {
            v = new LinkedHashSet<Integer>();
            com.put("collected", v);
        }
        return (Set<Integer>) v;
    }

    /** A resume by the id the company's lists give: a delivery's sourceId, else the resume id. */
    JSONObject resumeBySource(JSONObject com, int id) {
        for (JSONObject a : applies) {
            if (a.getIntValue("comId") == com.getIntValue("comId") && a.getIntValue("sourceId") == id) return resumes.get(a.getIntValue("resumeId"));
        }
        JSONObject res = resumes.get(id);
        return res != null && res.getJSONObject("basicInfo") != null ? res : null;
    }

    /** Suggestions computed from what is stored: schools, specialities, certificates, companies, e-mails. */
    Object association(Req r) {
        String word = r.s("word") == null ? "" : r.s("word");
        Set<String> school = new LinkedHashSet<>(), specialty = new LinkedHashSet<>(), cert = new LinkedHashSet<>(),
                com = new LinkedHashSet<>(), email = new LinkedHashSet<>();
        for (JSONObject res : resumes.values()) {
            for (Object o : res.getJSONArray("educationInfo")) {
                school.add(((JSONObject) o).getString("schoolName"));
                specialty.add(((JSONObject) o).getString("speciality"));
            }
            for (Object o : res.getJSONArray("certificate")) cert.add(((JSONObject) o).getString("name"));
            for (Object o : res.getJSONArray("workInfo")) com.add(((JSONObject) o).getString("comName"));
        }
        for (JSONObject c : companies.values()) {
            com.add(c.getString("comName"));
            email.add(c.getString("email"));
        }
        return obj("schoolList", matching(school, word), "specialtyList", matching(specialty, word),
                "certificateList", matching(cert, word), "comList", matching(com, word), "emailList", matching(email, word));
    }

    static JSONArray matching(Set<String> all, String word) {
        JSONArray a = new JSONArray();
        for (String s : all) if (s != null && contains(s, word)) a.add(s);
        return a;
    }

    JSONObject conversation(int perUserId, int comUserId) {
        for (JSONObject c : conversations) {
            if (c.getIntValue("perUserId") == perUserId && c.getIntValue("comUserId") == comUserId) return c;
        }
        JSONObject c = obj("conversationId", comUserId + "_" + perUserId, "perUserId", perUserId, "comUserId", comUserId,
                "topFlag", false, "messages", new JSONArray());
        conversations.add(c);
        return c;
    }

    boolean mine(Req r, JSONObject c) {
        return r.who == PER ? c.getIntValue("perUserId") == r.per.getIntValue("perUserId")
                : r.who == COM && c.getIntValue("comUserId") == r.com.getIntValue("comUserId");
    }

    /** The app names a conversation "comUserId_perUserId"; opening a chat with someone starts it. */
    JSONObject ownConversation(Req r, String id) {
        for (JSONObject c : conversations) if (c.getString("conversationId").equals(id) && mine(r, c)) return c;
        String[] ids = id == null ? new String[0] : id.split("_");
        if (ids.length == 2 && number(ids[0]) > 0 && number(ids[1]) > 0) {
            JSONObject c = conversation((int) number(ids[1]), (int) number(ids[0]));
            if (mine(r, c)) return c;
            conversations.remove(c);
        }
        return fail(FAILED, "会话不存在");
    }

    /** A message from the IM user PER<perUserId> or COM<comUserId> to the other side. */
    Object chatMessage(Req r) {
        JSONObject b = r.json();
        String from = need(b.getString("fromUserId"), "缺少发送方").toUpperCase(Locale.ROOT);
        String to = need(b.getString("toUserId"), "缺少接收方").toUpperCase(Locale.ROOT);
        String person = from.startsWith("PER") ? from : to, company = from.startsWith("COM") ? from : to;
        if (!person.startsWith("PER") || !company.startsWith("COM")) fail(FAILED, "会话双方有误");
        JSONObject c = conversation((int) number(person.substring(3).replace("_", "")), (int) number(company.substring(3).replace("_", "")));
        if (!mine(r, c)) fail(FAILED, "会话不存在");
        c.getJSONArray("messages").add(obj("msgId", b.getString("msgId") != null ? b.get("msgId") : String.valueOf(nextId++),
                "fromUserId", from, "toUserId", to, "msgType", b.get("msgType"), "content", b.get("content"),
                "createDate", b.getLongValue("createDate") > 0 ? b.getLongValue("createDate") : System.currentTimeMillis()));
        return obj("conversationId", c.get("conversationId"));
    }

    JSONObject conversationView(JSONObject c, boolean history) {
        JSONObject per = null, com = null;
        for (JSONObject p : persons.values()) if (p.getIntValue("perUserId") == c.getIntValue("perUserId")) per = p;
        for (JSONObject x : companies.values()) if (x.getIntValue("comUserId") == c.getIntValue("comUserId")) com = x;
        JSONObject res = per == null ? null : defaultResume(per);
        JSONObject basic = res == null ? null : res.getJSONObject("basicInfo");
        JSONArray msgs = c.getJSONArray("messages");
        return obj("conversationId", c.get("conversationId"), "perUserId", String.valueOf(c.get("perUserId")),
                "comUserId", String.valueOf(c.get("comUserId")), "comId", com == null ? null : String.valueOf(com.get("comId")),
                "comName", com == null ? null : com.get("comName"), "comShortName", com == null ? null : com.get("shortName"),
                "nickName", com == null ? null : com.get("nickName"), "userName", basic == null ? null : basic.get("userName"),
                "inBlackListFlag", NoticeRoutes.blocked(com, c.get("perUserId")), "recentPerMsg", c.get("recentPerMsg"),
                "userPhotoUrl", per == null ? null : per.get("photoUrl"), "topFlag", c.get("topFlag"), "applyPos", appliedPos(c, com),
                "chatHistoryList", history || msgs.isEmpty() ? msgs : new JSONArray(Arrays.asList(msgs.get(msgs.size() - 1))));
    }

    /** The position of this company that the person of the conversation applied to last, else the one the chat was started on, or an empty one. */
    JSONObject appliedPos(JSONObject c, JSONObject com) {
        JSONObject chat = c.getJSONObject("recentPerMsg") == null ? null : positions.get(c.getJSONObject("recentPerMsg").getIntValue("chatPosId"));
        JSONObject pos = chat == null ? new JSONObject() : obj("posId", chat.get("posId"), "posNum", String.valueOf(chat.get("posNum")), "posName", chat.get("posName"));
        for (JSONObject a : applies) {
            JSONObject p = positions.get(a.getIntValue("posId"));
            if (p != null && com != null && a.getIntValue("perUserId") == c.getIntValue("perUserId")
                    && p.getIntValue("comId") == com.getIntValue("comId")) {
                pos = obj("posId", p.get("posId"), "posNum", String.valueOf(p.get("posNum")), "posName", p.get("posName"));
            }
        }
        return pos;
    }

    /** The account's IM password as the app receives it: DES-encrypted with the key the app decrypts it with, in Base64. */
    static String imWord(JSONObject account) {
        if (account.getString("imPassword") == null) account.put("imPassword", UUID.randomUUID().toString().substring(0, 12));
        return desBase64("YOUR_DECRYPT_KEY", account.getString("imPassword"));
    }

    /** The text DES-encrypted with the key, in Base64, as the app's decryption expects it. */
    static String desBase64(String key, String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                    .generateSecret(new javax.crypto.spec.DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- resumes

    JSONObject newResume(JSONObject per) {
        int id = nextId++;
        JSONObject res = obj("id", id, "perUserId", per.get("perUserId"), "resumeName", "我的简历" + (resumesOf(per).size() + 1),
                "freDate", System.currentTimeMillis(), "intents", new JSONArray(), "checkindate", 0);
        for (String s : SECTIONS) res.put(s, new JSONArray());
        resumes.put(id, res);
        if (per.getIntValue("defaultId") == 0) per.put("defaultId", id);
        return res;
    }

    List<JSONObject> resumesOf(JSONObject per) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : resumes.values()) if (r.getIntValue("perUserId") == per.getIntValue("perUserId")) l.add(r);
        return l;
    }

    JSONObject defaultResume(JSONObject per) {
        return per == null ? null : resumes.get(per.getIntValue("defaultId"));
    }

    JSONObject ownResume(Req r, int id) {
        JSONObject res = resumes.get(id);
        if (res == null || res.getIntValue("perUserId") != r.per.getIntValue("perUserId")) fail(FAILED, "简历不存在");
        return res;
    }

    Object resumeList(JSONObject per) {
        JSONArray list = new JSONArray();
        for (JSONObject res : resumesOf(per)) {
            list.add(obj("id", res.get("id"), "resumeName", res.get("resumeName"), "freDate", res.get("freDate"),
                    "perfectNum", perfectNum(res), "isDefault", res.getIntValue("id") == per.getIntValue("defaultId"),
                    "isWork", !res.getJSONArray("workInfo").isEmpty(), "pass", 1));
        }
        return obj("defaultId", per.getIntValue("defaultId"), "perResumeList", list);
    }

    void saveBasic(JSONObject per, JSONObject res, JSONObject b) {
        need(b.getString("userName"), "请输入姓名");
        JSONObject basic = res.getJSONObject("basicInfo");
        if (basic == null) {
            basic = obj("id", res.get("id"), "resId", res.get("id"), "mobile", per.get("mobile"));
            res.put("basicInfo", basic);
        }
        basic.putAll(b);
        basic.put("locationStr", cityName(basic.getIntValue("location")));
        basic.put("jobyearTypeStr", named("workyear", basic.getIntValue("jobyearType")));
        basic.put("photoUrl", per.get("photoUrl"));
        // the texts the resume screens show, empty where not given (as they are read without null checks)
        for (String k : new String[]{"email", "nation", "mobile"}) if (basic.getString(k) == null) basic.put(k, "");
        basic.put("marriageStr", java.util.Objects.toString(named("marriageStatus", basic.getIntValue("marriage")), ""));
        basic.put("politicalStr", java.util.Objects.toString(named("politics", basic.getIntValue("political")), ""));
        basic.put("hometownStr", java.util.Objects.toString(cityName(basic.getIntValue("hometown")), ""));
        basic.put("locationStr2", cityPath(basic.getIntValue("location")));
        long birthday = basic.getLongValue("birthday");
        basic.put("age", birthday == 0 ? 0 : (int) ((System.currentTimeMillis() - birthday) / (365.25 * 24 * 3600 * 1000)));
        if (b.getString("email") != null) per.put("email", b.getString("email"));
        touch(res);
    }

    JSONObject firstIntent(JSONObject res) {
        if (res == null || res.getJSONArray("intents").isEmpty()) return null;
        return res.getJSONArray("intents").getJSONObject(0);
    }

    Object saveIntent(Req r, Integer intentId) {
        JSONObject res = ownResume(r, r.i("resumeId"));
        JSONArray intents = res.getJSONArray("intents");
        JSONObject b = r.json();
        JSONObject intent = intentId == null ? firstIntent(res) : intentId == 0 ? null : item(intents, intentId);
        if (intent == null) {
            intent = obj("id", String.valueOf(nextId++), "creDate", System.currentTimeMillis());
            intents.add(intent);
        }
        intent.putAll(b);
        intent.put("updDate", System.currentTimeMillis());
        intent.put("jobTypeArr", ints(b.get("jobTypeArr")));
        intent.put("jobLocationList", ints(intent.get("jobLocation")));
        intent.put("jobNameStr", jobTypeNames(intent.get("jobCode")));
        intent.put("jobLocationStr", placeNames(intent.get("jobLocation")));
        intent.put("salaryStr", named("salary", intent.getIntValue("salary")));
        // the advantage texts are read without null checks: empty until given
        for (String k : new String[]{"keywords", "professionSkill"}) if (intent.getString(k) == null) intent.put(k, "");
        PositionRoutes.describeIntent(this, intent);
        touch(res);
        return resumeResult(res, "intentInfo", intent);
    }

    Object saveSection(Req r, String section, int itemId) {
        JSONObject res = ownResume(r, r.i("resumeId"));
        JSONArray list = res.getJSONArray(section);
        JSONObject it = itemId == 0 ? null : item(list, itemId);
        if (itemId != 0 && it == null) fail(FAILED, "记录不存在");
        if (it == null) {
            it = obj("id", nextId++);
            list.add(it);
        }
        JSONObject b = r.json();
        b.remove("id");
        // a certificate's date comes as text (e.g. 2014.09) and is read back as a time, its text beside it
        if (section.equals("certificate") && b.get("acquireDate") instanceof String) {
            b.put("acquireDateStr", b.get("acquireDate"));
            try {
                b.put("acquireDate", new SimpleDateFormat("yyyyMM", Locale.ROOT).parse(b.getString("acquireDate").replaceAll("\\D", "")).getTime());
            } catch (java.text.ParseException e) {
                fail(FAILED, "请选择获得时间");
            }
        }
        it.putAll(b);
        touch(res);
        return resumeResult(res, key(section), it);
    }

    static String key(String section) {
        return section.equals("certificate") ? "certificateInfo" : section.equals("accessory") ? "accessoryInfo" : section;
    }

    JSONObject item(JSONArray list, int id) {
        for (Object o : list) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    void removeItem(JSONArray list, int id) {
        JSONObject it = item(list, id);
        if (it == null) fail(FAILED, "记录不存在");
        list.remove(it);
    }

    void touch(JSONObject res) {
        res.put("freDate", System.currentTimeMillis());
    }

    int perfectNum(JSONObject res) {
        int n = res.getJSONObject("basicInfo") != null ? 30 : 0;
        if (!res.getJSONArray("intents").isEmpty()) n += 20;
        if (!res.getJSONArray("educationInfo").isEmpty()) n += 20;
        if (!res.getJSONArray("workInfo").isEmpty()) n += 20;
        for (String s : new String[]{"projectInfo", "skillInfo", "trainInfo", "certificate"}) {
            if (!res.getJSONArray(s).isEmpty()) n += 5;
        }
        return Math.min(n, 100);
    }

    JSONObject resumeResult(JSONObject res, String key, Object value) {
        degrees(res);
        JSONObject o = obj("resumeId", res.get("id"), "perfectNum", perfectNum(res), "pass", 1,
                "isWork", !res.getJSONArray("workInfo").isEmpty());
        if (value != null) o.put(key, value);
        o.put("isBasicComplete", res.getJSONObject("basicInfo") != null);
        o.put("isEducationComplete", !res.getJSONArray("educationInfo").isEmpty());
        o.put("isWorkComplete", !res.getJSONArray("workInfo").isEmpty());
        o.put("isIntentInComplete", !res.getJSONArray("intents").isEmpty());
        return o;
    }

    /** The degrees the resume screens print: each education's from its degree id, the basic info's that of the last education. */
    void degrees(JSONObject res) {
        JSONArray edu = res.getJSONArray("educationInfo");
        for (Object o : edu) ((JSONObject) o).put("degreeStr", java.util.Objects.toString(named("degree", ((JSONObject) o).getIntValue("degree")), ""));
        JSONObject b = res.getJSONObject("basicInfo");
        if (b != null) b.put("degreeStr", edu.isEmpty() ? "" : edu.getJSONObject(edu.size() - 1).getString("degreeStr"));
    }

    JSONObject resumeDetail(JSONObject res) {
        JSONObject b = res.getJSONObject("basicInfo");
        JSONObject d = obj("id", String.valueOf(res.get("id")), "resumeId", String.valueOf(res.get("id")),
                "resumeName", res.get("resumeName"), "freDate", res.get("freDate"), "perfectNum", perfectNum(res),
                "basicInfoVo", b, "intentInfoVo", firstIntent(res), "intentInfoVo2List", res.get("intents"),
                "educationInfoVoList", res.get("educationInfo"), "workInfoVoList", res.get("workInfo"),
                "projectInfoVoList", res.get("projectInfo"), "skillVoList", res.get("skillInfo"),
                "trainInfoVoList", res.get("trainInfo"), "certificateInfoVoList", res.get("certificate"),
                "accessoryInfoVoList", res.get("accessory"), "pass", 1, "locationName", b == null ? null : b.get("locationStr"),
                "isWork", !res.getJSONArray("workInfo").isEmpty(), "age", b == null ? 0 : b.get("age"));
        JSONObject o = resumeResult(res, "resumeDetail", d);
        o.put("resumeNumber", 1);
        o.put("isResumeComplete", perfectNum(res) >= 90);
        return o;
    }

    // ---------------------------------------------------------------- settings and files

    JSONObject settingsOf(JSONObject account, String name) {
        JSONObject s = account.getJSONObject(name);
        if (s == null) {
            JSONObject given = seed.getJSONObject("defaultSettings").getJSONObject(name);
            s = new JSONObject(given == null ? new LinkedHashMap<>() : new LinkedHashMap<>(given));
            account.put(name, s);
        }
        return s;
    }

    /** GET answers {key: the value last PUT under the query parameter}, or the seed's default. */
    void setting(String path, int who, String param, String key) {
        on("GET", path, who, r -> obj(key, settingsOf(who == PER ? r.per : r.com, "values").get(key)));
        on("PUT", path, who, r -> {
            String v = need(r.s(param), "缺少参数 " + param);
            settingsOf(who == PER ? r.per : r.com, "values").put(key, number(v));
            return "ok";
        });
    }

    String storeFirstFile(Req r) {
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            String name = UUID.randomUUID().toString().replace("-", "") + extension(e.getKey());
            files.put(name, e.getValue());
            return "http://" + r.host + "/files/" + name;
        }
        return fail(FAILED, "请选择文件");
    }

    static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    Object version(Req r) {
        JSONObject v = seed.getJSONObject("version");
        boolean newer = compareVersions(v.getString("version"), r.s("version")) > 0;
        return obj("version", v.get("version"), "hasNewEdition", newer, "isForce", false,
                "updateMsg", newer ? v.get("updateMsg") : null, "downloadUrl", newer ? v.get("downloadUrl") : null,
                "useOwnDownloadUrlFlag", newer ? v.get("useOwnDownloadUrlFlag") : null);
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) number(x[i]) : 0, q = i < y.length ? (int) number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- seed look-ups

    /** The towns that hold the seed's industrial areas of these codes (a comma list, as the town pop sends it). */
    List<Integer> industryAreaTowns(String codes) {
        List<Integer> towns = new ArrayList<>();
        if (codes == null) return towns;
        List<String> wanted = Arrays.asList(codes.split(","));
        for (Object c : seed.getJSONArray("industryAreas")) {
            for (Object t : ((JSONObject) c).getJSONArray("child")) {
                for (Object a : ((JSONObject) t).getJSONArray("child")) {
                    if (wanted.contains(((JSONObject) a).getString("industryAreaCode"))) towns.add(((JSONObject) a).getIntValue("location"));
                }
            }
        }
        return towns;
    }

    JSONArray hotCities() {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("hotCities")) {
            JSONObject c = city((Integer) o);
            if (c != null) a.add(c);
        }
        return a;
    }

    JSONObject city(int code) {
        for (Object p : seed.getJSONArray("cities")) {
            JSONObject prov = (JSONObject) p;
            if (prov.getIntValue("id") == code) return prov;
            for (Object c : prov.getJSONArray("child")) {
                JSONObject city = (JSONObject) c;
                if (city.getIntValue("id") == code) return city;
                JSONArray areas = city.getJSONArray("child");
                if (areas != null) for (Object t : areas) if (((JSONObject) t).getIntValue("id") == code) return (JSONObject) t;
            }
        }
        return null;
    }

    /** A place as "province,city", as the resume editors show it. */
    String cityPath(int code) {
        for (Object p : seed.getJSONArray("cities")) {
            JSONObject prov = (JSONObject) p;
            if (prov.getIntValue("id") == code) return prov.getString("name");
            for (Object c : prov.getJSONArray("child")) {
                JSONObject city = (JSONObject) c;
                boolean here = city.getIntValue("id") == code;
                if (city.getJSONArray("child") != null) for (Object t : city.getJSONArray("child")) here |= ((JSONObject) t).getIntValue("id") == code;
                if (here) return prov.getString("name") + "," + city.getString("name");
            }
        }
        return "";
    }

    String cityName(int code) {
        JSONObject c = city(code);
        return c == null ? null : c.getString("name");
    }

    Object nearestCity(double lat, double lng) {
        JSONObject best = null, bestProv = null;
        double bestD = Double.MAX_VALUE;
        for (Object p : seed.getJSONArray("cities")) {
            for (Object c : ((JSONObject) p).getJSONArray("child")) {
                JSONObject city = (JSONObject) c;
                double d = Math.pow(city.getDoubleValue("lat") - lat, 2) + Math.pow(city.getDoubleValue("lng") - lng, 2);
                if (d < bestD) {
                    bestD = d;
                    best = city;
                    bestProv = (JSONObject) p;
                }
            }
        }
        return obj("cityCode", best.get("id"), "cityName", best.get("name"), "cityEnName", best.get("en"),
                "provName", bestProv.get("name"), "lat", lat, "lng", lng);
    }

    String locations(JSONObject p) {
        return placeNames(p.get("workLocationList"));
    }

    String placeNames(Object codes) {
        List<String> names = new ArrayList<>();
        for (int code : ints(codes)) {
            String n = cityName(code);
            if (n != null) names.add(n);
        }
        return String.join(",", names);
    }

    JSONObject jobType(int id) {
        for (Object a : seed.getJSONArray("jobTypes")) {
            JSONObject top = (JSONObject) a;
            if (top.getIntValue("id") == id) return top;
            for (Object b : top.getJSONArray("child")) {
                JSONObject mid = (JSONObject) b;
                if (mid.getIntValue("id") == id) return mid;
                for (Object c : mid.getJSONArray("child")) if (((JSONObject) c).getIntValue("id") == id) return (JSONObject) c;
            }
        }
        return null;
    }

    String jobTypeNames(Object ids) {
        List<String> names = new ArrayList<>();
        for (int id : ints(ids instanceof JSONObject ? ((JSONObject) ids).get("posTypeList") : ids)) {
            JSONObject t = jobType(id);
            if (t != null) names.add(t.getString("name"));
        }
        return String.join(",", names);
    }

    JSONArray jobTypesNamed(String word) {
        JSONArray a = new JSONArray();
        if (word == null) return a;
        for (Object x : seed.getJSONArray("jobTypes")) {
            for (Object y : ((JSONObject) x).getJSONArray("child")) {
                for (Object z : ((JSONObject) y).getJSONArray("child")) {
                    if (contains(((JSONObject) z).getString("name"), word)) a.add(z);
                }
            }
        }
        return a;
    }

    String named(String list, int id) {
        JSONArray items = seed.getJSONObject("otherData").getJSONArray(list);
        if (items != null) for (Object o : items) if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getString("name");
        return null;
    }

    /** An industry's name: a group of the seed's industries or one of its children (what the pickers save). */
    String termName(int id) {
        for (Object o : seed.getJSONArray("industries")) {
            if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getString("name");
            for (Object c : ((JSONObject) o).getJSONArray("chile")) if (((JSONObject) c).getIntValue("id") == id) return ((JSONObject) c).getString("name");
        }
        return null;
    }

    static String salaryStr(JSONObject p) {
        int min = p.getIntValue("minSalary"), max = p.getIntValue("maxSalary");
        if (min == 0 && max == 0) return "面议";
        return max == 0 ? min + "以上" : min + "-" + max;
    }

    // ---------------------------------------------------------------- HTTP

    interface Handler {
        Object answer(Req r);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int who;
        final Handler handler;

        Route(String method, String path, int who, Handler handler) {
            this.method = method;
            this.who = who;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    void on(String method, String path, int who, Handler handler) {
        routes.add(new Route(method, path, who, handler));
    }

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    static <T> T fail(int code, String msg) {
        throw new Fail(code, msg, null);
    }

    static String need(String value, String msg) {
        if (value == null || value.trim().isEmpty()) fail(FAILED, msg);
        return value;
    }

    void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=UTF-8";
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            // the image code on either host: the company host's base URL ends in api/
            boolean image = path.equals("verify/image") || path.equals("api/verify/image");
            if (path.startsWith("files/") || image) {
                byte[] f;
                String device = image ? String.valueOf(new Req(ex).cookies.get("uuid")) : null;
                synchronized (this) {
                    f = image ? imageCode(device) : files.get(path.substring(6));
                }
                ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
                if (f != null) ex.getResponseBody().write(f);
                ex.close();
                return;
            }
            Req r = new Req(ex); // read before the lock
            synchronized (this) {
                out = answer(ex, path, r);
            }
        } catch (RuntimeException e) {
            out = JSON.toJSONBytes(obj("code", ERROR, "msg", "服务器错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A new image code for the device: 4 letters and digits drawn dark on a light PNG, kept until a request that carries it checks it. */
    byte[] imageCode(String device) throws IOException {
        String chars = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"; // none that reads like another (0/O, 1/I)
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(chars.charAt(random.nextInt(chars.length())));
        lastImageCode = code.toString();
        imageCodes.put(device, lastImageCode);
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new java.awt.Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 48);
        for (int i = 0; i < 5; i++) { // light lines behind the code
            g.setColor(new java.awt.Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(48), random.nextInt(120), random.nextInt(48));
        }
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 30));
        for (int i = 0; i < 4; i++) {
            g.setColor(new java.awt.Color(20 + random.nextInt(90), 20 + random.nextInt(90), 20 + random.nextInt(90)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 27, 35 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    byte[] answer(HttpExchange ex, String rawPath, Req r) throws IOException {
        // The company host's base URL ends in api/; its paths are answered like the others.
        String path = URLDecoder.decode(rawPath.startsWith("api/") ? rawPath.substring(4) : rawPath, "UTF-8");
        received.add(ex.getRequestMethod() + " " + path + (r.text.isEmpty() ? "" : " " + r.text));
        JSONObject result;
        try {
            Route route = null;
            for (Route x : routes) {
                Matcher m = x.pattern.matcher(path);
                if (x.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route = x;
                    for (int i = 0; i < x.names.size(); i++) r.p.put(x.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    break;
                }
            }
            if (route == null) {
                // A call this stand-in does not answer: code 404, with the fail tag that keeps the app from toasting it.
                result = obj("code", 404, "msg", "未实现的接口: " + ex.getRequestMethod() + " " + path, "fail", "NO_NEED_POPUP");
                return JSON.toJSONBytes(result);
            }
            r.per = account(r.cookies.get("per"), "per");
            r.com = account(r.cookies.get("com"), "com");
            if (r.per != null) r.per.put("lastOnlineDate", System.currentTimeMillis()); // a person is online when he calls
            r.who = route.who;
            if (route.who != ANY) {
                String token = r.cookies.get(route.who == PER ? "per" : "com");
                JSONObject who = route.who == PER ? r.per : r.com;
                if (who == null) {
                    if (replaced.contains(token)) throw new Fail(AUTH, "您的账号已在其它设备登录", -2);
                    throw new Fail(AUTH, token == null || token.isEmpty() ? "请先登录" : "登录已过期，请重新登录", -1);
                }
                r.token = token;
            }
            Object data = route.handler.answer(r);
            // A file's bytes (a download, the object store's answers) go out as they are.
            if (data instanceof byte[]) return (byte[]) data;
            result = obj("code", OK, "msg", "success", "data", data);
        } catch (Fail f) {
            result = obj("code", f.code, "msg", f.getMessage(), "data", f.data);
        }
        return JSON.toJSONBytes(result, SerializerFeature.DisableCircularReferenceDetect);
    }

    JSONObject account(String token, String kind) {
        JSONObject a = token == null ? null : sessions.get(token);
        return a != null && kind.equals(a.getString("kind")) ? a : null;
    }

    /** One request: path, query, form and multipart fields, JSON body, cookies. */
    static final class Req {
        final Map<String, String> q = new LinkedHashMap<>();
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String host;
        final String text;
        /** The body as sent (an object store upload's bytes). */
        final byte[] raw;
        Object body;
        JSONObject per, com;
        String token;
        int who;

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String h : cookieHeaders) {
                    for (String c : h.split(";")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                    }
                }
            }
            form(ex.getRequestURI().getRawQuery());
            raw = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (ct.startsWith("multipart/")) {
                multipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
                text = "(multipart " + files.keySet() + ")";
            } else {
                text = new String(raw, StandardCharsets.UTF_8).trim();
                if (ct.startsWith("application/x-www-form-urlencoded")) {
                    form(text);
                } else if (!text.isEmpty() && !ct.startsWith("application/octet-stream")) {
                    body = JSON.parse(text);
                }
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                q.merge(k, v, (a, b) -> a + "," + b);
            }
        }

        private void multipart(byte[] raw, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(raw, sep, start);
                if (next < 0 || start >= raw.length) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(file.group(1), content);
                } else if (name.find()) {
                    q.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        JSONObject account() {
            return who == PER ? per : com;
        }

        JSONObject json() {
            return body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        }

        /** The first of the keys found in the path, the query or form, or the JSON body. */
        String s(String... keys) {
            for (String k : keys) {
                if (p.containsKey(k)) return p.get(k);
                if (q.containsKey(k)) return q.get(k);
                if (json().containsKey(k)) return json().getString(k);
            }
            return null;
        }

        int i(String key) {
            // a parameter sent more than once (merged "a,b" by form) reads as its first value, as a servlet's does
            String v = s(key);
            return (int) number(v == null ? null : v.split(",")[0]);
        }

        double d(String key) {
            String v = s(key);
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<Integer> ids(String key) {
            List<Integer> l = ints(s(key));
            if (l.isEmpty()) fail(FAILED, "缺少参数 " + key);
            return l;
        }
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Integers out of a list, an array, a number or text such as "1,2" or "[1,2]". */
    static List<Integer> ints(Object v) {
        List<Integer> l = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) l.addAll(ints(o));
        } else if (v instanceof Number) {
            l.add(((Number) v).intValue());
        } else if (v != null) {
            for (String s : v.toString().split("[,\\[\\]\\s\"]+")) {
                if (s.matches("-?\\d+")) l.add(Integer.parseInt(s));
            }
        }
        return l;
    }

    /** A field's text, empty when the item or the field is missing. */
    static String text(JSONObject item, String key) {
        return item == null || item.getString(key) == null ? "" : item.getString(key);
    }

    static Object first(JSONArray a) {
        return a == null || a.isEmpty() ? 0 : a.get(0);
    }

    static List<Integer> idsOf(JSONObject b, String... keys) {
        for (String k : keys) if (b.containsKey(k)) return ints(b.get(k));
        return new ArrayList<>();
    }

    static long number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    static JSONObject page(List<JSONObject> all, Req r, int defaultSize) {
        int pn = Math.max(1, r.i("pn"));
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : defaultSize;
        int from = Math.min(all.size(), (pn - 1) * size);
        JSONArray rows = new JSONArray();
        rows.addAll(all.subList(from, Math.min(all.size(), from + size)));
        return obj("rows", rows, "total", all.size(), "totalCount", all.size(), "pn", pn, "pageSize", size,
                "pageCount", (all.size() + size - 1) / size);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
