// Stand-in for the IPTV portal back end (portal with its AAA/UAP, XA/BOSS and IMS sides), which
// cannot be had. It answers the operation codes the app builds under /PortalServer-App/new/ (and
// the same names under any other base the configuration map hands out), the SOAP form of
// PortalServer4Client, play and download authorisation, and the XML gateway. Answers are computed
// from the data set and from what earlier requests stored in memory. Envelope: {status,
// errorMessage, method, data}.
package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class PortalServer extends StubHttp {
    /**
     * Turns a plain password of the data set into the form the app sends: the hex MD5 of its
     * password logins (StringUtils.encrypt); login type "10" sends it plain, which is also taken.
     * Registered users are compared with what they sent.
     */
    public static volatile UnaryOperator<String> passwordEncoder = s -> digest("MD5", s);

    static final SecureRandom RANDOM = new SecureRandom();

    public final DataSet data;
    public final Catalog catalog;
    public final Records records;
    public final Gateway gateway;
    public final Campaigns campaigns;
    public final ContentReports reports = new ContentReports(this);
    /** User name to user record (mutable maps). */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Login token to user name. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Phone number to the last SMS code sent. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Captcha token to captcha text. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Feedback texts received (cmn003). */
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Play and download authorisations answered: {user, id, errorcode, ot}. */
    public final List<Map<String, Object>> auths = Collections.synchronizedList(new ArrayList<>());
    /** Session ids of the authorisations that granted a right; a download playlist is served only with one. */
    public final java.util.Set<String> grantedSids = ConcurrentHashMap.newKeySet();
    /** Users the activity (getActivity) was shown to; it shows once per user. */
    public final java.util.Set<String> activityShown = ConcurrentHashMap.newKeySet();
    /** Promoters received (getDownLoadQRcodeUrl): user_name, phone, job_no, location_name, address. */
    public final List<Map<String, Object>> promoters = Collections.synchronizedList(new ArrayList<>());
    /** Operation names this stand-in does not know. */
    public final List<String> unknown = Collections.synchronizedList(new ArrayList<>());

    public PortalServer(DataSet data) {
        this.data = data;
        this.catalog = new Catalog(this);
        this.records = new Records(this);
        this.gateway = new Gateway(this);
        this.campaigns = new Campaigns(data);
        for (Map<String, Object> u : data.items("users")) users.put(str(u.get("userName")), new LinkedHashMap<>(u));
        Friends.seed(this);
    }

    /** A refusal the app sees as a non-zero status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One operation call, from an HTTP request or from the SOAP envelope. */
    static final class Call {
        final String op;
        final Map<String, String> params;
        final Object json;
        /** True when sent through the Retrofit interceptor (its pappName), whose models differ. */
        final boolean retrofit;
        /** True when sent in the SOAP form, whose answers give filter groups as id → name objects. */
        boolean soap;

        Call(String op, Map<String, String> params, Object json) {
            this.op = op;
            this.params = params;
            this.json = json;
            this.retrofit = "DemoPlayer".equals(params.get("pappName"));
        }

        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    @Override
    protected Reply serve(Req r) throws Exception {
        String path = r.path;
        if (path.startsWith("/media/") || path.startsWith("/img/") || path.startsWith("/page/") || path.startsWith("/pay/")) {
            return catalog.media(r);
        }
        if (path.startsWith("/ad/")) return catalog.ads(r);
        if (path.contains("/services/")) return soap(r);
        String op = r.last();
        if (op.equals("check_update.php")) return updateCheck(r);
        if (Gateway.OPS.contains(op)) return gateway.serve(op, r);
        if (op.equals("activityList")) return campaigns.list(r);
        return answer(new Call(op, r.params, r.json));
    }

    Reply answer(Call c) {
        try {
            Object d = call(c);
            return Reply.json(obj("status", "0", "errorMessage", "", "method", c.op, "data", d));
        } catch (Fail f) {
            return Reply.json(obj("status", f.status, "errorMessage", f.getMessage(), "method", c.op, "data", obj()));
        }
    }

    Object call(Call c) {
        switch (c.op) {
            case "ptl_ipvp_cmn_cmn008": case "getPortalServerIP":
                return obj("portalServerIP", base() + "/PortalServer-App/services/PortalServer4Client", "isPersistent", "false");
            case "ptl_ipvp_cmn_cmn007": case "getServerTime": {
                String f = c.p("dateFormat");
                return obj("serverTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern(f.isEmpty() ? "yyyyMMddHHmmss" : f)));
            }
            case "ptl_ipvp_cmn_cmn015": case "getPortalKey":
                return obj("portalKey", sha1(c.p("pserialNumber", "serialNumber") + "|portal").substring(0, 16));
            case "getSessionId":
                return obj("sessionId", sha1(c.p("serialNumber", "pserialNumber") + "|session").substring(0, 24));
            case "ptl_ipvp_cmn_cmn006": case "getLocation": return locations(c);
            case "ptl_ipvp_cmn_cmn009": case "getResolution": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> m : data.items("resolutions")) {
                    Map<String, Object> x = new LinkedHashMap<>(m);
                    x.put("resolutionId", m.get("resolutionID"));
                    l.add(x);
                }
                return obj("resolutions", l);
            }
            case "ptl_ipvp_cmn_cmn002": case "getUpdateInfo": {
                Map<String, Object> u = data.section("update");
                u.put("flag", "true".equals(u.remove("force")) ? "1" : "0");
                return u;
            }
            case "ptl_ipvp_cmn_cmn004": case "getConfig": return data.section("config");
            case "ptl_ipvp_cmn_cmn004sd": return data.section("configSd");
            case "ptl_ipvp_cmn_cmn017": case "getConfigV1": {
                Map<String, Object> all = data.section("configV1");
                Map<String, Object> some = new LinkedHashMap<>();
                for (String k : c.params.keySet()) if (all.containsKey(k)) some.put(k, all.get(k));
                return some.isEmpty() ? all : some;
            }
            case "ptl_ipvp_cmn_cmn016": case "getConfigInfoByKeys": {
                // The same configuration keys as cmn017, named in "keys" (comma separated) or as parameter names.
                Map<String, Object> all = data.section("configV1");
                Map<String, Object> some = new LinkedHashMap<>();
                List<String> keys = new ArrayList<>(c.params.keySet());
                Collections.addAll(keys, c.p("keys").split(","));
                for (String k : keys) if (all.containsKey(k.trim())) some.put(k.trim(), all.get(k.trim()));
                return obj("configInfos", some);
            }
            case "ptl_ipvp_term_config01": return data.section("gd");
            case "ptl_ipvp_cmn_cmn005": return data.section("terminalConfig");
            case "ptl_ipvp_term_service01": return obj("services", data.expand(data.root.get("services")));
            case "getActivity": {
                Map<String, Object> a = data.section("activity");
                a.put("needShow", activityShown.add(who(c)) ? "1" : "0");
                return a;
            }
            case "ptl_ipvp_cmn_cmn210": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : data.items("bars")) {
                    Map<String, Object> x = new LinkedHashMap<>(b);
                    x.put("barItemNormalImageUrl", data.image("bar_" + str(b.get("id")) + "_n"));
                    x.put("barItemSelectedImageUrl", data.image("bar_" + str(b.get("id")) + "_s"));
                    x.put("barItemNormalTextColor", "#888888");
                    x.put("barItemSelectedTextColor", "#FF6600");
                    x.put("enable", "1");
                    x.put("disableMsg", "");
                    l.add(x);
                }
                return obj("bottomBarInfoList", l);
            }
            case "ptl_ipvp_cmn_cmn003": case "feedback":
                feedback.add(obj("user", who(c), "params", new LinkedHashMap<>(c.params)));
                return obj();
            // users
            case "aaa_usr_usr005": case "getToken": return sendSms(c);
            case "aaa_usr_usr002": case "register": case "registerFromUAP": return register(c);
            case "aaa_usr_usr001": case "aaa_usr_usr012": case "login": return login(c);
            case "loginFromUAP": case "login4WeiXin": case "autoLogin4UAP": return loginUap(c);
            case "getCaptcha": return captcha();
            case "checkPhoneNumber":
                if (byPhone(c.p("phoneNumber")) == null) throw new Fail("1011", "phone number not registered");
                return obj("registered", "true");
            case "aaa_usr_usr003": case "logout":
                tokens.remove(c.p("ptoken", "token"));
                return obj();
            // The third-party account types a user has bound (thirdPartyAccountType), and the unbind of WeChat.
            case "getLogin4ThirdPartyAccountTypeList":
                return obj("thirdPartyAccountType", loggedIn(c).getOrDefault("thirdPartyAccountType", List.of()));
            case "cancelLogin4WeiXin": {
                Map<String, Object> u = loggedIn(c);
                List<Object> types = new ArrayList<>(Json.list(u.getOrDefault("thirdPartyAccountType", List.of())));
                types.remove("weixin");
                u.put("thirdPartyAccountType", types);
                return obj();
            }
            case "aaa_usr_usr006": case "checkToken":
                if (!tokens.containsKey(c.p("ptoken", "token"))) throw new Fail("1005", "token expired");
                return obj("result", "1");
            case "aaa_usr_usr004": case "modifyPassword": {
                Map<String, Object> u = loggedIn(c);
                if (!passwordOk(u, c.p("oldPassword", "oldPwd"))) throw new Fail("1006", "old password wrong");
                u.put("passwordEnc", c.p("newPassword", "newPwd"));
                return obj();
            }
            case "aaa_usr_usr007": case "resetPassword": case "aaaResetPasswordUAP": {
                String phone = c.p("phoneNumber", "phoneNum", "user");
                Map<String, Object> u = byPhone(phone);
                if (u == null) throw new Fail("1003", "user not found");
                checkSms(phone, c.p("token", "randomCode", "code"));
                u.put("passwordEnc", c.p("password", "newPwd", "Pwd", "newPassword"));
                return obj();
            }
            case "aaa_usr_usr008": case "getUserInfo": return userInfo(loggedIn(c));
            case "aaa_usr_usr009": case "updateUserInfo": {
                Map<String, Object> u = loggedIn(c);
                // The SOAP form sends the fields under "update".
                Map<String, Object> sent = Json.map(Json.map(c.json).get("update"));
                for (String k : new String[] {"nickname", "sex", "birthday", "email", "personalitySignature", "customerName", "customerAddress"}) {
                    if (!c.p(k).isEmpty()) u.put(k, c.p(k));
                    else if (sent.get(k) != null) u.put(k, str(sent.get(k)));
                }
                return obj();
            }
            case "aaa_usr_usr010": case "uploadPhoto": {
                Map<String, Object> u = loggedIn(c);
                u.put("photo", c.p("photo", "photoImg", "imageUrl"));
                return obj("photoUrl", data.image("user_" + u.get("userName")));
            }
            case "aaa_usr_usr101": {
                Map<String, Object> u = loggedIn(c);
                checkSms(c.p("phoneNumber"), c.p("token", "code"));
                u.put("phoneNumber", c.p("phoneNumber"));
                return obj();
            }
            // The promoter form (activity base qrCode/getDownLoadQRcodeUrl): kept, answered with the image of the promoter's download QR code.
            case "getDownLoadQRcodeUrl":
                if (c.p("user_name").isEmpty() || c.p("phone").isEmpty()) throw new Fail("6002", "promoter without name or phone");
                promoters.add(obj("user_name", c.p("user_name"), "phone", c.p("phone"), "job_no", c.p("job_no"),
                        "location_name", c.p("location_name"), "address", c.p("address")));
                return obj("qrCodeUrl", data.image("qrcode_" + c.p("phone")));
            // play and download authorisation
            case "aaa_aut_aut001": case "auth": case "aaa_aut_aut002": return authorise(c);
            default:
                Object o = HomeAreas.call(this, c);
                if (o == null) o = catalog.call(c);
                if (o == null) o = records.call(c);
                if (o == null) o = Cards.call(this, c);
                if (o == null) o = reports.call(c);
                if (o == null) o = Ccb.call(this, c);
                if (o == null) o = Friends.call(this, c);
                if (o != null) return o;
                unknown.add(c.op);
                throw new Fail("9404", "operation not supported by the stand-in: " + c.op);
        }
    }

    // ---- users ----

    /** The user a request speaks for: from its token, else its user name, else "guest". */
    String who(Call c) {
        String name = tokens.get(c.p("ptoken", "token"));
        if (name != null) return name;
        String u = c.p("puser", "user");
        return u.isEmpty() ? "guest" : u;
    }

    Map<String, Object> loggedIn(Call c) {
        String name = tokens.get(c.p("ptoken", "token", "t"));
        if (name == null || !users.containsKey(name)) throw new Fail("1004", "not logged in");
        return users.get(name);
    }

    Map<String, Object> byPhone(String phone) {
        if (phone.isEmpty()) return null;
        for (Map<String, Object> u : users.values()) {
            if (phone.equals(str(u.get("phoneNumber"))) || phone.equals(str(u.get("userName")))) return u;
        }
        return null;
    }

    static boolean passwordOk(Map<String, Object> u, String sent) {
        String enc = str(u.get("passwordEnc"));
        if (!enc.isEmpty()) return enc.equals(sent);
        String plain = str(u.get("password"));
        return !sent.isEmpty() && (passwordEncoder.apply(plain).equalsIgnoreCase(sent) || plain.equals(sent));
    }

    Object sendSms(Call c) {
        String phone = c.p("phoneNumber", "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("1007", "bad phone number");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return obj("timeout", 60);
    }

    void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("1001", "verification code wrong");
        smsCodes.remove(phone);
    }

    Object register(Call c) {
        String name = c.p("regparam", "phoneNumber", "userName", "user");
        if (name.isEmpty()) throw new Fail("1008", "user name missing");
        if (users.containsKey(name) || byPhone(name) != null) throw new Fail("1002", "user exists");
        checkSms(c.p("phoneNumber", "regparam"), c.p("token", "randomCode", "code"));
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userName", name);
        u.put("passwordEnc", c.p("Pwd", "password", "pwd"));
        u.put("phoneNumber", c.p("phoneNumber", "regparam"));
        u.put("nickname", name);
        u.put("cardNumber", "8" + String.format("%015d", Math.abs(name.hashCode())));
        u.put("balance", "0.00");
        u.put("paidGoods", new ArrayList<>());
        u.put("createTime", LocalDateTime.now().format(DataSet.COMPACT));
        users.put(name, u);
        return obj("recommendCaNumber", u.get("cardNumber"), "userName", name);
    }

    String newToken(String name) {
        String t = "T" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        tokens.put(t, name);
        Map<String, Object> u = users.get(name);
        if (u != null) u.put("lastLogin", LocalDateTime.now().format(DataSet.COMPACT));
        return t;
    }

    Object login(Call c) {
        Map<String, Object> u = users.get(c.p("user", "userName"));
        if (u == null) u = byPhone(c.p("user"));
        if (u == null || !passwordOk(u, c.p("password", "Pwd"))) throw new Fail("1009", "user name or password wrong");
        String name = str(u.get("userName"));
        String t = newToken(name);
        return obj("token", t, "AAAtoken", t, "businessToken", "B" + t, "DRMtoken", "D" + t,
                "userCode", "U" + Math.abs(name.hashCode()), "userName", name);
    }

    /** UAP logins: SMS (LoginType 10), password with image captcha, WeChat, and token auto-login. */
    Object loginUap(Call c) {
        Map<String, Object> u;
        if (c.op.equals("autoLogin4UAP")) {
            String name = tokens.get(c.p("token", "ptoken"));
            u = name == null ? null : users.get(name);
            if (u == null) throw new Fail("1005", "token expired");
        } else if (c.op.equals("login4WeiXin")) {
            // The WeChat auth code stands for the WeChat id: one bound to no user is answered 10007, unless
            // the bind screens send a phone with its SMS code, which binds it (a new phone registers).
            String wx = c.p("code");
            u = wx.isEmpty() ? null : users.values().stream().filter(x -> wx.equals(str(x.get("openid")))).findFirst().orElse(null);
            if (u == null) {
                String phone = c.p("userName");
                if (phone.isEmpty()) throw new Fail("10007", "WeChat account not bound");
                checkSms(phone, c.p("randCode"));
                u = byPhone(phone);
                if (u == null) {
                    u = new LinkedHashMap<>(Map.of("userName", phone, "phoneNumber", phone, "passwordEnc", c.p("password")));
                    users.put(phone, u);
                }
                u.put("openid", wx);
                List<Object> types = new ArrayList<>(Json.list(u.getOrDefault("thirdPartyAccountType", List.of())));
                types.add("weixin");
                u.put("thirdPartyAccountType", types);
            }
        } else {
            String name = c.p("loginparam", "userName", "user");
            u = users.containsKey(name) ? users.get(name) : byPhone(name);
            if (u == null) throw new Fail("1003", "user not found");
            if ("10".equals(c.p("LoginType"))) {
                checkSms(name, c.p("Pwd"));
            } else {
                String ct = c.p("cToken");
                String code = c.p("captchaCode", "randCode");
                if (!ct.isEmpty() || !code.isEmpty()) {
                    String want = captchas.remove(ct);
                    if (want == null || !want.equalsIgnoreCase(code)) throw new Fail("1010", "captcha wrong");
                }
                if (!passwordOk(u, c.p("Pwd", "password"))) throw new Fail("1009", "user name or password wrong");
            }
        }
        String name = str(u.get("userName"));
        Map<String, Object> loc = data.items("locations").get(0);
        return obj("newToken", newToken(name), "userName", name, "accountID", "AC" + Math.abs(name.hashCode()),
                "uapuserid", "UAP" + Math.abs(name.hashCode()), "openid", "",
                "locationID", loc.get("locationID"), "locationName", loc.get("locationName"));
    }

    Object captcha() {
        String text = String.format("%04d", RANDOM.nextInt(10000));
        String token = "C" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        captchas.put(token, text);
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(text, 12, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new Fail("9500", e.toString());
        }
        return obj("cToken", token, "captcha", Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    Object userInfo(Map<String, Object> u) {
        String name = str(u.get("userName"));
        String img = data.image("user_" + name);
        boolean vip = coversAll(u);
        return obj("user", name, "phoneNumber", str(u.get("phoneNumber")), "email", str(u.get("email")),
                "cardNumber", str(u.get("cardNumber")), "createTime", str(u.get("createTime")),
                "lastLogin", str(u.get("lastLogin")), "nickname", str(u.get("nickname")), "sex", str(u.get("sex")),
                "birthday", str(u.get("birthday")), "personalitySignature", str(u.get("personalitySignature")),
                "photoImg", obj("low", img, "middle", img, "high", img),
                "customerNum", str(u.get("cardNumber")), "customerName", str(u.get("customerName")),
                "customerAddress", str(u.get("customerAddress")), "isVip", vip ? "1" : "0", "vipduedate", "");
    }

    Object locations(Call c) {
        String want = c.p("locationName", "cityCode", "locationID");
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> m : data.items("locations")) {
            String id = str(m.get("locationID"));
            String name = str(m.get("locationName"));
            if (want.isEmpty() || want.equals(id) || name.equalsIgnoreCase(want)) {
                l.add(obj("locationID", id, "locationName", name, "code", id, "name", name));
            }
        }
        boolean match = !want.isEmpty() && !l.isEmpty();
        if (l.isEmpty()) return locations(new Call(c.op, new LinkedHashMap<>(), null));
        return obj("locations", l, "isGPSMatch", String.valueOf(match));
    }

    // ---- entitlement and authorisation ----

    boolean coversAll(Map<String, Object> u) {
        for (Object g : Json.list(u.get("paidGoods"))) {
            Map<String, Object> goods = data.find("goods", "goodsID", str(g));
            if (goods != null && "0".equals(str(goods.get("contentType")))) return true;
        }
        return false;
    }

    /** True when the user paid goods that cover the program or channel id. */
    boolean entitled(Map<String, Object> u, String contentId) {
        if (u == null) return false;
        for (Object g : Json.list(u.get("paidGoods"))) {
            Map<String, Object> goods = data.find("goods", "goodsID", str(g));
            if (goods == null) continue;
            if ("0".equals(str(goods.get("contentType"))) || Json.list(goods.get("contentIDs")).contains(contentId)) return true;
        }
        return false;
    }

    /**
     * aut001 (and /AAA/auth/auth) answers v1 keys (acl, previewduration, businessToken); aut002, sent
     * with pid/cid, answers v2 keys (a, pd, t). Free content, or paid goods covering it, gives
     * errorcode 0; paid content without them gives 0693 when not logged in, else errorcode 0 with
     * no right (acl / a 0: not bought) and the preview length.
     */
    Object authorise(Call c) {
        boolean v2 = c.op.equals("aaa_aut_aut002") || !c.p("pid", "cid").isEmpty();
        String pid = c.p("programID", "pid");
        String cid = c.p("channelID", "cid");
        Map<String, Object> program = pid.isEmpty() ? null : data.programOf(pid);
        Map<String, Object> channel = cid.isEmpty() ? null : data.channel(cid);
        Map<String, Object> item = program != null ? program : channel;
        if (item == null) throw new Fail("1011", "content not found: " + pid + cid);
        String id = str(item.get(program != null ? "programID" : "channelID"));
        String name = tokens.get(c.p(v2 ? "t" : "ptoken", "ptoken", "token"));
        Map<String, Object> user = name == null ? null : users.get(name);
        boolean paid = "0".equals(str(item.get("charges"))) || entitled(user, id);
        String code = paid || user != null ? "0" : "0693";
        String preview = paid ? "0" : str(item.get("previewDuration")).isEmpty() ? "0" : str(item.get("previewDuration"));
        String right = paid ? (program != null ? "1" : "2") : "0";
        LocalDateTime now = LocalDateTime.now();
        String sid = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        String nonce = String.valueOf(100000 + RANDOM.nextInt(900000));
        String token = name == null ? "" : c.p("t", "ptoken");
        StringBuilder q = new StringBuilder("?errorcode=").append(code).append("&sid=").append(sid)
                .append("&reqtime=").append(now.format(DataSet.COMPACT))
                .append("&expiredtime=").append(now.plusHours(4).format(DataSet.COMPACT)).append("&nonce=").append(nonce);
        if (v2) {
            q.append("&a=").append(right).append("&pd=").append(preview).append("&t=").append(token)
                    .append("&u=").append(c.p("u")).append("&p=").append(c.p("p")).append("&l=").append(c.p("l"))
                    .append("&d=").append(c.p("d")).append("&r=").append(right).append("&e=").append(now.plusHours(4).format(DataSet.COMPACT))
                    .append("&nc=").append(nonce).append("&v=2");
            q.append(program != null ? "&pid=" + pid : "&cid=" + cid);
        } else {
            q.append("&acl=").append(right).append("&previewduration=").append(preview).append("&businessToken=").append(token);
        }
        q.append("&ot=").append(c.p("ot").isEmpty() ? "0" : c.p("ot"));
        auths.add(obj("user", name == null ? "" : name, "id", id, "errorcode", code, "right", right, "ot", c.p("ot")));
        if (paid) grantedSids.add(sid);
        String url = program != null ? data.vodUrl(data.episodeId(pid)) : data.liveUrl(id);
        Map<String, Object> d = obj("authResult", q.toString(), "errorcode", code, "programid", id, "status", code, "vodurl", url);
        if (!paid) {
            d.put("authNotice", data.base() + "/page/notice?code=" + code);
            d.put("authNoticeImageURL", data.image("notice_" + code));
        }
        return d;
    }

    // ---- SOAP form ----

    static final Pattern SOAP_ARG = Pattern.compile("<(?:[\\w.-]+:)?doRequest\\b[^>]*>\\s*<([\\w.:-]+)[^>]*>(.*?)</\\1>", Pattern.DOTALL);

    /** SOAP method name to the operation code of the same call over HTTP. */
    static final Map<String, String> SOAP_OPS = new java.util.HashMap<>();

    static {
        String v = "ptl_ipvp_vod_vod", l = "ptl_ipvp_live_live", u = "ptl_ipvp_uba_", f = "ptl_ipvp_friends_fri", x = "xae_bos_bos";
        String[] t = {"getColumnInfoList", v + "008", "getFilterList", v + "010", "getProgramInfoList", v + "011",
            "getProgramInfo", v + "013", "getProgramInfoItem", v + "012", "getProgramStatus", v + "024", "search", v + "002",
            "getHotSearchInfo", u + "search001", "getFirstWordSearch", u + "search002", "searchByMix", u + "search003",
            "getLiveCategoryList", l + "003", "getLiveCategoryList4ShanDong", l + "003", "getChannelInfoListCoke", l + "005",
            "getCurrentEPGInfo", l + "007", "getEPGInfoList", l + "008", "getEPGInfoListForUBA", l + "008", "getLiveVoiceKeyWords", l + "018",
            "queryVodPlayHistory", v + "017", "updateHistory", v + "018", "updateVodPlayHistory", v + "029", "deleteVodPlayHistory", v + "019",
            "queryVodFavoriteHistory", v + "020", "updateVodFavorite", v + "021", "updateVodFavoriteHistory", v + "032",
            "deleteVodFavoriteHistory", v + "022", "queryLiveFavoriteRecord", l + "015", "updateLiveFavorite", l + "016",
            "updateLiveFavoriteRecord", l + "027", "deleteLiveFavoriteRecord", l + "017", "queryLiveRemind", l + "012",
            "updateRemind", l + "013", "updateLiveRemind", l + "024", "deleteLiveRemind", l + "014",
            "getGoodsList", x + "001", "getOrderFromBoss", x + "002", "getOrderList", x + "003", "cancellationOfOrder", x + "004",
            "getAccountBalance", "xae_account_balance", "getFriendsList", f + "001", "concernOrCancel", f + "002", "getFriendsNum", f + "003",
            "getFriendsState", f + "005", "getUserState", f + "006", "getClickEventInfo", f + "007",
            "getCommentEventInfo", f + "008", "inviteFriends", f + "011"};
        for (int k = 0; k < t.length; k += 2) SOAP_OPS.put(t[k], t[k + 1]);
    }

    /** PortalServer4Client.doRequest: one string argument holding the JSON header. */
    Reply soap(Req r) {
        Map<String, Object> header = soapHeader(r);
        if (header == null) return Reply.xml("<definitions name=\"PortalServer4Client\" targetNamespace=\"http://soap.example/\"/>");
        Map<String, String> params = new LinkedHashMap<>();
        Object parameters = header.get("parameters");
        for (Map.Entry<String, Object> e : Json.map(parameters).entrySet()) {
            if (!(e.getValue() instanceof Map || e.getValue() instanceof List)) params.put(e.getKey(), str(e.getValue()));
        }
        params.put("puser", str(header.get("user")));
        params.put("ptoken", str(header.get("token")));
        params.put("pserialNumber", str(header.get("serialNumber")));
        String method = str(header.get("method"));
        String op = SOAP_OPS.getOrDefault(method, method);
        Call call = new Call(op, params, parameters);
        call.soap = true;
        Reply inner = answer(call);
        String json = new String(inner.body, StandardCharsets.UTF_8).replace("\"method\":\"" + op + "\"", "\"method\":\"" + method + "\"");
        return soapReply(json);
    }

    /** The SOAP reply envelope around the JSON answer. */
    static Reply soapReply(String json) {
        return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ns2:doRequestResponse xmlns:ns2=\"http://soap.example/\"><return>" + escape(json)
                + "</return></ns2:doRequestResponse></soap:Body></soap:Envelope>");
    }

    /** The JSON header carried by a SOAP doRequest (or a bare JSON body); null for an empty body. */
    static Map<String, Object> soapHeader(Req r) {
        String text = r.body.trim();
        if (text.isEmpty()) return null;
        if (text.startsWith("<")) {
            Matcher m = SOAP_ARG.matcher(text);
            text = m.find() ? unescape(m.group(2)) : "";
        }
        return Json.map(Json.tryParse(text));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String unescape(String s) {
        if (s.startsWith("<![CDATA[")) return s.substring(9, s.length() - 3);
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** check_update.php?v=N: one line, the APK URL when the data set has a newer version, else "none". */
    Reply updateCheck(Req r) {
        Map<String, Object> u = data.section("update");
        int have = r.num("v", 0);
        return Reply.text(200, have < Integer.parseInt(str(u.get("versionCode"))) ? str(u.get("appUrl")) : "none");
    }

    static String sha1(String s) {
        return digest("SHA-1", s);
    }

    static String digest(String algorithm, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
