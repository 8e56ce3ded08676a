/*
 * The stand-in server's data (see Backend): named tables of JSON rows, in memory, loaded from every
 * stubs/server/seed/*.json file (each an object of tables; rows of one table from several files
 * are joined), plus the tokens issued at login and the files uploaded.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    public static final String SEED_DIR = System.getProperty("backend.seed", "stubs/server/seed");

    public final String baseUrl;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Settings of the server itself, e.g. "appVersion" (the latest app version). */
    public final JsonObject settings = new JsonObject();

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static Store fromSeed(String baseUrl) {
        Store store = new Store(baseUrl);
        File[] seeds = new File(SEED_DIR).listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("No seed folder at " + new File(SEED_DIR).getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                JsonObject tables = JsonParser.parseString(
                        new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> t : tables.entrySet()) {
                    if (t.getKey().equals("settings")) {
                        t.getValue().getAsJsonObject().entrySet().forEach(e -> store.settings.add(e.getKey(), e.getValue()));
                        continue;
                    }
                    for (JsonElement row : t.getValue().getAsJsonArray()) {
                        store.table(t.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return store;
    }

    /** The rows of a table, created empty when new; callers may add and remove rows. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table that match, in table order. */
    public List<JsonObject> where(String name, Predicate<JsonObject> filter) {
        return table(name).stream().filter(filter).collect(Collectors.toList());
    }

    /** The first row whose field has this value (compared as text), or null. */
    public JsonObject find(String name, String field, Object value) {
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The row with this id, or the ApiError code when there is none. */
    public JsonObject get(String name, Object id, String missingCode) {
        JsonObject row = find(name, "id", id);
        if (row == null) {
            throw new Backend.ApiError(missingCode);
        }
        return row;
    }

    /** The next free id of a table: one above the highest. */
    public int nextId(String name) {
        int max = 0;
        for (JsonObject row : table(name)) {
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** Adds a row with the next id and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        row.addProperty("id", nextId(name));
        table(name).add(row);
        return row;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** Drops every token of a user, as when the user is deleted. */
    public void dropTokens(int userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    public JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Whether the row's field (e.g. "client_id") points at the user. */
    public static boolean owns(JsonObject row, String field, JsonObject user) {
        return row.has(field) && row.get(field).getAsInt() == user.get("id").getAsInt();
    }

    /** One page of rows: page counts from 1; limit as the app sends it. */
    public static JsonArray page(List<JsonObject> rows, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
