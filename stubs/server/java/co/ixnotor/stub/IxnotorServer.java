// Stands in for the app's API server: an okhttp3 mockwebserver Dispatcher over in-memory state seeded from /seed.json.
package co.ixnotor.stub;

import com.google.gson.*;
import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

/**
 * The staff API. State (users, categories, inquiries, visitors, devices) lives in memory, seeded from /seed.json
 * (dates relative to today: "today-3 09:00", "today+1"); every answer is computed from it and actions change it.
 */
public class IxnotorServer extends Dispatcher {
    static final String ZERO = "0000-00-00 00:00:00";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( (\\d{2}):(\\d{2}))?");
    static final String[] REPORTS = {"inquiry_awaiting_process", "inquiry_awaiting_schedule", "inquiry_billing_pending",
            "inquiry_awaiting_approval", "inquiry_overdue", "inquiry_not_processed_yet", "inquiry_past_its_schedule",
            "inquiry_not_started_yet"};
    static final String[] INQUIRY_PERMISSIONS = {"tenant_chat", "process_inquiry", "cancel_inquiry", "remark", "add_photos",
            "process_work_and_summary", "work_approval_as_tenant", "work_approval_by_building_management"};
    static final String[] PROFILE_PERMISSIONS = {"dashboard_bm", "dashboard_tr", "dashboard_spv", "dashboard_staff",
            "create_internal_work_order"};
    static final String[] DEVICE_FIELDS = {"user_id", "app_name", "app_version", "os_version", "imei", "manufacturer",
            "brand", "model", "time_zone", "locale", "device_token"};
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    // MockWebServer logs every request at INFO; kept here so the quieter level holds.
    static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    static {
        LOG.setLevel(java.util.logging.Level.WARNING);
    }

    private final JsonObject state;
    private final Map<String, Integer> failures = new HashMap<>();
    private volatile MockWebServer server;
    private String prefix = "/";

    /** Loads the seed from the class path ("/seed.json"). */
    public IxnotorServer() {
        InputStream in = IxnotorServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = resolve(new JsonParser().parse(r)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonObject i : list(state, "inquiries")) defaults(i);
        for (String k : new String[]{"visitors", "devices", "categories"}) if (!state.has(k)) state.add(k, new JsonArray());
    }

