/*
 * Wraps one object in payload and, depending on the constructor used, acts as one of several small
 * adapters: Matroska element callbacks, byte-stream readers, content-info builders and holders,
 * codec input queues, header builders, profile-install result reporting and cast queue-item
 * checks. Each method casts payload to the type it needs, so an instance serves only the methods
 * matching what it was built with; the others fail with ClassCastException. For Matroska input,
 * handleElementStart creates the current track, chapter and cue state that the string, integer and
 * binary callbacks then fill.
 */
package app.codec

import app.accessibility.NodeInfo
import app.accessibility.NodeProviderBridge
import app.accessibility.NodeProviderBridge26
import app.castapi.CastClient
import app.castapi.CastService
import app.castsession.SessionHandle
import app.castsession.SessionListener
import app.decoder.BufferCryptoInfo
import app.extractor.ElementInput
import app.extractor.EncryptionInfo
import app.flow.ValueCollector
import app.flow.ValueStream
import app.flowinternal.CheckedCollector
import app.gmscall.ClientAction
import app.gmstask.TaskResult
import com.google.common.collect.ImmutableListMultimap.Builder as HeaderMap
import app.imageheader.EndOfFileException
import app.imageheader.ImageReader
import app.matroska.Chapter
import app.matroska.MatroskaReader
import app.matroska.TrackEntry
import app.media.AndroidUtil
import app.media.ByteStreamReader
import app.media.MarkerBytes
import app.mediabase.ColorMapping
import app.mediabase.ParseFailure
import app.platform.ContentInfoApi
import app.platform.InputBufferQueue
import app.profile.ProfileCallback
import app.rtsp.HeaderNames
import app.scheduler.ExecutionListener
import app.scheduler.JobDispatcher
import app.scheduler.JobSource
import app.scheduler.JobState
import app.sentinel.Sentinel
import app.viewcompat.ContentInfoBuilder
import app.viewcompat.ContentInfoHolder
import app.viewcompat.ContentInfoSource
import app.viewcompat.ViewHelper
import app.viewcompat.ViewHelper30

import android.content.ClipData
import android.content.ComponentName
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.internal.cast.w0_2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext

import org.chromium.net.impl.b1
import org.chromium.net.impl.f1_2
import org.chromium.net.impl.v1_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many unrelated interfaces at once. Which of them are meaningful is fixed by kind and
 * payload, and the callbacks an instance does not use are empty or return fixed values.
 */
class TaggedWrapper : ImageReader, InputBufferQueue, f1_2, ExecutionListener, ProfileCallback, ClientAction, ValueStream, ContentInfoBuilder, ContentInfoSource {
    // Selects which wrapped object and which behaviour this instance stands for.
    var kind: Int = 0
    /**
     * Holds the wrapped object, for example a header builder, a ContentInfo, a MediaQueueItem or a
     * suspend block. Its type is never checked before the casts below; only openChannel, a,
     * toString and the int constructor look at kind.
     */
    @JvmField var payload: Any? = null

    /**
     * Generic constructor that stores payload as given, so the caller must pair kind with a
     * payload of the type the intended methods cast to.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Stores a string-valued element into the reader's current track or chapter, and ignores ids
     * not listed. requireTrack or requireChapter is called with the id before each write, so the
     * value lands in the object most recently created by handleElementStart.
     */
    @Throws(ParseFailure::class)
    fun setStringElement(id: Int, value: String) {
        val state = payload as MatroskaReader
        when (id) {
            133 -> state.requireChapter(id).title = value
            134 -> {
                state.requireTrack(id)
                state.currentTrack.codecId = value
            }
            17026 -> {
                // Only the two accepted DocType strings pass, and isWebm is true only for the
                // first; any other value aborts parsing with ParseFailure.
                if ("webm" == value || "matroska" == value) {
                    state.isWebm = value == "webm"
                } else {
                    throw ParseFailure.malformed("DocType $value not supported", null)
                }
            }
            17276 -> state.requireChapter(id).language = value
            21358 -> {
                state.requireTrack(id)
                state.currentTrack.name = value
            }
            2274716 -> {
                state.requireTrack(id)
                state.currentTrack.language = value
            }
        }
    }

    /**
     * Returns a FileChannel over a plain File (kind 26) or over a ParcelFileDescriptor (any other
     * kind). The caller owns the channel.
     */
    @Throws(IOException::class)
    fun openChannel(): FileChannel {
        return when (kind) {
            26 -> FileInputStream(payload as File).channel
            else -> {
                val fd = payload as ParcelFileDescriptor
                val size: Long = fd.statSize
                // A statSize of -1 means the descriptor does not refer to a regular file with a
                // known size. It is closed before the exception so it is not left open.
                if (size == -1L) {
                    fd.close()
                    throw IllegalArgumentException("Not a file: $fd")
                }

                // AutoCloseInputStream takes ownership of fd, so closing the returned channel's
                // stream also closes the descriptor.
                val fis = ParcelFileDescriptor.AutoCloseInputStream(fd)
                fis.channel
            }
        }
    }

