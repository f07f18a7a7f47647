import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.SimpleResolver;

/**
 * Class that handles the request against the real DNS server
 */
public class DNSClientHandler implements Runnable {
	DNSServer parent=null;
	DatagramPacket request=null;
	String requestdomain=null;
	

	/**
	 * Constructor for this class
	 * 
	 * @param request The request sent by the client to DNSRouter
	 * @param parent The DNS server that began this thread
	 */
	public DNSClientHandler(DatagramPacket request, DNSServer parent){
		this.request=request; //Defines the request to process
		this.parent=parent; //Defines who we're going to send the response back to
	}


	@Override
	/*
	 * Runs when this thread is started
	 * It handles all the logic for parsing the packets, asking the actual DNS Server and returns the
	 * response back to the caller.
	 */
	public void run() {
		Message requestmessage = null; //The request that will be sent to the actual DNS server
		Message response=null; //The response we'll get from DNS server and send back to client
		String nameserver=null; //The DNS server that we have chosen to request
		
		SimpleResolver resolver=null; //The class responsible for requesting DNS
		
		//Attempts to parse the request as a DNS message
			try {
				byte[] data = this.request.getData(); //Gets the raw bytes from the datagram
				requestmessage = new Message(data); //Creates a DNS Message from those bytes
				System.out.println(requestmessage.getQuestion().getName().toString()); //Prints the requested domain
			} catch (IOException e) {
				return;//and return if the message can't be recognized
			}
		//Gets the DNS server that we should pass this request to.
		nameserver=parent.lookupNameserver(requestmessage.getQuestion().getName().toString());
		try {
			resolver = new SimpleResolver(nameserver); //Initializes actual request class with the DNS server we imputed
		} catch (UnknownHostException e) {
		}
		try {
			if (resolver != null) //Null when the nameserver's name could not be resolved
				response = resolver.send(requestmessage); //Sends the request
		} catch (IOException e) {
		}
		if (response == null) { //No answer from the nameserver, so the client is told that the server failed
			response = requestmessage;
			response.getHeader().setFlag(Flags.QR);
			response.getHeader().setRcode(Rcode.SERVFAIL);
		}
		//We will create a packet to send back to the client with all the information we got from the other Name server
		SocketAddress client = new InetSocketAddress(request.getAddress() , request.getPort()); //Creates a new socket address so we send the response back to the caller
		DatagramSocket socket=null; //A separate Datagram socket, not used for sending
		try {
			socket=new DatagramSocket(); //Initializes the socket class
		} catch (SocketException e) {
			e.printStackTrace();
		}
		byte[] packet = response.toWire(); //We take the response we get from the other name server and transform it to wire data
		
		DatagramPacket clientresponse = new DatagramPacket(packet, packet.length, client);
		parent.answerRequest(clientresponse); //Then we hand it back to the server to send as a response
		if (socket != null)
			socket.close(); //Releases the separate socket
		//We will now return from here, killing this thread

	}

}