    /** Serves on the URL's host and port; endpoint paths sit under the URL's path ("http://h:p/api/" -> "/api/profile"). */
    public void start(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        prefix = url.encodedPath().endsWith("/") ? url.encodedPath() : url.encodedPath() + "/";
        server = new MockWebServer();
        server.setDispatcher(this);
        try {
            server.start(InetAddress.getByName(url.host()), url.port());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server. Also Dispatcher.shutdown(), which MockWebServer calls back while stopping: then a no-op. */
    public void shutdown() {
        // The server field is cleared before stopping, so MockWebServer's own call into
        // Dispatcher.shutdown() finds null and returns; in the mockwebserver library,
        // Dispatcher.shutdown() has an empty body.
        MockWebServer s = server;
        server = null;
        if (s == null) return;
        try {
            s.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The signed-in seed user's token. */
    public synchronized String token() {
        return token(s(state, "signed_in"));
    }

    /** The token of the seed user with that id. */
    public synchronized String token(String userId) {
        return s(find("users", "user_id", userId), "token");
    }

    /** A copy of the stored inquiry, or null. */
    public synchronized JsonObject inquiry(String requestId) {
        JsonObject i = find("inquiries", "request_id", requestId);
        return i == null ? null : i.deepCopy();
    }

    /** A copy of the stored visitor, or null. */
    public synchronized JsonObject visitor(String id) {
        JsonObject v = find("visitors", "id", id);
        return v == null ? null : v.deepCopy();
    }

    public synchronized JsonArray devices() {
        return state.getAsJsonArray("devices").deepCopy();
    }

    /** The next request to that endpoint path (e.g. "dashboard/count") answers this HTTP code with "{}". */
    public synchronized void failNext(String path, int code) {
        failures.put(strip(path), code);
    }

    /** How many requests the server has received so far. */
    public int requestCount() {
        MockWebServer s = server;
        return s == null ? 0 : s.getRequestCount();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String p = url.encodedPath();
        if (!p.startsWith(prefix) && !(p + "/").equals(prefix)) return answer(404, no("Not found."));
        String path = strip(p.length() > prefix.length() ? p.substring(prefix.length()) : "");
        Integer code = failures.remove(path);
        if (code != null) return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody("{}");
        String route = req.getMethod() + " " + path;
        String auth = nz(req.getHeader("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        JsonObject user = token.isEmpty() ? null : find("users", "token", token);
        if (user == null) return answer(401, no("Unauthenticated."));
        try {
            return answer(200, handle(route, path, user, params(req, url)));
        } catch (RuntimeException e) {
            return answer(500, obj("success", false, "message", "Server error: " + e));
        }
    }

    private JsonObject handle(String route, String path, JsonObject u, Map<String, String> f) {
        switch (route) {
            case "GET profile": return profile(u);
            case "GET dashboard/count": return counts();
            case "GET dashboard/count-bm":
                return perm(u, "dashboard_bm") ? counts() : no("You have no access to the building management dashboard.");
            case "GET inquiry/scheduled-today": return scheduledToday();
            case "GET inquiry/category": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list(state, "categories")) a.add(pick(c, "type_id", "label_title"));
                return obj("success", true, "data", a);
            }
            case "GET inquiry": return inquiries(u, f, false);
            case "GET inquiry/dashboard": return inquiries(u, f, true);
            case "GET inquiry/detail": {
                JsonObject i = find("inquiries", "request_id", g(f, "inquiry_id"));
                if (i == null || !s(i, "request_type_id").equals(g(f, "type"))) return no("Inquiry not found.");
                return obj("success", true, "data", detail(i, u));
            }
            case "POST inquiry/internal-work-order": return createWorkOrder(u, f);
            case "POST device": return device(f);
            case "GET visitor": return visitors(f);
            case "GET visitor/detail": {
                JsonObject v = find("visitors", "id", g(f, "id"));
                return v == null ? no("Visitor not found.") : obj("success", true, "data", visitorRow(v));
            }
            case "POST visitor": return addVisitor(f);
            case "POST visitor/check-in": case "POST visitor/check-out": case "POST visitor/delete":
                return visitorAction(path.substring("visitor/".length()), f);
            default: return inquiryAction(path.substring("inquiry/".length()), u, f);
        }
    }

    private JsonObject profile(JsonObject u) {
        JsonArray staff = new JsonArray();
        if (!s(u, "staff_id").isEmpty()) staff.add(obj("staff_id", s(u, "staff_id")));
        JsonObject permission = new JsonObject();
        for (String k : PROFILE_PERMISSIONS) permission.addProperty(k, perm(u, k));
        JsonElement loc = u.has("localization") ? u.get("localization").deepCopy() : obj("iso_code", "en", "lang_id", "1");
        JsonObject app = state.getAsJsonObject("app");
        return obj("success", true, "data", obj(
                "user", obj("user_id", s(u, "user_id"), "full_name", s(u, "full_name"), "localization", loc, "staff", staff),
                "permission", permission,
                "latest_staff_android_ver", s(app, "latest_staff_android_ver"),
                "tenant_chat", s(app, "tenant_chat")));
    }

    private JsonObject counts() {
        JsonObject d = new JsonObject();
        for (String r : REPORTS) {
            int n = 0;
            for (JsonObject i : list(state, "inquiries")) if (rule(r, i)) n++;
            d.addProperty(r, String.valueOf(n));
        }
        return obj("success", true, "data", d);
    }

    /** The one rule per report, used by both the counts and the report lists. */
    static boolean rule(String report, JsonObject i) {
        String st = s(i, "status"), sched = s(i, "schedule_time");
        boolean active = active(st);
        switch (report) {
            case "inquiry_not_processed_yet": case "inquiry_awaiting_process": return st.equals("new");
            case "inquiry_awaiting_schedule": return st.equals("received") && sched.isEmpty();
            case "inquiry_not_started_yet":
                if (!active || sched.isEmpty()) return false;
                for (JsonObject a : list(i, "assign_staff_pic")) if (!s(a, "start_date").isEmpty()) return false;
                return true;
            case "inquiry_billing_pending": return billing(i);
            case "inquiry_past_its_schedule":
                return (st.equals("received") || st.equals("in-progress")) && !sched.isEmpty()
                        && time(sched).isBefore(LocalDateTime.now()) && s(i, "inquiry_is_work_done").equals("0");
            case "inquiry_awaiting_approval": return st.equals("in-progress") && s(i, "inquiry_is_work_done").equals("1");
            case "inquiry_overdue":
                return active && Duration.between(time(s(i, "created_at")), LocalDateTime.now()).toMinutes() > 72 * 60;
            default: throw new IllegalArgumentException(report);
        }
    }

    static boolean active(String status) {
        return status.equals("new") || status.equals("received") || status.equals("in-progress");
    }

    static boolean billing(JsonObject i) {
        String pay = s(i, "payment");
        return active(s(i, "status")) && s(i, "inquiry_is_bill").equals("1") && (pay.isEmpty() || pay.equals("none"));
    }

    static boolean finished(JsonObject a) {
        String fin = s(a, "finish_date");
        return !s(a, "start_date").isEmpty() && !fin.isEmpty() && !fin.equals(ZERO);
    }

    /** The all list (GET inquiry) and, with a report, the dashboard's report lists (GET inquiry/dashboard). */
    private JsonObject inquiries(JsonObject u, Map<String, String> f, boolean dashboard) {
        String type = g(f, "request_type_id"), status = g(f, "status"), from = g(f, "start_date"), to = g(f, "end_date"),
                report = dashboard ? g(f, "report") : "";
        if (!report.isEmpty() && !Arrays.asList(REPORTS).contains(report)) return no("Unknown report.");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : list(state, "inquiries")) {
            String day = s(i, "created_at").substring(0, 10);
            if (!report.isEmpty() && !rule(report, i) || !type.isEmpty() && !type.equals(s(i, "request_type_id"))) continue;
            if (!status.isEmpty() && !status.equals("all") && !status.equals(s(i, "status"))) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (attr(g(f, "attr"), i) && creator(g(f, "create_by"), i, u) && matches(g(f, "search"), i)) rows.add(i);
        }
        return page(rows, g(f, "sort"), g(f, "page"));
    }

    private boolean attr(String a, JsonObject i) {
        switch (a) {
            case "": case "all": return true;
            case "spv": return i.getAsJsonArray("assign_spv_pic").size() == 0;
            case "staff": return i.getAsJsonArray("assign_staff_pic").size() == 0;
            case "bill": return billing(i);
            case "workdone": return s(i, "inquiry_is_work_done").equals("1");
            case "showtenant": return s(i, "show_tenant").equals("1");
            case "workreject": return s(i, "work_rejected").equals("1");
            default: return false;
        }
    }

    private boolean creator(String by, JsonObject i, JsonObject u) {
        JsonObject c = find("users", "user_id", s(i, "created_by"));
        boolean tenant = s(c, "role").equals("tenant");
        switch (by) {
            case "": case "all": return true;
            case "self": return s(i, "created_by").equals(s(u, "user_id"));
            case "bm": return c != null && !tenant;
            case "tenant": return tenant;
            default: return false;
        }
    }

    private boolean matches(String q, JsonObject i) {
        if (q.trim().isEmpty()) return true;
        String needle = q.trim().toLowerCase(Locale.ROOT);
        for (String v : new String[]{s(i, "wo_number"), s(i, "description"), requesterName(i), typeName(i)})
            if (v.toLowerCase(Locale.ROOT).contains(needle)) return true;
        return false;
    }

    private JsonObject page(List<JsonObject> rows, String sort, String pageParam) {
        Function<JsonObject, String> key;
        switch (sort.split("\\|")[0]) {
            case "type_name": key = this::typeName; break;
            case "pref_time": key = i -> s(i, "schedule_time"); break;
            case "requester_name": key = this::requesterName; break;
            default: key = i -> s(i, "updated_at");
        }
        Comparator<JsonObject> c = Comparator.comparing(key, String.CASE_INSENSITIVE_ORDER)
                .thenComparingInt(i -> toInt(s(i, "request_id"), 0));
        rows.sort(c.reversed());
        int page = Math.max(1, toInt(pageParam, 1)), last = Math.max(1, (rows.size() + 9) / 10);
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * 10; k < Math.min(rows.size(), page * 10); k++) {
            JsonObject i = rows.get(k);
            JsonObject row = pick(i, "request_id", "request_type_id", "wo_number", "status", "updated_at");
            row.addProperty("pref_time", s(i, "schedule_time"));
            data.add(named(i, row));
        }
        return obj("success", true, "current_page", page, "last_page", last, "data", data);
    }

    private JsonObject scheduledToday() {
        String today = LocalDate.now().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : list(state, "inquiries"))
            if (active(s(i, "status")) && s(i, "schedule_time").startsWith(today)) rows.add(i);
        rows.sort(Comparator.comparing((JsonObject i) -> s(i, "schedule_time")).thenComparingInt(i -> toInt(s(i, "request_id"), 0)));
        JsonArray data = new JsonArray();
        for (JsonObject i : rows)
            data.add(named(i, pick(i, "request_id", "request_type_id", "wo_number", "status", "schedule_time")));
        return obj("success", true, "data", data);
    }

    /** Adds the row's type_name and requester_name. */
    private JsonObject named(JsonObject i, JsonObject row) {
        row.addProperty("type_name", typeName(i));
        row.addProperty("requester_name", requesterName(i));
        return row;
    }

    private String typeName(JsonObject i) {
        return s(find("categories", "type_id", s(i, "request_type_id")), "label_title");
    }

    private String requesterName(JsonObject i) {
        return s(find("users", "user_id", s(i, "requester_id")), "full_name");
    }

    private JsonObject detail(JsonObject i, JsonObject u) {
        JsonObject d = i.deepCopy();
        String created = s(i, "created_at"), type = s(i, "request_type_id");
        d.addProperty("diff_hour", since(created));
        JsonObject p = new JsonObject(), own = u.getAsJsonObject("inquiry_permissions"), over = i.getAsJsonObject("permissions");
        for (String k : INQUIRY_PERMISSIONS)
            p.addProperty(k, over != null && over.has(k) ? over.get(k).getAsBoolean() : own == null || !own.has(k) || own.get(k).getAsBoolean());
        d.add("permissions", p);
        d.add("assign_staff_pic", people(i, "assign_staff_pic"));
        d.add("assign_spv_pic", people(i, "assign_spv_pic"));
        d.add("request_type", obj("name", typeName(i)));
        d.add("request_detail_type", obj("parent", s(i, "detail_type")));
        if (!type.equals("9")) d.add("facility_booking", new JsonArray());
        d.add("public_area", type.equals("19") && i.has("public_area") ? i.get("public_area").deepCopy() : JsonNull.INSTANCE);
        JsonObject r = find("users", "user_id", s(i, "requester_id"));
        d.add("requester", obj("user_id", s(r, "user_id"), "full_name", s(r, "full_name"), "unit_number", s(r, "unit_number"),
                "date", created.substring(0, 10), "time", created.substring(11, 16), "tenant", s(r, "tenant")));
        JsonArray area = new JsonArray();
        for (JsonElement e : i.getAsJsonArray("area")) area.add(obj("name", e.getAsString()));
        d.add("area", area);
        return d;
    }

    private JsonArray people(JsonObject i, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list(i, key)) {
            JsonObject c = a.deepCopy(), su = find("users", "staff_id", s(a, "staff_id"));
            c.add("assign_staff_pic_detail", obj("user", obj("user_id", s(su, "user_id"), "full_name", s(su, "full_name"))));
            out.add(c);
        }
        return out;
    }

