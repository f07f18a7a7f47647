import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

/**
 * The graphical OptionFrame as the graphical user interface of the DNSRouter application
 */
public class OptionFrame extends JFrame 
{
	
	/** Generated serial version UID */
	private static final long serialVersionUID = 1L;

	/** Panel for the about content */
	private JPanel aboutContentPane = null;
	
	/** Dialog for the about information */
	private JDialog aboutDialog = null;
	
	/** Label with about information */
	private JLabel aboutLabel = null;
	
	/** Menu item for about button */
	private JMenuItem aboutMenuButton = null;
	
	/** Add Nameserver button */
	private JButton addNameserver = null;
	
	/** Add Routing Entry button */
	private JButton addRoutingEntry = null;
	
	/** Content pane */
	private JPanel contentPane = null;
	
	/** Exit menu item */
	private JMenuItem exitMenuItem = null;
	
	/** File chooser for the open and save dialogs */
	private JFileChooser fileChooser = null;
	
	/** File menu */
	private JMenu fileMenu = null;
	
	/** Help menu */
	private JMenu Help = null;
	
	/** Help menu item */
	private JMenuItem helpMenuButton = null;
	
	/** Text area for logging output */
	private JTextArea loggingArea = null;
	
	/** Control panel for logging */
	private JPanel loggingControlPanel = null;
	
	/** Combo box for changing the logging level */
	private JComboBox loggingLevelMenu = null;
	
	/** Panel for the logging components */
	private JPanel loggingPanel = null;
	
	/** Menu container */
	private JMenuBar menuContainer = null;
	
	/** Moves the selected routing entry down */
	private JButton moveRoutingEntryDown = null;
	
	/** Moves the selected routing entry up */
	private JButton moveRoutingEntryUp = null;
	
	/** Nameserver text field */
	private JTextField nameserver = null;
	
	/** Panel for nameserver adding and removing */
	private JPanel nameserverButtonPanel = null;
	
	/** Nameserver entry panel for nameserver adding  */
	private JPanel nameserverEntryPane = null;
	
	/** Combo box containing Nameserver  */
	private JComboBox nameserverMenu = null;
	
	/** Model for the nameserver menu entry */
	private DefaultComboBoxModel nameserverMenuModel = null;
	
	/** Panel for nameserver option */
	private JPanel nameserverPane = null;
	
	/** Table containing the Nameserver entries */
	private JTable nameserverTable = null;
	
	/** Table model for nameserver */
	private DefaultTableModel nameserverTableModel = null;
	
	/** Nameserver table scrollpane */
	private JScrollPane nameserverTableScroll = null;
	
	/** Menu item for open configuration */
	private JMenuItem openMenuButton = null;
	
	/** Tabs with options in it */
	private JTabbedPane optionTabs = null;
	
	/** Button for removing a nameserver */
	private JButton removeNameserver = null;
	
	/** Button for removing a routing entry */
	private JButton removeRoutingEntry = null;
	
	/** Text field for the domain to map */
	private JTextField routingEntry = null;
	
	/** Panel with the button for adding and removing a routing entry */
	private JPanel routingEntryButtonPanel = null;
	
	/** Panel with the button for moving a routing entry up or down */
	private JPanel routingEntryMovePanel = null;
	
	/** Panel for an entry to an routing entry */
	private JPanel routingEntryPane = null;
	
	/** Panel for routing option */
	private JPanel routingPane = null;
	
	/** Table for the routing */
	private JTable routingTable = null;
	
	/** Table model for routing table */
	private DefaultTableModel routingTableModel = null;
	
	/** Routing table scroll pane */
	private JScrollPane routingTableScroll = null;
	
	/** Menu item for saving the configuration */
	private JMenuItem saveMenuButton = null;
	
	/**
	 * Creates and displays a new OptionFrame
	 */
	public OptionFrame() 
	{
		super();
		initialize();
	}

