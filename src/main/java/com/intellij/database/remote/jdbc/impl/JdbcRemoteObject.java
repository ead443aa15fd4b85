/*
 * Base for objects served over Java RMI. export publishes an object on a port the runtime picks
 * (port 0). When no client holds a reference any longer, the RMI runtime calls unreferenced, which
 * force-unexports this object.
 */
package com.intellij.database.remote.jdbc.impl;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;

public class JdbcRemoteObject implements Remote, Unreferenced {
  public Remote export(Remote object) throws RemoteException {
    return UnicastRemoteObject.exportObject(object, 0);
  }

  public RuntimeException rethrowRuntimeException(Exception e) {
    // Keeps only the exception's text, so the cause object itself is not carried to the caller.
    return new RuntimeException(e.toString());
  }

  @Override
  public void unreferenced() {
    try {
      UnicastRemoteObject.unexportObject(this, true);
    }
    catch(NoSuchObjectException ignored) {
    }
  }
}
