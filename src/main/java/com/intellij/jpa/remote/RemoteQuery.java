/*
 * Remote query handle. A client calls execute, reads the rows or the update count depending on its
 * result, then calls close.
 */
package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteQuery extends Remote {
  boolean execute() throws RemoteException;

  int getUpdateCount() throws RemoteException;

  RemoteQueryResult getQueryResult() throws RemoteException;

  void close() throws RemoteException;
}
