/*
 * Exposes a local QueryResult over RMI by forwarding each getRows call to the wrapped result.
 * Building one does not export it, so it is reachable remotely only after export.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.database.remote.jdbc.impl.JdbcRemoteObject;
import com.intellij.jpa.remote.RemoteQueryResult;

import java.util.List;

public class RemoteQueryResultImpl extends JdbcRemoteObject implements RemoteQueryResult {
  private final QueryResult myResult;

  private RemoteQueryResultImpl(QueryResult result) {
    myResult = result;
  }

  /**
   * The constructor is private, so wrap is the only way to create an instance.
   */
  public static RemoteQueryResultImpl wrap(QueryResult result) {
    return new RemoteQueryResultImpl(result);
  }

  @Override
  public List<Object> getRows() {
    return myResult.getRows();
  }
}