    static String since(String created) {
        long min = Math.max(0, Duration.between(time(created), LocalDateTime.now()).toMinutes());
        if (min < 60) return plural(min, "minute");
        return min < 24 * 60 ? plural(min / 60, "hour") : plural(min / (24 * 60), "day");
    }

    static String plural(long n, String unit) { return n + " " + unit + (n == 1 ? "" : "s"); }

    private JsonObject inquiryAction(String action, JsonObject u, Map<String, String> f) {
        JsonObject i = find("inquiries", "request_id", g(f, "inquiry_id"));
        String type = g(f, "type");
        if (i == null || !type.isEmpty() && !type.equals(s(i, "request_type_id"))) return fail("Inquiry not found.");
        String st = s(i, "status"), text = g(f, "text").trim(), remark = g(f, "remark").trim(), now = now();
        boolean open = st.equals("received") || st.equals("in-progress"), anyFinished = false;
        JsonObject mine = null;
        for (JsonObject a : list(i, "assign_staff_pic")) {
            if (!s(u, "staff_id").isEmpty() && s(a, "staff_id").equals(s(u, "staff_id"))) mine = a;
            anyFinished |= finished(a);
        }
        if (action.matches("start-work|finish-work|work-summary|approve-work|tenant-.*") && !open)
            return fail("The inquiry is not received or in progress.");
        if (action.matches("start-work|finish-work") && mine == null) return fail("You are not assigned to this inquiry.");
        if (action.matches("work-summary|approve-work") && !anyFinished) return fail("No assigned staff has finished the work yet.");
        if (action.matches("tenant-.*") && !s(i, "inquiry_is_work_done").equals("1")) return fail("The work has not been handed over yet.");
        String msg;
        switch (action) {
            case "process":
                if (!st.equals("new")) return fail("Only a new inquiry can be processed.");
                msg = set(i, "Inquiry processed.", "status", "received");
                break;
            case "cancel":
                if (text.isEmpty()) return fail("A reason is required to cancel the inquiry.");
                if (!active(st)) return fail("Only an open inquiry can be cancelled.");
                msg = set(i, "Inquiry cancelled.", "status", "cancelled", "cancel_reason", text);
                break;
            case "start-work":
                if (!s(mine, "start_date").isEmpty()) return fail("Work has already started.");
                set(mine, "", "start_date", now, "finish_date", ZERO);
                msg = set(i, "Work started.", "status", "in-progress");
                break;
            case "finish-work":
                if (text.isEmpty()) return fail("A description of the work is required.");
                if (s(mine, "start_date").isEmpty()) return fail("Work has not started yet.");
                if (finished(mine)) return fail("Work is already finished.");
                set(mine, "", "finish_date", now);
                msg = set(i, "Work finished.", "work_text", text, "work_note", g(f, "note"));
                break;
            case "work-summary":
                if (text.isEmpty()) return fail("A work summary is required.");
                boolean tenant = s(i, "show_tenant").equals("1");
                if (tenant) i.addProperty("inquiry_is_work_done", "1");
                msg = set(i, tenant ? "Work summary sent to the tenant." : "Work summary saved.",
                        "work_summary", text, "work_summary_note", g(f, "note"));
                break;
            case "approve-work":
                if (!s(i, "show_tenant").equals("0")) return fail("The tenant approves this work.");
                msg = set(i, "Work approved.", "status", "completed", "inquiry_is_work_done", "1");
                break;
            case "tenant-approve":
                if (!s(i, "show_tenant").equals("1")) return fail("Building management approves this work.");
                msg = set(i, "Work approved for the tenant.", "status", "completed", "tenant_remark", remark);
                break;
            case "tenant-reject":
                if (remark.isEmpty()) return fail("A remark is required to reject the work.");
                msg = set(i, "Work rejected for the tenant.", "inquiry_is_work_done", "0", "work_rejected", "1", "tenant_remark", remark);
                break;
            case "remark":
                String urgent = g(f, "urgent"), payment = g(f, "payment");
                if (!remark.matches("none|request|complaint") || !urgent.matches("none|urgent") || !payment.matches("none|invoice|cash"))
                    return fail("Remark must be none/request/complaint, urgent none/urgent, payment none/invoice/cash.");
                set(i, "", "remark", remark, "urgent", urgent, "payment", payment, "updated_at", now);
                return obj("success", true, "status", "ok");
            case "note":
                if (g(f, "note").trim().isEmpty()) return fail("A note is required.");
                i.getAsJsonArray("notes").add(obj("note", g(f, "note"), "client_status", g(f, "client_status"), "value", g(f, "value"),
                        "timestamp", g(f, "timestamp"), "user_id", s(u, "user_id"), "full_name", s(u, "full_name"), "created_at", now));
                msg = "Note added.";
                break;
            case "attachment":
                if (toInt(g(f, "attachment.size"), 0) <= 0) return fail("An attachment file is required.");
                i.getAsJsonArray("attachments").add(obj("size", toInt(g(f, "attachment.size"), 0),
                        "note", g(f, "note"), "timestamp", g(f, "timestamp"), "user_id", s(u, "user_id"), "created_at", now));
                msg = "Attachment added.";
                break;
            default: throw new IllegalStateException(action);
        }
        i.addProperty("updated_at", now);
        return ok(msg);
    }

