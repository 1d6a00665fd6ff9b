// Stand-in for Dagger's DoubleCheck.provider under a renamed name: wraps a value or provider, computing it once.
package app.di;

import app.inject.Provider;

public final class Providers {
    private Providers() {}

    public static Provider of(Object source) {
        return new Provider() {
            private Object value;
            private boolean done;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = source instanceof Provider ? ((Provider) source).get() : source;
                    done = true;
                }
                return value;
            }
        };
    }
}
