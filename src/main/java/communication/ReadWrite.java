package communication;

import common.CommonVariables;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends and receives one message at a time over the shared streams. Each message is framed by
 * writeUTF, so a move and "win" written back to back are read as two messages.
 */
public class ReadWrite {

	/*blocks until the next whole message has arrived*/
	public static String read() throws IOException {
		return new DataInputStream(CommonVariables.in).readUTF();
	}

	public static void write(String text) {
		try {
			DataOutputStream out = new DataOutputStream(CommonVariables.out);
			out.writeUTF(text);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
