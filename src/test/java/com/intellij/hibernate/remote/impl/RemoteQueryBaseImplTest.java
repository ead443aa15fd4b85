/*
 * Drives RemoteQueryBaseImpl through exported stubs on one shared in-memory session. An insert
 * reports its count and no result, and select rows are read when fetched. A closed query is
 * unexported, and a failed statement reaches the caller as text.
 */
package com.intellij.hibernate.remote.impl;

import static org.junit.Assert.*;

import com.intellij.jpa.remote.RemoteQuery;
import java.rmi.NoSuchObjectException;
import org.hibernate.Session;
import org.junit.Test;

public class RemoteQueryBaseImplTest {
  private final Session mySession = Example.openSession();

  @Test
  public void updatesThenListsAfreshThenCloses() throws Exception {
    RemoteQuery insert = Example.query(mySession, " insert into Item (id, name) values (1, 'pen')");
    assertFalse(insert.execute());
    assertEquals(1, insert.getUpdateCount());
    assertNull(insert.getQueryResult());
    mySession.get(Example.Item.class, 1);
    RemoteQuery select = Example.query(mySession, "from Item");
    assertTrue(select.execute());
    Example.query(mySession, "update Item set name = 'ink'").execute();
    // The expected rows show ink, not pen, because the update ran after execute but before
    // getQueryResult.
    assertEquals("[1 ink]", select.getQueryResult().getRows().toString());
    select.close();
    // A closed query must no longer be exported, so calling it through the stub raises
    // NoSuchObjectException.
    assertThrows(NoSuchObjectException.class, select::execute);
  }

  @Test
  public void failureReachesClientAsText() throws Exception {
    // Nothing is not a mapped entity, so execution fails, and the test expects the name to appear
    // in the message.
    RuntimeException e = assertThrows(RuntimeException.class, Example.query(mySession, "delete from Nothing")::execute);
    assertTrue(e.getMessage().contains("Nothing"));
  }
}
