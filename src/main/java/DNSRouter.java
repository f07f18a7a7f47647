import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DNSRouter {

	
	public static Logger logger = Logger.getLogger(DNSRouter.class.getName());

	
	public static void main(String[] args) {
		DNSServer server; //The server that will be running
		logger.setLevel(Level.INFO); //Logger.info used by default to not fill the log with too much info.
		logger.setUseParentHandlers(false); //Not set to true, otherwise logging goes to stderr by default. Will only be visible in GUI
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); //Set L&F to the system default
		} catch (UnsupportedLookAndFeelException e) {
			logger.warning("Could not set Look & Feel");
		} catch (ClassNotFoundException e) { //This does not matter so much, as we haven't adjusted it anyway
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		OptionFrame window = new OptionFrame(); //Creates the class that generates the window
		logger.addHandler(new TextAreaHandler(window.getLoggingArea())); //Register the window's logging class into the global logger
		try {
			server=new DNSServer(window.getRoutingTable().getModel()); //Before we can run the server, let's create it
			//Give the server the actual data structure we're working on, that way there's no need for notifications
			//That said, we'll need to synchronize it.
			new Thread(server).start(); //Let's begin a new thread with our DNS Server
		} catch (SocketException e) {
			logger.severe("Unable to create socket"); //No sockets == no service. Very likely that it will not recover...
		}
	}

}