    /** Sets string fields (key, value, ...) on o and returns message. */
    static String set(JsonObject o, String message, String... kv) {
        for (int k = 0; k < kv.length; k += 2) o.addProperty(kv[k], kv[k + 1]);
        return message;
    }

    private JsonObject createWorkOrder(JsonObject u, Map<String, String> f) {
        String type = g(f, "request_type_id"), description = g(f, "description").trim(), now = now();
        if (!perm(u, "create_internal_work_order")) return fail("You may not create an internal work order.");
        JsonObject category = find("categories", "type_id", type);
        if (category == null) return fail("Unknown category.");
        if (description.isEmpty()) return fail("A description is required.");
        int wo = 0;
        for (JsonObject i : list(state, "inquiries")) wo = Math.max(wo, toInt(s(i, "wo_number").replaceAll("\\D", ""), 0));
        JsonObject i = obj("request_id", nextId("inquiries", "request_id"), "request_type_id", type, "wo_number", String.format("WO-%04d", wo + 1),
                "status", "new", "description", description, "detail_type", "Internal work order", "created_by", s(u, "user_id"),
                "requester_id", s(u, "user_id"), "created_at", now, "updated_at", now, "show_tenant", "0", "inquiry_is_bill", "0");
        defaults(i);
        if (type.equals("9")) i.getAsJsonArray("facility_booking").add(obj("facility_name", s(category, "label_title")));
        state.getAsJsonArray("inquiries").add(i);
        return ok("Internal work order " + s(i, "wo_number") + " created.");
    }

