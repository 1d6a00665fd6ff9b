/*
 * Names a source through the parent exception, with fixed remaining arguments.
 */
package app.flv;

import core.AvcParseException;

public final class NamedFlvSource extends AvcParseException {
	public NamedFlvSource(String name) { super(name, null, false, 1); }
}
