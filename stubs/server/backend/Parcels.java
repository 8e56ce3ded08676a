/*
 * The stand-in server's parcels (see Backend), shared by every area: the table "parcels" holds the
 * stored rows; view() gives a parcel as the app's Package reads it, computed from the row and the
 * other tables; the one list endpoint /api/colis/list-colis answers by the method that each area
 * registers with method().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Parcels {
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    public static final int POSTPONED = 64, ADDRESS_CHANGE = 22;

    private static final Map<String, Backend.Handler> METHODS = new HashMap<>();

    static void register(Backend b) {
        b.authed("/api/colis/list-colis", r -> {
            String name = r.params().has("method") ? r.params().get("method").getAsString() : r.str("listType", "");
            Backend.Handler method = METHODS.get(name);
            if (method == null) {
                throw new Backend.ApiError("unknown_method");
            }
            return method.handle(r);
        });
    }

    /** A list of /api/colis/list-colis, chosen by params.method or by listType. */
    public static void method(String name, Backend.Handler handler) {
        METHODS.put(name, handler);
    }

    public static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** The parcels this user may see: a client's own (an employee's employer's), a delivery man's, all for a moderator. */
    public static List<JsonObject> visible(Store s, JsonObject user) {
        return s.where("parcels", p -> visible(p, user));
    }

    public static boolean visible(JsonObject parcel, JsonObject user) {
        switch (user.get("type").getAsString()) {
            case "moderator":
                return true;
            case "client":
                return int0(parcel, "client_id") == int0(user, "id");
            case "client_employee":
                return int0(parcel, "client_id") == int0(user, "client_id");
            case "dlm":
                return int0(parcel, "dlm_id") == int0(user, "id");
            case "subdlm":
                return int0(parcel, "subdlm") == int0(user, "id");
            default:
                return false;
        }
    }

    /** The parcel with this code that the user may see, or the error coli_not_exist. */
    public static JsonObject byCode(Store s, String code, JsonObject user) {
        JsonObject parcel = s.find("parcels", "code", code);
        if (parcel == null || !visible(parcel, user)) {
            throw new Backend.ApiError("coli_not_exist");
        }
        return parcel;
    }

    /** Newest first, as the app's date headers expect. */
    public static List<JsonObject> newestFirst(List<JsonObject> parcels) {
        return parcels.stream().sorted(Comparator.comparing((JsonObject p) -> p.get("dateadd").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    /** Moves a parcel to a state and writes it in its history. */
    public static void setState(JsonObject parcel, int state, String note) {
        parcel.addProperty("state", state);
        JsonObject step = new JsonObject();
        step.addProperty("state", state);
        step.addProperty("dateadd", now());
        step.addProperty("note", note == null ? "" : note);
        if (!parcel.has("history")) {
            parcel.add("history", new JsonArray());
        }
        parcel.getAsJsonArray("history").add(step);
    }

    /** The parcel as the app's Package reads it, for this user. */
    public static JsonObject view(Store s, JsonObject parcel, JsonObject user) {
        JsonObject p = parcel.deepCopy();
        JsonObject client = s.find("users", "id", int0(parcel, "client_id"));
        JsonObject dlm = s.find("users", "id", int0(parcel, "dlm_id"));
        p.addProperty("client", String.valueOf(int0(parcel, "client_id")));
        p.addProperty("store", client == null ? "" : client.get("store").getAsString());
        p.addProperty("vendeurPhone", client == null ? "" : client.get("phone").getAsString());
        p.addProperty("dlmName", dlm == null ? "" : dlm.get("fullname").getAsString());
        JsonArray history = new JsonArray();
        for (JsonElement e : parcel.has("history") ? parcel.getAsJsonArray("history") : new JsonArray()) {
            JsonObject step = e.getAsJsonObject();
            JsonObject state = s.find("states", "id", step.get("state").getAsInt());
            JsonObject h = new JsonObject();
            h.addProperty("dateadd", step.get("dateadd").getAsString());
            h.addProperty("state", state == null ? "" : state.get("state").getAsString());
            h.addProperty("color", state == null ? "#000000" : state.get("color").getAsString());
            history.add(h);
        }
        p.add("historiques", history);
        p.add("statusAction", statusAction(s, parcel, user));
        return p;
    }

    /** The states this user may move the parcel to: those of the user's phase but the current one. */
    static JsonArray statusAction(Store s, JsonObject parcel, JsonObject user) {
        String phase = phase(user);
        JsonArray out = new JsonArray();
        for (JsonObject state : s.table("states")) {
            int id = state.get("id").getAsInt();
            if (id == int0(parcel, "state") || !state.get("phase").getAsString().contains(phase)
                    || !state.has("notes")) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("name", state.get("state").getAsString());
            a.addProperty("color", state.get("color").getAsString());
            a.add("notes", state.get("notes"));
            a.addProperty("reportingDate", id == POSTPONED ? 1 : 0);
            a.addProperty("changeDestination", id == ADDRESS_CHANGE ? 1 : 0);
            out.add(a);
        }
        return out;
    }

    /** The phase label of a user type, as the app's Utils.getColisPhaseByUserType gives it. */
    public static String phase(JsonObject user) {
        switch (user.get("type").getAsString()) {
            case "moderator":
                return "Modérateur";
            case "dlm":
            case "subdlm":
                return "Livreur";
            default:
                return "Client";
        }
    }

    /** A dd/MM/yyyy filter date as a day, or null when empty. */
    public static LocalDate day(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text, DAY);
    }

    /** Whether a row's yyyy-MM-dd... stamp falls within the days given (either may be null). */
    public static boolean between(String stamp, LocalDate from, LocalDate to) {
        LocalDate d = LocalDate.parse(stamp.substring(0, 10));
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    public static int int0(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() && !row.get(field).getAsString().isEmpty()
                ? row.get(field).getAsInt() : 0;
    }
}
