/*
 * Marker interface with no methods; implementers share only this type.
 */
package widget;

public interface LayoutController {
}
