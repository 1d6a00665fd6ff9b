// Stand-in for Glide's load.Options (options a load carries) under a renamed package.
package load;

public final class Options {
}
