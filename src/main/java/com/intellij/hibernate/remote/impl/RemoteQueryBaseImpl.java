/*
 * Runs a Hibernate query remotely: subclasses supply the query text, the update call and the list
 * fetch, and execute chooses between them by the statement's leading keyword. UPDATE, DELETE and
 * INSERT statements run at once in their own transaction, and the affected row count is kept for
 * getUpdateCount. Other statements run nothing during execute. getQueryResult then exports a
 * wrapper that fetches the list on demand.
 */
package com.intellij.hibernate.remote.impl;

import com.intellij.database.remote.jdbc.impl.JdbcRemoteObject;
import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.jpa.remote.impl.QueryResult;
import com.intellij.jpa.remote.impl.QueryResultImpl;
import com.intellij.jpa.remote.impl.RemoteQueryResultImpl;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;

import org.hibernate.Session;
import org.hibernate.Transaction;

public abstract class RemoteQueryBaseImpl extends JdbcRemoteObject implements RemoteQuery {
  private final Session mySession;
  private int myUpdateCount;
  private boolean myResultFlag;

  protected RemoteQueryBaseImpl(Session session) {
    mySession = session;
  }

  public Session getSession() {
    return mySession;
  }

  protected abstract int executeUpdate();

  protected abstract List getResultList();

  protected abstract String getQueryString();

  @Override
  public boolean execute() throws RemoteException {
    try {
      myUpdateCount = 0;
      String query = getQueryString();
      // Trimming and root-locale uppercasing let the keyword test ignore leading whitespace and
      // case, so "  delete from Foo" counts as DELETE.
      query = query == null ? null : query.trim().toUpperCase(Locale.ROOT);
      // anything but UPDATE/DELETE/INSERT is treated as a query producing a result
      myResultFlag = query != null && !query.startsWith("UPDATE") && !query.startsWith("DELETE") && !query.startsWith("INSERT");
      if (myResultFlag) {
        myUpdateCount = 0;
      }
      else {
        Transaction tx = mySession.beginTransaction();
        try {
          myUpdateCount = executeUpdate();
          tx.commit();
        }
        finally {
          // The transaction is still active only if executeUpdate or commit threw, so the partial
          // work is rolled back.
          if (tx.isActive()) tx.rollback();
        }
      }
      return myResultFlag;
    }
    catch(Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  @Override
  public int getUpdateCount() throws RemoteException {
    return myUpdateCount;
  }

  @Override
  public RemoteQueryResult getQueryResult() throws RemoteException {
    // This also returns null before any execute call, because the flag starts out false.
    if (!myResultFlag) return null;
    try {
      return (RemoteQueryResult)export(RemoteQueryResultImpl.wrap(createQueryResult()));
    }
    catch(RemoteException e) {
      throw rethrowRuntimeException(e);
    }
  }

  protected QueryResult createQueryResult() {
    return new QueryResultImpl() {
      protected List<Object> getResultList() {
        // Clearing evicts everything the session has already loaded, so the list is built from
        // current database rows rather than from cached instances.
        mySession.clear();
        Transaction tx = mySession.beginTransaction();
        try {
          return RemoteQueryBaseImpl.this.getResultList();
        }
        finally {
          try {
            tx.commit();
          }
          catch(Exception e) {}
        }
      }
    };
  }

  @Override
  public void close() throws RemoteException {
    unreferenced();
  }
}
