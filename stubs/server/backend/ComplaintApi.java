/*
 * The stand-in server's complaints (see Backend): tables "complaints" (one row per complaint, with
 * its author's user_id) and "complaint_messages" (the thread). A user sees the complaints they
 * wrote; a moderator with moderator_see_manage_complaints_messages sees all. A complaint is given
 * as the app's Complaint reads it, its thread as HTML in "message".
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class ComplaintApi {
    static final String SEE_ALL = "moderator_see_manage_complaints_messages";

    static void register(Backend b) {
        b.authed("/api/complaints/list", r -> {
            LocalDate from = Parcels.day(r.str("datestart", null));
            LocalDate to = Parcels.day(r.str("dateend", null));
            String service = r.str("service", "");
            String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = r.store.where("complaints", c -> visible(c, r.user)
                    && Parcels.between(c.get("dateadd").getAsString(), from, to)
                    && (service.isEmpty() || service.equals(c.get("service").getAsString()))
                    && (keyword.isEmpty() || text(r.store, c).contains(keyword)));
            rows.sort(Comparator.comparing((JsonObject c) -> c.get("id").getAsInt()).reversed());
            JsonObject answer = Backend.ok();
            answer.addProperty("total", rows.size());
            answer.add("data", Store.page(rows.stream().map(c -> view(r.store, c)).collect(Collectors.toList()),
                    Integer.parseInt(r.str("page", "1")), Integer.parseInt(r.str("limit", "10"))));
            return answer;
        });
        b.authed("/api/complaints/detail/", r -> {
            JsonObject answer = Backend.ok();
            answer.add("data", view(r.store, complaint(r)));
            return answer;
        });
        b.authed("/api/complaints/add-message/", r -> {
            JsonObject complaint = complaint(r);
            addMessage(r, complaint.get("id").getAsInt());
            // A staff answer takes an untreated complaint in hand.
            if (r.user.get("type").getAsString().equals("moderator") && complaint.get("treated").getAsString().equals("off")) {
                complaint.addProperty("treated", "progress");
            }
            return Backend.ok();
        });
        b.authed("/api/complaints/store", r -> {
            if (r.str("message", "").trim().isEmpty()) {
                throw new Backend.ApiError("empty_message");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("user_id", r.user.get("id").getAsInt());
            for (String field : new String[]{"code", "subject", "service", "city"}) {
                complaint.addProperty(field, r.str(field, ""));
            }
            complaint.addProperty("dateadd", Parcels.now());
            complaint.addProperty("treated", "off");
            addMessage(r, r.store.insert("complaints", complaint).get("id").getAsInt());
            return Backend.ok();
        });
    }

    static boolean visible(JsonObject complaint, JsonObject user) {
        return Store.owns(complaint, "user_id", user)
                || user.has("permissions") && user.getAsJsonArray("permissions").contains(new JsonPrimitive(SEE_ALL));
    }

    /** The complaint named by the path's tail, when the user may see it. */
    static JsonObject complaint(Backend.Request r) {
        JsonObject complaint = r.store.find("complaints", "id", r.tail);
        if (complaint == null || !visible(complaint, r.user)) {
            throw new Backend.ApiError("complaint_not_found");
        }
        return complaint;
    }

    static void addMessage(Backend.Request r, int complaintId) {
        String text = r.str("message", "").trim();
        if (text.isEmpty()) {
            throw new Backend.ApiError("empty_message");
        }
        JsonObject message = new JsonObject();
        message.addProperty("complaint_id", complaintId);
        message.addProperty("user_id", r.user.get("id").getAsInt());
        message.addProperty("message", text);
        message.addProperty("dateadd", Parcels.now());
        r.store.insert("complaint_messages", message);
    }

    static List<JsonObject> thread(Store s, JsonObject complaint) {
        return s.where("complaint_messages", m -> m.get("complaint_id").getAsInt() == complaint.get("id").getAsInt());
    }

    /** What a keyword is looked for in: subject, parcel code, city and the messages. */
    static String text(Store s, JsonObject c) {
        StringBuilder out = new StringBuilder();
        for (String field : new String[]{"subject", "code", "city"}) {
            out.append(c.get(field).getAsString()).append('\n');
        }
        thread(s, c).forEach(m -> out.append(m.get("message").getAsString()).append('\n'));
        return out.toString().toLowerCase(Locale.ROOT);
    }

    /** The complaint as the app's Complaint reads it; the thread as HTML, oldest first. */
    static JsonObject view(Store s, JsonObject c) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "code", "service", "subject", "dateadd", "treated"}) {
            out.add(field, c.get(field));
        }
        StringBuilder html = new StringBuilder();
        for (JsonObject m : thread(s, c)) {
            JsonObject author = s.find("users", "id", m.get("user_id").getAsInt());
            html.append("<p><b>").append(escape(author == null ? "" : author.get("fullname").getAsString()))
                    .append("</b> ").append(m.get("dateadd").getAsString()).append("<br>")
                    .append(escape(m.get("message").getAsString())).append("</p>");
        }
        out.addProperty("message", html.toString());
        return out;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
