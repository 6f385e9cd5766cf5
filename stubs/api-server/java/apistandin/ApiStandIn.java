/*
 * Stand-in for the app's API server (HttpApi.MAIN_API, and http://app.example:8081 for header
 * pictures), which can't be had. Used by the tests and the start example: it runs in-process on
 * 127.0.0.1 (free port) and the app reaches it through the JVM's HTTP proxy setting. Its state is
 * loaded from data.json and kept in memory; every reply is computed from that state and the request.
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStandIn {

    public static final String MEMBER_ID = "1001";
    public static final String APP_SID = "sid-1001";
    public static final String WIFI_BOX = "860123456789012";
    public static final String PLAIN_BOX = "860987654321098";

    private static final int NEWS_PAGE_SIZE = 10;
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Map<String, Object>> mMembers, mMessages, mBoxes, mNews;
    private final Map<String, byte[]> mFiles = new HashMap<>(); // stored pictures by path
    private final byte[] mApk;
    private int mVersionCode;
    private int mUploads;
    private final HttpServer mServer;
    private final int mPort;

    private ApiStandIn() throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                ApiStandIn.class.getResourceAsStream("data.json"), UTF_8)).getAsJsonObject();
        mMembers = list(data.get("members"));
        mMessages = list(data.get("messages"));
        mBoxes = list(data.get("boxes"));
        mNews = list(data.get("news"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("images").entrySet()) {
            mFiles.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        JsonObject app = data.getAsJsonObject("app");
        mVersionCode = app.get("versionCode").getAsInt();
        mApk = app.get("apk").getAsString().getBytes(UTF_8);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
        mPort = mServer.getAddress().getPort();
    }

    /** Starts a stand-in with fresh data on a free port of 127.0.0.1. */
    public static ApiStandIn start() {
        try {
            return new ApiStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mPort;
    }

    /** Routes the JVM's plain HTTP requests (OkHttp, Picasso) through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mPort));
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Stops the server, and drops the proxy setting if it points here. */
    public void stop() {
        mServer.stop(0);
        if (String.valueOf(mPort).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The member's live record (id, name, nickName, sex, phone, email, imgPath), or null. */
    public synchronized Map<String, Object> member(String id) {
        return find(mMembers, "id", id);
    }

    /** The box's live record (deviceId, type, wifiOn, wifiPassword, card, packages), or null. */
    public synchronized Map<String, Object> box(String deviceId) {
        return find(mBoxes, "deviceId", deviceId);
    }

    /** The news item's live record (id, title, url, likeNum, readNum), or null. */
    public synchronized Map<String, Object> news(String id) {
        return find(mNews, "id", id);
    }

    public synchronized int messageCount(String memberId, int categoryId) {
        return messages(memberId, String.valueOf(categoryId)).size();
    }

    public synchronized boolean hasMessage(String id) {
        return find(mMessages, "id", id) != null;
    }

    public synchronized void setLatestVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
                parseMultipart(body, boundary.group(1), params, files);
            } else {
                parseForm(new String(body, UTF_8), params);
            }
            if (path.equals(apkPath())) {
                send(ex, 200, "application/vnd.android.package-archive", mApk);
            } else if (mFiles.containsKey(path.substring(1))) {
                send(ex, 200, "image/jpeg", mFiles.get(path.substring(1)));
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                Map<String, Object> reply = reply(path, params, files, host == null ? "127.0.0.1:" + mPort : host);
                if (reply == null) {
                    send(ex, 404, null, new byte[0]);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", mGson.toJson(reply).getBytes(UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private Map<String, Object> reply(String path, Map<String, String> p, Map<String, byte[]> files, String host) {
        Map<String, Object> member = find(mMembers, "id", p.get("id"));
        Map<String, Object> r;
        switch (path) {
            case "/download/apk/appversions.json":
                r = new LinkedHashMap<>();
                r.put("versionCode", mVersionCode);
                r.put("downloadUrl", "http://" + host + apkPath());
                return r;
            case "/sysapp/member/queryMemberData.json":
                return member != null ? member : status("error", "用户不存在");
            case "/sysapp/member/updMember.json":
                if (member == null) {
                    return status("error", "用户不存在");
                }
                for (String key : new String[]{"name", "nickName", "phone", "email"}) {
                    if (p.containsKey(key)) {
                        member.put(key, p.get(key));
                    }
                }
                member.put("sex", number(p.get("sex"), (Integer) member.get("sex")));
                return status("success", "修改成功");
            case "/sysapp/member/upLoadImg":
                if (member == null || files.get("file") == null) {
                    return status("error", member == null ? "用户不存在" : "请选择图片");
                }
                String imgPath = "upload/header/" + member.get("id") + "-" + (++mUploads) + ".jpg";
                mFiles.put(imgPath, files.get("file"));
                member.put("imgPath", imgPath);
                r = status("success", "上传成功");
                r.put("obj", imgPath);
                return r;
            case "/sysapp/appMessage/queryMemMessage.json":
                List<Map<String, Object>> all = messages(p.get("memberId"), p.get("categoryId"));
                int pageSize = Math.max(1, number(p.get("pageSize"), 20));
                int from = Math.max(0, (number(p.get("page"), 1) - 1) * pageSize);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> m : all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size()))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", m.get("id"));
                    row.put("createTime", m.get("createTime"));
                    row.put("content", m.get("content"));
                    rows.add(row);
                }
                return page(all.size(), rows);
            case "/shopapp/member/deleteMessageHistory":
            case "/shopapp/member/deleteMessageHistoryList":
                List<String> ids = Arrays.asList(String.valueOf(p.containsKey("ids") ? p.get("ids") : p.get("id")).split(","));
                int before = mMessages.size();
                for (Iterator<Map<String, Object>> it = mMessages.iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().get("id"))) {
                        it.remove();
                    }
                }
                return mMessages.size() < before ? status("success", "删除成功") : status("error", "消息不存在");
            case "/carapp/command/sendCommonCommand.json":
                return command(find(mBoxes, "deviceId", p.get("deviceId")), p.get("commandCode"), p.get("args"));
            case "/carapp/card/cardInfo":
            case "/carapp/card/appLoadPrepaidCard":
                Map<String, Object> box = find(mBoxes, "deviceId", p.containsKey("deviceId") ? p.get("deviceId") : p.get("id"));
                if (box == null) {
                    return status("error", "设备不存在");
                }
                r = new LinkedHashMap<>();
                r.put("status", "success");
                Object obj = path.endsWith("cardInfo") ? box.get("card") : box.get("packages");
                if (!(obj instanceof List) || !((List<?>) obj).isEmpty()) {
                    r.put("obj", obj);
                }
                return r;
            case "/socialApp/information/listPage.json":
                int start = Math.max(0, (number(p.get("page"), 1) - 1) * NEWS_PAGE_SIZE);
                return page(mNews.size(), mNews.subList(Math.min(start, mNews.size()), Math.min(start + NEWS_PAGE_SIZE, mNews.size())));
            case "/socialApp/information/infoLikeOrRead.json":
                Map<String, Object> news = find(mNews, "id", p.get("infoId"));
                String count = "1".equals(p.get("type")) ? "likeNum" : "2".equals(p.get("type")) ? "readNum" : null;
                if (news == null || count == null) {
                    return status("error", news == null ? "资讯不存在" : "操作类型错误");
                }
                news.put(count, (Integer) news.get(count) + 1);
                r = status("success", "1".equals(p.get("type")) ? "点赞成功" : "阅读成功");
                r.put("obj", String.valueOf(news.get("likeNum")));
                return r;
            default:
                return null;
        }
    }

    /** The box commands that the app sends; a plain stand-in for the server that commands boxes. */
    private Map<String, Object> command(Map<String, Object> box, String code, String args) {
        if (box == null) {
            return status("error", "设备不存在");
        }
        if ("YL-WIFI-SECURITY".equals(code)) {
            if (args == null || args.isEmpty()) {
                return status("error", "WiFi密码不能为空");
            }
            box.put("wifiPassword", args);
        } else if ("YL-WIFI-OPEN".equals(code) || "YL-WIFI-CLOSE".equals(code)) {
            box.put("wifiOn", "YL-WIFI-OPEN".equals(code));
        } else {
            return status("error", "不支持的指令");
        }
        return status("success", "指令发送成功");
    }

    /** The member's messages of one category, newest first. */
    private List<Map<String, Object>> messages(String memberId, String categoryId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : mMessages) {
            if (m.get("memberId").equals(memberId) && String.valueOf(m.get("categoryId")).equals(categoryId)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return ((String) b.get("createTime")).compareTo((String) a.get("createTime"));
            }
        });
        return list;
    }

    private String apkPath() {
        return "/download/apk/app-" + mVersionCode + ".apk";
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    private static Map<String, Object> page(int total, List<Map<String, Object>> rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", total);
        r.put("rows", rows);
        return r;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (m.get(key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private static int number(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parseForm(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    /** Text parts go to params, parts with a filename to files (by part name). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String s = new String(body, ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = s.indexOf(delimiter);
        while (pos >= 0 && !s.startsWith("--", pos + delimiter.length())) {
            int head = pos + delimiter.length() + 2;
            int data = s.indexOf("\r\n\r\n", head) + 4;
            int end = s.indexOf("\r\n" + delimiter, data);
            if (data < 4 || end < 0) {
                break;
            }
            String headers = new String(s.substring(head, data).getBytes(ISO_8859_1), UTF_8);
            byte[] value = s.substring(data, end).getBytes(ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), value);
                } else {
                    params.put(name.group(1), new String(value, UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(JsonElement e) {
        return (List<Map<String, Object>>) plain(e);
    }

    /** JSON to maps, lists, strings, booleans and Integers (the data holds whole numbers only). */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                m.put(entry.getKey(), plain(entry.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(plain(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsInt() : p.getAsString();
    }
}
