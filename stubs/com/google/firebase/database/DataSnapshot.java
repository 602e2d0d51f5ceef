// Replacement for the Firebase Realtime Database (not served here): a snapshot of a node.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node mapped onto a class through its setters; null where the node is empty. */
    public <T> T getValue(Class<T> type) {
        if (value == null || value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
            return null;
        }
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                String key = (String) child.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(bean, child.getValue());
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Can't convert " + value + " to " + type.getName(), e);
        }
    }
}
