// Stand-in for the watch platform server (the server that keeps the accounts and commands the watches),
// which cannot be had here. It answers the app's one endpoint, POST .../api/, from memory, and tests
// (or a launcher) play the watches' part through its public methods.

package com.android.mumu.watch.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * In-memory watch platform server: accounts, codes, watches, bindings, phone books, SOS numbers and
 * watch reports. Requests are the app's XML params; replies are XML read into the app's entities.
 */
public class WatchServer {
    private static final String[] MS_DETAIL = {"Msid", "Msimei", "Esid", "MsOwnerName", "OwnerSex",
            "RelaxName", "MsCalled", "SOS1", "SOS2", "SOS3", "StepNum", "Sample_type"};

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /** Accounts by phone: Userid, UserPhone, UserIdex, UserName, UserMail, UserPsw. */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** ClientKey → phone of its account. */
    private final Map<String, String> keys = new HashMap<>();
    /** Phone → last code sent. */
    private final Map<String, String> codes = new HashMap<>();
    /** Password-reset token → phone. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Watches by number; "user" holds the Userid it is bound to. */
    private final Map<String, Map<String, String>> watches = new LinkedHashMap<>();
    /** "number/yyyyMMdd" → that day's steps. */
    private final Map<String, Integer> days = new HashMap<>();
    private final Map<String, Integer> locates = new HashMap<>();
    private String version;
    private byte[] apk;

