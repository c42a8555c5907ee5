/*
 * Stands in for the app's production backend (the server behind ApiInterface): a small working
 * replacement on the loopback interface, built on the JDK's HttpServer and Gson. Paths live under
 * tenant/t/, every reply is the envelope {"resultCode":200,"msg":"...","data":...} computed from
 * in-memory state, seeded from /backend/seed.json on the class path. A missing, unknown or
 * logged-out "token" header is answered 203. The production plan and the school orders of a
 * delivery date are copied from the seed the first time that date is asked for.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String PREFIX = "/tenant/t/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    /** Cancelled (99) and deleted (999) order lines count nowhere unless asked for by status. */
    private static final Set<Integer> DEAD_ORDER = new HashSet<>(Arrays.asList(99, 999));

    private final HttpServer server;
    private final ExecutorService pool;
    private final Seed seed;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Day> days = new HashMap<>();
    private final Map<String, Item> itemsById = new HashMap<>();
    private final Map<String, Line> linesById = new HashMap<>();
    private String customDateManufacture;
    private boolean verbose;

    // ---- seed model (field names as in seed.json) ----
    static class Seed {
        Tenant tenant; List<User> users; List<Warehouse> warehouses; List<ProductionLine> productionLines;
        List<Category> categories; List<Item> plan; List<Meal> meals; List<ShippingTime> shippingTimes;
        List<School> schools; ProcessSetting productionProcessSetting; JsonObject operationSetting;
    }
    static class Tenant { String tenantId, tenantCode, companyName; }
    static class User { String employeeId, employeeAccount, password, realName; List<String> warehouseIds; transient String md5; }
    static class Warehouse { String warehouseId, warehouseName, address; }
    static class ProductionLine { String productionLineId, lineName; }
    static class Category { String productCategoryId, categoryName; int statusId = 1; List<Category> children = new ArrayList<>(); }
    static class Material { String materialProductSkuId, materialProductName, materialSkuUnit; BigDecimal perUnit; }
    static class Item {
        String bomId, productSkuId, productName, skuUnit, productionLineId, firstCategoryId, secondCategoryId, remark;
        int processLevel; BigDecimal productionQuantity, processedQuantity = BigDecimal.ZERO; boolean finished;
        List<Material> materials = new ArrayList<>();
        transient String productionProcessId, deliveryDate;
    }
    static class Meal { String productSkuId, productName, skuName, skuUnitName; BigDecimal price; }
    static class ShippingTime { String tenantShippingTimeId, title, startTime, endTime; int statusId = 1; String statusText = "启用"; }
    static class School { String schoolId, schoolName, aliasName, basket, address, principal, principalMobile; List<Grade> grades = new ArrayList<>(); }
    static class Grade { String gradeId, gradeName, basket; List<Clazz> classes = new ArrayList<>(); }
    static class Clazz { String classId, className, basket; List<Student> students = new ArrayList<>(); }
    static class Student { String customerEmployeeId, realName; List<Order> orders = new ArrayList<>(); }
    static class Order { String id, productSkuId, shippingTimeId, allergyRemark; int count = 1; int statusId = 30; }
    static class ProcessSetting {
        boolean bomProcessLevelOneSwitch, bomProcessLevelTwoSwitch, bomProcessLevelThreeSwitch;
        String bomProcessLevelOneText, bomProcessLevelTwoText, bomProcessLevelThreeText;
    }

    // ---- runtime state ----
    static class Session { final User user; String warehouseId; Session(User u) { user = u; warehouseId = u.warehouseIds.get(0); } }
    static class Day { final List<Item> items = new ArrayList<>(); final List<Line> lines = new ArrayList<>(); }
    static class Line {
        String id; School school; Grade grade; Clazz clazz; Student student; Order order; Meal meal; boolean marked;
        int finished() { return marked ? order.count : 0; }
    }
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        for (User u : seed.users) u.md5 = md5(u.password);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.verbose = true;
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.getPort() + "/ (tenant "
                + s.seed.tenant.tenantCode + ", user " + s.seed.users.get(0).employeeAccount + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply;
        int http = 200;
        try {
            if (!path.startsWith(PREFIX)) throw new ApiError(404, "接口不存在: " + path);
            Map<String, String> p = params(ex);
            Object data;
            synchronized (this) {
                data = route(path.substring(PREFIX.length()), ex.getRequestHeaders().getFirst("token"), p);
            }
            reply = envelope(200, "操作成功", data);
        } catch (ApiError e) {
            if (e.code == 404) http = 404;
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = envelope(500, "服务器错误: " + e, null);
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.get("resultCode"));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) decode(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private Object route(String path, String token, Map<String, String> p) {
        if (path.equals("guest/login")) return login(p);
        Session s = token == null ? null : sessions.get(token);
        if (s == null) throw new ApiError(203, "登录已失效，请重新登录");
        switch (path) {
            case "user/logout": sessions.remove(token); return true;
            case "warehouse/currentEmployeeWarehouseList": {
                List<Warehouse> list = new ArrayList<>();
                for (String id : s.user.warehouseIds) list.add(warehouse(id));
                return list;
            }
            case "warehouse/getCurrentWarehouse": return warehouse(s.warehouseId);
            case "warehouse/change": {
                String id = p.get("warehouseId");
                if (!s.user.warehouseIds.contains(id)) throw new ApiError(201, "无权使用该仓库");
                s.warehouseId = id;
                return true;
            }
            case "productionLine/list": return seed.productionLines;
            case "productionProcess/product/listProductionProcessProdFullCategorys": return categoryCounts(matching(p, false));
            case "productionProcess/product/groupList": {
                List<Object> out = new ArrayList<>();
                for (Item i : matching(p, true)) out.add(group(i));
                return out;
            }
            case "productionProcess/product/listProductionProcessProdProgress": {
                List<Object> out = new ArrayList<>();
                List<Item> items = day(date(p.get("deliveryDate"))).items;
                for (int level = 1; level <= 3; level++) {
                    int[] c = count(items, level);
                    out.add(map("processLevelId", level, "processLevelText", levelText(level), "count", c[0], "finishCount", c[1]));
                }
                return out;
            }
            case "productionProcess/product/process": {
                Item i = item(p);
                BigDecimal q = decimal(p.get("completedQuantity"));
                if (q.signum() < 0) throw new ApiError(201, "加工数量不能小于0");
                i.processedQuantity = q;
                i.finished = Boolean.parseBoolean(p.get("finished"));
                return group(i);
            }
            case "productionProcess/product/resetProcess": {
                Item i = item(p);
                i.processedQuantity = BigDecimal.ZERO;
                i.finished = false;
                return group(i);
            }
            case "order/listSellOrderProductCentralKitchenSchoolData": return schoolData(p);
            case "order/updateIsMarking": return mark(p);
            case "setting/operation/getOperationSetting": {
                JsonObject o = seed.operationSetting.deepCopy();
                o.add("tenantShippingTimes", GSON.toJsonTree(seed.shippingTimes));
                return o;
            }
            case "setting/productionProcess/getProductionProcessSetting": return seed.productionProcessSetting;
            case "setting/production/saveCustomDateManufacture":
                customDateManufacture = date(p.get("customDateManufacture"));
                return true;
            case "setting/production/getCustomDateManufacture": return customDateManufacture;
            case "report/productionProcess/projectionScreen": {
                LocalDate today = LocalDate.now();
                Map<String, Object> screen = screen(today);
                screen.put("yesterday", screen(today.minusDays(1)));
                return screen;
            }
            case "product/category/tree": return categoryTree(seed.categories, p.get("status"));
            case "school/list": return schools(p);
            default: throw new ApiError(404, "接口不存在: " + path);
        }
    }

    // ---- login and warehouses ----
    private Object login(Map<String, String> p) {
        String code = p.get("tenantCode"), account = p.get("employeeAccount"), pwd = p.get("passWord");
        if (blank(code) || blank(account) || blank(pwd)) throw new ApiError(201, "租户编码、账号和密码不能为空");
        if (!seed.tenant.tenantCode.equals(code.trim())) throw new ApiError(201, "租户不存在");
        User user = null;
        for (User u : seed.users) if (u.employeeAccount.equals(account.trim())) user = u;
        if (user == null || !user.md5.equalsIgnoreCase(pwd)) throw new ApiError(201, "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user));
        return map("token", token, "tenantId", seed.tenant.tenantId, "tenantCode", seed.tenant.tenantCode,
                "employeeId", user.employeeId, "employeeAccount", user.employeeAccount, "realName", user.realName,
                "companyName", seed.tenant.companyName);
    }

    private Warehouse warehouse(String id) {
        for (Warehouse w : seed.warehouses) if (w.warehouseId.equals(id)) return w;
        throw new ApiError(201, "仓库不存在");
    }

    // ---- the day's state ----
    private Day day(String date) {
        Day d = days.get(date);
        if (d != null) return d;
        d = new Day();
        String tag = date.replace("-", "");
        for (Item t : seed.plan) {
            Item i = GSON.fromJson(GSON.toJson(t), Item.class);
            i.deliveryDate = date;
            i.productionProcessId = tag + "-" + t.bomId;
            d.items.add(i);
            itemsById.put(i.productionProcessId, i);
        }
        for (School s : seed.schools) for (Grade g : s.grades) for (Clazz c : g.classes) for (Student st : c.students) {
            for (Order o : st.orders) {
                Line l = new Line();
                l.id = o.id + "-" + tag;
                l.school = s; l.grade = g; l.clazz = c; l.student = st; l.order = o;
                for (Meal m : seed.meals) if (m.productSkuId.equals(o.productSkuId)) l.meal = m;
                d.lines.add(l);
                linesById.put(l.id, l);
            }
        }
        days.put(date, d);
        return d;
    }

    // ---- production process ----
    private List<Item> matching(Map<String, String> p, boolean byCategory) {
        Integer level = level(p.get("processLevel"));
        String status = p.get("processStatus"), keyWord = p.get("keyWord"), line = p.get("productionLineId");
        String first = p.get("firstCategoryId"), second = p.get("secondCategoryId");
        if (!blank(status) && !status.equals("FINISHED") && !status.equals("UNFINISHED")) throw new ApiError(201, "加工状态不正确: " + status);
        List<Item> out = new ArrayList<>();
        for (Item i : day(date(p.get("deliveryDate"))).items) {
            if (level != null && i.processLevel != level) continue;
            if (!blank(status) && i.finished != status.equals("FINISHED")) continue;
            if (!blank(line) && !line.equals(i.productionLineId)) continue;
            if (!blank(keyWord) && !i.productName.toLowerCase().contains(keyWord.trim().toLowerCase())) continue;
            if (byCategory && !blank(first) && !first.equals(i.firstCategoryId)) continue;
            if (byCategory && !blank(second) && !second.equals(i.secondCategoryId)) continue;
            out.add(i);
        }
        return out;
    }

    /** First-level categories holding matching items, each with its second-level children that hold some. */
    private List<Object> categoryCounts(List<Item> items) {
        List<Object> out = new ArrayList<>();
        for (Category c : seed.categories) {
            List<Item> in = new ArrayList<>();
            for (Item i : items) if (c.productCategoryId.equals(i.firstCategoryId)) in.add(i);
            if (in.isEmpty()) continue;
            List<Object> children = new ArrayList<>();
            for (Category k : c.children) {
                List<Item> sub = new ArrayList<>();
                for (Item i : in) if (k.productCategoryId.equals(i.secondCategoryId)) sub.add(i);
                int[] n = count(sub, null);
                if (n[0] > 0) children.add(map("productCategoryId", k.productCategoryId, "categoryName", k.categoryName, "count", n[0], "finishCount", n[1]));
            }
            int[] n = count(in, null);
            out.add(map("productCategoryId", c.productCategoryId, "categoryName", c.categoryName, "count", n[0], "finishCount", n[1], "children", children));
        }
        return out;
    }

    private Map<String, Object> group(Item i) {
        List<Object> materials = new ArrayList<>();
        for (Material m : i.materials) {
            materials.add(map("materialProductSkuId", m.materialProductSkuId, "materialProductName", m.materialProductName,
                    "materialSkuUnit", m.materialSkuUnit, "orderIndex", materials.size(), "productionQuantity", plain(i.productionQuantity),
                    "materialQuantity", plain(m.perUnit.multiply(i.productionQuantity)), "materialBomId", i.bomId, "pppId", i.productionProcessId));
        }
        return map("productionProcessId", i.productionProcessId, "bomId", i.bomId, "deliveryDate", i.deliveryDate,
                "processLevelId", i.processLevel, "processLevelText", levelText(i.processLevel),
                "processStatusId", i.finished ? 1 : 0, "processStatusText", i.finished ? "已完成" : "未完成",
                "productSkuId", i.productSkuId, "productName", i.productName, "skuUnit", i.skuUnit,
                "productionQuantity", plain(i.productionQuantity), "processedQuantity", plain(i.processedQuantity),
                "completedQuantity", plain(i.processedQuantity), "productionLineId", i.productionLineId,
                "remark", i.remark, "statusId", 1, "materialSkus", materials);
    }

    private Item item(Map<String, String> p) {
        Item i = itemsById.get(p.get("productionProcessId"));
        if (i == null || !i.bomId.equals(p.get("bomId"))) throw new ApiError(201, "生产任务不存在");
        return i;
    }

    /** {all, finished} of the items at that level (any level when null). */
    private static int[] count(List<Item> items, Integer level) {
        int[] n = new int[2];
        for (Item i : items) {
            if (level != null && i.processLevel != level) continue;
            n[0]++;
            if (i.finished) n[1]++;
        }
        return n;
    }

    private String levelText(int level) {
        ProcessSetting s = seed.productionProcessSetting;
        return level == 1 ? s.bomProcessLevelOneText : level == 2 ? s.bomProcessLevelTwoText : s.bomProcessLevelThreeText;
    }

    private static Integer level(String name) {
        if (blank(name)) return null;
        switch (name) {
            case "ONE": return 1;
            case "TWO": return 2;
            case "THREE": return 3;
            default: throw new ApiError(201, "加工工序不正确: " + name);
        }
    }

    // ---- school orders (third station, label mode) ----
    private List<Object> schoolData(Map<String, String> p) {
        Day d = day(date(p.get("deliveryDate")));
        String schoolId = p.get("schoolId"), gradeId = p.get("gradeId"), classId = p.get("classId"), shipping = p.get("shippingTimeId");
        Set<Integer> statuses = null;
        if (!blank(p.get("orderStatuses"))) {
            statuses = new HashSet<>();
            for (String id : p.get("orderStatuses").split(",")) statuses.add(Integer.parseInt(id.trim()));
        }
        List<Line> lines = new ArrayList<>();
        for (Line l : d.lines) {
            if (!blank(schoolId) && !schoolId.equals(l.school.schoolId)) continue;
            if (!blank(gradeId) && !gradeId.equals(l.grade.gradeId)) continue;
            if (!blank(classId) && !classId.equals(l.clazz.classId)) continue;
            if (!blank(shipping) && !shipping.equals(l.order.shippingTimeId)) continue;
            if (statuses == null ? DEAD_ORDER.contains(l.order.statusId) : !statuses.contains(l.order.statusId)) continue;
            lines.add(l);
        }
        List<Object> out = new ArrayList<>();
        for (School s : seed.schools) {
            List<Object> classes = new ArrayList<>();
            for (Grade g : s.grades) for (Clazz c : g.classes) {
                List<Object> skus = new ArrayList<>();
                for (Meal m : seed.meals) {
                    List<Object> students = new ArrayList<>();
                    for (Student st : c.students) {
                        List<Line> mine = new ArrayList<>();
                        for (Line l : lines) if (l.student == st && l.meal == m) mine.add(l);
                        if (mine.isEmpty()) continue;
                        List<Object> orders = new ArrayList<>();
                        for (Line l : mine) orders.add(map("sellOrderProductId", l.id, "schoolId", s.schoolId, "gradeId", g.gradeId,
                                "classId", c.classId, "customerEmployeeId", st.customerEmployeeId, "productSkuId", m.productSkuId,
                                "productName", m.productName, "skuName", m.skuName, "skuUnitName", m.skuUnitName,
                                "allergyRemark", l.order.allergyRemark, "skuCount", l.order.count, "prodCount", l.order.count,
                                "prodFinishCount", l.finished()));
                        int[] n = tally(mine);
                        students.add(map("customerEmployeeId", st.customerEmployeeId, "employee", map("customerEmployeeId", st.customerEmployeeId,
                                "realName", st.realName, "schoolId", s.schoolId, "gradeId", g.gradeId, "classId", c.classId, "statusId", 1),
                                "skuCount", (double) n[0], "prodCount", n[0], "prodFinishCount", n[1], "datas", orders));
                    }
                    if (students.isEmpty()) continue;
                    int[] n = tally(lines, s, c, m);
                    skus.add(map("productSkuId", m.productSkuId, "productName", m.productName, "skuName", m.skuName, "skuUnitName", m.skuUnitName,
                            "skuCount", n[0], "prodCount", n[0], "prodFinishCount", n[1], "datas", students));
                }
                if (skus.isEmpty()) continue;
                int[] n = tally(lines, s, c, null);
                classes.add(map("gradeId", g.gradeId, "schoolGrade", gradeBean(g),
                        "classId", c.classId, "schoolClass", classBean(c),
                        "prodCount", n[0], "prodFinishCount", n[1], "datas", skus));
            }
            if (classes.isEmpty()) continue;
            int[] n = tally(lines, s, null, null);
            out.add(map("schoolId", s.schoolId, "school", schoolBean(s), "prodCount", n[0], "prodFinishCount", n[1], "datas", classes));
        }
        return out;
    }

    /** {portions, marked portions} of the lines of that school, class and meal (null matches any). */
    private static int[] tally(List<Line> lines, School s, Clazz c, Meal m) {
        List<Line> some = new ArrayList<>();
        for (Line l : lines) if (l.school == s && (c == null || l.clazz == c) && (m == null || l.meal == m)) some.add(l);
        return tally(some);
    }

    private static int[] tally(List<Line> lines) {
        int[] n = new int[2];
        for (Line l : lines) { n[0] += l.order.count; n[1] += l.finished(); }
        return n;
    }

    private Object mark(Map<String, String> p) {
        String ids = p.get("sellOrderProductIds"), isMarking = p.get("isMarking");
        if (blank(ids)) throw new ApiError(201, "请选择要标记的订单");
        if (blank(isMarking)) throw new ApiError(201, "缺少标记状态");
        List<Line> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            Line l = linesById.get(id.trim());
            if (l == null) throw new ApiError(201, "订单商品不存在: " + id);
            found.add(l);
        }
        for (Line l : found) l.marked = Boolean.parseBoolean(isMarking);
        return found.size();
    }

    private static Map<String, Object> schoolBean(School s) {
        return map("schoolId", s.schoolId, "schoolName", s.schoolName, "aliasName", s.aliasName, "basket", s.basket,
                "address", s.address, "principal", s.principal, "principalMobile", s.principalMobile, "statusId", 1);
    }

    private static Map<String, Object> gradeBean(Grade g) {
        return map("gradeId", g.gradeId, "gradeName", g.gradeName, "basket", g.basket, "statusId", 1);
    }

    private static Map<String, Object> classBean(Clazz c) {
        return map("classId", c.classId, "className", c.className, "basket", c.basket, "statusId", 1);
    }

    private Object schools(Map<String, String> p) {
        int page = blank(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
        int size = blank(p.get("pageSize")) ? 10 : Integer.parseInt(p.get("pageSize"));
        if (page < 1 || size < 1) throw new ApiError(201, "分页参数不正确");
        int total = seed.schools.size();
        List<Object> result = new ArrayList<>();
        for (School s : seed.schools.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size))) {
            List<Object> relations = new ArrayList<>();
            for (Grade g : s.grades) for (Clazz c : g.classes) {
                relations.add(map("schoolId", s.schoolId, "gradeId", g.gradeId, "classId", c.classId, "gradeClassId", g.gradeId + "-" + c.classId,
                        "schoolGrade", gradeBean(g),
                        "schoolClass", classBean(c)));
            }
            Map<String, Object> bean = schoolBean(s);
            bean.put("relations", relations);
            result.add(bean);
        }
        return map("currentPage", page, "pageSize", size, "totalCount", total, "totalPage", (total + size - 1) / size, "resultList", result);
    }

    // ---- report and categories ----
    private Map<String, Object> screen(LocalDate date) {
        Day d = day(date.toString());
        int lines = 0;
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> customers = new HashSet<>();
        for (Line l : d.lines) {
            if (DEAD_ORDER.contains(l.order.statusId)) continue;
            lines++;
            amount = amount.add(l.meal.price.multiply(BigDecimal.valueOf(l.order.count)));
            customers.add(l.student.customerEmployeeId);
        }
        Map<String, Object> screen = map("orderProductCount", lines, "orderAmount", amount.setScale(2, RoundingMode.HALF_UP),
                "orderCustomerCount", customers.size());
        String[] names = {"first", "second", "third"};
        for (int level = 1; level <= 3; level++) {
            int all = 0, doing = 0, finished = 0;
            for (Item i : d.items) {
                if (i.processLevel != level) continue;
                all++;
                if (i.finished) finished++;
                else if (i.processedQuantity.signum() > 0) doing++;
            }
            screen.put(names[level - 1], map("allCount", all, "doingCount", doing, "finishCount", finished));
        }
        return screen;
    }

    private static List<Category> categoryTree(List<Category> from, String status) {
        List<Category> out = new ArrayList<>();
        for (Category c : from) {
            if (!blank(status) && c.statusId != Integer.parseInt(status)) continue;
            Category copy = new Category();
            copy.productCategoryId = c.productCategoryId;
            copy.categoryName = c.categoryName;
            copy.statusId = c.statusId;
            copy.children = categoryTree(c.children, status);
            out.add(copy);
        }
        return out;
    }

    // ---- helpers ----
    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("resultCode", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** A date parameter as yyyy-MM-dd (also accepts 2024-1-5). */
    private static String date(String s) {
        if (blank(s)) throw new ApiError(201, "日期不能为空");
        try {
            return LocalDate.parse(s.trim(), DAY).toString();
        } catch (DateTimeParseException e) {
            throw new ApiError(201, "日期格式应为yyyy-MM-dd: " + s);
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(201, "数量不正确: " + s);
        }
    }

    /** Without trailing zeros and never in exponent form (120, not 1.2E+2). */
    private static BigDecimal plain(BigDecimal b) {
        BigDecimal s = b.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0) : s;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
