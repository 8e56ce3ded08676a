/*
 * The stand-in server's dashboard (see Backend): the figures of /api/dashbaord/statistic (as the
 * app writes it), computed from the parcels the user may see, within the dates asked, and a
 * delivery man's pending exit voucher.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class DashboardApi {

    static void register(Backend b) {
        b.authed("/api/dashbaord/statistic", r -> {
            LocalDate from = Parcels.day(r.str("dateStart", null));
            LocalDate to = Parcels.day(r.str("dateEnd", null));
            List<JsonObject> parcels = Parcels.visible(r.store, r.user).stream()
                    .filter(p -> Parcels.between(p.get("dateadd").getAsString(), from, to))
                    .collect(Collectors.toList());
            List<JsonObject> delivered = parcels.stream().filter(p -> p.get("state").getAsInt() == 3)
                    .collect(Collectors.toList());
            long invoiced = delivered.stream().filter(p -> "on".equals(p.get("fc").getAsString())).count();
            double turnover = delivered.stream().mapToDouble(p -> Double.parseDouble(p.get("price").getAsString())).sum();
            JsonObject answer = Backend.ok();
            answer.addProperty("totalTurnOver", turnover);
            answer.addProperty("payedPackages", invoiced);
            answer.addProperty("nonPayedPackages", delivered.size() - invoiced);
            answer.addProperty("payedPackagesPercent", percent(invoiced, delivered.size()));
            answer.addProperty("nonPayedPackagesPercent", percent(delivered.size() - invoiced, delivered.size()));
            JsonArray kpi = new JsonArray();
            for (JsonObject state : r.store.table("states")) {
                long n = parcels.stream().filter(p -> p.get("state").getAsInt() == state.get("id").getAsInt()).count();
                if (n == 0) {
                    continue;
                }
                JsonObject tile = new JsonObject();
                tile.addProperty("title", state.get("state").getAsString());
                tile.addProperty("nb", String.valueOf(n));
                tile.addProperty("percent", percent(n, parcels.size()) + "%");
                tile.addProperty("color", state.get("color").getAsString());
                tile.addProperty("status", state.get("id").getAsString());
                kpi.add(tile);
            }
            answer.add("kpi", kpi);
            answer.add("bonsortie", pendingExitVoucher(r.store, r.user));
            return answer;
        });
    }

    /**
     * A delivery man's newest exit voucher not yet received (table "exit_vouchers", written by the
     * vouchers' area), as the app's ExitVoucher reads it: colis as the ids joined by commas. Null
     * for other users or when there is none.
     */
    static JsonElement pendingExitVoucher(Store s, JsonObject user) {
        String type = user.get("type").getAsString();
        if (!type.equals("dlm") && !type.equals("subdlm")) {
            return JsonNull.INSTANCE;
        }
        JsonObject pending = null;
        for (JsonObject v : s.where("exit_vouchers", v -> Parcels.int0(v, "dlm_id") == Parcels.int0(user, "id"))) {
            String received = v.has("received") && !v.get("received").isJsonNull() ? v.get("received").getAsString() : "";
            if (!received.matches("on|true|1") && (pending == null || Parcels.int0(v, "id") > Parcels.int0(pending, "id"))) {
                pending = v;
            }
        }
        if (pending == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "code", "received", "validated", "dateadd"}) {
            if (pending.has(field)) {
                view.add(field, pending.get(field));
            }
        }
        List<String> ids = new ArrayList<>();
        if (pending.has("colis") && pending.get("colis").isJsonArray()) {
            pending.getAsJsonArray("colis").forEach(id -> ids.add(id.getAsString()));
        }
        view.addProperty("colis", String.join(",", ids));
        return view;
    }

    static String percent(long part, long whole) {
        return whole == 0 ? "0" : String.format(Locale.US, "%.0f", 100.0 * part / whole);
    }
}
