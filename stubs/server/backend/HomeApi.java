/*
 * The stand-in server's profile and support endpoints (see Backend): the user's name, phone,
 * password and picture (kept in the store's files, served under /is-uploads/), and the support
 * contacts of the table "supports".
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

final class HomeApi {

    static void register(Backend b) {
        b.authed("/api/supports/list", r -> {
            JsonObject answer = Backend.ok();
            answer.add("data", Backend.json(r.store.table("supports")));
            return answer;
        });
        b.authed("/api/profile/update-user-info", r -> {
            String fullname = r.str("fullname", "").trim();
            String phone = r.str("phone", "").trim();
            if (fullname.isEmpty() || phone.isEmpty()) {
                throw new Backend.ApiError("invalid_data");
            }
            r.user.addProperty("fullname", fullname);
            r.user.addProperty("phone", phone);
            return withUser(r.user);
        });
        b.authed("/api/profile/update-user-password", r -> {
            if (!r.user.get("password").getAsString().equals(r.str("oldpassword", ""))) {
                throw new Backend.ApiError("incorrect_password");
            }
            r.user.addProperty("password", r.str("newpassword", ""));
            return Backend.ok();
        });
        b.authed("/api/profile/addpicture.php", r -> {
            byte[] picture = part(r, "picture");
            if (picture == null || picture.length == 0) {
                throw new Backend.ApiError("invalid_picture");
            }
            String name = "avatar-" + r.user.get("id").getAsString() + "-" + (r.store.files.size() + 1) + ".jpg";
            r.store.files.put(name, picture);
            r.user.addProperty("picture", name);
            return withUser(r.user);
        });
        b.open("/is-uploads/", r -> {
            byte[] file = r.store.files.get(r.tail);
            if (file == null) {
                throw new Backend.ApiError("not_found");
            }
            return new Backend.Bytes(file, "image/jpeg");
        });
    }

    private static JsonObject withUser(JsonObject user) {
        JsonObject answer = Backend.ok();
        answer.add("data", AuthApi.publicUser(user));
        return answer;
    }

    /** The bytes of a multipart/form-data part by its field name, or null. */
    static byte[] part(Backend.Request r, String field) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the bytes.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + field + "\"")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
