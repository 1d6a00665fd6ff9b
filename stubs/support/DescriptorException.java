// Stand-in for a renamed library parse failure of a descriptor.
package support;

public class DescriptorException extends Exception {
}
