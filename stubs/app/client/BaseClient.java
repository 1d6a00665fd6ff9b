// Stand-in for a play-services-base client base class (copy named app.client.BaseClient); nothing of it is called here.
package app.client;

public class BaseClient {
}
