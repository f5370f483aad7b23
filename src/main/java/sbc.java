class sbc
{
	// Amplitude of the random noise added to each sample before quantizing
	public static int DITHER_VAL = 8;

	// Takes stream of files of packed bitmap data, dithering and converting
	// to 4 bit nibble packed data.
	// files: a list of files of byte data, terminated by null file ptr
	// out:   a buffer that must be big enough to hold all files in the list
	// counts: buffer for output counts of each file
	public static void handle(byte [] out, FakeFile [] files, int [] counts)
	{
		// Output starts at offset 96, so out must hold 96 plus every file's total.
		int writePos = 96;

		// For each input filename
		for (int fileIndex = 0; fileIndex < files.length; fileIndex++)
		{
			FakeFile file = files[fileIndex];
			// A null entry ends the list, and counts for later slots stay unchanged.
			if (file == null) break;
			file.seekStart();

 			int len = file.length();
			// For now, make sure we're a multiple of 16 bytes
			int usableLen = len - len % 16;
			int total = 0;
			
			int nibbles[] = new int[32];
			
			// For now we handle single band images only
			for (int pos = 0, nibbleIdx = 0; pos < usableLen; pos++)
			{
				nibbles[nibbleIdx] = file.read();
				// dither
				nibbles[nibbleIdx] += Math.random() * DITHER_VAL - DITHER_VAL / 2;
				nibbles[nibbleIdx] /= 16;
				
				// clamp to 4 bits
				nibbles[nibbleIdx] = Math.min(15, nibbles[nibbleIdx]);
				nibbles[nibbleIdx] = Math.max(0, nibbles[nibbleIdx]);
				
				// when we reach nibbles[31] index or the last usable byte, we output!!
				if (nibbleIdx == 31 || pos == usableLen - 1)
				{
					for (int j = 0; j < nibbleIdx; j+=2)
					{
						// The even index goes in the high nibble, so 10 and 3 give 163.
						out[writePos++] = (byte)(nibbles[j] * 16 + nibbles[j + 1]);
					}
					// Each 32 input bytes yield 16 output bytes, a last 16 yield 8.
					total += (nibbleIdx + 1) / 2;
					nibbleIdx = -1;	// gets incremented right after this
				}
				nibbleIdx++;
			}
			counts[fileIndex] = total;
		}
	}
}
