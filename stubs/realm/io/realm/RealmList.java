// Stand-in for Realm Java's RealmList: a plain list of model objects held in a model's list field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
