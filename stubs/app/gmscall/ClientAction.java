// Stand-in for play-services-base RemoteCall as app.gmscall names it (see app.service.RemoteCall).
package app.gmscall;

public interface ClientAction extends app.service.RemoteCall {
}
