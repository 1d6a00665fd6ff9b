/*
 * One class with three roles, chosen by the constructor, and its Object fields hold different
 * things in each. Built from a Bitmap, it sets up colour extraction, and buildPalette scores
 * quantised swatches against six colour targets. Built from an ActivityHelper, it holds the
 * settings that getVolumeProvider turns into a VolumeProvider on first call. Built from an
 * EmojiNode, it wraps that node for isEmojiPresentation and reset. Each method casts the shared
 * fields, so it must only be called on an instance built for its own role, or it throws
 * ClassCastException.
 */
package compat;

import android.graphics.Bitmap;
import android.media.VolumeProvider;
import android.os.Build;
import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import activity.ActivityHelper;

import collection.BaseArrayMap;
import collection.IndexedArrayMap;

import flatbuffer.EmojiItem;

import palette.ColorPalette;
import palette.ColorSwatch;
import palette.ColorTarget;
import palette.SwatchFilter;

import volume.VolumeProviderApi30;
import volume.VolumeProviderLegacy;

public final class PaletteBuilder {
    /**
     * Holds the Bitmap, the String or the EmojiNode, depending on the constructor.
     */
    public final Object source;
    public int maxDimension;
    public int quality;
    /**
     * Holds the list of colour targets, the lazily created VolumeProvider, or the EmojiNode.
     */
    public Object colors;
    public int maxPixels;
    /**
     * Holds the list of swatch filters, or the owning ActivityHelper.
     */
    public Object filters;


    /**
     * colors stays null here until getVolumeProvider fills it.
     */
    public PaletteBuilder(ActivityHelper owner, int quality, int maxPixels, int maxDimension, String source) {
        this.filters = owner;
        this.quality = quality;
        this.maxPixels = maxPixels;
        this.maxDimension = maxDimension;
        this.source = source;
    }

