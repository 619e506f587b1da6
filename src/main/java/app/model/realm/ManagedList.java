/*
 * Binds an OsList to its BaseRealm and element class for subclasses that supply append, prepend,
 * getAt, setAt and insertAt. removeAt and deleteAt pass the index straight to the list's r and D
 * without checking it.
 */
package app.model.realm;

import io.realm.internal.OsList;

public abstract class ManagedList<T> {

    public final BaseRealm realm;
    public final Class<T> clazz;
    public final OsList list;

    public ManagedList(BaseRealm realm, OsList list, Class<T> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.list = list;
    }

    public void removeAt(int index) {
        list.r(index);
    }

    public void deleteAt(int index) {
        list.D(index);
    }

    public abstract void append(Object object);

    public abstract void prepend(Object object);

    public abstract T getAt(int index);

    public abstract void setAt(int index, Object object);

    public abstract void insertAt(int index, Object object);

}
