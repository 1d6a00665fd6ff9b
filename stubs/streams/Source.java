// Stand-in for okio.Source as copied into OkHttp 5 (renamed package streams).
package streams;

public interface Source extends okio.Source {
}
