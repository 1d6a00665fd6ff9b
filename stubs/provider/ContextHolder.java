// Stand-in for Dagger's InstanceFactory holding the application context, under a renamed name.
package provider;

public class ContextHolder implements ValueProvider {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