    private JsonObject device(Map<String, String> f) {
        JsonObject d = new JsonObject();
        for (String k : DEVICE_FIELDS) d.addProperty(k, g(f, k));
        d.addProperty("updated_at", now());
        state.getAsJsonArray("devices").add(d);
        return ok("Device saved.");
    }

    private JsonObject visitors(Map<String, String> f) {
        String status = g(f, "status"), q = g(f, "filter").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : list(state, "visitors")) {
            String st = s(v, "status");
            boolean ok = status.isEmpty() || (status.equals("upcoming") ? st.equals("upcoming") || st.equals("checkin") : st.equals(status));
            if (ok && s(v, "name").toLowerCase(Locale.ROOT).contains(q)) rows.add(v);
        }
        rows.sort(Comparator.comparing((JsonObject v) -> s(v, "visit_date")).thenComparingInt(v -> toInt(s(v, "id"), 0)));
        int page = Math.max(1, toInt(g(f, "page"), 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * 10; k < Math.min(rows.size(), page * 10); k++) data.add(visitorRow(rows.get(k)));
        return obj("success", true, "data", obj("current_page", page, "last_page", Math.max(1, (rows.size() + 9) / 10), "data", data));
    }

    private static JsonObject visitorRow(JsonObject v) { return pick(v, "id", "type", "name", "visit_date", "status"); }

