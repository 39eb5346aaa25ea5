// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.function.Consumer;

/**
 * Both sides can be set here, so both consumers may run, unlike DataFixerUpper, where an Either
 * holds exactly one.
 */
public record Either<L, R>(L left, R right) {
    public void ifLeft(Consumer<? super L> consumer) {
        if (left != null) consumer.accept(left);
    }

    public void ifRight(Consumer<? super R> consumer) {
        if (right != null) consumer.accept(right);
    }
}
