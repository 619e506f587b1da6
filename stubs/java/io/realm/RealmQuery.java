// Stand-in for Realm Java (its native core has no desktop build): a query over one model class's
// stored objects, read when its results are read.
package io.realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private Predicate<Object> condition = row -> true;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        final Field field = Realm.Store.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected "
                    + field.getType().getSimpleName() + ".");
        }
        Predicate<Object> previous = condition;
        condition = row -> {
            String stored = (String) Realm.Store.get(field, row);
            boolean equal = casing == Case.SENSITIVE || stored == null || value == null
                    ? Objects.equals(stored, value) : stored.equalsIgnoreCase(value);
            return equal && previous.test(row);
        };
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = realm.store.find(clazz, condition, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> rows() {
        return realm.store.find(clazz, condition, limit);
    }

    Realm realm() {
        return realm;
    }
}
