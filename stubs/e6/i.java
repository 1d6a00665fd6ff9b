// Stand-in for datatransport cct BatchedLogRequest (the upload body).
package e6;

public class i {
}
