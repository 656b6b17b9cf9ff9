/*
 * Converts Joda DateTime values to and from ISO 8601 JSON strings for Gson; the raw deserialize
 * and serialize entry points hand off to the typed deserializeDateTime and serializeDateTime.
 */
package com.norvevik.viewsparkadmin.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson adapter that writes DateTime values as JSON strings and reads them back. Because the
 * interfaces are raw, serialize casts, and any other type throws ClassCastException.
 */
public class DateTimeJsonAdapter implements JsonDeserializer, JsonSerializer {
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return deserializeDateTime(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		return serializeDateTime((DateTime) src, typeOfSrc, context);
	}

	public DateTime deserializeDateTime(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String jsonString = json.getAsString();
		try {
			// dateTimeParser accepts the extended ISO forms, including a date alone. Any parse
			// failure is rethrown as JsonParseException, so Gson reports it as a JSON error.
			return ISODateTimeFormat.dateTimeParser().parseDateTime(jsonString);
		} catch (Exception e) {
			throw new JsonParseException("Error parsing date", e);
		}
	}

	public JsonElement serializeDateTime(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
		// ISODateTimeFormat.dateTime prints the full form with milliseconds and offset
		// (yyyy-MM-dd'T'HH:mm:ss.SSSZZ), which the parser above reads back.
		return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
	}
}
