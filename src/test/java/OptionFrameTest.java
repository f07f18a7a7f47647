/*
 * Starts the program once through DNSRouter.main and drives its OptionFrame through Swing
 * components found by type and button text. All tests share that frame and the global logger, so
 * each test resets the tables it uses. Changes go through onEdt, which runs them on the event
 * dispatch thread and waits for them to finish before the asserts. Actions that open a modal
 * dialog are queued with invokeLater instead, and the dialog is found by polling, because showing
 * a modal dialog blocks until it closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the window that DNSRouter.main opens, as a user would
 */
public class OptionFrameTest
{
	private static OptionFrame frame;
	private static JTabbedPane tabs;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		DNSRouter.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof OptionFrame)
				frame = (OptionFrame) f;
		tabs = find(frame, JTabbedPane.class).get(0);
		// Waits up to five seconds, in 50 ms steps, for the start message in the logging area.
		for (int i = 0; i < 100 && !frame.getLoggingArea().getText().contains("Start listening"); i++)
			Thread.sleep(50);
	}

	@Test
	public void startShowsWindowTabsAndLog()
	{
		assertEquals("DNS Router", frame.getTitle());
		assertTrue(frame.isShowing());
		assertEquals("Nameserver", tabs.getTitleAt(0));
		assertEquals("Routing", tabs.getTitleAt(1));
		assertEquals("Logging", tabs.getTitleAt(2));
		assertTrue(frame.getLoggingArea().getText().contains("<INFO> Start listening"));
	}

	@Test
	public void nameserverTabAddsAndRemoves() throws Exception
	{
		Container pane = (Container) tabs.getComponentAt(0);
		JTextField field = find(pane, JTextField.class).get(0);
		JTable table = find(pane, JTable.class).get(0);
		DefaultTableModel model = frame.getNameserverTableModel();
		onEdt(() -> model.setRowCount(0));
		onEdt(() -> field.setText("127.0.0.2"));
		onEdt(button(pane, "Add")::doClick);
		assertEquals(1, model.getRowCount());
		assertEquals("127.0.0.2", model.getValueAt(0, 0));
		assertEquals("", field.getText());
		// A second click, with the field now empty, must show a message and add no row.
		assertEquals("No Nameserver entered!", clickForMessage(button(pane, "Add")));
		assertEquals(1, model.getRowCount());
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		onEdt(button(pane, "Remove")::doClick);
		assertEquals(0, model.getRowCount());
	}

	@Test
	public void routingTabAddsMovesAndRemoves() throws Exception
	{
		Container pane = (Container) tabs.getComponentAt(1);
		JComboBox<?> menu = find(pane, JComboBox.class).get(0);
		JTextField field = find(pane, JTextField.class).get(0);
		JTable table = find(pane, JTable.class).get(0);
		DefaultTableModel routes = frame.getRoutingTableModel();
		onEdt(() ->
		{
			routes.setRowCount(0);
			frame.getNameserverTableModel().setRowCount(0);
			// Switching to the nameserver tab and back is what the test relies on to refill the
			// nameserver menu from the nameserver table.
			tabs.setSelectedIndex(0);
			tabs.setSelectedIndex(1);
		});
		assertEquals("No Nameserver selected! Define some Nameservers first", clickForMessage(button(pane, "Add")));

		onEdt(() ->
		{
			frame.getNameserverTableModel().addRow(new Object[] {"127.0.0.2"});
			frame.getNameserverTableModel().addRow(new Object[] {"127.0.0.3"});
			tabs.setSelectedIndex(0);
			tabs.setSelectedIndex(1);
		});
		assertEquals(2, menu.getItemCount());
		assertEquals("127.0.0.3", menu.getItemAt(1));
		assertEquals("No Domain entered!", clickForMessage(button(pane, "Add")));
		onEdt(() ->
		{
			menu.setSelectedIndex(1);
			field.setText("first\\.");
			button(pane, "Add").doClick();
			menu.setSelectedIndex(0);
			field.setText("second\\.");
			button(pane, "Add").doClick();
		});
		assertEquals("[[127.0.0.3, first\\.], [127.0.0.2, second\\.]]", routes.getDataVector().toString());
		assertEquals("", field.getText());

		onEdt(() ->
		{
			table.setRowSelectionInterval(1, 1);
			button(pane, "Down").doClick(); // the last row stays
		});
		assertEquals("second\\.", routes.getValueAt(1, 1));
		// Moving row 1 up swaps the two rows and moves the selection with the row, to row 0.
		onEdt(button(pane, "Up")::doClick);
		assertEquals("[[127.0.0.2, second\\.], [127.0.0.3, first\\.]]", routes.getDataVector().toString());
		assertEquals(0, table.getSelectedRow());
		onEdt(button(pane, "Up")::doClick); // the first row stays
		// Down from row 0 swaps the rows back and leaves row 1 selected, so Remove then deletes
		// the second\. row.
		onEdt(button(pane, "Down")::doClick);
		assertEquals("[[127.0.0.3, first\\.], [127.0.0.2, second\\.]]", routes.getDataVector().toString());
		onEdt(button(pane, "Remove")::doClick);
		assertEquals("[[127.0.0.3, first\\.]]", routes.getDataVector().toString());
	}

	@Test
	public void loggingLevelMenuChangesLevel() throws Exception
	{
		JComboBox<?> levels = find((Container) tabs.getComponentAt(2), JComboBox.class).get(0);
		onEdt(() -> levels.setSelectedItem(Level.WARNING));
		assertEquals(Level.WARNING, DNSRouter.logger.getLevel());
		assertTrue(frame.getLoggingArea().getText().contains("<CONFIG> Logging Level changed to WARNING"));
		onEdt(() -> levels.setSelectedItem(Level.FINE));
		assertEquals(Level.FINE, DNSRouter.logger.getLevel());
	}

	@Test
	public void helpMenuOpensAboutAndHelp() throws Exception
	{
		// About is clicked with invokeAndWait, so the test expects that click to return while the
		// dialog is open.
		onEdt(frame.getJMenuBar().getMenu(1).getItem(0)::doClick);
		Window about = showingDialog();
		assertEquals("About", ((JDialog) about).getTitle());
		onEdt(about::dispose);
		String help = clickForMessage(frame.getJMenuBar().getMenu(1).getItem(1));
		assertTrue(help.contains("Nameserver tab: add the upstream nameservers."));
		assertTrue(help.contains("e.g. .*\\.example\\.com\\."));
		assertTrue(help.contains("File: open and save the configuration."));
	}

	@Test
	public void openDialogShowsFoldersAndDatasets() throws Exception
	{
		// Queued rather than waited for, because the open dialog is modal and would block until
		// cancelled.
		SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		JFileChooser chooser = find(showingDialog(), JFileChooser.class).get(0);
		File folder = new File(System.getProperty("java.io.tmpdir"));
		// The chooser's filter must pass folders and files ending in .drd and reject any other
		// file.
		assertTrue(chooser.accept(folder));
		assertTrue(chooser.accept(new File(folder, "saved.drd")));
		assertFalse(chooser.accept(new File(folder, "notes.txt")));
		onEdt(chooser::cancelSelection);
	}

	/** Clicks a button whose action shows a message dialog, closes the dialog and returns its message */
	private static String clickForMessage(AbstractButton button) throws Exception
	{
		SwingUtilities.invokeLater(button::doClick);
		Window dialog = showingDialog();
		String message = find(dialog, JOptionPane.class).get(0).getMessage().toString();
		onEdt(dialog::dispose);
		// Running an empty task waits until every event queued before it has run, such as a dialog
		// opened after the first one closed, before the check below.
		onEdt(() -> {});
		for (Window w : Window.getWindows())
			assertTrue("a second dialog is showing", !(w instanceof JDialog) || !w.isShowing());
		return message;
	}

	private static Window showingDialog() throws InterruptedException
	{
		// Polls for up to five seconds and returns the first showing JDialog.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog is showing");
	}

	private static AbstractButton button(Container root, String text)
	{
		for (AbstractButton b : find(root, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/**
	 * Searches depth first in component order, so get(0) is the first match in that order. A
	 * dialog or chooser is itself a Container, so its contents are searched too.
	 */
	private static <T> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	private static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}
}
