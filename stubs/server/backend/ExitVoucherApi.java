/*
 * The stand-in server's exit vouchers (see Backend): the parcels a delivery man takes out of the
 * warehouse. Table "exit_vouchers": id, code, dlm_id, colis (parcel ids), received ("on" once the
 * delivery man has sent his report: missing count and note), validated ("on" once the moderator
 * has checked the parcels), missing, note, closed (the close switch, which validation also sets),
 * dateadd. The app reads one flag, "validated", for both: view() gives it the close state.
 * Parcels ready to leave are those picked up and still in the warehouse (states 2, 5, 6, 7) and on
 * no exit voucher; a delivery man takes his own and those of his city that have none. A parcel
 * scanned at validation is received by the delivery man (state 8).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class ExitVoucherApi {
    static final String T = "exit_vouchers";
    static final int RECEIVED_BY_DLM = 8;
    static final List<Integer> READY = Arrays.asList(2, 5, 6, 7);
    static final List<Integer> FAILED = Arrays.asList(9, 10, 16, 29, 31, 32);

    static void register(Backend b) {
        b.authed("/api/exit_voucher/list", r -> {
            LocalDate from = Parcels.day(r.str("datestart", null));
            LocalDate to = Parcels.day(r.str("dateend", null));
            String delivery = r.str("delivery", null);
            String received = r.str("received", "");
            String keyword = r.str("keyword", "").toLowerCase();
            List<JsonObject> rows = r.store.where(T, v -> visible(v, r.user)
                    && (delivery == null || delivery.equals(v.get("dlm_id").getAsString()))
                    && (received.isEmpty() || received.equals(v.get("received").getAsString()))
                    && Parcels.between(v.get("dateadd").getAsString(), from, to)
                    && v.get("code").getAsString().toLowerCase().contains(keyword));
            rows.sort(Comparator.comparing((JsonObject v) -> v.get("dateadd").getAsString())
                    .thenComparing(v -> v.get("id").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            int offset = Integer.parseInt(r.str("offset", "0"));
            int limit = Integer.parseInt(r.str("limit", "7"));
            rows.stream().skip(offset).limit(limit).forEach(v -> data.add(view(r.store, v)));
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("data", data);
            return answer;
        });
        b.authed("/api/exit_voucher/assign-coli/scan", r -> {
            JsonObject parcel = Parcels.byCode(r.store, r.str("code", ""), r.user);
            addable(r.store, parcel);
            JsonObject dlm = dlmOf(r.store, parcel);
            String today = LocalDate.now().toString();
            JsonObject voucher = r.store.where(T, v -> v.get("dlm_id").getAsInt() == dlm.get("id").getAsInt()
                    && v.get("dateadd").getAsString().startsWith(today) && "off".equals(v.get("closed").getAsString()))
                    .stream().findFirst().orElseGet(() -> create(r.store, dlm));
            add(voucher, parcel);
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/new-colis", r -> {
            String delivery = r.str("delivery", null);
            JsonObject dlm = delivery == null ? null : r.store.find("users", "id", delivery);
            return page(r, r.store.where("parcels", p -> ready(r.store, p) && (dlm == null || forDlm(p, dlm))));
        });
        b.authed("/api/exit_voucher/store", r -> {
            JsonObject dlm = r.store.find("users", "id", r.str("delivery", ""));
            if (dlm == null || !"dlm".equals(dlm.get("type").getAsString())) {
                throw new Backend.ApiError("delivery_not_exist");
            }
            List<JsonObject> parcels = parcels(r);
            for (JsonObject p : parcels) {
                addable(r.store, p);
            }
            JsonObject voucher = create(r.store, dlm);
            parcels.forEach(p -> add(voucher, p));
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/added-colis/", r -> page(r, parcels(r.store, voucher(r, r.tail))));
        b.authed("/api/exit_voucher/related-colis/", r -> {
            JsonObject dlm = r.store.find("users", "id", voucher(r, r.tail).get("dlm_id").getAsInt());
            return page(r, r.store.where("parcels", p -> ready(r.store, p) && forDlm(p, dlm)));
        });
        b.authed("/api/exit_voucher/assign-colis/", r -> {
            JsonObject voucher = voucher(r, r.tail);
            List<JsonObject> parcels = parcels(r);
            for (JsonObject p : parcels) {
                addable(r.store, p);
            }
            parcels.forEach(p -> add(voucher, p));
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/unassign-colis/", r -> {
            JsonArray colis = voucher(r, r.tail).getAsJsonArray("colis");
            for (JsonObject p : parcels(r)) {
                if (!colis.remove(p.get("id"))) {
                    throw new Backend.ApiError("coli_not_exist");
                }
            }
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/delete/", r -> {
            JsonObject voucher = voucher(r, r.tail);
            if (voucher.getAsJsonArray("colis").size() > 0) {
                throw new Backend.ApiError("bon_contain_colis");
            }
            r.store.table(T).remove(voucher);
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/update-status/", r -> {
            JsonObject voucher = voucher(r, r.tail);
            voucher.addProperty("closed", "on".equals(voucher.get("closed").getAsString()) ? "off" : "on");
            return updated(r.store, voucher);
        });
        b.authed("/api/exit_voucher/validation-colis/", r -> {
            List<String> selected = new ArrayList<>();
            if (r.body.has("selectedColi")) {
                r.body.getAsJsonArray("selectedColi").forEach(e -> selected.add(e.getAsString()));
            }
            JsonArray picked = new JsonArray();
            JsonArray missed = new JsonArray();
            for (JsonObject p : parcels(r.store, voucher(r, r.tail))) {
                boolean in = selected.contains(p.get("code").getAsString()) || p.get("state").getAsInt() == RECEIVED_BY_DLM;
                (in ? picked : missed).add(Parcels.view(r.store, p, r.user));
            }
            JsonObject answer = Backend.ok();
            answer.add("pickupedParcels", picked);
            answer.add("messedParcels", missed);
            return answer;
        });
        b.authed("/api/exit_voucher/received-parcel/scan", r -> {
            JsonObject parcel = Parcels.byCode(r.store, r.str("code", ""), r.user);
            JsonObject voucher = holder(r.store, parcel);
            if (voucher == null || "on".equals(voucher.get("validated").getAsString())) {
                throw new Backend.ApiError("coli_not_exist");
            }
            if (parcel.get("state").getAsInt() != RECEIVED_BY_DLM) {
                Parcels.setState(parcel, RECEIVED_BY_DLM, "");
            }
            return Backend.ok();
        });
        b.authed("/api/exit_voucher/validation", r -> {
            JsonObject voucher = voucher(r, r.str("code", ""));
            List<String> kept = r.codes();
            for (JsonObject p : parcels(r.store, voucher)) {
                if (kept.contains(p.get("code").getAsString()) && p.get("state").getAsInt() != RECEIVED_BY_DLM) {
                    Parcels.setState(p, RECEIVED_BY_DLM, "");
                } else if (p.get("state").getAsInt() != RECEIVED_BY_DLM) {
                    voucher.getAsJsonArray("colis").remove(p.get("id"));
                }
            }
            voucher.addProperty("validated", "on");
            voucher.addProperty("closed", "on");
            return updated(r.store, voucher);
        });
        b.authed("/api/exit_voucher/print/", r -> {
            JsonObject voucher = voucher(r, r.tail);
            JsonObject view = view(r.store, voucher);
            List<String> lines = new ArrayList<>(Arrays.asList("Bon de sortie " + view.get("code").getAsString(),
                    "Livreur : " + view.get("fullname").getAsString(), "Date : " + view.get("dateadd").getAsString(),
                    "Colis : " + voucher.getAsJsonArray("colis").size()));
            for (JsonObject p : parcels(r.store, voucher)) {
                lines.add(p.get("code").getAsString() + " - " + p.get("fullname").getAsString() + " - "
                        + p.get("city").getAsString() + " - " + p.get("price").getAsString() + " dhs");
            }
            return Pdf.of(lines);
        });
        b.authed("/api/bonsortie/editbonsortie.php", r -> {
            JsonObject voucher = r.store.find(T, "id", r.str("id", ""));
            if (voucher == null || !visible(voucher, r.user)) {
                throw new Backend.ApiError("bon_not_exist");
            }
            voucher.addProperty("missing", r.str("missing", "0"));
            voucher.addProperty("note", r.str("note", ""));
            voucher.addProperty("received", "on");
            return updated(r.store, voucher);
        });
        Parcels.method("getColisBulk", r -> {
            List<String> ids = Arrays.asList(r.params().get("colis").getAsString().split(","));
            return page(r, r.store.where("parcels", p -> ids.contains(p.get("id").getAsString())));
        });
        Parcels.method("getColisOfBonSortie", r -> {
            JsonObject voucher = r.store.find(T, "id", r.str("id", ""));
            if (voucher == null || !visible(voucher, r.user)) {
                throw new Backend.ApiError("bon_not_exist");
            }
            String type = r.str("type", "");
            return page(r, parcels(r.store, voucher).stream().filter(p -> outcome(p).equals(type)).collect(Collectors.toList()));
        });
    }

    /** The voucher as the app's ExitVoucher reads it. */
    public static JsonObject view(Store s, JsonObject v) {
        JsonObject dlm = s.find("users", "id", v.get("dlm_id").getAsInt());
        List<JsonObject> parcels = parcels(s, v);
        JsonObject o = new JsonObject();
        o.add("id", v.get("id"));
        o.add("code", v.get("code"));
        o.addProperty("fullname", dlm == null ? "" : dlm.get("fullname").getAsString());
        o.add("dateadd", v.get("dateadd"));
        o.addProperty("colis", parcels.stream().map(p -> p.get("id").getAsString()).collect(Collectors.joining(",")));
        o.add("validated", v.get("closed"));
        o.add("received", v.get("received"));
        o.add("missing", v.get("missing"));
        o.add("note", v.get("note"));
        o.addProperty("in_progress", String.valueOf(parcels.stream().filter(p -> outcome(p).equals("in_progress")).count()));
        o.addProperty("delivered", String.valueOf(parcels.stream().filter(p -> outcome(p).equals("delivred")).count()));
        o.addProperty("echec", String.valueOf(parcels.stream().filter(p -> outcome(p).equals("echec")).count()));
        return o;
    }

    /** A parcel's outcome as ColiBonSortieType names it. */
    static String outcome(JsonObject p) {
        int state = p.get("state").getAsInt();
        return state == 3 ? "delivred" : FAILED.contains(state) ? "echec" : "in_progress";
    }

    static boolean visible(JsonObject v, JsonObject user) {
        String type = user.get("type").getAsString();
        return type.equals("moderator") || type.equals("dlm") && Store.owns(v, "dlm_id", user);
    }

    static JsonObject voucher(Backend.Request r, String code) {
        JsonObject v = r.store.find(T, "code", code);
        if (v == null || !visible(v, r.user)) {
            throw new Backend.ApiError("bon_not_exist");
        }
        return v;
    }

    static List<JsonObject> parcels(Store s, JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : v.getAsJsonArray("colis")) {
            JsonObject p = s.find("parcels", "id", id.getAsInt());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** The parcels of the body's "colis", by code. */
    static List<JsonObject> parcels(Backend.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : r.codes()) {
            out.add(Parcels.byCode(r.store, code, r.user));
        }
        return out;
    }

    static JsonObject holder(Store s, JsonObject parcel) {
        return s.where(T, v -> v.getAsJsonArray("colis").contains(parcel.get("id"))).stream().findFirst().orElse(null);
    }

    static boolean ready(Store s, JsonObject p) {
        return READY.contains(p.get("state").getAsInt()) && holder(s, p) == null;
    }

    static void addable(Store s, JsonObject p) {
        if (p.get("state").getAsInt() == 1) {
            throw new Backend.ApiError("coli_encore_no_ramasse");
        }
        if (!ready(s, p)) {
            throw new Backend.ApiError("coli_deja_add_bs");
        }
    }

    static boolean forDlm(JsonObject p, JsonObject dlm) {
        int owner = Parcels.int0(p, "dlm_id");
        return owner == dlm.get("id").getAsInt()
                || owner == 0 && Parcels.int0(p, "cityId") == Parcels.int0(dlm, "city_id");
    }

    /** The parcel's delivery man: its own, else the one of its city. */
    static JsonObject dlmOf(Store s, JsonObject p) {
        return s.where("users", u -> "dlm".equals(u.get("type").getAsString()) && forDlm(p, u)).stream()
                .findFirst().orElseThrow(() -> new Backend.ApiError("no_delivery_for_city"));
    }

    static JsonObject create(Store s, JsonObject dlm) {
        JsonObject v = new JsonObject();
        v.add("dlm_id", dlm.get("id"));
        v.add("colis", new JsonArray());
        for (String flag : new String[]{"received", "validated", "closed"}) {
            v.addProperty(flag, "off");
        }
        v.addProperty("missing", "0");
        v.addProperty("note", "");
        v.addProperty("dateadd", Parcels.now());
        s.insert(T, v);
        v.addProperty("code", "BS" + v.get("id").getAsInt());
        return v;
    }

    /** Puts the parcel on the voucher; it now goes out with the voucher's delivery man. */
    static void add(JsonObject voucher, JsonObject parcel) {
        voucher.getAsJsonArray("colis").add(parcel.get("id"));
        parcel.add("dlm_id", voucher.get("dlm_id"));
    }

    static JsonObject updated(Store s, JsonObject voucher) {
        JsonObject answer = Backend.ok();
        answer.add("data", view(s, voucher));
        return answer;
    }

    /** A list of parcels as ListPackageGroup reads it: filtered by dates, city and keyword, newest first, one page. */
    static JsonObject page(Backend.Request r, List<JsonObject> rows) {
        LocalDate from = Parcels.day(r.str("datestart", null));
        LocalDate to = Parcels.day(r.str("dateend", null));
        String keyword = r.str("keyword", "").toLowerCase();
        String city = r.str("city", "");
        List<JsonObject> found = Parcels.newestFirst(rows.stream()
                .filter(p -> Parcels.visible(p, r.user) && Parcels.between(p.get("dateadd").getAsString(), from, to)
                        && (city.isEmpty() || city.equalsIgnoreCase(p.get("city").getAsString()))
                        && (p.get("code").getAsString().toLowerCase().contains(keyword)
                        || p.get("fullname").getAsString().toLowerCase().contains(keyword)))
                .collect(Collectors.toList()));
        int limit = Integer.parseInt(r.str("limit", "-1"));
        JsonArray data = new JsonArray();
        found.stream().skip(Integer.parseInt(r.str("offset", "0"))).limit(limit < 0 ? Long.MAX_VALUE : limit)
                .forEach(p -> data.add(Parcels.view(r.store, p, r.user)));
        JsonObject answer = Backend.ok();
        answer.addProperty("total", found.size());
        answer.add("data", data);
        return answer;
    }
}
