/*
 * Server side of NativeAdViewDelegate. dispatchTransact reads each code's arguments in the order
 * the proxy wrote them and then writes a no-exception reply, without calling the interface
 * methods. Code 2 replies with a null binder. Unknown codes return false with no reply.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import ads.client.NoOpAdsStub;
import modules.ModuleStub;

public abstract class NativeAdViewDelegateStub extends RemoteStub implements NativeAdViewDelegate {
    public static final int MARKER = 0;

    public NativeAdViewDelegateStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // Reads a string and then a binder, the order setAdClickUrl writes them.
                data.readString();
                ModuleStub.asInterface(data.readStrongBinder());
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 2:
                data.readString();
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                // The exception header comes first, then a null binder as the result, so the
                // caller of code 2 reads back a null binder.
                ParcelUtil.writeStrongInterface(reply, null);
                break;
            case 3:
                ModuleStub.asInterface(data.readStrongBinder());
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 4:
                // Code 4 has no arguments, so nothing is read.
                reply.writeNoException();
                break;
            case 5:
                // Reads a binder and then an int, matching setAdViewVisibility.
                ModuleStub.asInterface(data.readStrongBinder());
                data.readInt();
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 6:
                ModuleStub.asInterface(data.readStrongBinder());
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 7:
                ModuleStub.asInterface(data.readStrongBinder());
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 8:
                MediaContentInterface content = null;
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // Only a MediaContentInterface living in this process is taken. A remote
                    // binder is not wrapped, which leaves content null.
                    IInterface existing = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                    if (existing instanceof MediaContentInterface) {
                        content = (MediaContentInterface) existing;
                    }
                }
                ParcelUtil.finishRead(data);
                reply.writeNoException();
                break;
            case 9:
                ModuleStub.asInterface(data.readStrongBinder());
                ParcelUtil.finishRead(data);
                // The cast requires this stub to be a NoOpAdsStub at run time; otherwise it throws
                // ClassCastException before the reply is written.
                synchronized ((NoOpAdsStub) this) {
                    // synchronized no-op
                }
                reply.writeNoException();
                break;
            default:
                return false;
        }
        // True is returned for codes 1 through 9 only.
        return true;
    }
}
