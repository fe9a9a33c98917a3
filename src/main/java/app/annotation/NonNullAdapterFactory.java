/*
 * Wraps every Gson type adapter so that each object read from or written to JSON is checked: any
 * field declared on the object's runtime class and marked NonNull must hold a non-null value, or
 * IllegalArgumentException is thrown. The returned adapter calls validate around the next adapter
 * Gson would have used, on both read and write.
 */
package app.annotation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public class NonNullAdapterFactory implements TypeAdapterFactory {

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper delegates to the next adapter
        // instead of to itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            private <T> T validate(T obj){
                // A null object, such as a JSON null, is passed through without checking its
                // fields.
                if (obj ==null)
                    return null;
                // getDeclaredFields covers only fields declared on the runtime class itself, so
                // annotated fields inherited from a superclass are not checked.
                Field fields[] = obj.getClass().getDeclaredFields();
                for(int i=0;i<fields.length;i++) {
                    if (fields[i].isAnnotationPresent(NonNull.class)) {
                        checkField(obj,fields[i]);
                    }
                }
                return obj;
            }

            public T read(JsonReader in) throws IOException {
                return validate((T) delegate.read(in));
            }

            public void write(JsonWriter out, T value) throws IOException {
                // Validation runs before delegating, so an invalid value throws before the
                // delegate writes anything for it.
                delegate.write(out, validate(value));
            }
            private <T> void checkField(T obj, Field f) {
                // setAccessible lets private fields be read; a failed reflective read is rethrown
                // as IllegalArgumentException, the same type as the null case.
                f.setAccessible(true);
                Object objectInField = null;
                try {
                    objectInField = f.get(obj);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
                if (objectInField == null) {
                    throw new IllegalArgumentException(f + " is null");
                }
            }
        };
    }
}
