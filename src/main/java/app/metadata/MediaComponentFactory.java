/*
 * Creates several media and app components from one stored Context and an integer mode chosen at
 * construction. It builds the dependency-injection component graph, creates MediaCodec adapters,
 * orders decoder lists by a saved preference, reports image format support, returns the
 * connectivity service, starts a background initializer, and creates loaders. The context field is
 * the shared state: nearly every instance method reads it, and buildComponent refuses to run
 * without it. The mode is read only by the context-taking constructor and by createLoader. Two
 * static accessors lazily create and reuse shared instances.
 */
package app.metadata;

import app.async.AsyncMediaCodecFactory;
import app.binding.ProviderModule;
import app.codec.TaggedWrapper;
import app.component.ComponentContainer;
import app.component.ModuleFactory;
import app.di.ContextModule;
import app.di.Providers;
import app.helper.ActivityHelper;
import app.inject.Provider;
import app.loader.ContentLoader;
import app.loader.LoaderFactory;
import app.loader.ModelRegistry;
import app.loader.ResourceLoader;
import app.loader.StateCallback;
import app.logging.EventLogger;
import app.media.Clock;
import app.media.DrmSupport;
import app.media.NamedThreadFactory;
import app.mediacodec.DecoderQueryException;
import app.mediacodec.MediaCodecAdapter;
import app.mediacodec.MediaCodecAdapterFactory;
import app.mediacodec.MediaCodecInfo2;
import app.mediacodec.MediaCodecUtil;
import app.mediacodec.ServiceProvider;
import app.mediacodec.TrackCallback;
import app.mime.MimeTypes;
import app.playback.PlayerDelegate;
import app.provider.ComponentProvider;
import app.renderer.FormatHolder;
import app.renderer.RendererCapabilities;
import app.volume.VolumeController;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.media.session.y_2;

import androidx.appcompat.widget.e3_2;
import androidx.fragment.app.l_2;
import androidx.leanback.widget.i2_2;
import androidx.preference.u_2;

import com.bumptech.glide.i;
import com.google.android.gms.internal.cast.j7;
import com.selvaro.dravario.mirroring.MainActivity;

import compat.Listener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One object fills every listed interface role, so whichever interface the caller holds, calls
 * reach the same context and mode.
 */
