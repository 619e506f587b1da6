// Stand-in for Realm Java (its native core has no desktop build): thrown when copyToRealm meets an
// object whose primary key is already stored.
package io.realm.exceptions;

public final class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
