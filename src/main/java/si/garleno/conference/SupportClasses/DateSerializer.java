/*
 * Makes Gson write a Date as the string /Date(ms)/ holding its epoch milliseconds; for example,
 * one second after the epoch becomes /Date(1000)/.
 */
package si.garleno.conference.SupportClasses;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        if (date == null) {
            return null;
        } else {
            // getTime is milliseconds since the epoch in UTC; no zone offset is appended.
            long timeZoneValue = date.getTime();
            return new JsonPrimitive("/Date(" + timeZoneValue + ")/");
        }
    }
}
