/*
 * The stand-in server's parcel endpoints (see Backend, Parcels): the parcel lists of
 * /api/colis/list-colis (all, by code, waiting for pickup, returned), details, status changes,
 * call traces and notes, the ticket PDF, create, edit, delete, manual pickup, returned-parcel
 * reception, and the client's stock products and pickup locations that the parcel form offers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

final class ParcelApi {
    static final int ADDED = 1, PICKED_UP = 2, RETURN = 16;

    static void register(Backend b) {
        Backend.Handler all = r -> page(r, filter(r, Parcels.visible(r.store, r.user)));
        Parcels.method("getColis", all);
        Parcels.method("getColisByState", all);
        Parcels.method("getColisRamassage", r -> page(r, filter(r, Parcels.visible(r.store, r.user)).stream()
                .filter(p -> Parcels.int0(p, "state") == ADDED).collect(Collectors.toList())));
        Parcels.method("list_to_return", r -> page(r, filter(r, Parcels.visible(r.store, r.user)).stream()
                .filter(p -> Parcels.int0(p, "return_received") == 0).collect(Collectors.toList())));
        Parcels.method("getColisByCode", r -> {
            JsonObject parcel = r.store.find("parcels", "code", r.params().get("code").getAsString());
            JsonArray data = new JsonArray();
            if (parcel != null && Parcels.visible(parcel, r.user)) {
                data.add(Parcels.view(r.store, parcel, r.user));
            }
            JsonObject answer = Backend.ok();
            answer.add("data", data);
            return answer;
        });
        // An unknown code answers no data, which the details screen shows as package_inexist.
        b.authed("/api/colis/detail/", r -> {
            JsonObject parcel = r.store.find("parcels", "code", r.tail);
            JsonObject answer = Backend.ok();
            answer.add("data", parcel != null && Parcels.visible(parcel, r.user) ? Parcels.view(r.store, parcel, r.user) : null);
            return answer;
        });
        b.authed("/api/colis/edit-status", ParcelApi::editStatus);
        // One URL for two records: a call trace {colis, phone} and a note {id, note}.
        b.authed("/api/calls/addcall.php", r -> {
            boolean note = r.body.has("note");
            JsonObject parcel = r.store.get("parcels", r.str(note ? "id" : "colis", ""), "coli_not_exist");
            if (!Parcels.visible(parcel, r.user)) {
                throw new Backend.ApiError("coli_not_exist");
            }
            JsonObject row = new JsonObject();
            row.addProperty("parcel_id", parcel.get("id").getAsInt());
            row.addProperty("user_id", r.user.get("id").getAsInt());
            row.addProperty(note ? "note" : "phone", r.str(note ? "note" : "phone", ""));
            row.addProperty("date", Parcels.now());
            r.store.insert(note ? "notes" : "calls", row);
            return Backend.ok();
        });
        b.authed("/api/colis/printticket.php", r -> {
            JsonObject p = Parcels.view(r.store, visibleById(r, r.str("id", "")), r.user);
            return Pdf.of(Arrays.asList("Ticket du colis " + text(p, "code"), "Vendeur : " + text(p, "store"),
                    "Acheteur : " + text(p, "fullname") + " - " + text(p, "phone"),
                    "Adresse : " + text(p, "address") + ", " + text(p, "city"),
                    "Produit : " + text(p, "productsNames"), "Prix : " + text(p, "price") + " dhs"));
        });
        b.authed("/api/colis/create", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("client_id", owner(r));
            fill(r, row);
            row.addProperty("state", ADDED);
            row.addProperty("dateadd", Parcels.now());
            row.addProperty("datereported", "");
            row.addProperty("dlm_id", 0);
            row.add("subdlm", null);
            row.addProperty("fc", "off");
            r.store.insert("parcels", row);
            row.addProperty("code", "CL" + (1000 + row.get("id").getAsInt()));
            Parcels.setState(row, ADDED, "");
            return Backend.ok();
        });
        b.authed("/api/colis/edit", r -> {
            JsonObject row = visibleById(r, r.str("id", ""));
            fill(r, row);
            if (r.body.has("dlm")) {
                row.addProperty("dlm_id", Integer.parseInt(r.str("dlm", "0")));
            }
            return Backend.ok();
        });
        b.authed("/api/colis/delete/", r -> {
            JsonObject parcel = Parcels.byCode(r.store, r.str("code", ""), r.user);
            if (!r.user.get("type").getAsString().equals("moderator")) {
                throw new Backend.ApiError("permission_denied");
            }
            r.store.table("parcels").remove(parcel);
            return Backend.ok();
        });
        // Manual pickup of a parcel waiting for it, by id or by code.
        b.authed("/api/colis/pickup/", r -> {
            JsonObject parcel = r.store.find("parcels", "id", r.tail);
            parcel = parcel != null ? parcel : Parcels.byCode(r.store, r.tail, r.user);
            if (!Parcels.visible(parcel, r.user) || Parcels.int0(parcel, "state") != ADDED) {
                throw new Backend.ApiError("coli_not_exist");
            }
            Parcels.setState(parcel, PICKED_UP, "");
            return Backend.ok();
        });
        // Reception of a returned parcel, by its scanned code.
        b.authed("/api/colis/ramassagecolis.php", r -> {
            JsonObject parcel = Parcels.byCode(r.store, r.params().get("code").getAsString(), r.user);
            if (Parcels.int0(parcel, "state") != RETURN) {
                throw new Backend.ApiError("coli_not_exist");
            }
            parcel.addProperty("return_received", 1);
            return Backend.ok();
        });
        b.authed("/api/stock/products/list", r -> products(r, owner(r)));
    }

    /** The rows that match the list filters the app sends (each one optional). */
    static List<JsonObject> filter(Backend.Request r, List<JsonObject> rows) {
        LocalDate from = Parcels.day(r.str("datestart", null));
        LocalDate to = Parcels.day(r.str("dateend", null));
        String states = r.str("states", "");
        List<String> wanted = Arrays.asList(states.split(","));
        String keyword = r.str("keyword", "").toLowerCase();
        return Parcels.newestFirst(rows.stream()
                .filter(p -> r.str("client", null) == null || r.str("client", "").equals(String.valueOf(Parcels.int0(p, "client_id"))))
                .filter(p -> r.str("delivery", null) == null || r.str("delivery", "").equals(String.valueOf(Parcels.int0(p, "dlm_id"))))
                .filter(p -> Parcels.between(p.get("dateadd").getAsString(), from, to))
                .filter(p -> states.isEmpty() || wanted.contains(p.get("state").getAsString()))
                .filter(p -> r.str("city", "").isEmpty() || r.str("city", "").equalsIgnoreCase(text(p, "city")))
                .filter(p -> keyword.isEmpty() || (text(p, "code") + " " + text(p, "code2") + " " + text(p, "fullname")
                        + " " + text(p, "phone")).toLowerCase().contains(keyword))
                .collect(Collectors.toList()));
    }

    /** One page, from the offset sent or the page in the URL, with the total and the next page's full URL. */
    static JsonObject page(Backend.Request r, List<JsonObject> rows) {
        int limit = Integer.parseInt(r.str("limit", "10"));
        int offset = r.body.has("offset") ? Integer.parseInt(r.str("offset", "0"))
                : (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
            data.add(Parcels.view(r.store, rows.get(i), r.user));
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", data);
        answer.addProperty("next_page_url", offset + limit < rows.size()
                ? r.store.baseUrl + "/api/colis/list-colis?page=" + (offset / limit + 2) : null);
        return answer;
    }

    /** A row's text field, "" when absent. */
    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static JsonObject visibleById(Backend.Request r, String id) {
        JsonObject parcel = r.store.get("parcels", id, "coli_not_exist");
        if (!Parcels.visible(parcel, r.user)) {
            throw new Backend.ApiError("coli_not_exist");
        }
        return parcel;
    }

    /** The client a parcel or product list is for: the one a moderator names, else the user's own. */
    static int owner(Backend.Request r) {
        if (r.user.get("type").getAsString().equals("moderator")) {
            String client = r.str("client", null);
            if (client == null && r.path.equals("/api/colis/create")) {
                throw new Backend.ApiError("choose_client");
            }
            return client == null ? 0 : Integer.parseInt(client);
        }
        return r.user.has("client_id") ? r.user.get("client_id").getAsInt() : r.user.get("id").getAsInt();
    }

    /** The parcel form's fields, as create and edit send them. */
    static void fill(Backend.Request r, JsonObject row) {
        JsonObject city = r.store.find("cities", "id", r.str("city_id", ""));
        if (r.str("destination", "").isEmpty() || r.str("phone", "").isEmpty() || city == null
                || r.str("price", "").isEmpty()) {
            throw new Backend.ApiError("coli_info_error_msg");
        }
        row.addProperty("fullname", r.str("destination", ""));
        row.addProperty("phone", r.str("phone", ""));
        row.addProperty("code2", r.str("internal_id", ""));
        row.addProperty("city", city.get("city").getAsString());
        row.addProperty("cityId", city.get("id").getAsString());
        row.addProperty("address", r.str("address", ""));
        row.addProperty("price", r.str("price", ""));
        row.addProperty("pickup_location_id", r.str("pickup_agency", ""));
        boolean fromStock = "on".equals(r.str("from_stock", "off"));
        if (fromStock) {
            List<String> ids = new ArrayList<>(), titles = new ArrayList<>(), qty = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonArray("product")) {
                JsonObject product = r.store.get("products", id.getAsString(), "product_not_exist");
                ids.add(id.getAsString());
                titles.add(product.get("title").getAsString());
            }
            r.body.getAsJsonArray("qty").forEach(q -> qty.add(q.getAsString()));
            row.addProperty("product", String.join(",", ids));
            row.addProperty("productsNames", String.join(", ", titles));
            row.addProperty("qty", String.join(",", qty));
        } else {
            row.addProperty("product", r.str("product_name", ""));
            row.addProperty("productsNames", r.str("product_name", ""));
            row.addProperty("qty", "1");
        }
        row.addProperty("fromstock", fromStock ? 1 : 0);
        row.addProperty("openpackage", "on".equals(r.str("open", "off")) ? 1 : 0);
        row.addProperty("change", "on".equals(r.str("change", "off")) ? 1 : 0);
    }

    /** A status the user may give the parcel, with its note, date and new address stored. */
    static Object editStatus(Backend.Request r) {
        JsonObject parcel = Parcels.byCode(r.store, r.str("code", ""), r.user);
        int status = Integer.parseInt(r.str("status", "0"));
        boolean allowed = false;
        for (JsonElement s : Parcels.statusAction(r.store, parcel, r.user)) {
            allowed |= s.getAsJsonObject().get("id").getAsInt() == status;
        }
        if (!allowed) {
            throw new Backend.ApiError("status_not_allowed");
        }
        String date = r.str("reporting_date", "");
        parcel.addProperty("datereported", date.matches("\\d\\d/\\d\\d/\\d{4}") ? date : "");
        if (r.body.has("address")) {
            parcel.addProperty("address", r.str("address", ""));
        }
        if (r.body.has("phone")) {
            parcel.addProperty("phone", r.str("phone", ""));
        }
        JsonObject city = r.store.where("cities", c -> c.get("city").getAsString().equalsIgnoreCase(r.str("destination", "")))
                .stream().findFirst().orElse(null);
        if (r.body.has("destination")) {
            parcel.addProperty("city", city == null ? r.str("destination", "") : city.get("city").getAsString());
            parcel.addProperty("cityId", city == null ? "" : city.get("id").getAsString());
        }
        Parcels.setState(parcel, status, r.str("note", ""));
        JsonObject answer = Backend.ok();
        answer.add("data", Parcels.view(r.store, parcel, r.user));
        return answer;
    }

    /** A client's products (stock left in rest) and pickup locations. */
    static JsonObject products(Backend.Request r, int client) {
        JsonArray products = new JsonArray(), locations = new JsonArray();
        for (JsonObject p : r.store.table("products")) {
            if (Parcels.int0(p, "client_id") == client) {
                products.add(WarehouseApi.view(p));
            }
        }
        r.store.where("pickup_locations", l -> Parcels.int0(l, "client_id") == client).forEach(locations::add);
        JsonObject answer = Backend.ok();
        answer.add("products", products);
        answer.add("pickupLocations", locations);
        return answer;
    }
}
