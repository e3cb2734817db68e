package app.auth;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.session.OpenIdProvider;

import app.gif.ByteBufferContainer;

import app.bytes.BytesResource;

import app.transcode.ModelDecoder;

import app.device.CurrentAppCache;

import app.coroutines.CoroutineWrapper;

import app.util.ByteBufferUtil;

import app.function.LambdaCallback;

import app.result.ThrowableUtils;

import app.openid.OpenIdInfo;
import app.openid.OpenIdManager;
import app.openid.OpenIdResult;

import app.checks.ObjectChecks;

import app.load.EncodeOptions;
import app.load.ResourceEncoder;

import app.identifier.IdentifierServiceHolder;

import app.resource.Resource;

import app.continuation.Continuation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class behind several interfaces, all sharing mode. mode selects the getOpenId source, is
 * returned by g, and is the stored height in KeyboardLayoutListener.
 */
public class IdProvider implements OpenIdProvider, ResourceEncoder, ModelDecoder, com.bumptech.glide.manager.f_2, kotlinx.coroutines.scheduling.h_2 {
    public int mode;

    public IdProvider() {
    }

    public IdProvider(int type) {
        this.mode = type;
    }

    @Override
    public Resource decode(Resource bytesResource, EncodeOptions options) {
        // Reads through a read-only view, so the container's own buffer position and limit stay
        // untouched.
        ByteBuffer buffer = ((ByteBufferContainer) bytesResource.get()).stream.holder.data.getBuffer().asReadOnlyBuffer();
        AtomicReference cache = ByteBufferUtil.cache;
        ByteBufferUtil.ByteArrayWindow arrayView = (buffer.isReadOnly() || !buffer.hasArray()) ? null : new ByteBufferUtil.ByteArrayWindow(buffer.array(), buffer.arrayOffset(), buffer.limit());
        byte[] bytes;
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.data.length) {
            // the backing array is exactly the buffer's content
            bytes = buffer.array();
        } else {
            // Copies from index 0 up to limit, whatever the current position is. A limit of 512
            // gives a 512-byte array.
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            bytes = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(bytes);
        }
        return new BytesResource(bytes);
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        boolean written = false;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferUtil.write(byteBuffer, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return written;
    }

    @Override
    public String getOpenId(Context context) {
        int type = this.mode;
        String str = null;
        switch (type) {
            case 1:
                Context application = null;
                String oaid = null;
                try {
                    // The Method for ActivityThread.currentApplication is looked up once and
                    // cached. If the lookup fails, application stays null and the result is null.
                    if (CurrentAppCache.currentAppMethod == null) {
                        Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]);
                        CurrentAppCache.currentAppMethod = method;
                        method.setAccessible(true);
                    }
                    application = (Context) CurrentAppCache.currentAppMethod.invoke(null, new Object[0]);
                } catch (Exception e) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                }
                if (application != null && OpenIdManager.getInstance().isSupported(application, false)) {
                    OpenIdManager manager = OpenIdManager.getInstance();
                    Context appContext = context.getApplicationContext();
                    OpenIdInfo oaidCache = manager.cachedInfo;
                    // Without cached info nothing is queried and the result is null.
                    if (oaidCache != null) {
                        // expireTime is compared with wall-clock milliseconds. A future expiry
                        // returns the cached value with no query.
                        boolean cacheValid = oaidCache.expireTime > System.currentTimeMillis();
                        if (cacheValid) {
                            oaid = oaidCache.oaid;
                        } else if (manager.isSupported(appContext, true)) {
                            Cursor cursor = null;
                            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            try {
                                ContentResolver resolver = appContext.getContentResolver();
                                cursor = resolver.query(uri, null, null, new String[]{oaidCache.queryKey}, null);
                                if (cursor != null) {
                                    OpenIdResult result = OpenIdManager.parseCursor(cursor);
                                    oaid = result.oaid;
                                    // The cache takes the new value and expiry even when
                                    // statusCode is not 1000. Such a status also triggers initSdk.
                                    oaidCache.oaid = oaid;
                                    oaidCache.expireTime = result.expireTime;
                                    if (result.statusCode != 1000) {
                                        manager.initSdk(appContext);
                                        if (!manager.isSupported(appContext, false)) {
                                            String isSupported = String.valueOf(manager.isSupported(appContext, true));
                                            "not support, forceQuery isSupported: ".concat(isSupported);
                                        }
                                    }
                                } else if (manager.isSupported(appContext, false)) {
                                    String isSupported2 = String.valueOf(manager.isSupported(appContext, true));
                                    "forceQuery isSupported : ".concat(isSupported2);
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            } finally {
                                // The cursor is closed on every path, including exceptions.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                    str = oaid;
                }
                break;
            default:
                // The service class and instance must both be set and idMethod resolved. A null
                // result, a non-String value or a throwing call leaves the result null.
                boolean available = IdentifierServiceHolder.serviceClass != null && IdentifierServiceHolder.service != null;
                if (available && IdentifierServiceHolder.service != null && IdentifierServiceHolder.idMethod != null) {
                    try {
                        Object value = IdentifierServiceHolder.idMethod.invoke(IdentifierServiceHolder.service, context);
                        if (value != null) {
                            str = (String) value;
                            break;
                        }
                    } catch (Exception e) {
                        Log.e("IdentifierManager", "invoke exception!", e);
                    }
                }
                break;
        }
        return str;
    }

    public void dispatchTouch(float f1, float f2, LambdaCallback callback) {
        throw null;
    }

    @Override
    public int g() {
        return mode;
    }

    @Override
    public void b() {
    }

    @Override
    public void d(Activity activity) {
    }

    /**
     * Hex of the identity hash, independent of any hashCode override. For example, 255 gives "ff".
     */
    public static final String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Coroutine wrappers use their own toString. Other continuations become
     * "toString@identityHex", e.g. "MyCont@1b6d3586", with "className@identityHex" as the other
     * outcome. A throwing toString is caught and turned into a failure value.
     */
    public static final String describe(Continuation continuation) {
        Object obj;
        if (continuation instanceof CoroutineWrapper) {
            obj = continuation.toString();
        } else {
            try {
                obj = continuation + "@" + identityHex(continuation);
            } catch (Throwable e) {
                obj = ThrowableUtils.createFailure(e);
            }
            if (ObjectChecks.nullIfEmpty(obj) == null) {
                return (String) obj;
            }
            return continuation.getClass().getName() + "@" + identityHex(continuation);
        }
        return (String) obj;
    }

}
