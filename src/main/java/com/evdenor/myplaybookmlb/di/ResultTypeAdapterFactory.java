/*
 * Gson adapter factory that makes an object holding a news array deserialize as that array;
 * writing passes through unchanged.
 */
package com.evdenor.myplaybookmlb.di;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ResultTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory to avoid endless recursion; because this factory
        // wraps every type, nested fields are read through it too, so any nested object with a
        // news array is also unwrapped.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // Reads the whole tree first so it can be inspected before binding. Example:
                // {"news":[{"id":1}]} becomes [{"id":1}], while {"news":"x"} is passed on
                // unchanged.
                JsonElement jsonElement = elementAdapter.read(in);
                // Unwrap a top-level "news" array so it parses as the list itself
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject.has("news") && jsonObject.get("news").isJsonArray()) {
                        jsonElement = jsonObject.getAsJsonArray("news");
                    }
                }
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
