/*
 * Callback that receives a changed object of type T together with its ChangeSet.
 */
package app.model.realm;

public interface ChangeListener<T> {

    void onChange(T t, ChangeSet changeSet);
}
