/*
 * The stand-in server's invoices and money transfers (see Backend): client invoices (table
 * "client_invoices", partner "client_id") and delivery-man invoices ("delivery_invoices",
 * "dlm_id") hold delivered parcels by code; amount and parcel count are computed from those
 * parcels. A parcel on a client invoice has "fc" "on", as the dashboard counts it. Client transfers
 * ("client_transfers") are listed. Also the list-colis method getColisByFacture (invoiced or not).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class BillApi {
    static final int DELIVERED = 3;

    static void register(Backend b) {
        for (String kind : new String[]{"client", "delivery"}) {
            String table = kind + "_invoices";
            String base = "/api/" + kind + "_invoice/";
            b.authed(base + "list", r -> {
                List<JsonObject> rows = visible(r, table).stream()
                        .filter(filter(r, "date", new String[]{"code", "store", "name"}))
                        .filter(v -> r.str("received", "").isEmpty() || r.str("received", "").equals(v.get("received").getAsString()))
                        .filter(v -> r.str(kind, null) == null || r.str(kind, null).equals(v.get("partner").getAsString()))
                        .collect(Collectors.toList());
                return page(r, rows);
            });
            b.authed(base + "new-colis", r -> {
                moderator(r);
                return parcelPage(r, free(r.store, table, Integer.parseInt(r.str(kind, "0"))));
            });
            b.authed(base + "added-colis/", r -> parcelPage(r, parcels(r.store, invoice(r, table))));
            b.authed(base + "related-colis/", r -> {
                moderator(r);
                return parcelPage(r, free(r.store, table, Parcels.int0(invoice(r, table), partnerField(table))));
            });
            b.authed(base + "store", r -> {
                moderator(r);
                JsonObject inv = new JsonObject();
                inv.addProperty(partnerField(table), Integer.parseInt(r.str(kind, "0")));
                inv.add("parcels", new JsonArray());
                inv.addProperty("received", "off");
                inv.addProperty("datepaid", "");
                inv.addProperty("date", Parcels.now());
                inv.addProperty("charges", "0");
                inv.addProperty("note", "");
                take(r, table, inv);
                r.store.insert(table, inv);
                inv.addProperty("code", (kind.equals("client") ? "FC-" : "FL-") + String.format("%04d", inv.get("id").getAsInt()));
                return Backend.ok();
            });
            b.authed(base + "assign-colis/", r -> {
                moderator(r);
                take(r, table, invoice(r, table));
                return Backend.ok();
            });
            b.authed(base + "unassign-colis/", r -> {
                moderator(r);
                JsonObject inv = invoice(r, table);
                for (String code : r.codes()) {
                    if (!inv.getAsJsonArray("parcels").remove(new JsonPrimitive(code))) {
                        throw new Backend.ApiError("coli_not_exist");
                    }
                    mark(r.store, table, code, "off");
                }
                return Backend.ok();
            });
            b.authed(base + "delete/", r -> {
                moderator(r);
                JsonObject inv = invoice(r, table);
                if (inv.getAsJsonArray("parcels").size() > 0) {
                    throw new Backend.ApiError("bill_contain_colis");
                }
                r.store.table(table).remove(inv);
                return Backend.ok();
            });
            b.authed(base + "payment-status/", r -> {
                moderator(r);
                JsonObject inv = invoice(r, table);
                if (!"on".equals(inv.get("received").getAsString())) {
                    inv.addProperty("received", "on");
                    inv.addProperty("datepaid", Parcels.now());
                }
                return Backend.ok();
            });
            b.authed(base + "print/", r -> pdf(r.store, table, invoice(r, table)));
        }
        // The legacy print of the client's and the delivery man's bill screen: ?id=<code>.
        b.authed("/api/factures/printfacture.php", r -> {
            for (String table : new String[]{"client_invoices", "delivery_invoices"}) {
                for (JsonObject inv : mine(r, table)) {
                    if (inv.get("code").getAsString().equals(r.str("id", ""))) {
                        return pdf(r.store, table, inv);
                    }
                }
            }
            throw new Backend.ApiError("bill_not_exist");
        });
        b.authed("/api/client_transfer/list", r -> {
            int owner = "moderator".equals(type(r)) ? -1 : clientOf(r.user);
            List<JsonObject> rows = r.store.table("client_transfers").stream()
                    .filter(t -> owner == -1 || Parcels.int0(t, "client_id") == owner)
                    .map(t -> {
                        JsonObject v = t.deepCopy();
                        JsonObject client = r.store.find("users", "id", Parcels.int0(t, "client_id"));
                        v.addProperty("name", client == null ? "" : client.get("store").getAsString());
                        return v;
                    })
                    .filter(filter(r, "date", new String[]{"code", "name"}))
                    .filter(v -> r.str("received", "").isEmpty() || r.str("received", "").equals(v.get("received").getAsString()))
                    .filter(v -> r.str("bank", null) == null || r.str("bank", null).equals(v.get("bank").getAsString()))
                    .filter(v -> r.str("client", null) == null || r.str("client", null).equals(v.get("client_id").getAsString()))
                    .sorted(Comparator.comparing((JsonObject v) -> v.get("date").getAsString()).reversed())
                    .collect(Collectors.toList());
            return page(r, rows);
        });
        // The dashboard's invoiced / not-invoiced delivered parcels, as DashboardApi counts them.
        Parcels.method("getColisByFacture", r -> parcelPage(r, Parcels.visible(r.store, r.user).stream()
                .filter(p -> Parcels.int0(p, "state") == DELIVERED
                        && p.get("fc").getAsString().equals(r.params().get("facture").getAsString()))
                .collect(Collectors.toList())));
    }

    static String type(Backend.Request r) {
        return r.user.get("type").getAsString();
    }

    static void moderator(Backend.Request r) {
        if (!"moderator".equals(type(r))) {
            throw new Backend.ApiError("not_allowed");
        }
    }

    static String partnerField(String table) {
        return table.startsWith("client") ? "client_id" : "dlm_id";
    }

    /** The client a client or client employee acts for. */
    static int clientOf(JsonObject user) {
        return "client_employee".equals(user.get("type").getAsString()) ? Parcels.int0(user, "client_id") : Parcels.int0(user, "id");
    }

    /** The invoices this user may see: all for a moderator, a client's own client invoices, a delivery man's own. */
    static List<JsonObject> mine(Backend.Request r, String table) {
        String type = type(r);
        int owner;
        if (type.equals("moderator")) {
            owner = -1;
        } else if (table.startsWith("client") && type.startsWith("client")) {
            owner = clientOf(r.user);
        } else if (table.startsWith("delivery") && type.equals("dlm")) {
            owner = Parcels.int0(r.user, "id");
        } else {
            return new ArrayList<>();
        }
        return r.store.where(table, inv -> owner == -1 || Parcels.int0(inv, partnerField(table)) == owner);
    }

    /** The invoices the user may see, as the app's Bill reads them, newest first. */
    static List<JsonObject> visible(Backend.Request r, String table) {
        return mine(r, table).stream().map(inv -> view(r.store, table, inv))
                .sorted(Comparator.comparing((JsonObject v) -> v.get("date").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    /** The invoice named by the path's tail, if the user may see it. */
    static JsonObject invoice(Backend.Request r, String table) {
        for (JsonObject inv : mine(r, table)) {
            if (inv.get("code").getAsString().equals(r.tail)) {
                return inv;
            }
        }
        throw new Backend.ApiError("bill_not_exist");
    }

    static List<JsonObject> parcels(Store s, JsonObject inv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement code : inv.getAsJsonArray("parcels")) {
            out.add(s.find("parcels", "code", code.getAsString()));
        }
        return out;
    }

    static String total(List<JsonObject> parcels) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : parcels) {
            sum = sum.add(new BigDecimal(p.get("price").getAsString()));
        }
        return sum.stripTrailingZeros().toPlainString();
    }

    static JsonObject view(Store s, String table, JsonObject inv) {
        JsonObject partner = s.find("users", "id", Parcels.int0(inv, partnerField(table)));
        List<JsonObject> parcels = parcels(s, inv);
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "code", "received", "datepaid", "date", "charges", "note"}) {
            v.add(f, inv.get(f));
        }
        v.addProperty("partner", Parcels.int0(inv, partnerField(table)));
        v.addProperty("store", partner == null ? "" : partner.get("store").getAsString());
        v.addProperty("name", partner == null ? "" : partner.get("fullname").getAsString());
        v.addProperty("price", total(parcels));
        v.addProperty("colis", String.valueOf(parcels.size()));
        return v;
    }

    /** Delivered parcels of the partner that are on no invoice of this table. */
    static List<JsonObject> free(Store s, String table, int partner) {
        Set<String> taken = new HashSet<>();
        for (JsonObject inv : s.table(table)) {
            inv.getAsJsonArray("parcels").forEach(c -> taken.add(c.getAsString()));
        }
        return s.where("parcels", p -> Parcels.int0(p, partnerField(table)) == partner
                && Parcels.int0(p, "state") == DELIVERED && !taken.contains(p.get("code").getAsString()));
    }

    /** Puts the body's parcels on the invoice: each must be a free delivered parcel of its partner. */
    static void take(Backend.Request r, String table, JsonObject inv) {
        List<JsonObject> free = free(r.store, table, Parcels.int0(inv, partnerField(table)));
        List<String> codes = r.codes();
        for (String code : codes) {
            if (free.stream().noneMatch(p -> p.get("code").getAsString().equals(code))) {
                throw new Backend.ApiError(r.store.find("parcels", "code", code) == null ? "coli_not_exist" : "already_affected");
            }
        }
        for (String code : codes) {
            inv.getAsJsonArray("parcels").add(code);
            mark(r.store, table, code, "on");
        }
    }

    /** Keeps the parcel's client-invoice flag in step. */
    static void mark(Store s, String table, String code, String fc) {
        if (table.startsWith("client")) {
            s.find("parcels", "code", code).addProperty("fc", fc);
        }
    }

    /** The date, the keyword (in the given fields) filters of a list. */
    static Predicate<JsonObject> filter(Backend.Request r, String dateField, String[] fields) {
        LocalDate from = Parcels.day(r.str("datestart", null));
        LocalDate to = Parcels.day(r.str("dateend", null));
        String keyword = r.str("keyword", "").toLowerCase();
        return v -> Parcels.between(v.get(dateField).getAsString(), from, to) && (keyword.isEmpty()
                || Arrays.stream(fields).anyMatch(f -> v.has(f) && v.get(f).getAsString().toLowerCase().contains(keyword)));
    }

    /** A page of a list: ?page= from 1, the body's limit; total is the row count. */
    static JsonObject page(Backend.Request r, List<JsonObject> rows) {
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", Store.page(rows, Integer.parseInt(r.str("page", "1")), Integer.parseInt(r.str("limit", "7"))));
        return answer;
    }

    /** Parcels filtered by dates, city and keyword, newest first. As with SQL's LIMIT
     * offset,count, the offset applies only with a limit: without one the whole list is given. */
    static JsonObject parcelPage(Backend.Request r, List<JsonObject> parcels) {
        String city = r.str("city", "");
        List<JsonObject> rows = Parcels.newestFirst(parcels.stream()
                .filter(filter(r, "dateadd", new String[]{"code", "fullname"}))
                .filter(p -> city.isEmpty() || city.equalsIgnoreCase(p.get("city").getAsString()))
                .collect(Collectors.toList()));
        int limit = Integer.parseInt(r.str("limit", "-1"));
        int from = limit < 0 ? 0 : Math.min(rows.size(), Integer.parseInt(r.str("offset", "0")));
        JsonArray data = new JsonArray();
        rows.subList(from, limit < 0 ? rows.size() : Math.min(rows.size(), from + limit))
                .forEach(p -> data.add(Parcels.view(r.store, p, r.user)));
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", data);
        return answer;
    }

    static Backend.Bytes pdf(Store s, String table, JsonObject inv) {
        JsonObject v = view(s, table, inv);
        List<String> lines = new ArrayList<>();
        lines.add("Facture " + v.get("code").getAsString() + " du " + v.get("date").getAsString());
        lines.add((table.startsWith("client") ? "Client : " + v.get("store").getAsString() : "Livreur : " + v.get("name").getAsString()));
        for (JsonObject p : parcels(s, inv)) {
            lines.add(p.get("code").getAsString() + "  " + p.get("fullname").getAsString() + "  " + p.get("price").getAsString() + " dhs");
        }
        lines.add("Total : " + v.get("price").getAsString() + " dhs (" + v.get("colis").getAsString() + " colis)");
        lines.add("Payée : " + ("on".equals(v.get("received").getAsString()) ? "oui, le " + v.get("datepaid").getAsString() : "non"));
        return Pdf.of(lines);
    }
}
