/*
 * The stand-in server's warehouse (see Backend): "products" (a client's catalogue; qty is the stock
 * left in the warehouse), "stock_movements" (type 1 = stock put in, by hand or by a received
 * shipment; 3 = damaged, 4 = returned to the client, 8 = other reason, each taking stock out) and
 * "shipments" (products a client sends to the warehouse: ids and quantities as comma lists; marking
 * one received puts its quantities in stock, unmarking takes them out again).
 * A stock line is a product with movements: put in = left + taken out + delivered from stock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

final class WarehouseApi {
    static final String IN = "1";
    static final List<String> OUT = List.of("3", "4", "8");

    static void register(Backend b) {
        b.authed("/api/stock/list", r -> {
            allowed(r, "moderator_see_manage_stocks");
            LocalDate from = Parcels.day(r.str("datestart", null));
            LocalDate to = Parcels.day(r.str("dateend", null));
            String keyword = r.str("keyword", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(r)) {
                JsonObject stock = stock(r.store, p);
                if (stock != null && Parcels.between(stock.get("dateadd").getAsString(), from, to)
                        && named(p, keyword)) {
                    rows.add(stock);
                }
            }
            rows.sort((x, y) -> y.get("dateadd").getAsString().compareTo(x.get("dateadd").getAsString()));
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("stocks", page(r, rows));
            return answer;
        });
        b.authed("/api/stocks/createstock.php", r -> {
            moderator(r, "moderator_can_add_stocks_movements");
            JsonObject product = r.store.get("products", r.str("product", ""), "product_not_exist");
            if (!r.str("client", "").equals(product.get("client_id").getAsString())) {
                throw new Backend.ApiError("product_not_exist");
            }
            move(r.store, product, IN, qty(r.str("qty", "")), r.str("details", ""), null);
            return Backend.ok();
        });
        b.authed("/api/stock/add-stock-movement", r -> {
            moderator(r, "moderator_can_add_stocks_movements");
            JsonObject product = r.store.get("products", r.str("id", ""), "product_not_exist");
            String type = r.str("type", "");
            if (!OUT.contains(type)) {
                throw new Backend.ApiError("invalid_type");
            }
            move(r.store, product, type, -qty(r.str("qty", "")), r.str("details", ""), null);
            return Backend.ok();
        });

        b.authed("/api/products/list", r -> {
            String keyword = r.str("keyword", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(r)) {
                if (named(p, keyword)) {
                    rows.add(view(p));
                }
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("products", page(r, rows));
            answer.add("pickupLocations", Backend.json(r.store.where("pickup_locations",
                    l -> r.str("client", String.valueOf(owner(r.user))).equals(l.get("client_id").getAsString()))));
            return answer;
        });
        b.authed("/api/products/store", r -> {
            // A moderator's product (he sends no client) belongs to no client.
            if (owner(r.user) == null) {
                moderator(r, "moderator_can_add_products");
            }
            JsonObject product = new JsonObject();
            product.addProperty("client_id", owner(r.user) == null ? "" : String.valueOf(owner(r.user)));
            product.addProperty("qty", 0);
            r.store.insert("products", titled(r, product));
            return Backend.ok();
        });
        b.authed("/api/products/update", r -> {
            allowed(r, "moderator_can_edit_products");
            titled(r, product(r, r.str("id", "")));
            return Backend.ok();
        });
        b.authed("/api/products/delete/", r -> {
            allowed(r, "moderator_can_delete_products");
            JsonObject product = product(r, r.tail);
            if (product.get("qty").getAsInt() > 0) {
                throw new Backend.ApiError("product_has_stock");
            }
            r.store.table("products").remove(product);
            return Backend.ok();
        });

        b.authed("/api/shipments/list", r -> {
            allowed(r, "moderator_see_manage_shipments");
            LocalDate from = Parcels.day(r.str("datestart", null));
            LocalDate to = Parcels.day(r.str("dateend", null));
            String keyword = r.str("keyword", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : r.store.table("shipments")) {
                JsonObject view = s.deepCopy();
                view.addProperty("productsName", String.join(", ", titles(r.store, s)));
                if (mine(r, s) && Parcels.between(s.get("datesent").getAsString(), from, to)
                        && (s.get("code").getAsString() + " " + view.get("productsName").getAsString()).toLowerCase().contains(keyword)) {
                    rows.add(view);
                }
            }
            rows.sort((x, y) -> y.get("datesent").getAsString().compareTo(x.get("datesent").getAsString()));
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("shipments", page(r, rows));
            return answer;
        });
        b.authed("/api/shipments/store", r -> {
            if (owner(r.user) == null) {
                throw new Backend.ApiError("choose_client");
            }
            JsonObject shipment = new JsonObject();
            shipment.addProperty("client_id", owner(r.user));
            shipment.addProperty("received", "off");
            shipment.addProperty("datesent", Parcels.now());
            shipment.addProperty("datereceived", "");
            fill(r, shipment);
            r.store.insert("shipments", shipment);
            shipment.addProperty("code", "ENV" + shipment.get("id").getAsString());
            return Backend.ok();
        });
        b.authed("/api/shipments/update/", r -> {
            if (r.tail.isEmpty() && "deleteShipment".equals(r.params().has("method") ? r.params().get("method").getAsString() : "")) {
                allowed(r, "moderator_can_delete_shipments");
                r.store.table("shipments").remove(pending(r, r.store.find("shipments", "id", r.str("id", ""))));
            } else {
                allowed(r, "moderator_can_edit_shipments");
                fill(r, pending(r, r.store.find("shipments", "id", r.tail)));
            }
            return Backend.ok();
        });
        b.authed("/api/shipments/edit-status/", r -> {
            moderator(r, "moderator_can_validate_shipments");
            JsonObject shipment = r.store.find("shipments", "code", r.tail);
            if (shipment == null) {
                throw new Backend.ApiError("shipment_not_exist");
            }
            boolean receive = !"on".equals(shipment.get("received").getAsString());
            List<String> ids = csv(shipment, "product"), qty = csv(shipment, "qty");
            for (int check = receive ? 0 : 1; check >= 0; check--) {
                // Unmarking takes the shipped quantities out again, once each product is seen to have them.
                for (int i = 0; i < ids.size(); i++) {
                    int n = Integer.parseInt(qty.get(i));
                    JsonObject product = r.store.get("products", ids.get(i), "product_not_exist");
                    if (receive) {
                        move(r.store, product, IN, n, "Envoi " + r.tail, shipment.get("id"));
                    } else {
                        adjust(product, check == 1 ? 0 : -n, n);
                    }
                }
            }
            if (!receive) {
                r.store.table("stock_movements").removeIf(m -> shipment.get("id").equals(m.get("shipment_id")));
            }
            shipment.addProperty("received", receive ? "on" : "off");
            shipment.addProperty("datereceived", receive ? Parcels.now() : "");
            return Backend.ok();
        });
        b.authed("/api/shipments/print/", r -> {
            JsonObject shipment = r.store.find("shipments", "code", r.tail);
            if (shipment == null || !mine(r, shipment)) {
                throw new Backend.ApiError("shipment_not_exist");
            }
            JsonObject client = r.store.find("users", "id", shipment.get("client_id").getAsString());
            List<String> lines = new ArrayList<>(List.of("Envoi " + r.tail, "Client : " + client.get("store").getAsString(),
                    "Date d'envoi : " + shipment.get("datesent").getAsString(),
                    "Reçu : " + ("on".equals(shipment.get("received").getAsString()) ? "Oui" : "Non")));
            List<String> titles = titles(r.store, shipment), qty = csv(shipment, "qty");
            for (int i = 0; i < titles.size(); i++) {
                lines.add(titles.get(i) + " x " + qty.get(i));
            }
            return Pdf.of(lines);
        });
    }

    /** The client whose warehouse a user sees: a client's own, an employee's employer's, none (all) for a moderator. */
    static Integer owner(JsonObject user) {
        switch (user.get("type").getAsString()) {
            case "client":
                return user.get("id").getAsInt();
            case "client_employee":
                return user.get("client_id").getAsInt();
            default:
                return null;
        }
    }

    /** A moderator needs the permission named; other users are judged by what they own. */
    static void allowed(Backend.Request r, String permission) {
        if (r.user.get("type").getAsString().equals("moderator")
                && !r.user.getAsJsonArray("permissions").contains(new JsonPrimitive(permission))) {
            throw new Backend.ApiError("permission_denied");
        }
    }

    /** Only a moderator holding the permission. */
    static void moderator(Backend.Request r, String permission) {
        if (!r.user.get("type").getAsString().equals("moderator")) {
            throw new Backend.ApiError("permission_denied");
        }
        allowed(r, permission);
    }

    /** Whether the row (product, shipment) belongs to the client this request is about. */
    static boolean mine(Backend.Request r, JsonObject row) {
        Integer owner = owner(r.user);
        String client = owner != null ? String.valueOf(owner) : r.str("client", null);
        return client == null || client.equals(row.get("client_id").getAsString());
    }

    static List<JsonObject> products(Backend.Request r) {
        return r.store.where("products", p -> mine(r, p));
    }

    static boolean named(JsonObject p, String keyword) {
        return (p.get("title").getAsString() + " " + p.get("ref").getAsString()).toLowerCase().contains(keyword);
    }

    /** A product as the app's Product reads it: the stock left in rest. */
    static JsonObject view(JsonObject p) {
        JsonObject product = new JsonObject();
        product.add("id", p.get("id"));
        product.add("title", p.get("title"));
        product.add("ref", p.get("ref"));
        product.add("rest", p.get("qty"));
        return product;
    }

    static JsonObject product(Backend.Request r, String id) {
        JsonObject product = r.store.find("products", "id", id);
        if (product == null || owner(r.user) != null && !mine(r, product)) {
            throw new Backend.ApiError("product_not_exist");
        }
        return product;
    }

    static JsonObject titled(Backend.Request r, JsonObject product) {
        if (r.str("title", "").trim().isEmpty()) {
            throw new Backend.ApiError("title_required");
        }
        product.addProperty("title", r.str("title", ""));
        product.addProperty("ref", r.str("reference", ""));
        return product;
    }

    /** A product's stock line, or null when no stock was ever put in or taken out. */
    static JsonObject stock(Store s, JsonObject p) {
        List<JsonObject> moves = s.where("stock_movements", m -> m.get("product_id").getAsString().equals(p.get("id").getAsString()));
        if (moves.isEmpty()) {
            return null;
        }
        int broken = 0, out = 0, delivered = 0;
        for (JsonObject m : moves) {
            if (OUT.contains(m.get("type").getAsString())) {
                out += m.get("qty").getAsInt();
                broken += m.get("type").getAsString().equals("3") ? m.get("qty").getAsInt() : 0;
            }
        }
        for (JsonObject parcel : s.where("parcels", c -> Parcels.int0(c, "fromstock") == 1 && Parcels.int0(c, "state") == 3)) {
            List<String> ids = csv(parcel, "product");
            for (int i = 0; i < ids.size(); i++) {
                delivered += ids.get(i).equals(p.get("id").getAsString()) ? Integer.parseInt(csv(parcel, "qty").get(i)) : 0;
            }
        }
        JsonObject last = Collections.max(moves, (x, y) -> x.get("dateadd").getAsString().compareTo(y.get("dateadd").getAsString()));
        JsonObject client = s.find("users", "id", p.get("client_id").getAsString());
        JsonObject stock = new JsonObject();
        stock.add("id", p.get("id"));
        stock.addProperty("clientId", p.get("client_id").getAsString());
        stock.addProperty("store", client == null ? "" : client.get("store").getAsString());
        stock.addProperty("product", p.get("id").getAsString());
        stock.add("productTitile", p.get("title"));
        stock.addProperty("qty", p.get("qty").getAsInt() + out + delivered);
        stock.add("rest", p.get("qty"));
        stock.addProperty("delivred", delivered);
        stock.addProperty("broken", broken);
        stock.add("details", last.get("details"));
        stock.add("dateadd", last.get("dateadd"));
        return stock;
    }

    /** Puts n in stock (n < 0 takes it out) and writes the movement. */
    static void move(Store s, JsonObject product, String type, int n, String details, JsonElement shipment) {
        adjust(product, n, -n);
        JsonObject m = new JsonObject();
        m.add("product_id", product.get("id"));
        m.add("client_id", product.get("client_id"));
        m.addProperty("qty", Math.abs(n));
        m.addProperty("type", type);
        m.addProperty("details", details);
        m.addProperty("dateadd", Parcels.now());
        m.add("shipment_id", shipment);
        s.insert("stock_movements", m);
    }

    /** Adds n to what is left, refused when taking out more than is left. */
    static void adjust(JsonObject product, int n, int taken) {
        if (product.get("qty").getAsInt() < taken) {
            throw new Backend.ApiError("qty_not_available");
        }
        product.addProperty("qty", product.get("qty").getAsInt() + n);
    }

    static int qty(String text) {
        if (!text.matches("[0-9]+") || Integer.parseInt(text) == 0) {
            throw new Backend.ApiError("invalid_qty");
        }
        return Integer.parseInt(text);
    }

    /** The shipment, if the user may change it and it is not received yet. */
    static JsonObject pending(Backend.Request r, JsonObject shipment) {
        if (shipment == null || !mine(r, shipment)) {
            throw new Backend.ApiError("shipment_not_exist");
        }
        if ("on".equals(shipment.get("received").getAsString())) {
            throw new Backend.ApiError("shipment_received");
        }
        return shipment;
    }

    /** The shipped products (the shipment's client's) and their quantities, as the form sends them. */
    static void fill(Backend.Request r, JsonObject shipment) {
        List<String> ids = new ArrayList<>(), qty = new ArrayList<>();
        r.body.getAsJsonArray("product").forEach(e -> ids.add(e.getAsString()));
        r.body.getAsJsonArray("qty").forEach(e -> qty.add(String.valueOf(qty(e.getAsString()))));
        for (String id : ids) {
            JsonObject product = r.store.find("products", "id", id);
            if (product == null || !product.get("client_id").getAsString().equals(shipment.get("client_id").getAsString())) {
                throw new Backend.ApiError("product_not_exist");
            }
        }
        if (ids.isEmpty() || ids.size() != qty.size()) {
            throw new Backend.ApiError("invalid_qty");
        }
        shipment.addProperty("product", String.join(",", ids));
        shipment.addProperty("qty", String.join(",", qty));
    }

    static List<String> titles(Store s, JsonObject shipment) {
        return csv(shipment, "product").stream().map(id -> {
            JsonObject p = s.find("products", "id", id);
            return p == null ? id : p.get("title").getAsString();
        }).collect(Collectors.toList());
    }

    static List<String> csv(JsonObject row, String field) {
        String text = row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    /** One page: ?page counts from 1, limit as the app sends it (-1: every row). */
    static JsonArray page(Backend.Request r, List<JsonObject> rows) {
        int limit = Integer.parseInt(r.str("limit", "-1"));
        return limit < 0 ? Backend.json(rows).getAsJsonArray()
                : Store.page(rows, Integer.parseInt(r.query.getOrDefault("page", "1")), limit);
    }
}
