/*
 * The stand-in server's delivery staff (see Backend): a delivery man's sub-delivery men (users of
 * type "subdlm" whose "dlm_id" is his id, who can sign in with the password set), the parcels he
 * assigns to them (the parcel's "subdlm" field), and the client and delivery man lists of the
 * pickers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class StaffApi {

    static void register(Backend b) {
        b.authed("/api/sub_deliveries/list", r -> {
            JsonObject dlm = dlm(r);
            if ("getSubdlmById".equals(method(r))) {
                JsonObject sub = sub(r, dlm, r.params().get("id").getAsString());
                List<JsonObject> rows = filter(r, Parcels.visible(r.store, dlm).stream()
                        .filter(p -> Parcels.int0(p, "subdlm") == sub.get("id").getAsInt()).collect(Collectors.toList()));
                JsonObject user = view(r.store, sub);
                user.addProperty("totalcolis", rows.size());
                user.add("colis", page(r, rows, dlm));
                JsonObject answer = Backend.ok();
                answer.add("user", user);
                return answer;
            }
            String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> subs = r.store.where("users", u -> "subdlm".equals(u.get("type").getAsString())
                    && Parcels.int0(u, "dlm_id") == dlm.get("id").getAsInt());
            List<JsonObject> data = subs.stream().map(u -> view(r.store, u)).filter(v -> (v.get("fullname").getAsString()
                    + " " + v.get("phone").getAsString() + " " + v.get("email").getAsString()).toLowerCase(Locale.ROOT)
                    .contains(keyword)).collect(Collectors.toList());
            JsonObject answer = Backend.ok();
            answer.addProperty("total", data.size());
            answer.add("data", Store.page(data, Integer.parseInt(r.query.getOrDefault("page", "1")),
                    Integer.parseInt(r.str("limit", "7"))));
            return answer;
        });
        b.authed("/api/sub_deliveries/store", r -> {
            JsonObject dlm = dlm(r);
            JsonObject sub = new JsonObject();
            sub.addProperty("type", "subdlm");
            sub.addProperty("password", r.str("password", ""));
            sub.addProperty("store", "");
            sub.addProperty("picture", "");
            sub.addProperty("dlm_id", dlm.get("id").getAsInt());
            fill(r, sub);
            return saved(r.store, r.store.insert("users", sub));
        });
        b.authed("/api/sub_deliveries/update/", r -> saved(r.store, fill(r, sub(r, dlm(r), r.tail))));
        b.authed("/api/sub_deliveries/update-password/", r -> {
            sub(r, dlm(r), r.tail).addProperty("password", r.str("newpassword", ""));
            return Backend.ok();
        });
        b.authed("/api/sub_deliveries/delete/", r -> {
            JsonObject sub = sub(r, dlm(r), r.tail);
            r.store.table("users").remove(sub);
            r.store.dropTokens(sub.get("id").getAsInt());
            // His parcels go back to his delivery man, unassigned.
            r.store.where("parcels", p -> Parcels.int0(p, "subdlm") == sub.get("id").getAsInt())
                    .forEach(p -> p.add("subdlm", JsonNull.INSTANCE));
            return Backend.ok();
        });
        b.authed("/api/sub_deliveries/updat", r -> {
            JsonObject dlm = dlm(r);
            if ("addColisBulk".equals(method(r))) {
                JsonObject sub = sub(r, dlm, r.params().get("subdlm").getAsString());
                for (String id : r.params().get("ids").getAsString().split(",")) {
                    parcel(r, dlm, id.trim()).addProperty("subdlm", sub.get("id").getAsInt());
                }
            } else if ("deleteColis".equals(method(r))) {
                parcel(r, dlm, r.params().get("id").getAsString()).add("subdlm", JsonNull.INSTANCE);
            } else {
                throw new Backend.ApiError("unknown_method");
            }
            return Backend.ok();
        });
        Parcels.method("getColisNotAttr", r -> {
            List<JsonObject> rows = filter(r, Parcels.visible(r.store, dlm(r)).stream()
                    .filter(p -> Parcels.int0(p, "subdlm") == 0).collect(Collectors.toList()));
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("data", page(r, rows, r.user));
            return answer;
        });
        b.authed("/api/clients/list", r -> users(r, "client", "store"));
        b.authed("/api/deliveries/list", r -> users(r, "dlm", "fullname"));
    }

    /** The signed-in user, who must be a delivery man. */
    private static JsonObject dlm(Backend.Request r) {
        if (!"dlm".equals(r.user.get("type").getAsString())) {
            throw new Backend.ApiError("permission_denied");
        }
        return r.user;
    }

    private static String method(Backend.Request r) {
        return r.params().has("method") ? r.params().get("method").getAsString() : "";
    }

    /** One of the delivery man's sub-delivery men, or the error subdlm_not_exist. */
    private static JsonObject sub(Backend.Request r, JsonObject dlm, String id) {
        JsonObject sub = r.store.find("users", "id", id);
        if (sub == null || !"subdlm".equals(sub.get("type").getAsString())
                || Parcels.int0(sub, "dlm_id") != dlm.get("id").getAsInt()) {
            throw new Backend.ApiError("subdlm_not_exist");
        }
        return sub;
    }

    /** One of the delivery man's parcels, by id, or the error coli_not_exist. */
    private static JsonObject parcel(Backend.Request r, JsonObject dlm, String id) {
        JsonObject parcel = r.store.find("parcels", "id", id);
        if (parcel == null || !Parcels.visible(parcel, dlm)) {
            throw new Backend.ApiError("coli_not_exist");
        }
        return parcel;
    }

    /** Writes the form's fields on a sub-delivery man: names, phone, a free email, a known city. */
    private static JsonObject fill(Backend.Request r, JsonObject sub) {
        String email = r.str("email", "");
        JsonObject owner = r.store.find("users", "email", email);
        if (owner != null && owner != sub) {
            throw new Backend.ApiError("email_already_exist");
        }
        JsonObject city = r.store.where("cities", c -> c.get("city").getAsString().equalsIgnoreCase(r.str("city", "")))
                .stream().findFirst().orElseThrow(() -> new Backend.ApiError("city_not_exist"));
        sub.addProperty("lastname", r.str("last_name", ""));
        sub.addProperty("firstname", r.str("first_name", ""));
        sub.addProperty("fullname", r.str("first_name", "") + " " + r.str("last_name", ""));
        sub.addProperty("phone", r.str("phone", ""));
        sub.addProperty("email", email);
        sub.addProperty("city_id", city.get("id").getAsInt());
        return sub;
    }

    private static JsonObject saved(Store s, JsonObject sub) {
        JsonObject answer = Backend.ok();
        answer.add("user", view(s, sub));
        return answer;
    }

    /** A sub-delivery man as the app's SubDelivery reads him; names split from fullname when not stored. */
    static JsonObject view(Store s, JsonObject sub) {
        String fullname = sub.get("fullname").getAsString();
        int space = fullname.indexOf(' ');
        JsonObject city = s.find("cities", "id", Parcels.int0(sub, "city_id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", sub.get("id").getAsInt());
        v.addProperty("fullname", fullname);
        v.addProperty("firstname", sub.has("firstname") ? sub.get("firstname").getAsString()
                : space < 0 ? fullname : fullname.substring(0, space));
        v.addProperty("lastname", sub.has("lastname") ? sub.get("lastname").getAsString()
                : space < 0 ? "" : fullname.substring(space + 1));
        v.addProperty("email", sub.get("email").getAsString());
        v.addProperty("phone", sub.get("phone").getAsString());
        v.addProperty("city", city == null ? "" : city.get("city").getAsString());
        return v;
    }

    /** The parcels matching the list filters (datestart, dateend, states, city, keyword), newest first. */
    private static List<JsonObject> filter(Backend.Request r, List<JsonObject> parcels) {
        LocalDate from = Parcels.day(r.str("datestart", null));
        LocalDate to = Parcels.day(r.str("dateend", null));
        List<String> states = r.str("states", "").isEmpty() ? null : Arrays.asList(r.str("states", "").split(","));
        String city = r.str("city", "");
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        return Parcels.newestFirst(parcels.stream()
                .filter(p -> Parcels.between(p.get("dateadd").getAsString(), from, to))
                .filter(p -> states == null || states.contains(p.get("state").getAsString()))
                .filter(p -> city.isEmpty() || city.equalsIgnoreCase(p.get("city").getAsString()))
                .filter(p -> (p.get("code").getAsString() + " " + p.get("fullname").getAsString() + " "
                        + p.get("phone").getAsString()).toLowerCase(Locale.ROOT).contains(keyword))
                .collect(Collectors.toList()));
    }

    /** The rows from "offset", at most "limit" of them, as the user sees them. */
    private static JsonArray page(Backend.Request r, List<JsonObject> rows, JsonObject user) {
        int offset = Integer.parseInt(r.str("offset", "0"));
        int limit = Integer.parseInt(r.str("limit", "10"));
        JsonArray out = new JsonArray();
        rows.stream().skip(offset).limit(limit).forEach(p -> out.add(Parcels.view(r.store, p, user)));
        return out;
    }

    /** Users of a type whose field holds the keyword; limit -1 gives them all. */
    private static JsonObject users(Backend.Request r, String type, String field) {
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(r.str("limit", "-1"));
        JsonArray users = new JsonArray();
        r.store.where("users", u -> type.equals(u.get("type").getAsString())
                && u.get(field).getAsString().toLowerCase(Locale.ROOT).contains(keyword)).stream()
                .skip(Integer.parseInt(r.str("offset", "0"))).limit(limit < 0 ? Long.MAX_VALUE : limit)
                .forEach(u -> users.add(AuthApi.publicUser(u)));
        JsonObject answer = Backend.ok();
        answer.add("users", users);
        return answer;
    }
}