    private JsonObject visitorAction(String action, Map<String, String> f) {
        JsonObject v = find("visitors", "id", g(f, "id"));
        if (v == null) return fail("Visitor not found.");
        switch (action) {
            case "check-in":
                if (!s(v, "status").equals("upcoming")) return fail("Only an upcoming visitor can check in.");
                return ok(set(v, "Visitor checked in.", "status", "checkin", "checkin_at", now()));
            case "check-out":
                if (!s(v, "status").equals("checkin")) return fail("Only a checked-in visitor can check out.");
                return ok(set(v, "Visitor checked out.", "status", "checkout", "checkout_at", now()));
            default:
                state.getAsJsonArray("visitors").remove(v);
                return ok("Visitor deleted.");
        }
    }

    private JsonObject addVisitor(Map<String, String> f) {
        String name = g(f, "name").trim(), date = g(f, "visit_date").trim();
        if (name.isEmpty()) return fail("A name is required.");
        try {
            date = LocalDate.parse(date).toString();
        } catch (DateTimeParseException e) {
            return fail("A visit date (yyyy-MM-dd) is required.");
        }
        JsonObject v = obj("id", nextId("visitors", "id"), "type", "guest", "name", name, "visit_date", date, "status", "upcoming",
                "created_at", now());
        state.getAsJsonArray("visitors").add(v);
        return ok("Visitor added.");
    }

