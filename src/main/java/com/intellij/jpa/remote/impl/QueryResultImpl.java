/*
 * Subclasses supply getResultList, and getRows returns that list unchanged on every call.
 */
package com.intellij.jpa.remote.impl;

import java.util.List;

public abstract class QueryResultImpl implements QueryResult {
  protected abstract List<Object> getResultList();

  @Override
  public List<Object> getRows() {
    return getResultList();
  }
}
