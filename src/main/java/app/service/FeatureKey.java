/*
 * Immutable value pairing an ApiKey with a Feature so the pair can serve as a key. equals and
 * hashCode both use the two fields, so instances with equal key and feature compare and hash
 * alike.
 */
package app.service;

import com.google.android.gms.common.Feature;

import app.format.FormatHolder;
import app.util.ObjectUtils;

import java.util.Arrays;

/**
 * 能力標識
 */
public final class FeatureKey {

    public final ApiKey key;

    public final Feature feature;

    public FeatureKey(ApiKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if ((obj instanceof FeatureKey)) {
            FeatureKey f = (FeatureKey)obj;
            return ObjectUtils.equal(key, f.key) && ObjectUtils.equal(feature, f.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, in a fixed order, keeping the two
        // methods consistent.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        FormatHolder helper = new FormatHolder(this);
        helper.add(key, "key");
        helper.add(feature, "feature");
        return helper.toString();
    }
}
