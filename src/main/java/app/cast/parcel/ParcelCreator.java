/*
 * Rebuilds Cast media, session, device and option objects, plus a few device and APK info types,
 * from an Android Parcel, with the target type chosen by the integer given to the constructor.
 * createFromParcel switches on that integer. Most branches run the same loop: read an int header,
 * switch on its low 16 bits as a field id, pass the parcel and header to a j_2 method whose result
 * lands in a local for that id, and repeat while dataPosition is below the bound from j_2.W. Kinds
 * 16 to 18 read a size-prefixed run of plain values, kind 27 hands the parcel to ParcelImpl, and
 * kinds 26 and 28 go to private helpers built on the same loop. newArray uses the same numbering,
 * so the two switches must stay in step.
 */
package app.cast.parcel;

import android.net.Network;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.bumptech.glide.j_2;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionResult;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.zzk;
import com.google.android.gms.cast.framework.zzm;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzao;
import com.google.android.gms.common.images.WebImage;

import cast2.Patterns;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.chromium.base.IAndroidInfo;
import org.chromium.base.IApkInfo;
import org.chromium.base.IDeviceInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves thirty target types from one class: kind values 0 to 28 each name one type, and every
 * other value falls to the zzac branch, in createFromParcel and newArray alike. The only instance
 * state is the final kind, so nothing read from one parcel carries over to the next.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, and it picks the branch in both switches, so a given instance always
     * builds and allocates the same type. Adding a type means adding a case with the same number
     * to both switches; otherwise the arrays from newArray would not match the objects from
     * createFromParcel.
     */
    public final int kind;

    /**
     * Accepts any int without checking it; an out-of-range kind is not rejected here but selects
     * the zzac branch later in both switches.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Builds NotificationOptions from ids 2 to 35: id 2 into an ArrayList, id 3 into an int array,
     * id 4 into a long, id 5 into a String, ids 6 to 32 each into an int through j_2.H, id 33 into
     * an IBinder through j_2.G, and ids 34 and 35 into booleans through j_2.C. Ids that never
     * appear keep 0, null or false, and those defaults reach the constructor unchanged. Being
     * private, it is reached only from kind 26 of createFromParcel.
     */
    private Object readNotificationOptions(Parcel parcel) {
        // Computed once, before any header is read, and reused both as the loop bound and as the
        // argument to j_2.p after the loop.
        int end = j_2.W(parcel);
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        boolean field34 = false;
        boolean field35 = false;
        ArrayList field2 = null;
        int[] field3 = null;
        String field5 = null;
        IBinder field33 = null;
        long field4 = 0L;
        // Ids may arrive in any order and each branch simply overwrites its local, so when an id
        // repeats, only its last value reaches the constructor; for example, id 6 sent as 1 and
        // later as 3 yields 3.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the header's low 16 bits as the id: a header of 0x00040007
            // switches as 7, while the chosen j_2 call still receives the full header, high bits
            // included.
            switch ((char) header) {
                case 2:
                    field2 = j_2.m(parcel, header);
                    break;
                case 3:
                    field3 = j_2.h(parcel, header);
                    break;
                case 4:
                    field4 = j_2.J(parcel, header);
                    break;
                case 5:
                    field5 = j_2.k(parcel, header);
                    break;
                case 6:
                    // Ids 6 through 32 all take the same j_2.H path into an int local named after
                    // its id; keep each name matched to its id, since the constructor receives
                    // these locals by position and a swap between two ints would still compile.
                    field6 = j_2.H(parcel, header);
                    break;
                case 7:
                    field7 = j_2.H(parcel, header);
                    break;
                case 8:
                    field8 = j_2.H(parcel, header);
                    break;
                case 9:
                    field9 = j_2.H(parcel, header);
                    break;
                case 10:
                    field10 = j_2.H(parcel, header);
                    break;
                case 11:
                    field11 = j_2.H(parcel, header);
                    break;
                case 12:
                    field12 = j_2.H(parcel, header);
                    break;
                case 13:
                    field13 = j_2.H(parcel, header);
                    break;
                case 14:
                    field14 = j_2.H(parcel, header);
                    break;
                case 15:
                    field15 = j_2.H(parcel, header);
                    break;
                case 16:
                    field16 = j_2.H(parcel, header);
                    break;
                case 17:
                    field17 = j_2.H(parcel, header);
                    break;
                case 18:
                    field18 = j_2.H(parcel, header);
                    break;
                case 19:
                    field19 = j_2.H(parcel, header);
                    break;
                case 20:
                    field20 = j_2.H(parcel, header);
                    break;
                case 21:
                    field21 = j_2.H(parcel, header);
                    break;
                case 22:
                    field22 = j_2.H(parcel, header);
                    break;
                case 23:
                    field23 = j_2.H(parcel, header);
                    break;
                case 24:
                    field24 = j_2.H(parcel, header);
                    break;
                case 25:
                    field25 = j_2.H(parcel, header);
                    break;
                case 26:
                    field26 = j_2.H(parcel, header);
                    break;
                case 27:
                    field27 = j_2.H(parcel, header);
                    break;
                case 28:
                    field28 = j_2.H(parcel, header);
                    break;
                case 29:
                    field29 = j_2.H(parcel, header);
                    break;
                case 30:
                    field30 = j_2.H(parcel, header);
                    break;
                case 31:
                    field31 = j_2.H(parcel, header);
                    break;
                case 32:
                    field32 = j_2.H(parcel, header);
                    break;
                case 33:
                    // The value is kept as a raw IBinder and passed to the constructor as is; no
                    // interface cast or wrapping happens in this method.
                    field33 = j_2.G(parcel, header);
                    break;
                case 34:
                    field34 = j_2.C(parcel, header);
                    break;
                case 35:
                    field35 = j_2.C(parcel, header);
                    break;
                // Any id not listed, including 0, 1 and anything above 35, is handed to j_2.T with
                // its header and contributes nothing to the result.
                default:
                    j_2.T(parcel, header);
                    break;
            }
        }
        // Runs once, after the loop and before the object is created, with the same bound the loop
        // used, so anything it throws stops construction.
        j_2.p(parcel, end);
        // Thirty-four arguments in ascending id order, 2 through 35; the long run of ints means a
        // misplaced argument would pass a value to a wrong parameter of the same type without any
        // compile error.
        return new NotificationOptions(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22,
                field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33,
                field34, field35);
    }

    /**
     * Builds a zzaa from ids 2 to 11: an int at 2, booleans at 3, 4, 10 and 11, and Strings at 5
     * through 9. Being private, it is reached only from kind 28; the nested zzaa inside kind 15 is
     * obtained through zzaa.CREATOR, not by calling this method directly.
     */
    private Object readCastInternalInfo(Parcel parcel) {
        int end = j_2.W(parcel);
        int field2 = 0;
        boolean field3 = false;
        boolean field4 = false;
        boolean field10 = false;
        boolean field11 = false;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Same low-16-bit id selection as the other loops; a header whose low half is 10 lands
            // on the boolean for id 10 whatever its high half holds.
            switch ((char) header) {
                case 2:
                    field2 = j_2.H(parcel, header);
                    break;
                case 3:
                    field3 = j_2.C(parcel, header);
                    break;
                case 4:
                    field4 = j_2.C(parcel, header);
                    break;
                case 5:
                    field5 = j_2.k(parcel, header);
                    break;
                case 6:
                    field6 = j_2.k(parcel, header);
                    break;
                case 7:
                    field7 = j_2.k(parcel, header);
                    break;
                case 8:
                    field8 = j_2.k(parcel, header);
                    break;
                case 9:
                    field9 = j_2.k(parcel, header);
                    break;
                case 10:
                    field10 = j_2.C(parcel, header);
                    break;
                case 11:
                    field11 = j_2.C(parcel, header);
                    break;
                // Unlisted ids, including 0, 1 and anything above 11, go to j_2.T and are left out
                // of the result.
                default:
                    j_2.T(parcel, header);
                    break;
            }
        }
        j_2.p(parcel, end);
        // Ten arguments in id order, 2 through 11; absent ids arrive as 0, false or null.
        return new zzaa(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
    }

    /**
     * Dispatches on kind; most branches repeat the same header loop with a different id table, so
     * a change to the loop's shape has to be made in every such branch and in both private
     * helpers.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            // MediaInfo from ids 2 to 18. Nested objects at ids 5, 8 and 13 are rebuilt through
            // the CREATOR of MediaMetadata, TextTrackStyle and VastAdsRequest passed to j_2.j and
            // then cast; the lists at ids 7, 10 and 11 are given the MediaTrack, AdBreakInfo and
            // AdBreakClipInfo creators through j_2.o.
            case 0: {
                int end = j_2.W(parcel);
                // The longs at ids 6 and 14 and the int at id 3 start at 0, so an omitted value
                // and an explicit zero reach the constructor as the same number.
                long field6 = 0L;
                long field14 = 0L;
                String field2 = null;
                String field4 = null;
                MediaMetadata field5 = null;
                ArrayList field7 = null;
                TextTrackStyle field8 = null;
                String field9 = null;
                ArrayList field10 = null;
                ArrayList field11 = null;
                String field12 = null;
                VastAdsRequest field13 = null;
                String field15 = null;
                String field16 = null;
                String field17 = null;
                String field18 = null;
                int field3 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 18 are all handled here; ids 0 and 1 and anything above 18 fall to
                    // the default branch.
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.k(parcel, header);
                            break;
                        case 5:
                            // The result is cast, so a creator that yielded some other type would
                            // fail here with a ClassCastException instead of being stored.
                            field5 = (MediaMetadata) j_2.j(parcel, header, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            field6 = j_2.J(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.o(parcel, header, MediaTrack.CREATOR);
                            break;
                        case 8:
                            field8 = (TextTrackStyle) j_2.j(parcel, header, TextTrackStyle.CREATOR);
                            break;
                        case 9:
                            field9 = j_2.k(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.o(parcel, header, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            field11 = j_2.o(parcel, header, AdBreakClipInfo.CREATOR);
                            break;
                        case 12:
                            field12 = j_2.k(parcel, header);
                            break;
                        case 13:
                            field13 = (VastAdsRequest) j_2.j(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            field14 = j_2.J(parcel, header);
                            break;
                        case 15:
                            field15 = j_2.k(parcel, header);
                            break;
                        case 16:
                            field16 = j_2.k(parcel, header);
                            break;
                        case 17:
                            field17 = j_2.k(parcel, header);
                            break;
                        case 18:
                            field18 = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Seventeen arguments, ids 2 through 18 in order; absent Strings, nested objects
                // and lists all arrive as null rather than as empty values.
                return new MediaInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                        field12, field13, field14, field15, field16, field17, field18);
            }
            // MediaLiveSeekableRange from two longs at ids 2 and 3 and two booleans at ids 4 and
            // 5; an empty payload produces the object from 0, 0, false and false.
            case 1: {
                int end = j_2.W(parcel);
                long field2 = 0L;
                long field3 = 0L;
                boolean field4 = false;
                boolean field5 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.J(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.J(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.C(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.C(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new MediaLiveSeekableRange(field2, field3, field4, field5);
            }
            // MediaLoadRequestData from ids 2 to 13, with a nested MediaInfo at id 2 and a nested
            // MediaQueueData at id 3 each rebuilt through its own CREATOR.
            case 2: {
                int end = j_2.W(parcel);
                // The double at id 6 and the longs at ids 5 and 13 default to zero when absent.
                double field6 = 0.0;
                long field5 = 0L;
                long field13 = 0L;
                MediaInfo field2 = null;
                MediaQueueData field3 = null;
                // Boxed, unlike the other flags, so an absent id 4 leaves null, a third state
                // besides true and false that the constructor receives as is.
                Boolean field4 = null;
                long[] field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                String field11 = null;
                String field12 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = (MediaInfo) j_2.j(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = (MediaQueueData) j_2.j(parcel, header, MediaQueueData.CREATOR);
                            break;
                        case 4:
                            field4 = j_2.D(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.J(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.E(parcel, header);
                            break;
                        case 7:
                            // Id 7 goes through j_2.i into a long array, which stays null when the
                            // id is absent.
                            field7 = j_2.i(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.k(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.k(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.k(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.k(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.k(parcel, header);
                            break;
                        case 13:
                            field13 = j_2.J(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Twelve arguments in id order, 2 through 13.
                return new MediaLoadRequestData(field2, field3, field4, field5, field6, field7, field8, field9,
                        field10, field11, field12, field13);
            }
            // MediaMetadata from three ids: 2 is a list given WebImage.CREATOR, 3 is a Bundle
            // obtained through j_2.e, and 4 is an int that defaults to 0.
            case 3: {
                ArrayList images = null;
                Bundle bundle = null;
                int end = j_2.W(parcel);
                int field4 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            images = j_2.o(parcel, header, WebImage.CREATOR);
                            break;
                        case 3:
                            bundle = j_2.e(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Arguments are the image list, the Bundle and the int, in id order; absent list
                // or Bundle arrive as null.
                return new MediaMetadata(images, bundle, field4);
            }
            // MediaQueueContainerMetadata uses the same loop, but the object is made with its
            // no-argument constructor and its fields are set one by one afterwards.
            case 4: {
                int end = j_2.W(parcel);
                ArrayList field4 = null;
                String s = null;
                ArrayList field5 = null;
                int field2 = 0;
                double field6 = 0.0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.H(parcel, header);
                            break;
                        case 3:
                            s = j_2.k(parcel, header);
                            break;
                        case 4:
                            // Id 4 holds a list built with MediaMetadata.CREATOR, and id 5 a list
                            // built with WebImage.CREATOR.
                            field4 = j_2.o(parcel, header, MediaMetadata.CREATOR);
                            break;
                        case 5:
                            field5 = j_2.o(parcel, header, WebImage.CREATOR);
                            break;
                        case 6:
                            field6 = j_2.E(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Fields are written only after the loop finishes, so an exception partway through
                // the loop leaves no partly filled object behind. The mapping is id 2 to b, 3 to
                // e, 4 to f, 5 to j and 6 to m.
                MediaQueueContainerMetadata containerMetadata = new MediaQueueContainerMetadata();
                containerMetadata.b = field2;
                containerMetadata.e = s;
                containerMetadata.f = field4;
                containerMetadata.j = field5;
                containerMetadata.m = field6;
                return containerMetadata;
            }
            // MediaQueueData from ids 2 to 11, built the same way as the container metadata above:
            // a no-argument instance whose fields are assigned once the loop is done.
            case 5: {
                int end = j_2.W(parcel);
                String field2 = null;
                String field3 = null;
                String field5 = null;
                MediaQueueContainerMetadata field6 = null;
                ArrayList field8 = null;
                int field4 = 0;
                int field7 = 0;
                int field9 = 0;
                long field10 = 0L;
                boolean field11 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.k(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.k(parcel, header);
                            break;
                        case 6:
                            // The nested container metadata is rebuilt through
                            // MediaQueueContainerMetadata.CREATOR and cast; it stays null when id
                            // 6 is absent.
                            field6 = (MediaQueueContainerMetadata) j_2.j(parcel, header,
                                    MediaQueueContainerMetadata.CREATOR);
                            break;
                        case 7:
                            field7 = j_2.H(parcel, header);
                            break;
                        case 8:
                            // Id 8 is a list given MediaQueueItem.CREATOR.
                            field8 = j_2.o(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 9:
                            field9 = j_2.H(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.J(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.C(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Ids 2 through 11 go to b, e, f, j, m, n, t, u, v and w in that order; any id
                // missing from the parcel leaves its field at the default given here.
                MediaQueueData queueData = new MediaQueueData();
                queueData.b = field2;
                queueData.e = field3;
                queueData.f = field4;
                queueData.j = field5;
                queueData.m = field6;
                queueData.n = field7;
                queueData.t = field8;
                queueData.u = field9;
                queueData.v = field10;
                queueData.w = field11;
                return queueData;
            }
            // MediaQueueItem from ids 2 to 9: a nested MediaInfo, an int, a boolean, three
            // doubles, a long array and a String.
            case 6: {
                int end = j_2.W(parcel);
                double field5 = 0.0;
                double field6 = 0.0;
                double field7 = 0.0;
                MediaInfo field2 = null;
                long[] field8 = null;
                String field9 = null;
                int field3 = 0;
                boolean field4 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = (MediaInfo) j_2.j(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.C(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.E(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.E(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.E(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.i(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Eight arguments in id order, 2 through 9.
                return new MediaQueueItem(field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // MediaStatus from ids 2 to 22, the largest id table among the createFromParcel
            // branches, with nested MediaInfo, AdBreakStatus, VideoInfo, MediaLiveSeekableRange
            // and MediaQueueData objects and a MediaQueueItem list.
            case 7: {
                int end = j_2.W(parcel);
                double field5 = 0.0;
                double field10 = 0.0;
                long field3 = 0L;
                long field8 = 0L;
                long field9 = 0L;
                MediaInfo field2 = null;
                long[] field12 = null;
                String field15 = null;
                ArrayList field17 = null;
                AdBreakStatus field19 = null;
                VideoInfo field20 = null;
                MediaLiveSeekableRange field21 = null;
                MediaQueueData field22 = null;
                int field4 = 0;
                int field6 = 0;
                int field7 = 0;
                boolean field11 = false;
                int field13 = 0;
                int field14 = 0;
                int field16 = 0;
                boolean field18 = false;
                // Twenty-one ids are recognised; every value type seen elsewhere here appears in
                // this loop except Bundle, Uri, IBinder and the boxed types.
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = (MediaInfo) j_2.j(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = j_2.J(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.E(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.H(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.H(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.J(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.J(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.E(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.C(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.i(parcel, header);
                            break;
                        case 13:
                            field13 = j_2.H(parcel, header);
                            break;
                        case 14:
                            field14 = j_2.H(parcel, header);
                            break;
                        case 15:
                            field15 = j_2.k(parcel, header);
                            break;
                        case 16:
                            field16 = j_2.H(parcel, header);
                            break;
                        case 17:
                            // Id 17 is the only list in this branch and is given
                            // MediaQueueItem.CREATOR.
                            field17 = j_2.o(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 18:
                            field18 = j_2.C(parcel, header);
                            break;
                        case 19:
                            field19 = (AdBreakStatus) j_2.j(parcel, header, AdBreakStatus.CREATOR);
                            break;
                        case 20:
                            field20 = (VideoInfo) j_2.j(parcel, header, VideoInfo.CREATOR);
                            break;
                        case 21:
                            field21 = (MediaLiveSeekableRange) j_2.j(parcel, header, MediaLiveSeekableRange.CREATOR);
                            break;
                        case 22:
                            field22 = (MediaQueueData) j_2.j(parcel, header, MediaQueueData.CREATOR);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Twenty-one arguments in id order, 2 through 22; nested objects that were absent
                // arrive as null.
                return new MediaStatus(field2, field3, field4, field5, field6, field7, field8, field9, field10,
                        field11, field12, field13, field14, field15, field16, field17, field18, field19, field20,
                        field21, field22);
            }
            // AdBreakStatus from longs at ids 2, 3 and 6 and Strings at ids 4 and 5.
            case 8: {
                int end = j_2.W(parcel);
                long field2 = 0L;
                long field3 = 0L;
                long field6 = 0L;
                String field4 = null;
                String field5 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.J(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.J(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.k(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.k(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.J(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Argument order follows id order, so longs and Strings interleave: 2, 3, 4, 5, 6.
                return new AdBreakStatus(field2, field3, field4, field5, field6);
            }
            // MediaTrack from ids 2 to 10, where id 10 is JSON text that is turned into a
            // JSONObject after the loop.
            case 9: {
                int end = j_2.W(parcel);
                long field2 = 0L;
                String jsonText = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                ArrayList field9 = null;
                int field3 = 0;
                int field8 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.J(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.k(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.k(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.k(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.k(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.H(parcel, header);
                            break;
                        case 9:
                            // Id 9 goes through j_2.m with no creator argument, unlike the
                            // creator-based lists elsewhere.
                            field9 = j_2.m(parcel, header);
                            break;
                        case 10:
                            // Kept as raw text while the loop runs and parsed only afterwards, so
                            // its position among the other ids does not matter.
                            jsonText = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                Pattern pattern = Patterns.pattern;
                JSONObject json;
                // Absent text and text that fails to parse both end as null; the JSONException is
                // caught here and never escapes, so a value such as an unclosed brace drops only
                // the JSON while the rest of the track is still built.
                if(jsonText != null) {
                    try {
                        json = new JSONObject(jsonText);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // Nine arguments, ids 2 through 10 in order, the last being the parsed JSONObject
                // rather than the text.
                return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9, json);
            }
            // ApplicationMetadata from ids 2 to 12, with Strings, a list at id 5, a Uri at id 7,
            // boxed Booleans at ids 10 and 11 and an int at id 12.
            case 10: {
                int end = j_2.W(parcel);
                String field2 = null;
                String field3 = null;
                ArrayList field5 = null;
                String field6 = null;
                Uri uri = null;
                String field8 = null;
                String field9 = null;
                Boolean field10 = null;
                Boolean field11 = null;
                int field12 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.k(parcel, header);
                            break;
                        case 4:
                            // The image list is read and discarded.
                            j_2.o(parcel, header, WebImage.CREATOR);
                            break;
                        case 5:
                            // Id 5 goes through j_2.m with no element creator.
                            field5 = j_2.m(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.k(parcel, header);
                            break;
                        case 7:
                            // The Uri is rebuilt through Uri.CREATOR and stays null when id 7 is
                            // absent.
                            uri = (Uri) j_2.j(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = j_2.k(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.k(parcel, header);
                            break;
                        case 10:
                            // Boxed Booleans, so ids 10 and 11 are null when absent rather than
                            // false.
                            field10 = j_2.D(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.D(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Ten arguments; id 4 has no slot, so the list consumed there is never stored.
                return new ApplicationMetadata(field2, field3, field5, field6, uri, field8, field9, field10, field11,
                        field12);
            }
            // SessionState from two ids: a nested MediaLoadRequestData at id 2, rebuilt through
            // its CREATOR, and JSON text at id 3.
            case 11: {
                int end = j_2.W(parcel);
                MediaLoadRequestData loadRequestData = null;
                String jsonText = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            loadRequestData = (MediaLoadRequestData) j_2.j(parcel, header,
                                    MediaLoadRequestData.CREATOR);
                            break;
                        case 3:
                            jsonText = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                Pattern pattern = Patterns.pattern;
                JSONObject json;
                // Same handling as in MediaTrack: no text or unparseable text yields null, and no
                // JSONException leaves this branch.
                if(jsonText != null) {
                    try {
                        json = new JSONObject(jsonText);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // Either argument may be null: the request when id 2 is absent, the JSON when id 3
                // is absent or malformed.
                return new SessionState(loadRequestData, json);
            }
            // TextTrackStyle from ids 2 to 13: a float at id 2 through j_2.F, Strings at ids 10
            // and 13, and ints at every other id.
            case 12: {
                int end = j_2.W(parcel);
                float field2 = 0F;
                String field10 = null;
                String field13 = null;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field8 = 0;
                int field9 = 0;
                int field11 = 0;
                int field12 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.F(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.H(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.H(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.H(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.H(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.H(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.k(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.H(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.H(parcel, header);
                            break;
                        case 13:
                            field13 = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Twelve arguments in id order, 2 through 13; absent ints arrive as 0 and the
                // float as 0.
                return new TextTrackStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10,
                        field11, field12, field13);
            }
            // VastAdsRequest from two Strings at ids 2 and 3, each null when absent.
            case 13: {
                int end = j_2.W(parcel);
                String field2 = null;
                String field3 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new VastAdsRequest(field2, field3);
            }
            // VideoInfo from three ints at ids 2, 3 and 4; an empty payload gives 0, 0, 0.
            case 14: {
                int end = j_2.W(parcel);
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.H(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new VideoInfo(field2, field3, field4);
            }
            // CastDevice from ids 2 to 21: Strings, ints, a WebImage list, a byte array, a
            // boolean, a nested zzaa, boxed Integer and Boolean, and a Network.
            case 15: {
                int end = j_2.W(parcel);
                // Id 10 defaults to -1, not 0, unlike every other int local in this class, so a
                // CastDevice parcel without id 10 passes -1 for that argument.
                int field10 = -1;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                ArrayList field8 = null;
                String field11 = null;
                String field12 = null;
                String field14 = null;
                byte[] field15 = null;
                String field16 = null;
                zzaa field18 = null;
                // Boxed, so ids 19 and 20 arrive as null when absent rather than 0 or false.
                Integer field19 = null;
                Boolean field20 = null;
                Network network = null;
                int field7 = 0;
                int field9 = 0;
                int field13 = 0;
                boolean field17 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.k(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.k(parcel, header);
                            break;
                        case 5:
                            field5 = j_2.k(parcel, header);
                            break;
                        case 6:
                            field6 = j_2.k(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.H(parcel, header);
                            break;
                        case 8:
                            field8 = j_2.o(parcel, header, WebImage.CREATOR);
                            break;
                        case 9:
                            field9 = j_2.H(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.H(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.k(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.k(parcel, header);
                            break;
                        case 13:
                            field13 = j_2.H(parcel, header);
                            break;
                        case 14:
                            field14 = j_2.k(parcel, header);
                            break;
                        case 15:
                            // Id 15 is read through j_2.f into a byte array, null when absent.
                            field15 = j_2.f(parcel, header);
                            break;
                        case 16:
                            field16 = j_2.k(parcel, header);
                            break;
                        case 17:
                            field17 = j_2.C(parcel, header);
                            break;
                        case 18:
                            // The nested zzaa is rebuilt through zzaa.CREATOR and cast.
                            field18 = (zzaa) j_2.j(parcel, header, zzaa.CREATOR);
                            break;
                        case 19:
                            field19 = j_2.I(parcel, header);
                            break;
                        case 20:
                            field20 = j_2.D(parcel, header);
                            break;
                        case 21:
                            // Network is rebuilt through Network.CREATOR and stays null when id 21
                            // is absent.
                            network = (Network) j_2.j(parcel, header, Network.CREATOR);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Twenty arguments in id order, 2 through 21.
                return new CastDevice(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                        field12, field13, field14, field15, field16, field17, field18, field19, field20, network);
            }
            // IAndroidInfo uses no field ids: an int size comes first, then up to seventeen values
            // in fixed positional order, so the reading order here must match the order they were
            // written in exactly.
            case 16: {
                // Created before reading, so any value beyond the declared size keeps whatever the
                // new instance already holds.
                IAndroidInfo androidInfo = new IAndroidInfo();
                // Captured before the size int is read, so the size counts its own four bytes: a
                // declared size of 4 means no values follow.
                int start = parcel.dataPosition();
                int size = parcel.readInt();
                try {
                    // Thrown inside the try, so the catch below repositions the parcel before this
                    // exception propagates.
                    if(size < 4) {
                        throw new BadParcelableException("Parcelable too small");
                    }
                    // Each guard checks only that the next value starts inside the declared size;
                    // once one fails, none of the later values are read. The order is b, e, f, j,
                    // m, n, t, u, v as Strings, w as a boolean, x and y as Strings, z and A as
                    // ints, and B, C, D as Strings.
                    if(parcel.dataPosition() - start < size) {
                        androidInfo.b = parcel.readString();
                        if(parcel.dataPosition() - start < size) {
                            androidInfo.e = parcel.readString();
                            if(parcel.dataPosition() - start < size) {
                                androidInfo.f = parcel.readString();
                                if(parcel.dataPosition() - start < size) {
                                    androidInfo.j = parcel.readString();
                                    if(parcel.dataPosition() - start < size) {
                                        androidInfo.m = parcel.readString();
                                        if(parcel.dataPosition() - start < size) {
                                            androidInfo.n = parcel.readString();
                                            if(parcel.dataPosition() - start < size) {
                                                androidInfo.t = parcel.readString();
                                                if(parcel.dataPosition() - start < size) {
                                                    androidInfo.u = parcel.readString();
                                                    if(parcel.dataPosition() - start < size) {
                                                        androidInfo.v = parcel.readString();
                                                        if(parcel.dataPosition() - start < size) {
                                                            // The boolean travels as an int, and any nonzero
                                                            // int, not only 1, reads as true.
                                                            androidInfo.w = parcel.readInt() != 0;
                                                            if(parcel.dataPosition() - start < size) {
                                                                androidInfo.x = parcel.readString();
                                                                if(parcel.dataPosition() - start < size) {
                                                                    androidInfo.y = parcel.readString();
                                                                    if(parcel.dataPosition() - start < size) {
                                                                        androidInfo.z = parcel.readInt();
                                                                        if(parcel.dataPosition() - start < size) {
                                                                            androidInfo.A = parcel.readInt();
                                                                            if(parcel.dataPosition() - start < size) {
                                                                                androidInfo.B = parcel.readString();
                                                                                if(parcel.dataPosition() - start < size) {
                                                                                    androidInfo.C = parcel.readString();
                                                                                    if(parcel.dataPosition() - start < size) {
                                                                                        androidInfo.D = parcel.readString();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable, the too-small exception included, first moves the position to
                    // start plus size and is then rethrown, so the parcel ends up past this
                    // object's declared span even on failure. With size 0, the bound
                    // Integer.MAX_VALUE minus 0 is not exceeded, the position returns to start,
                    // and the too-small exception propagates; with size -1 the subtraction wraps
                    // to Integer.MIN_VALUE, so the overflow exception replaces it.
                    if(start > (Integer.MAX_VALUE - size)) {
                        throw new BadParcelableException("Overflow in the size of parcelable");
                    }
                    parcel.setDataPosition(start + size);
                    throw e;
                }
                // Adds start and size only when the sum fits in an int: with start 100 and size
                // Integer.MAX_VALUE minus 50, the bound is 50, 100 exceeds it, and the overflow
                // exception is thrown instead of jumping.
                if(start > (Integer.MAX_VALUE - size)) {
                    throw new BadParcelableException("Overflow in the size of parcelable");
                } else {
                    // Jumping to start plus size skips any trailing bytes after the last value
                    // read; with start 40 and size 120, the position becomes 160 however many
                    // bytes the values took.
                    parcel.setDataPosition(start + size);
                    return androidInfo;
                }
            }
            // IApkInfo uses the same size-prefixed scheme with eleven values: b, e, f, j as
            // Strings, m and n as int-coded booleans, t, u, v, w as Strings, and x as an int.
            case 17: {
                IApkInfo apkInfo = new IApkInfo();
                int start = parcel.dataPosition();
                int size = parcel.readInt();
                try {
                    // A size below 4 cannot even cover the size int itself and is rejected through
                    // the same catch-and-reposition path.
                    if(size < 4) {
                        throw new BadParcelableException("Parcelable too small");
                    }
                    if(parcel.dataPosition() - start < size) {
                        apkInfo.b = parcel.readString();
                        if(parcel.dataPosition() - start < size) {
                            apkInfo.e = parcel.readString();
                            if(parcel.dataPosition() - start < size) {
                                apkInfo.f = parcel.readString();
                                if(parcel.dataPosition() - start < size) {
                                    apkInfo.j = parcel.readString();
                                    if(parcel.dataPosition() - start < size) {
                                        apkInfo.m = parcel.readInt() != 0;
                                        if(parcel.dataPosition() - start < size) {
                                            apkInfo.n = parcel.readInt() != 0;
                                            if(parcel.dataPosition() - start < size) {
                                                apkInfo.t = parcel.readString();
                                                if(parcel.dataPosition() - start < size) {
                                                    apkInfo.u = parcel.readString();
                                                    if(parcel.dataPosition() - start < size) {
                                                        apkInfo.v = parcel.readString();
                                                        if(parcel.dataPosition() - start < size) {
                                                            apkInfo.w = parcel.readString();
                                                            if(parcel.dataPosition() - start < size) {
                                                                apkInfo.x = parcel.readInt();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Same recovery as for IAndroidInfo: reposition past the declared span, then
                    // rethrow, unless the span would overflow an int.
                    if(start > (Integer.MAX_VALUE - size)) {
                        throw new BadParcelableException("Overflow in the size of parcelable");
                    }
                    parcel.setDataPosition(start + size);
                    throw e;
                }
                // On success the position moves to the end of the declared span, skipping any
                // values written after x.
                if(start > (Integer.MAX_VALUE - size)) {
                    throw new BadParcelableException("Overflow in the size of parcelable");
                } else {
                    parcel.setDataPosition(start + size);
                    return apkInfo;
                }
            }
            // IDeviceInfo uses the same size-prefixed scheme with eight values: b as a String, e,
            // f, j, m as int-coded booleans, n as an int, and t, u as int-coded booleans.
            case 18: {
                IDeviceInfo deviceInfo = new IDeviceInfo();
                int start = parcel.dataPosition();
                int size = parcel.readInt();
                try {
                    if(size < 4) {
                        throw new BadParcelableException("Parcelable too small");
                    }
                    if(parcel.dataPosition() - start < size) {
                        deviceInfo.b = parcel.readString();
                        if(parcel.dataPosition() - start < size) {
                            deviceInfo.e = parcel.readInt() != 0;
                            if(parcel.dataPosition() - start < size) {
                                deviceInfo.f = parcel.readInt() != 0;
                                if(parcel.dataPosition() - start < size) {
                                    deviceInfo.j = parcel.readInt() != 0;
                                    if(parcel.dataPosition() - start < size) {
                                        deviceInfo.m = parcel.readInt() != 0;
                                        if(parcel.dataPosition() - start < size) {
                                            deviceInfo.n = parcel.readInt();
                                            if(parcel.dataPosition() - start < size) {
                                                deviceInfo.t = parcel.readInt() != 0;
                                                if(parcel.dataPosition() - start < size) {
                                                    deviceInfo.u = parcel.readInt() != 0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Same recovery path as the other two size-prefixed kinds.
                    if(start > (Integer.MAX_VALUE - size)) {
                        throw new BadParcelableException("Overflow in the size of parcelable");
                    }
                    parcel.setDataPosition(start + size);
                    throw e;
                }
                // Values past u, if any, are skipped by the jump to the end of the declared span.
                if(start > (Integer.MAX_VALUE - size)) {
                    throw new BadParcelableException("Overflow in the size of parcelable");
                } else {
                    parcel.setDataPosition(start + size);
                    return deviceInfo;
                }
            }
            // zzk from a single boolean at id 2, false when absent; every other id goes to j_2.T.
            case 19: {
                int end = j_2.W(parcel);
                boolean field2 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.C(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new zzk(field2);
            }
            // zzm from a single int at id 2, 0 when absent.
            case 20: {
                int end = j_2.W(parcel);
                int field2 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new zzm(field2);
            }
            // CastOptions from ids 2 to 20: a String, two lists through j_2.m, nested
            // LaunchOptions, CastMediaOptions, zzk and zzm objects, a double at id 9, and booleans
            // at the remaining ids.
            case 21: {
                int end = j_2.W(parcel);
                double field9 = 0D;
                String field2 = null;
                ArrayList field3 = null;
                LaunchOptions launchOptions = null;
                CastMediaOptions castMediaOptions = null;
                ArrayList field13 = null;
                zzk field17 = null;
                zzm field18 = null;
                boolean field4 = false;
                boolean field6 = false;
                boolean field8 = false;
                boolean field10 = false;
                boolean field11 = false;
                boolean field12 = false;
                boolean field14 = false;
                boolean field16 = false;
                boolean field19 = false;
                boolean field20 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.m(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.C(parcel, header);
                            break;
                        case 5:
                            // Nested objects at ids 5, 7, 17 and 18 are rebuilt through their own
                            // CREATOR and cast, each staying null when its id is absent.
                            launchOptions = (LaunchOptions) j_2.j(parcel, header, LaunchOptions.CREATOR);
                            break;
                        case 6:
                            field6 = j_2.C(parcel, header);
                            break;
                        case 7:
                            castMediaOptions = (CastMediaOptions) j_2.j(parcel, header, CastMediaOptions.CREATOR);
                            break;
                        case 8:
                            field8 = j_2.C(parcel, header);
                            break;
                        case 9:
                            field9 = j_2.E(parcel, header);
                            break;
                        case 10:
                            field10 = j_2.C(parcel, header);
                            break;
                        case 11:
                            field11 = j_2.C(parcel, header);
                            break;
                        case 12:
                            field12 = j_2.C(parcel, header);
                            break;
                        case 13:
                            field13 = j_2.m(parcel, header);
                            break;
                        case 14:
                            field14 = j_2.C(parcel, header);
                            break;
                        case 15:
                            // The value is read and discarded.
                            j_2.H(parcel, header);
                            break;
                        case 16:
                            field16 = j_2.C(parcel, header);
                            break;
                        case 17:
                            field17 = (zzk) j_2.j(parcel, header, zzk.CREATOR);
                            break;
                        case 18:
                            field18 = (zzm) j_2.j(parcel, header, zzm.CREATOR);
                            break;
                        case 19:
                            field19 = j_2.C(parcel, header);
                            break;
                        case 20:
                            field20 = j_2.C(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Eighteen arguments in id order, except that id 15 has no slot, so field14 is
                // followed directly by field16.
                return new CastOptions(field2, field3, field4, launchOptions, field6, castMediaOptions, field8, field9,
                        field10, field11, field12, field13, field14, field16, field17, field18, field19, field20);
            }
            // DeviceSuggestionResult is the only table whose ids start at 1: Strings at ids 1 and
            // 2 and an int at id 3. In every other loop an id of 1 falls to the default branch.
            case 22: {
                int end = j_2.W(parcel);
                String field1 = null;
                String field2 = null;
                int field3 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = j_2.k(parcel, header);
                            break;
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new DeviceSuggestionResult(field1, field2, field3);
            }
            // CastMediaOptions from ids 2 to 7: two Strings, an IBinder through j_2.G, a nested
            // NotificationOptions rebuilt through its CREATOR, and two booleans.
            case 23: {
                int end = j_2.W(parcel);
                String field2 = null;
                String field3 = null;
                IBinder binder = null;
                NotificationOptions notificationOptions = null;
                boolean field6 = false;
                boolean field7 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.k(parcel, header);
                            break;
                        case 4:
                            binder = j_2.G(parcel, header);
                            break;
                        case 5:
                            notificationOptions = (NotificationOptions) j_2.j(parcel, header,
                                    NotificationOptions.CREATOR);
                            break;
                        case 6:
                            field6 = j_2.C(parcel, header);
                            break;
                        case 7:
                            field7 = j_2.C(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Six arguments in id order; the binder and nested options arrive as null when
                // absent.
                return new CastMediaOptions(field2, field3, binder, notificationOptions, field6, field7);
            }
            // ImageHints from three ints at ids 2, 3 and 4, each 0 when absent.
            case 24: {
                int end = j_2.W(parcel);
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.H(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                return new ImageHints(field2, field3, field4);
            }
            // NotificationAction from a String at id 2, an int at id 3 and a String at id 4.
            case 25: {
                int end = j_2.W(parcel);
                String field2 = null;
                String field4 = null;
                int field3 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.k(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.k(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Arguments keep id order, so the int sits between the two Strings.
                return new NotificationAction(field2, field3, field4);
            }
            // Uses the same header loop as the other branches, just in a separate method.
            case 26:
                return this.readNotificationOptions(parcel);
            // The whole parcel goes to the ParcelImpl constructor; no bound or id loop runs here,
            // so how much of the parcel is consumed depends entirely on ParcelImpl.
            case 27:
                return new ParcelImpl(parcel);
            case 28:
                return this.readCastInternalInfo(parcel);
            // Reached for every kind outside 0 to 28, negative values included, and builds a zzac
            // from ids 2 to 8: doubles at 2 and 8, a boolean at 3, ints at 4 and 6, and nested
            // ApplicationMetadata and zzao objects at 5 and 7.
            default: {
                int end = j_2.W(parcel);
                double field2 = 0.0;
                double field8 = 0.0;
                ApplicationMetadata applicationMetadata = null;
                zzao field7 = null;
                boolean field3 = false;
                int field4 = 0;
                int field6 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = j_2.E(parcel, header);
                            break;
                        case 3:
                            field3 = j_2.C(parcel, header);
                            break;
                        case 4:
                            field4 = j_2.H(parcel, header);
                            break;
                        case 5:
                            applicationMetadata = (ApplicationMetadata) j_2.j(parcel, header,
                                    ApplicationMetadata.CREATOR);
                            break;
                        case 6:
                            field6 = j_2.H(parcel, header);
                            break;
                        case 7:
                            field7 = (zzao) j_2.j(parcel, header, zzao.CREATOR);
                            break;
                        case 8:
                            field8 = j_2.E(parcel, header);
                            break;
                        default:
                            j_2.T(parcel, header);
                            break;
                    }
                }
                j_2.p(parcel, end);
                // Built with the no-argument constructor and filled after the loop: ids 2 through
                // 8 go to b, e, f, j, m, n and t in that order.
                zzac result = new zzac();
                result.b = field2;
                result.e = field3;
                result.f = field4;
                result.j = applicationMetadata;
                result.m = field6;
                result.n = field7;
                result.t = field8;
                return result;
            }
        }
    }

    /**
     * Allocates an array of the type that createFromParcel builds for the same kind; size goes
     * straight to array creation, so a negative size throws NegativeArraySizeException and every
     * element starts as null.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new MediaInfo[size];
            case 1:
                return new MediaLiveSeekableRange[size];
            case 2:
                return new MediaLoadRequestData[size];
            case 3:
                return new MediaMetadata[size];
            case 4:
                return new MediaQueueContainerMetadata[size];
            case 5:
                return new MediaQueueData[size];
            case 6:
                return new MediaQueueItem[size];
            case 7:
                return new MediaStatus[size];
            case 8:
                return new AdBreakStatus[size];
            case 9:
                return new MediaTrack[size];
            case 10:
                return new ApplicationMetadata[size];
            case 11:
                return new SessionState[size];
            case 12:
                return new TextTrackStyle[size];
            case 13:
                return new VastAdsRequest[size];
            case 14:
                return new VideoInfo[size];
            case 15:
                return new CastDevice[size];
            case 16:
                return new IAndroidInfo[size];
            case 17:
                return new IApkInfo[size];
            case 18:
                return new IDeviceInfo[size];
            case 19:
                return new zzk[size];
            case 20:
                return new zzm[size];
            case 21:
                return new CastOptions[size];
            case 22:
                return new DeviceSuggestionResult[size];
            case 23:
                return new CastMediaOptions[size];
            case 24:
                return new ImageHints[size];
            case 25:
                return new NotificationAction[size];
            case 26:
                return new NotificationOptions[size];
            // Matches kind 27, whose objects come from the ParcelImpl constructor.
            case 27:
                return new ParcelImpl[size];
            case 28:
                return new zzaa[size];
            // Catches the same out-of-range kinds as the default in createFromParcel, keeping the
            // array type equal to the zzac objects that branch builds.
            default:
                return new zzac[size];
        }
    }
}
