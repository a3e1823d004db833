// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves: the value at a path at one moment.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (!valueType.isInstance(value)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to " + valueType.getName());
        }
        return valueType.cast(value);
    }
}