    /**
     * Defaults are quality 16 and maxPixels 12544, with maxDimension -1 turning the size-cap
     * branch off. A recycled bitmap is rejected before source is assigned.
     */
    public PaletteBuilder(Bitmap bitmap) {
        ArrayList targets = new ArrayList<>();
        colors = targets;
        quality = 16;
        maxPixels = 12544;
        maxDimension = -1;
        ArrayList filterList = new ArrayList<>();
        filters = filterList;
        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        } else {
            filterList.add(ColorPalette.defaultFilter);
            source = bitmap;
            // Order matters: earlier targets pick swatches first and take those colours away from
            // later ones.
            targets.add(ColorTarget.lightVibrant);
            targets.add(ColorTarget.vibrant);
            targets.add(ColorTarget.darkVibrant);
            targets.add(ColorTarget.lightMuted);
            targets.add(ColorTarget.muted);
            targets.add(ColorTarget.darkMuted);
        }
    }

    public ColorPalette buildPalette() {
        ArrayList filterList = (ArrayList) filters;
        Bitmap bitmap = (Bitmap) source;
        if (bitmap == null) {
            throw new AssertionError();
        }
        int maxDimension = this.maxDimension;
        int maxPixels = this.maxPixels;
        double scaleRatio = -1.0D;
        // maxPixels wins whenever it is positive. For example, 224x224 is 50176 pixels, which is
        // over 12544, so the ratio is sqrt(12544/50176) = 0.5 and the bitmap scales to 112x112.
        if (maxPixels > 0) {
            int width = bitmap.getWidth();
            int bitmapArea = bitmap.getHeight() * width;
            if (bitmapArea > maxPixels) {
                scaleRatio = Math.sqrt((double) maxPixels / bitmapArea);
            }
        } else if (maxDimension > 0) {
            int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxSide > maxDimension) {
                scaleRatio = (double) maxDimension / maxSide;
            }
        }

        Bitmap scaledBitmap;
        // A ratio of -1 means neither limit applied, and the original bitmap is used as is.
        if (scaleRatio <= 0.0D) {
            scaledBitmap = bitmap;
        } else {
            // Rounding up with ceil keeps each side at least 1 pixel, even for a very small ratio.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                    (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
        }

        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        int[] pixels = new int[width * height];
        scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int quality = this.quality;
        // An empty filter list is passed on as null, not as an empty array.
        SwatchFilter[] filterArray = filterList.isEmpty()
                ? null
                : (SwatchFilter[]) filterList.toArray(new SwatchFilter[filterList.size()]);
        ColorPalette quantized = new ColorPalette(pixels, quality, filterArray);

        // Clean up after any modified bitmap
        if (scaledBitmap != bitmap) {
            // Only the scaled copy is recycled; the caller's bitmap stays usable.
            scaledBitmap.recycle();
        }

        ArrayList quantizedSwatches = (ArrayList) quantized.entries;
        ArrayList targets = (ArrayList) colors;
        // The second ColorPalette combines targets and swatches, and provides the swatches,
        // entries, usedColors and dominantSwatch read below.
        ColorPalette palette = new ColorPalette(targets, quantizedSwatches);
        SparseBooleanArray usedColors = (SparseBooleanArray) palette.usedColors;
        int targetCount = targets.size();
        for (int i = 0; i < targetCount; i++) {
            ColorTarget target = (ColorTarget) targets.get(i);
            float[] weights = target.weights;
            float[] saturationTargets = target.saturationTargets;

            // Normalize the positive weights so that they add up to one.
            float weightSum = 0.0F;
            for (float weight : weights) {
                if (weight > 0.0F) {
                    weightSum += weight;
                }
            }
            if (weightSum != 0.0F) {
                int length = weights.length;
                for (int j = 0; j < length; j++) {
                    float weight = weights[j];
                    if (weight > 0.0F) {
                        weights[j] = weight / weightSum;
                    }
                }
            }

            BaseArrayMap selected = (IndexedArrayMap) palette.entries;
            List swatches = (List) palette.swatches;
            int swatchCount = swatches.size();
            float maxScore = 0.0F;
            ColorSwatch best = null;
            for (int j = 0; j < swatchCount; j++) {
                ColorSwatch swatch = (ColorSwatch) swatches.get(j);
                float[] hsl = swatch.getHsl();
                float saturation = hsl[1];
                float[] lightnessTargets = target.lightnessTargets;
                // For each target, index 0 is the minimum, 1 the ideal and 2 the maximum; swatches
                // outside the saturation or lightness range, or whose rgb is already taken, are
                // skipped.
                if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2]) {
                    float lightness = hsl[2];
                    if (lightness >= lightnessTargets[0] && lightness <= lightnessTargets[2]
                            && !usedColors.get(swatch.rgb)) {
                        float[] swatchHsl = swatch.getHsl();
                        ColorSwatch dominant = (ColorSwatch) palette.dominantSwatch;
                        // With no dominant swatch the population term divides by 1.
                        int maxPopulation = dominant != null ? dominant.population : 1;
                        float[] targetWeights = target.weights;
                        float saturationWeight = targetWeights[0];
                        float saturationScore = saturationWeight > 0.0F
                                ? (1.0F - Math.abs(swatchHsl[1] - saturationTargets[1])) * saturationWeight
                                : 0.0F;
                        float lightnessWeight = targetWeights[1];
                        float lightnessScore = lightnessWeight > 0.0F
                                ? (1.0F - Math.abs(swatchHsl[2] - lightnessTargets[1])) * lightnessWeight
                                : 0.0F;
                        float populationWeight = targetWeights[2];
                        // For example, saturation weight 0.5, swatch saturation 0.8 and ideal 0.6
                        // give (1 - 0.2) × 0.5 = 0.4 to add to the lightness and population terms.
                        float score = saturationScore + lightnessScore
                                + (populationWeight > 0.0F
                                        ? (float) swatch.population / maxPopulation * populationWeight
                                        : 0.0F);
                        // The strict comparison keeps the earliest swatch on a tie, and the null
                        // check lets a first score of 0 still be chosen.
                        if (best == null || score > maxScore) {
                            best = swatch;
                            maxScore = score;
                        }
                    }
                }
            }

            if (best != null) {
                // Marking the rgb as used stops later targets from picking the same colour.
                usedColors.append(best.rgb, true);
            }
            // The target is stored even when best is null, so every target gets an entry.
            selected.put(target, best);
        }

        // Clearing at the end means the used colours do not carry over.
        usedColors.clear();
        return palette;
    }

    public VolumeProvider getVolumeProvider() {
        // Created on the first call and cached in colors afterwards; on API 30 and above the
        // source String is passed too.
        if ((VolumeProvider) colors == null) {
            if ( Build.VERSION.SDK_INT >= 30) {
                colors = new VolumeProviderApi30(this, quality, maxPixels, maxDimension, (String) source);
            } else {
                colors = new VolumeProviderLegacy(this, quality, maxPixels, maxDimension);
            }
        }

        return (VolumeProvider) colors;
    }

    public boolean isEmojiPresentation() {
        EmojiItem check = ((EmojiNode) colors).data.getMetadataItem();
        int offset = check.offset(6);

        // When offset returns 0 no byte is read, and the result falls back to the comparison
        // below.
        if (offset != 0 && ((ByteBuffer) check.buffer).get(offset + check.position) != 0) {
            return true;
        }
        // The EmojiNode constructor never sets maxPixels, so it stays 0 there unless assigned
        // directly.
        return maxPixels == 65039;
    }


    public PaletteBuilder(EmojiNode node) {
        quality = 1;
        source = node;
        colors = node;
    }

    /**
     * Restores the state left by the EmojiNode constructor, and also sets maxDimension to 0.
     */
    public void reset(){
        quality = 1;
        colors = (EmojiNode) source;
        maxDimension = 0;
    }
}
