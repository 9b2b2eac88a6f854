// Stand-in for Realm Java's query: filters the stored objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<RealmObject> objects;
    private final Class<E> type;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(List<RealmObject> objects, Class<E> type) {
        this.objects = objects;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    /**
     * The results are a snapshot filled once here, unlike Realm, whose RealmResults are live and
     * update as the stored objects change.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(objects);
        for (RealmObject object : objects) {
            if (matches(object)) {
                results.add(type.cast(object));
            }
        }
        return results;
    }

    private boolean matches(RealmObject object) {
        try {
            for (Object[] condition : conditions) {
                Field field = type.getDeclaredField((String) condition[0]);
                field.setAccessible(true);
                Object value = field.get(object);
                if (value == null ? condition[1] != null : !value.equals(condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No field " + e.getMessage() + " in " + type.getSimpleName(), e);
        }
    }
}
