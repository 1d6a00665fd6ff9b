// Stand-in for com.google.android.gms.common.internal.Objects.ToStringHelper (copy named app.format.FormatHolder).
package app.format;

public final class FormatHolder {
    public final StringBuilder text;
    private boolean first = true;

    public FormatHolder(Object instance) {
        text = new StringBuilder(instance.getClass().getSimpleName()).append('{');
    }

    /**
     * The value comes before the name, the reverse of ToStringHelper.add.
     */
    public FormatHolder add(Object value, String name) {
        if (!first) text.append(", ");
        first = false;
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString() + '}';
    }
}
