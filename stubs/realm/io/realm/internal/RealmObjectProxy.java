// Stand-in for Realm Java's RealmObjectProxy, implemented by the proxies Realm generates; the in-memory store keeps the models themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
