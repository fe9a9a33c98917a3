/*
 * Reads and writes a base type through a label stored in one JSON field. registerSubtype fills two
 * maps, label to class and class to label. create turns each label into a delegate adapter at the
 * moment Gson asks for the base type, so subtypes registered after that are not seen. Reading
 * parses the whole object first, finds the label, then hands the tree to that label's adapter.
 * Writing serializes through the subtype's adapter, then adds the label field.
 */
package app.annotation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes a base type as one of its registered subtypes, chosen by the label in a field of
 * the JSON object, e.g. {"type":"EC",...}. An unknown or missing label fails with
 * JsonParseException. Subtypes are read and written through the factories registered before this
 * one and Gson's own (Gson asks the last registered factory first).
 */
public class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<T> baseType;
    private final String typeFieldName;
    /**
     * A repeated label or subtype overwrites its earlier entry in that map only.
     */
    private final Map<String, Class<?>> labelToSubtype = new HashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new HashMap<>();

    protected RuntimeTypeAdapterFactory(Class<T> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        labelToSubtype.put(label, subtype);
        subtypeToLabel.put(subtype, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base class matches. A subtype requested directly gets Gson's ordinary
        // adapter, with no label field.
        if (type.getRawType() != baseType) {
            return null;
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToAdapter = new HashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so a subtype's adapter never loops back here.
            labelToAdapter.put(entry.getKey(), gson.getDelegateAdapter(this, TypeToken.get(entry.getValue())));
        }

        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                // getAsJsonObject throws when the value is not an object. A missing field leaves
                // label null.
                JsonElement label = element.getAsJsonObject().get(typeFieldName);
                // A label with no registered adapter also ends as null, so both cases reach the
                // same exception.
                TypeAdapter<?> adapter = label == null ? null : labelToAdapter.get(label.getAsString());
                if (adapter == null) {
                    throw new JsonParseException("cannot read " + baseType.getSimpleName() + " with "
                            + typeFieldName + " " + label);
                }
                // The tree is passed whole, label field included.
                return (R) adapter.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // Lookup is by the exact runtime class, so a subclass of a registered subtype
                // finds no label and is rejected below.
                String label = subtypeToLabel.get(value.getClass());
                TypeAdapter<R> adapter = (TypeAdapter<R>) labelToAdapter.get(label);
                if (adapter == null) {
                    throw new JsonParseException("cannot write unregistered " + value.getClass().getName());
                }
                // Throws if the subtype adapter writes anything but an object.
                JsonObject object = adapter.toJsonTree(value).getAsJsonObject();
                // If the subtype already wrote a field of that name, add replaces its value with
                // the label.
                object.add(typeFieldName, new JsonPrimitive(label));
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
