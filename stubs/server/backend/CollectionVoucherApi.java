/*
 * The stand-in server's collection vouchers, "bons de ramassage" (see Backend): the table
 * "collection_vouchers" holds each voucher (code holding "BR", client_id, parcels as parcel ids,
 * validated/received "on"/"off", missing, dateadd). A client puts his parcels waiting for pickup
 * (state 1, on no open voucher) on a voucher; they keep that state until a moderator validates the
 * voucher, which moves the parcels kept to "Ramassé" (2) and counts the others as missing.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

final class CollectionVoucherApi {
    static final String TABLE = "collection_vouchers";
    static final int WAITING = 1, PICKED_UP = 2, DELIVERED = 3;
    static final Set<Integer> FAILED = Set.of(31, 32, 16);

    static void register(Backend b) {
        String base = "/api/collection_voucher/";
        b.authed(base + "list", r -> {
            String client = r.str("client", null);
            String received = r.str("received", "");
            LocalDate from = Parcels.day(r.str("datestart", null));
            LocalDate to = Parcels.day(r.str("dateend", null));
            String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = r.store.where(TABLE, v -> visible(v, r.user)
                    && (client == null || client.equals(v.get("client_id").getAsString()))
                    && (received.isEmpty() || received.equals(v.get("received").getAsString()))
                    && Parcels.between(v.get("dateadd").getAsString(), from, to)
                    && (v.get("code").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || store(r.store, v).toLowerCase(Locale.ROOT).contains(keyword)));
            rows.sort(Comparator.comparing((JsonObject v) -> v.get("dateadd").getAsString()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject v : slice(rows, r)) {
                data.add(view(r.store, v));
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("data", data);
            return answer;
        });
        b.authed(base + "new-colis", r -> parcels(r, waiting(r.store, Parcels.visible(r.store, r.user))));
        b.authed(base + "related-colis/", r -> {
            JsonObject v = voucher(r);
            return parcels(r, waiting(r.store, r.store.where("parcels",
                    p -> Parcels.int0(p, "client_id") == v.get("client_id").getAsInt())));
        });
        b.authed(base + "added-colis/", r -> parcels(r, parcelsOf(r.store, voucher(r))));
        b.authed(base + "store", r -> {
            List<JsonObject> parcels = free(r, r.codes());
            JsonObject v = new JsonObject();
            v.addProperty("client_id", Parcels.int0(parcels.get(0), "client_id"));
            v.add("parcels", ids(parcels));
            v.addProperty("validated", "off");
            v.addProperty("received", "off");
            v.addProperty("missing", "0");
            v.addProperty("note", "");
            v.addProperty("dateadd", Parcels.now());
            r.store.insert(TABLE, v).addProperty("code", "BR" + v.get("id").getAsInt());
            return Backend.ok();
        });
        b.authed(base + "assign-colis/", r -> {
            JsonObject v = open(voucher(r));
            for (JsonObject p : free(r, r.codes())) {
                if (Parcels.int0(p, "client_id") != v.get("client_id").getAsInt()) {
                    throw new Backend.ApiError("coli_not_exist");
                }
                v.getAsJsonArray("parcels").add(p.get("id").getAsInt());
            }
            return Backend.ok();
        });
        b.authed(base + "unassign-colis/", r -> {
            JsonObject v = open(voucher(r));
            Set<String> gone = new HashSet<>(r.codes());
            v.add("parcels", ids(parcelsOf(r.store, v).stream()
                    .filter(p -> !gone.contains(p.get("code").getAsString())).collect(Collectors.toList())));
            return Backend.ok();
        });
        b.authed(base + "delete/", r -> {
            JsonObject v = open(voucher(r));
            if (v.getAsJsonArray("parcels").size() > 0) {
                throw new Backend.ApiError("bon_contain_colis");
            }
            r.store.table(TABLE).remove(v);
            return Backend.ok();
        });
        b.authed(base + "print-voucher/", r -> {
            JsonObject v = voucher(r);
            List<String> lines = new ArrayList<>(List.of("Bon de ramassage " + v.get("code").getAsString(),
                    "Client : " + store(r.store, v), "Date : " + v.get("dateadd").getAsString(),
                    "Colis : " + v.getAsJsonArray("parcels").size()));
            for (JsonObject p : parcelsOf(r.store, v)) {
                lines.add(p.get("code").getAsString() + " - " + p.get("fullname").getAsString() + " - "
                        + p.get("city").getAsString() + " - " + p.get("price").getAsString() + " dhs");
            }
            return Pdf.of(lines);
        });
        b.authed(base + "print-tickets/", r -> {
            JsonObject v = voucher(r);
            List<String> lines = new ArrayList<>();
            for (JsonObject p : parcelsOf(r.store, v)) {
                lines.addAll(List.of("Ticket " + p.get("code").getAsString() + " (" + v.get("code").getAsString() + ")",
                        "Destinataire : " + p.get("fullname").getAsString() + " " + p.get("phone").getAsString(),
                        "Adresse : " + p.get("address").getAsString() + ", " + p.get("city").getAsString(),
                        "Prix : " + p.get("price").getAsString() + " dhs", ""));
            }
            return Pdf.of(lines);
        });
        b.authed(base + "validation-colis/", r -> {
            JsonObject v = voucher(r);
            Set<String> selected = new HashSet<>();
            if (r.body.has("selectedColi")) {
                r.body.getAsJsonArray("selectedColi").forEach(e -> selected.add(e.getAsString()));
            }
            JsonArray picked = new JsonArray();
            JsonArray messed = new JsonArray();
            for (JsonObject p : parcelsOf(r.store, v)) {
                (kept(p, selected) ? picked : messed).add(Parcels.view(r.store, p, r.user));
            }
            JsonObject answer = Backend.ok();
            answer.add("pickupedParcels", picked);
            answer.add("messedParcels", messed);
            return answer;
        });
        b.authed(base + "validation", r -> {
            r.tail = r.str("code", "");
            JsonObject v = open(voucher(r));
            Set<String> selected = new HashSet<>(r.codes());
            int missing = 0;
            for (JsonObject p : parcelsOf(r.store, v)) {
                if (!kept(p, selected)) {
                    missing++;
                } else if (Parcels.int0(p, "state") == WAITING) {
                    Parcels.setState(p, PICKED_UP, "Bon de ramassage " + v.get("code").getAsString());
                }
            }
            v.addProperty("validated", "on");
            v.addProperty("received", "on");
            v.addProperty("missing", String.valueOf(missing));
            return Backend.ok();
        });
    }

    /** The voucher as the app's BonRamassage reads it. */
    static JsonObject view(Store s, JsonObject v) {
        List<JsonObject> parcels = parcelsOf(s, v);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.get("id").getAsString());
        o.addProperty("code", v.get("code").getAsString());
        o.addProperty("store", store(s, v));
        o.addProperty("colis", parcels.stream().map(p -> p.get("code").getAsString()).collect(Collectors.joining(",")));
        for (String f : new String[]{"note", "validated", "received", "missing", "dateadd"}) {
            o.add(f, v.get(f));
        }
        long delivered = parcels.stream().filter(p -> Parcels.int0(p, "state") == DELIVERED).count();
        long failed = parcels.stream().filter(p -> FAILED.contains(Parcels.int0(p, "state"))).count();
        long waiting = parcels.stream().filter(p -> Parcels.int0(p, "state") == WAITING).count();
        o.addProperty("nbColis", parcels.size());
        o.addProperty("in_progress", parcels.size() - delivered - failed - waiting);
        o.addProperty("delivered", delivered);
        o.addProperty("echec", failed);
        return o;
    }

    /** A voucher's parcels, in the order they were put on it. */
    static List<JsonObject> parcelsOf(Store s, JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : v.getAsJsonArray("parcels")) {
            JsonObject p = s.find("parcels", "id", id.getAsInt());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** Parcels waiting for pickup: state 1 and on no voucher still open. */
    static List<JsonObject> waiting(Store s, List<JsonObject> parcels) {
        Set<Integer> held = new HashSet<>();
        for (JsonObject v : s.where(TABLE, v -> "off".equals(v.get("validated").getAsString()))) {
            v.getAsJsonArray("parcels").forEach(e -> held.add(e.getAsInt()));
        }
        return parcels.stream().filter(p -> Parcels.int0(p, "state") == WAITING && !held.contains(p.get("id").getAsInt()))
                .collect(Collectors.toList());
    }

    /** The parcels of these codes, each the user's own and waiting, else already_affected. */
    static List<JsonObject> free(Backend.Request r, List<String> codes) {
        List<JsonObject> parcels = new ArrayList<>();
        for (String code : codes) {
            parcels.add(Parcels.byCode(r.store, code.trim(), r.user));
        }
        if (waiting(r.store, parcels).size() != parcels.size()) {
            throw new Backend.ApiError("already_affected");
        }
        return parcels;
    }

    /** One page of parcels, filtered by the list call's dates, states, city and keyword. */
    static JsonObject parcels(Backend.Request r, List<JsonObject> parcels) {
        LocalDate from = Parcels.day(r.str("datestart", null));
        LocalDate to = Parcels.day(r.str("dateend", null));
        String states = r.str("states", "");
        String city = r.str("city", "");
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = Parcels.newestFirst(parcels.stream().filter(p ->
                Parcels.between(p.get("dateadd").getAsString(), from, to)
                        && (states.isEmpty() || List.of(states.split(",")).contains(p.get("state").getAsString()))
                        && (city.isEmpty() || city.equals(p.get("city").getAsString()))
                        && (p.get("code").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                        || p.get("fullname").getAsString().toLowerCase(Locale.ROOT).contains(keyword)))
                .collect(Collectors.toList()));
        JsonArray data = new JsonArray();
        for (JsonObject p : slice(rows, r)) {
            data.add(Parcels.view(r.store, p, r.user));
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", data);
        return answer;
    }

    static List<JsonObject> slice(List<JsonObject> rows, Backend.Request r) {
        int limit = Integer.parseInt(r.str("limit", "-1"));
        int offset = Math.min(rows.size(), Integer.parseInt(r.str("offset", "0")));
        return rows.subList(offset, limit < 0 ? rows.size() : Math.min(rows.size(), offset + limit));
    }

    /** The voucher named by the path's tail that the user may see, or bon_not_exist. */
    static JsonObject voucher(Backend.Request r) {
        JsonObject v = r.store.find(TABLE, "code", r.tail);
        if (v == null || !visible(v, r.user)) {
            throw new Backend.ApiError("bon_not_exist");
        }
        return v;
    }

    static JsonObject open(JsonObject v) {
        if (!"off".equals(v.get("validated").getAsString())) {
            throw new Backend.ApiError("bon_already_validated");
        }
        return v;
    }

    static boolean kept(JsonObject parcel, Set<String> selected) {
        return selected.contains(parcel.get("code").getAsString()) || Parcels.int0(parcel, "state") == PICKED_UP;
    }

    static boolean visible(JsonObject v, JsonObject user) {
        return "moderator".equals(user.get("type").getAsString()) || v.get("client_id").getAsInt() == BillApi.clientOf(user);
    }

    static String store(Store s, JsonObject v) {
        JsonObject client = s.find("users", "id", v.get("client_id").getAsInt());
        return client == null ? "" : client.get("store").getAsString();
    }


    static JsonArray ids(List<JsonObject> parcels) {
        JsonArray out = new JsonArray();
        parcels.forEach(p -> out.add(p.get("id").getAsInt()));
        return out;
    }
}
