/*
 * Checks that sbc.handle packs 8-bit pixels two per byte after a 96-byte prefix, keeping high
 * nibbles, dropping tails under 16 bytes and stopping at a null file. DITHER_VAL is static, so
 * each test zeroes it, then restores it.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class sbcTest
{
	/**
	 * JUnit builds one instance per test, so this captures the value before noDither clears it.
	 */
	int dither = sbc.DITHER_VAL;

	@Before
	public void noDither()
	{
		sbc.DITHER_VAL = 0;
	}

	@After
	public void restoreDither()
	{
		sbc.DITHER_VAL = dither;
	}

	// A file of n bytes that repeats the given pixels
	static FakeFile pixels(int n, int... values)
	{
		byte [] buf = new byte[n];
		for (int i = 0; i < n; i++)
			buf[i] = (byte)values[i % values.length];
		return new FakeFile(buf, "f");
	}

	@Test
	public void packsFilesOneAfterTheOther()
	{
		byte [] out = new byte[96 + 32];
		int [] counts = new int[2];
		// High nibbles of 160 and 48 are A and 3, giving 0xA3; the second file starts at 112.
		sbc.handle(out, new FakeFile[] { pixels(32, 160, 48), pixels(32, 0, 0, 255, 255) }, counts);
		assertArrayEquals(new int[] { 16, 16 }, counts);
		assertEquals(0, out[95]);
		assertEquals((byte)0xA3, out[96]);
		assertEquals((byte)0xA3, out[111]);
		assertEquals((byte)0x00, out[112]);
		assertEquals((byte)0xFF, out[127]);
	}

	@Test
	public void countsDropTheTailAndStopAtNull()
	{
		byte [] out = new byte[96 + 32];
		int [] counts = { -1, -1, -1, -1 };
		sbc.handle(out, new FakeFile[] { pixels(56, 160, 48), pixels(0), null, pixels(32, 0) }, counts);
		// 56 bytes round down to 48, packing to 24.
		assertArrayEquals(new int[] { 24, 0, -1, -1 }, counts);
		assertEquals((byte)0xA3, out[119]);
		assertEquals(0, out[120]);
	}

	@Test
	public void ditherStaysInFourBits()
	{
		sbc.DITHER_VAL = dither;
		byte [] out = new byte[96 + 1600];
		// Dither must keep 0 at nibble 0 and 255 at 15.
		sbc.handle(out, new FakeFile[] { pixels(3200, 0, 255) }, new int[1]);
		for (int i = 96; i < out.length; i++)
			assertEquals((byte)0x0F, out[i]);
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void fakeFileReadsUnsignedAndRewinds()
	{
		FakeFile file = pixels(2, 0, 255);
		file.read();
		file.seekStart();
		assertEquals(0, file.read());
		assertEquals(255, file.read());
		file.read();
	}
}
