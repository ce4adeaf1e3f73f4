/*
 * Stand-in for the parking operator's HTTP API (the server that net/HttpFujica posts to), which can't be had.
 * Not the operator's code: a small working replacement written from the app's callers, for tests and local runs.
 * Plain JDK HttpServer on 127.0.0.1 and Gson. It answers every /v2/Api/... path the app calls (matched on the
 * path only) in the envelope the beans read: IsSuccess, MessageCode, MessageContent, Redirect, Result (or DataType
 * and JsonParam for a car's parking status). Each request must carry the headers appid, appSecret, timestamp and
 * sign = Base64(SHA1withRSA("param=<body>&secret=<appSecret>&timestamp=<timestamp>")); a missing or bad sign is
 * answered IsSuccess false, MessageCode 401, "签名验证失败". "POST /" takes Qiniu's form upload (token from
 * GetQiNiuUploadToken) and "GET /<key>" gives the stored file back.
 * Starting data: parkingserver/data.json (times written "now-150m", "now+30d" are taken relative to the start).
 * In-process: ParkingServer.start(publicKeyBase64) on a free port (or start(port, key)), baseUrl(), stop().
 * Command line: ParkingServer [port [publicKeyBase64]]; without a key it makes a key pair and prints the app's settings.
 */
package parkingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ParkingServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String SUB = "/v2/Api/Subscriber/", APP = "/v2/Api/App/", PARK = "/v2/Api/Park/";

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final PublicKey publicKey;
    private final JsonObject db;
    private final Map<String, Function<JsonObject, JsonObject>> api = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // phone -> last SMS code sent
    private final Set<String> verified = new HashSet<>();        // phones that passed VerificationCodeJudege
    private final Map<String, Long> uploadTokens = new HashMap<>(); // token -> deadline (s)
    private final Map<String, byte[]> files = new HashMap<>();   // uploaded files by key
    private String lastLogin = "";
    private int nextId = 100;

    public static ParkingServer start(String publicKeyBase64) throws Exception {
        return new ParkingServer(0, publicKeyBase64);
    }

    /** A fresh server (starting data reloaded) on a given port, e.g. the one an earlier server used. */
    public static ParkingServer start(int port, String publicKeyBase64) throws Exception {
        return new ParkingServer(port, publicKeyBase64);
    }

    public static void main(String[] args) throws Exception {
        String key = args.length > 1 ? args[1] : null;
        if (key == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            System.out.println("-Dparking.privateKey=" + Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        }
        ParkingServer server = new ParkingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, key);
        System.out.println("-Dparking.server=" + server.baseUrl());
    }

    private ParkingServer(int port, String publicKeyBase64) throws Exception {
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64)));
        try (InputStream in = ParkingServer.class.getResourceAsStream("data.json")) {
            db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        relativeTimes(db);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void routes() {
        // users
        api.put(SUB + "SendAppVerificationCode", p -> {
            boolean known = user(str(p, "Phone")) != null;
            if (integer(p, "templateType") == 3 ? known : !known) return fail(known ? "该手机号已注册" : "该手机号未注册");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(str(p, "Phone"), code);
            return ok(new JsonPrimitive(code), "验证码发送成功");
        });
        api.put(SUB + "RegistPhone4NewApp", p -> {
            String phone = str(p, "Phone");
            if (!str(p, "VerificationCode").equals(codes.get(phone))) return fail("验证码不正确");
            if (user(phone) != null) return fail("该手机号已注册");
            if (str(p, "Password").isEmpty()) return fail("请输入密码");
            codes.remove(phone);
            JsonObject u = new JsonObject();
            u.addProperty("Phone", phone);
            u.addProperty("Password", str(p, "Password"));
            u.addProperty("UserName", "");
            u.addProperty("ImgUrl", "");
            u.addProperty("Sex", 0);
            u.addProperty("RegisterTime", now());
            db.getAsJsonArray("Users").add(u);
            return ok(null, "注册成功");
        });
        api.put(SUB + "AppNewLogin", p -> {
            JsonObject u = user(str(p, "Phone"));
            if (u == null || !str(u, "Password").equalsIgnoreCase(str(p, "Password"))) return fail("手机号或密码错误");
            u.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
            lastLogin = str(u, "Phone");
            return ok(profile(u), "登录成功");
        });
        api.put(SUB + "VerificationCodeJudege", p -> {
            if (!str(p, "VerificationCode").equals(codes.get(str(p, "Phone")))) return fail("验证码不正确");
            verified.add(str(p, "Phone"));
            return ok(null, "验证成功");
        });
        api.put(SUB + "ModifyNoByPassword", p -> {
            JsonObject u = user(str(p, "Phone"));
            if (u == null || !verified.remove(str(p, "Phone"))) return fail("请先验证手机号");
            codes.remove(str(p, "Phone"));
            u.addProperty("Password", str(p, "NewPassword"));
            return ok(null, "设置密码成功");
        });
        api.put(SUB + "ModifyPassword", p -> {
            JsonObject u = user(str(p, "Phone"));
            if (u == null || !str(u, "Password").equalsIgnoreCase(str(p, "OldPassword"))) return fail("原密码不正确");
            if (!str(p, "verificationCode").equals(codes.remove(str(p, "Phone")))) return fail("验证码不正确");
            verified.remove(str(p, "Phone"));
            u.addProperty("Password", str(p, "NewPassword"));
            return ok(null, "密码修改成功");
        });
        api.put(SUB + "ModifyInformation", p -> {
            JsonObject u = user(str(p, "Phone"));
            if (u == null) return fail("用户不存在");
            for (String k : new String[]{"UserName", "Sex", "ImgUrl"}) {
                if (p.has(k) && !p.get(k).isJsonNull()) u.add(k, p.get(k));
            }
            return ok(profile(u), "修改成功");
        });
        // cars
        api.put(APP + "GetVehicleCertiicationList", p -> {
            int state = integer(p, "State");
            return ok(list("Cars", c -> str(c, "Phone").equals(str(p, "Phone")) && (state == 3 || integer(c, "ConfirmState") == state)), "查询成功");
        });
        api.put(APP + "VehicleCertification", p -> {
            String phone = str(p, "Phone"), carNo = str(p, "carNO").toUpperCase();
            if (user(phone) == null) return fail("用户不存在");
            if (carNo.isEmpty()) return fail("请输入车牌号码");
            if (first("Cars", c -> str(c, "Phone").equals(phone) && str(c, "CarNo").equals(carNo)) != null) return fail("该车辆已添加");
            JsonObject car = new JsonObject();
            car.addProperty("Id", String.valueOf(nextId++));
            car.addProperty("Phone", phone);
            car.addProperty("CarNo", carNo);
            car.addProperty("ConfirmState", 0);
            db.getAsJsonArray("Cars").add(car);
            return ok(car, "添加成功");
        });
        api.put(APP + "DelVehicleCertification", p ->
                remove("Cars", c -> str(c, "Id").equals(str(p, "Id"))) ? ok(null, "删除成功") : fail("车辆不存在"));
        api.put(APP + "UpdateVehicleCertificationState", p -> {
            JsonObject car = first("Cars", c -> str(c, "Id").equals(str(p, "Id")) && str(c, "Phone").equals(str(p, "Phone")));
            if (car == null) return fail("车辆不存在");
            for (String k : new String[]{"FrameNo", "EngineNo", "ImgUrl"}) {
                if (str(p, k).isEmpty()) return fail("认证资料不完整");
                car.addProperty(k, str(p, k));
            }
            car.addProperty("ConfirmState", 1);
            return ok(null, "认证成功");
        });
        // parking records
        api.put(PARK + "GetParkInfoByCarNo", p ->
                parkInfo(first("Records", r -> str(r, "CarNo").equalsIgnoreCase(str(p, "carNO")))));
        api.put(PARK + "GetParkInfoByCardNo", p -> parkInfo(first("Records", r -> str(r, "CardNo").equals(str(p, "CardNo"))
                && (str(p, "ParkingCode").isEmpty() || str(r, "ParkingCode").equals(str(p, "ParkingCode"))))));
        api.put(PARK + "ApiLockCarByThirdParty", p -> lock(p, true));
        api.put(PARK + "ApiUnLockCarByThirdParty", p -> lock(p, false));
        api.put(PARK + "UnlicensedCarsIn", p -> {
            JsonObject lot = lot(str(p, "ParkingCode"));
            String cardNo = str(p, "CardNo");
            if (lot == null || !lot.getAsJsonArray("EntryWatchhouses").contains(new JsonPrimitive(str(p, "WatchhouseCode")))) return fail("无效的入口岗亭");
            if (cardNo.isEmpty() || first("Records", r -> str(r, "CardNo").equals(cardNo)) != null) return fail("该车已在场内");
            if (integer(lot, "ParkingNumber") <= 0) return fail("车位已满");
            JsonObject record = new JsonObject();
            record.addProperty("CarNo", cardNo);
            record.addProperty("CardNo", cardNo);
            record.addProperty("ParkingCode", str(lot, "ParkingCode"));
            record.addProperty("BeginTime", now());
            record.addProperty("LockStatus", 0);
            db.getAsJsonArray("Records").add(record);
            lot.addProperty("ParkingNumber", integer(lot, "ParkingNumber") - 1);
            return ok(null, "入场成功");
        });
        api.put(PARK + "UnlicensedCarsOut", p -> {
            JsonObject lot = lot(str(p, "ParkingCode"));
            if (lot == null || !lot.getAsJsonArray("ExitWatchhouses").contains(new JsonPrimitive(str(p, "WatchhouseCode")))) return fail("无效的出口岗亭");
            if (!remove("Records", r -> str(r, "CardNo").equals(str(p, "CardNo")) && str(r, "ParkingCode").equals(str(lot, "ParkingCode")))) return fail("未找到入场记录");
            lot.addProperty("ParkingNumber", integer(lot, "ParkingNumber") + 1);
            return ok(null, "出场成功");
        });
        // lots and favourites
        api.put(PARK + "GetNearbyParkingLotList", p -> {
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("Lots")) {
                JsonObject lot = located(e.getAsJsonObject(), p);
                if (integer(lot, "Distance") <= number(p, "Rad") * 1000) near.add(lot);
            }
            String by = integer(p, "Sort") == 0 ? "Distance" : "FristPrice";
            near.sort(Comparator.comparingDouble(lot -> number(lot, by)));
            JsonArray sorted = new JsonArray();
            near.forEach(sorted::add);
            return ok(sorted, "查询成功");
        });
        api.put(PARK + "GetNearbyParkingLotInfo", p -> {
            JsonObject lot = lot(str(p, "ParkingCode"));
            if (lot == null) return fail("车场不存在");
            String phone = p.has("Phone") ? str(p, "Phone") : lastLogin;
            lot = located(lot, p);
            lot.addProperty("IsCollection", favourite(phone, str(lot, "ParkingCode")) != null ? 1 : 0);
            return ok(lot, "查询成功");
        });
        api.put(APP + "ParkingLotCollection", p -> {
            if (user(str(p, "Phone")) == null || lot(str(p, "ParkingCode")) == null) return fail("用户或车场不存在");
            if (favourite(str(p, "Phone"), str(p, "ParkingCode")) != null) return fail("已收藏该车场");
            JsonObject f = new JsonObject();
            f.addProperty("Phone", str(p, "Phone"));
            f.addProperty("ParkingCode", str(p, "ParkingCode"));
            db.getAsJsonArray("Collections").add(f);
            return ok(null, "收藏成功");
        });
        api.put(APP + "DelParkingLotCollection", p -> remove("Collections", f -> f == favourite(str(p, "Phone"), str(p, "ParkingCode")))
                ? ok(null, "取消成功") : fail("未收藏该车场"));
        api.put(APP + "GetParkingLotCollectionList", p -> {
            JsonArray lots = new JsonArray();
            for (JsonElement f : list("Collections", f -> str(f, "Phone").equals(str(p, "Phone")))) {
                lots.add(lot(str(f.getAsJsonObject(), "ParkingCode")));
            }
            return ok(lots, "查询成功");
        });
        // cards, coupons, feedback, service window, upload token
        api.put(APP + "GetCardInfoList", p -> ok(withLotName(list("Cards", c -> str(c, "Phone").equals(str(p, "Phone"))), "ParkName"), "查询成功"));
        api.put(APP + "GetCouponList", p -> {
            boolean valid = integer(p, "ExpireCode") == 1;
            return ok(withLotName(list("Coupons", c -> str(c, "Phone").equals(str(p, "Phone"))
                    && (str(c, "EndTime").compareTo(now()) > 0) == valid), "ParkingName"), "查询成功");
        });
        api.put(APP + "AddFeedBack", p -> {
            if (str(p, "Content").isEmpty()) return fail("请输入问题描述");
            p.addProperty("CreateTime", now());
            db.getAsJsonArray("Feedbacks").add(p);
            return ok(null, "反馈成功");
        });
        api.put(APP + "GetServiceList", p -> {
            JsonObject u = user(str(p, "Phone"));
            JsonArray services = list("Services", s -> integer(s, "IsValid") == 1);
            for (JsonElement s : services) s.getAsJsonObject().addProperty("Token", u == null ? "" : str(u, "Token"));
            return ok(services, "查询成功");
        });
        api.put(APP + "GetQiNiuUploadToken", p -> {
            if (user(str(p, "Phone")) == null) return fail("请先登录");
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            byte[] sig = new byte[20];
            random.nextBytes(sig);
            // The token has Qiniu's access key, sign and policy shape, but its sign is random
            // bytes, so only this server accepts it: upload looks it up in uploadTokens and checks
            // the deadline, and never verifies a signature.
            String token = "parkingserver:" + Base64.getUrlEncoder().encodeToString(sig) + ":"
                    + Base64.getUrlEncoder().encodeToString(("{\"scope\":\"fujiparking\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
            uploadTokens.put(token, deadline);
            return ok(new JsonPrimitive(token), "获取成功");
        });
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v2/")) {
                String json = new String(body, StandardCharsets.UTF_8);
                JsonObject answer;
                if (!signed(ex, json)) {
                    answer = fail("签名验证失败");
                    answer.addProperty("MessageCode", 401);
                } else if (!api.containsKey(path)) {
                    answer = fail("接口不存在: " + path);
                } else {
                    JsonObject p = json.trim().isEmpty() ? new JsonObject() : GSON.fromJson(json, JsonObject.class);
                    answer = api.get(path).apply(p);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod())) {
                upload(ex, body);
            } else {
                byte[] file = files.get(path.substring(1));
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            }
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean signed(HttpExchange ex, String body) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(("param=" + body + "&secret=" + ex.getRequestHeaders().getFirst("appSecret")
                    + "&timestamp=" + ex.getRequestHeaders().getFirst("timestamp")).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(ex.getRequestHeaders().getFirst("sign")));
        } catch (Exception e) {
            return false;
        }
    }

    /** Qiniu's form upload: multipart fields file, token, crc32 and an optional key; answers {"key","hash"}. */
    private void upload(HttpExchange ex, byte[] body) throws Exception {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        Map<String, String> form = new HashMap<>();
        if (b.find()) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split > 0 && name.find() && name.start() < split) {
                    form.put(name.group(1), part.substring(split + 4, part.length() - 2));
                }
            }
        }
        Long deadline = uploadTokens.get(form.get("token"));
        byte[] file = form.containsKey("file") ? form.get("file").getBytes(StandardCharsets.ISO_8859_1) : null;
        String error = deadline == null || deadline < System.currentTimeMillis() / 1000 ? "bad token" : file == null ? "no file" : null;
        CRC32 crc = new CRC32();
        if (file != null) crc.update(file);
        if (error == null && form.containsKey("crc32") && Long.parseLong(form.get("crc32").trim()) != crc.getValue()) error = "crc32 not match";
        if (error != null) {
            send(ex, "bad token".equals(error) ? 401 : 400, "application/json", ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder hash = new StringBuilder();
        // The hash here is the whole file's SHA-1 in lower-case hex; Qiniu returns a URL-safe
        // Base64 etag instead, so hashes, and the keys that default to them, differ in form from
        // Qiniu's.
        for (byte x : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", x));
        String key = form.containsKey("key") ? form.get("key") : hash.toString();
        files.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash.toString());
        send(ex, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A car's parking status: DataType 0 not in a lot, 1 monthly, 2 stored value, 3 temporary; JsonParam a JSON string. */
    private JsonObject parkInfo(JsonObject record) {
        if (record == null) {
            JsonObject answer = fail("车辆未入场");
            answer.addProperty("DataType", 0);
            return answer;
        }
        JsonObject lot = lot(str(record, "ParkingCode"));
        JsonObject card = first("Cards", c -> str(c, "CarNo").equals(str(record, "CarNo")) && str(c, "ParkingCode").equals(str(lot, "ParkingCode"))
                && (integer(c, "CardType") != 1 || str(c, "EndDate").compareTo(now()) > 0));
        JsonObject param = record.deepCopy();
        param.addProperty("ParkingName", str(lot, "ParkingName"));
        int type = card == null ? 3 : integer(card, "CardType") == 1 ? 1 : 2;
        if (type == 1) {
            param.addProperty("EndTime", str(card, "EndDate"));
            param.addProperty("UserPhone", str(card, "Phone"));
        } else {
            param.addProperty("ChargeableTime", now());
            param.addProperty("ParkingFee", fee(lot, str(record, "BeginTime")));
            param.addProperty("FreeTime", integer(lot, "FreeTime"));
            if (type == 2) param.add("Balance", card.get("Balance"));
        }
        JsonObject answer = ok(null, "查询成功");
        answer.remove("Result");
        answer.addProperty("DataType", type);
        answer.addProperty("JsonParam", GSON.toJson(param));
        return answer;
    }

    /** Free minutes, then the first hour's price, then each started hour; at most MaxPrice a day. */
    private double fee(JsonObject lot, String beginTime) {
        long minutes;
        try {
            minutes = (System.currentTimeMillis() - format.parse(beginTime).getTime()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
        if (minutes <= integer(lot, "FreeTime")) return 0;
        double max = number(lot, "MaxPrice"), rest = minutes % 1440;
        double restFee = rest == 0 ? 0 : Math.min(max, number(lot, "FristPrice") + (long) ((rest - 1) / 60) * number(lot, "HourPrice"));
        return minutes / 1440 * max + restFee;
    }

    private JsonObject lock(JsonObject p, boolean lock) {
        JsonObject record = first("Records", r -> str(r, "CarNo").equals(str(p, "CarNo")) && str(r, "ParkingCode").equals(str(p, "ParkingCode")));
        if (record == null) return fail("车辆不在该车场");
        if (integer(lot(str(p, "ParkingCode")), "IsLockCar") != 1) return fail("该车场不支持锁车");
        if ((integer(record, "LockStatus") == 1) == lock) return fail(lock ? "车辆已锁定" : "车辆未锁定");
        record.addProperty("LockStatus", lock ? 1 : 0);
        return ok(null, lock ? "锁车成功" : "解锁成功");
    }

    /** A copy of the lot with its Distance in metres from the request's Lng/Lat. */
    private JsonObject located(JsonObject lot, JsonObject p) {
        double lat1 = Math.toRadians(number(p, "Lat")), lat2 = Math.toRadians(number(lot, "Latitude"));
        double dLng = Math.toRadians(number(lot, "Longitude") - number(p, "Lng"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        JsonObject copy = lot.deepCopy();
        copy.addProperty("Distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
        return copy;
    }

    private JsonArray withLotName(JsonArray items, String field) {
        for (JsonElement e : items) e.getAsJsonObject().addProperty(field, str(lot(str(e.getAsJsonObject(), "ParkingCode")), "ParkingName"));
        return items;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        return copy;
    }

    private JsonObject user(String phone) {
        return first("Users", u -> str(u, "Phone").equals(phone));
    }

    private JsonObject lot(String code) {
        return first("Lots", l -> str(l, "ParkingCode").equals(code));
    }

    private JsonObject favourite(String phone, String code) {
        return first("Collections", f -> str(f, "Phone").equals(phone) && str(f, "ParkingCode").equals(code));
    }

    private JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonElement e : db.getAsJsonArray(table)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    /** Copies of the rows that pass the test. */
    private JsonArray list(String table, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject().deepCopy());
        return found;
    }

    private boolean remove(String table, Predicate<JsonObject> test) {
        for (Iterator<JsonElement> it = db.getAsJsonArray(table).iterator(); it.hasNext(); ) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static JsonObject ok(JsonElement result, String message) {
        JsonObject answer = fail(message);
        answer.addProperty("IsSuccess", true);
        answer.addProperty("MessageCode", 200);
        answer.add("Result", result);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", false);
        answer.addProperty("MessageCode", 500);
        answer.addProperty("MessageContent", message);
        answer.add("Redirect", null);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static double number(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    private String now() {
        return format.format(new Date());
    }

    /** Turns values written "now-150m", "now+30d" (m, h, d) into times relative to the start. */
    private void relativeTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) relativeTimes(child);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                Matcher m = Pattern.compile("now([+-]\\d+)([mhd])").matcher(entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "");
                if (m.matches()) {
                    long unit = "m".equals(m.group(2)) ? 60000L : "h".equals(m.group(2)) ? 3600000L : 86400000L;
                    entry.setValue(new JsonPrimitive(format.format(new Date(System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit))));
                } else {
                    relativeTimes(entry.getValue());
                }
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
