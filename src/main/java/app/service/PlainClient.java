/*
 * Final BaseClient subclass that declares no members of its own.
 */
package app.service;

import app.client.BaseClient;

public final class PlainClient extends BaseClient {}
