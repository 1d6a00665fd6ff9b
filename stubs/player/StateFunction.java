// Stand-in for the media3 BackgroundThreadStateHandler update function (Function<T,T>) under a renamed name.
package player;

public interface StateFunction {
    Object apply(Object value);
}
