// Stand-in for the charity's live data, which can't be had here: loads stubs/sample-data.json (one
// charity, "sample-charity", its staff, donors, segments, posts, donations and chats) into the database
// stand-in. The file's dates are as of its "standin/sampleDate"; they are moved by the time since then,
// so that "an hour ago", "the last two weeks" and "scheduled for later" hold whenever the sample is loaded.
package standin;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SampleData {

    public static final String CHARITY_ID = "sample-charity";

    private static final long MINUTE = 60_000L;
    /** The fields that hold a moment in milliseconds. */
    private static final List<String> TIME_FIELDS = Arrays.asList(
            "createdOn", "modifiedOn", "receivedOn", "scheduleTime", "date", "lastLogin", "uploadTime", "clonedOn");

    private SampleData() {
    }

    /** stubs/sample-data.json under the project folder (Maven's basedir, else the working folder). */
    public static File file() {
        return new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/sample-data.json");
    }

    /** Replaces the database stand-in's tree with the sample data, dated to now. */
    public static void load() throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(Files.newInputStream(file().toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        long sampleDate = data.getAsJsonObject("standin").get("sampleDate").getAsLong();
        long shift = (System.currentTimeMillis() - sampleDate) / MINUTE * MINUTE;
        shiftDates(data, shift);
        data.getAsJsonObject("standin").addProperty("sampleDate", sampleDate + shift);
        FirebaseDatabase.loadJson(data.toString());
    }

    private static void shiftDates(JsonElement element, long shift) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                shiftDates(child, shift);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (TIME_FIELDS.contains(field.getKey()) && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    field.setValue(new JsonPrimitive(value.getAsLong() + shift));
                } else {
                    shiftDates(value, shift);
                }
            }
        }
    }
}
