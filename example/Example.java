import java.nio.file.Files;
import java.nio.file.Path;

// Packs the raw 8-bit single-band files named on the command line and prints the result.
public class Example
{
	public static void main(String [] args) throws Exception
	{
		// The list ends with a null entry
		FakeFile [] files = new FakeFile[args.length + 1];
		// Packed data starts after the first 96 output bytes.
		int size = 96;
		for (int i = 0; i < args.length; i++)
		{
			files[i] = new FakeFile(Files.readAllBytes(Path.of(args[i])), args[i]);
			// Only whole 16-byte blocks count, each adding 8 bytes: a 40-byte file adds 16.
			size += files[i].length() / 16 * 8;
		}
		byte [] out = new byte[size];
		int [] counts = new int[args.length];
		sbc.handle(out, files, counts);

		for (int i = 0; i < args.length; i++)
			System.out.println(files[i].getName() + ": " + counts[i]);
		StringBuilder hex = new StringBuilder();
		for (int i = 96; i < size; i++)
			hex.append(String.format("%02X ", out[i]));
		System.out.println(hex.toString().trim());
	}
}
