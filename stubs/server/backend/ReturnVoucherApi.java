/*
 * The stand-in server's return vouchers (see Backend): "client_return_vouchers" (codes BRC…, parcels
 * going back to a client) and "delivery_return_vouchers" (codes BRL…, parcels a delivery man hands
 * back). A row keeps its parcels' codes in "colis" (comma-separated, as the app reads it), those
 * checked in on reception in "received_colis", and the flags "validated" and "received".
 * A delivery man hands back parcels of his in a returnable state; once received they are
 * "Retourné" and may go on a client's voucher. A parcel is on at most one voucher of each kind.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class ReturnVoucherApi {
    /** Fausse destination, Hors zone, Demande de retour, Refusé, Annulé. */
    static final Set<Integer> RETURNABLE = Set.of(9, 10, 29, 31, 32);
    static final int RETURNED = 16;

    /** A kind of voucher: name (also the owner's request key), table, owner field (on vouchers and parcels). */
    private static final class Kind {
        final String name, table, owner, prefix;
        final boolean client;

        Kind(boolean client) {
            this.client = client;
            name = client ? "client" : "delivery";
            table = name + "_return_vouchers";
            owner = client ? "client_id" : "dlm_id";
            prefix = client ? "BRC" : "BRL";
        }
    }

    static void register(Backend b) {
        kind(b, new Kind(true));
        kind(b, new Kind(false));
        b.authed("/api/bon/printbon.php", r -> print(r));
    }

    private static void kind(Backend b, Kind k) {
        String base = "/api/" + k.name + "_return_voucher/";
        b.authed(base + "list", r -> list(r, k));
        b.authed(base + "new-colis", r -> parcels(r, candidates(r.store, k, r.str(k.name, ""))));
        b.authed(base + "related-colis/", r -> {
            JsonObject v = voucher(r, k, r.tail);
            return parcels(r, candidates(r.store, k, v.get(k.owner).getAsString()));
        });
        b.authed(base + "added-colis/", r -> parcels(r, parcelsOf(r.store, voucher(r, k, r.tail), "colis")));
        b.authed(base + "store", r -> {
            String owner = r.str(k.name, "");
            if (owner.isEmpty()) {
                throw new Backend.ApiError("owner_required");
            }
            List<String> codes = free(r, k, owner);
            JsonObject row = new JsonObject();
            int id = nextId(r.store);
            row.addProperty("id", id);
            row.addProperty("code", k.prefix + id);
            row.addProperty(k.owner, Integer.parseInt(owner));
            row.addProperty("colis", String.join(",", codes));
            row.addProperty("received_colis", "");
            row.addProperty("validated", "off");
            row.addProperty("received", "off");
            row.addProperty("dateadd", Parcels.now());
            r.store.table(k.table).add(row);
            return Backend.ok();
        });
        b.authed(base + "assign-colis/", r -> {
            JsonObject v = open(voucher(r, k, r.tail));
            Set<String> codes = new LinkedHashSet<>(codes(v, "colis"));
            codes.addAll(free(r, k, v.get(k.owner).getAsString()));
            v.addProperty("colis", String.join(",", codes));
            return Backend.ok();
        });
        b.authed(base + "unassign-colis/", r -> {
            JsonObject v = open(voucher(r, k, r.tail));
            List<String> codes = codes(v, "colis");
            for (String code : r.codes()) {
                if (!codes.remove(code)) {
                    throw new Backend.ApiError("coli_not_exist");
                }
            }
            v.addProperty("colis", String.join(",", codes));
            return Backend.ok();
        });
        b.authed(base + "delete/", r -> {
            JsonObject v = voucher(r, k, r.tail);
            if (!codes(v, "received_colis").isEmpty()) {
                throw new Backend.ApiError("bon_contain_colis");
            }
            r.store.table(k.table).remove(v);
            return Backend.ok();
        });
        b.authed(base + "validation-colis/", r -> {
            JsonObject v = voucher(r, k, r.tail);
            Set<String> picked = new LinkedHashSet<>(codes(v, "received_colis"));
            if (r.body.has("selectedColi")) {
                r.body.getAsJsonArray("selectedColi").forEach(e -> picked.add(e.getAsString()));
            }
            JsonArray pickuped = new JsonArray(), messed = new JsonArray();
            for (JsonObject p : parcelsOf(r.store, v, "colis")) {
                (picked.contains(p.get("code").getAsString()) ? pickuped : messed).add(Parcels.view(r.store, p, r.user));
            }
            JsonObject answer = Backend.ok();
            answer.add("pickupedParcels", pickuped);
            answer.add("messedParcels", messed);
            return answer;
        });
        b.authed(base + "received-" + k.name + "-returned-coli", r -> {
            JsonObject v = open(voucher(r, k, r.str("code", "")));
            String code = r.str("code_parcel", "");
            if (!codes(v, "colis").contains(code)) {
                throw new Backend.ApiError("coli_not_exist");
            }
            receive(r.store, k, v, List.of(code));
            return Backend.ok();
        });
        b.authed(base + "validation", r -> {
            JsonObject v = open(voucher(r, k, r.str("code", "")));
            List<String> codes = r.codes();
            codes.retainAll(codes(v, "colis"));
            receive(r.store, k, v, codes);
            v.addProperty("validated", "on");
            v.addProperty("received", "on");
            return Backend.ok();
        });
    }

    /** The user's vouchers of this kind, filtered as asked, newest first, one page. */
    private static JsonObject list(Backend.Request r, Kind k) {
        LocalDate from = Parcels.day(r.str("datestart", null)), to = Parcels.day(r.str("dateend", null));
        String received = r.str("received", ""), owner = r.str(k.name, "");
        String keyword = r.str("keyword", "").toLowerCase();
        List<JsonObject> rows = r.store.where(k.table, v -> mine(r.user, k, v)
                && (owner.isEmpty() || owner.equals(v.get(k.owner).getAsString()))
                && (received.isEmpty() || received.equals(v.get("received").getAsString()))
                && Parcels.between(v.get("dateadd").getAsString(), from, to)
                && (v.get("code").getAsString() + " " + v.get("colis").getAsString()).toLowerCase().contains(keyword));
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", page(Parcels.newestFirst(rows), r));
        return answer;
    }

    /** Parcels as the app lists them: dates, city and keyword filters, newest first, one page. */
    private static JsonObject parcels(Backend.Request r, List<JsonObject> parcels) {
        LocalDate from = Parcels.day(r.str("datestart", null)), to = Parcels.day(r.str("dateend", null));
        String city = r.str("city", ""), keyword = r.str("keyword", "").toLowerCase();
        List<JsonObject> rows = Parcels.newestFirst(parcels.stream()
                .filter(p -> Parcels.between(p.get("dateadd").getAsString(), from, to)
                        && (city.isEmpty() || city.equals(p.get("city").getAsString()))
                        && (p.get("code").getAsString() + " " + p.get("fullname").getAsString()).toLowerCase().contains(keyword))
                .collect(Collectors.toList()));
        JsonArray data = new JsonArray();
        for (JsonElement p : page(rows, r)) {
            data.add(Parcels.view(r.store, p.getAsJsonObject(), r.user));
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("total", rows.size());
        answer.add("data", data);
        return answer;
    }

    /** The PDF of a voucher of either kind, by its id (ids are unique across both tables). */
    private static Object print(Backend.Request r) {
        for (Kind k : List.of(new Kind(true), new Kind(false))) {
            JsonObject v = r.store.find(k.table, "id", r.str("id", ""));
            if (v != null && mine(r.user, k, v)) {
                JsonObject owner = r.store.find("users", "id", v.get(k.owner).getAsString());
                List<JsonObject> parcels = parcelsOf(r.store, v, "colis");
                List<String> lines = new ArrayList<>(List.of("Bon de retour " + v.get("code").getAsString(),
                        k.client ? "Client : " + owner.get("store").getAsString() : "Livreur : " + owner.get("fullname").getAsString(),
                        "Date : " + v.get("dateadd").getAsString(), "Colis : " + parcels.size()));
                for (JsonObject p : parcels) {
                    lines.add(p.get("code").getAsString() + " - " + p.get("fullname").getAsString() + " - "
                            + p.get("city").getAsString() + " - " + p.get("price").getAsString() + " dhs");
                }
                return Pdf.of(lines);
            }
        }
        throw new Backend.ApiError("bon_not_exist");
    }

    /** Whether the user sees this voucher: a moderator all, others those they own. */
    private static boolean mine(JsonObject user, Kind k, JsonObject v) {
        int owner = Parcels.int0(v, k.owner);
        switch (user.get("type").getAsString()) {
            case "moderator":
                return true;
            case "client":
                return k.client && owner == Parcels.int0(user, "id");
            case "client_employee":
                return k.client && owner == Parcels.int0(user, "client_id");
            case "dlm":
                return !k.client && owner == Parcels.int0(user, "id");
            default:
                return false;
        }
    }

    private static JsonObject voucher(Backend.Request r, Kind k, String code) {
        JsonObject v = r.store.find(k.table, "code", code);
        if (v == null || !mine(r.user, k, v)) {
            throw new Backend.ApiError("bon_not_exist");
        }
        return v;
    }

    /** The voucher, when it may still change. */
    private static JsonObject open(JsonObject v) {
        if (v.get("validated").getAsString().equals("on")) {
            throw new Backend.ApiError("bon_already_validated");
        }
        return v;
    }

    /** Parcels of the owner (any owner when empty) that may go on a voucher of this kind. */
    private static List<JsonObject> candidates(Store s, Kind k, String owner) {
        Set<String> taken = new LinkedHashSet<>();
        s.table(k.table).forEach(v -> taken.addAll(codes(v, "colis")));
        return s.where("parcels", p -> (k.client ? Parcels.int0(p, "state") == RETURNED : RETURNABLE.contains(Parcels.int0(p, "state")))
                && !taken.contains(p.get("code").getAsString())
                && (owner.isEmpty() || owner.equals(String.valueOf(Parcels.int0(p, k.owner)))));
    }

    /** The codes sent, each of which must be free to go on the owner's voucher. */
    private static List<String> free(Backend.Request r, Kind k, String owner) {
        List<String> codes = r.codes();
        Set<String> free = candidates(r.store, k, owner).stream().map(p -> p.get("code").getAsString()).collect(Collectors.toSet());
        if (codes.isEmpty() || !free.containsAll(codes)) {
            throw new Backend.ApiError("already_affected");
        }
        return codes;
    }

    /** Checks parcels in: a delivery man's returned parcels are then back at the agency ("Retourné"). */
    private static void receive(Store s, Kind k, JsonObject v, List<String> codes) {
        Set<String> received = new LinkedHashSet<>(codes(v, "received_colis"));
        for (String code : codes) {
            if (received.add(code) && !k.client) {
                Parcels.setState(s.find("parcels", "code", code), RETURNED, "Retour reçu du livreur " + v.get("code").getAsString());
            }
        }
        v.addProperty("received_colis", String.join(",", received));
    }

    private static List<String> codes(JsonObject v, String field) {
        return Arrays.stream(v.get(field).getAsString().split(",")).filter(c -> !c.isEmpty()).collect(Collectors.toList());
    }

    private static List<JsonObject> parcelsOf(Store s, JsonObject v, String field) {
        return codes(v, field).stream().map(c -> s.find("parcels", "code", c)).collect(Collectors.toList());
    }

    private static int nextId(Store s) {
        return Math.max(s.nextId("client_return_vouchers"), s.nextId("delivery_return_vouchers"));
    }

    /** The rows from "offset", at most "limit" of them (all when no limit is sent). */
    private static JsonArray page(List<JsonObject> rows, Backend.Request r) {
        int offset = Integer.parseInt(r.str("offset", "0"));
        int limit = Integer.parseInt(r.str("limit", String.valueOf(rows.size())));
        JsonArray out = new JsonArray();
        rows.stream().skip(offset).limit(limit).forEach(out::add);
        return out;
    }
}
