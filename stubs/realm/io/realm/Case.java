// Stand-in for Realm Java's Case: whether string query conditions respect letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
