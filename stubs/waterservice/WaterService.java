// Stands in for the water service back end that the app reaches through api.service.WaterApi at
// url_corporate_domain + locale_format. It serves every WaterApi endpoint over HTTP on 127.0.0.1
// (port: system property water.service.port, default 18480) under /{locale}/api/v1/..., keeps users,
// one-time keys, supply logs and reports in memory and reads its stations and report items from
// stubs/waterservice/stations.json (on the class path). Answers are always HTTP 200
// with the app's entity JSON; resultCode 0 is success, otherwise errMessage says why:
// 10 bad token or API key, 20 not found, 30 bad request, 31 account not linked (check only).
package waterservice;

import app.water.mobile.core.common.auth.AuthTokenUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velnebex.life.water.entity.api.WaterStationEntity;
import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;
import com.velnebex.life.water.entity.api.request.ReportFormRegisterReqEntity;
import com.velnebex.life.water.entity.api.request.UsersRegisterReqEntity;
import com.velnebex.life.water.entity.api.request.UsersUpdateReqEntity;
import com.velnebex.life.water.entity.api.request.WaterSupplyLogRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.entity.api.response.ReportFormGetResEntity;
import com.velnebex.life.water.entity.api.response.ReportFormRegisterResEntity;
import com.velnebex.life.water.entity.api.response.UsersDeleteResEntity;
import com.velnebex.life.water.entity.api.response.UsersGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.entity.api.response.UsersUpdateResEntity;
import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogDeleteResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogRegisterResEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves an in-memory imitation of the water back end: `handle` reads the whole request, sends
 * paths shaped `/{locale}/api/v1/...` to `route`, which picks an endpoint from the method,
 * resource and segment count and returns null for anything else. Endpoints reject a call by
 * throwing `Fail`, and `handle` turns that, a malformed JSON body or any other runtime error into
 * a `resultCode`/`errMessage` map before writing the JSON reply. `handle` is synchronized, so
 * requests run one at a time against the shared maps, lists and ID counters. Calls must come in
 * order: `GET initialData` issues a one-time key, then `POST users` must carry the `AuthTokenUtil`
 * token for that key in `X-Water-Auth`, which uses the key up and returns the new user's API key.
 * Most later calls need that user's ID in the path and their API key in the header, while the
 * station, report-form and all-logs reads accept any registered user's key.
 */
public final class WaterService {

    static final int OK = 0, BAD_AUTH = 10, NOT_FOUND = 20, BAD_REQUEST = 30, NOT_LINKED = 31;
    /** A supply within this many metres of a station is recorded at that station. */
    static final double AT_STATION_METRES = 100;

    /** A failed call: its result code and message go back as the answer. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        Integer id;
        String apiKey;
        String accountTypeID = "0"; // "0" none, "1" Apple, "2" Google
        String accountID;           // the linked account's restore token
        Integer mujipassportID;
        final List<WaterSupplyLogEntity> logs = new ArrayList<>();
    }

    /** The data file: stations and the report form items. */
    static final class Data {
        List<WaterStationEntity> waterStations;
        List<Map<String, Map<String, String>>> itemList;
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Integer> onetimeKeys = new HashMap<>(); // issued key -> its timestamp
    final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    final Data data;
    final HttpServer server;
    int nextUserID = 1;
    int nextLogID = 1;

