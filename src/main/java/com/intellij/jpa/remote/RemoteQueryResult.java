/*
 * Remote interface through which a client fetches a query result's rows.
 */
package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface RemoteQueryResult extends Remote {
  List<Object> getRows() throws RemoteException;
}
