/*
 * Stand-in for the shop's REST server (https://www.shop.example/rest/, ServiceInterface) and its
 * analytics collector (https://analytics.store.example/collect.php), which cannot be had here.
 * A plain JDK HTTP server on 127.0.0.1 with its store in memory, loaded from shop-data.json beside
 * it: customers and sessions by cookie, two-factor codes, cart with stock checks, favourites, and
 * product lists filtered, sorted and paged from each request. Every link it returns points at
 * itself. Tests: ShopServer.start(0), then System.setProperty("shop.baseUrl", server.baseUrl()), the
 * app's base-URL setting (config.AppConfig.baseUrl).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JsonObject data;
    private final String origin;
    private final Random random = new Random();
    /** session id -> session; a session holds the logged-in customer and the cart. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** uniqueId of a device -> the country chosen with settings/update */
    private final Map<String, Integer> deviceCountries = new LinkedHashMap<>();
    private final Map<String, String> sentCodes = new LinkedHashMap<>();
    private final Set<String> verified = new LinkedHashSet<>();
    private final List<Request> requests = new ArrayList<>();

    static final class Session {
        JsonObject customer;
        final Map<String, Integer> cart = new LinkedHashMap<>();
    }

    record Request(String method, String path, Map<String, List<String>> params) {}

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base, in the form the app's base URL takes: http://127.0.0.1:PORT/rest/ */
    public String baseUrl() {
        return origin + "/rest/";
    }

    /** The collector URL, stand-in for https://analytics.store.example/collect.php */
    public String collectorUrl() {
        return origin + "/collect.php";
    }

    /** The live store (settings, products and their stock, customers and their favourites). */
    public synchronized JsonObject data() {
        return data;
    }

    /** The parameters of every request so far whose path ends with pathEnd, e.g. "collect.php". */
    public synchronized List<Map<String, List<String>>> requests(String pathEnd) {
        return requests.stream().filter(r -> r.path.endsWith(pathEnd)).map(Request::params).collect(Collectors.toList());
    }

    /** The last two-factor code sent to an e-mail address or phone. */
    public synchronized String sentCode(String emailOrPhone) {
        return sentCodes.get(emailOrPhone);
    }

    /** Quantities in all carts, by "productId" or "productId:optionValueId". */
    public synchronized Map<String, Integer> cart() {
        Map<String, Integer> all = new LinkedHashMap<>();
        sessions.values().forEach(s -> s.cart.forEach((k, q) -> all.merge(k, q, Integer::sum)));
        return all;
    }

    /** The favourite product ids of a customer. */
    public synchronized List<Integer> favorites(String email) {
        JsonObject c = customer(email);
        return c == null ? List.of() : ids(c.getAsJsonArray("favorites"));
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] upload = null;
            if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), params);
            if (type.startsWith("multipart/form-data")) upload = firstFile(body, type.substring(type.indexOf("boundary=") + 9));
            requests.add(new Request(method, path, params));
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            Session session = session(ex);
            Object answer = path.endsWith("collect.php") ? done("recorded")
                : path.startsWith("/rest/1.5/") ? route(method, path.substring(10), params, session, upload) : null;
            if (answer == null) send(ex, 404, "application/json", bytes(fail("Not found: " + method + " " + path)));
            else send(ex, 200, "application/json", bytes(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", bytes(fail(String.valueOf(e))));
        }
    }

    private Session session(HttpExchange ex) {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        for (String part : cookie.split(";\\s*")) {
            if (part.startsWith("shop_session=") && sessions.containsKey(part.substring(13))) return sessions.get(part.substring(13));
        }
        String id = UUID.randomUUID().toString();
        ex.getResponseHeaders().add("Set-Cookie", "shop_session=" + id + "; Path=/");
        Session session = new Session();
        sessions.put(id, session);
        return session;
    }

    private Object route(String method, String p, Map<String, List<String>> q, Session s, byte[] upload) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (get && p.equals("localisation/translations")) return ok("translations", data.get("translations"));
        if (get && p.equals("localisation/countries")) return ok("countries", data.get("countries"));
        if (get && p.equals("settings")) return settings(q);
        if (post && p.equals("settings/update")) return updateSettings(q);
        if (get && p.equals("index")) return index();
        if (post && p.startsWith("customer/")) return customer(p.substring(9), q, s);
        if (get && p.equals("product/products")) return products(q, s);
        if (get && p.equals("product/combines/index")) return combines(q, s);
        if (get && p.startsWith("product/combines/")) return combine(p.substring(17), s);
        if (post && p.equals("product/autocomplete")) return autoComplete(one(q, "q"));
        if (post && p.equals("product/photoSearch")) return photoSearch(upload);
        if (post && p.startsWith("product/favorites/")) return favorite(p.substring(18), one(q, "product_id"), s);
        if (get && p.startsWith("product/")) return product(p.substring(8), s);
        if (get && p.equals("cart")) return cart(s);
        if (post && p.equals("cart")) return addToCart(q, s);
        return null;
    }

    // ---------------------------------------------------------------- settings, index

    private JsonObject settings(Map<String, List<String>> q) {
        String uniqueId = one(q, "uniqueId");
        Integer countryId = deviceCountries.get(uniqueId);
        JsonObject country = countryId == null ? null : country(countryId);
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (country == null && c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(one(q, "app_countrycode"))) country = c.getAsJsonObject();
        }
        if (country == null) country = country(data.get("default_country_id").getAsInt());
        JsonObject answer = ok("result", obj("uniqueId", uniqueId, "country_id", country.get("country_id")));
        data.getAsJsonObject("settings").deepCopy().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        answer.getAsJsonObject("links").entrySet().forEach(e ->
            e.getValue().getAsJsonObject().getAsJsonArray("texts").forEach(t -> link(t.getAsJsonObject(), "link")));
        String language = one(q, "app_langcode").isEmpty() ? one(q, "device_lang") : one(q, "app_langcode");
        answer.addProperty("languages_code", language.isEmpty() ? "en" : language);
        answer.add("country_code", country.get("code"));
        answer.add("currency_code", country.get("currency"));
        return answer;
    }

    private JsonObject updateSettings(Map<String, List<String>> q) {
        JsonObject country = country(number(one(q, "country_id")));
        if (country == null) return fail("Unknown country: " + one(q, "country_id"));
        if (one(q, "uniqueId").isEmpty()) return fail("The device has no uniqueId.");
        deviceCountries.put(one(q, "uniqueId"), country.get("country_id").getAsInt());
        return settings(q);
    }

    private JsonObject country(int id) {
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().get("country_id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject index() {
        JsonObject banners = data.getAsJsonObject("banners").deepCopy();
        for (String tab : List.of("discover", "campaign")) {
            banners.getAsJsonArray(tab).forEach(g -> g.getAsJsonObject().getAsJsonArray("banners").forEach(b -> banner(b.getAsJsonObject())));
        }
        banners.getAsJsonArray("search").forEach(b -> banner(b.getAsJsonObject()));
        JsonArray categoryItems = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("categories")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray childs = new JsonArray();
            group.getAsJsonArray("childs").forEach(c -> childs.add(obj("name", c.getAsJsonObject().get("name"),
                "link", url("product/products?category_id=" + c.getAsJsonObject().get("category_id")))));
            JsonObject head = obj("title", group.get("title"), "image", url(group.get("image").getAsString()), "ratio", group.get("ratio"));
            categoryItems.add(obj("banner", head, "childs", childs));
        }
        JsonObject menus = data.getAsJsonObject("menus").deepCopy();
        menus.entrySet().forEach(m -> m.getValue().getAsJsonObject().getAsJsonArray("menu_items").forEach(i -> {
            link(i.getAsJsonObject(), "icon_path");
            if (!i.getAsJsonObject().getAsJsonObject("link").get("type").getAsString().equals("rest_trigger")) link(i.getAsJsonObject().getAsJsonObject("link"), "path");
        }));
        return ok("home", obj("discover", obj("banner_group", banners.get("discover")), "campaign", obj("banner_group", banners.get("campaign"))),
            "search", obj("banners", banners.get("search")), "category", obj("category_items", categoryItems), "menus", menus);
    }

    private void banner(JsonObject banner) {
        link(banner, "image");
        link(banner, "link");
    }

    // ---------------------------------------------------------------- customers

    private Object customer(String action, Map<String, List<String>> q, Session s) {
        String who = one(q, "emailOrPhone").trim();
        JsonObject known = customer(who);
        switch (action) {
            case "is_registered":
                return who.isEmpty() ? fail("Please enter your e-mail address or phone.") : ok("is_registered", known != null);
            case "get_two_factor_code": {
                if (!who.contains("@") && !who.matches("\\+?[0-9 ]{7,}")) return fail("Please enter a valid e-mail address or phone.");
                if (known != null) return fail("This e-mail address or phone is already registered.");
                sentCodes.put(who, String.format("%06d", random.nextInt(1_000_000)));
                return ok();
            }
            case "check_two_factor_code": {
                boolean right = one(q, "code").equals(sentCodes.get(who));
                if (right) verified.add(who);
                return ok("two_factor_result", right);
            }
            case "register": {
                if (known != null) return fail("This e-mail address or phone is already registered.");
                if (!verified.contains(who)) return fail("Please verify your e-mail address or phone first.");
                if (one(q, "firstname").isBlank() || one(q, "lastname").isBlank()) return fail("Please enter your first and last name.");
                if (one(q, "password").length() < 6) return fail("The password must have at least 6 characters.");
                JsonObject c = newCustomer(obj("email", who, "password", one(q, "password"), "firstname", one(q, "firstname"),
                    "lastname", one(q, "lastname"), "cb_confirmed", one(q, "cb_confirmed"), "email_sms_notify", one(q, "email_sms_notify"),
                    "ad_notify", one(q, "ad_notify")));
                return login(s, c);
            }
            case "login":
                if (known == null || !known.get("password").getAsString().equals(one(q, "password"))) return fail("The e-mail address, phone or password is wrong.");
                return login(s, known);
            case "facebook_login":
                for (JsonElement c : data.getAsJsonArray("customers")) {
                    JsonElement token = c.getAsJsonObject().get("facebook_token");
                    if (token != null && !one(q, "access_token").isEmpty() && token.getAsString().equals(one(q, "access_token"))) return login(s, c.getAsJsonObject());
                }
                return fail("Facebook login failed.");
            case "guest_register":
                s.customer = newCustomer(obj("guest", true));
                return ok("customer_id", s.customer.get("customer_id"));
            case "is_logged_in":
                return loggedIn(s) ? login(s, s.customer) : fail("Please log in.");
            case "logout":
                s.customer = null;
                return done("You have logged out.");
            case "forgot_password":
                return customer(one(q, "forgot_email").trim()) == null ? emptyFail(0, "No customer has this e-mail address or phone.")
                    : done("A link to reset your password was sent to " + one(q, "forgot_email").trim() + ".");
            default:
                return null;
        }
    }

    private JsonObject customer(String emailOrPhone) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            JsonElement email = c.getAsJsonObject().get("email");
            if (email != null && email.getAsString().equalsIgnoreCase(emailOrPhone)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newCustomer(JsonObject c) {
        int id = 0;
        for (JsonElement other : data.getAsJsonArray("customers")) id = Math.max(id, other.getAsJsonObject().get("customer_id").getAsInt());
        c.addProperty("customer_id", id + 1);
        c.add("favorites", new JsonArray());
        data.getAsJsonArray("customers").add(c);
        return c;
    }

    private boolean loggedIn(Session s) {
        return s != null && s.customer != null && !s.customer.has("guest");
    }

    private JsonObject login(Session s, JsonObject c) {
        s.customer = c;
        return ok("customer_id", c.get("customer_id"), "customer_info",
            obj("id", c.get("customer_id"), "firstname", c.get("firstname"), "lastname", c.get("lastname"), "email", c.get("email")));
    }

    // ---------------------------------------------------------------- products

    private List<JsonObject> catalogue() {
        List<JsonObject> all = new ArrayList<>();
        data.getAsJsonArray("products").forEach(p -> all.add(p.getAsJsonObject()));
        return all;
    }

    private JsonObject productById(String id) {
        return catalogue().stream().filter(p -> p.get("product_id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** Sizes in stock per size name; a product without sizes has one unnamed entry. */
    private Map<String, Integer> stock(JsonObject p) {
        Map<String, Integer> stock = new LinkedHashMap<>();
        if (p.get("sizes").isJsonNull()) stock.put("", p.get("stock").getAsInt());
        else p.getAsJsonObject("sizes").entrySet().forEach(e -> stock.put(e.getKey(), e.getValue().getAsInt()));
        return stock;
    }

    private String imageOf(JsonObject p) {
        return url("/img/" + p.get("hex").getAsString() + ".png");
    }

    private boolean inStock(JsonObject p) {
        return stock(p).values().stream().anyMatch(q -> q > 0);
    }

    private String price(double amount) {
        return String.format(Locale.ROOT, "%.2f ", amount) + country(data.get("default_country_id").getAsInt()).get("currency").getAsString();
    }

    /** A product as a list row, a combine part or, with full, the product page. */
    private JsonObject product(JsonObject p, Session s, boolean full) {
        int id = p.get("product_id").getAsInt();
        double price = p.get("price").getAsDouble(), market = p.get("price_market").getAsDouble();
        JsonObject o = obj("product_id", id, "name", p.get("name"), "link", url("product/" + id), "price", price(price),
            "price_market", market > price ? price(market) : null, "price_float", price, "cart_discount_price_float", 0.0,
            "default_category_id", p.get("category_id"), "instock", inStock(p),
            "is_favorite", loggedIn(s) && ids(s.customer.getAsJsonArray("favorites")).contains(id),
            "images", List.of(obj("imageUrl", imageOf(p), "ratio", 0.75),
                obj("imageUrl", url("/img/eeeeee.png"), "ratio", 0.75)));
        if (!p.get("sizes").isJsonNull()) {
            JsonArray values = new JsonArray();
            int n = 0;
            for (Map.Entry<String, Integer> size : stock(p).entrySet()) {
                values.add(obj("product_option_value_id", id * 100 + ++n, "name", size.getKey(), "quantity", size.getValue()));
            }
            o.add("options", obj("product_option_id", id * 10, "product_option_value", values));
        }
        if (!full) return o;
        JsonArray attributes = new JsonArray();
        p.getAsJsonObject("attributes").entrySet().forEach(a -> attributes.add(obj("attribute_name", a.getKey(),
            "attribute_values", List.of(obj("description", a.getValue())))));
        LocalDate today = LocalDate.now();
        JsonArray days = data.getAsJsonArray("delivery_days");
        List<JsonObject> others = catalogue();
        others.removeIf(other -> other.get("product_id").getAsInt() == id);
        o.add("similar_products", GSON.toJsonTree(others.stream().filter(other -> other.get("group").equals(p.get("group")))
            .map(other -> obj("product_id", other.get("product_id"), "image", imageOf(other),
                "link", url("product/" + other.get("product_id")))).collect(Collectors.toList())));
        o.add("related_products", related(others, other -> other.get("category_id").equals(p.get("category_id"))));
        o.add("recommended_products", related(others, other -> !other.get("category_id").equals(p.get("category_id"))));
        JsonObject comments = data.getAsJsonObject("comments");
        o.add("comments", comments.has(String.valueOf(id)) ? comments.get(String.valueOf(id)) : new JsonArray());
        o.addProperty("size_chart_link", url(data.get("size_chart_link").getAsString()));
        o.addProperty("size_chart_link_inch", url(data.get("size_chart_link_inch").getAsString()));
        o.add("delivery_dates", obj("delivery_dates_attributes", obj("date_start", today.plusDays(days.get(0).getAsInt()).toString(),
            "date_end", today.plusDays(days.get(1).getAsInt()).toString())));
        o.add("attributes", attributes);
        o.add("model_sizes", obj("model_sizes_attributes", data.get("model_sizes")));
        o.add("description", p.get("description"));
        o.add("return_rules", data.get("return_rules"));
        return o;
    }

    private JsonElement related(List<JsonObject> others, Predicate<JsonObject> which) {
        return GSON.toJsonTree(others.stream().filter(which).limit(4).map(r -> {
            JsonObject row = product(r, null, false);
            return obj("product_id", row.get("product_id"), "image", row.getAsJsonArray("images").get(0).getAsJsonObject().get("imageUrl"),
                "name", row.get("name"), "price_market", row.get("price_market"), "price", row.get("price"), "link", row.get("link"));
        }).collect(Collectors.toList()));
    }

    private JsonObject product(String id, Session s) {
        JsonObject p = productById(id);
        return p == null ? fail("Product not found.") : ok("product", product(p, s, true));
    }

    /** product/products: category_id, keyword, favorites=1, then color and size (comma-separated), sort, page_num. */
    private JsonObject products(Map<String, List<String>> q, Session s) {
        List<JsonObject> base = catalogue();
        String title = "All products";
        if (!one(q, "category_id").isEmpty()) {
            base.removeIf(p -> !p.get("category_id").getAsString().equals(one(q, "category_id")));
            title = categoryNames().getOrDefault(one(q, "category_id"), title);
        }
        if (!one(q, "keyword").isEmpty()) {
            String word = one(q, "keyword").toLowerCase(Locale.ROOT);
            base.removeIf(p -> !(p.get("name").getAsString() + " " + p.get("color").getAsString()).toLowerCase(Locale.ROOT).contains(word));
            title = "\"" + one(q, "keyword") + "\"";
        }
        if (one(q, "favorites").equals("1")) {
            if (!loggedIn(s)) {
                JsonObject refused = fail("Please log in to see your favourites.");
                refused.add("items", new JsonArray()); // product-list answers always carry items
                return refused;
            }
            List<Integer> favorites = ids(s.customer.getAsJsonArray("favorites"));
            base.removeIf(p -> !favorites.contains(p.get("product_id").getAsInt()));
            title = "Favourites";
        }
        Set<String> colors = values(q, "color"), sizes = values(q, "size");
        JsonArray filters = new JsonArray();
        filters.add(filter("color", "Colour", "single_choice", base.stream().map(p -> p.get("color").getAsString()), colors));
        filters.add(filter("size", "Size", "multiple_choice", base.stream().flatMap(p -> stock(p).entrySet().stream()
            .filter(e -> e.getValue() > 0 && !e.getKey().isEmpty()).map(Map.Entry::getKey)), sizes));
        List<JsonObject> found = new ArrayList<>(base);
        found.removeIf(p -> !colors.isEmpty() && !colors.contains(p.get("color").getAsString().toLowerCase(Locale.ROOT)));
        found.removeIf(p -> !sizes.isEmpty() && stock(p).entrySet().stream().noneMatch(e -> e.getValue() > 0 && sizes.contains(e.getKey().toLowerCase(Locale.ROOT))));
        String sort = one(q, "sort");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        if (sort.equals("price_asc")) found.sort(byPrice);
        if (sort.equals("price_desc")) found.sort(byPrice.reversed());
        if (sort.equals("name")) found.sort(Comparator.comparing(p -> p.get("name").getAsString()));
        JsonArray sortItems = new JsonArray();
        data.getAsJsonArray("sorts").forEach(o -> {
            JsonObject item = o.getAsJsonObject().deepCopy();
            item.addProperty("_isSelected", item.get("url_parameter").getAsString().equals(sort));
            sortItems.add(item);
        });
        JsonArray items = new JsonArray();
        page(found, q).forEach(p -> items.add(obj("item_type", "product", "product", product(p, s, false))));
        return ok("title", title, "items", items, "filters", filters, "filters_sort", obj("key", "sort", "items", sortItems));
    }

    private JsonObject filter(String key, String title, String type, Stream<String> values, Set<String> selected) {
        JsonArray items = new JsonArray();
        values.distinct().forEach(v -> items.add(obj("value", v, "url_parameter", v.toLowerCase(Locale.ROOT),
            "_isSelected", selected.contains(v.toLowerCase(Locale.ROOT)))));
        return obj("key", key, "title", title, "type", type, "items", items);
    }

    private <T> List<T> page(List<T> all, Map<String, List<String>> q) {
        int page = Math.max(1, number(one(q, "page_num")));
        return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
    }

    /** category id -> "Group / Category", e.g. "Women / Shirts" */
    private Map<String, String> categoryNames() {
        Map<String, String> names = new LinkedHashMap<>();
        data.getAsJsonArray("categories").forEach(g -> g.getAsJsonObject().getAsJsonArray("childs").forEach(c -> names.put(
            c.getAsJsonObject().get("category_id").getAsString(), g.getAsJsonObject().get("title").getAsString() + " / " + c.getAsJsonObject().get("name").getAsString())));
        return names;
    }

    private JsonObject autoComplete(String text) {
        String word = text.trim().toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        if (word.isEmpty()) return ok("items", items);
        categoryNames().forEach((id, name) -> {
            if (name.toLowerCase(Locale.ROOT).contains(word)) items.add(obj("name", name, "rest_link", url("product/products?category_id=" + id)));
        });
        catalogue().stream().map(p -> p.get("name").getAsString()).distinct().filter(n -> n.toLowerCase(Locale.ROOT).contains(word))
            .forEach(n -> items.add(obj("name", n, "rest_link", url("product/products?keyword=" + URLEncoder.encode(n, StandardCharsets.UTF_8)))));
        return ok("items", items);
    }

    /** Answers with the product list of the catalogue colour nearest to the photo's average colour. */
    private JsonObject photoSearch(byte[] upload) {
        BufferedImage image = null;
        try {
            if (upload != null) image = ImageIO.read(new ByteArrayInputStream(upload));
        } catch (IOException ignored) {
            // an unreadable photo is answered below
        }
        if (image == null) return fail("The photo could not be read.");
        long r = 0, g = 0, b = 0, n = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += rgb >> 16 & 255;
                g += rgb >> 8 & 255;
                b += rgb & 255;
            }
        }
        int avg = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        JsonObject nearest = catalogue().stream().min(Comparator.comparingInt(p -> distance(avg, Integer.parseInt(p.get("hex").getAsString(), 16)))).get();
        return ok("link", url("product/products?color=" + nearest.get("color").getAsString().toLowerCase(Locale.ROOT)));
    }

    private static int distance(int a, int b) {
        int dr = (a >> 16 & 255) - (b >> 16 & 255), dg = (a >> 8 & 255) - (b >> 8 & 255), db = (a & 255) - (b & 255);
        return dr * dr + dg * dg + db * db;
    }

    // ---------------------------------------------------------------- combines

    private JsonObject combineJson(JsonObject c, Session s) {
        JsonArray products = new JsonArray();
        c.getAsJsonArray("products").forEach(id -> products.add(product(productById(id.getAsString()), s, false)));
        return obj("combine_id", c.get("combine_id"), "title", c.get("title"), "image", url(c.get("image").getAsString()),
            "ratio", c.get("ratio"), "link", url("product/combines/" + c.get("combine_id")), "products", products);
    }

    private JsonObject combines(Map<String, List<String>> q, Session s) {
        List<JsonObject> all = new ArrayList<>();
        data.getAsJsonArray("combines").forEach(c -> all.add(combineJson(c.getAsJsonObject(), s)));
        return ok("items", page(all, q));
    }

    private JsonObject combine(String id, Session s) {
        for (JsonElement c : data.getAsJsonArray("combines")) {
            if (c.getAsJsonObject().get("combine_id").getAsString().equals(id)) return ok("combine", combineJson(c.getAsJsonObject(), s));
        }
        return fail("Combine not found.");
    }

    // ---------------------------------------------------------------- favourites, cart

    private JsonObject favorite(String action, String productId, Session s) {
        if (!loggedIn(s)) return emptyFail(9, "Please log in to keep favourites.");
        if (productById(productId) == null) return emptyFail(0, "Product not found.");
        JsonArray favorites = s.customer.getAsJsonArray("favorites");
        boolean has = ids(favorites).contains(number(productId));
        if (action.equals("add") && !has) favorites.add(number(productId));
        if (action.equals("remove") && has) favorites.remove(ids(favorites).indexOf(number(productId)));
        return action.equals("add") ? done("Added to your favourites.") : action.equals("remove") ? done("Removed from your favourites.") : null;
    }

    private JsonObject addToCart(Map<String, List<String>> q, Session s) {
        JsonObject p = productById(one(q, "product_id"));
        if (p == null) return fail("Product not found.");
        int quantity = number(one(q, "quantity"));
        if (quantity < 1) return fail("The quantity must be at least 1.");
        JsonObject row = product(p, s, false);
        String key = one(q, "product_id"), size = "";
        if (row.has("options")) {
            JsonObject options = row.getAsJsonObject("options");
            String optionId = one(q, "product_option_id");
            if (!optionId.isEmpty() && !optionId.equals("-1") && !optionId.equals(options.get("product_option_id").getAsString())) return fail("Unknown product option.");
            JsonObject value = null;
            for (JsonElement v : options.getAsJsonArray("product_option_value")) {
                if (v.getAsJsonObject().get("product_option_value_id").getAsString().equals(one(q, "product_option_value_id"))) value = v.getAsJsonObject();
            }
            if (value == null) return fail("Please choose a size.");
            key += ":" + value.get("product_option_value_id").getAsString();
            size = value.get("name").getAsString();
        }
        int have = s.cart.getOrDefault(key, 0), left = stock(p).get(size);
        if (have + quantity > left) return fail(left == 0 ? "This product is sold out." : "Only " + left + " left in stock.");
        s.cart.put(key, have + quantity);
        return cart(s);
    }

    private JsonObject cart(Session s) {
        JsonArray lines = new JsonArray();
        int count = 0;
        double total = 0;
        for (Map.Entry<String, Integer> line : s.cart.entrySet()) {
            JsonObject p = productById(line.getKey().split(":")[0]);
            String image = imageOf(p);
            String size = line.getKey().contains(":") ? new ArrayList<>(stock(p).keySet()).get(number(line.getKey().split(":")[1]) % 100 - 1) : "";
            lines.add(obj("product_id", p.get("product_id"), "name", p.get("name"), "image", image, "size", size, "price_float", p.get("price"),
                "quantity_in_cart", line.getValue(), "cart_discount", obj("discount_price_float", 0.0)));
            count += line.getValue();
            total += line.getValue() * p.get("price").getAsDouble();
        }
        return ok("total_quantity_in_cart", count, "total", price(total), "link", url("/cart"), "products", lines);
    }

    // ---------------------------------------------------------------- helpers

    /** A link the app follows: "/path" is a page of the shop's site, any other path an API path. */
    private String url(String link) {
        return link.startsWith("http") ? link : link.startsWith("/") ? origin + link : origin + "/rest/1.5/" + link;
    }

    private void link(JsonObject o, String key) {
        if (o.has(key) && !o.get(key).getAsString().isEmpty()) o.addProperty(key, url(o.get(key).getAsString()));
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static JsonObject ok(Object... keysAndValues) {
        JsonObject o = obj(keysAndValues);
        o.addProperty("success", true);
        return o;
    }

    static JsonObject fail(String message) {
        return obj("success", false, "errors", List.of(obj("error_message", message)));
    }

    /** EmptyResponse: success is the list of messages, left out on failure. */
    static JsonObject done(String message) {
        return obj("status", 1, "success", List.of(obj("success_message", message)));
    }

    static JsonObject emptyFail(int status, String message) {
        return obj("status", status, "errors", List.of(obj("error_message", message)));
    }

    static List<Integer> ids(JsonArray array) {
        List<Integer> ids = new ArrayList<>();
        array.forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String one(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    static Set<String> values(Map<String, List<String>> q, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (String v : one(q, key).split(",")) if (!v.isBlank()) values.add(v.trim().toLowerCase(Locale.ROOT));
        return values;
    }

    static void parseQuery(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The content of the first file part of a multipart body. */
    static byte[] firstFile(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int file = text.indexOf("filename=");
        if (file < 0) return null;
        int start = text.indexOf("\r\n\r\n", file) + 4, end = text.indexOf("\r\n--" + boundary.replace("\"", ""), start);
        return start < 4 || end < 0 ? null : text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small solid image in the colour its name gives, e.g. /img/cc3333.png. */
    static byte[] image(String hex) throws IOException {
        BufferedImage image = new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) for (int x = 0; x < 30; x++) image.setRGB(x, y, Integer.parseInt(hex, 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] bytes(Object json) {
        return GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
