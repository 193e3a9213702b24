package com.taltarex.recam.util;

import com.taltarex.recam.model.NamedOption;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the fixed option values (DayOfWeek, DurationUnit, VideoQuality) that a class declares
 * as its public static final fields of its own type.
 */
public final class EnumRegistry {

    private EnumRegistry() {
    }

    /**
     * @return a new list of the class's public static final values of that type, in declared order
     */
    public static <T> List<T> getValues(Class<T> type) {
        List<T> values = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Exact type only: fields typed as a subclass or superclass are skipped, as are
            // non-public, instance and non-final ones.
            if (field.getType() == type && Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                try {
                    // A static field is read with a null receiver.
                    values.add(type.cast(field.get(null)));
                } catch (IllegalAccessException e) {
                    // Thrown unchecked, so callers need no try block.
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    /**
     * @return the value with that id, or null when there is none
     */
    public static <T extends NamedOption> T getById(Class<T> type, Integer id) {
        // Reflects over the class on every call.
        for (T value : getValues(type)) {
            // A null id matches nothing, so the result is null.
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
