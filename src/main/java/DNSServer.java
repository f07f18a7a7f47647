import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

public class DNSServer implements Runnable {
	private final TableModel dataset;
	
	
	private DatagramSocket serverSocket = null;
	
	public DNSServer(int port, TableModel dataset) throws SocketException {
        serverSocket = new DatagramSocket(port);
        this.dataset=dataset;
    }
    
	public DNSServer(TableModel dataset) throws SocketException {
        this(53,dataset);
    }
	
	public synchronized void answerRequest(DatagramPacket packet) {
		try {
			serverSocket.send(packet);
			DNSRouter.logger.finest("Response sent to client");
		} catch (IOException e) {
			DNSRouter.logger.warning("Couldn't send response to client");
		}
	}
	
	public synchronized String lookupNameserver(String domain) {
		Pattern p=null; //Stores the regular expression compile class
		Matcher m=null; //Stores the regular expression matcher
		DNSRouter.logger.finest("Going to check "+domain);
		for (int i = 0; i < dataset.getRowCount(); i++){ //For each row in our table
			p = Pattern.compile(dataset.getValueAt(i, 1).toString()); // We take the pattern of the row and compile it
			m=p.matcher(domain);
			DNSRouter.logger.finest("Pattern: "+dataset.getValueAt(i, 1).toString());
			if (m.matches()){ //if it matches the domain we gave it
				DNSRouter.logger.finest("Match found");
				return dataset.getValueAt(i, 0).toString(); //we return the corresponding DNS name
			}
		}
		DNSRouter.logger.finest("No Match found");
		return null; //Or fail completely
    }
		@Override
		public void run() {
			byte[] in; //Buffer that will store the data
			DatagramPacket indp=null; //incoming request
			final short udpLength= 512; //Initial udp request buffer
			DNSRouter.logger.info("Start listening"); //logger
			while (true) { //Serve requests forever
				in = new byte[udpLength]; //Uses the the enforced udpLength
				indp = new DatagramPacket(in, in.length); //Creates a new datagram for us to use as reception buffer
				
				try {
					this.serverSocket.receive(indp); //Waits for data from a client
					DNSRouter.logger.finest("Received Request, spawning ClientHandler..."); //logger
				} catch (IOException e) {
					DNSRouter.logger.finest("Unrecognized packet, continue..."); //logger
					continue; //If it can't read, skip to the next request.
				}
				Runnable clientHandler = new DNSClientHandler(indp, this); //Creates a new Client Handler
				new Thread(clientHandler).start(); //Launches the new client handler thread with the datagram
				DNSRouter.logger.finest("ClientHandler spawned"); //logger
			}
			
		}
}
