// Stand-in for the portal's per-user stores: cloud records (watch history, VOD and live
// favourites, reminders), goods and orders (XA/BOSS side), comments, likes and the friends
// circle, and the boxes signed in by scanning their TV login code. Part of the stand-in portal (PortalServer); everything is kept in memory per user and
// read back by later requests. Orders stay unpaid: no payment ever completes here; the only paid
// orders are the data set's paidGoods of each user.
package stubs.server;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.PortalServer.Call;
import stubs.server.PortalServer.Fail;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class Records {
    final PortalServer portal;
    final DataSet data;
    /** "user|kind" (kind: history, vodfav, livefav, remind) to record key to record. */
    public final Map<String, Map<String, Map<String, Object>>> store = new ConcurrentHashMap<>();
    /**
     * Orders in creation order: orderID, user, goodsID, goodsName, goodsAmount, totalPrice, orderStatus
     * (0 unpaid, 3 cancelled), orderDate.
     */
    public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
    /** Comments in posting order: programID, userName, nickname, content, releaseTime. */
    public final List<Map<String, Object>> comments = Collections.synchronizedList(new ArrayList<>());
    /** Program id to user to "1" (like) or "2" (dislike). */
    public final Map<String, Map<String, String>> likes = new ConcurrentHashMap<>();
    /** User to the users they follow. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** TV login id (from the QR code a box shows) to the user who signed that box in by scanning it. */
    public final Map<String, String> tvLogins = new ConcurrentHashMap<>();

    /** When this stand-in started: the date its paid orders carry. */
    final String started = LocalDateTime.now().minusDays(1).format(DataSet.COMPACT);

    Records(PortalServer portal) {
        this.portal = portal;
        this.data = portal.data;
    }

    /** Which store and action an operation code means: {kind, action}. */
    static String[] recordOp(String op) {
        String[][] t = {
            {"history", "query", "ptl_ipvp_vod_vod017", "ptl_ipvp_vod_vod028", "ptl_ipvp_vod_vod036"},
            {"history", "update", "ptl_ipvp_vod_vod018", "ptl_ipvp_vod_vod029"},
            {"history", "delete", "ptl_ipvp_vod_vod019", "ptl_ipvp_vod_vod030"},
            {"vodfav", "query", "ptl_ipvp_vod_vod020", "ptl_ipvp_vod_vod031"},
            {"vodfav", "update", "ptl_ipvp_vod_vod021", "ptl_ipvp_vod_vod032"},
            {"vodfav", "delete", "ptl_ipvp_vod_vod022", "ptl_ipvp_vod_vod033"},
            {"vodfav", "exists", "ptl_ipvp_vod_vod034"},
            {"livefav", "query", "ptl_ipvp_live_live015", "ptl_ipvp_live_live026"},
            {"livefav", "update", "ptl_ipvp_live_live016", "ptl_ipvp_live_live027"},
            {"livefav", "delete", "ptl_ipvp_live_live017", "ptl_ipvp_live_live028"},
            {"livefav", "exists", "ptl_ipvp_live_live029"},
            {"remind", "query", "ptl_ipvp_live_live012", "ptl_ipvp_live_live023"},
            {"remind", "update", "ptl_ipvp_live_live013", "ptl_ipvp_live_live024"},
            {"remind", "delete", "ptl_ipvp_live_live014", "ptl_ipvp_live_live025"}};
        for (String[] row : t) for (int k = 2; k < row.length; k++) if (row[k].equals(op)) return new String[] {row[0], row[1]};
        return null;
    }

    Object call(Call c) {
        String[] rec = recordOp(c.op);
        if (rec != null) return record(c, rec[0], rec[1]);
        switch (c.op) {
            case "xae_bos_bos001": case "xae_goods_list": case "getGoodsList": return goods(c);
            case "xae_bos_bos002": case "xae_order_boss": case "getOrder": case "createOrderID": return createOrder(c);
            case "renewOrderFromBoss": case "xae_order_renew_sd": return renewOrder(c);
            case "getRSASign": return rsaSign(c);
            case "xae_bos_bos003": case "xae_order_list": case "getOrderList": return orderList(c);
            case "xae_bos_bos004": case "cancelOrder": {
                Map<String, Object> o = order(c.p("orderID", "orderId"), portal.who(c));
                if (!"0".equals(o.get("orderStatus"))) throw new Fail("4003", "order cannot be cancelled");
                o.put("orderStatus", "3");
                List<Object> l = new ArrayList<>();
                l.add(obj("orderID", o.get("orderID")));
                return obj("orders", l);
            }
            case "xae_bos_bos006": case "xae_account_balance": {
                Map<String, Object> u = portal.loggedIn(c);
                String bal = str(u.get("balance"));
                Map<String, Object> account = obj("accountID", "AC" + Math.abs(str(u.get("userName")).hashCode()),
                        "accountName", u.get("userName"), "balance", bal, "creditType", "0", "creditValue", "0");
                Map<String, Object> d = new LinkedHashMap<>(account);
                d.put("accountBalance", List.of(account));
                return d;
            }
            case "searchBindDev": {
                // BOSS: the card bound to an account (accountid is the account id the sign-in answers, or the user name).
                String acc = c.p("accountid");
                for (Map<String, Object> u : portal.users.values()) {
                    String name = str(u.get("userName"));
                    if (acc.equals(name) || acc.equals("AC" + Math.abs(name.hashCode()))) return obj("cardno", str(u.get("cardNumber")));
                }
                throw new Fail("1003", "no such account: " + acc);
            }
            case "checkProduct": {
                // BOSS: binds the card (keyno) to the account (ktype 1) or frees the account's card (ktype 3), answering
                // no users; a card that another account holds (one account a card) is not bound: its users are answered.
                String acc = c.p("accountid");
                for (Map<String, Object> u : portal.users.values()) {
                    String name = str(u.get("userName"));
                    if (!acc.equals(name) && !acc.equals("AC" + Math.abs(name.hashCode()))) continue;
                    if (!"3".equals(c.p("ktype")) && c.p("keyno").length() < 5) throw new Fail("1014", "no such card: " + c.p("keyno"));
                    List<Object> holders = new ArrayList<>();
                    for (Map<String, Object> o : portal.users.values()) {
                        if (o != u && !"3".equals(c.p("ktype")) && c.p("keyno").equals(str(o.get("cardNumber")))) holders.add(obj("username", o.get("userName")));
                    }
                    if (holders.isEmpty()) u.put("cardNumber", "3".equals(c.p("ktype")) ? "" : c.p("keyno"));
                    return obj("phoneNumber", str(u.get("phoneNumber")), "messageShow", "", "userList", holders);
                }
                throw new Fail("1003", "no such account: " + acc);
            }
            case "getUserListByKeyNo": {
                // BOSS: the users of a card (keyno); phoneNumber is the first one's, the card's owner.
                List<Object> l = new ArrayList<>();
                String phone = "";
                for (Map<String, Object> u : portal.users.values()) {
                    if (c.p("keyno").isEmpty() || !c.p("keyno").equals(str(u.get("cardNumber")))) continue;
                    if (l.isEmpty()) phone = str(u.get("phoneNumber"));
                    l.add(obj("username", u.get("userName")));
                }
                if (l.isEmpty()) throw new Fail("1013", "card has no users: " + c.p("keyno"));
                return obj("phoneNumber", phone, "messageShow", "", "userList", l);
            }
            case "getPayUrl": {
                Map<String, Object> o = order(c.p("orderID"), portal.who(c));
                return obj("payUrl", data.base() + "/pay/" + o.get("orderID"));
            }
            case "xae_pay_balance": case "xae_order_mixedpay_boss":
                order(c.p("orderID"), portal.who(c));
                throw new Fail("4004", "payment not available: order stays unpaid");
            case "ptl_ipvp_comment_001": return commentList(c);
            case "ptl_ipvp_comment_002": {
                Map<String, Object> p = portal.catalog.program(c);
                String who = portal.who(c);
                Map<String, Object> u = portal.users.get(who);
                comments.add(obj("commentID", "m" + (comments.size() + 1), "programID", p.get("programID"), "userName", who,
                        "nickname", c.p("nickname").isEmpty() && u != null ? str(u.get("nickname")) : c.p("nickname"),
                        "content", c.p("content", "comment"), "releaseTime", LocalDateTime.now().format(DataSet.COMPACT)));
                return obj();
            }
            case "ptl_ipvp_cmn_cmn018": return like(c);
            case "bandDevUserForLoginID": {
                Map<String, Object> u = portal.loggedIn(c);
                if (!str(u.get("userName")).equals(c.p("loginParam"))) throw new Fail("1009", "user name or password wrong");
                if (c.p("loginID").isEmpty()) throw new Fail("1012", "login id missing");
                tvLogins.put(c.p("loginID"), c.p("loginParam"));
                return obj();
            }
            case "ptl_ipvp_friends_fri002": {
                String me = portal.who(c);
                String other = c.p("concernName", "userName", "friendName");
                if (!portal.users.containsKey(other)) throw new Fail("5001", "no such user: " + other);
                Set<String> mine = follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
                if ("0".equals(c.p("oprate"))) mine.remove(other); else mine.add(other);
                return obj("oprate", c.p("oprate"));
            }
            case "ptl_ipvp_friends_fri001": {
                String me = portal.who(c);
                List<Object> l = new ArrayList<>();
                for (String name : "1".equals(c.p("oprate")) ? fans(me) : follows.getOrDefault(me, Set.of())) {
                    l.add(obj("userName", name, "remarkName", str(portal.users.getOrDefault(name, Map.of()).get("nickname")), "createTime", ""));
                }
                return obj("friendsList", l);
            }
            case "ptl_ipvp_friends_fri003": {
                String me = portal.who(c);
                int concern = follows.getOrDefault(me, Set.of()).size();
                int fans = fans(me).size();
                return obj("num", obj("concernNum", String.valueOf(concern), "fansNum", String.valueOf(fans)));
            }
            default: return null;
        }
    }

    List<String> fans(String me) {
        List<String> l = new ArrayList<>();
        follows.forEach((who, set) -> { if (set.contains(me)) l.add(who); });
        return l;
    }

    // ---- cloud records ----

    /** The records a body carries: a JSON array, an object wrapping one, or one flat record. */
    static List<Map<String, Object>> bodyRecords(Call c) {
        List<Map<String, Object>> l = new ArrayList<>();
        Object j = c.json;
        if (j instanceof Map) {
            for (String k : new String[] {"updates", "deletes", "vod", "Live", "live", "reminds", "historys"}) {
                Object w = Json.map(j).get(k);
                if (w instanceof Map || w instanceof List) { j = w; break; }
            }
        }
        if (j instanceof List) {
            for (Object o : Json.list(j)) if (o instanceof Map) l.add(Json.map(o));
        } else if (j instanceof Map) {
            l.add(Json.map(j));
        } else {
            Map<String, Object> r = new LinkedHashMap<>(c.params);
            r.keySet().removeAll(Set.of("ptype", "plocation", "puser", "ptoken", "pversion", "pserverAddress", "pserialNumber",
                    "pkv", "ptn", "pappName", "hmac", "timestamp", "nonce", "start", "end"));
            l.add(r);
        }
        return l;
    }

    static String key(String kind, Map<String, Object> r) {
        String p = str(r.getOrDefault("programID", r.get("programId")));
        String ch = str(r.getOrDefault("channelID", r.get("channelId")));
        switch (kind) {
            case "livefav": return ch;
            case "remind": return ch + "|" + str(r.get("remindTime"));
            default: return p;
        }
    }

    Object record(Call c, String kind, String action) {
        String user = portal.who(c);
        Map<String, Map<String, Object>> mine = store.computeIfAbsent(user + "|" + kind, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        String now = LocalDateTime.now().format(DataSet.COMPACT);
        switch (action) {
            case "update":
                for (Map<String, Object> r : bodyRecords(c)) {
                    String k = key(kind, r);
                    if (k.isEmpty() || k.equals("|")) throw new Fail("6001", "record without programID/channelID");
                    Map<String, Object> old = mine.get(k);
                    Map<String, Object> rec = new LinkedHashMap<>(r);
                    rec.put("createTime", old == null ? now : old.get("createTime"));
                    rec.put("updateTime", now);
                    rec.put("serverModifyTime", String.valueOf(System.currentTimeMillis()));
                    rec.put("status", "0");
                    mine.remove(k);
                    mine.put(k, rec);
                }
                return obj();
            case "delete":
                for (Map<String, Object> r : bodyRecords(c)) mine.remove(key(kind, r));
                return obj();
            case "exists":
                return obj("exists", mine.containsKey(c.p("channelID", "channelId", "programID", "programId")) ? "1" : "0");
            default: {
                List<Object> l = new ArrayList<>();
                synchronized (mine) {
                    for (Map<String, Object> r : mine.values()) l.add(0, described(kind, r));
                }
                List<Object> page = Catalog.page(l, c);
                String name = kind.equals("history") ? "historys" : kind.equals("remind") ? "reminds" : kind.equals("livefav") ? "Live" : "vod";
                Map<String, Object> d = obj("isFullQuery", "1", "count", String.valueOf(l.size()), name, page);
                if (kind.equals("livefav")) d.put("live", page);
                return d;
            }
        }
    }

    /** A stored record with both id spellings and the names and images (URL lists, as the catalog gives them) of the data set. */
    Map<String, Object> described(String kind, Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>(r);
        String p = str(r.getOrDefault("programID", r.get("programId")));
        String ch = str(r.getOrDefault("channelID", r.get("channelId")));
        if (!p.isEmpty() && !kind.equals("remind")) {
            d.put("programID", p);
            d.put("programId", p);
            Map<String, Object> prog = data.programOf(p);
            if (prog != null) {
                d.putIfAbsent("programName", prog.get("programName"));
                d.put("imageUrl", DataSet.urls(data.image(str(prog.get("programID")))));
                d.putIfAbsent("columnID", prog.get("columnID"));
                d.putIfAbsent("assertID", DataSet.assetId(prog));
                d.putIfAbsent("providerID", "stub");
            }
            if (r.containsKey("episodeID") || r.containsKey("episodeId")) {
                String e = str(r.getOrDefault("episodeID", r.get("episodeId")));
                d.put("episodeID", e);
                d.put("episodeId", e);
            }
        }
        if (!ch.isEmpty()) {
            d.put("channelID", ch);
            d.put("channelId", ch);
            Map<String, Object> chan = data.channel(ch);
            if (chan != null) {
                d.putIfAbsent("channelName", chan.get("channelName"));
                d.put("imageUrl", DataSet.urls(data.image("ch_" + ch)));
                // A reminder names the programme of the channel's guide that starts at its time.
                LocalDateTime at = kind.equals("remind") ? DataSet.time(str(r.get("remindTime"))) : null;
                if (at != null) {
                    for (DataSet.Epg e : data.epg(chan, at.toLocalDate())) if (e.start.equals(at)) d.putIfAbsent("programName", e.name);
                }
            }
        }
        return d;
    }

    // ---- goods and orders ----

    /** productGrade (the member centre's lists): 0 for goods of all content (membership), 1 for the others. */
    Map<String, Object> goodsJson(Map<String, Object> g) {
        String cid = Json.list(g.get("contentIDs")).isEmpty() ? "" : str(Json.list(g.get("contentIDs")).get(0));
        Map<String, Object> p = cid.isEmpty() ? null : data.program(cid);
        return obj("goodsID", g.get("goodsID"), "goodsCode", g.get("goodsCode"), "goodsName", g.get("goodsName"),
                "goodsPrice", g.get("goodsPrice"), "goodsPrices", g.get("goodsPrice"), "goodsDes", g.get("goodsDes"),
                "goodsGrade", "1", "productGrade", "0".equals(str(g.get("contentType"))) ? "0" : "1", "goodsImageUrl", data.image("goods_" + g.get("goodsID")), "contentType", g.get("contentType"),
                "contentID", cid, "goodsDuration", g.get("goodsDuration"), "contentName", p == null ? "" : p.get("programName"));
    }

    /** Goods offered for a content id: those naming it and those covering everything; all without one. */
    Object goods(Call c) {
        String cid = c.p("contentID", "contentId", "programID");
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> g : data.items("goods")) {
            if (cid.isEmpty() || "0".equals(str(g.get("contentType"))) || Json.list(g.get("contentIDs")).contains(cid)) l.add(priced(c, goodsJson(g), "goodsPrice"));
        }
        return obj("goodsList", l);
    }

    /** An order of goods (also the member order of vodPort's orderFromBoss/createOrderID). */
    Object createOrder(Call c) {
        String who = portal.loggedIn(c).get("userName").toString();
        Map<String, Object> g = data.find("goods", "goodsID", c.p("goodsID", "goodsId"));
        if (g == null) throw new Fail("4001", "no such goods: " + c.p("goodsID", "goodsId"));
        int count = Math.max(1, c.num("count", c.num("goodsAmount", 1)));
        Map<String, Object> d = priced(c, orderJson(newOrder(who, g, count, c.p("contentID"))), "totalPrice");
        return c.op.equals("getOrder") ? obj("order", d) : d;
    }

    /**
     * Prices are kept in yuan ("30.00"), as the portal requests of the pay screens read them; the app's
     * Retrofit models (Good, OrderDetail, OrderList) read them in cents ("3000", PriceFormatter).
     */
    static Map<String, Object> priced(Call c, Map<String, Object> d, String key) {
        if (c.retrofit) d.put(key, new BigDecimal(str(d.get(key))).movePointRight(2).setScale(0).toPlainString());
        return d;
    }

    Map<String, Object> newOrder(String who, Map<String, Object> g, int count, String contentId) {
        String total = new BigDecimal(str(g.get("goodsPrice"))).multiply(BigDecimal.valueOf(count)).toPlainString();
        Map<String, Object> o = obj("orderID", "O" + System.currentTimeMillis() % 100000000 + orders.size(), "user", who,
                "goodsID", g.get("goodsID"), "goodsName", g.get("goodsName"), "goodsAmount", String.valueOf(count),
                "totalPrice", total, "orderStatus", "0", "orderDate", LocalDateTime.now().format(DataSet.COMPACT),
                "orderDes", g.get("goodsDes"), "orderType", g.get("contentType"),
                "contentID", contentId.isEmpty() ? str(goodsJson(g).get("contentID")) : contentId);
        orders.add(o);
        return o;
    }

    /** renewOrderFromBoss: a new unpaid order of the goods and amount of one of the user's orders (paid or not). */
    Object renewOrder(Call c) {
        String who = portal.loggedIn(c).get("userName").toString();
        String id = c.p("orderID", "orderId");
        Map<String, Object> old = null;
        for (Map<String, Object> o : paidOrders(who)) if (o.get("orderID").equals(id)) old = o;
        if (old == null) old = order(id, who);
        Map<String, Object> g = data.find("goods", "goodsID", str(old.get("goodsID")));
        Map<String, Object> d = orderJson(newOrder(who, g, Integer.parseInt(str(old.get("goodsAmount"))), str(old.get("contentID"))));
        d.put("goodsPrice", g.get("goodsPrice"));
        d.put("payUrl", data.base() + "/pay/" + d.get("orderID"));
        d.put("amount", d.get("totalPrice"));
        return d;
    }

    /**
     * getRSASign: the pay info of an unpaid order for the Alipay SDK, built from the stored order (the
     * amount sent must match it) and signed SHA1withRSA with the stand-in's own key.
     */
    Object rsaSign(Call c) {
        Map<String, Object> o = order(c.p("orderID", "orderId"), portal.who(c));
        if (!"0".equals(o.get("orderStatus"))) throw new Fail("4003", "order is not awaiting payment");
        String total = str(o.get("totalPrice"));
        try {
            if (!c.p("totalPrice").isEmpty() && new BigDecimal(c.p("totalPrice")).compareTo(new BigDecimal(total)) != 0) {
                throw new Fail("4005", "amount differs from the order");
            }
            String info = "out_trade_no=\"" + o.get("orderID") + "\"&subject=\"" + o.get("goodsName") + "\"&body=\"" + o.get("orderDes")
                    + "\"&total_fee=\"" + total + "\"&notify_url=\"" + data.base() + "/pay/notify\"";
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(payKeys().getPrivate());
            s.update(info.getBytes(StandardCharsets.UTF_8));
            String sign = URLEncoder.encode(Base64.getEncoder().encodeToString(s.sign()), StandardCharsets.UTF_8);
            return obj("payInfo", info + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
        } catch (NumberFormatException e) {
            throw new Fail("4005", "bad amount: " + c.p("totalPrice"));
        } catch (GeneralSecurityException e) {
            throw new Fail("9500", e.toString());
        }
    }

    private KeyPair payKeys;

    /** The stand-in's signing key pair, made on first use. */
    public synchronized KeyPair payKeys() throws GeneralSecurityException {
        if (payKeys == null) {
            KeyPairGenerator k = KeyPairGenerator.getInstance("RSA");
            k.initialize(1024);
            payKeys = k.generateKeyPair();
        }
        return payKeys;
    }

    /** The user's paid goods of the data set, as paid orders (status 2) in force. */
    List<Map<String, Object>> paidOrders(String who) {
        List<Map<String, Object>> l = new ArrayList<>();
        Map<String, Object> u = portal.users.get(who);
        if (u == null) return l;
        for (Object id : Json.list(u.get("paidGoods"))) {
            Map<String, Object> g = data.find("goods", "goodsID", str(id));
            if (g == null) continue;
            l.add(obj("orderID", "P" + str(id) + "-" + Math.abs(who.hashCode()), "user", who, "goodsID", g.get("goodsID"),
                    "goodsName", g.get("goodsName"), "goodsAmount", "1", "totalPrice", g.get("goodsPrice"), "orderStatus", "2",
                    "orderDate", started, "orderDes", g.get("goodsDes"), "orderType", g.get("contentType"),
                    "contentID", str(goodsJson(g).get("contentID"))));
        }
        return l;
    }

    Map<String, Object> orderJson(Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>(o);
        d.remove("user");
        Map<String, Object> u = portal.users.get(str(o.get("user")));
        d.put("balance", u == null ? "0.00" : str(u.get("balance")));
        d.put("goodsDes", o.get("orderDes"));
        return d;
    }

    Map<String, Object> order(String id, String who) {
        synchronized (orders) {
            for (Map<String, Object> o : orders) if (o.get("orderID").equals(id) && o.get("user").equals(who)) return o;
        }
        throw new Fail("4002", "no such order: " + id);
    }

    String orderStatus(String id) {
        synchronized (orders) {
            for (Map<String, Object> o : orders) if (o.get("orderID").equals(id)) return "0".equals(o.get("orderStatus")) ? "unpaid" : "cancelled";
        }
        return "unknown";
    }

    /**
     * The user's orders. orderStatus as the app asks it: 1 awaiting payment, 2 paid, 3 cancelled; empty,
     * -1 or 0 all. effectiveStatus 1 (the member centre) keeps the paid orders in force.
     */
    Object orderList(Call c) {
        String who = portal.who(c);
        String asked = c.p("orderStatus");
        String status = "1".equals(asked) ? "0" : asked;
        boolean all = asked.isEmpty() || asked.equals("-1") || asked.equals("0");
        LocalDateTime from = DataSet.time(c.p("startTime"));
        LocalDateTime to = DataSet.time(c.p("endTime"));
        List<Map<String, Object>> mine = paidOrders(who);
        synchronized (orders) {
            for (Map<String, Object> o : orders) if (o.get("user").equals(who) && !"1".equals(c.p("effectiveStatus"))) mine.add(o);
        }
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : mine) {
            if (!all && !status.equals(o.get("orderStatus"))) continue;
            LocalDateTime t = DataSet.time(str(o.get("orderDate")));
            if ((from != null && t.isBefore(from)) || (to != null && t.isAfter(to))) continue;
            l.add(priced(c, orderJson(o), "totalPrice"));
        }
        return obj("orderList", l);
    }

    // ---- comments and likes ----

    Object commentList(Call c) {
        Map<String, Object> p = portal.catalog.program(c);
        List<Object> l = new ArrayList<>();
        java.util.Set<Object> people = new java.util.HashSet<>();
        synchronized (comments) {
            for (Map<String, Object> m : comments) {
                if (!m.get("programID").equals(p.get("programID"))) continue;
                String img = data.image("user_" + m.get("userName"));
                Map<String, Object> j = new LinkedHashMap<>(m);
                j.put("headImageUrl", obj("low", img, "middle", img, "high", img));
                l.add(0, j);
                people.add(m.get("userName"));
            }
        }
        return obj("count", String.valueOf(l.size()), "countForAll", String.valueOf(comments.size()),
                "peopleCount", String.valueOf(people.size()), "comments", Catalog.page(l, c));
    }

    /** likeOrNot 1 likes, 2 dislikes, anything else only reads; score = likes out of 10. */
    Object like(Call c) {
        Map<String, Object> p = portal.catalog.program(c);
        Map<String, String> votes = likes.computeIfAbsent(str(p.get("programID")), k -> new ConcurrentHashMap<>());
        String v = c.p("likeOrNot", "type", "operate");
        if (v.equals("1") || v.equals("2")) votes.put(portal.who(c), v);
        long like = votes.values().stream().filter("1"::equals).count();
        long not = votes.size() - like;
        String score = votes.isEmpty() ? "-1" : String.valueOf(Math.round(like * 10.0 / votes.size()));
        return obj("likeOrNot", obj("like", String.valueOf(like), "notLike", String.valueOf(not), "score", score,
                "isContinue", votes.containsKey(portal.who(c)) ? "0" : "1", "viewNum", String.valueOf(portal.catalog.plays(str(p.get("programID"))))));
    }
}
