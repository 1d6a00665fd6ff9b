// Stand-in for Glide's GlideSuppliers.GlideSupplier (obfuscated a6.j_2): get = supply the value.
package a6;

public interface j_2 {
    Object get();
}
