/*
 * Gson uses this to turn JSON strings such as "/Date(1500)/" into Date objects. The number between
 * the first '(' and the first ')' is read as milliseconds. Any other shape raises
 * JsonParseException.
 */
package si.garleno.conference.SupportClasses;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads what DateSerializer writes: "/Date(milliseconds)/", the milliseconds since the epoch in UTC.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null gives a null field instead of an error.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String value = json.getAsString();
        int start = value.indexOf('(');
        int end = value.indexOf(')');
        // This rejects a value with no '(' at all, and one whose first ')' comes before its first
        // '('.
        if (start < 0 || end < start) {
            throw new JsonParseException("Not a /Date(...)/ value: " + value);
        }
        try {
            // For "/Date(1500)/", start is 5 and end is 10, so substring(6, 10) is "1500". Text
            // after the digits, such as "1500+0100", makes parseLong throw.
            long time = Long.parseLong(value.substring(start + 1, end));
            return new Date(time);
        } catch (NumberFormatException e) {
            // The number format error is kept as the cause.
            throw new JsonParseException("Not a /Date(...)/ value: " + value, e);
        }
    }
}
