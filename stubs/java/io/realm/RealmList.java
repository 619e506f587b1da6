// Stand-in for Realm Java (its native core has no desktop build): a model's list field. The store
// keeps the list itself, so it works the same whether its owner is stored or not.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanagedList = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return unmanagedList.get(location);
    }

    @Override
    public int size() {
        return unmanagedList.size();
    }

    @Override
    public void add(int location, E element) {
        unmanagedList.add(location, element);
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return unmanagedList.set(location, element);
    }

    @Override
    public E remove(int location) {
        modCount++;
        return unmanagedList.remove(location);
    }
}
