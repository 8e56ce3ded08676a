/*
 * The stand-in server's session endpoints (see Backend): login, logout, forgot password, the splash
 * data (tracking states, cities, the user's permissions) and the push token refresh.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class AuthApi {

    static void register(Backend b) {
        b.open("/api/auth/login", r -> {
            JsonObject user = r.store.find("users", "email", r.str("email", ""));
            JsonObject answer = user != null && user.get("password").getAsString().equals(r.str("password", ""))
                    ? Backend.ok() : Backend.error("Invalid credentials");
            answer.add("appVersion", r.store.settings.get("appVersion"));
            if (user != null && answer.get("code").getAsString().equals("ok")) {
                user.addProperty("firebaseToken", r.str("firebaseToken", ""));
                answer.addProperty("token", r.store.issueToken(user));
                answer.add("user", publicUser(user));
            }
            return answer;
        });
        b.authed("/api/auth/logout", r -> {
            r.store.dropToken(r.headers.get("authorization").replaceFirst("^Bearer ", ""));
            return Backend.ok();
        });
        b.open("/api/parcelhub/forgot-password", r -> {
            String email = r.str("email", "");
            if (r.store.find("users", "email", email) == null) {
                throw new Backend.ApiError("email_not_found");
            }
            JsonObject request = new JsonObject();
            request.addProperty("email", email);
            request.addProperty("date", LocalDateTime.now().toString());
            r.store.insert("password_requests", request);
            return Backend.ok();
        });
        b.authed("/api/splash", r -> {
            JsonObject answer = Backend.ok();
            answer.add("states", Backend.json(r.store.table("states")));
            answer.add("cities", Backend.json(r.store.table("cities")));
            answer.add("permissions", r.user.has("permissions") ? r.user.get("permissions") : new JsonArray());
            return answer;
        });
        b.authed("/api/auth.php", r -> {
            r.user.addProperty("firebaseToken", r.str("firebaseToken", ""));
            return Backend.ok();
        });
    }

    /** A user as the app sees it: the row without its password and permissions. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("permissions");
        return copy;
    }
}
