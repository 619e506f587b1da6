// Stand-in for Realm Java (its native core has no desktop build): the base class of the stored
// models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object from its realm and from every link and list that points at it. */
    public final void deleteFromRealm() {
        Realm.deleteFromRealm(this);
    }
}
