// Stand-in for a renamed library parsed descriptor: the descriptor's value.
package support;

public class ParsedDescriptor {
    public final Object value;

    public ParsedDescriptor(Descriptor d) throws DescriptorException {
        value = d.value;
    }
}
