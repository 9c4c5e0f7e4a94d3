/*
 * Command-line driver: the first argument picks which constructor builds each entry, the second is
 * passed to read as a base, and standard input is read entry after entry until it ends, printing
 * every field after each read.
 */
import java.io.DataInputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

public class Example {
	public static void main(String[] args) throws Exception {
		int kind = Integer.parseInt(args[0]);
		int base = Integer.parseInt(args[1]);
		PushbackInputStream stdin = new PushbackInputStream(System.in);
		DataInputStream in = new DataInputStream(stdin);
		// Reading one byte and pushing it back detects end of input without using any data, so
		// each read starts where the last one stopped.
		for (int b; (b = stdin.read()) >= 0;) {
			stdin.unread(b);
			s e = kind == 1 ? new s(0) : kind == 2 ? new s(0, 0) : kind == 3 ? new s(0, 0, 0) : new s();
			int at = e.read(in, base);
			System.out.println("at=" + at + " type=" + e.getType() + " offset=" + e.getOffset()
					+ " sizeCode=" + e.sizeCode + " typeCode=" + e.typeCode + " bit3=" + e.bit3
					+ " flagHigh=" + e.flagHigh + " baseOffset=" + e.baseOffset + " size=" + e.size
					+ " limit=" + e.limit + " offsets=" + Arrays.toString(e.offsets)
					+ " data=" + Arrays.toString(e.data));
		}
	}
}
