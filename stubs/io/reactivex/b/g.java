// Stand-in for the Rx consumer, under the name the game's code was built against.
package io.reactivex.b;

public interface g<T> {
    void accept(T t) throws Exception;
}