public final class MediaComponentFactory implements Listener, MediaCodecAdapterFactory, LoaderFactory,
        ServiceProvider, ComponentProvider {

    public static MediaComponentFactory instance;
    public static MediaComponentFactory fallbackInstance;
    public static TaggedWrapper decoderCache;
    public Context context;
    /**
     * Assigned by every constructor and never changed, so one instance always creates the same
     * kind of loader.
     */
    public final int mode;

    public MediaComponentFactory(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 13 keeps the given context as is and rejects null explicitly. Every other mode stores
     * the application context, so a null context fails there too, on the method call.
     */
    public MediaComponentFactory(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 13:
                if (context == null) {
                    throw new NullPointerException();
                }
                this.context = context;
                break;
            default:
                this.context = context.getApplicationContext();
                break;
        }
    }

    /**
     * Stores the context unchanged whatever the mode, with no null check and no
     * application-context conversion.
     */
    public MediaComponentFactory(Context context, int mode, boolean unused) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Mode 3 has no case in createLoader, so this instance creates the default ResourceLoader with
     * argument 2.
     */
    public MediaComponentFactory(MainActivity activity) {
        this.mode = 3;
        this.context = activity.getApplicationContext();
    }

    /**
     * Only the first call creates the instance (mode 0) and stores its context unconverted. Later
     * calls ignore their argument and return that same object.
     */
    public static synchronized MediaComponentFactory getInstance(Context context) {
        if (MediaComponentFactory.instance == null) {
            MediaComponentFactory factory = new MediaComponentFactory(0);
            factory.context = context;
            MediaComponentFactory.instance = factory;
        }
        return MediaComponentFactory.instance;
    }

    /**
     * The mode 16 instance is created once. Each call with a non-null context replaces its context
     * with that application context. A null argument keeps the previous one, which is still null
     * if no context was ever supplied.
     */
    public static MediaComponentFactory getFallbackInstance(Context context) {
        if (MediaComponentFactory.fallbackInstance == null) {
            MediaComponentFactory.fallbackInstance = new MediaComponentFactory(16);
        }
        if (context != null) {
            MediaComponentFactory.fallbackInstance.context = context.getApplicationContext();
        }
        return MediaComponentFactory.fallbackInstance;
    }

    /**
     * Returns level 0 for a missing or non-image MIME type, 4 for an image type decodable on this
     * SDK, and 1 for any other image. For example, "image/avif" gets 4 on SDK 34 but on SDK 33
     * breaks out of the switch and gets 1.
     */
    public static int getFormatSupport(androidx.media3.common.b_2 format) {
        if (format.q == null || !MimeTypes.isImage(format.q)) {
            return RendererCapabilities.create(0, 0, 0, 0);
        }
        int i = Clock.value;
        switch (format.q) {
            case "image/avif":
                if (Build.VERSION.SDK_INT >= 34) {
                    return RendererCapabilities.create(4, 0, 0, 0);
                }
                break;
            case "image/heic":
            case "image/heif":
                if (Build.VERSION.SDK_INT >= 26) {
                    return RendererCapabilities.create(4, 0, 0, 0);
                }
                break;
            case "image/bmp":
            case "image/jpeg":
            case "image/png":
            case "image/webp":
                return RendererCapabilities.create(4, 0, 0, 0);
            default:
                break;
        }
        return RendererCapabilities.create(1, 0, 0, 0);
    }

    @Override
    public void onPreload(i manager) {
        ThreadFactory threadFactory = new NamedThreadFactory(1, "EmojiCompatInitializer");
        // Core size 0, at most one thread, and core timeout allowed, so the lone named worker
        // exits after 15 idle seconds. The task receives the manager and the executor itself.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new l_2(9, this, manager, threadPoolExecutor));
    }

    @Override
    public List findDecoders(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) {
        List list;
        try {
            list = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        } catch (DecoderQueryException e) {
            throw new RuntimeException("Failed to query decoders", e);
        }
        // With the "google" decoder preference, software decoders are moved to the front
        SharedPreferences prefs = u_2.a(context);
        if ("google".equals(prefs.getString("prefs_mirroring_decoder_key", "soc")) && list.size() > 1) {
            List list2 = new ArrayList();
            List list3 = new ArrayList();

            for (Object value : list) {
                MediaCodecInfo2 item = (MediaCodecInfo2) value;
                // Names with either prefix count as the software group. All other entries keep
                // their relative order in the second list.
                if (!item.name.startsWith("c2.android.") && !item.name.startsWith("OMX.google.")) {
                    list3.add(item);
                } else {
                    list2.add(item);
                }
            }

            // A stable partition: [hw1, c2.android.x, hw2] becomes [c2.android.x, hw1, hw2].
            list2.addAll(list3);
            return list2;
        } else {
            return (List) list;
        }
    }

    /**
     * Builds the graph around a single ContextModule. The player provider and the shared provider
     * are each created once, and the same Provider objects go into every slot that takes them. The
     * activity provider is assembled last because it wraps the three components built from those
     * providers.
     */
    public ComponentContainer buildComponent() {
        if (this.context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ComponentContainer container = new ComponentContainer();
        container.moduleProvider = Providers.of(ModuleFactory.instance);
        Object contextModuleInstance = new ContextModule(this.context);
        container.contextModule = (ContextModule) contextModuleInstance;
        Provider playerProvider = Providers.of(new FormatHolder(8, (ContextModule) contextModuleInstance, new PlayerDelegate(9, (ContextModule) contextModuleInstance)));
        container.playerProvider = playerProvider;

        ContextModule module = container.contextModule;
        ProviderModule providerModule1 = new ProviderModule(module, 1);
        ProviderModule providerModule2 = new ProviderModule(module, 0);
        Provider sharedProvider = Providers.of(new FormatHolder(25, providerModule1, providerModule2));
        container.sharedProvider = sharedProvider;

        ActivityHelper activityHelper = new ActivityHelper(1, module, sharedProvider, new VolumeController(27));

        Provider ownerProvider = container.moduleProvider;

        j7 component = new j7(0);
        component.b = ownerProvider;
        component.e = playerProvider;
        component.f = activityHelper;
        component.j = sharedProvider;
        component.m = sharedProvider;
        e3_2 component2 = new e3_2();
        component2.b = module;
        component2.e = playerProvider;
        component2.f = sharedProvider;
        component2.j = activityHelper;
        component2.m = ownerProvider;
        component2.n = sharedProvider;
        component2.t = sharedProvider;
        i2_2 component3 = new i2_2(ownerProvider, sharedProvider, activityHelper, sharedProvider, 15);
        container.activityProvider = Providers.of(new y_2(component, component2, component3, 17, false));
        return container;
    }

    @Override
    public MediaCodecAdapter createMediaCodecAdapter(androidx.appcompat.widget.y_2 configuration) throws IOException {
        // On SDK 31 and later the asynchronous adapter is always used. Below 31 it is used only
        // with a context, SDK 28 or newer, and the vendor TV-screen system feature. For example,
        // SDK 29 without the feature goes through EventLogger's factory, while SDK 30 with it goes
        // asynchronous.
        if (Build.VERSION.SDK_INT < 31) {
            Context ctx = this.context;
            if (ctx == null || Build.VERSION.SDK_INT < 28 || !ctx.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new EventLogger().createMediaCodecAdapter(configuration);
            }
        }

        // The track type comes from the MIME type of the format held in the configuration. It
        // labels the log line and both callbacks, which differ only in their second argument, 0 or
        // 1.
        int trackType = MimeTypes.getTrackType(((androidx.media3.common.b_2) configuration.d).q);
        DrmSupport.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Clock.trackTypeName(trackType));
        AsyncMediaCodecFactory factory = new AsyncMediaCodecFactory(new TrackCallback(trackType, 0), new TrackCallback(trackType, 1));
        // Set before the adapter is created, so it governs this adapter.
        factory.enableAsync = true;
        return factory.createMediaCodecAdapter(configuration);
    }

    @Override
    public Object get() {
        // Needs a context, otherwise this throws a NullPointerException.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    @Override
    public StateCallback createLoader(ModelRegistry registry) {
        switch (mode) {
            default:
                return new ResourceLoader(context, 2);
            case 5:
                return new ContentLoader(context, this);
            case 6:
                return new ContentLoader(context, this);
            case 7:
                return new ContentLoader(context, this);
            case 8:
                return new ResourceLoader(context, 0);
            case 9:
                return new ContentLoader(context, registry.lookup(Integer.class, AssetFileDescriptor.class));
            case 10:
                return new ContentLoader(context, registry.lookup(Integer.class, InputStream.class));
            case 11:
                return new ResourceLoader(context, 1);
        }
    }
}
