// Stand-in for Realm Java's RealmQuery: collects the conditions the app uses and filters the in-memory RealmStore with them.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conditions are ANDed; or() splits the current group into alternatives (AND binds tighter than OR,
 * as in Realm); not() negates the next condition or group; beginGroup()/endGroup() bracket.
 * Field names may be dotted paths through to-one links, e.g. "rankEcr.POS_ALL".
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean test(Object object);
    }

    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();

    private final Class<E> clazz;
    private final List<Object> tokens = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, final Test test) {
        final Field[] path = RealmStore.path(clazz, fieldName);
        tokens.add((Condition) object -> test.test(RealmStore.read(object, path)));
        return this;
    }

    private interface Test {
        boolean test(Object value);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return add(fieldName, v -> !same(v, value));
    }

    /** An empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, final Integer[] values) {
        return add(fieldName, v -> {
            for (Integer value : values) {
                if (same(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final int value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() > value);
    }

    public RealmQuery<E> lessThan(String fieldName, final int value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() < value);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(END);
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    /**
     * This runs even after the Realm that made the query has been closed, or on another thread.
     * Realm instead throws IllegalStateException in both cases.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        Condition condition = compile();
        List<E> matches = new ArrayList<>();
        for (RealmObject object : RealmStore.all(clazz)) {
            if (condition.test(object)) matches.add((E) object);
        }
        return new RealmResults<>(clazz, matches);
    }

    /**
     * This has no closed-Realm or thread check either, unlike Realm's findFirst(). A query that
     * matches nothing gives null, as Realm does.
     */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        Condition condition = compile();
        for (RealmObject object : RealmStore.all(clazz)) {
            if (condition.test(object)) return (E) object;
        }
        return null;
    }

    // Parsing of the token list: group = and-chain { OR and-chain }, term = NOT term | ( group ) | condition.

    private Condition compile() {
        int[] pos = {0};
        Condition condition = group(pos);
        if (pos[0] != tokens.size()) {
            throw new UnsupportedOperationException("Subgroup required: endGroup() without beginGroup()");
        }
        return condition;
    }

    private Condition group(int[] pos) {
        List<List<Condition>> alternatives = new ArrayList<>();
        List<Condition> chain = new ArrayList<>();
        alternatives.add(chain);
        while (pos[0] < tokens.size() && tokens.get(pos[0]) != END) {
            if (tokens.get(pos[0]) == OR) {
                pos[0]++;
                chain = new ArrayList<>();
                alternatives.add(chain);
            } else {
                chain.add(term(pos));
            }
        }
        return object -> {
            for (List<Condition> all : alternatives) {
                boolean match = true;
                for (Condition c : all) {
                    if (!c.test(object)) {
                        match = false;
                        break;
                    }
                }
                if (match) return true;
            }
            return false;
        };
    }

    private Condition term(int[] pos) {
        if (pos[0] >= tokens.size()) {
            throw new UnsupportedOperationException("Missing condition after not()");
        }
        Object token = tokens.get(pos[0]++);
        if (token == NOT) {
            final Condition negated = term(pos);
            return object -> !negated.test(object);
        }
        if (token == BEGIN) {
            Condition group = group(pos);
            if (pos[0] >= tokens.size()) {
                throw new UnsupportedOperationException("Missing endGroup()");
            }
            pos[0]++;
            return group;
        }
        if (token == OR || token == END) {
            throw new UnsupportedOperationException("Missing condition before or()/endGroup()");
        }
        return (Condition) token;
    }
}
