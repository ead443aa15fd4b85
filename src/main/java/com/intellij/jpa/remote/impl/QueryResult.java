/*
 * Local, non-remote source of query rows, wrapped by RemoteQueryResultImpl.
 */
package com.intellij.jpa.remote.impl;

import java.util.List;

public interface QueryResult {
  List<Object> getRows();
}
