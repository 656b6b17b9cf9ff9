/*
 * Serialises a Transaction into a Bundle and back with Gson. toBundle stores the class's simple
 * name and the object's JSON. fromBundle maps that name back to a class through typeOf, which
 * knows only CreatePostTransaction and UploadMediaTransaction, and parses the JSON into that
 * class. Uri fields are written as their string form and rebuilt with Uri.parse.
 */
package com.norvevik.viewspark.database.tx;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Puts a Transaction into job extras and reads it back: its type under "type" and its fields as
 * JSON under "data", so the extras hold only strings.
 */
public class Transactions {

    private static final String TYPE = "type";
    private static final String DATA = "data";

    /**
     * One Gson instance for both directions; the adapter is registered for the type hierarchy
     * because Uri is abstract and real values are its subclasses, which Gson cannot construct from
     * JSON by itself.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter())
            .create();

    public static Bundle toBundle(Transaction transaction) {
        Bundle bundle = new Bundle();
        // typeOf matches on this simple name, so renaming a transaction class makes bundles saved
        // under the old name read back as null.
        bundle.putString(TYPE, transaction.getClass().getSimpleName());
        bundle.putString(DATA, gson.toJson(transaction));
        return bundle;
    }

    /**
     * Null when the extras are missing, of an unknown type or not readable.
     */
    public static Transaction fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Class<? extends Transaction> type = typeOf(bundle.getString(TYPE));
        String data = bundle.getString(DATA);
        // An empty data string is not caught here; Gson parses it as no content and returns null.
        if (type == null || data == null) {
            return null;
        }
        try {
            return gson.fromJson(data, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Each new Transaction subclass must be added here, or its bundles read back as null.
     */
    private static Class<? extends Transaction> typeOf(String name) {
        if (CreatePostTransaction.class.getSimpleName().equals(name)) {
            return CreatePostTransaction.class;
        }
        if (UploadMediaTransaction.class.getSimpleName().equals(name)) {
            return UploadMediaTransaction.class;
        }
        return null;
    }

    private static class UriAdapter extends TypeAdapter<Uri> {
        @Override
        public void write(JsonWriter out, Uri uri) throws IOException {
            if (uri == null) {
                out.nullValue();
            } else {
                out.value(uri.toString());
            }
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            // A null written by write arrives as a JSON null token and must be consumed with
            // nextNull, or the reader is left out of position.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return Uri.parse(in.nextString());
        }
    }
}
