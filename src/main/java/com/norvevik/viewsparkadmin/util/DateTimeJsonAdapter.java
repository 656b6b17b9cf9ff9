package com.norvevik.viewsparkadmin.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter that writes org.a.a.b_2 values as JSON strings and reads them back. Because the
 * interfaces are raw, serialize casts, and any other type throws ClassCastException.
 */
public class DateTimeJsonAdapter implements JsonDeserializer, JsonSerializer {
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return deserializeDateTime(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		return serializeDateTime((org.a.a.b_2) src, typeOfSrc, context);
	}

	public org.a.a.b_2 deserializeDateTime(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String jsonString = json.getAsString();
		// Failures inside the parse call are rethrown as JsonParseException, so Gson reports them
		// as bad input.
		try {
			return org.a.a.e.j.a().b(jsonString);
		} catch (Exception e) {
			throw new JsonParseException("Error parsing date", e);
		}
	}

	public JsonElement serializeDateTime(org.a.a.b_2 src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(org.a.a.e.j.c().a(src));
	}
}
