// Stand-in for play-services-cast's ICastService interface (copy in package cast).
package cast;

public interface CastService extends android.os.IInterface {
}
