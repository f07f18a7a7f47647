/*
 * Round-trips a real OptionFrame's two tables through a dataset file with Configurator, and checks
 * that a failed open changes nothing. Each test compares both tables as one string built by
 * tables, taken before and after the Configurator call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves and opens the tables of a real OptionFrame through the Configurator that the File menu uses
 */
public class ConfiguratorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void openBringsBackSavedTablesAndServerRoutesByThem() throws Exception
	{
		OptionFrame frame = new OptionFrame();
		// The server is built on port 0 and never started. Only lookupNameserver is called, on the
		// routing model it was given here, to see whether it routes by the reopened rows.
		DNSServer server = new DNSServer(0, frame.getRoutingTable().getModel());
		DefaultTableModel nameservers = frame.getNameserverTableModel();
		DefaultTableModel routes = frame.getRoutingTableModel();
		nameservers.addRow(new Object[] {"127.0.0.2"});
		// Leading and trailing spaces and backslashes check that cell text comes back unchanged.
		nameservers.addRow(new Object[] {" a\\b "});
		routes.addRow(new Object[] {"127.0.0.2", ".*\\.one\\.test\\."});
		routes.addRow(new Object[] {" a\\b ", "two words\\\\"});
		String saved = tables(frame);
		File file = folder.newFile("saved.drd");
		new Configurator(file, frame).saveConfiguration();

		nameservers.removeRow(0);
		routes.setRowCount(0);
		routes.addRow(new Object[] {"127.0.0.3", ".*"});
		new Configurator(file, frame).readConfiguration();

		assertEquals(saved, tables(frame));
		assertEquals("127.0.0.2", server.lookupNameserver("www.one.test."));
	}

	@Test
	public void openingMissingFileLeavesTablesAndWarns()
	{
		OptionFrame frame = new OptionFrame();
		frame.getNameserverTableModel().addRow(new Object[] {"127.0.0.2"});
		frame.getRoutingTableModel().addRow(new Object[] {"127.0.0.2", ".*"});
		String before = tables(frame);
		DNSRouter.logger.addHandler(new TextAreaHandler(frame.getLoggingArea()));

		new Configurator(new File(folder.getRoot(), "missing.drd"), frame).readConfiguration();

		assertEquals(before, tables(frame));
		assertTrue(frame.getLoggingArea().getText().contains("<WARNING> Could not open configuration from missing.drd"));
	}

	private static String tables(OptionFrame frame)
	{
		return frame.getNameserverTableModel().getDataVector() + " " + frame.getRoutingTableModel().getDataVector();
	}
}