    private static Map<String, String> params(RecordedRequest req, HttpUrl url) {
        Map<String, String> m = new HashMap<>();
        String ct = nz(req.getHeader("Content-Type"));
        byte[] body = req.getBody().readByteArray();
        HttpUrl q = !ct.startsWith("application/x-www-form-urlencoded") ? url  // a form body decodes as a query string
                : url.newBuilder().encodedQuery(new String(body, StandardCharsets.UTF_8)).build();
        for (String n : q.queryParameterNames()) m.put(n, nz(q.queryParameter(n)));
        if (ct.startsWith("multipart/form-data")) multipart(body, ct, m);
        return m;
    }

    /** Text parts become fields; a file part "x" becomes x.size. */
    static void multipart(byte[] body, String contentType, Map<String, String> m) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + b.group(1)))) {
            if (part.startsWith("--")) break;
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (headers.contains("filename=")) {
                m.put(name.group(1) + ".size", String.valueOf(content.length()));
            } else {
                m.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private String nextId(String collection, String field) {
        int max = 0;
        for (JsonObject o : list(state, collection)) max = Math.max(max, toInt(s(o, field), 0));
        return String.valueOf(max + 1);
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonObject o : list(state, collection)) if (s(o, field).equals(value)) return o;
        return null;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static void defaults(JsonObject i) {
        String[][] d = {{"description", ""}, {"detail_type", ""}, {"schedule_time", ""}, {"urgent", "none"}, {"remark", "none"},
                {"payment", "none"}, {"show_tenant", "1"}, {"inquiry_is_bill", "0"}, {"inquiry_is_work_done", "0"},
                {"work_rejected", "0"}, {"requester_id", s(i, "created_by")}, {"updated_at", s(i, "created_at")}};
        for (String[] kv : d) if (!i.has(kv[0])) i.addProperty(kv[0], kv[1]);
        for (String k : new String[]{"assign_staff_pic", "assign_spv_pic", "area", "facility_booking", "notes", "attachments"})
            if (!i.has(k)) i.add(k, new JsonArray());
        for (String k : new String[]{"assign_staff_pic", "assign_spv_pic"}) {
            for (JsonObject a : list(i, k)) for (String[] kv : new String[][]{{"pic", "0"}, {"start_date", ""}, {"finish_date", ZERO}})
                if (!a.has(kv[0])) a.addProperty(kv[0], kv[1]);
        }
    }

    /** Resolves "today[+-N][ HH:mm]" strings to "yyyy-MM-dd[ HH:mm:ss]" throughout the seed. */
    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, resolve(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
                return new JsonPrimitive(m.group(2) == null ? d.toString()
                        : d.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))).format(DT));
            }
        }
        return e;
    }

    private static boolean perm(JsonObject u, String k) {
        JsonObject p = u.getAsJsonObject("permission");
        return p != null && p.has(k) && p.get(k).getAsBoolean();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String g(Map<String, String> f, String k) { return nz(f.get(k)); }

    static String nz(String v) { return v == null ? "" : v; }

    static int toInt(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String strip(String path) { return path.replaceAll("^/+|/+$", ""); }

    static String now() { return LocalDateTime.now().format(DT); }

    static LocalDateTime time(String v) { return LocalDateTime.parse(v, DT); }

    /** The named fields of o, as strings. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, s(o, k));
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static JsonObject no(String message) { return obj("success", false, "message", message); }

    static JsonObject ok(String message) { return obj("success", true, "status", "ok", "message", message); }

    static JsonObject fail(String message) { return obj("success", false, "status", "failed", "message", message); }

    static MockResponse answer(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
