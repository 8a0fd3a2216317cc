// Stand-in for the Rx observable, under the name the game's code was built against:
// just (a), compose (a) and subscribe (a) on a single item.
package io.reactivex;

import io.reactivex.b.g;

import java.util.function.Function;

public class v<T> {
    private final T item;

    private v(T item) {
        this.item = item;
    }

    public static <T> v<T> a(T item) {
        return new v<T>(item);
    }

    public <R> v<R> a(Function<? super v<T>, ? extends v<R>> transformer) {
        return transformer.apply(this);
    }

    public void a(g<? super T> consumer) {
        try {
            consumer.accept(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
