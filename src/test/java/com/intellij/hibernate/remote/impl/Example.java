/*
 * Runs the HQL statements given as arguments against an in-memory H2 database through the remote
 * query API. openSession maps Item, and Hibernate creates the schema when the session factory is
 * built. query wraps one statement in an anonymous RemoteQueryBaseImpl and exports it. main runs
 * every argument on one shared session.
 */
package com.intellij.hibernate.remote.impl;

import com.intellij.jpa.remote.RemoteQuery;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.cfg.Configuration;

public class Example {
  @Entity(name = "Item")
  public static class Item implements Serializable {
    @Id int id;
    String name;

    public String toString() {
      return id + " " + name;
    }
  }

  static Session openSession() {
    return new Configuration().addAnnotatedClass(Item.class)
      .setProperty("hibernate.connection.url", "jdbc:h2:mem:items")
      .setProperty("hibernate.hbm2ddl.auto", "create")
      .buildSessionFactory().openSession();
  }

  static RemoteQuery query(Session session, String hql) throws RemoteException {
    RemoteQueryBaseImpl query = new RemoteQueryBaseImpl(session) {
      protected int executeUpdate() {
        return session.createMutationQuery(hql).executeUpdate();
      }

      protected List getResultList() {
        return session.createSelectionQuery(hql).list();
      }

      protected String getQueryString() {
        return hql;
      }
    };
    // export returns the RMI stub, and the cast relies on that stub implementing RemoteQuery, so
    // every later call goes through RMI.
    return (RemoteQuery)query.export(query);
  }

  public static void main(String[] args) throws RemoteException {
    Session session = openSession();
    for (String hql : args) {
      RemoteQuery query = query(session, hql);
      // true marks a selection, whose rows are printed. false marks an update, printed as its
      // count, e.g. "1 updated" for one inserted row.
      System.out.println(query.execute() ? query.getQueryResult().getRows() : query.getUpdateCount() + " updated");
      query.close();
    }
  }
}
