// Stand-in for Realm Java (its native core has no desktop build): how equalTo compares strings.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
