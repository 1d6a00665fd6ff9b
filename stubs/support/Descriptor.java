// Stand-in for a renamed library descriptor entry: type and its raw value.
package support;

public class Descriptor {
    public int type;
    public Object value;
}