    WaterService(int port) throws IOException {
        InputStream in = WaterService.class.getResourceAsStream("stations.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh service (empty store) on the port of system property water.service.port. */
    public static WaterService start() throws IOException {
        return start(Integer.getInteger("water.service.port", 18480));
    }

    public static WaterService start(int port) throws IOException {
        return new WaterService(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        WaterService service = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("Water service on http://127.0.0.1:" + service.port() + "/{locale}/api/v1/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            // "", locale, "api", "v1", resource, ...
            String[] segments = exchange.getRequestURI().getPath().split("/");
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            answer = segments.length >= 5 && segments[2].equals("api") && segments[3].equals("v1")
                    ? route(exchange.getRequestMethod(), Arrays.copyOfRange(segments, 4, segments.length),
                            query(exchange.getRequestURI().getRawQuery()),
                            exchange.getRequestHeaders().getFirst("X-Water-Auth"),
                            new String(body, StandardCharsets.UTF_8).trim())
                    : null;
            if (answer == null) {
                status = 404;
                answer = error(NOT_FOUND, "No such endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            }
        } catch (Fail f) {
            answer = error(f.code, f.getMessage());
        } catch (JsonParseException e) {
            answer = error(BAD_REQUEST, "Malformed request body");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error(BAD_REQUEST, "Server error: " + e);
        }
        byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /** Answers the call, or null when no endpoint matches. */
    Object route(String method, String[] path, Map<String, String> query, String auth, String body) {
        String resource = path[0];
        switch (method + " " + resource + " " + path.length) {
            case "GET initialData 1": return initialData();
            case "POST users 1": return registerUser(auth, body.isEmpty() ? null : gson.fromJson(body, UsersRegisterReqEntity.class));
            case "GET users 2": return fill(new UsersGetResEntity(), user(path[1], auth));
            case "PUT users 2": return updateUser(user(path[1], auth), gson.fromJson(body, UsersUpdateReqEntity.class));
            case "DELETE users 2": return deleteUser(user(path[1], auth));
            case "GET waterSupplyLog 1": anyUser(auth); return allLogs();
            case "PUT waterSupplyLog 2": return registerLog(user(path[1], auth), gson.fromJson(body, WaterSupplyLogRegisterReqEntity.class));
            case "GET waterSupplyLog 2": return logs(user(path[1], auth), query);
            case "DELETE waterSupplyLog 3": return deleteLog(user(path[1], auth), path[2]);
            case "GET waterStations 1": anyUser(auth); return stations(query);
            case "GET reportForm 1": anyUser(auth); return reportForm();
            case "PUT reportForm 2": return registerReport(user(path[1], auth), gson.fromJson(body, ReportFormRegisterReqEntity.class));
            default: return null;
        }
    }

    // ---- endpoints ----

    InitialDataGetResEntity initialData() {
        InitialDataGetResEntity res = new InitialDataGetResEntity();
        res.resultCode = OK;
        res.timestamp = (int) (System.currentTimeMillis() / 1000);
        res.onetimeKey = randomHex(16);
        res.maintenanceMode = new ArrayList<>();
        onetimeKeys.put(res.onetimeKey, res.timestamp);
        return res;
    }

    /** The token must be AuthTokenUtil's for a key issued by initialData; each key works once. */
    UsersRegisterResEntity registerUser(String token, UsersRegisterReqEntity req) {
        String used = null;
        for (Map.Entry<String, Integer> key : onetimeKeys.entrySet()) {
            if (AuthTokenUtil.createToken(key.getValue(), key.getKey()).equals(token)) used = key.getKey();
        }
        if (used == null) throw new Fail(BAD_AUTH, "Invalid authentication token");
        onetimeKeys.remove(used);

        String account = req == null ? null : req.restoreAccountToken;
        User linked = linkedUser(account);
        if (linked != null) return fill(new UsersRegisterResEntity(), linked, "restored");

        User user = new User();
        user.id = nextUserID++;
        user.apiKey = randomHex(32);
        if (account != null && !account.isEmpty()) {
            user.accountID = account;
            user.accountTypeID = accountType(req.restoreAccountTypeID);
        }
        users.put(user.id, user);
        return fill(new UsersRegisterResEntity(), user, "new");
    }

    /**
     * With restoreAccountCheck "1" only tells whether the account is linked to another user (0) or
     * not (31). Otherwise an account linked to another user answers that user (the app switches to
     * it), else the account is linked to this user.
     */
    UsersUpdateResEntity updateUser(User user, UsersUpdateReqEntity req) {
        if (req == null || req.restoreAccountToken == null || req.restoreAccountToken.isEmpty()) {
            throw new Fail(BAD_REQUEST, "restoreAccountToken is required");
        }
        User linked = linkedUser(req.restoreAccountToken);
        if (linked == user) linked = null;
        if ("1".equals(req.restoreAccountCheck)) {
            if (linked == null) throw new Fail(NOT_LINKED, "The account is not linked to any other user");
            UsersUpdateResEntity res = new UsersUpdateResEntity();
            res.resultCode = OK;
            return res;
        }
        if (linked != null) return fill(new UsersUpdateResEntity(), linked, "restored");
        user.accountTypeID = accountType(req.restoreAccountTypeID);
        user.accountID = req.restoreAccountToken;
        if (req.mujipassportID != null) user.mujipassportID = req.mujipassportID;
        return fill(new UsersUpdateResEntity(), user, "linked");
    }

    UsersDeleteResEntity deleteUser(User user) {
        user.accountTypeID = "0";
        user.accountID = null;
        return fill(new UsersDeleteResEntity(), user);
    }

    WaterSupplyLogRegisterResEntity registerLog(User user, WaterSupplyLogRegisterReqEntity req) {
        if (req == null || req.waterAmount == null || req.waterAmount <= 0) {
            throw new Fail(BAD_REQUEST, "waterAmount must be a positive number of ml");
        }
        WaterSupplyLogEntity log = new WaterSupplyLogEntity();
        log.logID = nextLogID++;
        log.waterAmount = req.waterAmount;
        log.latitude = req.latitude == null ? "" : req.latitude;
        log.longitude = req.longitude == null ? "" : req.longitude;
        log.datetime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        WaterStationEntity station = stationAt(log);
        if (station != null) log.facilityName = station.facilityName;
        user.logs.add(log);

        WaterSupplyLogRegisterResEntity res = new WaterSupplyLogRegisterResEntity();
        res.resultCode = OK;
        res.userID = user.id;
        res.restoreAccountTypeID = Integer.valueOf(user.accountTypeID);
        res.restoreAccountID = user.accountID;
        res.mujipassportID = user.mujipassportID;
        res.lastWaterAmount = log.waterAmount;
        res.lastWaterLatitude = log.latitude;
        res.lastWaterLongitude = log.longitude;
        res.lastWaterStationID = station == null ? null : station.waterStationID;
        return res;
    }

    /**
     * Logs of the days fromdate..todate (inclusive), or of targetdate alone, all yyyyMMdd; newest
     * first, so the days' logs come together. Totals: all of the user's logs, and the asked days.
     */
    WaterSupplyLogGetResEntity logs(User user, Map<String, String> query) {
        String from = day(query.get("fromdate"));
        String to = day(query.get("todate"));
        String target = day(query.get("targetdate"));
        if (target != null) from = to = target;
        List<WaterSupplyLogEntity> matching = new ArrayList<>();
        int total = 0;
        int rangeTotal = 0;
        for (WaterSupplyLogEntity log : user.logs) {
            total += log.waterAmount;
            String logDay = log.datetime.substring(0, 8);
            if ((from == null || logDay.compareTo(from) >= 0) && (to == null || logDay.compareTo(to) <= 0)) {
                matching.add(log);
                rangeTotal += log.waterAmount;
            }
        }
        matching.sort(Comparator.comparing((WaterSupplyLogEntity log) -> log.datetime).thenComparing(log -> log.logID).reversed());

        WaterSupplyLogGetResEntity res = new WaterSupplyLogGetResEntity();
        res.resultCode = OK;
        res.totalWaterAmount = total;
        res.rangeTotalWaterAmount = rangeTotal;
        res.count = matching.size();
        res.logs = page(matching, query);
        return res;
    }

    WaterSupplyLogDeleteResEntity deleteLog(User user, String logID) {
        if (!user.logs.removeIf(log -> log.logID.toString().equals(logID))) {
            throw new Fail(NOT_FOUND, "No supply log " + logID + " for user " + user.id);
        }
        WaterSupplyLogDeleteResEntity res = new WaterSupplyLogDeleteResEntity();
        res.resultCode = OK;
        return res;
    }

    WaterSupplyLogGetAllResEntity allLogs() {
        long total = 0;
        int suppliedUsers = 0;
        for (User user : users.values()) {
            for (WaterSupplyLogEntity log : user.logs) total += log.waterAmount;
            if (!user.logs.isEmpty()) suppliedUsers++;
        }
        WaterSupplyLogGetAllResEntity res = new WaterSupplyLogGetAllResEntity();
        res.resultCode = OK;
        res.totalWaterAmountAll = total;
        res.waterSuppliedUserCount = suppliedUsers;
        return res;
    }

    /** Every station with its distance in metres from latitude/longitude, nearest first, paged. */
    WaterStationsGetAllResEntity stations(Map<String, String> query) {
        double latitude = coordinate(query.get("latitude"));
        double longitude = coordinate(query.get("longitude"));
        List<WaterStationEntity> stations = new ArrayList<>();
        for (WaterStationEntity station : data.waterStations) {
            WaterStationEntity copy = gson.fromJson(gson.toJsonTree(station), WaterStationEntity.class);
            copy.distance = (int) Math.round(metres(latitude, longitude,
                    Double.parseDouble(station.latitude), Double.parseDouble(station.longitude)));
            stations.add(copy);
        }
        stations.sort(Comparator.comparing((WaterStationEntity station) -> station.distance));

        WaterStationsGetAllResEntity res = new WaterStationsGetAllResEntity();
        res.resultCode = OK;
        res.count = stations.size();
        res.waterStations = page(stations, query);
        return res;
    }

    ReportFormGetResEntity reportForm() {
        ReportFormGetResEntity res = new ReportFormGetResEntity();
        res.resultCode = OK;
        res.itemList = data.itemList;
        return res;
    }

    ReportFormRegisterResEntity registerReport(User user, ReportFormRegisterReqEntity req) {
        if (req == null || req.waterStationID == null || req.selected == null || req.selected.isEmpty()) {
            throw new Fail(BAD_REQUEST, "waterStationID and selected are required");
        }
        if (data.waterStations.stream().noneMatch(station -> station.waterStationID.equals(req.waterStationID))) {
            throw new Fail(NOT_FOUND, "No water station " + req.waterStationID);
        }
        for (Integer item : req.selected) {
            if (data.itemList.stream().noneMatch(items -> items.values().stream().anyMatch(map -> map.containsKey(String.valueOf(item))))) {
                throw new Fail(BAD_REQUEST, "No report item " + item);
            }
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("userID", user.id);
        report.put("waterStationID", req.waterStationID);
        report.put("selected", req.selected);
        report.put("datetime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        reports.add(report);
        ReportFormRegisterResEntity res = new ReportFormRegisterResEntity();
        res.resultCode = OK;
        return res;
    }

    // ---- helpers ----

    /** The user of the path, when the API key is that user's. */
    User user(String userID, String apiKey) {
        for (User user : users.values()) {
            if (user.id.toString().equals(userID) && user.apiKey.equals(apiKey)) return user;
        }
        throw new Fail(BAD_AUTH, "Invalid API key for user " + userID);
    }

    void anyUser(String apiKey) {
        if (users.values().stream().noneMatch(user -> user.apiKey.equals(apiKey))) {
            throw new Fail(BAD_AUTH, "Invalid API key");
        }
    }

    User linkedUser(String accountID) {
        if (accountID == null || accountID.isEmpty()) return null;
        for (User user : users.values()) {
            if (accountID.equals(user.accountID)) return user;
        }
        return null;
    }

    static String accountType(String typeID) {
        if ("1".equals(typeID) || "2".equals(typeID)) return typeID;
        throw new Fail(BAD_REQUEST, "restoreAccountTypeID must be 1 or 2");
    }

    <T extends UsersGetResEntity> T fill(T res, User user) {
        res.resultCode = OK;
        res.userID = user.id;
        res.restoreAccountTypeID = user.accountTypeID;
        res.restoreAccountID = user.accountID;
        res.mujipassportID = user.mujipassportID;
        if (!user.logs.isEmpty()) {
            WaterSupplyLogEntity last = user.logs.get(user.logs.size() - 1);
            WaterStationEntity station = stationAt(last);
            res.lastWaterAmount = last.waterAmount;
            res.lastWaterLatitude = last.latitude;
            res.lastWaterLongitude = last.longitude;
            res.lastWaterStationID = station == null ? null : station.waterStationID.toString();
        }
        return res;
    }

    <T extends UsersRegisterResEntity> T fill(T res, User user, String userIDType) {
        fill(res, user);
        res.apiKey = user.apiKey;
        res.userIDType = userIDType;
        return res;
    }

    /** The nearest station within AT_STATION_METRES of the log's coordinates, if any. */
    WaterStationEntity stationAt(WaterSupplyLogEntity log) {
        WaterStationEntity nearest = null;
        try {
            double lat = Double.parseDouble(log.latitude);
            double lon = Double.parseDouble(log.longitude);
            double best = AT_STATION_METRES;
            for (WaterStationEntity station : data.waterStations) {
                double d = metres(lat, lon, Double.parseDouble(station.latitude), Double.parseDouble(station.longitude));
                if (d <= best) {
                    best = d;
                    nearest = station;
                }
            }
        } catch (NumberFormatException noCoordinates) {
            // the supply was made without a location
        }
        return nearest;
    }

    /** Haversine distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double coordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "latitude and longitude must be numbers");
        }
    }

    static String day(String value) {
        if (value == null || value.matches("\\d{8}")) return value;
        throw new Fail(BAD_REQUEST, "Dates must be yyyyMMdd: " + value);
    }

    /** Applies the query's offset and limit (both optional, not negative). */
    static <T> List<T> page(List<T> list, Map<String, String> query) {
        int offset = count(query.get("offset"), 0);
        int limit = count(query.get("limit"), Integer.MAX_VALUE);
        int from = Math.min(offset, list.size());
        return new ArrayList<>(list.subList(from, from + Math.min(limit, list.size() - from)));
    }

    static int count(String value, int otherwise) {
        if (value == null) return otherwise;
        try {
            int n = Integer.parseInt(value);
            if (n >= 0) return n;
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Fail(BAD_REQUEST, "limit and offset must be whole numbers of 0 or more: " + value);
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("resultCode", code);
        res.put("errMessage", message);
        return res;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
