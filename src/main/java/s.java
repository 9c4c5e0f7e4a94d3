/*
 * Decodes one record from a DataInput in one of four layouts, picked by kind, which each
 * constructor fixes (1, 2, 3, or -1 by default). read fills the fields for that layout and returns
 * its resolved offset, while getType and getOffset map kind to a type code and report the stored
 * offset. Fields such as limit, size and sizeCode mean different things in each layout.
 */
import java.io.DataInput;
import java.io.IOException;

public final class s extends a {
	public int kind;
	public byte sizeCode;
	public byte typeCode;
	public boolean bit3;
	public boolean flagHigh;
	public int baseOffset;
	public int[] offsets;
	public int size;
	public int limit;
	public byte[] data;

	public s() {
		this.kind = -1;
		this.sizeCode = 0;
		this.typeCode = 0;
	}

	public s(int unused) {
		this.kind = 1;
		this.baseOffset = -1;
	}

	public s(int unused, int unused2) {
		this.kind = 2;
		this.baseOffset = -1;
		this.size = -1;
		this.limit = -1;
	}

	public s(int unused, int unused2, int unused3) {
		this.kind = 3;
		this.limit = -1;
		this.typeCode = 0;
		this.sizeCode = 0;
	}

	/**
	 * Builds a kind-3 record directly, keeping the offset in limit, where read and getOffset also
	 * keep it for this kind.
	 */
	public s(int offset, byte sizeCode, boolean flagHigh, byte typeCode, int size) {
		this.kind = 3;
		this.limit = offset;
		this.sizeCode = sizeCode;
		this.flagHigh = flagHigh;
		this.typeCode = typeCode;
		this.size = size;
	}

	public final byte getType() {
		if (this.kind == 3) {
			return 2;
		} else if (this.kind == 2) {
			return 1;
		} else {
			// Kind 1 gives 0, and the default kind -1 gives 4.
			return (byte) (this.kind == 1 ? 0 : 4);
		}
	}

	public final int getOffset() {
		if (this.kind == 3) {
			return this.limit;
		} else if (this.kind == 2) {
			return this.baseOffset;
		} else {
			return -1;
		}
	}

	public final int read(DataInput dataInput, int base)
			throws IOException {
		if (this.kind == 3) {
			// The stored int is relative, so base is added: 16 read with base 100 gives 116.
			this.limit = dataInput.readInt() + base;
			int header = dataInput.readUnsignedByte();
			this.sizeCode = (byte) (header & 7);
			this.flagHigh = (header & 8) == 0;
			this.typeCode = (byte) ((header & 112) >> 4);
			this.size = dataInput.readInt();
			return this.limit;
		} else if (this.kind == 2) {
			this.baseOffset = dataInput.readInt() + base;
			this.size = dataInput.readUnsignedShort();
			this.limit = dataInput.readUnsignedShort();
			// The buffer takes the larger of the two shorts, so 10 and 24 allocate 24 bytes.
			this.data = new byte[this.size > this.limit ? this.size : this.limit];
			dataInput.readFully(this.data);
			return this.baseOffset;
		} else if (this.kind == 1) {
			// Unlike kinds 2 and 3, this offset is not rebased and read returns 0.
			this.baseOffset = dataInput.readInt();
			this.data = new byte[4];
			dataInput.readFully(this.data);
			return 0;
		} else {
			// Bits 0-2 and 4-6 swap roles compared with kind 3, and bit 7 adds flagHigh.
			int header = dataInput.readUnsignedByte();
			this.typeCode = (byte) (header & 7);
			this.bit3 = (header & 8) == 0;
			this.sizeCode = (byte) ((header & 112) >> 4);
			this.flagHigh = (header & 128) == 0;
			this.baseOffset = dataInput.readInt();
			int count = dataInput.readShort();
			// readShort is signed, so counts above 32767 arrive negative, and offsets[0] needs at
			// least one entry.
			if (count <= 0) {
				throw new IOException("Invalid offset count: " + count);
			}
			this.offsets = new int[count];
			// offsets are stored as deltas from the previous entry
			this.offsets[0] = dataInput.readInt() + base;
			for (int i = 1; i < count; i++) {
				// A running sum: base 100 with deltas 5 and 3 gives 105 then 108.
				this.offsets[i] = dataInput.readInt() + this.offsets[i - 1];
			}
			return this.offsets[0];
		}
	}
}
