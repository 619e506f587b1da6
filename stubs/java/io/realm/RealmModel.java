// Stand-in for Realm Java (its native core has no desktop build): the marker of a stored model
// class.
package io.realm;

public interface RealmModel {
}
