package app.gson.adapters.factory;

import app.annotation.RuntimeTypeAdapterFactory;

/**
 * Reads a base type as the subtype named by a field of the JSON object, e.g. a Status by its
 * "value"; same rules as {@link RuntimeTypeAdapterFactory}.
 */
public class PolymorphicTypeFactory<T> extends RuntimeTypeAdapterFactory<T> {

    private PolymorphicTypeFactory(Class<T> baseType, String typeFieldName) {
        super(baseType, typeFieldName);
    }

    public static <T> PolymorphicTypeFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new PolymorphicTypeFactory<>(baseType, typeFieldName);
    }

    @Override
    public PolymorphicTypeFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        super.registerSubtype(subtype, label);
        return this;
    }
}
