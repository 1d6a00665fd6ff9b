/*
 * Plain holder for a service type, service name and port, with no behavior of its own.
 */
package nsd;

public final class NsdHostConfig {

    public String serviceType;

    public String serviceName;

    public int port;

}
