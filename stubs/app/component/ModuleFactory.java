// Stand-in for datatransport's ExecutionModule_ExecutorFactory under a renamed name: provides a single-thread executor.
package app.component;

import app.inject.Provider;

import java.util.concurrent.Executors;

public final class ModuleFactory implements Provider {
    public static final ModuleFactory instance = new ModuleFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
