// Stand-in for Api.Client as app.client names it (see app.api.ApiClient).
package app.client;

public interface ClientHandle extends app.api.ApiClient {
}