    /**
     * For kind 6 this closes the wrapped object; for any other kind it may fire the
     * response-started callback once.
     */
    @Throws(IOException::class)
    override fun a() {
        when (kind) {
            6 -> {
                val v = payload as v1_2
                v.close()
            }
            else -> {
                val listener = payload as b1
                val request = listener.d
                // compareAndSet(1, 4) lets only one caller move the atomic field from 1 to 4.
                // onResponseStarted therefore runs at most once, and not at all if the field
                // already holds another value.
                if (request.f.compareAndSet(1, 4)) {
                    listener.a.onResponseStarted(request, request.o)
                }
            }
        }
    }

    /**
     * Performs two service calls in a fixed order: the first involves the session listener and
     * metadata and uses code 18, the second only a fresh metadata value and uses code 17.
     * setResult(null) runs only after both return, so an exception from either leaves the task
     * without a result.
     */
    override fun accept(target: Any?, result: Any?) {
        val completion = result as TaskResult
        val client: com.google.android.gms.common.internal.a_2 = target as CastClient

        val service: com.google.android.gms.internal.cast.a_2 = client.j() as CastService
        val metadata: ApiMetadata = w0_2.d()
        val listener: SessionListener = (payload as SessionHandle).listener
        val parcel: Parcel = service.l0()
        com.google.android.gms.internal.cast.f0_2.c(parcel, listener)
        com.google.android.gms.internal.cast.f0_2.b(parcel, metadata)
        service.z0(parcel, 18)

        val service2: com.google.android.gms.internal.cast.a_2 = client.j() as CastService
        val metadata2: ApiMetadata = w0_2.d()
        val parcel2: Parcel = service2.l0()
        com.google.android.gms.internal.cast.f0_2.b(parcel2, metadata2)
        service2.z0(parcel2, 17)

        completion.setResult(null)
    }

    /**
     * Queues a filled input buffer at offset 0. The interface's argument order differs from
     * MediaCodec's, so timeUs and size are reordered here.
     */
    override fun queueInputBuffer2(index: Int, timeUs: Long, size: Int, flags: Int) {
        (payload as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * Builds the platform ContentInfo and wraps it in a new kind-23 instance, so the holder's
     * flag, clip and source accessors read the built object.
     */
    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(TaggedWrapper((payload as ContentInfo.Builder).build()))
    }

    override fun getFlags2(): Int {
        return (payload as ContentInfo).flags
    }

    /**
     * Same as queueInputBuffer2 but for encrypted input: it passes the platform crypto info held
     * in info and always uses offset 0.
     */
    override fun queueSecureInputBuffer2(index: Int, info: BufferCryptoInfo, timeUs: Long, flags: Int) {
        (payload as MediaCodec).queueSecureInputBuffer(index, 0, info.platformInfo, timeUs, flags)
    }

    override fun getClip2(): ClipData = (payload as ContentInfo).clip

    override fun dispatch(source: JobSource, jobState: JobState, collection: Collection<*>) {
        (payload as JobDispatcher).dispatch(source, jobState, collection)
    }

    /**
     * Left empty because no kind keeps buffered state that would need flushing.
     */
    override fun flush() { }

    /**
     * Reads two bytes big-endian through readByte, each in the range 0 to 255; bytes 0x01 then
     * 0x02 give 0x0102 = 258. End of stream on either byte throws EndOfFileException.
     */
    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        return (readByte().toInt() shl 8) or (readByte().toInt())
    }

    override fun getSource(): Int = (payload as ContentInfo).source

