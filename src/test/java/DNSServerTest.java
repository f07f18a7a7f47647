import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

/**
 * Forwards queries through a DNSServer on a free port to two upstream nameservers on 127.0.0.2 and 127.0.0.3
 */
public class DNSServerTest
{
	@Test
	public void forwardsToFirstMatchingRowsNameserver() throws Exception
	{
		upstream("127.0.0.2");
		upstream("127.0.0.3");
		OptionFrame frame = new OptionFrame();
		DefaultTableModel routes = frame.getRoutingTableModel();
		routes.addRow(new Object[] {"127.0.0.2", ".*\\.one\\.test\\."});
		routes.addRow(new Object[] {"127.0.0.4", ".*\\.silent\\.test\\."}); // nothing listens there
		// A nameserver host that cannot be resolved must also give SERVFAIL, like the silent one.
		routes.addRow(new Object[] {"nosuch.invalid", ".*\\.unknown\\.test\\."});
		routes.addRow(new Object[] {"127.0.0.3", ".*\\.test\\."});
		int port;
		// Binding to port 0 picks a free port. Closing the socket at the end of the block lets the
		// server bind the same port.
		try (DatagramSocket free = new DatagramSocket())
		{
			port = free.getLocalPort();
		}
		new Thread(new DNSServer(port, frame.getRoutingTable().getModel())).start();

		assertEquals("127.0.0.2", ask(port, "www.one.test."));
		assertEquals("127.0.0.3", ask(port, "www.two.test."));
		assertEquals("SERVFAIL", ask(port, "www.silent.test."));
		assertEquals("SERVFAIL", ask(port, "www.unknown.test."));

		// Counts the process's open file descriptors on Linux, then sends ten more requests. Fewer
		// than five new descriptors after a short wait means request sockets do not pile up.
		int sockets = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 10; i++)
			ask(port, "www.one.test.");
		Thread.sleep(500);
		assertTrue("each request leaves a socket open", new File("/proc/self/fd").list().length < sockets + 5);
	}

	@Test
	public void lookupNeedsTheWholeNameToMatch() throws Exception
	{
		OptionFrame frame = new OptionFrame();
		frame.getRoutingTableModel().addRow(new Object[] {"127.0.0.2", "example\\.com\\."});
		DNSServer server = new DNSServer(0, frame.getRoutingTable().getModel());
		assertEquals("127.0.0.2", server.lookupNameserver("example.com."));
		// The pattern must match the whole name, so a longer name that merely ends in it gives
		// null.
		assertNull(server.lookupNameserver("www.example.com."));
	}

	/** Asks the router for an A record and returns the address in the answer, or the error code */
	private static String ask(int port, String name) throws Exception
	{
		SimpleResolver resolver = new SimpleResolver("127.0.0.1");
		resolver.setPort(port);
		resolver.setTimeout(Duration.ofSeconds(5));
		// send waits up to the five-second timeout set above for the reply to this A query of
		// class IN.
		Message response = resolver.send(Message.newQuery(Record.newRecord(Name.fromString(name), Type.A, DClass.IN)));
		// Any error code is returned as its name, such as SERVFAIL, so the asserts can compare it
		// as a string.
		if (response.getRcode() != Rcode.NOERROR)
			return Rcode.string(response.getRcode());
		return ((ARecord) response.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress();
	}

	/** Starts a nameserver on port 53 of the address that answers every A query with that address */
	private static void upstream(String address) throws Exception
	{
		DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, 53));
		Thread thread = new Thread(() ->
		{
			try
			{
				while (true)
				{
					DatagramPacket packet = new DatagramPacket(new byte[512], 512);
					socket.receive(packet);
					Message query = new Message(packet.getData());
					// The reply copies the query's ID and question and sets the response flag, so
					// the resolver accepts it as the answer to its query.
					Message answer = new Message(query.getHeader().getID());
					answer.getHeader().setFlag(Flags.QR);
					answer.addRecord(query.getQuestion(), Section.QUESTION);
					answer.addRecord(new ARecord(query.getQuestion().getName(), DClass.IN, 60, InetAddress.getByName(address)), Section.ANSWER);
					byte[] wire = answer.toWire();
					socket.send(new DatagramPacket(wire, wire.length, packet.getSocketAddress()));
				}
			}
			catch (Exception e)
			{
				// the socket is left open until the test JVM ends
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
