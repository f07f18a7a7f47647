import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Saves the nameserver and routing tables of an OptionFrame to a DNS Router dataset file
 * and reads them back
 */
public class Configurator 
{
	/** The dataset file to read or write */
	private File dataset;
	
	/** The frame whose tables are saved or replaced */
	private OptionFrame frame;
	
	/**
	 * Creates a configurator for one dataset file
	 * @param dataset the file chosen by the user
	 * @param frame the frame holding the tables
	 */
	public Configurator(File dataset, OptionFrame frame)
	{
		this.dataset = dataset;
		this.frame = frame;
	}
	
	/**
	 * Writes every row of both tables, in table order, to the dataset file
	 */
	public void saveConfiguration()
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dataset)))
		{
			// The row vectors are written as they are, so every cell text comes back unchanged
			out.writeObject(frame.getNameserverTableModel().getDataVector());
			out.writeObject(frame.getRoutingTableModel().getDataVector());
			DNSRouter.logger.info("Configuration saved to " + dataset.getName());
		}
		catch (IOException e)
		{
			DNSRouter.logger.warning("Could not save configuration to " + dataset.getName());
		}
	}
	
	/**
	 * Replaces all rows of both tables with the rows of the dataset file
	 */
	public void readConfiguration()
	{
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataset)))
		{
			// Both tables are read before either is changed, so a broken file leaves them as they were
			Vector<?> nameservers = (Vector<?>) in.readObject();
			Vector<?> routes = (Vector<?>) in.readObject();
			replaceRows(frame.getNameserverTableModel(), nameservers);
			replaceRows(frame.getRoutingTableModel(), routes);
			DNSRouter.logger.info("Configuration opened from " + dataset.getName());
		}
		catch (IOException | ClassNotFoundException | ClassCastException e)
		{
			DNSRouter.logger.warning("Could not open configuration from " + dataset.getName());
		}
	}
	
	/**
	 * Replaces the rows of a table model in place. The running DNSServer keeps the routing
	 * model it was given at start, so it routes by the new rows at once.
	 * @param model the table model to fill
	 * @param rows the new rows
	 */
	private void replaceRows(DefaultTableModel model, Vector<?> rows)
	{
		model.setRowCount(0);
		for (Object row : rows)
			model.addRow((Vector<?>) row);
	}
}
