/*
 * Stand-in for Realm's RealmQuery, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm). Conditions are ANDed; or() joins the condition before it with the ones after it (AND
 * binds tighter, as in Realm); not() negates the next condition or group; beginGroup()/endGroup() bracket. Fields
 * are the model's Java fields, by name; a dotted name follows a link (any object of a list). Own code.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<?> source;
    /* open groups: each is a list of OR-ed terms, each term a list of AND-ed conditions */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private boolean negateNext;

    RealmQuery(Realm realm, List<?> source) {
        this.realm = realm;
        this.source = source;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        return g;
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        if (negateNext) {
            p = p.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> g = groups.peek();
        g.get(g.size() - 1).add(p);
        return this;
    }

    /* a link path (keywords.string) matches when any object of the list matches */
    private RealmQuery<E> field(String name, Predicate<Object> test) {
        return add(o -> {
            for (Object v : values(o, name)) if (test.test(v)) return true;
            return false;
        });
    }

    private static List<Object> values(Object object, String path) {
        List<Object> found = new ArrayList<>();
        found.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : found) {
                if (o == null) continue;
                Object v = get(o, name);
                if (v instanceof List) next.addAll((List<?>) v);
                else next.add(v);
            }
            found = next;
        }
        return found;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A value of another type than the field's is not checked: it never matches, or a Number
        // cast throws ClassCastException as objects are tested, where Realm rejects the type
        // mismatch with IllegalArgumentException when the condition is added.
        return field(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return field(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return field(fieldName, v -> v == null ? value == null : value != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return field(fieldName, v -> v == null ? value == null : value != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return field(fieldName, v -> !Objects.equals(v, value));
    }

    /** The text field holds the value (case-sensitive, as Realm's default). */
    public RealmQuery<E> contains(String fieldName, String value) {
        if (value == null) throw new IllegalArgumentException("Non-null value required for contains");
        return field(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        List<String> list = Arrays.asList(values);
        return field(fieldName, list::contains);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return field(fieldName, v -> v != null && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        boolean negate = negateNext;
        negateNext = false;
        groups.push(newGroup());
        if (negate) groups.peek().get(0).add(null); // marks the group as negated (see endGroup)
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without a beginGroup()");
        List<List<Predicate<Object>>> g = groups.pop();
        boolean negate = !g.get(0).isEmpty() && g.get(0).get(0) == null;
        if (negate) g.get(0).remove(0);
        Predicate<Object> p = matcher(g);
        return add(negate ? p.negate() : p);
    }

    /* an empty term (a trailing or()) adds nothing; an empty group matches everything */
    private static Predicate<Object> matcher(List<List<Predicate<Object>>> g) {
        List<List<Predicate<Object>>> terms = new ArrayList<>();
        for (List<Predicate<Object>> t : g) if (!t.isEmpty()) terms.add(t);
        return o -> {
            if (terms.isEmpty()) return true;
            for (List<Predicate<Object>> t : terms) {
                boolean all = true;
                for (Predicate<Object> c : t) {
                    if (!c.test(o)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        };
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        if (groups.size() != 1) throw new UnsupportedOperationException("Missing endGroup()");
        Predicate<Object> p = matcher(groups.peek());
        List<E> found = new ArrayList<>();
        for (Object o : source) if (p.test(o)) found.add((E) o);
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches());
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        List<E> found = matches();
        Comparator<Object> byValue = (a, b) -> compare(get(a, fieldName), get(b, fieldName));
        found.sort(sortOrder == Sort.DESCENDING ? byValue.reversed() : byValue);
        return new RealmResults<>(realm, found);
    }

    /** The first object found, or null. */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matches().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }

    private static Object get(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return Realm.value(object, f);
            } catch (NoSuchFieldException e) {
                // the superclass may declare it
            }
        }
        // An unknown field is reported only while objects are tested, so a query over no objects
        // never throws, while Realm checks the field name when the condition is added.
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + object.getClass().getSimpleName() + "'.");
    }
}