	/**
	 * This method initializes aboutContentPane
	 * 
	 * @return aboutContentPane
	 */
	private JPanel getAboutContentPane() 
	{
		if (aboutContentPane == null) 
		{
			aboutLabel = new JLabel();
			aboutLabel.setText("Mein About Text");
			aboutContentPane = new JPanel();
			aboutContentPane.setLayout(new BorderLayout());
			aboutContentPane.add(aboutLabel, BorderLayout.NORTH);
		}
		return aboutContentPane;
	}
	
	
	/**
	 * This method initializes aboutDialog	
	 * 	
	 * @return javax.swing.JDialog			
	 */
	private JDialog getAboutDialog() 
	{
		if (aboutDialog == null) 
		{
			// Created on the first About click and reused afterwards. Its owner is this frame.
			aboutDialog = new JDialog(this);
			aboutDialog.setSize(new Dimension(274, 177));
			aboutDialog.setTitle("About");
			aboutDialog.setContentPane(getAboutContentPane());
		}
		return aboutDialog;
	}
	
	
	/**
	 * This method initializes aboutMenuButton	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getAboutMenuButton() 
	{
		if (aboutMenuButton == null) 
		{
			aboutMenuButton = new JMenuItem("About");
			aboutMenuButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					aboutDialog = getAboutDialog();
					aboutDialog.setVisible(true);
				}
			});
		}
		return aboutMenuButton;
	}
	
	
	/**
	 * This method initializes addNameserver	
	 * 	
	 * @return addNameserver	
	 */
	private JButton getAddNameserver() 
	{
		if (addNameserver == null) 
		{
			addNameserver = new JButton();
			addNameserver.setText("Add");
			
			addNameserver.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Only an exactly empty text is rejected; the text is added as one row in the
					// single "Nameserver" column and the field is cleared for the next entry.
					if(! nameserver.getText().equals(""))
					{
						nameserverTableModel.addRow(new Object[]{nameserver.getText()});
						nameserver.setText("");
					}
					else
					{
						JOptionPane.showMessageDialog(OptionFrame.this, "No Nameserver entered!");
					}
				}
			});
		}
		return addNameserver;
	}
	
	
	/**
	 * This method initializes addRoutingEntry	
	 * 	
	 * @return addRoutingEntry	
	 */
	private JButton getAddRoutingEntry() 
	{
		if (addRoutingEntry == null) 
		{
			addRoutingEntry = new JButton();
			addRoutingEntry.setText("Add");
			
			addRoutingEntry.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					// getItemAt returns null when the index is -1 or the menu is empty, which
					// happens before the Routing tab has been filled from a non-empty nameserver
					// table.
					Object selectedItem = nameserverMenu.getItemAt(nameserverMenu.getSelectedIndex());
					if(selectedItem != null)
					{
						// Only an exactly empty text is rejected; text made only of spaces is
						// still added.
						if(! routingEntry.getText().equals(""))
						{
							// The row holds the selected nameserver and the domain text, in the
							// column order defined in getRoutingTable.
							routingTableModel.addRow(new Object[]{selectedItem, routingEntry.getText()});
							routingEntry.setText("");
						}
						else
						{
							JOptionPane.showMessageDialog(OptionFrame.this, "No Domain entered!");
						}
					}
					else
					{
						JOptionPane.showMessageDialog(OptionFrame.this, "No Nameserver selected! Define some Nameservers first");
					}
				}
			});
		}
		return addRoutingEntry;
	}
	
	
	/**
	 * This method initializes exitMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getExitMenuItem() 
	{
		if (exitMenuItem == null) 
		{
			exitMenuItem = new JMenuItem("Exit");
			exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
			exitMenuItem.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Ends the JVM immediately, just as closing the window does. Nothing is saved
					// on exit.
					System.exit(0);
				}
			});
		}
		return exitMenuItem;
	}
	
	
	/**
	 * This method initializes fileChooser	
	 * 	
	 * @return javax.swing.JFileChooser	
	 */
	private JFileChooser getFileChooser() 
	{
		if (fileChooser == null) 
		{
			fileChooser = new JFileChooser();
			// The same chooser and filter are shared by the open and save dialogs, so the last
			// visited directory is kept between them.
			fileChooser.setFileFilter(new FileFilter()
			{

				@Override
				public boolean accept(File f) 
				{
					// Shows directories, so the user can move between them, and any name ending in
					// "drd", ignoring case, with or without a preceding dot.
					if(f.isDirectory() || f.toString().toLowerCase().endsWith("drd"))
						return true;
					return false;
				}

				@Override
				public String getDescription() 
				{
					return "DNS Router dataset";
				}
			});
		}
		return fileChooser;
	}
	
	
	/**
	 * This method initializes fileMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getFileMenu() 
	{
		if (fileMenu == null) 
		{
			fileMenu = new JMenu();
			fileMenu.setText("File");
			fileMenu.add(getOpenMenuButton());
			fileMenu.add(getSaveMenuButton());
			fileMenu.add(getExitMenuItem());
		}
		return fileMenu;
	}
	
	
	/**
	 * This method initializes Help	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getHelp() 
	{
		if (Help == null) 
		{
			Help = new JMenu();
			Help.setText("Help");
			Help.add(getAboutMenuButton());
			Help.add(getHelpMenuButton());
		}
		return Help;
	}
	
	
	/**
	 * This method initializes helpMenuButton	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getHelpMenuButton() 
	{
		if (helpMenuButton == null) 
		{
			helpMenuButton = new JMenuItem("Help");
			helpMenuButton.setAccelerator(KeyStroke.getKeyStroke("F1"));
			helpMenuButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					JOptionPane.showMessageDialog(OptionFrame.this,
							"Nameserver tab: add the upstream nameservers.\n"
							+ "Routing tab: pick a nameserver and enter the domain as a regular expression\n"
							+ "that must match the whole queried name, which ends in a dot, e.g. .*\\.example\\.com\\.\n"
							+ "The first matching row in table order wins; Up and Down change the order.\n"
							+ "Logging tab: the log and its level.\n"
							+ "File: open and save the configuration.",
							"Help", JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
		return helpMenuButton;
	}
	
	
	/**
	 * This method initializes contentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() 
	{
		if (contentPane == null) 
		{
			contentPane = new JPanel();
			// The recursive getJContentPane() call returns at once because contentPane was
			// assigned on the line above. Moving that assignment below this line would recurse
			// until the stack overflows.
			contentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.X_AXIS));
			contentPane.add(getOptionTabs(), null);
		}
		return contentPane;
	}
	
	
	/**
	 * This method initializes loggingControlPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLoggingControlPanel() 
	{
		if (loggingControlPanel == null) 
		{
			GridLayout gridLayout = new GridLayout();

			// One row and zero columns, so the grid adds a column for each component.
			gridLayout.setRows(1);
			loggingControlPanel = new JPanel();
			loggingControlPanel.setLayout(gridLayout);
			loggingControlPanel.add(getLoggingLevelMenu(), null);
		}
		return loggingControlPanel;
	}
	
	
	/**
	 * This method initializes loggingLevelMenu	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getLoggingLevelMenu() 
	{
		if (loggingLevelMenu == null) 
		{
			loggingLevelMenu = new JComboBox();
			loggingLevelMenu.addItem(Level.SEVERE);
			loggingLevelMenu.addItem(Level.WARNING);
			loggingLevelMenu.addItem(Level.CONFIG);
			loggingLevelMenu.addItem(Level.FINE);
			loggingLevelMenu.addItem(Level.FINER);
			loggingLevelMenu.addItem(Level.FINEST);
			// Index 3 is Level.FINE in the list above. It is selected before the listener is
			// attached, so the initial selection does not change the logger's level.
			loggingLevelMenu.setSelectedIndex(3);
			loggingLevelMenu.addItemListener(new ItemListener()
			{

				@Override
				public void itemStateChanged(ItemEvent e) 
				{
					// Changing the selection also fires a DESELECTED event for the old item; only
					// the SELECTED event applies the new level.
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						Level newlevel = (Level) getLoggingLevelMenu().getSelectedItem();
						
						// The level is raised to CONFIG first so that this change message is
						// logged even when the new level is SEVERE or WARNING. The chosen level is
						// applied only afterwards.
						DNSRouter.logger.setLevel(Level.CONFIG);
						DNSRouter.logger.config("Logging Level changed to " + newlevel);
						DNSRouter.logger.setLevel(newlevel);
					}
				}
				
			});
		}
		return loggingLevelMenu;
	}
	
	
	/**
	 * This method initializes loggingPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLoggingPanel() 
	{
		if (loggingPanel == null) 
		{
			loggingPanel = new JPanel();
			loggingPanel.setLayout(new BorderLayout());
			loggingPanel.add(getLoggingArea(), BorderLayout.CENTER);
			loggingPanel.add(getLoggingControlPanel(), BorderLayout.NORTH);
		}
		return loggingPanel;
	}
	
	/**
	 * This method initializes loggingArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getLoggingArea() 
	{
		if (loggingArea == null) 
		{
			loggingArea = new JTextArea();
			loggingArea.setEditable(false);
			// Disabled as well as read-only, so the user cannot select or focus the text.
			loggingArea.setEnabled(false);
		}
		return loggingArea;
	}


	/**
	 * This method initializes menuContainer	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getMenuContainer() 
	{
		if (menuContainer == null) 
		{
			menuContainer = new JMenuBar();
			menuContainer.add(getFileMenu());
			menuContainer.add(getHelp());
		}
		return menuContainer;
	}
	
	
	/**
	 * This method initializes moveRoutingEntryDown	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMoveRoutingEntryDown() 
	{
		if (moveRoutingEntryDown == null) 
		{
			moveRoutingEntryDown = new JButton();
			moveRoutingEntryDown.setText("Down");
			
			moveRoutingEntryDown.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// -1 means no selection, and the last row cannot move further down.
					int currentIndex = routingTable.getSelectedRow();
					if(currentIndex == routingTable.getRowCount() - 1 || currentIndex == -1)
						return;
					
					// moveRow with start equal to end moves exactly one row. The selection is then
					// set to the new position so repeated clicks keep moving the same entry.
					routingTableModel.moveRow(currentIndex, currentIndex, currentIndex + 1);
					routingTable.setRowSelectionInterval(currentIndex + 1, currentIndex + 1);
				}
			});
		}
		return moveRoutingEntryDown;
	}
	
	
	/**
	 * This method initializes moveRoutingEntryUp	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMoveRoutingEntryUp() 
	{
		if (moveRoutingEntryUp == null) 
		{
			moveRoutingEntryUp = new JButton();
			moveRoutingEntryUp.setText("Up");
			
			moveRoutingEntryUp.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// -1 means no selection, and row 0 cannot move further up.
					int currentIndex = routingTable.getSelectedRow();
					if(currentIndex == 0 || currentIndex == -1)
						return;

					routingTableModel.moveRow(currentIndex, currentIndex, currentIndex - 1);
					routingTable.setRowSelectionInterval(currentIndex - 1, currentIndex - 1);
				}
			});
		}	
		return moveRoutingEntryUp;
	}
	
	
	/**
	 * This method initializes nameserver	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNameserver() 
	{
		if (nameserver == null) 
		{
			nameserver = new JTextField();
		}
		return nameserver;
	}
	
	
	/**
	 * This method initializes nameserverButtonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getNameserverButtonPanel() 
	{
		if (nameserverButtonPanel == null) 
		{			
			nameserverButtonPanel = new JPanel();
			nameserverButtonPanel.setLayout(new GridBagLayout());
			nameserverButtonPanel.add(getAddNameserver(), new GridBagConstraints());
			nameserverButtonPanel.add(getRemoveNameserver(), new GridBagConstraints());
		}
		return nameserverButtonPanel;
	}
	
	
	/**
	 * This method initializes nameserverMenu	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getNameserverMenu() 
	{
		if (nameserverMenu == null) 
		{
			nameserverMenuModel = new DefaultComboBoxModel();
			nameserverMenu = new JComboBox(nameserverMenuModel);
		}
		return nameserverMenu;
	}
	
	
	/**
	 * This method initializes nameserverPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getNameserverPane() 
	{
		if (nameserverPane == null) 
		{
			nameserverPane = new JPanel();
			nameserverPane.setLayout(new BorderLayout());
			nameserverPane.add(getNSEntryPane(), BorderLayout.NORTH);
			nameserverPane.add(getNameserverTableScroll(), BorderLayout.CENTER);
		}
		return nameserverPane;
	}
	
	
	/**
	 * This method initializes nameserverTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getNameserverTable() 
	{
		if (nameserverTable == null) 
		{
			// The model is created together with the table, so getNameserverTableModel returns
			// null until this getter has run.
			nameserverTableModel = new DefaultTableModel();
			nameserverTableModel.addColumn("Nameserver");
			nameserverTable = new JTable(nameserverTableModel);
			nameserverTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return nameserverTable;
	}
	
	/**
	 * This method returns the table model of the nameserver table
	 * @return nameserver table model
	 */
	public DefaultTableModel getNameserverTableModel()
	{
		return nameserverTableModel;
	}

	/**
	 * This method initializes nameserverTableScroll	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getNameserverTableScroll() 
	{
		if (nameserverTableScroll == null) 
		{
			
			nameserverTableScroll = new JScrollPane();
			nameserverTableScroll.setViewportView(getNameserverTable());
		}
		return nameserverTableScroll;
	}
	
	
	/**
	 * This method initializes NSEntryPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getNSEntryPane() 
	{
		if (nameserverEntryPane == null) 
		{
			nameserverEntryPane = new JPanel();
			nameserverEntryPane.setLayout(new BorderLayout());
			// Under BorderLayout.NORTH only the height of 23 takes effect, because the pane is
			// stretched to the full width.
			nameserverEntryPane.setPreferredSize(new Dimension(33, 23));
			nameserverEntryPane.add(getNameserver(), BorderLayout.CENTER);
			nameserverEntryPane.add(getNameserverButtonPanel(), BorderLayout.EAST);
		}
		return nameserverEntryPane;
	}
	
	
	/**
	 * This method initializes openMenuButton	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getOpenMenuButton() 
	{
		if (openMenuButton == null) 
		{
			openMenuButton = new JMenuItem("Open Configuration");
			openMenuButton.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			openMenuButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{ 
					fileChooser = getFileChooser();
					fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
					int result = fileChooser.showOpenDialog(OptionFrame.this);
					
					// Cancel and error results leave the current tables unchanged.
					if(result == JFileChooser.APPROVE_OPTION)
					{
						File dataset = fileChooser.getSelectedFile();
						Configurator cfg = new Configurator(dataset, OptionFrame.this);
						cfg.readConfiguration();
					}
				}
			});
		}
		return openMenuButton;
	}
	
	
	/**
	 * This method initializes optionTabs	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getOptionTabs() 
	{
		if (optionTabs == null) 
		{
			optionTabs = new JTabbedPane();
			optionTabs.addTab("Nameserver", null, getNameserverPane(), null);
			optionTabs.addTab("Routing", null, getRoutingPane(), null);
			optionTabs.addTab("Logging", null, getLoggingPanel(), null);
			optionTabs.addChangeListener(new ChangeListener()
			{
				@Override
				public void stateChanged(ChangeEvent e) 
				{
					// refresh the nameserver menu when the routing tab is shown
					if(optionTabs.getSelectedIndex() == 1)
					{
						// The menu is rebuilt from scratch from column 0 of the nameserver table
						// each time the Routing tab is shown, so names added or removed on the
						// Nameserver tab appear here on the next switch. Entries already in the
						// routing table are not touched.
						nameserverMenuModel.removeAllElements();
						for(int i = 0; i < nameserverTable.getRowCount(); i++)
						{
							nameserverMenuModel.addElement(nameserverTable.getValueAt(i, 0));
						}
					}
				}
			});
		}
		return optionTabs;
	}
	
	
	/**
	 * This method initializes removeNameserver	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getRemoveNameserver() 
	{
		if (removeNameserver == null) 
		{
			removeNameserver = new JButton();
			removeNameserver.setText("Remove");
			
			removeNameserver.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Nothing is removed unless a row is selected; getSelectedRow returns -1 when
					// there is no selection.
					if(nameserverTable.getRowCount() != 0 && nameserverTable.getSelectedRow() != -1)
					{
						nameserverTableModel.removeRow(nameserverTable.getSelectedRow());
					}
				}
			});
		}
		return removeNameserver;
	}
	
	
	/**
	 * This method initializes removeRoutingEntry	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getRemoveRoutingEntry() 
	{
		if (removeRoutingEntry == null) 
		{
			removeRoutingEntry = new JButton();
			removeRoutingEntry.setText("Remove");
			
			removeRoutingEntry.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Nothing is removed unless a row is selected; getSelectedRow returns -1 when
					// there is no selection.
					if(routingTable.getRowCount() != 0 && routingTable.getSelectedRow() != -1)
					{
						routingTableModel.removeRow(routingTable.getSelectedRow());
					}
				}
			});
		}
		return removeRoutingEntry;
	}
	
	
	/**
	 * This method initializes routingEntry	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRoutingEntry() 
	{
		if (routingEntry == null) 
		{
			routingEntry = new JTextField();
		}
		return routingEntry;
	}
	
	
	/**
	 * This method initializes routingEntryButtonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRoutingEntryButtonPanel() 
	{
		if (routingEntryButtonPanel == null) 
		{
			GridBagConstraints removeConstraints = new GridBagConstraints();
			// gridx 1 places Remove to the right of Add, which uses the default relative position.
			removeConstraints.gridx = 1;
			removeConstraints.gridy = 0;
			routingEntryButtonPanel = new JPanel();
			routingEntryButtonPanel.setLayout(new GridBagLayout());
			routingEntryButtonPanel.add(getAddRoutingEntry(), new GridBagConstraints());
			routingEntryButtonPanel.add(getRemoveRoutingEntry(), removeConstraints);
		}
		return routingEntryButtonPanel;
	}
	
	
	/**
	 * This method initializes routingEntryMovePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRoutingEntryMovePanel() 
	{
		if (routingEntryMovePanel == null) 
		{
			GridBagConstraints downConstraints = new GridBagConstraints();
			// gridy 1 places Down below Up in the same column.
			downConstraints.gridx = 0;
			downConstraints.gridy = 1;
			routingEntryMovePanel = new JPanel();
			routingEntryMovePanel.setLayout(new GridBagLayout());
			routingEntryMovePanel.add(getMoveRoutingEntryUp(), new GridBagConstraints());
			routingEntryMovePanel.add(getMoveRoutingEntryDown(), downConstraints);
		}
		return routingEntryMovePanel;
	}
	
	
	/**
	 * This method initializes routingEntryPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRoutingEntryPane() 
	{
		if (routingEntryPane == null) 
		{
			routingEntryPane = new JPanel();
			routingEntryPane.setLayout(new BorderLayout());
			routingEntryPane.add(getRoutingEntry(), BorderLayout.CENTER);
			routingEntryPane.add(getNameserverMenu(), BorderLayout.WEST);
			routingEntryPane.add(getRoutingEntryButtonPanel(), BorderLayout.EAST);
		}
		return routingEntryPane;
	}
	
	
	/**
	 * This method initializes routingPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRoutingPane() 
	{
		if (routingPane == null) 
		{
			routingPane = new JPanel();
			routingPane.setLayout(new BorderLayout());
			routingPane.add(getRoutingEntryPane(), BorderLayout.NORTH);
			routingPane.add(getRoutingTableScroll(), BorderLayout.CENTER);
			routingPane.add(getRoutingEntryMovePanel(), BorderLayout.EAST);
		}
		return routingPane;
	}
	
	
	/**
	 * This method initializes routingTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getRoutingTable() 
	{
		if (routingTable == null) 
		{
			// The model is created together with the table, so getRoutingTableModel returns null
			// until this getter has run.
			routingTableModel = new DefaultTableModel();
			routingTableModel.addColumn("Nameserver");
			routingTableModel.addColumn("Domain");
			routingTable = new JTable(routingTableModel);
			routingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return routingTable;
	}
	
	
	/**
	 * This method returns the table model of the routing table
	 * @return routing table model
	 */
	public DefaultTableModel getRoutingTableModel()
	{
		return routingTableModel;
	}
	
	
	/**
	 * This method replace the current nameserver table model with the given table model
	 * @param nameserverTableModel the new table model
	 */
	public void setNameserverTableModel(DefaultTableModel nameserverTableModel)
	{
		// The field is replaced as well as the table's model because the Add button and
		// getNameserverTableModel use the field. The table must already exist, which the
		// constructor ensures through initialize.
		this.nameserverTableModel = nameserverTableModel;
		nameserverTable.setModel(nameserverTableModel);
	}
	
	
	/**
	 * This method replace the current routing table model with the given table model
	 * @param routingTableModel the new table model
	 */
	public void setRoutingTableModel(DefaultTableModel routingTableModel)
	{
		// The field is replaced as well as the table's model because the Add, Remove and move
		// buttons use the field. The table must already exist, which the constructor ensures
		// through initialize.
		this.routingTableModel = routingTableModel;
		routingTable.setModel(routingTableModel);
	}

	/**
	 * This method initializes routingTableScroll	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getRoutingTableScroll() 
	{
		if (routingTableScroll == null) 
		{
			routingTableScroll = new JScrollPane();
			routingTableScroll.setViewportView(getRoutingTable());
		}
		return routingTableScroll;
	}
	
	
	/**
	 * This method initializes saveMenuButton	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getSaveMenuButton() {
		if (saveMenuButton == null) {
			saveMenuButton = new JMenuItem("Save Configuration");
			saveMenuButton.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			saveMenuButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					fileChooser = getFileChooser();
					fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
					int result = fileChooser.showSaveDialog(OptionFrame.this);
					
					// Nothing is written unless the user approves a file. The chosen name is used
					// exactly as entered.
					if(result == JFileChooser.APPROVE_OPTION)
					{
						File dataset = fileChooser.getSelectedFile();
						Configurator cfg = new Configurator(dataset, OptionFrame.this);
						cfg.saveConfiguration();
					}
				}
			});
		}
		return saveMenuButton;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() 
	{
		this.setSize(560, 308);
		this.setJMenuBar(getMenuContainer());
		this.setContentPane(getJContentPane());
		this.setTitle("DNS Router");
		// The frame becomes visible before the constructor returns. Every lazily built component
		// already exists by this point.
		this.setVisible(true);
		// Closing the window ends the whole application, as the Exit menu item does.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
