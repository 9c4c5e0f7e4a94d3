/*
 * JUnit tests feed hand-built byte sequences to the single-letter entry class and check what read
 * returns and which fields and getters it sets. They cover each of the four constructors, the
 * error messages, and entries that were never read.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import org.junit.Test;

public class sTest {
	private static DataInputStream in(int... bytes) {
		byte[] b = new byte[bytes.length];
		for (int i = 0; i < b.length; i++) {
			// The narrowing cast keeps only the low eight bits, so values such as 0xD5 or 0x80 can
			// be written as plain ints.
			b[i] = (byte) bytes[i];
		}
		return new DataInputStream(new ByteArrayInputStream(b));
	}

	@Test
	public void kind3ReadsRebasedOffsetHeaderAndSize() throws IOException {
		s e = new s(0, 0, 0);
		// The expected 116 is the base 100 plus the 16 in the fourth byte.
		assertEquals(116, e.read(in(0, 0, 0, 16, 0x5B, 0, 0, 1, 0), 100));
		assertEquals(116, e.getOffset());
		assertEquals(2, e.getType());
		assertEquals(3, e.sizeCode);
		assertFalse(e.flagHigh);
		assertEquals(5, e.typeCode);
		assertEquals(256, e.size);
	}

	@Test
	public void kind2ReadsDataOfTheLargerCount() throws IOException {
		s e = new s(0, 0);
		assertEquals(105, e.read(in(0, 0, 0, 5, 0, 1, 0, 3, 7, 8, 9), 100));
		assertEquals(105, e.getOffset());
		assertEquals(1, e.getType());
		assertEquals(1, e.size);
		assertEquals(3, e.limit);
		assertArrayEquals(new byte[] {7, 8, 9}, e.data);
	}

	@Test
	public void kind1KeepsOffsetAndReturnsZero() throws IOException {
		s e = new s(0);
		// With the one-argument constructor, read returns 0 and the 9 lands unchanged in
		// baseOffset instead of being added to the base.
		assertEquals(0, e.read(in(0, 0, 0, 9, 1, 2, 3, 4), 100));
		assertEquals(9, e.baseOffset);
		assertArrayEquals(new byte[] {1, 2, 3, 4}, e.data);
		assertEquals(0, e.getType());
		assertEquals(-1, e.getOffset());
	}

	@Test
	public void offsetTableAddsDeltas() throws IOException {
		s e = new s();
		// The expected offsets trace as 100 + 10 = 110, then 110 + 4 = 114.
		assertEquals(110, e.read(in(0xD5, 0, 0, 0, 7, 0, 2, 0, 0, 0, 10, 0, 0, 0, 4), 100));
		assertEquals(5, e.typeCode);
		assertTrue(e.bit3);
		assertEquals(5, e.sizeCode);
		assertFalse(e.flagHigh);
		assertEquals(7, e.baseOffset);
		assertArrayEquals(new int[] {110, 114}, e.offsets);
		assertEquals(4, e.getType());
		assertEquals(-1, e.getOffset());
	}

	@Test
	public void offsetTableRejectsZeroAndOverlongCounts() {
		for (int high : new int[] {0, 0x80}) {
			try {
				new s().read(in(0, 0, 0, 0, 0, high, 0), 0);
				fail();
			} catch (IOException ex) {
				// The bytes 0x80, 0x00 read as a signed 16-bit value give -32768.
				assertEquals("Invalid offset count: " + (high == 0 ? 0 : -32768), ex.getMessage());
			}
		}
	}

	@Test
	public void describesEntriesNotYetRead() {
		assertEquals(-1, new s().getOffset());
		assertEquals(-1, new s(0).getOffset());
		assertEquals(-1, new s(0, 0).getOffset());
		assertEquals(-1, new s(0, 0, 0).getOffset());
		s known = new s(42, (byte) 3, true, (byte) 5, 256);
		assertEquals(2, known.getType());
		assertEquals(42, known.getOffset());
	}
}