    /**
     * Requires payload to be the ContentInfo.Builder made by the ClipData constructor (kind 22);
     * setFlags and setExtras have the same requirement.
     */
    override fun setContentUri(uri: Uri) {
        ContentInfoApi.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Logs a readable name for the profile-install result and then records code on the receiver.
     * Codes with no name, such as 9, log an empty message.
     */
    override fun reportResult(code: Int, data: Any?) {
        val s: String = when (code) {
            0x1 -> "RESULT_INSTALL_SUCCESS"
            0x2 -> "RESULT_ALREADY_INSTALLED"
            0x3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            0x4 -> "RESULT_NOT_WRITABLE"
            0x5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            0x6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            0x7 -> "RESULT_IO_EXCEPTION"
            0x8 -> "RESULT_PARSE_EXCEPTION"
            0xa -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            0xb -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        when (code) {
            // Codes 6 to 8 are logged as errors with data as the throwable, so for them data must
            // be a Throwable or null. Every other code ignores data.
            6, 7, 8 -> {
                Log.e("ProfileInstaller", s, data as Throwable?)
            }
            else -> Log.d("ProfileInstaller", s)
        }

        (payload as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Reads until length bytes are in buffer or the stream ends, and returns the count; a short
     * count means the end was reached after some data. For length 10 on a stream with 4 bytes left
     * it returns 4, and the next call throws.
     */
    @Throws(IOException::class)
    override fun readFully(buffer: ByteArray, length: Int): Int {
        var total = 0
        var read = 0
        while (total < length) {
            read = (payload as InputStream).read(buffer, total, length - total)
            if (read == -1) break
            total += read
        }
        // Throws only when the stream ended before any byte was read. A length of 0 skips the loop
        // and returns 0 without touching the stream.
        if (total == 0 && read == -1) throw EndOfFileException()
        return total
    }

    /**
     * Returns the next byte as 0 to 255 in a Short, and turns end of stream into
     * EndOfFileException instead of returning -1.
     */
    @Throws(IOException::class)
    override fun readByte(): Short {
        val i = (payload as InputStream).read()
        if (i == -1) throw EndOfFileException()
        return i.toShort()
    }

    /**
     * Runs the stored suspend block against a CheckedCollector bound to the caller's coroutine
     * context rather than against the raw collector. The finally step releases it even when the
     * block throws or is cancelled.
     */
    override suspend fun intercept(collector: ValueCollector) {
        val checked = CheckedCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (payload as suspend (ValueCollector) -> Unit).invoke(checked)
        } finally {
            checked.releaseIntercepted()
        }
    }

    override fun release() { }

    override fun getContentInfo(): ContentInfo = payload as ContentInfo

    /**
     * Trims every character up to ' ' from both sides, canonicalizes the name through HeaderNames
     * and appends the pair to the multimap builder. Repeated names keep every value in insertion
     * order.
     */
    fun addHeader(str: String, str2: String) {
        (payload as HeaderMap<String, String>).put(HeaderNames.canonical(str.trim { it <= ' ' }), str2.trim { it <= ' ' })
    }

    /**
     * Splits each line at the first colon plus at most one whitespace character. The limit of 2
     * keeps later colons in the value, so "Range: npt=0:10" gives name Range and value npt=0:10.
     * Lines with no colon are dropped, and each element must be a String.
     */
    fun addHeaders(list: List<*>) {
        var i = 0
        while (i < list.size) {
            val line = list[i] as String
            val sdkInt = AndroidUtil.sdkInt
            val s: List<String> = line.split(Regex(":\\s?"), 2)
            if (s.size == 2) {
                addHeader(s[0], s[1])
            }
            i++
        }
    }

    /**
     * Handles binary elements. For ids 161 and 163 it runs a staged block parse tracked in
     * blockState: stage 0 reads the track number, stage 1 reads the header and the lacing sizes,
     * stage 2 writes samples. Other ids copy bytes into the current track or into reader fields,
     * and unknown ids throw ParseFailure.
     */
    @Throws(ParseFailure::class)
    fun parseBlock(id: Int, size: Int, input: ElementInput) {
        val state = payload as MatroskaReader
        val varint = state.varintReader
        val tracks = state.tracks
        val scratch: ByteStreamReader = state.scratch
        val header: ByteStreamReader = state.blockHeader

        if (id == 161 || id == 163) {
            // Stage 0 reads the track number (up to 8 bytes) and remembers its encoded length for
            // the size arithmetic below. It also clears the block duration and empties the header
            // buffer.
            if (state.blockState == 0) {
                state.blockTrackNumber = varint.readUnsignedVarint(input, false, true, 8).toInt()
                state.blockTrackNumberLength = varint.lastLength
                state.blockDuration = -9223372036854775807L
                state.blockState = 1
                header.reset(0)
            }

            // Blocks for tracks not in tracks are skipped whole: size minus the track-number bytes
            // already consumed. The state returns to 0 for the next block.
            val track = tracks[state.blockTrackNumber] as TrackEntry?
            if (track == null) {
                input.skipFully(size - state.blockTrackNumberLength)
                state.blockState = 0
                return
            }
            // A known track must already have an output; otherwise this throws
            // NullPointerException.
            track.output!!

            if (state.blockState == 1) {
                state.fillBlockHeader(input, 3)
                // Bits 1 and 2 of the third header byte select the lacing mode (0 to 3). For
                // example, 0x86 gives (0x86 and 0x6) shr 1 = 3.
                val lacing = (header.data[2].toInt() and 0x6) shr 1
                if (lacing == 0) {
                    state.blockSampleCount = 1
                    var sizes = state.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    state.blockSampleSizes = sizes
                    // Without lacing, the single sample fills the rest of the element: size minus
                    // the track-number bytes minus the 3 header bytes. With size 1003 and a 1-byte
                    // track number the sample is 999 bytes.
                    sizes[0] = size - state.blockTrackNumberLength - 3
                } else {
                    state.fillBlockHeader(input, 4)
                    // The fourth header byte holds the sample count minus one, so 0x03 means 4
                    // samples. When sizes is too short it is replaced by an array of the larger of
                    // twice its old length and the count.
                    val count = (header.data[3].toInt() and 0xFF) + 1
                    state.blockSampleCount = count
                    var sizes = state.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(count)
                    } else if (sizes.size < count) {
                        sizes = IntArray(Math.max(sizes.size * 2, count))
                    }
                    state.blockSampleSizes = sizes
                    // Lacing 2 splits the payload evenly using integer division: 4 samples in 1000
                    // bytes after the header get 250 each.
                    if (lacing == 2) {
                        val sampleSize = size - state.blockTrackNumberLength - 4
                        val sampleCount = state.blockSampleCount
                        Arrays.fill(sizes, 0, sampleCount, sampleSize / sampleCount)
                    } else if (lacing == 1) {
                        var sampleIndex = 0
                        var valueToAdd = 0
                        var offset = 4
                        while (sampleIndex < state.blockSampleCount - 1) {
                            state.blockSampleSizes[sampleIndex] = 0
                            while (true) {
                                val next = offset + 1
                                state.fillBlockHeader(input, next)
                                val s = header.data[offset].toInt() and 0xFF
                                state.blockSampleSizes[sampleIndex] += s
                                offset = next
                                if (s != 255) {
                                    valueToAdd += state.blockSampleSizes[sampleIndex]
                                    sampleIndex++
                                    break
                                }
                            }
                        }
                        // The last sample takes what remains after the track number, all header
                        // and lace bytes, and the earlier samples.
                        state.blockSampleSizes[state.blockSampleCount - 1] = size - state.blockTrackNumberLength - offset - valueToAdd
                    } else if (lacing == 3) {
                        var sampleIndex = 0
                        var valueToAdd = 0
                        var offset = 4
                        while (sampleIndex < state.blockSampleCount - 1) {
                            state.blockSampleSizes[sampleIndex] = 0
                            var position = offset + 1
                            state.fillBlockHeader(input, position)
                            // A first byte of zero has no marker bit, so its width cannot be
                            // found.
                            if (header.data[offset].toInt() == 0) throw ParseFailure.malformed("No valid varint length mask found", null)
                            var value = 0L
                            var end = position
                            var width = 0
                            while (width < 8) {
                                // Scans down from the top bit for the marker. width counts the
                                // zero bits before it and equals the number of following bytes, so
                                // 0x40 gives width 1 and two bytes in all.
                                val mask = 1 shl (7 - width)
                                if ((header.data[offset].toInt() and mask) == 0) {
                                    width++
                                    continue
                                }
                                end = position + width
                                state.fillBlockHeader(input, end)
                                // Drops the marker bit and appends each following byte: 0x41 0x00
                                // gives 0x100 = 256.
                                value = (header.data[offset].toInt() and 0xFF and mask.inv()).toLong()
                                while (position < end) {
                                    value = (value shl 8) or (header.data[position].toInt() and 0xFF).toLong()
                                    position++
                                }
                                // Later sizes are made signed by subtracting 2^(7*width+6) - 1. A
                                // one-byte 0xBF (63) becomes 0, meaning the same size as the
                                // previous sample, and 0x80 (0) becomes -63.
                                if (sampleIndex > 0) value -= (1L shl (width * 7 + 6)) - 1L
                                break
                            }
                            // Values outside the Int range are rejected before conversion.
                            if (value < -2147483648L || value > 2147483647L) throw ParseFailure.malformed(
                                "EBML lacing sample size out of range.", null
                            )
                            var sampleSize: Int = value.toInt()
                            val laced = state.blockSampleSizes
                            // Turns a difference into an absolute size: a previous size of 500
                            // plus a difference of -63 gives 437.
                            if (sampleIndex != 0) sampleSize += laced[sampleIndex - 1]
                            laced[sampleIndex] = sampleSize
                            valueToAdd += sampleSize
                            sampleIndex++
                            offset = end
                        }
                        state.blockSampleSizes[state.blockSampleCount - 1] = size - state.blockTrackNumberLength - offset - valueToAdd
                    } else {
                        throw ParseFailure.malformed("Unexpected lacing value: $lacing", null)
                    }
                }
                // The first two header bytes form a signed 16-bit relative time. data[0] is
                // sign-extended before the shift, so 0xFF 0xFE gives -2; the result is scaled and
                // added to the cluster time.
                val data = header.data
                val high = data[0].toInt() shl 8
                val relative = (data[1].toInt() and 0xFF) or high
                val clusterTime = state.clusterTimecode
                state.blockTime = state.scaleTimecode(relative.toLong()) + clusterTime
                // Flag 1 is set for every block on a track of type 1, and for id 163 when the top
                // bit of the flags byte is set. && binds tighter than ||, so the id check applies
                // only to the second case.
                state.blockFlags =
                    if ((track.type == 1) || (id == 163) && ((header.data[2].toInt() and 0x80) == 128)) 1 else 0
                state.blockState = 2
                state.blockSampleIndex = 0
            }

            // For id 163 each sample is written and committed at once, and blockState then returns
            // to 0. A sample's time is blockTime plus index times defaultDuration / 1000, so with
            // defaultDuration 20000 the sample at index 2 lands 40 after blockTime.
            if (id == 163) {
                while (state.blockSampleIndex < state.blockSampleCount) {
                    val written: Int =
                        state.writeSample(input, track, state.blockSampleSizes[state.blockSampleIndex], false)
                    val blockTime = state.blockTime
                    state.commitSample(track, state.blockSampleIndex * track.defaultDuration / 1000 + blockTime, state.blockFlags, written, 0)
                    state.blockSampleIndex++
                }
                state.blockState = 0
            } else {
                while (state.blockSampleIndex < state.blockSampleCount) {
                    val sizes = state.blockSampleSizes
                    val index = state.blockSampleIndex
                    sizes[index] = state.writeSample(input, track, sizes[index], true)
                    state.blockSampleIndex++
                }
            }
        } else {
            when (id) {
                18402 -> {
                    // Copies the whole element into a new EncryptionInfo on the current track.
                    val bArr = ByteArray(size)
                    input.readFully(bArr, 0, size)
                    state.requireTrack(id)
                    state.currentTrack.encryptionData = EncryptionInfo(1, 0, 0, bArr)
                }
                16981 -> {
                    state.requireTrack(id)
                    state.currentTrack.compressionSettings = ByteArray(size)
                    input.readFully(state.currentTrack.compressionSettings, 0, size)
                }
                30322 -> {
                    state.requireTrack(id)
                    state.currentTrack.projectionData = ByteArray(size)
                    input.readFully(state.currentTrack.projectionData, 0, size)
                }
                25506 -> {
                    state.requireTrack(id)
                    state.currentTrack.codecPrivate = ByteArray(size)
                    input.readFully(state.currentTrack.codecPrivate, 0, size)
                }
                // Keeps the configuration bytes only when the track's blockAddIdType, set earlier
                // by setIntegerElement, is one of the two accepted values. Otherwise the element
                // is skipped.
                16877 -> {
                    state.requireTrack(id)
                    val current = state.currentTrack
                    val addIdType = current.blockAddIdType
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(size)
                        return
                    }
                    current.dolbyVisionConfig = ByteArray(size)
                    input.readFully(current.dolbyVisionConfig, 0, size)
                }
                // Reads a big-endian value of up to 4 bytes right-aligned into the zeroed scratch
                // buffer: size 2 with bytes 0x12 0x34 leaves 00 00 12 34, which reads as 0x1234.
                // size must not exceed 4, because 4 - size is the write offset.
                21419 -> {
                    Arrays.fill(scratch.data, 0.toByte())
                    input.readFully(scratch.data, 4 - size, size)
                    scratch.setPosition(0)
                    state.seekEntryId = scratch.readUnsignedInt().toInt()
                }
                165 -> {
                    // Additional data is handled only while a block is in stage 2; otherwise
                    // nothing is read or skipped here.
                    if (state.blockState == 2) {
                        val blockTrack = tracks[state.blockTrackNumber] as TrackEntry
                        val additionalId = state.blockAdditionalId
                        val additional: ByteStreamReader = state.additionalData
                        // Only additional id 4 on a V_VP9 track is kept; anything else is skipped.
                        if (additionalId != 4 || "V_VP9" != blockTrack.codecId) {
                            input.skipFully(size)
                            return
                        }
                        additional.reset(size)
                        input.readFully(additional.data, 0, size)
                        // Unless keepAdditionalPrefix is set, data that begins with
                        // MarkerBytes.startCode is dropped by resetting the buffer to length 0.
                        // Data shorter than that prefix, or not matching it, is kept.
                        if (!state.keepAdditionalPrefix) {
                            val a1: ByteArray = additional.data
                            val bArr2: ByteArray = MarkerBytes.startCode
                            if (size >= bArr2.size) {
                                for (i in bArr2.indices) {
                                    if (a1[i] != bArr2[i]) {
                                        return
                                    }
                                }
                                additional.reset(0)
                                return
                            }
                        }
                    }
                }
                else -> throw ParseFailure.malformed("Unexpected id: $id", null)
            }
        }
    }

    /**
     * Kind 8 prints the short component name and kind 23 the wrapped ContentInfo. Other kinds fall
     * back to the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "ProviderMetadata{ componentName=" + (payload as ComponentName).flattenToShortString() + " }"
            23 -> "ContentInfoCompat{${(payload as ContentInfo)}}"
            else -> super.toString()
        }
    }

    /**
     * Checks the wrapped queue item in order and throws IllegalArgumentException at the first
     * failure. The start-time check lets NaN through but rejects negatives, the duration check
     * rejects only NaN, and the preload check rejects both; on success the same item is returned.
     */
    fun getValidatedItem(): MediaQueueItem {
        val item = payload as MediaQueueItem
        if (item.b == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!java.lang.Double.isNaN(item.j) && item.j < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (java.lang.Double.isNaN(item.m)) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (java.lang.Double.isNaN(item.n) || item.n < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return item
    }

    override fun start() { }

    /**
     * Both lookups always return null, so callers never get a node from this wrapper.
     */
    fun findTrack(id: Int): NodeInfo? = null
    fun getTrackOrNull(id: Int): NodeInfo? = null

    override fun shutdown() { }

    /**
     * Applies an integer element to the reader. Track and chapter values go to the current ones,
     * cue values are taken only while cuesDone is false, and format-check ids throw ParseFailure
     * unless the value is the supported one; ids not listed are ignored.
     */
    @Throws(ParseFailure::class)
    fun setIntegerElement(id: Int, value: Long) {
        val state = payload as MatroskaReader
        when (id) {
            136 -> {
                state.requireTrack(id)
                state.currentTrack.flagDefault = value == 1L
            }
            137 -> {
                state.requireChapter(id).trackNumber = value
            }
            145 -> { state.requireChapter(id).startTime = value }
            146 -> { state.requireChapter(id).endTime = value }
            240 -> {
                // Only the first relative position in a cue point is kept, with -1 (set when the
                // cue point starts) meaning unset. The cluster-position case below follows the
                // same rule.
                if (!state.cuesDone) {
                    state.requireCuePoint(id)
                    if (state.cueRelativePosition == -1L) {
                        state.cueRelativePosition = value
                    }
                }
            }
            241 -> {
                if (!state.cuesDone) {
                    state.requireCuePoint(id)
                    if (state.cueClusterPosition == -1L) {
                        state.cueClusterPosition = value
                    }
                }
            }
            20529 -> {
                if (value != 0L) {
                    throw ParseFailure.malformed("ContentEncodingOrder $value not supported", null)
                }
            }
            20530 -> {
                if (value != 1L) {
                    throw ParseFailure.malformed("ContentEncodingScope $value not supported", null)
                }
            }
            29636 -> { state.requireChapter(id).uid = value }
            29637 -> { state.requireTrack(id); state.currentTrack.uid = value }
            131 -> {
                // Maps the element's track type to the internal type code, and any unknown value
                // becomes -1; for example, value 17 gives 3.
                val type = value.toInt()
                state.requireTrack(id)
                state.currentTrack.type = when (type) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            152 -> {
                state.requireChapter(id).hidden = value == 1L
            }
            // Block duration is stored already passed through scaleTimecode, as are the cue time
            // and cluster timecode below.
            155 -> { state.blockDuration = state.scaleTimecode(value) }
            159 -> { state.requireTrack(id); state.currentTrack.channelCount = value.toInt() }
            176 -> { state.requireTrack(id); state.currentTrack.width = value.toInt() }
            179 -> {
                if (!state.cuesDone) {
                    state.requireCuePoint(id)
                    state.cueTime = state.scaleTimecode(value)
                }
            }
            186 -> { state.requireTrack(id); state.currentTrack.height = value.toInt() }
            215 -> { state.requireTrack(id); state.currentTrack.number = value.toInt() }
            231 -> { state.clusterTimecode = state.scaleTimecode(value) }
            238 -> { state.blockAdditionalId = value.toInt() }
            247 -> {
                if (!state.cuesDone) {
                    state.requireCuePoint(id)
                    state.cueTrackNumber = value.toInt()
                }
            }
            251 -> { state.sawReferenceBlock = true }
            16871 -> { state.requireTrack(id); state.currentTrack.blockAddIdType = value.toInt() }
            16980 -> {
                if (value != 3L) {
                    throw ParseFailure.malformed("ContentCompAlgo $value not supported", null)
                }
            }
            // Accepts only read versions 1 and 2.
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParseFailure.malformed("DocTypeReadVersion $value not supported", null)
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParseFailure.malformed("EBMLReadVersion $value not supported", null)
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParseFailure.malformed("ContentEncAlgo $value not supported", null)
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParseFailure.malformed("AESSettingsCipherMode $value not supported", null)
                }
            }
            // Adds segmentStart to make the position absolute: value 4096 with segmentStart 59
            // gives 4155.
            21420 -> { state.seekEntryPosition = value + state.segmentStart }
            21432 -> {
                val mode = value.toInt()
                state.requireTrack(id)
                // Only stereo modes 0, 1, 3 and 15 are mapped (1 to 2, 3 to 1, 15 to 3). Other
                // values leave the -1 default set by handleElementStart.
                when (mode) {
                    0 -> state.currentTrack.stereoMode = 0
                    1 -> state.currentTrack.stereoMode = 2
                    3 -> state.currentTrack.stereoMode = 1
                    15 -> state.currentTrack.stereoMode = 3
                }
            }
            21680 -> { state.requireTrack(id); state.currentTrack.displayWidth = value.toInt() }
            21682 -> { state.requireTrack(id); state.currentTrack.displayUnit = value.toInt() }
            21690 -> { state.requireTrack(id); state.currentTrack.displayHeight = value.toInt() }
            21930 -> { state.requireTrack(id); state.currentTrack.flagForced = value == 1L }
            21938 -> { state.requireTrack(id); state.currentTrack.bitsPerChannel = value.toInt() }
            21998 -> { state.requireTrack(id); state.currentTrack.maxBlockAdditionId = value.toInt() }
            22186 -> { state.requireTrack(id); state.currentTrack.codecDelay = value }
            22203 -> { state.requireTrack(id); state.currentTrack.seekPreRoll = value }
            25188 -> { state.requireTrack(id); state.currentTrack.audioBitDepth = value.toInt() }
            30114 -> { state.discardPadding = value }
            30321 -> {
                state.requireTrack(id)
                // Projection types 0 to 3 are copied unchanged; other values leave the field as it
                // was.
                when (value.toInt()) {
                    0 -> state.currentTrack.projectionType = 0
                    1 -> state.currentTrack.projectionType = 1
                    2 -> state.currentTrack.projectionType = 2
                    3 -> state.currentTrack.projectionType = 3
                }
            }
            2352003 -> { state.requireTrack(id); state.currentTrack.defaultDuration = value.toInt() }
            2807729 -> { state.timecodeScale = value }
            21945 -> {
                state.requireTrack(id)
                // Range values 1 and 2 are swapped, and other values leave the -1 default.
                when (value.toInt()) {
                    1 -> state.currentTrack.colorRange = 2
                    2 -> state.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                state.requireTrack(id)
                // ColorMapping returns -1 for values it does not map, and in that case the
                // existing field is kept.
                val transfer = ColorMapping.transferOf(value.toInt())
                if (transfer != -1) {
                    state.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                state.requireTrack(id)
                val space = ColorMapping.spaceOf(value.toInt())
                if (space != -1) {
                    state.currentTrack.colorSpace = space
                }
            }
            21948 -> { state.requireTrack(id); state.currentTrack.maxContentLuminance = value.toInt() }
            21949 -> { state.requireTrack(id); state.currentTrack.maxFrameAverageLuminance = value.toInt() }
        }
    }

    override fun setParameters(bundle: Bundle) { (payload as MediaCodec).setParameters(bundle) }
    /**
     * Always reports the action as not handled.
     */
    fun handleResult(id: Int, action: Int, bundle: Bundle?): Boolean { return false }

    /**
     * Skips up to count bytes and returns how many were actually skipped; a negative count skips
     * nothing and returns 0.
     */
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        val stream = payload as InputStream
        if (count < 0) return 0
        var bytesRemaining = count
        while (bytesRemaining > 0) {
            var skipped = stream.skip(bytesRemaining)
            // InputStream.skip may return 0 before the end, so one byte is read to tell the cases
            // apart: a byte counts as one skipped, and -1 ends the loop. With count 10 and only 3
            // bytes left, the result is 3.
            if (skipped <= 0) {
                skipped = if (stream.read() == -1) break
                else 1L
            }
            bytesRemaining -= skipped
        }
        return count - bytesRemaining
    }

    /**
     * Prepares reader state when an element opens, before its children arrive. state.output must
     * already be set, otherwise this throws NullPointerException; ids not listed need no setup.
     */
    @Throws(ParseFailure::class)
    fun handleElementStart(id: Int, contentPosition: Long, contentSize: Long) {
        val state = payload as MatroskaReader
        state.output!!
        when (id) {
            // Clears the current chapter's title and language when this element opens.
            128 -> {
                state.requireChapter(id).title = null
                state.requireChapter(id).language = null
            }
            // Resets the reference-block flag and discard padding, so values from the previous
            // element do not carry over.
            160 -> { state.sawReferenceBlock = false; state.discardPadding = 0L }
            174 -> {
                // A new track starts with -1 for unknown numeric fields and fixed defaults (1
                // channel, sample rate 8000, luminance 1000 and 200, language eng, flagDefault
                // true) that later elements override.
                val track = TrackEntry()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.pcmEncoding = -1
                track.sampleRate = 8000
                track.codecDelay = 0L
                track.seekPreRoll = 0L
                track.passthrough = false
                track.flagDefault = true
                track.language = "eng"
                state.currentTrack = track
                // fromWebm copies the DocType result, so the DocType element must be read before
                // any track.
                track.fromWebm = state.isWebm
            }
            187 -> { if (!state.cuesDone) { state.requireCuePoint(id); state.cueTime = -9223372036854775807L } }
            19899 -> { state.seekEntryId = -1; state.seekEntryPosition = -1L }
            20533 -> { state.requireTrack(id); state.currentTrack.hasEncryption = true }
            408125543 -> {
                val start = state.segmentStart
                // The same segment may start again at the same position, but a segment at another
                // position is rejected.
                if (start != -1L && start != contentPosition) throw ParseFailure.malformed("Multiple Segment elements not supported", null)
                state.segmentStart = contentPosition
                state.segmentSize = contentSize
            }
            475249515 -> { if (!state.cuesDone) { state.inCues = true } }
            // While a seek is pending and not yet applied, the cluster is marked deferred instead
            // of being started.
            524531317 -> { if ((state.pendingSeekPosition != -1L) && !state.seekApplied) { state.clusterDeferred = true } else { state.startCluster() } }
            182 -> {
                val chapter = Chapter()
                // Start and end times begin at Long.MIN_VALUE + 1, the same value blockDuration
                // and cueTime receive when reset.
                chapter.startTime = -9223372036854775807L
                chapter.endTime = -9223372036854775807L
                state.currentChapter = chapter
            }
            // Resets the track number and both positions to -1. For the positions,
            // setIntegerElement treats -1 as not yet seen.
            183 -> { if (!state.cuesDone) { state.requireCuePoint(id); state.cueTrackNumber = -1; state.cueClusterPosition = -1L; state.cueRelativePosition = -1L } }
        }
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(payload as ContentInfo.Builder, bundle)
    }

    /**
     * The flag is not read and payload stays null; only kind is set.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Builds a queue item with fixed defaults around info. A null info is rejected with the same
     * message as getValidatedItem, and payload is assigned only after that check.
     */
    constructor(info: MediaInfo?) {
        kind = 15
        val item = MediaQueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        payload = item
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        kind = 15
        payload = MediaQueueItem(json)
    }

    /**
     * Picks the view helper by API level: from 30 on it uses ViewHelper30 and also sets the
     * helper's view field, and below 30 it uses ViewHelper.
     */
    constructor(view: View) {
        kind = 24
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewHelper30(view)
            helper.view = view
            payload = helper
        } else {
            payload = ViewHelper(view)
        }
    }

    /**
     * Kind 28 holds an AtomicReference starting at Sentinel.instance, and kind 29 holds a
     * node-provider bridge for this instance, chosen by API 26. Any other kind gets an empty
     * header multimap builder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> payload = AtomicReference(Sentinel.instance)
            // this is handed to the bridge before payload is assigned, so the bridge sees a null
            // payload during its own construction.
            29 -> payload = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderBridge26(this)
            } else {
                NodeProviderBridge(this)
            }
            else -> payload = HeaderMap<String, String>()
        }
    }

    /**
     * Delegates with kind 12 to get a header builder, then adds User-Agent and CSeq. Session is
     * added only when sessionId is non-null.
     */
    constructor(userAgent: String, sessionId: String?, cseq: Int) : this(12) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cseq.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    /**
     * Kind 18 stores a block that intercept runs.
     */
    constructor(block: suspend (ValueCollector) -> Unit) {
        kind = 18
        payload = block
    }

    /**
     * Kind 23 answers the flag, clip, source and getContentInfo accessors from info.
     */
    constructor(info: ContentInfo) {
        kind = 23
        payload = info
    }

    /**
     * Kind 22 holds a builder for the clip and source; build turns it into a kind-23 instance.
     */
    constructor(data: ClipData, source: Int) {
        kind = 22
        payload = ContentInfoApi.newBuilder(data, source)
    }
}