    private WatchServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static WatchServer start(int port) {
        try {
            return new WatchServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server on the port given (default 8888) and prints its address. */
    public static void main(String[] args) {
        WatchServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("watch server at " + server.address() + " (-Dwatch.server=" + server.address() + ")");
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://host:port", the value for the app's watch.server system property. */
    public String address() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** Stops the server at once. */
    public void stop() {
        http.stop(0);
    }

    /** Makes a watch known to the server (unbound, no owner, Sample_type "SB"). */
    public synchronized void addWatch(String number, String msImei, String msId, String esId) {
        Map<String, String> w = new HashMap<>();
        for (String f : MS_DETAIL) w.put(f, "");
        w.put("number", number);
        w.put("Msimei", msImei);
        w.put("Msid", msId);
        w.put("Esid", esId);
        w.put("StepNum", "0");
        w.put("Sample_type", "SB");
        w.put("Motion", "0");
        w.put("Point", "0");
        w.put("OutdoorLight", "0");
        watches.put(number, w);
    }

    /** Sets the watch's Sample_type ("DZ" watches have no outdoor-light sensor). */
    public synchronized void setSampleType(String number, String type) {
        watches.get(number).put("Sample_type", type);
    }

    /** The watch reports today's steps, its total steps, today's points and outdoor minutes. */
    public synchronized void reportMotion(String number, int steps, int totalSteps, int points, int outdoorMinutes) {
        Map<String, String> w = watches.get(number);
        w.put("Motion", String.valueOf(steps));
        w.put("StepNum", String.valueOf(totalSteps));
        w.put("Point", String.valueOf(points));
        w.put("OutdoorLight", String.valueOf(outdoorMinutes));
        days.put(number + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()), steps);
    }

    /** The watch reports where it is. */
    public synchronized void reportLocation(String number, double lat, double lng, String address) {
        Map<String, String> w = watches.get(number);
        w.put("Lat", String.valueOf(lat));
        w.put("Lng", String.valueOf(lng));
        w.put("Address", address);
    }

    /** The watch reports its battery level (0..100). */
    public synchronized void reportBattery(String number, int level) {
        watches.get(number).put("Battery", String.valueOf(level));
    }

    /** The last code sent to the phone, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The watch's phone book as the app sent it ("names|numbers"), or null. */
    public synchronized String phoneBook(String number) {
        return watches.get(number).get("PhoneBook");
    }

    /** The watch's three SOS numbers. */
    public synchronized String[] sos(String number) {
        Map<String, String> w = watches.get(number);
        return new String[]{w.get("SOS1"), w.get("SOS2"), w.get("SOS3")};
    }

    /** A copy of the watch's record (MsOwnerName, OwnerSex, MsCalled, RelaxName, idno, user = bound Userid, ...). */
    public synchronized Map<String, String> watchInfo(String number) {
        return Collections.unmodifiableMap(new HashMap<>(watches.get(number)));
    }

    /** How often the app asked the watch to locate now. */
    public synchronized int locateRequests(String number) {
        Integer n = locates.get(number);
        return n == null ? 0 : n;
    }

    /** Offers this app version; its bytes are served at the VerUrl GetVerInfo gives. */
    public synchronized void offerVersion(String version, byte[] apk) {
        this.version = version;
        this.apk = apk;
    }

    /** Whether the watch is bound to a user. */
    public synchronized boolean isBound(String number) {
        return watches.get(number).containsKey("user");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type;
        if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/api/")) {
            body = answer(ex.getRequestBody()).getBytes(StandardCharsets.UTF_8);
            type = "text/xml; charset=utf-8";
        } else if ("GET".equals(ex.getRequestMethod()) && (body = download(path)) != null) {
            type = "application/vnd.android.package-archive";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The offered apk's bytes when path is its download path, else null. */
    private synchronized byte[] download(String path) {
        return path.equals("/download/" + apkName()) ? apk : null;
    }

    private synchronized String apkName() {
        return "watch-" + version + ".apk";
    }

    private synchronized String answer(InputStream in) {
        StringBuilder sb = new StringBuilder();
        int code = 0;
        String info;
        try {
            info = dispatch(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), sb);
        } catch (Fail f) {
            sb.setLength(0);
            code = 1;
            info = f.getMessage();
        } catch (Exception e) {
            sb.setLength(0);
            code = 1;
            info = "请求格式错误";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Result><ErrorCode>" + code + "</ErrorCode><ErrorInfo>"
                + esc(info) + "</ErrorInfo>" + sb + "</Result>";
    }

    /** Answers one request into sb; returns the success message or throws Fail. */
    private String dispatch(Element r, StringBuilder sb) throws Fail {
        String key = text(r, "ClientKey");
        Map<String, String> u = key == null ? null : users.get(keys.get(key));
        if (key != null && u == null) throw new Fail("登录已失效，请重新登录");
        String msgType = text(r, "MsgType");
        Map<String, String> w;
        switch (msgType == null ? "" : msgType) {
            case "CheckRegCode": {
                String phone = need(r, "Phone");
                String c = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, c);
                System.out.println("SMS to " + phone + ": 验证码 " + c);
                return "验证码已发送";
            }
            case "Register": {
                String phone = need(r, "UserPhone");
                checkCode(phone, text(r, "UserCheckCode"));
                if (users.containsKey(phone)) throw new Fail("该手机号已注册");
                Map<String, String> n = new HashMap<>();
                String idex = text(r, "UserIdex");
                n.put("Userid", String.valueOf(1001 + users.size()));
                n.put("UserPhone", phone);
                n.put("UserIdex", idex == null || idex.isEmpty() ? phone : idex);
                n.put("UserName", n.get("UserIdex"));
                n.put("UserMail", "");
                n.put("UserPsw", need(r, "UserPsw"));
                users.put(phone, n);
                fields(sb, n, "UserPhone", "UserIdex", "UserName", "Userid");
                el(sb, "ClientKey", newKey(phone));
                return "注册成功";
            }
            case "Login": {
                String id = need(r, "Loginid");
                for (Map<String, String> x : users.values()) {
                    if ((id.equals(x.get("UserPhone")) || id.equals(x.get("UserIdex")))
                            && x.get("UserPsw").equals(text(r, "Userpsw"))) {
                        fields(sb, x, "Userid", "UserIdex", "UserPhone", "UserMail");
                        el(sb, "ClientKey", newKey(x.get("UserPhone")));
                        return "登录成功";
                    }
                }
                throw new Fail("用户名或密码错误");
            }
            case "GetUserInfo":
                fields(sb, me(u), "Userid", "UserIdex", "UserPhone", "UserMail", "UserName");
                return "获取成功";
            case "ModifyPsw":
                if (!me(u).get("UserPsw").equals(text(r, "OldUserPsw"))) throw new Fail("原密码错误");
                u.put("UserPsw", need(r, "NewUserPsw"));
                return "密码修改成功";
            case "FindPwd": {
                String phone = need(r, "Phone");
                checkCode(phone, text(r, "CheckCode"));
                if (!users.containsKey(phone)) throw new Fail("该手机号未注册");
                String token = randomKey();
                tokens.put(token, phone);
                el(sb, "Token", token);
                return "验证成功";
            }
            case "Pwmod": {
                String phone = need(r, "Phone");
                String pw = need(r, "NewPw");
                String token = text(r, "Token");
                if (!phone.equals(tokens.get(token))) throw new Fail("验证已失效，请重新找回密码");
                if (!pw.equals(text(r, "ConPw"))) throw new Fail("两次输入的密码不一致");
                tokens.remove(token);
                users.get(phone).put("UserPsw", pw);
                return "密码重置成功";
            }
            case "BoundUserMs":
                me(u);
                w = watches.get(text(r, "MsInfo"));
                if (w == null) throw new Fail("手表号不存在");
                if (w.containsKey("user")) throw new Fail("该手表已被绑定");
                w.put("user", u.get("Userid"));
                msInfo(sb, w);
                return "绑定成功";
            case "SetBoundUserDesc":
                w = watch(r, u);
                if (text(r, "Relaxname") != null) w.put("RelaxName", text(r, "Relaxname"));
                if (text(r, "idno") != null) w.put("idno", text(r, "idno"));
                msInfo(sb, w);
                return "设置成功";
            case "GetMsList":
                me(u);
                sb.append("<MsInfoList>");
                for (Map<String, String> x : watches.values()) {
                    if (u.get("Userid").equals(x.get("user"))) {
                        sb.append("<Msdetail>");
                        fields(sb, x, MS_DETAIL);
                        sb.append("</Msdetail>");
                    }
                }
                sb.append("</MsInfoList>");
                return "获取成功";
            case "ModifyMsInfo": {
                w = watch(r, u);
                Element d = (Element) r.getElementsByTagName("MsInfoDetail").item(0);
                for (Node c = d.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element && !c.getNodeName().equals("MsInfo") && !c.getNodeName().equals("StepNum")) {
                        w.put(c.getNodeName(), c.getTextContent());
                    }
                }
                return "修改成功";
            }
            case "UnBindUser":
                w = watch(r, u);
                w.remove("user");
                w.remove("idno");
                w.put("RelaxName", "");
                return "解绑成功";
            case "SetMsOrder": {
                w = watch(r, u);
                String cmd = text(r, "Cmd");
                String param = text(r, "CmdParam");
                if ("setsos".equals(cmd)) {
                    String[] s = (param == null ? "" : param).split("_", -1);
                    for (int i = 0; i < 3; i++) w.put("SOS" + (i + 1), i < s.length ? s[i] : "");
                    return "SOS号码设置成功";
                }
                if ("setPhoneBook".equals(cmd)) {
                    w.put("PhoneBook", param == null ? "" : param);
                    return "通讯录设置成功";
                }
                throw new Fail("未知的指令");
            }
            case "GetPhoneBook":
                el(sb, "List", watch(r, u).get("PhoneBook"));
                return "获取成功";
            case "GetMotion":
                fields(sb, watch(r, u), "Motion", "Point", "OutdoorLight");
                return "获取成功";
            case "GetDayData": {
                String date = text(r, "DateStr");
                el(sb, "Motion", days.get(watch(r, u).get("number") + "/" + (date == null ? "" : date.replaceAll("\\D", ""))));
                return "获取成功";
            }
            case "GetMsLocation":
                w = watch(r, u);
                if (!w.containsKey("Lat")) throw new Fail("暂无位置信息");
                fields(sb, w, "Lat", "Lng", "Address");
                return "获取成功";
            case "GetBattery":
                w = watch(r, u);
                if (!w.containsKey("Battery")) throw new Fail("暂无电量信息");
                fields(sb, w, "Battery");
                return "获取成功";
            case "GetOnTimeLocation":
                w = watch(r, u);
                locates.put(w.get("number"), locateRequests(w.get("number")) + 1);
                return "已通知手表定位";
            case "GetVerInfo":
                if (version != null && !version.equals(text(r, "SrcVer"))) {
                    el(sb, "UpdateFlag", 1);
                    el(sb, "DestVer", version);
                    el(sb, "VerTips", "发现新版本 " + version);
                    el(sb, "VerUrl", address() + "/download/" + apkName());
                } else {
                    el(sb, "UpdateFlag", 0);
                }
                return "获取成功";
            default:
                throw new Fail("未知的请求类型");
        }
    }

    /** The caller's account; an error when the request carries no ClientKey. */
    private static Map<String, String> me(Map<String, String> u) throws Fail {
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The watch the request names (by Msimei or Msid), which must be bound to the caller. */
    private Map<String, String> watch(Element r, Map<String, String> u) throws Fail {
        String userId = me(u).get("Userid");
        String imei = text(r, "Msimei");
        String id = text(r, "Msid");
        for (Map<String, String> w : watches.values()) {
            if (same(w.get("Msimei"), imei) || same(w.get("Msid"), id)) {
                if (!userId.equals(w.get("user"))) throw new Fail("该手表未绑定");
                return w;
            }
        }
        throw new Fail("手表不存在");
    }

    /** Equal ignoring leading zeros (GetDayData sends the ids as numbers). */
    private static boolean same(String a, String b) {
        return a != null && b != null && !b.isEmpty() && a.replaceFirst("^0+(?=.)", "").equals(b.replaceFirst("^0+(?=.)", ""));
    }

    private void checkCode(String phone, String code) throws Fail {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
    }

    private String newKey(String phone) {
        String key = randomKey();
        keys.put(key, phone);
        return key;
    }

    private String randomKey() {
        return String.format("%016X%016X", random.nextLong(), random.nextLong());
    }

    /** Text of the first element so named anywhere in the request, or null. */
    private static String text(Element r, String name) {
        NodeList list = r.getElementsByTagName(name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent();
    }

    private static String need(Element r, String name) throws Fail {
        String s = text(r, name);
        if (s == null || s.isEmpty()) throw new Fail("参数不完整：" + name);
        return s;
    }

    private static void msInfo(StringBuilder sb, Map<String, String> w) {
        sb.append("<MsInfo>");
        fields(sb, w, "Msimei", "Msid", "Esid");
        sb.append("</MsInfo>");
    }

    private static void fields(StringBuilder sb, Map<String, String> m, String... names) {
        for (String n : names) el(sb, n, m.get(n));
    }

    private static void el(StringBuilder sb, String name, Object value) {
        if (value != null) sb.append('<').append(name).append('>').append(esc(String.valueOf(value))).append("</").append(name).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A request the server refuses; the message becomes ErrorInfo. */
    private static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }
}
