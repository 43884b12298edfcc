/*
 * Client-side binder proxy for querying modules. Each method fills a parcel from obtainParcel with
 * the stub binder, the module name and either a version or a flag and timestamp. It sends the
 * parcel through transact with a fixed transaction code of 2, 8, 4 or 7. It then reads one binder
 * from the reply and wraps it with ModuleStub.asInterface. The write order in each method has to
 * match the order the remote side reads in.
 */
package app.module;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ModuleInterface;
import remote.ModuleStub;

import ads.bridge.RemoteProxyBase;

import parcel.ParcelUtils;

public final class ModuleProxy extends RemoteProxyBase {
  public ModuleProxy(IBinder binder, String interfaceDesc, int flags) {
    super(binder, interfaceDesc, flags);
  }

  public final ModuleInterface queryModule(ModuleStub module, String name, int localVer) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeBinder(data, module);
    data.writeString(name);
    data.writeInt(localVer);
    Parcel reply = transact(data, 2);
    ModuleInterface iface = ModuleStub.asInterface(reply.readStrongBinder());
    // The binder is read before recycling, because a recycled parcel must not be read again.
    reply.recycle();
    return iface;
  }

  public final ModuleInterface queryModuleWithFallback(ModuleStub module, String name, int localVer, ModuleStub fallback) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeBinder(data, module);
    data.writeString(name);
    data.writeInt(localVer);
    // The fallback binder goes last, after the version, which sets this layout apart from
    // queryModule.
    ParcelUtils.writeBinder(data, fallback);
    Parcel reply = transact(data, 8);
    ModuleInterface iface = ModuleStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return iface;
  }

  public final ModuleInterface queryModuleLocal(ModuleStub module, String name, int localVer) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeBinder(data, module);
    data.writeString(name);
    data.writeInt(localVer);
    Parcel reply = transact(data, 4);
    ModuleInterface iface = ModuleStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return iface;
  }

  public final ModuleInterface queryModuleWithTimestamp(ModuleStub module, String name, boolean b, long timestamp) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeBinder(data, module);
    data.writeString(name);
    // The boolean travels as an int, 1 or 0, ahead of the long timestamp.
    data.writeInt(b ? 1 : 0);
    data.writeLong(timestamp);
    Parcel reply = transact(data, 7);
    ModuleInterface iface = ModuleStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return iface;
  }
}
