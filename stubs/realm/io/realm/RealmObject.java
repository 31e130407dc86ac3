// Stand-in for Realm Java's RealmObject: base of the app's models; a stored instance is "managed" and can be deleted from the RealmStore.
package io.realm;

public abstract class RealmObject {

    /** Removes the object from the store; stored links to it become null and stored lists drop it. */
    public final void deleteFromRealm() {
        RealmStore.checkInTransaction();
        RealmStore.delete(this);
    }
}
