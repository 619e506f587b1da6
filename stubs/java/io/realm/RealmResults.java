// Stand-in for Realm Java (its native core has no desktop build): the live results of a query. They
// are read again whenever the store has changed since they were last read.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private int version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        int current = query.realm().store.version;
        if (rows == null || version != current) {
            rows = query.rows();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        List<E> doomed = rows();
        query.realm().store.delete((List<? extends RealmModel>) doomed);
        return !doomed.isEmpty();
    }
}
