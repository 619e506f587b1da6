/*
 * Read-only List view over an OsResults result set, where each element is made on access by
 * passing a row from osResults to realm.get with clazz and className. Every mutating List method
 * throws UnsupportedOperationException, so the contents change only through the underlying
 * results. contains and size first test osResults.i, and the two inner iterator classes plug the
 * same row-to-object step into OsResults' own iterator types.
 */
package app.model.realm;

import app.model.realm.internal.InvalidRow;
import app.model.realm.internal.RealmObjectProxy;

import io.realm.OrderedRealmCollection;
import io.realm.internal.OsResults;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class RealmResultsBase<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    public final BaseRealm realm;
    public final OsResults osResults;
    /**
     * Always null, since the constructor is its only assignment; it is still passed to every
     * realm.get call.
     */
    public final String className;
    public final Class<E> clazz;

    public RealmResultsBase(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        this.realm = realm;
        this.osResults = osResults;
        this.clazz = clazz;
        this.className = null;
    }

    @Override
    @Deprecated
    public void add(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean add(E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    public boolean contains(Object object) {
        realm.checkIfValid();
        // When osResults.i is false the collection counts as empty: contains returns false here
        // and size returns 0. An object whose proxy row is InvalidRow.INSTANCE is answered false
        // at once, without scanning.
        if (osResults.i) {
            // Shortcut for known objects
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().row == InvalidRow.INSTANCE) {
                return false;
            }

            // check all objects in the collection - uses object equality
            Iterator<E> it = new ResultsIterator();
            // Linear scan that relies on the elements' equals; for DynamicResourceRealmProxy
            // elements that means same realm path, table name and row index.
            while (it.hasNext()) {
                if (it.next().equals(object)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public E get(int location) {
        realm.checkIfValid();
        // osResults.d turns the position into a row, which realm.get turns into an E; location
        // goes to d unchecked.
        return realm.get(clazz, className, osResults.d(location));
    }

    @Override
    public Iterator<E> iterator() {
        return new ResultsIterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        // Starts at position 0; listIterator(int) starts at the position it is given.
        return new ResultsListIterator(0);
    }

    @Override
    @Deprecated
    public E remove(int location) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E set(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    public int size() {
        realm.checkIfValid();
        if (osResults.i) {
            long size = osResults.f();
            // Sizes above Integer.MAX_VALUE are clamped to it, so 3000000000 rows report
            // 2147483647.
            return (size > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) size;
        } else {
            return 0;
        }
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return new ResultsListIterator(location);
    }

    /**
     * Gives OsResults' iterator the step that turns each row into an E through realm.get;
     * ResultsListIterator does the same for list iteration from a start position.
     */
    public class ResultsIterator extends OsResults.a<E> {
        public ResultsIterator() {
            super(osResults);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.get(RealmResultsBase.this.clazz, className, row);
        }
    }

    public class ResultsListIterator extends OsResults.b<E> {
        public ResultsListIterator(int start) {
            super(osResults, start);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.get(RealmResultsBase.this.clazz, className, row);
        }
    }
}
