// Stand-in for the Play services package check type that app.service.MusicCommandReceiver casts to.
package app.check;

public class PackageCheck {
}
